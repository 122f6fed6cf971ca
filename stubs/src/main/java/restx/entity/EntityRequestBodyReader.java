// Stand-in for the host framework.
package restx.entity;

import java.io.IOException;

import restx.RestxRequest;

public interface EntityRequestBodyReader<T> {
    T readBody(RestxRequest request) throws IOException;
}
