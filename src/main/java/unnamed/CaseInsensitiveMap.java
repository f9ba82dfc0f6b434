/*
 * Map that lowercases keys on put, get, containsKey and remove, keeping entries in an
 * insertion-ordered LinkedHashMap. Lookups call key.toString(), so a null key throws, and put and
 * putAll cast keys to String. keySet, entrySet and values return the backing map's own views,
 * whose keys are lowercase.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CaseInsensitiveMap implements Map {
    private CaseInsensitiveMap keyFilter;
    private VertexQuad keyListener;
    private FieldSetter valueListener;
    private Object valueFilter;
    private Map store = new LinkedHashMap();

    @Override
    public final boolean containsKey(Object key) {
        // "Name" and "NAME" both look up "name".
        return this.store.containsKey(key.toString().toLowerCase());
    }

    @Override
    public final Collection values() {
        return this.store.values();
    }

    @Override
    public final int size() {
        return this.store.size();
    }

    @Override
    public final Object remove(Object key) {
        return this.store.remove(key.toString().toLowerCase());
    }

    @Override
    public final Set entrySet() {
        return this.store.entrySet();
    }

    @Override
    public final boolean containsValue(Object value) {
        return this.store.containsValue(value);
    }

    private Object putLowercase(String key, Object value) {
        // Returns the previous value under the lowercased key, so putting "Key" after "key"
        // replaces that entry.
        return this.store.put(key.toLowerCase(), value);
    }

    @Override
    public final void clear() {
        this.store.clear();
    }

    @Override
    public final Object get(Object key) {
        return this.store.get(key.toString().toLowerCase());
    }

    @Override
    public final Object put(Object key, Object value) {
        // A non-String key throws ClassCastException.
        return this.putLowercase((String)key, value);
    }

    @Override
    public final void putAll(Map map) {
        // Source keys that differ only in case collapse to one entry, and the last one iterated
        // wins.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            this.putLowercase((String)entry.getKey(), entry.getValue());
        }

    }

    @Override
    public final boolean isEmpty() {
        return this.store.isEmpty();
    }

    @Override
    public final Set keySet() {
        return this.store.keySet();
    }
}
