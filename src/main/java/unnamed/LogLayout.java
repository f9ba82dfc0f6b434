package unnamed;

/**
 * Turns a log record into the text a log output writes.
 */
public abstract class LogLayout {
    public abstract String format(LogRecord event);

    /** Whether the layout leaves a record's throwable out, so that the output must print it. */
    public abstract boolean ignoresThrowable();
}
