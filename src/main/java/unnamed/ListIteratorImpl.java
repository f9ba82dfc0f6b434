/*
 * A list iterator that reads and writes an AbstractList directly by index. cursor is the index the
 * next call to next() returns. lastReturned is the index last handed out by next or previous, or
 * -1 after add or remove, so set and remove work only after a fresh move.
 */
package unnamed;
import java.util.AbstractList;

import java.util.NoSuchElementException;

public final class ListIteratorImpl extends AbstractListIterator
{

    private AbstractList list;
    private int cursor;
    private int startIndex;
    private int lastReturned;
    private Object listHelper;

    @Override
    public final void set(Object obj)
    {
        if (lastReturned == -1)
        {
            throw new IllegalStateException();
        } else
        {
            list.set(lastReturned, obj);
            return;
        }
    }

    @Override
    public final void add(Object obj)
    {
        // The new element goes before the cursor, so a following next() returns the element that
        // was already there; clearing lastReturned stops a later set or remove from hitting a
        // shifted index.
        list.add(cursor++, obj);
        lastReturned = -1;
    }

    @Override
    public final int nextIndex()
    {
        return cursor;
    }

    @Override
    public final Object previous()
    {
        if (!hasPrevious())
        {
            throw new NoSuchElementException();
        } else
        {
            lastReturned = --cursor;
            return list.get(cursor);
        }
    }

    public ListIteratorImpl(AbstractList objectlist, int i)
    {
        list = objectlist;
        startIndex = i;
        cursor = startIndex;
        lastReturned = -1;
    }

    @Override
    public final int previousIndex()
    {
        return cursor - 1;
    }

    @Override
    public final boolean hasPrevious()
    {
        if (cursor > 0)
        {
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    public final boolean hasNext()
    {
        if (cursor < list.size())
        {
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    public final void remove()
    {
        if (lastReturned == -1)
        {
            throw new IllegalStateException();
        }
        list.remove(lastReturned);
        // After next(), lastReturned is cursor - 1, so the removal shifts the cursor back; for
        // example, cursor 3 after returning index 2 becomes 2. After previous(), lastReturned
        // equals cursor, and the cursor stays.
        if (lastReturned < cursor)
        {
            cursor--;
        }
        lastReturned = -1;
    }

    @Override
    public final Object next()
    {
        if (!hasNext())
        {
            throw new NoSuchElementException();
        } else
        {
            lastReturned = cursor++;
            return list.get(lastReturned);
        }
    }
}
