package unnamed;

/**
 * Told of each chunk that changed.
 */
public interface Listener2 {
    void notifyChange(Chunk chunk);
}
