/*
 * Describes the generic type List<DataEntry> at runtime, with no owner type, for code that takes a
 * reflective Type.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public final class ListTypeToken implements ParameterizedType {
    @Override
    public final Type[] getActualTypeArguments() {
        return new Type[]{DataEntry.class};
    }

    @Override
    public final Type getOwnerType() {
        return null;
    }

    @Override
    public final Type getRawType() {
        return List.class;
    }
}
