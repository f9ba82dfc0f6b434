package unnamed;

/**
 * The content of one chunk as the old region format stores it, read by ChunkSerializer to be
 * written again in the current format: block ids in x, z, y order (128 high), the nibble arrays
 * of metadata and light, the height bytes, and the lists of entities, block entities and
 * scheduled ticks (structures may be absent).
 */
public final class OldChunkData {
    public final int chunkX;
    public final int chunkZ;
    public long inhabitedTime;
    public boolean lightingDone;
    public byte[] biomes;
    public byte[] blocks;
    public NibbleArray blockMeta;
    public NibbleArray blockLight;
    public NibbleArray skyLight;
    public ListTag terrainPopulated;
    public ListTag lightPopulated;
    public ListTag structures;

    public OldChunkData(int chunkX, int chunkZ) {
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }
}
