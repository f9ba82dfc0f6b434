package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator over nothing, shared wherever an empty iteration is needed.
 */
public final class IteratorHelper implements Iterator {

	@Override
	public final boolean hasNext() {
		return false;
	}

	@Override
	public final Object next() {
		throw new NoSuchElementException();
	}
}
