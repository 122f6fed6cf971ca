// Stand-in for the host framework.
package restx;

import com.google.common.base.Optional;

import java.io.IOException;

public interface RestxRoute {
    Optional<RestxRequestMatch> match(RestxRequest request);

    /**
     * This stub's handle takes no RestxContext, unlike RESTX's route interface.
     */
    void handle(RestxRequestMatch match, RestxRequest request, RestxResponse response) throws IOException;
}
