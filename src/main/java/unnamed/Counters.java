/*
 * Holds public counter fields; the empty constructor ignores its argument, leaving buffer and
 * source null.
 */
package unnamed;

public final class Counters {
    public int offset = 0;
    public int limit = -1;
    public int size = 0;
    public int position = 0;
    private BlockType buffer;
    private TileMap source;

    public Counters(TileMap source) {
    }
}
