/*
 * Registry whose lookups fall back to a single default value. When a lookup by index or by name
 * finds null in the superclass, it returns the value most recently registered under the key given
 * to the constructor.
 */
package unnamed;

public final class DefaultValueMap extends BlockRegistryType {

    @Override
    public final Object get(int index) {
        Object o;
        if ((o = super.get(index)) == null) {
            return defaultValue;
        }

        return o;
    }

    @Override
    public final Object get(String name) {
        Object o;
        if ((o = super.get(name)) == null) {
            return defaultValue;
        }

        return o;
    }

    @Override
    public final Object convert(Object value) {
        // The cast means a non-String argument throws ClassCastException; the name lookup, default
        // fallback included, then applies.
        return get((String) value);
    }

    @Override
    public final void register(int index, String name, Object value) {
        // Until a register uses the default key, misses return null; key must be non-null.
        if (key.equals(name)) {
            // Each later registration under the same key replaces the default.
            defaultValue = value;
        }

        super.register(index, name, value);
    }

    private SaveAllCommand defaults;
    private String key;
    private Object defaultValue;

    public DefaultValueMap(String defaultKey) {
        key = defaultKey;
    }
}
