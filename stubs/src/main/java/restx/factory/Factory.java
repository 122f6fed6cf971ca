// Stand-in for the host framework: builds the components of the machines under META-INF/services.
package restx.factory;

import com.google.common.base.Preconditions;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

public class Factory {
    private final List<StdMachineEngine<?>> engines = new ArrayList<>();
    private final Map<Object, NamedComponent<?>> built = new HashMap<>();

    public Factory() {
        for (DefaultFactoryMachine machine : ServiceLoader.load(DefaultFactoryMachine.class)) {
            engines.addAll(machine.engines);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> List<NamedComponent<T>> query(Query<T> query) {
        List<NamedComponent<T>> found = new ArrayList<>();
        for (StdMachineEngine<?> engine : engines) {
            if (query.componentClass.isAssignableFrom(engine.getName().getClazz())) {
                found.add((NamedComponent<T>) build(engine));
            }
        }
        // When no engine supplies the class, this stub builds it through a public no-arg
        // constructor; RESTX only returns components that its machines provide.
        if (found.isEmpty() && !Modifier.isAbstract(query.componentClass.getModifiers())) {
            NamedComponent<T> created = create(query.componentClass);
            if (created != null) {
                found.add(created);
            }
        }
        Preconditions.checkState(!found.isEmpty() || !query.mandatory,
                "no component for %s", query.componentClass.getName());
        return found;
    }

    private <T> NamedComponent<?> build(StdMachineEngine<T> engine) {
        NamedComponent<?> component = built.get(engine);
        if (component == null) {
            Map<Query<?>, List<?>> satisfied = new HashMap<>();
            for (Query<?> query : engine.getBillOfMaterial().queries) {
                satisfied.put(query, query(query));
            }
            component = new NamedComponent<>(engine.getName(), engine.doNewComponent(new SatisfiedBOM(satisfied)));
            built.put(engine, component);
        }
        return component;
    }

    @SuppressWarnings("unchecked")
    private <T> NamedComponent<T> create(Class<T> componentClass) {
        NamedComponent<T> component = (NamedComponent<T>) built.get(componentClass);
        if (component == null) {
            try {
                component = new NamedComponent<>(Name.of(componentClass, componentClass.getSimpleName()),
                        componentClass.getConstructor().newInstance());
            } catch (NoSuchMethodException e) {
                return null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            built.put(componentClass, component);
        }
        return component;
    }

    public static final class Query<T> {
        private final Class<T> componentClass;
        private final boolean mandatory;

        private Query(Class<T> componentClass, boolean mandatory) {
            this.componentClass = componentClass;
            this.mandatory = mandatory;
        }

        public static <T> Query<T> byClass(Class<T> componentClass) {
            return new Query<>(componentClass, false);
        }

        public Query<T> mandatory() {
            return new Query<>(componentClass, true);
        }

        public Query<T> optional() {
            return new Query<>(componentClass, false);
        }
    }
}
