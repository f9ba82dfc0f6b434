/*
 * Holds a fixed grid of a world's chunks and answers block, metadata, light, power and tile-entity
 * queries in world coordinates. Every lookup turns a coordinate into a grid index by shifting
 * right by 4 and subtracting the base chunk, and into a position inside the chunk by masking with
 * 15. Only getBlockStateAt and getBlockMetadata check the grid bounds and null slots. The other
 * chunk lookups index the grid directly.
 */
package unnamed;

public class ChunkCache
implements BlockAccess {

    private Object lightSource;

    private AbstractWorld world;

    private Object propagation;

    private int chunkBaseX;

    /**
     * True after construction only when every chunk in the unpadded range is missing or empty
     * between minY and maxY.
     */
    public boolean dirty;

    private int chunkBaseZ;

    private Chunk[][] chunks;

    @Override
    public final boolean isAirAt(int x, int y, int z) {
        Block3 block;
        // Unloaded or out-of-range positions come back from getBlockStateAt as Blocks.air, so they
        // are tested through that block's material.
        return (block = this.getBlockStateAt(x, y, z)).material == Block.hollowComponent;
    }

    @Override
    public final int getStrongPowerAt(int x, int y, int z, int side) {
        return this.getBlockStateAt(x, y, z).getStrongPower(this, x, y, z, side);
    }

    @Override
    public final WorldTileEntity getTileEntity(int x, int y, int z) {
        // The position must lie in a cached, loaded chunk, because unlike getBlockStateAt there is
        // no range or null check. The shift floors negatives, so x=-1 gives chunk -1 and local 15.
        int cx = (x >> 4) - this.chunkBaseX;
        int cz = (z >> 4) - this.chunkBaseZ;
        return this.chunks[cx][cz].getTileEntity(x & 15, y, z & 15);
    }

    private int getLight(LightType lightType, int x, int y, int z) {
        // y is clamped to 0..255 first, so after this only x or z beyond the ±30,000,000 limits
        // can return the type's default value.
        if (y < 0) {
            y = 0;
        }
        if (y >= 256) {
            y = 255;
        }
        if (y < 0 || y >= 256 || x < -30000000 || z < -30000000 || x >= 30000000 || z > 30000000) {
            return lightType.defaultValue;
        }
        // Sky light is always 0 in worlds whose settings have a ceiling, whatever the chunk has
        // stored.
        if (lightType == LightType.SKY && this.world.worldSettings.hasCeiling) {
            return 0;
        }
        Block3 block;
        // For blocks that use neighbour brightness the block's own stored light is never read.
        if ((block = this.getBlockStateAt(x, y, z)).useNeighborBrightness) {
            // take the brightest of the block above and the four horizontal neighbours
            int light = this.getLightNoBounds(lightType, x, y + 1, z);
            int east = this.getLightNoBounds(lightType, x + 1, y, z);
            int west = this.getLightNoBounds(lightType, x - 1, y, z);
            int south = this.getLightNoBounds(lightType, x, y, z + 1);
            int north = this.getLightNoBounds(lightType, x, y, z - 1);
            if (east > light) {
                light = east;
            }
            if (west > light) {
                light = west;
            }
            if (south > light) {
                light = south;
            }
            if (north > light) {
                light = north;
            }
            return light;
        }
        int cx = (x >> 4) - this.chunkBaseX;
        int cz = (z >> 4) - this.chunkBaseZ;
        return this.chunks[cx][cz].getLightFor(lightType, x & 15, y, z & 15);
    }

    @Override
    public final Biome getBiome(int x, int z) {
        return this.world.getBiome(x, z);
    }

    @Override
    public int getLightBrightness(int x, int y, int z, int min) {
        // Packs sky light from bit 20 and block light from bit 4, with block light raised to at
        // least min. For example, sky 15, block 3 and min 5 give 15<<20 | 5<<4 = 15728640 | 80 =
        // 15728720.
        int sky = this.getLight(LightType.SKY, x, y, z);
        int block;
        if ((block = this.getLight(LightType.BLOCK, x, y, z)) < min) {
            block = min;
        }
        return sky << 20 | block << 4;
    }

    public ChunkCache(AbstractWorld world, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, int i) {
        this.world = world;
        // The chunk range is padded by i blocks on each side, and the subtraction happens before
        // the shift. For example, minX 5, maxX 40 and i 1 give chunks (4>>4)=0 to (41>>4)=2, so
        // the grid is 3 wide.
        this.chunkBaseX = minX - i >> 4;
        this.chunkBaseZ = minZ - i >> 4;
        int chunkMaxX = maxX + i >> 4;
        int chunkMaxZ = maxZ + i >> 4;
        this.chunks = new Chunk[chunkMaxX - this.chunkBaseX + 1][chunkMaxZ - this.chunkBaseZ + 1];
        this.dirty = true;
        for (int cX = this.chunkBaseX; cX <= chunkMaxX; ++cX) {
            for (int cZ = this.chunkBaseZ; cZ <= chunkMaxZ; ++cZ) {
                Chunk chunk = world.getChunk(cX, cZ);
                // Missing chunks leave null slots. getBlockStateAt treats them as air, while the
                // other lookups assume they are present.
                if (chunk == null) continue;
                this.chunks[cX - this.chunkBaseX][cZ - this.chunkBaseZ] = chunk;
            }
        }
        // Only the unpadded range decides dirty, and it lies inside the grid when i is not
        // negative. One chunk with content between minY and maxY is enough to clear it.
        for (int cX = minX >> 4; cX <= maxX >> 4; ++cX) {
            for (int cZ = minZ >> 4; cZ <= maxZ >> 4; ++cZ) {
                Chunk c = this.chunks[cX - this.chunkBaseX][cZ - this.chunkBaseZ];
                if (c == null || c.isEmptyBetween(minY, maxY)) continue;
                this.dirty = false;
            }
        }
    }

    /**
     * Uses the same clamp and limits as getLight but reads the chunk's stored value directly, with
     * no neighbour-brightness step. This keeps the five neighbour reads in getLight from
     * recursing.
     */
    private int getLightNoBounds(LightType lightType, int x, int y, int z) {
        if (y < 0) {
            y = 0;
        }
        if (y >= 256) {
            y = 255;
        }
        if (y < 0 || y >= 256 || x < -30000000 || z < -30000000 || x >= 30000000 || z > 30000000) {
            return lightType.defaultValue;
        }
        int cx = (x >> 4) - this.chunkBaseX;
        int cz = (z >> 4) - this.chunkBaseZ;
        return this.chunks[cx][cz].getLightFor(lightType, x & 15, y, z & 15);
    }

    @Override
    public final int getLightLevel(int x, int y, int z) {
        // Positions above or below the 0..255 range report light level 0 without touching the
        // grid.
        if (y < 0) {
            return 0;
        }
        if (y >= 256) {
            return 0;
        }
        int cx = (x >> 4) - this.chunkBaseX;
        int cz = (z >> 4) - this.chunkBaseZ;
        // The chunk must be present here, and the final argument passed is 0.
        return this.chunks[cx][cz].getLightSubtracted(x & 15, y, z & 15, 0);
    }

    @Override
    public Block3 getBlockStateAt(int x, int y, int z) {
        // Air is the answer for y outside 0..255, for chunks outside the grid and for null slots.
        Block3 block = Blocks.air;
        if (y >= 0 && y < 256) {
            Chunk c;
            int cx = (x >> 4) - this.chunkBaseX;
            int cz = (z >> 4) - this.chunkBaseZ;
            if (!(cx < 0 || cx >= this.chunks.length || cz < 0 || cz >= this.chunks[cx].length || (c = this.chunks[cx][cz]) == null)) {
                block = c.getBlockState(x & 15, y, z & 15);
            }
        }
        return block;
    }

    /**
     * The metadata at the position; 0 where getBlockStateAt reads air for lack of a chunk.
     */
    @Override
    public final int getBlockMetadata(int x, int y, int z) {
        if (y >= 0 && y < 256) {
            Chunk c;
            int cx = (x >> 4) - this.chunkBaseX;
            int cz = (z >> 4) - this.chunkBaseZ;
            if (!(cx < 0 || cx >= this.chunks.length || cz < 0 || cz >= this.chunks[cx].length || (c = this.chunks[cx][cz]) == null)) {
                return c.getBlockMetadata(x & 15, y, z & 15);
            }
        }
        return 0;
    }

    /**
     * The weak power the block at the position gives toward the side.
     */
    @Override
    public final int getSignal(int x, int y, int z, int side) {
        return this.getBlockStateAt(x, y, z).getWeakPower(this, x, y, z, side);
    }
}
