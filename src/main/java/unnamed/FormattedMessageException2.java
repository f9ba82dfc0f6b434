package unnamed;

// Custom exception class to handle formatted error messages
public final class FormattedMessageException2 extends MessageArgsException {
    
    // Constructor to handle custom message formatting with optional arguments
    public FormattedMessageException2(String message, Object... args) {
        // With no args given, the varargs parameter is an empty array, not null.
        super(message, args);
    }

    // Default constructor for this exception. 
    // If no arguments are passed, a default message is set from the string constants.
    public FormattedMessageException2() {
        // Default message from string constants
        this(StringConstants2.constantStrings[29]);
    }
}
