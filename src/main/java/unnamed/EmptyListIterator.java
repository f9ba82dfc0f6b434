/*
 * Iterates over a list that has no elements, in both directions. Every step call throws
 * NoSuchElementException, both has-checks answer false, and the index methods report a cursor
 * sitting before the first position. Cloning does not copy the object; it returns a single shared
 * instance.
 */
package unnamed;

import java.io.Serializable;
import java.util.NoSuchElementException;

public final class EmptyListIterator extends AbstractListIterator implements Serializable, Cloneable {

    private StateHolder headNode;

    private FencePostBlock tailNode;

    private SkullRenderer currentNode;

    private AbstractServerContext nodeCursor;

    private static final long serialVersionUID = -7046029254386353129L;

    @Override
    public final Object next() {
        throw new NoSuchElementException();
    }

    @Override
    public final boolean hasNext() {
        return false;
    }

    /**
     * Together with nextIndex returning 0, this -1 is the ListIterator pair for a cursor before
     * index 0 of an empty list.
     */
    @Override
    public final int previousIndex() {
        return -1;
    }

    @Override
    public final boolean hasPrevious() {
        return false;
    }

    @Override
    public final Object clone() {
        // Hands back the shared IteratorCopier.helper rather than a new object.
        return IteratorCopier.helper;
    }

    @Override
    public final int nextIndex() {
        return 0;
    }

    @Override
    public final Object previous() {
        throw new NoSuchElementException();
    }
}
