// Stand-in for the host framework: a method and a path with {name} segments.
package restx.endpoint;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;

import restx.RestxRequest;
import restx.RestxRequestMatch;

public final class Endpoint {
    private final String method;
    private final String pathPattern;

    private Endpoint(String method, String pathPattern) {
        this.method = method;
        this.pathPattern = pathPattern;
    }

    public static Endpoint of(String method, String pathPattern) {
        return new Endpoint(method, pathPattern);
    }

    public String getMethod() {
        return method;
    }

    public String getPathPattern() {
        return pathPattern;
    }

    public Optional<RestxRequestMatch> match(RestxRequest request) {
        String[] patternSegments = pathPattern.split("/");
        String[] segments = request.getRestxPath().split("/", -1);
        if (!method.equals(request.getHttpMethod()) || patternSegments.length != segments.length) {
            return Optional.absent();
        }
        ImmutableMap.Builder<String, String> pathParams = ImmutableMap.builder();
        for (int i = 0; i < segments.length; i++) {
            if (patternSegments[i].startsWith("{")) {
                pathParams.put(patternSegments[i].substring(1, patternSegments[i].length() - 1), segments[i]);
            } else if (!patternSegments[i].equals(segments[i])) {
                return Optional.absent();
            }
        }
        return Optional.of(new RestxRequestMatch(pathParams.build()));
    }
}
