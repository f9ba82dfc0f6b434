/*
 * Presents the range [offset, end) of another TypedList as a list of its own, so that each read or
 * write shifts its index by offset and goes straight to the backing list. Changes made through the
 * view update end, so that size() stays correct. A sub-list of this view wraps the view itself, so
 * its edits pass down through every level. Each iterator form goes through listIteratorAt, which
 * builds a ListViewIterator over this view.
 */
package unnamed;
import java.util.AbstractList;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

final public class OffsetListView extends ObjectList implements Serializable {
    
    public TypedList backing;
    /**
     * Backing index of this view's element 0; for example, with offset 2, get(0) reads backing
     * index 2.
     */
    public int offset;
    /**
     * Exclusive backing index where the view stops; size() is end minus offset, so offset 2 and
     * end 5 give a size of 3.
     */
    private int end;

    @Override
    final public Object set(int i, Object arg0) {
        this.checkIndex(i);
        return this.backing.set(this.offset + i, arg0);
    }

    @Override
    final public boolean add(Object arg0) {
        // Appends at backing index end, which is the slot just past the view's last element, and
        // then grows end so that the new element falls inside the view.
        this.backing.add(this.end, arg0);
        this.end++;
        return true;
    }

    @Override
    final public int size() {
        return this.end - this.offset;
    }

    /**
     * Constructor.
     * 
     * @param backing The list we are creating a view from.
     * @param offset View start offset.
     * @param end View end offset.
     */
    public OffsetListView(TypedList backing, int offset, int end) {
        this.backing = backing;
        this.offset = offset;
        this.end = end;
    }

    @Override
    final public ListIterator listIterator() {
        return this.listIteratorAt(0);
    }

    @Override
    final public boolean addAll(int i, Collection arg1) {
        this.checkPositionIndex(i);
        // end grows by the collection's size before the backing insert takes place.
        this.end += arg1.size();
        return this.backing.addAll(this.offset + i, arg1);
    }

    @Override
    final public Object remove(int i) {
        this.checkIndex(i);
        // A valid index is checked first, so end shrinks only when an element will be removed.
        this.end--;
        return this.backing.remove(this.offset + i);
    }

    @Override
    final public int compareTo(Object arg0) {
        return super.compareTo((List) arg0);
    }

    @Override
    final public ListIterator listIterator(int i) {
        return this.listIteratorAt(i);
    }

    @Override
    final public boolean remove(Object arg0) {
        int i;
        if ((i = this.indexOf(arg0)) == -1) {
            return false;
        } else {
            this.remove(i);
            return true;
        }
    }

    @Override
    final public void clear() {
        // Removes the view's whole range from the backing list and leaves end equal to offset.
        this.removeRange(0, this.size());
    }

    @Override
    final public ExtendedListIterator listIteratorAt(int i) {
        this.checkPositionIndex(i);
        return new ListViewIterator(this, i);
    }

    @Override
    final public void add(int i, Object arg1) {
        this.checkPositionIndex(i);
        this.backing.add(this.offset + i, arg1);
        this.end++;
    }

    @Override
    final public Iterator typedListIterator() {
        return this.listIteratorAt(0);
    }

    @Override
    final public void removeRange(int from, int to) {
        this.checkPositionIndex(from);
        this.checkPositionIndex(to);
        this.backing.removeRange(this.offset + from, this.offset + to);
        // end shrinks by the number of removed elements; removeRange(1, 3) drops two elements and
        // lowers end by 2.
        this.end -= to - from;
    }

    @Override
    final public Object get(int i) {
        this.checkIndex(i);
        return this.backing.get(this.offset + i);
    }

    @Override
    final public Iterator iterator() {
        return this.listIteratorAt(0);
    }

    @Override
    final public List subList(int from, int to) {
        return this.subListView(from, to);
    }

    @Override
    final public TypedList subListView(int from, int to) {

        this.checkPositionIndex(from);
        this.checkPositionIndex(to);

        // from equal to to passes this check and gives an empty view.
        if (from > to) {
            throw new IllegalArgumentException(Strings.values[185] + from + Strings.values[187] + to + Strings.values[22]);
        }

        // The new view wraps this view, so the offsets add up; subListView(1, 3) on a view at
        // offset 2 reaches backing indexes 3 and 4.
        return new OffsetListView(this, from, to);
    }
}
