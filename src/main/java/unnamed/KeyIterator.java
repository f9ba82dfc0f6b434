package unnamed;

/**
 * Iterator over the keys of a collection of map entries.
 */
public final class KeyIterator extends ReadOnlyIterator {
    private MapKeySet owner;
    private ItemCursor iterator;

    public KeyIterator(final MapKeySet map) {
        owner = map;
        iterator = owner.map.rawView().openIterator();
    }

    @Override
    public final Object next() {
        // Yields only the key of each entry.
        return ((java.util.Map.Entry) iterator.next()).getKey();
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final void remove() {
        // Removal is delegated to the entry iterator opened on owner.map's entry view.
        iterator.remove();
    }
    private EntityType node;
    private ChunkDataTag entries;
    private LinkedNode lock;
}
