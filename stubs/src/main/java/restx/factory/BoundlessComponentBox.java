// Stand-in for the host framework: each component built once.
package restx.factory;

public enum BoundlessComponentBox {
    FACTORY
}
