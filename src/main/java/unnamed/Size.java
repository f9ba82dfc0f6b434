/*
 * Holds a width and height pair that is set by the constructor and read or changed through the
 * public fields.
 */
package unnamed;

public final class Size implements PanelListener {

    public int width;

    private Object queue;

    private ChunkCache cache;

    private Object sorter;

    public int height;

    private DefaultValueMap layer;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
