/*
 * ListIterator whose every operation immediately throws NullPointerException, so no element can be
 * read, written or counted through it.
 */
package unnamed;

import java.util.ListIterator;

public final class NullListIterator extends AbstractListIterator
{
    private ListIterator iterator;
    private PatternMatcher delegate;

    @Override
    public final boolean hasPrevious()
    {
        // Throwing null raises NullPointerException. The other eight methods do the same, so even
        // hasNext cannot guard a loop.
        throw null;
    }

    @Override
    public final boolean hasNext()
    {
        throw null;
    }

    @Override
    public final void set(Object element)
    {
        throw null;
    }

    @Override
    public final void add(Object element)
    {
        throw null;
    }

    @Override
    public final int nextIndex()
    {
        throw null;
    }

    @Override
    public final void remove()
    {
        throw null;
    }

    @Override
    public final int previousIndex()
    {
        throw null;
    }

    @Override
    public final Object next()
    {
        throw null;
    }

    @Override
    public final Object previous()
    {
        throw null;
    }

}
