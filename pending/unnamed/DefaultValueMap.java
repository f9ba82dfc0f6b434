package unnamed;

public final class DefaultValueMap extends Chunk {

    @Override
    public final Object getByIndex(int index) {
        Object o;
        // A stored null is treated the same as a missing entry.
        if ((o = super.getByIndex(index)) == null) {
            return defaultValue;
        }

        return o;
    }

    @Override
    public final Object getByName(String name) {
        Object o;
        if ((o = super.getByName(name)) == null) {
            return defaultValue;
        }

        return o;
    }

    @Override
    public final Object convert(Object value) {
        return getByName((String) value);
    }

    @Override
    public final void put(int index, String name, Object value) {
        // Until a put uses the default key, misses return null; key must be non-null.
        if (key.equals(name)) {
            defaultValue = value;
        }

        super.put(index, name, value);
    }

    private SaveAllCommand defaults;
    private String key;
    private Object defaultValue;

    public DefaultValueMap(String defaultKey) {
        key = defaultKey;
    }
}
