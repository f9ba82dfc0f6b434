/*
 * Declares fields for error details: a message, format arguments, a cause, a level and related
 * objects. A static initializer builds one instance through the one-argument constructor, which
 * passes null arguments and a null cause to the three-argument one.
 */
package unnamed;

public final class ErrorInfo
{
    private ErrorCodeException code;
    private TextLabel2 label;
    private SessionDefaults defaults;
    private Throwable cause;
    private String message;
    private Object[] args;
    private Object level;
    private static ErrorInfo instance;
    
    static {
        new ErrorInfo(null);
    }
    
    private ErrorInfo(final String message) {
        this(message, null, null);
    }
    
    private ErrorInfo(final String message, final Object[] args, final Throwable cause) {
    }
}
