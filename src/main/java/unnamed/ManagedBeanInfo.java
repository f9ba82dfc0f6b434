/*
 * Holds descriptive fields for a managed bean, and resolves the bean descriptor class by name when
 * the class is first initialized.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.management.MBeanConstructorInfo;
import javax.management.MBeanOperationInfo;

public final class ManagedBeanInfo extends AbstractServerContext {
    /**
     * The conditional caches the loaded class in beanDescriptorClass, so the lookup by name runs
     * only while that field is still null.
     */
    private static ClassWrapper classHandle = ClassWrapper.forClass(ManagedBeanInfo.beanDescriptorClass == null
            ? (ManagedBeanInfo.beanDescriptorClass = loadClass(StringTable4.constants[942]))
            : ManagedBeanInfo.beanDescriptorClass);
    private String beanDescription;
    private JsonStringSet beanStash;
    private ColorConstants beanAttributes;
    private MBeanOperationInfo[] beanOperations;
    private RenderListener2 beanConstructors;
    private MBeanConstructorInfo[] beanConstructorInfos;
    private ConnectionHolder beanNotifications;
    private Vector beanListeners;
    private Hashtable beanMeta;
    private String beanName;
    private static Class beanClass;
    private static Class beanDescriptorClass;
    private static Class beanClassCache;
    private static Class beanClassRef;

    /**
     * Class.forName's checked ClassNotFoundException is rethrown as an unchecked
     * NoClassDefFoundError that carries the original as its cause, so static initialization fails
     * with an error.
     */
    private static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }
}
