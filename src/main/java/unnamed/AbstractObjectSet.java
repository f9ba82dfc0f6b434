package unnamed;

import java.util.Iterator;
import java.util.Set;

/**
 * A collection with set equality: two sets are equal when they hold equal elements, and the hash
 * is the sum of the elements' hashes. remove goes through removeKey, which views may override.
 */
public abstract class AbstractObjectSet extends IdentityAbstractCollection implements ObjectSet
{
    @Override
    public boolean remove(final Object o)
    {
        return this.removeKey(o);
    }

    public boolean removeKey(final Object o)
    {
        return this.removeByIdentity(o);
    }

    @Override
    public boolean equals(final Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (!(o instanceof Set))
        {
            return false;
        }
        Set other = (Set) o;
        return other.size() == this.size() && this.containsAll(other);
    }

    @Override
    public int hashCode()
    {
        int hash = 0;
        Iterator iterator = this.iterator();
        while (iterator.hasNext())
        {
            Object element = iterator.next();
            hash += element == null ? 0 : element.hashCode();
        }
        return hash;
    }
}
