/*
 * Swing panel whose static initializer loads a class by name, caching it in loadedClass, requests
 * a log4j logger for it and builds a MessageFormat from a table string.
 */
package unnamed;

import java.text.MessageFormat;

import javax.swing.JPanel;

import org.apache.logging.log4j.LogManager;

public final class FormattedPanel extends JPanel {
    private static Class loadedClass;
    private static MessageFormat messageFormat;

    /**
     * Turns ClassNotFoundException into a NoClassDefFoundError carrying the original cause, so a
     * failed lookup aborts class initialization.
     */
    private static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    static {
        LogManager.getLogger(loadedClass == null ? (loadedClass = loadClass(StringTable4.constants[916])) : loadedClass);
        messageFormat = new MessageFormat(StringTable4.constants[917]);
    }
}
