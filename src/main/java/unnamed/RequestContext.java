package unnamed;

/**
 * The minimap core an Accessor widget builds: its options (dataQueue: the anchor and the size
 * mode the widget follows) and the renderer that draws the map for a game window (dispatcher).
 */
public final class RequestContext {
    public final Options dataQueue = new Options();
    public final MapRenderer dispatcher = new MapRenderer();
    public boolean enabled;

    public RequestContext(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * cachedY is the anchor (0 chest, 1 head, 2 arms, 3 bottom), sizeMode the size (-1 small,
     * 0 medium, 1 large).
     */
    public static final class Options {
        public int cachedY = 1;
        public int sizeMode = 0;

        /** The options as they are stored: the anchor, then the size mode. */
        public final int[] getStore() {
            return new int[] { this.cachedY, this.sizeMode };
        }
    }

    /**
     * Draws the map for the game window set as its target.
     */
    public static final class MapRenderer {
        public DisplayWindow target;

        public final void setTarget(DisplayWindow target) {
            this.target = target;
        }
    }
}
