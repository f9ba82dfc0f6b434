/*
 * Wraps the inherited lookup with a default, so any key the parent resolves to null yields the
 * object given at construction.
 */
package unnamed;

public final class FallbackTileType extends TileType {

    private TimeCommand ticker;
    private Object fallback;
    private RecipeMatcher matcher;
    private RegionFileCache cacheA;
    private RegionFileCache cacheB;
    private FormattedException error;
    private AppController controller;

    public FallbackTileType(Object o) {
        this.fallback = o;
    }

    @Override
    public final Object lookup(Object o) {
        Object o2;
        // Only a null result is replaced, and a null fallback still lets null through.
        if ((o2 = super.lookup(o)) == null) {
            o2 = this.fallback;
        }
        return o2;
    }
}
