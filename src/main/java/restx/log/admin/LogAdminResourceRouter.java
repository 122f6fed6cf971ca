/*
 * Serves three admin HTTP endpoints backed by LogAdminResource: GET /@/logs, GET /@/loggers and
 * PUT /@/loggers/{name}. Each route is a StdEntityRoute with a body reader and a response writer
 * taken from the registries. Its doRoute first runs the "restx-admin" role check through the
 * security manager, then calls the matching resource method and wraps the result in Optional.
 * Checked exceptions from the resource become WrappedCheckedException, while runtime exceptions
 * pass through unchanged. describeOperation fills API description metadata: entity types, schema
 * keys, parameters, and hand-built annotation instances that mirror RolesAllowed and GET/PUT.
 */
package restx.log.admin;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.lang.annotation.Annotation;

import restx.RestxLogLevel;
import restx.RestxRequest;
import restx.RestxRequestMatch;
import restx.RestxResponse;
import restx.RestxRoute;
import restx.RestxRouter;
import restx.annotations.GET;
import restx.annotations.PUT;
import restx.common.TypeReference;
import restx.common.Types;
import restx.converters.MainStringConverter;
import restx.description.OperationDescription;
import restx.description.OperationParameterDescription;
import restx.endpoint.Endpoint;
import restx.endpoint.EndpointParameterKind;
import restx.endpoint.EndpointParameterMapperRegistry;
import restx.entity.EntityRequestBodyReaderRegistry;
import restx.entity.EntityResponseWriterRegistry;
import restx.entity.StdEntityRoute;
import restx.exceptions.WrappedCheckedException;
import restx.factory.Component;
import restx.factory.ParamDef;
import restx.http.HttpStatus;
import restx.security.PermissionFactory;
import restx.security.RolesAllowed;
import restx.validation.Validations;

/**
 * Built by LogAdminResourceRouterFactoryMachine, which supplies every constructor argument. The
 * validator is the only one that may be absent.
 */
@Component(priority = 0)
public class LogAdminResourceRouter extends RestxRouter {
    public LogAdminResourceRouter(
            final LogAdminResource resource,
            final EntityRequestBodyReaderRegistry readerRegistry,
            final EntityResponseWriterRegistry writerRegistry,
            final MainStringConverter converter,
            final PermissionFactory pf,
            final Optional<javax.validation.Validator> validator,
            final restx.security.RestxSecurityManager securityManager,
            final EndpointParameterMapperRegistry paramMapperRegistry
    ) {
        // The first argument is the group name, the second the router name, and then the array of
        // routes this router holds.
        super("restx-admin", "LogAdminResourceRouter", new RestxRoute[]{
                // route GET /@/logs for LogAdminResource.getLogs
                new StdEntityRoute<Void, String>("restx-admin#LogAdminResource#getLogs",
                        readerRegistry.build(Void.class, Optional.<String>absent()),
                        writerRegistry.build(String.class, Optional.<String>absent()),
                        Endpoint.of("GET", "/@/logs"), HttpStatus.OK, RestxLogLevel.DEFAULT, pf, paramMapperRegistry,
                        new ParamDef[]{
                                
                        }) {
                    // The body is Void because this GET reads no request entity.
                    @Override
                    protected Optional<String> doRoute(RestxRequest request, RestxResponse response, RestxRequestMatch match, Void body) throws IOException {
                        // The role check runs before the resource call, so getLogs is reached only
                        // once check returns.
                        securityManager.check(request, match, hasRole("restx-admin"));

                        // RuntimeException is caught first so it is rethrown as is; otherwise the
                        // Exception clause would wrap it too.
                        try {
                            // Guava's Optional.of rejects null, so the resource must return a
                            // non-null string.
                            return Optional.of(resource.getLogs(
                            ));
                        } catch (RuntimeException e) {
                            throw e;
                        } catch (Exception e) {
                            // Wraps checked exceptions so they can leave a method that declares
                            // only IOException.
                            throw new WrappedCheckedException(e);
                        }
                    }
                    @Override
                    protected void describeOperation(OperationDescription operation) {
                        // Lets the parent fill the generic fields first, then overrides the
                        // entity-specific ones below.
                        super.describeOperation(operation);

                        operation.responseClass = "string";
                        // Empty schema keys, since a plain string and Void have no model schema.
                        operation.inEntitySchemaKey = "";
                        operation.inEntityType = Void.class;
                        operation.outEntitySchemaKey = "";
                        operation.outEntityType = String.class;
                        // Points the description at the resource method that does the work, not at
                        // this generated route.
                        operation.sourceLocation = "restx.log.admin.LogAdminResource#getLogs()";
                        // Annotations cannot be instantiated with new, so anonymous
                        // implementations supply annotationType and value to describe the role and
                        // HTTP method.
                        operation.annotations = ImmutableList.<Annotation>builder()
                            .add(new RolesAllowed() {
                                @Override
                                public Class<RolesAllowed> annotationType() {
                                    return RolesAllowed.class;
                                }

                                @Override
                                public String[] value() {
                                    // A new array on each call, so callers cannot change a shared
                                    // instance.
                                    return new String[]{"restx-admin"};
                                }
                            })
                            .add(new GET() {
                                @Override
                                public Class<GET> annotationType() {
                                    return GET.class;
                                }

                                @Override
                                public String value() {
                                    return "/@/logs";
                                }
                            })
                            .build();
                    }
                },
                // route GET /@/loggers for LogAdminResource.getLoggers
                new StdEntityRoute<Void, Iterable<LogAdminResource.Logger>>("restx-admin#LogAdminResource#getLoggers",
                        readerRegistry.build(Void.class, Optional.<String>absent()),
                        writerRegistry.build(Types.<Iterable>newParameterizedType(Iterable.class, LogAdminResource.Logger.class), Optional.<String>absent()),
                        Endpoint.of("GET", "/@/loggers"), HttpStatus.OK, RestxLogLevel.DEFAULT, pf, paramMapperRegistry,
                        new ParamDef[]{
                                
                        }) {
                    // Same flow as the logs route: role check, resource call, then the Optional
                    // result is handed to the Iterable-of-Logger writer.
                    @Override
                    protected Optional<Iterable<LogAdminResource.Logger>> doRoute(RestxRequest request, RestxResponse response, RestxRequestMatch match, Void body) throws IOException {
                        // Guards the logger listing with the same "restx-admin" role as the other
                        // two routes.
                        securityManager.check(request, match, hasRole("restx-admin"));

                        try {
                            return Optional.of(resource.getLoggers(
                            ));
                        } catch (RuntimeException e) {
                            // The catch order matters here as in the other routes: runtime
                            // exceptions are rethrown unwrapped.
                            throw e;
                        } catch (Exception e) {
                            throw new WrappedCheckedException(e);
                        }
                    }
                    @Override
                    protected void describeOperation(OperationDescription operation) {
                        super.describeOperation(operation);

                        // "LIST[Logger]" is the description notation for a collection of Logger
                        // entities.
                        operation.responseClass = "LIST[Logger]";
                        operation.inEntitySchemaKey = "";
                        operation.inEntityType = Void.class;
                        // The out schema key names the element type, Logger, rather than the
                        // Iterable around it.
                        operation.outEntitySchemaKey = "restx.log.admin.LogAdminResource.Logger";
                        // Rebuilds the same parameterized Iterable<Logger> type passed to the
                        // writer registry, so the description matches what is written.
                        operation.outEntityType = Types.<Iterable>newParameterizedType(Iterable.class, LogAdminResource.Logger.class);
                        operation.sourceLocation = "restx.log.admin.LogAdminResource#getLoggers()";
                        operation.annotations = ImmutableList.<Annotation>builder()
                            .add(new RolesAllowed() {
                                @Override
                                public Class<RolesAllowed> annotationType() {
                                    return RolesAllowed.class;
                                }

                                @Override
                                public String[] value() {
                                    return new String[]{"restx-admin"};
                                }
                            })
                            .add(new GET() {
                                @Override
                                public Class<GET> annotationType() {
                                    return GET.class;
                                }

                                @Override
                                public String value() {
                                    // Must stay in step with the Endpoint path of this route for
                                    // the description to be accurate.
                                    return "/@/loggers";
                                }
                            })
                            .build();
                    }
                },
                // route PUT /@/loggers/{name} for LogAdminResource.updateLogger
                new StdEntityRoute<LogAdminResource.Logger, LogAdminResource.Logger>("restx-admin#LogAdminResource#updateLogger",
                        readerRegistry.build(LogAdminResource.Logger.class, Optional.<String>absent()),
                        writerRegistry.build(LogAdminResource.Logger.class, Optional.<String>absent()),
                        Endpoint.of("PUT", "/@/loggers/{name}"), HttpStatus.OK, RestxLogLevel.DEFAULT, pf, paramMapperRegistry,
                        new ParamDef[]{
                                ParamDef
                                .of(new TypeReference<String>() {
                                    }, "name")
                        }) {
                    // Here the body is read as a Logger entity by the reader built for
                    // LogAdminResource.Logger.
                    @Override
                    protected Optional<LogAdminResource.Logger> doRoute(RestxRequest request, RestxResponse response, RestxRequestMatch match, LogAdminResource.Logger body) throws IOException {
                        // Checked before the path variable or body is inspected, so an
                        // unauthorized caller never reaches validation.
                        securityManager.check(request, match, hasRole("restx-admin"));

                        try {
                            // Java evaluates arguments left to right, so the path variable is
                            // extracted, null-checked and validated before the body. For example,
                            // PUT /@/loggers/com.acme maps {name} to "com.acme". A missing value
                            // fails with "PATH param <name> is required", and a null body fails
                            // with "body param <logger> is required", each through Guava's
                            // NullPointerException. Both values go through Validations.checkValid
                            // with the optional validator.
                            return Optional.of(resource.updateLogger(Validations.checkValid(validator, Preconditions.checkNotNull(mapQueryObjectFromRequest(String.class, "name", request, match, EndpointParameterKind.PATH),
                                "PATH param <name> is required")), Validations.checkValid(validator, Preconditions.checkNotNull(body, "body param <logger> is required"))
                            ));
                        } catch (RuntimeException e) {
                            // Any exception from validation or from updateLogger leaves here
                            // unchanged if it is a runtime exception.
                            throw e;
                        } catch (Exception e) {
                            throw new WrappedCheckedException(e);
                        }
                    }
                    @Override
                    protected void describeOperation(OperationDescription operation) {
                        super.describeOperation(operation);

                        // Describes the {name} path variable as a required string. Its name must
                        // match the placeholder in the endpoint path.
                        OperationParameterDescription name = new OperationParameterDescription();
                        name.name = "name";
                        name.paramType = OperationParameterDescription.ParamType.path;
                        name.dataType = "string";
                        name.schemaKey = "";
                        name.required = true;
                        operation.parameters.add(name);
                        // "logger" is the body parameter's name in the description only; the
                        // request carries no such name.
                        OperationParameterDescription logger = new OperationParameterDescription();
                        logger.name = "logger";
                        logger.paramType = OperationParameterDescription.ParamType.body;
                        logger.dataType = "Logger";
                        logger.schemaKey = "restx.log.admin.LogAdminResource.Logger";
                        logger.required = true;
                        operation.parameters.add(logger);
                        operation.responseClass = "Logger";
                        // The input and output entities are both Logger, so the same schema key
                        // serves both directions.
                        operation.inEntitySchemaKey = "restx.log.admin.LogAdminResource.Logger";
                        operation.inEntityType = LogAdminResource.Logger.class;
                        operation.outEntitySchemaKey = "restx.log.admin.LogAdminResource.Logger";
                        operation.outEntityType = LogAdminResource.Logger.class;
                        // The full signature identifies the two-argument resource method this
                        // route calls.
                        operation.sourceLocation = "restx.log.admin.LogAdminResource#updateLogger(java.lang.String,restx.log.admin.LogAdminResource.Logger)";
                        operation.annotations = ImmutableList.<Annotation>builder()
                            .add(new RolesAllowed() {
                                @Override
                                public Class<RolesAllowed> annotationType() {
                                    return RolesAllowed.class;
                                }

                                @Override
                                public String[] value() {
                                    return new String[]{"restx-admin"};
                                }
                            })
                            .add(new PUT() {
                                @Override
                                public Class<PUT> annotationType() {
                                    return PUT.class;
                                }

                                @Override
                                public String value() {
                                    return "/@/loggers/{name}";
                                }
                            })
                            .build();
                    }
                }
        });
    }
}
