/*
 * Stores an integer index given at construction, on top of the RangeParser base state.
 */
package unnamed;

public final class IndexedHolder extends RangeParser {
    private ConfigWrapper group;
    private DecorativeBlock listener;
    private Object entry;
    private int index;

    public IndexedHolder(final int index) {
        this.index = index;
    }
}
