/*
 * Presents a Pool's keys as a set. Membership, size and clearing go straight to the map, and
 * iteration walks the keys through StoreEntryIterator.
 */
package unnamed;

import java.util.Iterator;

final public class KeyedSetView extends AbstractObjectSet {

	private Pool map;

	@Override
	public final boolean removeKey(final Object obj) {
		// Removal is detected by comparing the map's size before and after the call, because the
		// result of remove is not used.
		int sz = this.map.size;
		this.map.remove(obj);
		if (this.map.size != sz) {
			return true;
		} else {
			return false;
		}
	}

	public final boolean contains(final Object obj) {
		return this.map.containsKey(obj);
	}

	public final Iterator iterator() {
		return this.openIterator();
	}

	public final void clear() {
		this.map.clear();
	}

	@Override
	public final ItemCursor openIterator() {
		return new StoreEntryIterator(map);
	}

	public final int size() {
		return this.map.size;
	}

	private KeyedSetView(final Pool map) {
		this.map = map;
	}

	/**
	 * The byte argument is ignored.
	 */
	public KeyedSetView(final Pool obMap, final byte b) {
		this(obMap);
	}

}
