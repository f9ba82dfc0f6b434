/*
 * Declares a logging contract: trace, debug, info, warn and error messages, optionally with a
 * throwable or format arguments, plus a trace-enabled check and a name getter.
 */
package unnamed;

public interface Logger2 {
    void debug(String format, Object argument);

    void trace(String message);

    void warn(String message);

    void trace(String message, Throwable thrown);

    boolean isTraceEnabled();

    void error(String message);

    String getName3();

    void warn(String message, Throwable thrown);

    void error(String message, Throwable thrown);

    void debug(String format, Object first, Object second);

    void info(String message);
}
