/*
 * Layout subclass that holds pattern-conversion state and two static default patterns;
 * ignoresThrowable always returns true, and format produces no string.
 */
package unnamed;

public final class LogPatternFormatter extends LogLayout {
    private LogPatternConverter firstPart;
    private String pattern;
    private Object parser;
    private static String ttccConversionPattern = "%r [%t] %p %c %x - %m%n";
    private int bufferSize;
    private int maxCapacity;
    private StringBuffer buffer;
    private static String defaultConversionPattern = "%m%n";

    public final boolean ignoresThrowable() {
        return true;
    }

    public final String format(LogRecord event) {
        throw null;
    }
}
