package unnamed;

/**
 * Thrown when a stream source cannot build its stream. ModSourceList wraps the last one it caught
 * as the cause when none of its sources succeeds.
 */
public class ResolveException extends Exception {
    public ResolveException(String message) {
        super(message);
    }

    public ResolveException(String message, Throwable cause) {
        super(message, cause);
    }
}
