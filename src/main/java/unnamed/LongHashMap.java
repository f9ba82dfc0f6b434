package unnamed;


/**
 * Maps primitive long keys to values using chained buckets. The table length is always a power of
 * two: it starts at 1024 and only ever doubles.
 */
public final class LongHashMap {
    private Holder  holder;
    private transient HashEntry[] table = new HashEntry[1024];
    private transient volatile int modCount;
    public transient int entryCount;
    /**
     * 0.75 * 1024 = 768 entries before the first resize.
     */
    private int   threshold = (int) (0.75f * table.length);
    private float loadFactor;
    private MapKeySet views;
    
    /**
     * Associates <code>key</code> with <code>value</code> in this map. If <code>key</code> already
     * exists in this map, <code>value</code> replaces the old value.
     * 
     * @param key
     *            the key
     * @param value
     *            the value
     */
    public final void put(final long key, final Object value) {
        final LongHashMap map = this;
        long hashCode;
        final long searchKey = key;
        // Folds the high bits into the low bits before masking. Example: key 1L << 27 gives
        // 134217729, and & 1023 gives bucket 1.
        int index = (int) (searchKey ^ searchKey >>> 27);
        final int hashCode2 = (int) (searchKey ^ searchKey >>> 27);
        final int length = map.table.length;
        hashCode = hashCode2;
        index &= length - 1;
        // An existing key keeps its entry, so neither modCount nor entryCount changes.
        for (HashEntry entry = map.table[index]; entry != null; entry = entry.next) {
            if (entry.key == searchKey) {
                entry.value = value;
                return;
            }
        }
        ++map.modCount;
        map.addEntry((int) hashCode, searchKey, value, index);
    }
    
    private HashEntry removeEntry(final long key) {
        final LongHashMap map = this;
        long hashCode;
        final long searchKey = key;
        int index = (int) (searchKey ^ searchKey >>> 27);
        final int hashCode2 = (int) (searchKey ^ searchKey >>> 27);
        final int length = map.table.length;
        hashCode = hashCode2;
        index &= length - 1;
        HashEntry entry = map.table[index];
        HashEntry last = entry;
        HashEntry next;
        for (; entry != null; entry = next) {
            next = entry.next;
            if (entry.key == searchKey) {
                ++map.modCount;
                --map.entryCount;
                // last starts at the bucket head, so a match on the head unlinks it from the table
                // slot.
                if (last == entry) {
                    map.table[index] = next;
                } else {
                    last.next = next;
                }
                return entry;
            }
            last = entry;
        }
        // entry is null here because the key was not found.
        return entry;
    }
    
    /**
     * Returns the value for the specified key if present. Returns <code>null</code>
     * if the key is not present.
     * 
     * @param key
     *            the key
     * @return the corresponding value
     */
    public final Object get(final long key) {
        final LongHashMap map = this;
        long hashCode;
        final long cur = key;
        int index = (int) (cur ^ cur >>> 27);
        final int hashCode2 = (int) (cur ^ cur >>> 27);
        final HashEntry[] table = map.table;
        final int length = table.length;
        hashCode = hashCode2;
        index &= length - 1;
        HashEntry entry = table[index];
        for (; entry != null; entry = entry.next) {
            if (entry.key == cur) {
                return entry.value;
            }
        }
        // A key mapped to null also returns null; containsKey tells the two cases apart.
        return null;
    }
    
    /**
     * Removes the entry for the specified key if present and returns its value.
     * Returns <code>null</code> if there is no entry for the key.
     *
     * @param key the key
     * @return the removed value
     */
    public final Object remove(final long key) {
        final LongHashMap map = this;
        HashEntry entry;
        // The entry is unlinked before its value is read.
        if ((entry = map.removeEntry(key)) == null) {
            return null;
        }
        return entry.value;
    }
    
    // Moves all entries into a new table of the given capacity.
    private void resize(final int newCapacity) {
        final LongHashMap map = this;
        final HashEntry[] oldTable = map.table;
        int oldCapacity;
        // At 2^30 slots the table stops growing, and the maximum threshold prevents further resize
        // calls.
        if ((oldCapacity = oldTable.length) == 1073741824) {
            map.threshold = Integer.MAX_VALUE;
            return;
        }
        final HashEntry[] newTable = new HashEntry[newCapacity];
        final HashEntry[] table = newTable;
        final HashEntry[] oldTable2 = map.table;
        final int newlength = table.length;
        int j = 0;
        while (j < oldTable2.length) {
            HashEntry entry;
            if ((entry = oldTable2[j]) != null) {
                HashEntry next;
                oldTable2[j] = null;
                do {
                    int index;
                    next = entry.next;
                    final int hashCode = entry.hash;
                    // The stored hash is masked with the new length. Entries are pushed at the
                    // bucket head, so chain order reverses.
                    index = hashCode & newlength - 1;
                    entry.next = table[index];
                    table[index] = entry;
                    entry = next;
                } while (next != null);
            }
            ++j;
        }
        map.table = newTable;
        // For example, 2048 slots give a threshold of 1536.
        map.threshold = (int) (newCapacity * 0.75f);
    }
    
    public final boolean containsKey(final long key) {
        long hash;
        final long searchKey = hash = key;
        final LongHashMap map = this;
        int index = (int) (searchKey ^ searchKey >>> 27);
        final int hashCode2 = (int) (searchKey ^ searchKey >>> 27);
        final int length = map.table.length;
        hash = hashCode2;
        index &= length - 1;
        HashEntry entry;
        for (entry = map.table[index]; entry != null; entry = entry.next) {
            if (entry.key == searchKey) {
                return (entry != null);
            }
        }
        entry = null;
        return entry != null;
    }
    
    /**
     * Creates a new entry and inserts it into a bucket in the underlying array
     *
     * @param hashCode The hashcode
     * @param index The bucket
     * @param value The value
     * @param key The key
     */
    private void addEntry(final int hashCode, final long key, final Object value, final int index) {
        final LongHashMap map = this;
        final HashEntry oldEntry = map.table[index];
        // The new entry goes at the head of its bucket chain.
        map.table[index] = new HashEntry(hashCode, key, value, oldEntry);
        // The check uses the count before this insert: with threshold 768, the 769th entry doubles
        // the table.
        if (map.entryCount++ >= map.threshold) {
            map.resize(2 * map.table.length);
        }
    }
}
