/*
 * Layout holding conversion-pattern strings and formatting state. It reports readiness
 * unconditionally.
 */
package unnamed;

public final class LogPatternLayout extends AbstractSource
{
    private static String CONVERSION_PATTERN = "%r [%t] %p %c %x - %m%n";
    private static String REGISTRY_KEY = "PATTERN_RULE_REGISTRY";
    private String pattern;
    private boolean flushOnWrite;

    private LogPatternFormatter formatter;
    private int indent;
    private AbstractNode node;

    private int depth;

    public final String resolveName(final LogRecord event)
    {
        new StringBuffer();
        throw null;
    }

    public final boolean isReady()
    {
        // Returns true whatever the pattern, formatter or depth fields hold.
        return true;
    }

    private static String DEFAULT_PATTERN = "%m%n";
}
