// Stand-in for the host framework.
package restx.factory;

public class SingleNameFactoryMachine<T> extends DefaultFactoryMachine {
    public SingleNameFactoryMachine(int priority, StdMachineEngine<T> engine) {
        super(priority, engine);
    }
}
