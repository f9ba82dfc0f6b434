/*
 * Holds JMX constructor, operation and notification fields; its shown behavior is the static
 * setup, which loads the class named by a string table entry, wraps it with ClassWrapper and sets
 * two fixed string constants used as names.
 */
package unnamed;

import java.util.Vector;

import javax.management.MBeanConstructorInfo;
import javax.management.MBeanOperationInfo;
import javax.management.NotificationBroadcasterSupport;

public final class LoggerHierarchyMBean extends AbstractServerContext {
    private static String thresholdName;
    private static ClassWrapper loggerFactory;
    private static String addAppenderPrefix;
    private Vector listeners;
    private NotificationBroadcasterSupport broadcaster;
    private NamedValue rootLogger;
    private IndexedTag indexedTag;
    private MBeanConstructorInfo[] constructors;
    private LiquidTransformer appenderInfo;
    private String description;
    private MBeanOperationInfo[] operations;
    private String objectName;
    private StructureGenerator4 loggerRef;
    private StatusHolder appenderRegistry;
    private static Class cachedClass;

    /**
     * 按名称加载类，找不到时抛出 NoClassDefFoundError
     */
    private static Class classForName(final String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Turns the checked ClassNotFoundException into an Error that keeps the cause, so a
            // missing class makes the static initializer fail with NoClassDefFoundError.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    
    static {
        // cachedClass is null on first run, so the class is loaded once and stored for reuse.
        LoggerHierarchyMBean.loggerFactory = ClassWrapper.forClass((LoggerHierarchyMBean.cachedClass != null) ? LoggerHierarchyMBean.cachedClass : (LoggerHierarchyMBean.cachedClass = classForName(StringTable5.strings[457])));
        LoggerHierarchyMBean.thresholdName = "threshold";
        LoggerHierarchyMBean.addAppenderPrefix = "addAppender.";
    }
}
