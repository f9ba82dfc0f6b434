package unnamed;

public final class Size implements PanelListener {

    public int width;

    private PacketQueue queue;

    private ChunkCache cache;

    private ParallelObjectSorter sorter;

    public int height;

    private EmptyChunk layer;

    /**
     * Sets only width and height; every other field stays null.
     */
    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
