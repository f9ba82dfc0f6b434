package unnamed;

import java.util.Map;

// Map entry view onto one slot of a Pool's key and value arrays.
 public final class TableEntry implements EntryAccess, Map.Entry {

    /**
     * Reads and writes go straight to this pool's arrays, so the entry always shows the slot's
     * current contents.
     */
    private Pool table;
    private FormattedMessageException2 keys;
    /**
     * Public and mutable: changing it points this entry at another slot.
     */
    public int index;
    private Object cache;

    // Returns the value of this Entry object.
    @Override
    public final Object getValue() {
        return table.values[index];
    }

    // Compares the specified object with this entry for equality.
    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        // Null-safe on both sides, and any Map.Entry with equal key and value matches, whatever
        // its class.
        if ((table.keys[index] == null ? entry.getKey() == null : table.keys[index].equals(entry.getKey())) && (table.values[index] == null ? entry.getValue() == null : table.values[index].equals(entry.getValue()))) {
            return true;
        }
        return false;
    }

    // Returns a printable representation of this Entry.
    @Override
    public final String toString() {
        return table.keys[index] + StringTable5.strings[41] + table.values[index];
    }

    // Replaces the value corresponding to this entry with the specified value.
    @Override
    public final Object setValue(Object o) {
        Object o1 = table.values[index];
        // Writes through to the pool and leaves the key slot untouched.
        table.values[index] = o;
        return o1;
    }

    // Returns the key corresponding to this entry.
    @Override
    public final Object getKey() {
        return table.keys[index];
    }

    public TableEntry(Pool table, int index) {
        this.table = table;
        this.index = index;
    }

    // Returns the hash code value for this Entry.
    @Override
    public final int hashCode() {
        // Key hash XOR value hash with null counted as 0, so entries that are equal also hash
        // alike.
        return (table.keys[index] == null ? 0 : table.keys[index].hashCode()) ^ (table.values[index] == null ? 0 : table.values[index].hashCode());
    }
}
