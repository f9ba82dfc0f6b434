/*
 * List interface whose default methods route the standard List entry points to its own abstract
 * ones. iterator and openIterator both return endIterator, listIterator() returns startIterator,
 * listIterator(int) returns listIteratorAt, and subList returns sliceView. An implementation
 * supplies those methods plus exchange and removeRange.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public interface TypedList extends Comparable, List, ItemIterable {
    ExtendedListIterator listIteratorAt(int index);

    void exchange(int first, int second);

    @Override
    default Iterator iterator() {
        return this.endIterator();
    }

    TypedList sliceView(int from, int to);

    /**
     * Removes the elements from from inclusive to to exclusive.
     */
    void removeRange(int from, int to);

    @Override
    default ListIterator listIterator(int index) {
        return this.listIteratorAt(index);
    }

    ExtendedListIterator startIterator();

    ExtendedListIterator endIterator();

    @Override
    default ListIterator listIterator() {
        return this.startIterator();
    }

    @Override
    default ItemCursor openIterator() {
        return this.endIterator();
    }

    @Override
    default List subList(int from, int to) {
        return this.sliceView(from, to);
    }
}
