// Stand-in for the host framework.
package restx.factory;

public final class NamedComponent<T> {
    private final Name<T> name;
    private final T component;

    public NamedComponent(Name<T> name, T component) {
        this.name = name;
        this.component = component;
    }

    public T getComponent() {
        return component;
    }
}
