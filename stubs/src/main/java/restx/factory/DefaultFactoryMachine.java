// Stand-in for the host framework: a machine and its engines.
package restx.factory;

import com.google.common.collect.ImmutableList;

public class DefaultFactoryMachine {
    final ImmutableList<StdMachineEngine<?>> engines;

    public DefaultFactoryMachine(int priority, StdMachineEngine<?>... engines) {
        this.engines = ImmutableList.copyOf(engines);
    }
}
