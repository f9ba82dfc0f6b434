package unnamed;

public final class EntryHolder {
    private KeyType key;
    private ValueType value;

    /**
     * The arguments are taken value first, then key.
     */
    public EntryHolder(ValueType value, KeyType key) {
        this.value = value;
    }
}
