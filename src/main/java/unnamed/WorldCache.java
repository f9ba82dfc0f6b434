/*
 * A HandlerBase that keeps no working state in the methods shown. Both onEvent and reset fail at
 * once when called.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class WorldCache extends HandlerBase
{
    public ListenerBroadcaster broadcaster;
    private AbstractWorldFeature chunkCache;
    private Thread loaderThread;
    private GuardedTask chunkProvider;
    private ListenerBroadcaster worldGen;
    private boolean loaded;
    private boolean dirty;
    private Map chunkMap;
    private List pendingChunks;
    private int chunkCount;
    private Size3 tickQueue;
    private static int MAX_LOADED_CHUNKS = 128;

    public final void onEvent(GameContext context)
    {
        // In Java, throw null raises a NullPointerException, so every event sent here fails.
        throw null;
    }

    public final void reset()
    {
        throw null;
    }
}
