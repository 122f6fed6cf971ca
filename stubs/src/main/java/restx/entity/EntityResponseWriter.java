// Stand-in for the host framework.
package restx.entity;

import java.io.IOException;

import restx.RestxResponse;
import restx.http.HttpStatus;

public interface EntityResponseWriter<T> {
    void sendResponse(HttpStatus status, T value, RestxResponse response) throws IOException;
}
