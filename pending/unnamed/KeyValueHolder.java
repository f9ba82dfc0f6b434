package unnamed;

public final class KeyValueHolder {
    private KeyType key;
    private Object value;

    /**
     * The arguments are taken value first, then key.
     */
    public KeyValueHolder(Object value, KeyType key) {
        this.value = value;
    }
}
