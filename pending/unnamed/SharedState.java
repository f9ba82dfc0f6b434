package unnamed;

public final class SharedState {
    private ResourceHandle cachedHandle;
    /**
     * A single instance is created eagerly when the class loads.
     */
    private static SharedState instance = new SharedState();
    private LayoutState layout;
    private CacheState cache;
    private StateSettings settings;
}
