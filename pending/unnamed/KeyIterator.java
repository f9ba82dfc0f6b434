package unnamed;

/**
 * Iterator over the keys of a collection of map entries.
 */
public final class KeyIterator extends ReadOnlyIterator {
    private MapKeySet owner;
    private ItemCursor iterator;

    public KeyIterator(final MapKeySet map) {
        owner = map;
        iterator = owner.map.keyView().openIterator();
    }

    @Override
    public final Object next() {
        // Yields only the key of each entry.
        return iterator.next().getKey();
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final void remove() {
        // Removal is delegated to the entry iterator opened on owner.map's key view.
        iterator.remove();
    }
    private EntityType node;
    private ChunkDataTag entries;
    private LinkedNode lock;
}
