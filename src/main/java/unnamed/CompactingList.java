/*
 * Wraps an ArrayList that may hold null slots and keeps a running count of its non-null entries as
 * items are added, replaced, removed or cleared. compact uses that count to squeeze nulls out, but
 * only once the list has grown past the compact threshold and the share of non-null entries has
 * fallen to the load factor or below. Access goes through get, set, removeAt and add so that the
 * count stays in step with the backing list.
 */
package unnamed;

import com.jagrosh.discordipc.IPCClient;

import java.util.ArrayList;

public final class CompactingList
{
    private SaveFileFilter filter;
    /**
     * Public backing list; changing it directly bypasses the non-null count.
     */
    public ArrayList items;
    private float loadFactor;
    /**
     * Number of non-null entries, kept up to date by add, set, removeAt and clear.
     */
    private int count;
    private DisplayState displayState;
    private IPCClient.Event event;
    private ErrorCodeException error;
    /**
     * Set from the initial capacity, so compact does nothing until the list holds more entries
     * than that.
     */
    private int compactThreshold;
    
    public CompactingList() {
        // Defaults to a threshold of 10 and a load factor of 0.75.
        this(10, 0.75f);
    }
    
    public final Object get(final int index) {
        return this.items.get(index);
    }
    
    public CompactingList(final int initialCapacity) {
        this(initialCapacity, 0.75f);
    }
    
    public final Object removeAt(final int i) {
        final Object o;
        // ArrayList.remove(int) removes by index, and the count drops only when the removed slot
        // held a non-null value.
        if ((o = this.items.remove(i)) != null) {
            --this.count;
        }
        return o;
    }
    
    public final boolean add(final Object value) {
        if (value != null) {
            ++this.count;
        }
        return this.items.add(value);
    }
    
    public CompactingList(final int initialCapacity, final float loadFactor) {
        this.items = null;
        this.compactThreshold = 0;
        this.loadFactor = 1.0f;
        this.count = 0;
        this.items = new ArrayList(initialCapacity);
        this.compactThreshold = initialCapacity;
        this.loadFactor = loadFactor;
    }
    
    public final Object set(final int index, final Object value) {
        final Object previous = this.items.set(index, value);
        // Adjusts the count only when the slot changes between null and non-null, e.g. null to "a"
        // adds one, "a" to null subtracts one, and "a" to "b" leaves it unchanged.
        if (value != previous) {
            if (previous == null) {
                ++this.count;
            }
            if (value == null) {
                --this.count;
            }
        }
        return previous;
    }
    
    public final void compact() {
        if (this.count <= 0 && this.items.size() <= 0) {
            this.clear();
            return;
        }
        // squeeze out null entries once the list is large and sparse enough
        if (this.items.size() > this.compactThreshold) {
            final float n;
            // Example with the defaults: 12 entries, 6 of them non-null, gives 0.5, which is at or
            // below 0.75, so the list shrinks to its 6 non-null entries in their original order.
            if ((n = this.count / (float)this.items.size()) <= this.loadFactor) {
                int k = 0;
                for (int i = 0; i < this.items.size(); ++i) {
                    final Object o;
                    if ((o = this.items.get(i)) != null) {
                        if (i != k) {
                            this.items.set(k, o);
                        }
                        ++k;
                    }
                }
                // Trims from the end down to k, the number of non-null entries that were moved to
                // the front.
                for (int j = this.items.size() - 1; j >= k; --j) {
                    this.items.remove(j);
                }
            }
        }
    }
    
    public final boolean contains(final Object value) {
        return this.items.contains(value);
    }
    
    public final void clear() {
        this.items.clear();
        this.count = 0;
    }
    
    public final int size() {
        return this.items.size();
    }
}
