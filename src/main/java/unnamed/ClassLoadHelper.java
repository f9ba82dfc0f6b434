/*
 * Resolves the class named by a string-table entry once, in the static initializer, and stops this
 * class from initializing if that class cannot be found.
 */
package unnamed;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Locale;

public final class ClassLoadHelper extends ReflectiveLoader {

    private static NumberFormat numberFormat;
    private HashMapEntrySet calendarSource;
    private ClusterFeature resourceSource;
    private static Class loadedClass;
    private LightLookup displayMode;
    private SolidBlockVariant languageSource;
    private static Locale defaultLocale;
    private static Locale fallbackLocale;
    private ExperienceBottleEntity dataSource;
    private static String className;
    private static DateFormat dateFormat;
    private ResourcePair itemSource;

    static {
        if (loadedClass == null) {
            loadedClass = loadClassByName(LiteralStrings.strings[400]);
        }
        loadedClass.getName();
    }

    /**
     * Wraps the checked ClassNotFoundException in a NoClassDefFoundError that keeps it as the
     * cause, so the static initializer can call this without a throws clause. An Error thrown from
     * a static initializer propagates as it is.
     */
    private static Class loadClassByName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
