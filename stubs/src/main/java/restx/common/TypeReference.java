// Stand-in for the host framework.
package restx.common;

public abstract class TypeReference<T> {
}
