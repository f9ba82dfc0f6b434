package unnamed;

import java.util.NoSuchElementException;

// ListIterator class for an ObjectArrayList
public final class ListItr extends AbstractListIterator {
    
    private SmokeParticle7 particle;
    
    // Reference to the list
    private ObjectArrayList list;
    
    private LeafBlock modCount;
    
    // Current index of the iterator in the list
    private int cursor;
    
    // Index of the last element returned (used by remove and set)
    private int lastReturned;
    
    // Index the iteration started at
    private int startIndex;
    private Object anchor;
    private Object holder;

    // Constructor that initializes the list reference
    // It also sets the starting index for the iteration 
    public ListItr(ObjectArrayList value, int startIndex) {
        this.list = value;
        this.startIndex = startIndex;
        this.cursor = startIndex;
        this.lastReturned = -1;
    }

    // Returns the index of the next element in the iteration
    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    // Checks if there are more elements to iterate
    // It checks against the list's element count 
    @Override
    public final boolean hasNext() {
        // Reads list.size on every call, so changes made through the list itself are seen.
        if (this.cursor < this.list.size) {
            return true;
        }
        return false;
    }

    // Returns the next element and increments the cursor
    // If no next element, throws NoSuchElementException 
    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        // Returns the element at the old cursor and leaves the cursor one past it, so set and
        // remove act on that element.
        this.lastReturned = this.cursor++;
        return this.list.elements[this.lastReturned];
    }

    // Adds a value at the current position (before the iterator's cursor)
    // The list is then adjusted accordingly 
    @Override
    public final void add(Object l) {
        // Inserts before the element next would return, then steps past the new element, so next
        // still yields the element that followed.
        this.list.add(this.cursor++, l);
        // set and remove throw IllegalStateException after add until next or previous is called
        // again.
        this.lastReturned = -1;
    }

    // Sets the element returned by the last next/previous call
    // Only valid if not removed after that call
    @Override
    public final void set(Object value) {
        if (this.lastReturned == -1) {
            throw new IllegalStateException();
        }
        this.list.set(this.lastReturned, value);
    }

    // Checks if there is a previous element
    // This uses the current cursor position 
    @Override
    public final boolean hasPrevious() {
        if (this.cursor > 0) {
            return true;
        }
        return false;
    }

    // Moves the iterator one element backwards
    // If no previous element, throws NoSuchElementException 
    @Override
    public final Object previous() {
        if (!this.hasPrevious()) {
            throw new NoSuchElementException();
        }
        // After previous, lastReturned equals the new cursor; remove relies on this to tell the
        // two directions apart.
        this.lastReturned = --this.cursor;
        return this.list.elements[this.cursor];
    }

    // Returns the index of the previous element relative to the current cursor
    @Override
    public final int previousIndex() {
        return (this.cursor - 1);
    }

    // Removes the last element returned by next/previous
    // This can only be called once per call to next/previous 
    @Override
    public final void remove() {
        if (this.lastReturned == -1) {
            throw new IllegalStateException();
        }
        this.list.remove(this.lastReturned);
        // After next, the removed slot lies before the cursor, so the cursor moves back one. After
        // previous it equals the cursor, which stays put.
        if (this.lastReturned < this.cursor) {
            --this.cursor;
        }
        this.lastReturned = -1;
    }
}
