/*
 * Walks the owner's backing table and yields each entry's value, not the entry itself. The
 * underlying cursor is opened once, in the constructor, and both methods delegate to it.
 */
package unnamed;

public final class EntryIteratorAdapter extends ReadOnlyIterator
{
    @Override
    public final boolean hasNext()
    {
        return iterator.hasNext();
    }

    @Override
    public final Object next()
    {
        // Each item must be a TableEntry; any other type throws ClassCastException.
        return ((TableEntry)iterator.next()).getValue();
    }

    public EntryIteratorAdapter(AttributeValues owner)
    {
        this.owner = owner;
        iterator = this.owner.backing.rawView().openIterator();
    }

    private EntryView entryView;
    private EntryIteratorAdapter keyView;
    private AttributeValues owner;
    private ItemCursor iterator;
    private ValueView valueView;
    private Object cursor;
    private Object snapshot;
}
