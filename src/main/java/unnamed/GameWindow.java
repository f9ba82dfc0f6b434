/*
 * A frame class whose static initializer loads a class by the name held in a string table and
 * passes it to ClassWrapper.forClass.
 */
package unnamed;

import javax.swing.JFrame;

public final class GameWindow extends JFrame {
    private static Class cachedClass;

    /**
     * A missing class becomes a NoClassDefFoundError that keeps the ClassNotFoundException as its
     * cause.
     */
    private static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            //noinspection IncompatibleExceptionInThrowableInitCause
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }

    static {
        ClassWrapper.forClass(cachedClass == null ? (cachedClass = loadClass(StringTable2.strings[261])) : cachedClass);
    }
}
