// Stand-in for the host framework: wraps the HTTP exchange.
package restx;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

public class RestxResponse {
    private final HttpExchange exchange;

    public RestxResponse(HttpExchange exchange) {
        this.exchange = exchange;
    }

    public void send(int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
