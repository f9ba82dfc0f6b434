/*
 * Loads a class named by a string-table entry, caches it in targetClass, and passes it to
 * ClassWrapper.forClass when this class initializes. Any loading failure surfaces unchecked.
 */
package unnamed;

public final class ClassHolder3
{
    private static ClassWrapper handle;
    private ResourceURLConnection resourceConnection;
    private TileGrid tileGrid;
    private static Class targetClass;
    private PredicateAdapter predicate;

    private static Class loadClass(String className)
    {
        try
        {
            try
            {
                return Class.forName(className);
            }
            catch (ClassNotFoundException e)
            {
                // A missing class becomes a NoClassDefFoundError with the original exception as
                // its cause. initCause returns a plain Throwable, which the outer catch rethrows.
                throw new NoClassDefFoundError().initCause(e);
            }
        }
        catch (Throwable thrown)
        {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is thrown as it is. The
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    static
    {
        // The result of forClass is discarded.
        ClassWrapper.forClass(targetClass == null ? (targetClass = loadClass(LiteralStrings.strings[3])) : targetClass);
    }
}
