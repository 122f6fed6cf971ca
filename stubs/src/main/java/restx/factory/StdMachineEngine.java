// Stand-in for the host framework: builds one named component.
package restx.factory;

public abstract class StdMachineEngine<T> {
    private final Name<T> name;

    public StdMachineEngine(Name<T> name, int priority, BoundlessComponentBox box) {
        this.name = name;
    }

    public Name<T> getName() {
        return name;
    }

    public abstract BillOfMaterials getBillOfMaterial();

    protected abstract T doNewComponent(SatisfiedBOM satisfiedBOM);
}
