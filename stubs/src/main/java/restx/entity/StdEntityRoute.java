// Stand-in for the host framework: a route of an endpoint.
package restx.entity;

import com.google.common.base.Optional;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import restx.RestxLogLevel;
import restx.RestxRequest;
import restx.RestxRequestMatch;
import restx.RestxResponse;
import restx.RestxRoute;
import restx.description.OperationDescription;
import restx.endpoint.Endpoint;
import restx.endpoint.EndpointParameterKind;
import restx.endpoint.EndpointParameterMapperRegistry;
import restx.factory.ParamDef;
import restx.http.HttpStatus;
import restx.security.Permission;
import restx.security.PermissionFactory;

public abstract class StdEntityRoute<I, O> implements RestxRoute {
    private final EntityRequestBodyReader<I> reader;
    private final EntityResponseWriter<O> writer;
    private final Endpoint endpoint;
    private final HttpStatus successStatus;
    private final PermissionFactory permissionFactory;

    public StdEntityRoute(String name, EntityRequestBodyReader<I> reader, EntityResponseWriter<O> writer,
                          Endpoint endpoint, HttpStatus successStatus, RestxLogLevel logLevel,
                          PermissionFactory permissionFactory, EndpointParameterMapperRegistry paramMapperRegistry,
                          ParamDef[] queryParams) {
        this.reader = reader;
        this.writer = writer;
        this.endpoint = endpoint;
        this.successStatus = successStatus;
        this.permissionFactory = permissionFactory;
    }

    @Override
    public Optional<RestxRequestMatch> match(RestxRequest request) {
        return endpoint.match(request);
    }

    @Override
    public void handle(RestxRequestMatch match, RestxRequest request, RestxResponse response) throws IOException {
        Optional<O> result = doRoute(request, response, match, reader.readBody(request));
        if (result.isPresent()) {
            writer.sendResponse(successStatus, result.get(), response);
        } else {
            response.send(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    protected abstract Optional<O> doRoute(RestxRequest request, RestxResponse response, RestxRequestMatch match,
                                           I body) throws IOException;

    protected Permission hasRole(String role) {
        return permissionFactory.hasRole(role);
    }

    /** Only PATH parameters are read: the path is already URL-decoded. */
    protected <T> T mapQueryObjectFromRequest(Class<T> type, String name, RestxRequest request,
                                              RestxRequestMatch match, EndpointParameterKind kind) {
        // The kind and request are ignored and only a String works here: any other type makes the
        // cast throw. RESTX converts the value through its parameter mapper registry instead.
        return type.cast(match.getPathParam(name));
    }

    protected void describeOperation(OperationDescription operation) {
        operation.httpMethod = endpoint.getMethod();
        operation.path = endpoint.getPathPattern();
    }

    public OperationDescription describe() {
        OperationDescription operation = new OperationDescription();
        describeOperation(operation);
        return operation;
    }
}
