// Stand-in for the host framework.
package restx;

public enum RestxLogLevel {
    DEFAULT
}
