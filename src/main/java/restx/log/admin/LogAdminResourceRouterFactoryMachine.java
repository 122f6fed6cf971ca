/*
 * Builds LogAdminResourceRouter from eight factory queries, one per constructor parameter.
 * getBillOfMaterial hands the queries to the factory, which resolves them into a SatisfiedBOM.
 * doNewComponent then unpacks that result in the order the router constructor expects. Every query
 * is mandatory except the validator, which is optional and reaches the router as an Optional.
 */
package restx.log.admin;

import com.google.common.collect.ImmutableSet;

import restx.converters.MainStringConverter;
import restx.endpoint.EndpointParameterMapperRegistry;
import restx.entity.EntityRequestBodyReaderRegistry;
import restx.entity.EntityResponseWriterRegistry;
import restx.factory.BillOfMaterials;
import restx.factory.BoundlessComponentBox;
import restx.factory.Factory;
import restx.factory.Machine;
import restx.factory.Name;
import restx.factory.SatisfiedBOM;
import restx.factory.SingleNameFactoryMachine;
import restx.factory.StdMachineEngine;
import restx.security.PermissionFactory;

@Machine
public class LogAdminResourceRouterFactoryMachine extends SingleNameFactoryMachine<LogAdminResourceRouter> {
    /**
     * Registration key for the router, under the same simple name the router passes to its parent.
     */
    public static final Name<LogAdminResourceRouter> NAME = Name.of(LogAdminResourceRouter.class, "LogAdminResourceRouter");

    public LogAdminResourceRouterFactoryMachine() {
        super(0, new StdMachineEngine<LogAdminResourceRouter>(NAME, 0, BoundlessComponentBox.FACTORY) {

            // Each query looks components up by class and is declared once, so the bill of
            // materials and doNewComponent refer to the same query objects.
            private final Factory.Query<restx.log.admin.LogAdminResource> resource =
                    Factory.Query.byClass(restx.log.admin.LogAdminResource.class).mandatory();
            private final Factory.Query<EntityRequestBodyReaderRegistry> readerRegistry =
                    Factory.Query.byClass(EntityRequestBodyReaderRegistry.class).mandatory();
            private final Factory.Query<EntityResponseWriterRegistry> writerRegistry =
                    Factory.Query.byClass(EntityResponseWriterRegistry.class).mandatory();
            private final Factory.Query<MainStringConverter> converter =
                    Factory.Query.byClass(MainStringConverter.class).mandatory();
            private final Factory.Query<PermissionFactory> pf =
                    Factory.Query.byClass(PermissionFactory.class).mandatory();
            // Optional, so the router can still be built when no javax.validation.Validator is
            // registered.
            private final Factory.Query<javax.validation.Validator> validator =
                    Factory.Query.byClass(javax.validation.Validator.class).optional();
            private final Factory.Query<restx.security.RestxSecurityManager> securityManager =
                    Factory.Query.byClass(restx.security.RestxSecurityManager.class).mandatory();
            private final Factory.Query<EndpointParameterMapperRegistry> paramMapperRegistry =
                    Factory.Query.byClass(EndpointParameterMapperRegistry.class).mandatory();

            @Override
            public BillOfMaterials getBillOfMaterial() {
                // Lists all eight queries. A query left out here would not be resolved and could
                // not be read from the SatisfiedBOM below.
                return new BillOfMaterials(ImmutableSet.<Factory.Query<?>>of(
                        resource,
                        readerRegistry,
                        writerRegistry,
                        converter,
                        pf
                        , validator, securityManager, paramMapperRegistry));
            }

            @Override
            protected LogAdminResourceRouter doNewComponent(SatisfiedBOM satisfiedBOM) {

                // The argument order must follow the router constructor exactly, because several
                // parameters differ only by type. The mandatory queries are unwrapped with get(),
                // while the validator is passed as the Optional from getOneAsComponent.
                return new LogAdminResourceRouter(
                        satisfiedBOM.getOne(resource).get().getComponent(),
                        satisfiedBOM.getOne(readerRegistry).get().getComponent(),
                        satisfiedBOM.getOne(writerRegistry).get().getComponent(),
                        satisfiedBOM.getOne(converter).get().getComponent(),
                        satisfiedBOM.getOne(pf).get().getComponent(),
                        satisfiedBOM.getOneAsComponent(validator),
                        satisfiedBOM.getOne(securityManager).get().getComponent(),
                        satisfiedBOM.getOne(paramMapperRegistry).get().getComponent());
            }

        });
    }
}
