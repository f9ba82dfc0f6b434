package unnamed;

public final class KeyValueHolder {
    private KeyType key;
    private ValueType value;

    /**
     * The arguments are taken value first, then key.
     */
    public KeyValueHolder(ValueType value, KeyType key) {
        this.value = value;
    }
}
