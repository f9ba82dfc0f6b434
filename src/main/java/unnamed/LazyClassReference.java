/*
 * Resolves a class by name with Class.forName the first time it is needed and caches the result,
 * including a failed lookup as null. The Class constructor starts out already resolved. The String
 * constructors resolve at once unless the flag is true, in which case isLoaded or resolveClass
 * triggers the lookup.
 */
package unnamed;

public class LazyClassReference {
    private ControlPanel2 fieldOwner;
    private ShortTag methodOwner;
    private String className = null;
    private Class loadedClass;
    private boolean resolved = false;

    public final boolean isLoaded() {
        if (resolveClass() != null) {
            return true;
        } else
            return false;
    }

    public LazyClassReference(Class clazz) {
        this.loadedClass = null;
        this.loadedClass = clazz;
        this.className = clazz.getName();
        this.resolved = true;
    }

    public LazyClassReference(String s, boolean flag) {
        this.loadedClass = null;
        this.className = s;
        // A true flag defers the lookup until resolveClass or isLoaded is first called.
        if (!flag) {
            resolveClass();
        }
    }

    public LazyClassReference(String s) {
        this(s, false);
    }

    public final Class resolveClass() {
        if (this.resolved) {
            return this.loadedClass;
        } else {
            // The flag is set before the lookup, so a class that is not found is looked up and
            // logged only once, and later calls return the cached null.
            this.resolved = true;

            try {
                this.loadedClass = Class.forName(className);
            } catch (final ClassNotFoundException e) {
                Config.logClassNotFound(StringTable5.strings[875] + className);
            } catch (final Throwable e) {
                e.printStackTrace();
            }

            return this.loadedClass;
        }
    }
}
