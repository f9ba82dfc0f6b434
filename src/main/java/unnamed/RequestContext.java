package unnamed;

/**
 * The minimap core an Accessor widget builds (AbstractSingleton.instance): its options (dataQueue:
 * the anchor and the size mode the widget follows, and the options file), the renderer that
 * stands for the map of a game window (dispatcher), the waypoints of the world or server played
 * on, the radar settings, the dimension list and the chunk-change notices. Each world the client
 * enters loads its waypoints and shows those of its dimension.
 */
public final class RequestContext extends AbstractSingleton {
    public final Options dataQueue = new Options();
    public final MapRenderer dispatcher = new MapRenderer();
    public boolean enabled;
    public final WaypointManager waypoints;
    public final Settings settings = new Settings();
    public final ItemIndex dimensions;
    public final ChangeNotifier changes = new ChangeNotifier();

    public RequestContext(boolean enabled) {
        this.enabled = enabled;
        instance = this;
        this.waypoints = new WaypointManager(this);
        this.dimensions = new ItemIndex(this);
        ClientContext.getInstance().eventBus.register(SessionState4.class, this::onWorldChange);
    }

    private void onWorldChange(SessionState4 event) {
        if (event.header != null) {
            this.waypoints.open();
            this.waypoints.setIndex(event.header.worldSettings.dimensionId);
        }
    }

    @Override
    public final OptionsFile getContainer() {
        return OptionsFile.instance;
    }

    @Override
    public final SmeltingContainer getProvider() {
        return this.dispatcher;
    }

    @Override
    public final ItemContainer2 getHandler() {
        return this.waypoints;
    }

    /**
     * No file holds the map's size element.
     */
    @Override
    public final SizedElement getStore() {
        return null;
    }

    @Override
    public final Settings getTooltips() {
        return this.settings;
    }

    /**
     * No file holds the colour picker's image source.
     */
    @Override
    public final IconProvider getRecipes() {
        return null;
    }

    @Override
    public final ItemSource getKeys() {
        return this.dimensions;
    }

    @Override
    public final Listener2 getContext() {
        return this.changes;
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
     * Stands for the map of the game window set as its target; its label names the place played
     * in (the server's address, or the single-player world's name), which the waypoint files are
     * kept under. The map's own drawing stands in no file.
     */
    public static final class MapRenderer implements SmeltingContainer {
        public DisplayWindow target;
        public boolean active;
        public float zoom = 1.0F;
        public Chunk changedChunk;

        public final void setTarget(DisplayWindow target) {
            this.target = target;
        }

        @Override
        public final String getLabel() {
            DisplayWindow window = DisplayWindow.getInstance();
            if (window.currentServerData != null) {
                return window.currentServerData.requestUrl;
            }
            return window.activeLayer != null ? window.activeLayer.subtitle : Strings.table[3];
        }

        @Override
        public final void setStack(DisplayWindow window) {
            this.target = window;
        }

        @Override
        public final void setPrimaryStack(DisplayWindow window) {
            this.target = window;
        }

        @Override
        public final float getProgress() {
            return this.zoom;
        }

        @Override
        public final float getBurnTime() {
            return this.zoom;
        }

        @Override
        public final void setActive(boolean active) {
            this.active = active;
        }

        @Override
        public final void setSlotState(Chunk chunk) {
            this.changedChunk = chunk;
        }
    }
}
