/*
 * Exposes LogAdminResource to the factory under the name "LogAdminResource", built with its
 * no-argument constructor and no dependencies.
 */
package restx.log.admin;

import com.google.common.collect.ImmutableSet;

import restx.factory.BillOfMaterials;
import restx.factory.BoundlessComponentBox;
import restx.factory.Machine;
import restx.factory.Name;
import restx.factory.SatisfiedBOM;
import restx.factory.SingleNameFactoryMachine;
import restx.factory.StdMachineEngine;

@Machine
public class LogAdminResourceFactoryMachine extends SingleNameFactoryMachine<LogAdminResource> {
    /**
     * The key the engine below registers under; it is public so other code can refer to the same
     * name.
     */
    public static final Name<LogAdminResource> NAME = Name.of(LogAdminResource.class, "LogAdminResource");

    public LogAdminResourceFactoryMachine() {
        super(0, new StdMachineEngine<LogAdminResource>(NAME, 0, BoundlessComponentBox.FACTORY) {
            @Override
            public BillOfMaterials getBillOfMaterial() {
                // No queries, because the resource constructor takes no arguments.
                return new BillOfMaterials(ImmutableSet.of(
                        ));
            }

            @Override
            protected LogAdminResource doNewComponent(SatisfiedBOM satisfiedBOM) {
                // Each call to this method builds a fresh resource.
                return new LogAdminResource();
            }
        });
    }
}
