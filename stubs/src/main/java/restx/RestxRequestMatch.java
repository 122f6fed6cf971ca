// Stand-in for the host framework: path parameters.
package restx;

import com.google.common.collect.ImmutableMap;

public class RestxRequestMatch {
    private final ImmutableMap<String, String> pathParams;

    public RestxRequestMatch(ImmutableMap<String, String> pathParams) {
        this.pathParams = pathParams;
    }

    public String getPathParam(String name) {
        return pathParams.get(name);
    }
}
