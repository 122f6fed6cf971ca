// Stand-in for the host framework: serves classpath files.
package restx;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;
import com.google.common.io.Resources;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public class ResourcesRoute implements RestxRoute {
    private final String baseRestPath;
    private final String baseResourcePath;
    private final ImmutableMap<String, String> aliases;

    /**
     * The name argument is dropped in this stub, whereas RESTX keeps it as the route's name.
     */
    public ResourcesRoute(String name, String baseRestPath, String baseResourcePath,
                          ImmutableMap<String, String> aliases) {
        this.baseRestPath = baseRestPath;
        this.baseResourcePath = baseResourcePath;
        this.aliases = aliases;
    }

    @Override
    public Optional<RestxRequestMatch> match(RestxRequest request) {
        return request.getHttpMethod().equals("GET") && request.getRestxPath().startsWith(baseRestPath)
                ? Optional.of(new RestxRequestMatch(ImmutableMap.<String, String>of()))
                : Optional.<RestxRequestMatch>absent();
    }

    @Override
    public void handle(RestxRequestMatch match, RestxRequest request, RestxResponse response) throws IOException {
        String path = request.getRestxPath().substring(baseRestPath.length());
        path = baseResourcePath + "/" + aliases.getOrDefault(path, path);
        URL resource = getClass().getClassLoader().getResource(path);
        if (resource == null) {
            response.send(404, "text/plain", ("no resource " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String contentType = URLConnection.guessContentTypeFromName(path);
        response.send(200, contentType == null ? "application/octet-stream" : contentType,
                Resources.toByteArray(resource));
    }
}
