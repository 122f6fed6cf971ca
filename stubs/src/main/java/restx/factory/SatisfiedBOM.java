// Stand-in for the host framework: the components found for a bill of materials.
package restx.factory;

import com.google.common.base.Optional;

import java.util.List;
import java.util.Map;

public class SatisfiedBOM {
    private final Map<Factory.Query<?>, List<?>> components;

    SatisfiedBOM(Map<Factory.Query<?>, List<?>> components) {
        this.components = components;
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<NamedComponent<T>> getOne(Factory.Query<T> query) {
        List<NamedComponent<T>> found = (List<NamedComponent<T>>) components.get(query);
        return found.isEmpty() ? Optional.<NamedComponent<T>>absent() : Optional.of(found.get(0));
    }

    public <T> Optional<T> getOneAsComponent(Factory.Query<T> query) {
        return getOne(query).transform(NamedComponent::getComponent);
    }
}
