/*
 * Wraps a world region and memoizes block states and light values in a 20×20×20 window whose
 * corner is the region minimum less the margin. The cache starts off: until clearCache acquires
 * the arrays, and again after releaseCache, every lookup goes straight to the delegate world.
 * Coordinates outside the window also bypass the cache. Arrays come from static pools shared by
 * all instances, sized MAX_CACHE_SIZE, which is 20*20*20.
 */
package unnamed;

import java.util.Arrays;

public final class ChunkLightCache extends ChunkCache
{

    private ChunkSection blockSource;
    private SaveAllCommand biomeSource;
    private WaveEffectRenderer heightSource;
    private Block3[] cachedSegments;
    private int[] cachedLevels;
    private CausedException tagSource;
    private static int MAX_CACHE_SIZE = 8000;
    private Object objectPool;
    private static ArrayPool arrayPool;
    private BlockAccess delegate;
    private BlockPosition2 offsets;
    private ActionSwitchMap3 extraCache;
    private static ArrayPool intArrayPool;

    private int computeUncached(int x, int y, int z, int lightType)
    {
        int light = this.delegate.getLightBrightness(x, y, z, lightType);

        // When a display exists, light at a block that is not an opaque cube is passed through
        // LightEngine.packLightLevel.
        if(Config.isDisplayCreated() && !this.getBlockStateAt(x, y, z).isOpaqueCube())
        {
            light = LightEngine.packLightLevel(x, y, z, light);
        }
        
        return light;
    }

    @Override
    public final int getLightBrightness(int x, int y, int z, int lightType)
    {
        if(this.cachedLevels == null)
        {
            return this.computeUncached(x, y, z, lightType);
        }
        else
        {
            int index;
            // cacheIndex returns -1 outside the window, and the length check also keeps the index
            // inside the array.
            if((index = this.cacheIndex(x, y, z)) >= 0 && index < this.cachedLevels.length)
            {
                int level;
                // -1 marks a slot that clearCache left unfilled.
                if((level = this.cachedLevels[index]) == -1)
                {
                    level = this.computeUncached(x, y, z, lightType);
                    this.cachedLevels[index] = level;
                }
                return level;
            }
            /**
             * Emergency fallback to avoid index out of bounds...
             * Saves what would otherwise be a crash.
             */
            else
            {
                return this.computeUncached(x, y, z, lightType);
            }
        }
    }

    public final void clearCache()
    {
        if(this.cachedLevels == null)
        {
            // The arrays are acquired only on the first clear. Each later call reuses them and
            // resets every slot, discarding values from the previous pass.
            this.cachedLevels = (int[])intArrayPool.acquire(MAX_CACHE_SIZE);
        }
        Arrays.fill(this.cachedLevels, -1);
        if(this.cachedSegments == null)
        {
            this.cachedSegments = (Block3[])arrayPool.acquire(MAX_CACHE_SIZE);
        }
        Arrays.fill(this.cachedSegments, null);
    }

    @Override
    public final Block3 getBlockStateAt(int x, int y, int z)
    {
        if(this.cachedSegments == null)
        {
            return this.delegate.getBlockStateAt(x, y, z);
        }
        else
        {
            int index;

            if((index = this.cacheIndex(x, y, z)) >= 0 && index < this.cachedSegments.length)
            {
                Block3 state;
                // null marks an unfilled slot, as set by clearCache.
                if((state = this.cachedSegments[index]) == null)
                {
                    /**
                     * We'll happily cache whatever it is.
                     */
                    state = this.delegate.getBlockStateAt(x, y, z);
                    this.cachedSegments[index] = state;
                }
                
                return state;
            }
            
            /**
             * Emergency fallback to avoid index out of bounds... 
             * Saves what would otherwise be a crash.
             */
            else
            {
                return this.delegate.getBlockStateAt(x, y, z);
            }
        }
    }

    public final void releaseCache()
    {
        // The arrays go back to the pools and the fields are nulled, so lookups bypass the cache
        // until clearCache runs again.
        intArrayPool.release(this.cachedLevels);
        this.cachedLevels = null;
        arrayPool.release(this.cachedSegments);
        this.cachedSegments = null;
    }

    private int cacheIndex(int x, int y, int z)
    {
        // The window origin is read crosswise: x is offset by offsets.zCoord, y by xCoord and z by
        // yCoord.
        int dx = x - this.offsets.zCoord;
        int dy = y - this.offsets.xCoord;
        int dz = z - this.offsets.yCoord;
        if(dx < 0 || dy < 0 || dz < 0 || dx >= 20 || dy >= 20 || dz >= 20)
        {
            return -1;
        }
        else
        {
            // The layout is x-major, then z, then y. For example, dx=1, dy=2, dz=3 gives
            // 400+60+2=462, and the largest index is 19*400+19*20+19=7999, which fits the 8000
            // slots.
            return dx * 400 + dz * 20 + dy;
        }
    }

    public ChunkLightCache(AbstractWorld world, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, int margin)
    {
        super(world, minX, minY, minZ, maxX, maxY, maxZ, margin);
        this.delegate = world;
        this.offsets  = new BlockPosition2(minX - margin, minY - margin, minZ - margin);
    }

    static
    {
        arrayPool = new ArrayPool(Block3.class, 16);
        intArrayPool = new ArrayPool(int.class, 16);
    }

}
