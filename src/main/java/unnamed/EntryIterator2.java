/*
 * Read-only iterator that passes hasNext and next straight to a wrapped Iterator and refuses
 * removal.
 */
package unnamed;

import java.util.Iterator;

public final class EntryIterator2 extends ReadOnlyIterator {
	private Iterator iterator;

    @Override
	public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
	public final Object next() {
        return iterator.next();
    }

    @Override
	public final void remove() {
        // Removal is always rejected, so callers cannot change the underlying collection through
        // this iterator.
        throw new UnsupportedOperationException();
    }

    private CowModel model;
}
