package unnamed;

/**
 * Base of the project's list iterators. A list iterator that can't change its list need not
 * write set, add and remove: here they throw UnsupportedOperationException.
 */
public abstract class AbstractListIterator implements ExtendedListIterator {

    public void set(Object element) {
        throw new UnsupportedOperationException();
    }

    public void add(Object element) {
        throw new UnsupportedOperationException();
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }
}
