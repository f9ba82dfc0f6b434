/*
 * Base type for named sources that report readiness and resolve a name from a LogRecord. The class
 * loads a system property once and caches both its value and its length in shared static fields.
 */
package unnamed;

public abstract class AbstractSource {
    private ResourceEntryMap chunkStore;
    private AbstractCombatEntity positionKey;
    private ToStringCallable2 registry;
    private ShortItemPacket stateMachine;
    public static String propertyValue;
    private Object worldAccess;
    private ButtonWidget2 spawner;
    private CrashReportCategory tileReader;
    public static int propertyLength;
    private Object comparator;

    public abstract boolean isReady();

    static {
        // Runs once at class load. If the property is unset, getProperty returns null and length()
        // throws, so class initialisation fails.
        propertyLength = (AbstractSource.propertyValue = System.getProperty(StringTable5.strings[411])).length();
    }

    /**
     * Subclasses without a label inherit this null default.
     */
    public String getLabel() {
        return null;
    }

    public abstract String resolveName(final LogRecord p0);
}
