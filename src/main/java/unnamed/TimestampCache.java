/*
 * Declares three private fields, one of them a static map from strings to longs, and no methods.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class TimestampCache {
    private WorldSaveFolder cacheLock;
    private static Map<String, Long> timestamps;
    private Object listener;

    static {
        new HashMap<>();
    }
}
