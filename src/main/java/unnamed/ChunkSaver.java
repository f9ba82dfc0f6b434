package unnamed;

import java.io.IOException;

/**
 * Loads and saves the chunks of one dimension.
 */
public interface ChunkSaver {
    /**
     * The saved chunk at the given chunk coordinates, or null when none is saved.
     */
    Chunk loadChunk(AbstractWorld world, int x, int z);

    /**
     * Fails when the world folder's session lock is lost or the write fails.
     */
    void saveChunk(AbstractWorld world, Chunk chunk) throws IOException, ConfigException;

    /**
     * Writes out every save still pending.
     */
    void flush();
}
