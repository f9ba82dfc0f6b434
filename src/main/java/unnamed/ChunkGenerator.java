/*
 * Declares chunk supply, flush and populate operations over an AbstractWorld.
 */
package unnamed;

public interface ChunkGenerator
{
    Chunk provideChunk(final AbstractWorld p0, final int p1, final int p2);
    
    void flush();
    
    void populate(final AbstractWorld p0, final Chunk p1);
}
