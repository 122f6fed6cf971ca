// Stand-in for the host framework: wraps the HTTP exchange.
package restx;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

public class RestxRequest {
    private final HttpExchange exchange;

    public RestxRequest(HttpExchange exchange) {
        this.exchange = exchange;
    }

    public String getHttpMethod() {
        return exchange.getRequestMethod();
    }

    /** The decoded path below the server's base path, such as /@/logs. */
    public String getRestxPath() {
        return exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
    }

    public String getHeader(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public byte[] getBody() throws IOException {
        return exchange.getRequestBody().readAllBytes();
    }
}
