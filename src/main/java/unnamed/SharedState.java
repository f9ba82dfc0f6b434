/*
 * Holds one eagerly created static instance plus private fields, with no accessors.
 */
package unnamed;

public final class SharedState {
    private ChunkSaver cachedHandle;
    private static SharedState instance = new SharedState();
    private Object layout;
    private Object cache;
    private Settings settings;
}
