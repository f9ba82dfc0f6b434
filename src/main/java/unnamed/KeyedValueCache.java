/*
 * Keeps one static map from string keys to numbers, with helpers that write several values at once
 * under keys built from a base key. Each composite key is the base, a fixed separator and a
 * suffix. Each suffix has its own map that remembers the built key for each base, so repeated
 * writes reuse it instead of concatenating again. Reads go through getNumber, and clear empties
 * only the values, not the key caches.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class KeyedValueCache {

    private static Map<String, Number> values;
    private ControlPanel2 provider;
    private TimedAnimation context;
    private TaskHub lookup;
    private static Map<String, String> xKeys;
    private static Map<String, String> zKeys;
    private static Map<String, String> yKeys;
    private static Map<String, String> leftKeys;
    private static Map<String, String> topKeys;
    private static Map<String, String> rightKeys;

    public static Number getNumber(String marker) {
        // Returns whichever Integer or Float was last stored under the key, or null when nothing
        // was.
        return values.get(marker);
    }

    public static void putInt(String marker, int valueAsInt) {
        values.put(marker, valueAsInt);
    }

    /**
     * The cache is keyed by the base alone, so each map is only ever paired with one suffix. For
     * example, keyFor("a", s, xKeys) builds and stores the key once, and later calls return that
     * same key.
     */
    private static String keyFor(String base, String suffix, Map<String, String> cache) {
        String key;
        if ((key = cache.get(base)) != null) {
            return key;
        }
        key = base + StringTable2.strings[203] + suffix;
        cache.put(base, key);
        return key;
    }

    public static void putCoords(String baseKey, float val1, float val2, float val3) {
        KeyedValueCache.putFloat(KeyedValueCache.keyFor(baseKey, StringTable2.strings[197],
                              KeyedValueCache.xKeys), val1);
        KeyedValueCache.putFloat(KeyedValueCache.keyFor(baseKey, StringTable2.strings[198],
                              KeyedValueCache.zKeys), val2);
        KeyedValueCache.putFloat(KeyedValueCache.keyFor(baseKey, StringTable2.strings[199],
                              KeyedValueCache.yKeys), val3);
    }

    public static void putFloat(String key, float valueAsFloat) {
        values.put(key, valueAsFloat);
    }

    public static void clear() {
        values.clear();
    }

    /**
     * Uses the same suffixes and key caches as the first two values of putCoords, so putInt2 and
     * putCoords with one base key overwrite each other's first two entries.
     */
    public static void putInt2(String key, int valA, int valB) {
        KeyedValueCache.putInt(KeyedValueCache.keyFor(key, StringTable2.strings[197], KeyedValueCache.xKeys),
                        valA);
        KeyedValueCache.putInt(KeyedValueCache.keyFor(key, StringTable2.strings[198], KeyedValueCache.zKeys),
                        valB);
    }

    public static void putBox(String key, float valLeft, float valTop, float valRight) {
        KeyedValueCache.putFloat(KeyedValueCache.keyFor(key, StringTable2.strings[200],
                              KeyedValueCache.leftKeys), valLeft);
        KeyedValueCache.putFloat(KeyedValueCache.keyFor(key, StringTable2.strings[201],
                              KeyedValueCache.topKeys), valTop);
        KeyedValueCache.putFloat(KeyedValueCache.keyFor(key, StringTable2.strings[202],
                              KeyedValueCache.rightKeys), valRight);
    }

    static {
        values =
                new HashMap<String, Number>();
        xKeys = new HashMap<String, String>();
        zKeys = new HashMap<String, String>();
        yKeys = new HashMap<String, String>();
        leftKeys = new HashMap<String, String>();
        topKeys = new HashMap<String, String>();
        rightKeys = new HashMap<String, String>();
    }
}
