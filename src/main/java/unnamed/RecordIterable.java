/*
 * Makes an ItemCursor source usable in for-each loops by sending iterator() to openIterator().
 */
package unnamed;

import java.util.Iterator;

public interface RecordIterable extends Iterable {
	@Override
	default Iterator iterator() {
		return this.openIterator();
	}

	ItemCursor openIterator();
}
