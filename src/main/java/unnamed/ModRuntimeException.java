/*
 * Unchecked exception with three constructors; the cause-only form reuses the cause's message as
 * this exception's message.
 */
package unnamed;

public class ModRuntimeException extends RuntimeException {
    public ModRuntimeException(String message) {
        super(message);
    }

    public ModRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public ModRuntimeException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
