/*
 * Resolves a class by name during static initialization, caching it in targetClass. The first use
 * of this type therefore triggers the lookup, and a missing class makes initialization fail. The
 * lookup turns ClassNotFoundException into a NoClassDefFoundError that keeps the original as its
 * cause.
 */
package unnamed;

public abstract class ReflectiveLoader
{
    private static Class targetClass;
    private EmptyListIterator handler;
    private AppController context;
    private static LevelThreshold timer;
    private static String label;

    static
    {
        new LevelThreshold(5000, StringConstants.stringTable[277], 7);
        if(targetClass == null)
        {
            targetClass = loadClassByName(ClientStringTable.strings[280]);
        }
        targetClass.getName();
    }

    private static Class loadClassByName(String name)
    {
        try
        {
            try
            {
                return Class.forName(name);
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                // initCause returns a Throwable, so the result is rethrown through the outer catch
                // rather than thrown as its declared type.
                throw new NoClassDefFoundError().initCause(classnotfoundexception);
            }
        }
        catch(Throwable t)
        {
            // The outer catch also receives the NoClassDefFoundError from above. sneakyThrow
            // rethrows it, or anything else forName throws, unchanged without a throws clause.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }
}
