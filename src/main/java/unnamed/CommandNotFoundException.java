package unnamed;

/**
 * Thrown when a command name matches no command.
 */
public final class CommandNotFoundException extends FormattedMessageException {

    public CommandNotFoundException() {
        super("CommandNotFoundException.text.0");
    }
}
