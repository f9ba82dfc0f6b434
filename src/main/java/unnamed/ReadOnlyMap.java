/*
 * Wraps a Map given to the constructor and passes each read call straight to it. Each method that
 * would change the map throws UnsupportedOperationException. The values, keySet and entrySet views
 * are wrapped in Collections' unmodifiable views, so they cannot change the map either. The
 * wrapped map is held by reference, so changes made to it directly show through this wrapper.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class ReadOnlyMap implements Map {

    public final int size() {
        return delegate.size();
    }

    public final boolean containsKey(Object obj) {
        return delegate.containsKey(obj);
    }

    public final Collection values() {
        return Collections.unmodifiableCollection(delegate.values());
    }

    public final Set entrySet() {
        // The entry set comes from unmodifiableMap, so its entries also reject setValue. Wrapping
        // the raw entry set with unmodifiableSet would still let setValue write into the map.
        return Collections.unmodifiableMap(delegate).entrySet();
    }

    public final boolean isEmpty() {
        return delegate.isEmpty();
    }

    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public final Set keySet() {
        return Collections.unmodifiableSet(delegate.keySet());
    }

    public final boolean containsValue(Object obj) {
        return delegate.containsValue(obj);
    }

    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    public final Object put(Object obj, Object obj1) {
        throw new UnsupportedOperationException();
    }

    public final Object get(Object obj) {
        return delegate.get(obj);
    }

    public final Object remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    /**
     * Only the reference is stored, and a null map makes every forwarding method throw
     * NullPointerException.
     */
    public ReadOnlyMap(Map map) {
        delegate = map;
    }

    private ToggleOptionsScreen sourceCache;
    private Map delegate;
}
