package unnamed;

/**
 * Loads and saves the chunks of one dimension.
 */
public interface ChunkSaver {
    /**
     * The saved chunk at the given chunk coordinates, or null when none is saved.
     */
    Chunk loadChunk(AbstractWorld world, int x, int z);

    void saveChunk(AbstractWorld world, Chunk chunk);

    /**
     * Writes out every save still pending.
     */
    void flush();
}
