/*
 * Walks a view that starts at list.offset inside list.backing: reads go straight to the backing
 * list at offset plus cursor, while add, remove and set use view-relative indices. lastReturned is
 * -1 whenever no element may be changed.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class ListViewIterator extends AbstractListIterator
{
    private OffsetListView list;
    private int cursor;
    private SettingsScreen entries;
    private int lastReturned;
    private int startIndex;

    public ListViewIterator(OffsetListView list, int start)
    {
        this.list = list;
        this.startIndex = start;
        this.cursor = this.startIndex;
        this.lastReturned = -1;
    }

    @Override
    public final boolean hasNext()
    {
        return this.cursor < this.list.size();
    }

    @Override
    public final Object previous()
    {
        if (!this.hasPrevious())
        {
            throw new NoSuchElementException();
        }
        else
        {
            // Moves back first, so the returned element and lastReturned are both at the new
            // cursor.
            return this.list.backing.get(this.list.offset + (this.lastReturned = --this.cursor));
        }
    }

    @Override
    public final int nextIndex()
    {
        return this.cursor;
    }

    @Override
    public final void remove()
    {
        if (this.lastReturned == -1)
        {
            throw new IllegalStateException();
        }
        else
        {
            this.list.remove(this.lastReturned);

            // After next, the removed element sat before the cursor, which moves back (cursor 3,
            // index 2 removed, cursor 2); after previous they are equal and the cursor stays.
            if (this.lastReturned < this.cursor)
            {
                --this.cursor;
            }

            this.lastReturned = -1;
        }
    }

    @Override
    public final void add(Object element)
    {
        // Inserts before the cursor and steps past it, so next returns the element that followed;
        // set and remove then throw until next or previous runs.
        this.list.add(this.cursor++, element);
        this.lastReturned = -1;
    }

    @Override
    public final Object next()
    {
        if (!this.hasNext())
        {
            throw new NoSuchElementException();
        }
        else
        {
            return this.list.backing.get(this.list.offset + (this.lastReturned = this.cursor++));
        }
    }

    @Override
    public final int previousIndex()
    {
        return this.cursor - 1;
    }

    @Override
    public final void set(Object element)
    {
        if (this.lastReturned == -1)
        {
            throw new IllegalStateException();
        }
        else
        {
            this.list.set(this.lastReturned, element);
        }
    }

    @Override
    public final boolean hasPrevious()
    {
        // Bounded by 0, not startIndex, so previous can move before the starting position.
        return this.cursor > 0;
    }
}
