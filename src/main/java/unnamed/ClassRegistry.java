package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one logging category per name, making it on first use.
 */
public final class ClassRegistry
{
    private static final Map<String, ClassWrapper> wrappers = new HashMap<String, ClassWrapper>();

    public static synchronized ClassWrapper forName(String name)
    {
        ClassWrapper wrapper = wrappers.get(name);
        if (wrapper == null)
        {
            wrapper = new ClassWrapper(name);
            wrappers.put(name, wrapper);
        }
        return wrapper;
    }
}
