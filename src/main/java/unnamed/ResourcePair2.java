/*
 * Stores a ChunkSaver and a PendingRequestQueue, assigned only in the constructor.
 */
package unnamed;

public final class ResourcePair2
{
    private ChunkSaver first;
    private PendingRequestQueue second;

    public ResourcePair2(ChunkSaver first, PendingRequestQueue second)
    {
        this.first = first;
        this.second = second;
    }
}
