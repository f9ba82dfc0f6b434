/*
 * When the class initialises, it loads one class by a name taken from a string table and registers
 * it through ClassWrapper.forClass.
 */
package unnamed;

import java.io.File;
import java.util.Hashtable;

public final class ClassRegistry2
{
    private RenderSlot renderSlot;
    private TintedRect tint;
    private TextureStore textureStore;
    private StatusHolder status;
    private Hashtable entries;
    private static Class clazz;
    private static ClassWrapper handle;
    private static ClassRegistry2 instance;
    private File file;
    private static int counter;
    private static String defaultName;
    private static String nameCache;
    
    static {
        final String[] stringTable = ClientStrings.stringTable;
        final String[] strings = ClientStrings.stringTable;
        // The class is looked up once by name and cached in clazz before being passed to
        // ClassWrapper.forClass.
        ClassWrapper.forClass((ClassRegistry2.clazz == null) ? (ClassRegistry2.clazz = loadClass(ClientStrings.stringTable[800])) : ClassRegistry2.clazz);
    }
    
    /**
     * Wraps the checked ClassNotFoundException in a NoClassDefFoundError that keeps it as the
     * cause, so a failure in the static initialiser surfaces as an unchecked error.
     */
    private static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
