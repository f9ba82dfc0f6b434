/*
 * Iterates a Pool's values: the base iterator's advance supplies each index, and next returns the
 * value stored at that index.
 */
package unnamed;

public final class ElementIterator extends TableIterator implements ItemCursor
{
    private ItemClearCommand clearCommand;
    private Pool items;
    private ResourceEntry2 entry;

    public ElementIterator(Pool pool)
    {
        super(pool, (byte)0);
        items = pool;
    }

    @Override
    public final Object next()
    {
        return items.values[advance()];
    }
}
