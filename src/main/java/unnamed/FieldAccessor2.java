/*
 * Looks up a reflective Field once through a finder, caches it and makes it accessible. Every
 * constructor ends in the (finder, lazy) one. That constructor resolves the field at once unless
 * lazy is true.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldAccessor2 {
    public FieldAccessor2(LazyClassReference classHandle, Class clazz, int flag) {
        this(new FieldLookup2(classHandle, clazz, flag));
    }
    /**
     * The resolved flag is set before the finder runs, so a null result is cached too and the
     * finder is never asked again. setAccessible is called only on a non-null field.
     */
    public final Field getField() {
        if (this.resolved) {
            return this.field;
        } else {
            this.resolved = true;
            this.field = this.finder.getField();
            if (this.field != null) {
                this.field.setAccessible(true);
            }

            return this.field;
        }
    }

    public FieldAccessor2(LazyClassReference classHandle, String name, boolean flag) {
        this(new FieldLookup(classHandle, name), flag);
    }

    public FieldAccessor2(Field field) {
        this(new ReflectedFieldHolder(field));
    }
    public FieldAccessor2(LazyClassReference classHandle, String name) {
        this(new FieldLookup(classHandle, name));
    }
    private Object nameHolder;
    public final boolean hasField() {
        if (this.getField() != null) {
            return true;
        } else {
            return false;
        }
    }

    public FieldAccessor2(FieldAccessor finder) {
        this(finder, false);
    }

    /**
     * When lazy is false, calling getField here makes the lookup happen at construction, so a
     * missing field shows up as null immediately.
     */
    public FieldAccessor2(FieldAccessor finder, boolean lazy) {
        this.finder = null;
        this.resolved = false;
        this.field = null;
        this.finder = finder;
        if (!lazy) {
            this.getField();
        }

    }
    public FieldAccessor2(LazyClassReference classHandle, Class clazz) {
        this(classHandle, clazz, 0);
    }
    private SslConnection classHolder;
    private ChunkSourceBase memberHolder;
    private FieldAccessor finder;
    private boolean resolved;
    private Field field;
}
