package unnamed;

public final class KeyValueHolder {
    private KeyTuple key;
    private Object value;

    /**
     * The arguments are taken value first, then key.
     */
    public KeyValueHolder(Object value, KeyTuple key) {
        this.value = value;
        this.key = key;
    }
}
