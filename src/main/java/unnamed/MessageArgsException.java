/*
 * Unchecked exception that carries a message plus its accompanying argument values.
 */
package unnamed;

public class MessageArgsException extends RuntimeException {
    public Object[] args;

    public MessageArgsException(String message, Object... args) {
        super(message);
        // With no arguments given, args holds an empty array, not null.
        this.args = args;
    }
}
