/*
 * Registers two factory components that both come from one shared LogAdminModule: an AdminPage
 * named "Log" and a ResourcesRoute named "LogUIRoute". Each engine declares an empty bill of
 * materials, so it needs no other components, and builds its result by asking the static module.
 * Both engines go to one DefaultFactoryMachine at priority 0.
 */
package restx.log.admin;

import com.google.common.collect.ImmutableSet;

import restx.ResourcesRoute;
import restx.admin.AdminPage;
import restx.factory.BillOfMaterials;
import restx.factory.BoundlessComponentBox;
import restx.factory.DefaultFactoryMachine;
import restx.factory.Machine;
import restx.factory.Name;
import restx.factory.SatisfiedBOM;
import restx.factory.StdMachineEngine;

@Machine
public class LogAdminModuleFactoryMachine extends DefaultFactoryMachine {
    /**
     * Static, so every instance of this machine and both engines below read from the same module
     * object.
     */
    private static final LogAdminModule module = new LogAdminModule();

    public LogAdminModuleFactoryMachine() {
        super(0, new StdMachineEngine<AdminPage>(Name.of(AdminPage.class, "Log"), 0,
                             BoundlessComponentBox.FACTORY) {
                    @Override
                    public BillOfMaterials getBillOfMaterial() {
                        // An empty set of queries means the factory has nothing to resolve before
                        // calling doNewComponent.
                        return new BillOfMaterials(ImmutableSet.of(
                                ));
                    }

                    @Override
                    public AdminPage doNewComponent(SatisfiedBOM satisfiedBOM) {
                        // Returns whatever page the shared module holds rather than building one
                        // here.
                        return module.getLogAdminPage();
                    }
                },
                new StdMachineEngine<ResourcesRoute>(Name.of(ResourcesRoute.class,
                        "LogUIRoute"), 0, BoundlessComponentBox.FACTORY) {
                    @Override
                    public BillOfMaterials getBillOfMaterial() {
                        return new BillOfMaterials(ImmutableSet.of(
                                ));
                    }

                    @Override
                    public ResourcesRoute doNewComponent(SatisfiedBOM satisfiedBOM) {
                        // Same shared module as the admin page, so the page and its UI route come
                        // from one source.
                        return module.getLogResourcesRoute();
                    }
                });
    }
}
