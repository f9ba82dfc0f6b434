/*
 * Abstract collection base that gets all its iteration from the subclass's openIterator cursor.
 * Single-element removal matches by reference (==) rather than equals. add throws
 * UnsupportedOperationException unless a subclass overrides it. Bulk operations and toString count
 * their steps from a size() taken beforehand rather than calling hasNext, so a collection must not
 * change size while one of them walks it.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public abstract class IdentityAbstractCollection extends AbstractCollection implements ItemIterable
{

    @Override
    public boolean remove(final Object o)
    {
        return this.removeByIdentity(o);
    }

    @Override
    public boolean addAll(final Collection collection)
    {

        // Exactly size() elements are taken from the argument. A non-empty argument reaches add,
        // which throws unless overridden, and an empty one returns false.
        boolean changed = false;
        final Iterator iterator = collection.iterator();
        int size = collection.size();

        while(size-- != 0)
        {
            if(this.add(iterator.next()))
            {
                changed = true;
            }
        }

        return changed;
    }

    @Override
    public Object[] toArray(Object[] output)
    {
        int size = this.size();
        
        if(output.length < size)
        {
            // A too-small array is replaced by a new one of the same component type, sized to fit.
            output = (Object[]) Array.newInstance(output.getClass().getComponentType(), size);
        }
        
        IteratorCopier.copyInto(this.openIterator(), output);
        
        // One null is written after the last element. For example, size 2 with a length-5 array
        // sets output[2] to null.
        if(size < output.length)
        {
            output[size] = null;
        }

        return output;
    }

    public boolean removeByIdentity(final Object o)
    {
        
        // Only the first element that is the same object is removed, through the cursor. An equal
        // but distinct object is left in place.
        ItemCursor iterator = this.openIterator();
        
        while(iterator.hasNext())
        {
            if(o == iterator.next())
            {
                iterator.remove();
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean add(final Object o)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean containsAll(final Collection collection)
    {
        
        int size = collection.size();
        final Iterator iterator = collection.iterator();
        
        while(size-- != 0)
        {
            // contains comes from AbstractCollection, which uses equals unless a subclass
            // overrides it.
            if(!this.contains(iterator.next()))
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean retainAll(final Collection collection)
    {
        
        boolean changed = false;
        // The count is taken before iterating, so removals through the cursor do not change how
        // many elements are visited.
        int size = this.size();
        final ItemCursor iterator = this.openIterator();
        
        while(size-- != 0)
        {
            if(!collection.contains(iterator.next()))
            {
                iterator.remove();
                changed = true;
            }
        }

        return changed;
    }

    @Override
    public boolean removeAll(final Collection collection)
    {
        
        boolean changed = false;
        int size = collection.size();
        final Iterator iterator = collection.iterator();
        
        while(size-- != 0)
        {
            // Goes through the identity-based remove, so each argument element removes at most one
            // matching reference.
            if(this.remove(iterator.next()))
            {
                changed = true;
            }
        }

        return changed;
    }

    @Override
    public abstract ItemCursor openIterator();

    @Override
    public Iterator iterator()
    {
        return this.openIterator();
    }

    @Override
    public Object[] toArray()
    {
        
        Object[] output = new Object[this.size()];

        IteratorCopier.copyInto(this.openIterator(), output);

        return output;
    }

    @Override
    public boolean isEmpty()
    {
        return this.size() == 0 ? true : false;
    }

    @Override
    public String toString()
    {
        
        StringBuilder builder = new StringBuilder();
        final ItemCursor iterator = this.openIterator();
        int size = this.size();
        boolean firstItem = true;

        builder.append(StringTable2.strings[55]);

        while(size-- != 0)
        {
            
            if(firstItem)
            {
                firstItem = false;
            }
            else
            {
                builder.append(StringTable2.strings[56]);
            }

            final Object item = iterator.next();
            // A collection that holds itself prints a table string instead, because
            // String.valueOf(this) would call this toString again without end.
            if(this == item)
            {
                builder.append(StringTable2.strings[57]);
            }
            else
            {
                builder.append(String.valueOf(item));
            }
        }

        builder.append(StringTable2.strings[58]);

        return builder.toString();
    }

}
