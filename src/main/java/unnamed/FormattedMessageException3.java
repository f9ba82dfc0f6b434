/*
 * Passes a message and format arguments straight to its superclass.
 */
package unnamed;

public final class FormattedMessageException3 extends FormattedMessageException {
    public FormattedMessageException3(String message, Object... args) {
        super(message, args);
    }
}
