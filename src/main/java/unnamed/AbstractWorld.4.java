package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class AbstractWorld implements BlockAccess
{
    public List entities;
    public List blockEventQueue = new ArrayList();
    public boolean isRemote;
    public List players;
    public List<AbstractCombatEntity> entities2;
    public List tileEntities;
    public List entityAddQueue = new ArrayList();
    public WorldProvider worldSettings;
    public boolean isInitialized;
    public SavedRecord worldInfo;
    public ResourceStorage chunkCache;
    public PatchSpawner chunkProvider;
    public List worldAccessors;
    public Set activeChunkKeys;
    public float rainStrength;
    public NameRegistry blockStateCache;


    /**
     * A chunk is located by flooring the position divided by 16. Entities other than
     * AbstractCombatEntity are rejected with false, and nothing changed, unless forceLoad is set
     * or the chunk is loaded. An AbstractCombatEntity is always added.
     */
    public boolean addEntity(Entity paramSo)
    {
        int var2 = MathHelper.floorDouble(paramSo.posX / 16.0D);
        int var3 = MathHelper.floorDouble(paramSo.posZ / 16.0D);
        boolean var4 = paramSo.forceLoad;

        if (paramSo instanceof AbstractCombatEntity)
        {
            var4 = true;
        }

        if (!var4 && !isChunkLoaded(var2, var3))
        {
            return false;
        }
        else
        {
            if (paramSo instanceof AbstractCombatEntity)
            {
                AbstractCombatEntity var5 = (AbstractCombatEntity)paramSo;
                entities2.add(var5);
                onWeatherChanged();
            }

            getChunk(var2, var3).addEntity(paramSo);
            this.entityAddQueue.add(paramSo);
            notifyEntityAdded2(paramSo);
            return true;
        }
    }

    @Override
    public final Biome getChunk2(int paramInt1, int paramInt2)
    {
        // Positions that fail isValidPosition skip the chunk and ask the biome source directly. A
        // failure while reading the chunk is wrapped in a crash report that records the
        // coordinates.
        if (isValidPosition(paramInt1, 0, paramInt2))
        {
            Chunk2 var3 = getChunkAt(paramInt1, paramInt2);

            try
            {
                return var3.getBiome(paramInt1 & 15, paramInt2 & 15, this.worldSettings.biomeSource);
            }
            catch (Throwable var5)
            {
                CrashReport var4 = CrashReport.reportAndWrap(var5, Messages.strings[613]);
                CrashReportCategory var6 = var4.pushFrameSkipping(Messages.strings[614], 1);
                var6.addCrashSectionCallable(StringTable.strings[70], new IntRangeTask(this, paramInt1, paramInt2));
                throw new WrappedException(var4);
            }
        }
        else
        {
            return this.worldSettings.biomeSource.getBiome(paramInt1, paramInt2);
        }
    }

    public final void notifyBlockChanged(int var1, int var2, int var3, int var4, int var5)
    {
        setBlockState(null, var1, var2, var3, var4, var5);
    }

    public void playSound(double var1, double var3, double var5, String var7, float var8, float var9, boolean var10) {}

    /**
     * Advances the ray from var1 toward var2 one block at a time and returns the first hit. The
     * coordinates of var1 are moved along the ray as it goes, so the caller's start vector ends up
     * changed. Face codes are 0/1 for y, 2/3 for z and 4/5 for x; the even code is set when
     * stepping toward the greater coordinate.
     */
    public final HitResult rayTrace(Vec3 var1, Vec3 var2, boolean var3, boolean var4, boolean var5)
    {
        if (!Double.isNaN(var1.x) && !Double.isNaN(var1.y) && !Double.isNaN(var1.z))
        {
            if (!Double.isNaN(var2.x) && !Double.isNaN(var2.y) && !Double.isNaN(var2.z))
            {
                int var6 = MathHelper.floorDouble(var2.x);
                int var7 = MathHelper.floorDouble(var2.y);
                int var8 = MathHelper.floorDouble(var2.z);
                int var9 = MathHelper.floorDouble(var1.x);
                int var10 = MathHelper.floorDouble(var1.y);
                int var11 = MathHelper.floorDouble(var1.z);
                Block3 var12 = getBlockStateAt(var9, var10, var11);
                int var13 = getBlockMetadata(var9, var10, var11);

                // The start block is tested here because the loop only tests blocks entered after
                // crossing a face.
                if ((!var4 || var12.getCollisionBoundingBox(this, var9, var10, var11) != null) && var12.isSideRenderable(var13, var3))
                {
                    HitResult var20 = var12.rayTraceBlock(this, var9, var10, var11, var1, var2);

                    if (var20 != null)
                    {
                        return var20;
                    }
                }

                HitResult var21 = null;
                // Because the test is a post-decrement compared with 0, the body runs 201 times
                // before giving up.
                int var14 = 200;

                // Walk block by block along the ray, crossing at most 200 block faces
                while (var14-- >= 0)
                {
                    if (Double.isNaN(var1.x) || Double.isNaN(var1.y) || Double.isNaN(var1.z))
                    {
                        return null;
                    }

                    if (var9 == var6 && var10 == var7 && var11 == var8)
                    {
                        if (var5)
                        {
                            return var21;
                        }

                        return null;
                    }

                    boolean var15 = true;
                    boolean var16 = true;
                    boolean var17 = true;
                    double var18 = 999.0D;
                    double var22 = 999.0D;
                    double var24 = 999.0D;

                    if (var6 > var9)
                    {
                        var18 = (double)var9 + 1.0D;
                    }
                    else if (var6 < var9)
                    {
                        var18 = (double)var9 + 0.0D;
                    }
                    else
                    {
                        var15 = false;
                    }

                    if (var7 > var10)
                    {
                        var22 = (double)var10 + 1.0D;
                    }
                    else if (var7 < var10)
                    {
                        var22 = (double)var10 + 0.0D;
                    }
                    else
                    {
                        var16 = false;
                    }

                    if (var8 > var11)
                    {
                        var24 = (double)var11 + 1.0D;
                    }
                    else if (var8 < var11)
                    {
                        var24 = (double)var11 + 0.0D;
                    }
                    else
                    {
                        var17 = false;
                    }

                    double var26 = 999.0D;
                    double var28 = 999.0D;
                    double var30 = 999.0D;
                    double var32 = var2.x - var1.x;
                    double var34 = var2.y - var1.y;
                    double var36 = var2.z - var1.z;

                    if (var15)
                    {
                        // This is the fraction of the remaining segment needed to reach the next x
                        // face, and the smallest fraction across the three axes decides which face
                        // is crossed. For example, start x 0.5, end x 2.5 and face 1.0 give (1.0 -
                        // 0.5) / 2.0 = 0.25. An axis that is not moving keeps 999, so it never
                        // wins and is never divided by a zero delta.
                        var26 = (var18 - var1.x) / var32;
                    }

                    if (var16)
                    {
                        var28 = (var22 - var1.y) / var34;
                    }

                    if (var17)
                    {
                        var30 = (var24 - var1.z) / var36;
                    }

                    byte var38;

                    if (var26 < var28 && var26 < var30)
                    {
                        if (var6 > var9)
                        {
                            var38 = 4;
                        }
                        else
                        {
                            var38 = 5;
                        }

                        var1.x = var18;
                        var1.y += var34 * var26;
                        var1.z += var36 * var26;
                    }
                    else if (var28 < var30)
                    {
                        if (var7 > var10)
                        {
                            var38 = 0;
                        }
                        else
                        {
                            var38 = 1;
                        }

                        var1.x += var32 * var28;
                        var1.y = var22;
                        var1.z += var36 * var28;
                    }
                    else
                    {
                        if (var8 > var11)
                        {
                            var38 = 2;
                        }
                        else
                        {
                            var38 = 3;
                        }

                        var1.x += var32 * var30;
                        var1.y += var34 * var30;
                        var1.z = var24;
                    }

                    Vec3 var39 = Vec3.of(var1.x, var1.y, var1.z);
                    var9 = (int)(var39.x = (double)MathHelper.floorDouble(var1.x));

                    // When stepping toward lower x, the crossed face lies at the current block's
                    // own floor, so the floor of the new position still names the old block.
                    // Subtracting one enters the neighbour. For example, moving from 3.4 toward
                    // 1.0 reaches the face at 3.0, whose floor of 3 becomes block 2.
                    if (var38 == 5)
                    {
                        --var9;
                        ++var39.x;
                    }

                    var10 = (int)(var39.y = (double)MathHelper.floorDouble(var1.y));

                    if (var38 == 1)
                    {
                        --var10;
                        ++var39.y;
                    }

                    var11 = (int)(var39.z = (double)MathHelper.floorDouble(var1.z));

                    if (var38 == 3)
                    {
                        --var11;
                        ++var39.z;
                    }

                    Block3 var40 = getBlockStateAt(var9, var10, var11);
                    int var41 = getBlockMetadata(var9, var10, var11);

                    if (!var4 || var40.getCollisionBoundingBox(this, var9, var10, var11) != null)
                    {
                        if (var40.isSideRenderable(var41, var3))
                        {
                            HitResult var19 = var40.rayTraceBlock(this, var9, var10, var11, var1, var2);

                            if (var19 != null)
                            {
                                return var19;
                            }
                        }
                        else
                        {
                            // A block that passed the collision filter but failed isSideRenderable
                            // is remembered. The last one found is returned only when var5 is set
                            // and the ray ends without a real hit.
                            var21 = new HitResult(var9, var10, var11, var38, var1, false);
                        }
                    }
                }

                if (var5)
                {
                    return var21;
                }
                return null;
            }
            return null;
        }
        return null;
    }

    public void addParticle(double var1, double var3, double var5, double var7, double var9, double var11, NBTTagCompound var13) {}

    public static boolean isBlockSolid(BlockAccess var0, int var1, int var2, int var3)
    {
        Block3 var4 = var0.getBlockStateAt(var1, var2, var3);
        int var5 = var0.getBlockMetadata(var1, var2, var3);
        // Beyond solid full cubes, some blocks count by metadata: PaneBlock3 needs bit 4,
        // BlockType needs bit 8, FenceBlock2 always counts, and SnowLayerBlock2 needs all three
        // low bits set.
        return var4.material.isSolid() && var4.isFullCube() || (var4 instanceof PaneBlock3 ? (var5 & 4) == 4 : (var4 instanceof BlockType ? (var5 & 8) == 8 : (var4 instanceof FenceBlock2 ? true : (var4 instanceof SnowLayerBlock2 ? (var5 & 7) == 7 : false))));
    }

    private int getLightLevel(Block var1, int var2, int var3, int var4)
    {
        // With hasCeiling set and an air block, the result is always 0, before any range or chunk
        // check.
        if (worldSettings.hasCeiling && var1 == Block.air)
        {
            return 0;
        }
        else
        {
            // A negative y is clamped to 0, while y of 256 or more returns the block's default
            // light without reading any chunk.
            if (var3 < 0)
            {
                var3 = 0;
            }

            if (var3 >= 256)
            {
                return var1.defaultLight;
            }
            else if (var2 >= -30000000 && var4 >= -30000000 && var2 < 30000000 && var4 < 30000000)
            {
                // An arithmetic shift floors negative values, so x = -1 gives chunk -1. The local
                // index (x & 15) is then 15.
                int var5 = var2 >> 4;
                int var6 = var4 >> 4;

                if (!isChunkLoaded(var5, var6))
                {
                    return var1.defaultLight;
                }
                else
                {
                    Block3 var7;

                    // For a Block3 whose active flag is set, the level is the highest of the block
                    // above and the four horizontal neighbours. The block below is not consulted.
                    if ((var7 = getBlockStateAt(var2, var3, var4)).active)
                    {
                        int var14 = computeLightLevel(var1, var2, var3 + 1, var4);
                        int var9 = computeLightLevel(var1, var2 + 1, var3, var4);
                        int var10 = computeLightLevel(var1, var2 - 1, var3, var4);
                        int var11 = computeLightLevel(var1, var2, var3, var4 + 1);
                        int var12 = computeLightLevel(var1, var2, var3, var4 - 1);

                        if (var9 > var14)
                        {
                            var14 = var9;
                        }

                        if (var10 > var14)
                        {
                            var14 = var10;
                        }

                        if (var11 > var14)
                        {
                            var14 = var11;
                        }

                        if (var12 > var14)
                        {
                            var14 = var12;
                        }

                        return var14;
                    }
                    else
                    {
                        Chunk2 var13;
                        return (var13 = getChunk(var5, var6)).getLightLevel(var1, var2 & 15, var3, var4 & 15);
                    }
                }
            }
            else
            {
                return var1.defaultLight;
            }
        }
    }

    public final AbstractCombatEntity getClosestEntity(Entity var1, double var2)
    {
        return getClosestEntityAt(var1.posX, var1.posY, var1.posZ, var2);
    }

    @Override
    public final int getStrongPowerAt(int var1, int var2, int var3, int var4)
    {
        return getBlockStateAt(var1, var2, var3).getStrongPower((BlockAccess) this, var1, var2, var3, var4);
    }

    public final void updateLightAt(int var1, int var2, int var3)
    {
        worldInfo.setOffsets(var1, var2, var3);
    }

    public final boolean isLitAt(int var1, int var2, int var3)
    {
        AxisAlignedBB var4;

        // Only a collision box whose average size is at least 1.0 counts; a missing box gives
        // false.
        if ((var4 = getBlockStateAt(var1, var2, var3).getCollisionBoundingBox(this, var1, var2, var3)) != null && var4.getAverageSize() >= 1.0D)
        {
            return true;
        }
        return false;
    }

    public List getPendingTicks(Chunk2 var1, boolean var2)
    {
        return null;
    }

    public void tick()
    {
        updateWeather2();
    }

    public final void removeBlockEntity(int var1, int var2, int var3)
    {
        WorldTileEntity var4;
        Chunk2 var5;

        // Once initialized, the tile entity is only marked dirty and dropped from tileEntities,
        // and the chunk is left untouched. Otherwise it is removed from both lists and from its
        // chunk, and the chunk removal runs even when no tile entity was found.
        if ((var4 = getTileEntity(var1, var2, var3)) != null && this.isInitialized)
        {
            var4.markDirty();
            this.tileEntities.remove(var4);
            return;
        }
        if (var4 != null)
        {
            this.tileEntities.remove(var4);
            this.entities.remove(var4);
        }

        if ((var5 = getChunk(var1 >> 4, var3 >> 4)) != null)
        {
            var5.removeTileEntity(var1 & 15, var2, var3 & 15);
        }
    }

    public final void notifyNeighbors(int x, int y, int z, Block3 var4)
    {
        this.notifyNeighborBlocks(x, y, z, var4);
    }

    public final void notifyBlockChange(int var1, int var2, int var3)
    {
        for (int var4 = 0; var4 < this.worldAccessors.size(); ++var4)
        {
            ((Renderer)this.worldAccessors.get(var4)).setScale(var1, var2, var3);
        }
    }

    public void removeEntity2(Entity var1)
    {
        if (var1.ridingEntity != null)
        {
            var1.ridingEntity.mountEntity((Entity)null);
        }

        if (var1.riddenByEntity != null)
        {
            var1.mountEntity((Entity)null);
        }

        // Mount links are released before the entity is marked dead.
        var1.setDead();

        if (var1 instanceof AbstractCombatEntity)
        {
            this.entities2.remove(var1);
            onWeatherChanged();
            notifyEntityAdded(var1);
        }
    }

}
