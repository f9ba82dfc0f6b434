/*
 * A growable list of object references backed by a plain array, where size counts the live slots
 * and every slot from size up to the array length is kept null. Removals shift the tail left and
 * clear the freed slots, insertions shift it right after growing the array, and lookups compare
 * with equals while treating null as equal only to null.
 */
package unnamed;
import java.util.AbstractList;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ObjectArrayList extends ObjectList
  implements Serializable, Cloneable, RandomAccess
{
  public int size;
  private boolean shared;
  public transient Object[] elements;
  
  @Override
  public final Object remove(int index)
  {
    if (index >= this.size) {
      throw new IndexOutOfBoundsException(Strings.stringTable[882] + index + Strings.stringTable[883] + this.size + Strings.stringTable[22]);
    }
    Object removed = this.elements[index];
    this.size -= 1;
    if (index != this.size) {
      // Shifts the tail left by one; for size 5 and index 1, the elements at 2 to 4 move to 1 to
      // 3.
      System.arraycopy(this.elements, index + 1, this.elements, index, this.size - index);
    }
    // Clears the now-unused last slot so that it no longer holds a reference.
    this.elements[this.size] = null;
    return removed;
  }
  
  @Override
  public final ExtendedListIterator listIteratorAt(int index)
  {
    checkIndex(index);
    return new ListItr(this, index);
  }
  
  @Override
  public final void removeRange(int from, int to)
  {
    int currentSize = this.size;
    int end = to;
    int start = from;
    int limit;
    if (start < 0) {
      throw new ArrayIndexOutOfBoundsException(Strings.stringTable[185] + start + Strings.stringTable[186]);
    }
    if (start > end) {
      throw new IllegalArgumentException(Strings.stringTable[185] + start + Strings.stringTable[187] + end + Strings.stringTable[22]);
    }
    if (end > (limit = currentSize)) {
      throw new ArrayIndexOutOfBoundsException(Strings.stringTable[188] + end + Strings.stringTable[189] + limit + Strings.stringTable[22]);
    }
    int offset = 0;
    Object[] array = this.elements;
    // For size 10, from 2 and to 5, elements 5 to 9 move to 2 to 6, size becomes 7, and the loop
    // below nulls slots 7, 8 and 9.
    System.arraycopy(array, to, array, from, this.size - to);
    this.size -= to - from;
    for (int remaining = to - from; remaining-- != 0; offset++) {
      this.elements[(this.size + offset)] = null;
    }
  }
  
  @Override
  public final boolean valueEquals(Object first, Object second)
  {
    return first == null ? second == null : first.equals(second);
  }
  
  @Override
  public final boolean add(Object element)
  {
    ensureCapacity(this.size + 1);
    this.elements[(this.size++)] = element;
    return true;
  }
  
  @Override
  public final void clear()
  {
    Arrays.fill(this.elements, 0, this.size, null);
    this.size = 0;
  }
  
  @Override
  public final Object clone()
  {
    ObjectArrayList original = this;
    // The copy's array is sized to the current size, not to the original capacity; only the
    // references are copied, not the elements they point to.
    ObjectArrayList copy = new ObjectArrayList(original.size);
    System.arraycopy(original.elements, 0, copy.elements, 0, original.size);
    copy.size = original.size;
    return copy;
  }
  
  @Override
  public final boolean isEmpty()
  {
    return this.size == 0;
  }
  
  @Override
  public final int lastIndexOf(Object element)
  {
    // Scans from the end, so the highest matching index is returned.
    for (int i = this.size; i-- != 0;) {
      if (element == null ? this.elements[i] == null : element.equals(this.elements[i])) {
        return i;
      }
    }
    return -1;
  }
  
  @Override
  public final int size()
  {
    return this.size;
  }
  
  @Override
  public final void add(int index, Object element)
  {
    checkIndex(index);
    ensureCapacity(this.size + 1);
    if (index != this.size) {
      // Moves elements from index onward one place right to open the slot.
      System.arraycopy(this.elements, index, this.elements, index + 1, this.size - index);
    }
    this.elements[index] = element;
    this.size += 1;
  }
  
  @Override
  public final ListIterator listIterator(int index)
  {
    return listIteratorAt(index);
  }
  
  @Override
  public final boolean remove(Object element)
  {
    return removeElement(element);
  }
  
  @Override
  public final boolean removeAll(Collection collection)
  {
    // Compacts the kept elements to the front in their original order, then nulls the leftover
    // tail; the return value reports whether anything was dropped.
    Object[] array = this.elements;
    int kept = 0;
    for (int k = 0; k < this.size; k++) {
      if (!collection.contains(array[k])) {
        array[(kept++)] = array[k];
      }
    }
    Arrays.fill(array, kept, this.size, null);
    boolean modified = this.size != kept;
    this.size = kept;
    return modified;
  }
  
  @Override
  public final int indexOf(Object element)
  {
    for (int i = 0; i < this.size; i++) {
      if (element == null ? this.elements[i] == null : element.equals(this.elements[i])) {
        return i;
      }
    }
    return -1;
  }
  
  @Override
  public final boolean removeElement(Object element)
  {
    int position;
    // Only the first match, as found by indexOf, is removed.
    if ((position = indexOf(element)) == -1) {
      return false;
    }
    remove(position);
    return true;
  }
  
  public ObjectArrayList(int capacity)
  {
    if (capacity < 0) {
      throw new IllegalArgumentException(Strings.stringTable[879] + capacity + Strings.stringTable[186]);
    }
    this.elements = new Object[capacity];
    this.shared = false;
  }
  
  private void ensureCapacity(int capacity)
  {
    // The array grows to twice its length, capped at 2147483639, but never below the requested
    // capacity: length 16 needing 17 grows to 32, and length 0 needing 1 grows to 1.
    if (capacity > this.elements.length)
    {
      int newLength;
      Object[] grown = new Object[newLength = (int)Math.max(Math.min(2L * this.elements.length, 2147483639L), capacity)];
      System.arraycopy(this.elements, 0, grown, 0, this.size);
      this.elements = grown;
    }
  }
  
  public ObjectArrayList()
  {
    this(16);
  }
  
  @Override
  public final Object set(int index, Object element)
  {
    if (index >= this.size) {
      throw new IndexOutOfBoundsException(Strings.stringTable[882] + index + Strings.stringTable[883] + this.size + Strings.stringTable[22]);
    }
    Object previous = this.elements[index];
    this.elements[index] = element;
    return previous;
  }
  
  @Override
  public final Object get(int index)
  {
    if (index >= this.size) {
      throw new IndexOutOfBoundsException(Strings.stringTable[882] + index + Strings.stringTable[883] + this.size + Strings.stringTable[22]);
    }
    return this.elements[index];
  }
}
