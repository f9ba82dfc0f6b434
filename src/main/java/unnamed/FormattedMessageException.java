/*
 * Exception carrying a message with format arguments; the no-argument form uses a fixed table
 * message.
 */
package unnamed;

public class FormattedMessageException extends MessageArgsException {
    public FormattedMessageException() {
        this(StringTable.VALUES[759]);
    }

    public FormattedMessageException(String message, Object... args) {
        super(message, args);
    }
}
