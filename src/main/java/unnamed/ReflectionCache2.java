/*
 * Loads one class by name during static setup and keeps it in primaryClass and classTable.
 * loadClass turns ClassNotFoundException into NoClassDefFoundError with the cause kept, and passes
 * every throwable on unchecked.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Properties;

public final class ReflectionCache2
{

    private static Class loadClass(String name)
    {
        try
        {
            try
            {
                return Class.forName(name);
            }
            catch(ClassNotFoundException e)
            {
                // initCause keeps the original exception, so the stack trace shows why the class
                // was missing.
                throw new NoClassDefFoundError().initCause(e);
            }
        }
        catch(Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        throw (T) t;
    }

    private static Class secondaryClass;
    private static Class tertiaryClass;
    private static Class quaternaryClass;
    private static Class classTable[] = { ReflectionCache2.primaryClass != null ? ReflectionCache2.primaryClass : (ReflectionCache2.primaryClass = loadClass(LiteralStrings.strings[359])) };
    /**
     * primaryClass has no initializer, so the value stored by classTable's initializer just above
     * is kept.
     */
    private static Class primaryClass;
    private Hashtable cache;
    private Properties properties;
    private Object lookupHelper;
    private Object helper;
}
