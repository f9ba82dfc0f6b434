package unnamed;

import java.util.HashSet;

/**
 * What DisplayListChunk keeps of a compile it suspends part way, so that the next call resumes
 * at the same pass and Y slice with the same helpers.
 */
public final class SessionState3 {
    public ChunkLightCache cache;
    public BlockRenderer renderBlocks;
    public HashSet previousTileEntities;
    public int viewX;
    public int viewY;
    public int viewZ;
    public int pass;
    public int y;
    public boolean hasNextPass;
    public boolean rendered;
    public boolean started;
}
