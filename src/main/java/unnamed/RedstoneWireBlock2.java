/*
 * A powered block mounted by its metadata, whose lit state is fixed per instance: the lit state
 * emits 15 on all but one side, and both states read the block they rest on through
 * hasPowerSource. A neighbor change either drops the block when that support is gone, or schedules
 * a tick two ticks later when state and input disagree. updateTick then swaps in
 * Blocks.redstoneTorch or Blocks.redstoneWire with the same metadata. The static recentUpdates map
 * keeps a time-ordered list of switch records per world, shared by all instances; eight records at
 * one position stop further switching from neighbor changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class RedstoneWireBlock2 extends BaseBlock
{
    /**
     * Whether this instance is the lit state; it gates power output, neighbor notifications,
     * particles and the direction updateTick swaps in.
     */
    private boolean cloudListId;

    public RedstoneWireBlock2(boolean flag)
    {
        cloudListId = flag;
        ticksRandomly = true;
        interpolator = null;
    }

    @Override
    public final int getWeakPower(BlockAccess iblockaccess, int i, int j, int k, int l)
    {
        if(!cloudListId)
        {
            return 0;
        }
        // Metadata 1 to 5 silences exactly one side each, e.g. metadata 1 returns 0 for side 5 and
        // 15 for every other side; metadata outside 1 to 5 gives 15 on all sides.
        int i1 = iblockaccess.getBlockMetadata(i, j, k);
        if(i1 == 5 && l == 1)
        {
            return 0;
        }
        if(i1 == 3 && l == 3)
        {
            return 0;
        }
        if(i1 == 4 && l == 2)
        {
            return 0;
        }
        if(i1 == 1 && l == 5)
        {
            return 0;
        }
        return i1 != 2 || l != 4 ? 15 : 0;
    }

    @Override
    public final boolean canProvidePower()
    {
        return true;
    }

    @Override
    public final void onBlockHarvested(AbstractWorld world, int i, int j, int k, Block3 i1, int l)
    {
        if(cloudListId)
        {
            // Notifies all six neighbors so they re-read power now that the lit block is gone.
            world.notifyNeighborBlocks(i, j - 1, k, this);
            world.notifyNeighborBlocks(i, j + 1, k, this);
            world.notifyNeighborBlocks(i - 1, j, k, this);
            world.notifyNeighborBlocks(i + 1, j, k, this);
            world.notifyNeighborBlocks(i, j, k - 1, this);
            world.notifyNeighborBlocks(i, j, k + 1, this);
        }
    }

    private static boolean hasPowerSource(AbstractWorld world, int i, int j, int k)
    {
        // Only the support block the metadata points to is checked: 5 below, 3 and 4 along k, 1
        // and 2 along i. Any other metadata yields false, so that block never reads as powered.
        int l = world.getBlockMetadata(i, j, k);
        if(l == 5 && world.isLit(i, j - 1, k, 0))
        {
            return true;
        }
        if(l == 3 && world.isLit(i, j, k - 1, 2))
        {
            return true;
        }
        if(l == 4 && world.isLit(i, j, k + 1, 3))
        {
            return true;
        }
        if(l == 1 && world.isLit(i - 1, j, k, 4))
        {
            return true;
        }
        return l == 2 && world.isLit(i + 1, j, k, 5);
    }

    @Override
    public final Item getItem(AbstractWorld world, int i, int j, int k)
    {
        return Item.fromSource(Blocks.redstoneWire);
    }

    @Override
    public final int getStrongPower(BlockAccess iblockaccess, int i, int j, int k, int l)
    {
        // Strong power flows only through side 0, and there equals the weak power; e.g. a lit
        // block with metadata 5 gives 15 on side 0.
        if(l == 0)
        {
            return getWeakPower(iblockaccess, i, j, k, l);
        } else
        {
            return 0;
        }
    }

    @Override
    public final Item getItemDropped(int i, Random random, int j)
    {
        return Item.fromSource(Blocks.redstoneWire);
    }

    @Override
    public final void randomDisplayTick(AbstractWorld world, int i, int j, int k, Random random)
    {
        if(cloudListId)
        {
            int l = world.getBlockMetadata(i, j, k);
            // Each coordinate is jittered by up to 0.1 either way around a point 0.7 above the
            // block base.
            double d = (float)i + 0.5F + (random.nextFloat() - 0.5F) * 0.2D;
            double d1 = (float)j + 0.7F + (random.nextFloat() - 0.5F) * 0.2D;
            double d2 = (float)k + 0.5F + (random.nextFloat() - 0.5F) * 0.2D;
            // Metadata 1 to 4 shift the particle 0.27 toward the support side and 0.22 higher;
            // metadata 5 or any other value keeps the jittered centre point.
            if(l == 1)
            {
                world.spawnParticle(Strings.stringTable[908], d - 0.27000001072883606D, d1 + 0.2199999988079071D, d2, 0.0D, 0.0D, 0.0D);
            } else
            if(l == 2)
            {
                world.spawnParticle(Strings.stringTable[908], d + 0.27000001072883606D, d1 + 0.2199999988079071D, d2, 0.0D, 0.0D, 0.0D);
            } else
            if(l == 3)
            {
                world.spawnParticle(Strings.stringTable[908], d, d1 + 0.2199999988079071D, d2 - 0.27000001072883606D, 0.0D, 0.0D, 0.0D);
            } else
            if(l == 4)
            {
                world.spawnParticle(Strings.stringTable[908], d, d1 + 0.2199999988079071D, d2 + 0.27000001072883606D, 0.0D, 0.0D, 0.0D);
            } else
            {
                world.spawnParticle(Strings.stringTable[908], d, d1, d2, 0.0D, 0.0D, 0.0D);
            }
        }
    }

    // Optionally records an update at this position; true once it has been recorded eight or more times.
    private static boolean recordUpdate(AbstractWorld world, int i, int j, int k, boolean flag)
    {
        // Lists are created lazily per world, so a first query on a new world sees an empty list
        // and returns false.
        if(!recentUpdates.containsKey(world))
        {
            recentUpdates.put(world, new ArrayList());
        }
        List list = (List)recentUpdates.get(world);
        if(flag)
        {
            // Records are appended in tick order, which lets updateTick prune from the front by
            // age alone.
            list.add(new BlockSnapshot(i, j, k, world.worldInfo.getLastTick()));
        }
        byte byte0 = 0;
        for(int l = 0; l < list.size(); l++)
        {
            BlockSnapshot burnoutrecord = (BlockSnapshot)list.get(l);
            // The snapshot fields hold x, y and z here, and the time is not compared; e.g. seven
            // earlier records at one spot plus this one make eight and return true.
            if(burnoutrecord.blockId == i && burnoutrecord.meta == j && burnoutrecord.light == k)
            {
                byte0++;
                if(byte0 >= 8)
                {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final int tickRate(AbstractWorld world)
    {
        // Matches the delay onNeighborBlockChange passes when scheduling.
        return 2;
    }

    /**
     * Static, so the history is shared by every instance of both states, keyed by world object.
     */
    private static Map recentUpdates = new HashMap();

    @Override
    public final void onNeighborBlockChange(AbstractWorld world, int i, int j, int k, Block3 l)
    {
        int meta = world.getBlockMetadata(i, j, k);
        // Losing the block it rests on (picked by metadata, as in hasPowerSource) drops it.
        if(meta == 5 && !AbstractWorld.isBlockSolid(world, i, j - 1, k) || meta == 3 && !world.getBlockStateAt(i, j, k - 1).isValidBlock() || meta == 4 && !world.getBlockStateAt(i, j, k + 1).isValidBlock() || meta == 1 && !world.getBlockStateAt(i - 1, j, k).isValidBlock() || meta == 2 && !world.getBlockStateAt(i + 1, j, k).isValidBlock())
        {
            dropBlockAsItem(world, i, j, k, meta, 0);
            world.setBlockToAir(i, j, k);
            return;
        }
        // Once a position has eight or more records, neighbor changes schedule nothing there.
        if(recordUpdate(world, i, j, k, false))
        {
            return;
        }
        boolean flag = hasPowerSource(world, i, j, k);
        // Lit with a powered support, or unlit without one, is the mismatch that updateTick
        // resolves by swapping the block.
        if(cloudListId && flag || !cloudListId && !flag)
        {
            world.scheduleBlockUpdate(i, j, k, this, 2);
        }
    }

    @Override
    public final boolean canConnectToBlock(Block3 i)
    {
        return i == Blocks.redstoneTorch || i == Blocks.redstoneWire;
    }

    @Override
    public final void updateTick(AbstractWorld world, int i, int j, int k, Random random)
    {
        boolean flag = hasPowerSource(world, i, j, k);
        // Drop records older than 60 ticks
        for(List list = (List)recentUpdates.get(world); list != null && !list.isEmpty() && world.worldInfo.getLastTick() - ((BlockSnapshot)list.get(0)).time > 60L; list.remove(0)) { }
        if(cloudListId)
        {
            if(flag)
            {
                // Keeping the metadata preserves the mounting direction across the swap.
                world.setBlockAndMeta(i, j, k, Blocks.redstoneTorch, world.getBlockMetadata(i, j, k), 3);
                // Every lit-to-swap switch is recorded; the eighth still in the list at this spot
                // adds a sound and particles.
                if(recordUpdate(world, i, j, k, true))
                {
                    // Pitch is 2.6 plus 0.8 times the difference of two floats in [0,1), so it
                    // lies between 1.8 and 3.4.
                    world.playSound((float)i + 0.5F, (float)j + 0.5F, (float)k + 0.5F, ClientStrings.stringTable[970], 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);
                    for(int l = 0; l < 5; l++)
                    {
                        // Five particles at random points within the inner 0.2 to 0.8 of the block
                        // on each axis.
                        double d = (double)i + random.nextDouble() * 0.59999999999999998D + 0.20000000000000001D;
                        double d2 = (double)j + random.nextDouble() * 0.59999999999999998D + 0.20000000000000001D;
                        double d4 = (double)k + random.nextDouble() * 0.59999999999999998D + 0.20000000000000001D;
                        world.spawnParticle(Strings.stringTable[989], d, d2, d4, 0.0D, 0.0D, 0.0D);
                    }

                    return;
                }
            }
        } else
        if(!flag && !recordUpdate(world, i, j, k, false))
        {
            world.setBlockAndMeta(i, j, k, Blocks.redstoneWire, world.getBlockMetadata(i, j, k), 3);
        }
    }

    @Override
    public final void onBlockAdded(AbstractWorld world, int i, int j, int k)
    {
        // The base class handler runs only for metadata 0.
        if(world.getBlockMetadata(i, j, k) == 0)
        {
            super.onBlockAdded(world, i, j, k);
        }
        if(cloudListId)
        {
            // Lit placement notifies all six neighbors, as onBlockHarvested does on removal.
            world.notifyNeighborBlocks(i, j - 1, k, this);
            world.notifyNeighborBlocks(i, j + 1, k, this);
            world.notifyNeighborBlocks(i - 1, j, k, this);
            world.notifyNeighborBlocks(i + 1, j, k, this);
            world.notifyNeighborBlocks(i, j, k - 1, this);
            world.notifyNeighborBlocks(i, j, k + 1, this);
        }
    }
}
