package unnamed;

public final class CausedException extends Exception
{
    /**
     * This is a separate field from Throwable's own cause, so getCause() does not return it.
     */
    public Throwable cause;

    // Falls back to the message of the wrapped cause when this exception has none
    public final String getMessage() {
        String message;
        if ((message = super.getMessage()) == null && this.cause != null) {
            message = this.cause.getMessage();
        }
        return message;
    }
}
