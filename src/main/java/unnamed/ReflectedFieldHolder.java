/*
 * Holds a reflected Field given to the constructor and returns that same reference from getField
 * to FieldAccessor callers.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ReflectedFieldHolder implements FieldAccessor
{
    private Field field;
    private RegionCache owner;
    private VersionNumber key;
    private GlInfo cache;
    
    public ReflectedFieldHolder(final Field field) {
        this.field = field;
    }
    
    @Override
    public final Field getField() {
        return this.field;
    }
}
