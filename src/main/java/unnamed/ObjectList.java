package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;

/**
 * The base of the project's own lists, ObjectArrayList and the range view OffsetListView: a
 * java.util.AbstractList that is also a TypedList, with the index checks, the element-wise
 * comparison and the range views they share.
 */
public abstract class ObjectList extends AbstractList implements TypedList {

    /**
     * Throws unless index names an element: 0 to size() - 1.
     */
    public void checkIndex(int index) {
        if (index < 0 || index >= this.size()) {
            throw new IndexOutOfBoundsException(String.valueOf(index));
        }
    }

    /**
     * Throws unless index is a position between elements: 0 to size().
     */
    public void checkPositionIndex(int index) {
        if (index < 0 || index > this.size()) {
            throw new IndexOutOfBoundsException(String.valueOf(index));
        }
    }

    public boolean valueEquals(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Removes the first element equal to element; false when there is none.
     */
    public boolean removeElement(Object element) {
        int index = this.indexOf(element);
        if (index == -1) {
            return false;
        }
        this.remove(index);
        return true;
    }

    /**
     * Compares element by element; where one list is a prefix of the other, the shorter comes
     * first.
     */
    public int compareTo(List other) {
        int size = this.size();
        int otherSize = other.size();
        for (int i = 0; i < size && i < otherSize; ++i) {
            int result = ((Comparable) this.get(i)).compareTo(other.get(i));
            if (result != 0) {
                return result;
            }
        }
        return size < otherSize ? -1 : (size == otherSize ? 0 : 1);
    }

    @Override
    public int compareTo(Object other) {
        return this.compareTo((List) other);
    }

    @Override
    public ExtendedListIterator listIteratorAt(int index) {
        this.checkPositionIndex(index);
        return new ListIteratorImpl(this, index);
    }

    public Iterator typedListIterator() {
        return this.listIteratorAt(0);
    }

    @Override
    public ExtendedListIterator startIterator() {
        return this.listIteratorAt(0);
    }

    @Override
    public ExtendedListIterator endIterator() {
        return this.listIteratorAt(0);
    }

    @Override
    public void exchange(int first, int second) {
        this.set(first, this.set(second, this.get(first)));
    }

    @Override
    public void removeRange(int from, int to) {
        super.removeRange(from, to);
    }

    /**
     * A view of the elements from from inclusive to to exclusive; changes go through to this list.
     */
    public TypedList subListView(int from, int to) {
        this.checkPositionIndex(from);
        this.checkPositionIndex(to);
        return new OffsetListView(this, from, to);
    }

    @Override
    public TypedList sliceView(int from, int to) {
        return this.subListView(from, to);
    }
}
