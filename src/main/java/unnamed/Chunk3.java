/*
 * Holds one 16 by 16 column of tiles. On construction it asks the region cache's parent to fill a
 * 256-entry noise array and a 256-entry biome array for that column.
 */
package unnamed;

public final class Chunk3
{
    private float[] heightMap;
    private ListConsumer consumer;
    private UniformTileGenerator generator;
    public long worldTime;
    public int chunkZ;
    public Biome[] tiles;
    public int chunkX;
    private RegionCache regionCache;
    
    public Chunk3(RegionCache regioncache, int i, int j)
    {
        heightMap = new float[256];
        tiles = new Biome[256];
        chunkX = i;
        chunkZ = j;
        // Shifting left by 4 turns chunk coordinates into tile coordinates, so chunk 3 starts at
        // tile 48.
        RegionCache.getParent(regioncache).getNoiseMap(heightMap, i << 4, j << 4, 16, 16);
        RegionCache.getParent(regioncache).fillBiomes(tiles, i << 4, j << 4, 16, 16, false);
    }
}
