// Stand-in for the host framework.
package restx.factory;

/**
 * This stub has no equals or hashCode, so two Names made from the same class and name are not
 * equal; RESTX's Name compares class and name.
 */
public final class Name<T> {
    private final Class<T> clazz;
    private final String name;

    private Name(Class<T> clazz, String name) {
        this.clazz = clazz;
        this.name = name;
    }

    public static <T> Name<T> of(Class<T> clazz, String name) {
        return new Name<>(clazz, name);
    }

    public Class<T> getClazz() {
        return clazz;
    }
}
