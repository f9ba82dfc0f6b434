/*
 * Builds a TableIterator over the given Pool, passing a zero byte as the parent's second argument.
 */
package unnamed;

public final class EntityDataHolder extends TableIterator {
    private FungusDropRule cachedState;
    private ParticleState2 cachedPos;
    private TableEntry cachedTile;
    private Pool cachedBox;

    public EntityDataHolder(Pool pool) {
        super(pool, (byte)0);
    }
}
