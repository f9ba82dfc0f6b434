/*
 * Checked exception that carries only a caller-supplied message.
 */
package unnamed;

public final class LoadException extends Exception {
    
    
    public LoadException(final String message) {
        super(message);
    }
}
