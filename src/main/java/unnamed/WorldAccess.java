/*
 * Declares operations on a chunk-based world: chunk lookup and bounds checks by two int
 * coordinates, marking dirty, ticking, unloading queued chunks, finding nearby creatures and
 * spawning at a position.
 */
package unnamed;

import java.util.List;

public interface WorldAccess
{
    List findNearby(final CreatureType p0, final int p1, final int p2, final int p3);
    
    void tick();
    
    Chunk getChunk(final int p0, final int p1);
    
    boolean isInBounds(final int p0, final int p1);
    
    void setDirty(final int p0, final int p1);
    
    int getSize();
    
    boolean isValid();
    
    BlockPos spawn(final AbstractWorld p0, final String p1, final int p2, final int p3, final int p4);
    
    String getName();
    
    void transfer(final WorldAccess p0, final int p1, final int p2);
    
    boolean setEnabled(final boolean p0);
    
    Chunk getTileAt(final int p0, final int p1);
    
    boolean unloadQueuedChunks();
}
