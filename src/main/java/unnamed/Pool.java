package unnamed;

import java.util.Arrays;

/**
 * A hash map from objects to objects kept in two open-addressed arrays with linear probing. The
 * table has capacity slots (a power of two, mask = capacity - 1); the null key's value is kept in
 * the extra slot at index capacity, with hasZeroKey telling whether it is present. A removed
 * slot is filled by moving later entries of its probe chain back, as TableIterator does.
 */
public class Pool {
    private static final float LOAD_FACTOR = 0.75F;
    public Object[] keys;
    public Object[] values;
    public int capacity;
    public int mask;
    public boolean hasZeroKey;
    public int size;
    private int maxFill;

    public Pool() {
        this.allocate(HashMath.capacityFor(16, LOAD_FACTOR));
    }

    private void allocate(int capacity) {
        this.capacity = capacity;
        this.mask = capacity - 1;
        this.maxFill = HashMath.threshold(capacity, LOAD_FACTOR);
        this.keys = new Object[capacity + 1];
        this.values = new Object[capacity + 1];
    }

    private int indexOf(Object key) {
        if (key == null) {
            return this.hasZeroKey ? this.capacity : -1;
        }
        int index = HashMath.spread(key.hashCode()) & this.mask;
        Object probe;
        while ((probe = this.keys[index]) != null) {
            if (probe.equals(key)) {
                return index;
            }
            index = index + 1 & this.mask;
        }
        return -1;
    }

    public Object get(Object key) {
        int index = this.indexOf(key);
        return index < 0 ? null : this.values[index];
    }

    public boolean containsKey(Object key) {
        return this.indexOf(key) >= 0;
    }

    public Object put(Object key, Object value) {
        int index = this.indexOf(key);
        if (index >= 0) {
            Object old = this.values[index];
            this.values[index] = value;
            return old;
        }
        if (key == null) {
            this.hasZeroKey = true;
            this.values[this.capacity] = value;
        } else {
            index = HashMath.spread(key.hashCode()) & this.mask;
            while (this.keys[index] != null) {
                index = index + 1 & this.mask;
            }
            this.keys[index] = key;
            this.values[index] = value;
        }
        if (this.size++ >= this.maxFill) {
            this.rehash(this.capacity * 2);
        }
        return null;
    }

    public Object remove(Object key) {
        int index = this.indexOf(key);
        if (index < 0) {
            return null;
        }
        return index == this.capacity ? release(this) : release(this, index);
    }

    public boolean containsValue(Object value) {
        if (this.hasZeroKey && (this.values[this.capacity] == null ? value == null : this.values[this.capacity].equals(value))) {
            return true;
        }
        for (int i = 0; i < this.capacity; ++i) {
            if (this.keys[i] != null && (this.values[i] == null ? value == null : this.values[i].equals(value))) {
                return true;
            }
        }
        return false;
    }

    public void clear() {
        if (this.size != 0) {
            this.size = 0;
            this.hasZeroKey = false;
            Arrays.fill(this.keys, null);
            Arrays.fill(this.values, null);
        }
    }

    public HashMapEntrySet entrySet() {
        return new HashMapEntrySet(this, (byte)0);
    }

    public MapValuesView valuesView() {
        return new MapValuesView(this);
    }

    /** Removes the null key's entry and gives its value. */
    public static Object release(Pool map) {
        Object old = map.values[map.capacity];
        map.hasZeroKey = false;
        map.values[map.capacity] = null;
        --map.size;
        return old;
    }

    /** Removes the entry in the given slot and gives its value. */
    public static Object release(Pool map, int index) {
        Object old = map.values[index];
        --map.size;
        Object[] keys = map.keys;
        int free = index;
        while (true) {
            int next = free + 1 & map.mask;
            Object key;
            while (true) {
                if ((key = keys[next]) == null) {
                    keys[free] = null;
                    map.values[free] = null;
                    return old;
                }
                int home = HashMath.spread(key.hashCode()) & map.mask;
                // The entry may move back into the free slot only if its home slot is not in the
                // cyclic range (free, next].
                if (free <= next ? free >= home || home > next : free >= home && home > next) {
                    break;
                }
                next = next + 1 & map.mask;
            }
            keys[free] = key;
            map.values[free] = map.values[next];
            free = next;
        }
    }

    private void rehash(int capacity) {
        Object[] oldKeys = this.keys;
        Object[] oldValues = this.values;
        int oldCapacity = this.capacity;
        this.allocate(capacity);
        for (int i = 0; i < oldCapacity; ++i) {
            if (oldKeys[i] != null) {
                int index = HashMath.spread(oldKeys[i].hashCode()) & this.mask;
                while (this.keys[index] != null) {
                    index = index + 1 & this.mask;
                }
                this.keys[index] = oldKeys[i];
                this.values[index] = oldValues[i];
            }
        }
        this.values[this.capacity] = oldValues[oldCapacity];
    }
}
