// Stand-in for the host framework.
package restx;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import java.io.IOException;

public class RestxRouter implements RestxRoute {
    private final ImmutableList<RestxRoute> routes;

    /**
     * groupName and name are dropped in this stub, whereas RESTX's router keeps them.
     */
    public RestxRouter(String groupName, String name, RestxRoute... routes) {
        this.routes = ImmutableList.copyOf(routes);
    }

    public ImmutableList<RestxRoute> getRoutes() {
        return routes;
    }

    @Override
    public Optional<RestxRequestMatch> match(RestxRequest request) {
        for (RestxRoute route : routes) {
            Optional<RestxRequestMatch> match = route.match(request);
            if (match.isPresent()) {
                return match;
            }
        }
        return Optional.absent();
    }

    @Override
    public void handle(RestxRequestMatch match, RestxRequest request, RestxResponse response) throws IOException {
        for (RestxRoute route : routes) {
            if (route.match(request).isPresent()) {
                route.handle(match, request, response);
                return;
            }
        }
    }
}
