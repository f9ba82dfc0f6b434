/*
 * Walks a Pool's open-addressed key table and returns slot indices. It first returns the extra
 * slot at index capacity if hasZeroKey was set at creation, then ordinary slots from capacity - 1
 * down to 0. Last come keys that removals moved into slots already visited; these are kept in the
 * overflow list and looked up again. The remaining counter, copied from the pool's size at
 * creation, ends the iteration, and remove deletes the entry of the slot returned last.
 */
package unnamed;

import java.util.NoSuchElementException;

public class TableIterator {
	private TableIterator(Pool map) {
		owner = map;
		nextSlot = map.capacity;
		currentSlot = -1;
		remaining = map.size;
		zeroFlags = map.hasZeroKey;
	}

	/**
	 * currentSlot goes back to -1 after each removal, so calling remove twice without an advance
	 * in between throws IllegalStateException.
	 */
	public void remove() {
		if (currentSlot == -1)
			throw new IllegalStateException();
		if (currentSlot == owner.capacity) {
			owner.hasZeroKey = false;
			owner.keys[owner.capacity] = null;
			owner.values[owner.capacity] = null;
		} else if (nextSlot < 0) { // element was taken from the overflow list
			owner.remove(overflow.set(-nextSlot - 1, null));
			currentSlot = -1;
			return;
		} else
			shiftDelete(currentSlot);
		owner.size--;
		currentSlot = -1;
	}

	public boolean hasNext() {
		return remaining != 0;
	}

	public TableIterator(Pool map, byte marker) {
		this(map);
	}

	// Backward-shift deletion: later entries of the probe chain move into the freed slot.
	// Entries that wrap around behind the iteration point are kept in overflow so they are still returned.
	private void shiftDelete(int deletedSlot) {
		Object[] keys = owner.keys;
		int nextSlot, si = deletedSlot;
		shifting: while (true) {
			nextSlot = si + 1 & owner.mask;
			Object k;
			do {
				if ((k = keys[nextSlot]) == null)
					break shifting;
				int home = HashMath.spread(k.hashCode()) & owner.mask;
				// The entry stays put when its home slot lies cyclically after si and up to
				// nextSlot. With mask 7, si 6, nextSlot 0 and home 5, the wrapped test holds and
				// the entry moves back into slot 6.
				if (si <= nextSlot ? si >= home || home > nextSlot
						: si >= home && home > nextSlot)
					break;
				nextSlot = nextSlot + 1 & owner.mask;
			} while (true);
			if (nextSlot < si) {
				if (overflow == null)
					overflow = new ObjectArrayList(2);
				overflow.add(keys[nextSlot]);
			}
			keys[si] = k;
			owner.values[si] = owner.values[nextSlot];
			si = nextSlot;
		}
		keys[si] = null;
		owner.values[si] = null;
	}

	public final int advance() {
		if (!hasNext())
			throw new NoSuchElementException();
		remaining--;
		if (zeroFlags) {
			zeroFlags = false;
			currentSlot = owner.capacity;
			return currentSlot;
		}
		Object[] keys = owner.keys;
		do {
			nextSlot--;
			if (nextSlot < 0)
				break;
			if (keys[nextSlot] != null) {
				currentSlot = nextSlot;
				return currentSlot;
			}
		} while (true);
		// table exhausted: return the slot of the next key remembered in overflow
		currentSlot = Integer.MIN_VALUE;
		Object o = overflow.get(-nextSlot - 1);
		int o_index;
		for (o_index = HashMath.spread(o.hashCode()) & owner.mask; !o.equals(keys[o_index]); o_index = (o_index + 1) & owner.mask)
			;
		return o_index;
	}

	private Pool owner;
	private int nextSlot;
	private DefaultTextComponent textComponent;
	private int remaining;
	private boolean zeroFlags;
	private int currentSlot;
	private Object fluidPlacer;
	private ObjectArrayList overflow;
	private ConnectionState connectionState;
	private ChunkRegionStart regionStart;

}
