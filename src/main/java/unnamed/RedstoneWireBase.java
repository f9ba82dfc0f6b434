package unnamed;
import paulscode.sound.Source;

import java.util.Random;

/**
 * Abstract block whose powered and unpowered forms are separate instances, linked through
 * getPoweredBlock and getUnpoweredBlock; the low two metadata bits hold the facing (0–3).
 */
public abstract class RedstoneWireBase extends AbstractSlot
{
    private AppController neighborUpdater;
    private BlockChange pendingTicks;
    private StoreEntryIterator blockPlacer;
    private ExtinguishingBlock tickScheduler;

    /** True if this redstone source is supposed to provide power. */
    public boolean isSource;
    private IntValueHolder sideConfig;
    private ProcessorHandler rotationHelper;

    public RedstoneWireBase(boolean powered)
    {
        super(Block.fenceComponent);
        this.isSource = powered;
        // Collision and render bounds cover only the bottom eighth of the cell (0.125 high).
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
    }

    @Override
    public final void onRemoved(AbstractWorld world, int posX, int posY, int posZ, int id)
    {
        // A source tells all six adjacent positions before the base handling runs, so their power
        // is re-read.
        if (this.isSource)
        {
            world.notifyNeighborBlocks(posX + 1, posY, posZ, this);
            world.notifyNeighborBlocks(posX - 1, posY, posZ, this);
            world.notifyNeighborBlocks(posX, posY, posZ + 1, this);
            world.notifyNeighborBlocks(posX, posY, posZ - 1, this);
            world.notifyNeighborBlocks(posX, posY - 1, posZ, this);
            world.notifyNeighborBlocks(posX, posY + 1, posZ, this);
        }

        super.onRemoved(world, posX, posY, posZ, id);
    }

    @Override
    public final int getStrongPower(BlockAccess access, int posX, int posY, int posZ, int side)
    {
        // Strong and weak power are the same, so anything next to the output face is driven fully.
        return this.getWeakPower(access, posX, posY, posZ, side);
    }

    @Override
    public void onBlockAdded(AbstractWorld world, int posX, int posY, int posZ)
    {
        this.notifyWireNeighbors(world, posX, posY, posZ);
    }

    @Override
    public final boolean shouldSideBeRendered(BlockAccess access, int posX, int posY, int posZ, int side)
    {
        // Draws every horizontal side but never sides 0 or 1.
        return side != 0 && side != 1;
    }

    @Override
    public final boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public final boolean canPlaceBlockAt(AbstractWorld world, int posX, int posY, int posZ)
    {
        // Needs a solid surface directly below; canBlockStay uses the same rule, so a placed block
        // can be dropped once support goes.
        return AbstractWorld.isBlockSolid(world, posX, posY - 1, posZ) && super.canPlaceBlockAt(world, posX, posY, posZ);
    }

    @Override
    public final boolean isFullCube()
    {
        return true;
    }

    @Override
    public final boolean canBlockStay(AbstractWorld world, int posX, int posY, int posZ)
    {
        return AbstractWorld.isBlockSolid(world, posX, posY - 1, posZ) && super.canBlockStay(world, posX, posY, posZ);
    }

    public abstract RedstoneWireBase getUnpoweredBlock();

    public boolean isSourceAt(int metadata)
    {
        return this.isSource;
    }

    /**
     * Checks is a block is a redstone wire.
     */
    public static boolean isWireBlock(Block3 block)
    {
        return Blocks.activeRedstoneWire.canConnectToBlock(block) || Blocks.ACTIVE_MODE.canConnectToBlock(block);
    }

    /**
     * Gets the amount of weak power that is supposed to be supplied to this world from the redstone wire in the input
     * direction.
     *  
     * @param access The world currently being accessed.
     * @param posX This X position.
     * @param posY This Y position.
     * @param posZ This Z position.
     * @param direction The direction.
     */
    public final int getInputPower(BlockAccess access, int posX, int posY, int posZ, int direction)
    {
        // Only the low two bits count: facings 0 and 2 read the X neighbours (sides 4 and 5),
        // facings 1 and 3 read the Z neighbours (sides 3 and 2). The larger input wins.
        switch (direction & 3)
        {
            case 0:
            case 2:
                return Math.max(this.getNeighborPower(access, posX - 1, posY, posZ, 4), this.getNeighborPower(access, posX + 1, posY, posZ, 5));
            case 1:
            case 3:
                return Math.max(this.getNeighborPower(access, posX, posY, posZ + 1, 3), this.getNeighborPower(access, posX, posY, posZ - 1, 2));
            default:
                return 0;
        }
    }

    /**
     * When this returns true, ticks and neighbor updates leave the block's power state unchanged.
     */
    public boolean canConnectTo(BlockAccess access, int posX, int posY, int posZ, int side)
    {
        return false;
    }

    private int getNeighborPower(BlockAccess access, int posX, int posY, int posZ, int direction)
    {
        Block3 block = access.getBlockStateAt(posX, posY, posZ);

        if (this.isWireConnectable(block))
        {
            // A redstoneWire neighbour reports its metadata as its level; any other connectable
            // block reports its signal toward the given side.
            return block == Blocks.redstoneWire ? access.getBlockMetadata(posX, posY, posZ) : access.getStrongPowerAt(posX, posY, posZ, direction);
        }
        else
        {
            return 0;
        }
    }

    /**
     * Gets the texture for a particular side.
     * @return The texture.
     */
    @Override
    public BlockStateValue getSubItem(int x, int y)
    {
        return x == 0 ? (this.isSource ? Blocks.stoneBlock.getSubItem(x, 0) : Blocks.dirtBlock.getSubItem(x, 0)) : (x == 1 ? this.icon : Blocks.pipeBlock.getSubItem(1, 0));
    }

    public abstract RedstoneWireBase getPoweredBlock();

    public int getWirePower(AbstractWorld access, int posX, int posY, int posZ, int direction)
    {
        // The X offset comes from dy and the Z offset from dx, both indexed by facing.
        int i = posX + Directions.dy[direction & 3];
        int j = posZ + Directions.dx[direction & 3];
        int k = access.getSideLight(i, posY, j, Directions.faceIndex[direction & 3]);

        // 15 is the level returned by getMaxPower, so a neighbouring wire cannot raise it and is
        // not read.
        if (k >= 15)
        {
            return k;
        }
        else
        {
            int l = access.getBlockStateAt(i, posY, j) == Blocks.redstoneWire ? access.getBlockMetadata(i, posY, j) : 0;
            return Math.max(k, l);
        }
    }

    /**
     * Gets the power level this block emits. Returns 15 here.
     */
    public int getMaxPower(BlockAccess access, int posX, int posY, int posZ)
    {
        return 15;
    }

    @Override
    public final int getWeakPower(BlockAccess access, int posX, int posY, int posZ, int direction)
    {
        int i = access.getBlockMetadata(posX, posY, posZ);

        if (!this.isSourceAt(i))
        {
            return 0;
        }
        else
        {
            int j = i & 3;
            // Emits getMaxPower on exactly one side per facing (0→3, 1→4, 2→2, 3→5) and 0 on every
            // other side.
            return j == 0 && direction == 3 ? this.getMaxPower(access, posX, posY, posZ) : (j == 1 && direction == 4 ? this.getMaxPower(access, posX, posY, posZ) : (j == 2 && direction == 2 ? this.getMaxPower(access, posX, posY, posZ) : (j == 3 && direction == 5 ? this.getMaxPower(access, posX, posY, posZ) : 0)));
        }
    }

    @Override
    public final boolean canProvidePower()
    {
        return false;
    }

    /**
     * Indicates whether a particular block is supposed to form an electrical connection with this redstone wire.
     */
    public boolean isWireConnectable(Block3 block)
    {
        return block.isFullCube();
    }

    @Override
    public void updateTick(AbstractWorld world, int x, int y, int z, Random rand)
    {
        int metadata = world.getBlockMetadata(x, y, z);

        // When canConnectTo is true, the tick leaves the block as it is.
        if (!this.canConnectTo(world, x, y, z, metadata))
        {
            boolean powered = this.isPoweredAt(world, x, y, z, metadata);

            if (this.isSource && !powered)
            {
                // Source with no input becomes the getPoweredBlock variant; the facing metadata is
                // carried over.
                world.setBlockAndMeta(x, y, z, this.getPoweredBlock(), metadata, 2);
            }
            else if (!this.isSource)
            {
                world.setBlockAndMeta(x, y, z, this.getUnpoweredBlock(), metadata, 2);

                if (!powered)
                {
                    int facing = this.rotateDirection(metadata);
                    world.markBlocksDirty(x, y, z, this.getUnpoweredBlock(), facing, -1);
                }
            }
        }
    }

    public boolean isPoweredAt(AbstractWorld world, int x, int y, int z, int metadata)
    {
        return this.getWirePower(world, x, y, z, metadata) > 0;
    }

    @Override
    public int getRenderType()
    {
        return 36;
    }

    public abstract int rotateDirection(int mode);

    @Override
    public final void onBlockPlacedBy(AbstractWorld world, int x, int y, int z, LivingEntity e, ItemStack stack)
    {
        // Turns yaw into a quarter turn, rounded to nearest: yaw 90 gives floor(1.5)=1, +2=3,
        // stored as 3; yaw -90 gives floor(-0.5)=-1, &3=3, +2=5, stored as 1. The &3 keeps
        // negative yaw in 0–3.
        int face = (MathHelper.floorDouble((double)((e.rotationYaw * 4.0F) / 360.0F) + 0.5D) & 3) + 2;
        world.setBlockMetadataWithFlags(x, y, z, face % 4, 3);
        boolean powered = this.isPoweredAt(world, x, y, z, face % 4);

        if (powered)
        {
            // A block placed already under power gets an update one tick later rather than
            // switching at once.
            world.scheduleBlockUpdate(x, y, z, this, 1);
        }
    }

    @Override
    public final void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 neighbor)
    {
        // Without support below, the block drops itself and notifies all six neighbors.
        if (!this.canBlockStay(world, x, y, z))
        {
            // Drops the item and clears the cell before notifying, so neighbours see air here.
            this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
            world.setBlockToAir(x, y, z);
            world.notifyNeighborBlocks(x + 1, y, z, this);
            world.notifyNeighborBlocks(x - 1, y, z, this);
            world.notifyNeighborBlocks(x, y, z + 1, this);
            world.notifyNeighborBlocks(x, y, z - 1, this);
            world.notifyNeighborBlocks(x, y - 1, z, this);
            world.notifyNeighborBlocks(x, y + 1, z, this);
            return;
        }

        this.updateSurroundingPower(world, x, y, z);
    }

    /**
     * Checks whether the wire should be unpowered based on surrounding blocks.
     * @param world The world in which the block is being modified.
     * @param x1 The starting position of the wire.
     * @param y1 The starting position of the wire.
     * @param z1 The starting position of the wire.
     */
    public void updateSurroundingPower(AbstractWorld world, int x1, int y1, int z1)
    {
        int metadata = world.getBlockMetadata(x1, y1, z1);

        if (!this.canConnectTo(world, x1, y1, z1, metadata))
        {
            boolean flag = this.isPoweredAt(world, x1, y1, z1, metadata);

            // Acts only when the input disagrees with the current variant and no update for this
            // block is already pending.
            if ((this.isSource && !flag || !this.isSource && flag) && !world.canPlaceBlock(x1, y1, z1, this))
            {
                int update = -1;

                // The last argument is -3 when fed from behind, -2 for a source, otherwise -1.
                if (this.isPoweredFromBehind(world, x1, y1, z1, metadata))
                {
                    update = -3;
                }
                else if (this.isSource)
                {
                    update = -2;
                }

                int direction = this.rotateDirection(metadata);
                world.markBlocksDirty(x1, y1, z1, this, direction, update);
            }
        }
    }

    /**
     * Checks whether this wire is powered from a block behind it rather than one of its side.
     * @param world The world in which the block is being modified.
     * @param x1 The starting position of the wire.
     * @param y1 The starting position of the wire.
     * @param z1 The starting position of the wire.
     * @param metadata The metadata of the selected block.
     * @return True if the wire is directly behind the block.
     */
    public static boolean isPoweredFromBehind(AbstractWorld world, int x1, int y1, int z1, int metadata)
    {
        int direction = metadata & 3;
        // True only when the block behind (the cell opposite the output offset) passes isWireBlock
        // and faces a different way than this one.
        return isWireBlock(world.getBlockStateAt(x1 - Directions.dy[direction], y1, z1 - Directions.dx[direction])) ? (world.getBlockMetadata(x1 - Directions.dy[direction], y1, z1 - Directions.dx[direction]) & 3) != direction : false;
    }

    /**
     * Notifies all neighboring blocks of the selected blocks that would have an effect from the block change.
     * @param world The world in which the block is being modified.
     * @param x1 The starting position of the wire.
     * @param y1 The starting position of the wire.
     * @param z1 The starting position of the wire.
     */
    public final void notifyWireNeighbors(AbstractWorld world, int x1, int y1, int z1)
    {
        int i = world.getBlockMetadata(x1, y1, z1);
        // Notifies the cell in front (facing 1 → +X, 3 → −X, 2 → +Z, 0 → −Z), then that cell's
        // neighbours except the side leading back here.
        i &= 3;

        if (i == 1)
        {
            world.notifyNeighbors(x1 + 1, y1, z1, this);
            world.notifyNeighborsExcept(x1 + 1, y1, z1, this, 4);
        }

        if (i == 3)
        {
            world.notifyNeighbors(x1 - 1, y1, z1, this);
            world.notifyNeighborsExcept(x1 - 1, y1, z1, this, 5);
        }

        if (i == 2)
        {
            world.notifyNeighbors(x1, y1, z1 + 1, this);
            world.notifyNeighborsExcept(x1, y1, z1 + 1, this, 2);
        }

        if (i == 0)
        {
            world.notifyNeighbors(x1, y1, z1 - 1, this);
            world.notifyNeighborsExcept(x1, y1, z1 - 1, this, 3);
        }
    }

    @Override
    public final boolean canConnectToBlock(Block3 block)
    {
        return block == this.getPoweredBlock() || block == this.getUnpoweredBlock();
    }

    /**
     * Checks whether the block is either the powered or the unpowered variant of this block.
     */
    public final boolean isSameBlockType(Block3 block)
    {
        // Matching either variant lets the powered and unpowered forms treat each other as the
        // same wire.
        return block == this.getUnpoweredBlock() || block == this.getPoweredBlock();
    }
}
