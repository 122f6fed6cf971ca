// Stand-in for the host framework.
package restx.exceptions;

public class WrappedCheckedException extends RuntimeException {
    public WrappedCheckedException(Throwable cause) {
        super(cause);
    }
}
