/*
 * Returns the File held by an AbstractResourcePack. It reads the field directly at first, and
 * after the first IllegalAccessError it switches to a reflective accessor built from a name in the
 * string table.
 */
package unnamed;

import java.io.File;

public final class FileAccess {
    private static boolean useDirectAccess;
    private static FieldAccessor2 fallbackAccessor;
    private static LazyClassReference lookupClass;

    static {
        lookupClass = new LazyClassReference(AbstractResourcePack.class);
        fallbackAccessor = new FieldAccessor2(lookupClass, StringTable.strings[755]);
        useDirectAccess = true;
    }

    public static File getFile(AbstractResourcePack resourcePack) {
        if (useDirectAccess) {
            try {
                return resourcePack.packFile;
            } catch (IllegalAccessError e) {
                // The flag is static, so after one failure every later call goes straight to
                // reflection.
                useDirectAccess = false;
                // If the reflective accessor reports no field, the original error is rethrown.
                if (!fallbackAccessor.hasField()) {
                    throw e;
                }
            }
        }
        return (File) ReflectionUtil.getField(resourcePack, fallbackAccessor);
    }
}
