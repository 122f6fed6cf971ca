// Stand-in for the host framework: the start, an HTTP server of the routes.
package restx.server;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import restx.RestxRequest;
import restx.RestxRequestMatch;
import restx.RestxResponse;
import restx.RestxRoute;
import restx.RestxRouter;
import restx.admin.AdminPage;
import restx.description.OperationDescription;
import restx.description.OperationParameterDescription;
import restx.entity.StdEntityRoute;
import restx.factory.Factory;
import restx.factory.NamedComponent;
import restx.security.RestxSecurityManager;
import restx.security.RolesAllowed;

public class StubServer {
    private static final Logger logger = LoggerFactory.getLogger(StubServer.class);

    public static void main(String[] args) throws IOException {
        Factory factory = new Factory();
        HttpServer server = start(factory, Integer.getInteger("port", 8080));
        String baseUrl = "http://localhost:" + server.getAddress().getPort() + "/api";
        logger.info("serving on {}", baseUrl);
        describe(factory, baseUrl).forEach(System.out::println);
    }

    public static HttpServer start(Factory factory, int port) throws IOException {
        RestxRouter routes = new RestxRouter("api", "StubServer",
                components(factory, RestxRoute.class).toArray(new RestxRoute[0]));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api", exchange -> serve(routes, exchange));
        server.start();
        return server;
    }

    /** In place of the admin console and the API docs. */
    public static List<String> describe(Factory factory, String baseUrl) {
        List<String> lines = new ArrayList<>();
        for (AdminPage page : components(factory, AdminPage.class)) {
            lines.add("admin page " + page.getTitle() + ": " + baseUrl + page.getPath());
        }
        for (RestxRouter router : components(factory, RestxRouter.class)) {
            for (RestxRoute route : router.getRoutes()) {
                if (route instanceof StdEntityRoute) {
                    lines.add(describe(((StdEntityRoute<?, ?>) route).describe()));
                }
            }
        }
        return lines;
    }

    private static String describe(OperationDescription operation) {
        String line = operation.httpMethod + " " + operation.path;
        for (OperationParameterDescription parameter : operation.parameters) {
            line += ", " + parameter.paramType + " param " + parameter.name + ": " + parameter.dataType
                    + (parameter.required ? " required" : "");
        }
        line += " -> " + operation.responseClass;
        for (Annotation annotation : operation.annotations) {
            if (annotation instanceof RolesAllowed) {
                line += ", roles " + String.join(",", ((RolesAllowed) annotation).value());
            }
        }
        return line + ", source " + operation.sourceLocation;
    }

    private static <T> List<T> components(Factory factory, Class<T> componentClass) {
        return Lists.transform(factory.query(Factory.Query.byClass(componentClass)), NamedComponent::getComponent);
    }

    private static void serve(RestxRouter routes, HttpExchange exchange) throws IOException {
        RestxRequest request = new RestxRequest(exchange);
        RestxResponse response = new RestxResponse(exchange);
        try {
            Optional<RestxRequestMatch> match = routes.match(request);
            if (match.isPresent()) {
                routes.handle(match.get(), request, response);
            } else {
                send(response, 404, "no route for " + request.getHttpMethod() + " " + request.getRestxPath());
            }
        } catch (RestxSecurityManager.UnauthorizedException e) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"restx\"");
            send(response, 401, e.getMessage());
        } catch (NullPointerException | IllegalArgumentException | JsonProcessingException e) {
            send(response, 400, e.getMessage());
        } catch (Exception e) {
            logger.error("failed to serve " + request.getRestxPath(), e);
            send(response, 500, String.valueOf(e));
        }
    }

    private static void send(RestxResponse response, int status, String message) throws IOException {
        response.send(status, "text/plain; charset=UTF-8", String.valueOf(message).getBytes(StandardCharsets.UTF_8));
    }
}
