package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * A registry from keys to values. lookup gives null for a key that was never registered;
 * FallbackTileType gives its fallback instead.
 */
public class TileType {
    private Map entries = Maps.newHashMap();

    public Object lookup(Object key) {
        return this.entries.get(key);
    }

    public void register(Object key, Object value) {
        this.entries.put(key, value);
    }
}
