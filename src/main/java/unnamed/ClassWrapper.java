/*
 * Wraps a named logging category whose messages go to Log4j under that name, with instances for a
 * class looked up through ClassRegistry by the class's fully qualified name. A static initializer
 * loads one class by name when this class is initialized.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;

public class ClassWrapper extends BaseHandle
{
    private FallingBlock loader;
    private SlottedTickingNode handler;
    private static String label;
    private BowChargeAction provider;
    private SkullRenderer listener;
    private static Class cachedClass;

    public ClassWrapper(String classNameIn)
    {
        super(classNameIn);
    }

    /**
     * Logs the message at info level under this category's name.
     */
    public final void info(Object message)
    {
        // A logger is fetched for the inherited name on every call, and the message is turned into
        // text first, so a null message logs as "null".
        LogManager.getLogger(this.name).info(String.valueOf(message));
    }

    public static ClassWrapper forClass(Class classIn)
    {
        return ClassRegistry.forName(classIn.getName());
    }

    static
    {
        (cachedClass == null ? (cachedClass = loadClass(ClientStrings.stringTable[447])) : cachedClass).getName();
    }

    private static Class loadClass(String nameIn)
    {
        try
       {
            return Class.forName(nameIn);
        }
       catch (ClassNotFoundException classnotfoundexception)
       {
            // The checked ClassNotFoundException is rethrown as an unchecked NoClassDefFoundError,
            // keeping the original as its cause, so the static initializer needs no try block.
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }
}
