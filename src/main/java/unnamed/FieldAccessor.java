package unnamed;

import java.lang.reflect.Field;

/**
 * Finds a field by reflection; getField gives null when it can't be found.
 */
public interface FieldAccessor {
    Field getField();
}
