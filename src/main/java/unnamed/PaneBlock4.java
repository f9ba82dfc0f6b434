package unnamed;
import com.jagrosh.discordipc.entities.Callback;

import java.util.Random;

/**
 * Block with a low, flat bounding box whose metadata selects an orientation.
 * Orientations 2 to 5 raise the box and need a solid block on one side.
 */
public abstract class PaneBlock4 extends Block3
{
    /** Whether only the low three bits of the metadata hold the orientation */
    public boolean usesMetadata;

    public PaneBlock4(boolean flag)
    {
        super(Block.fenceComponent);
        usesMetadata = flag;
        // Starts flat at one eighth of a block tall; onBlockAdded later sets the height from the
        // metadata at the position.
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
        interpolator = EventType.ERROR;
    }

    /**
     * @return 0
     */
    @Override
    public final int getRenderPass()
    {
        return 0;
    }

    /**
     * @return false
     */
    @Override
    public final boolean isOpaqueCube()
    {
        return false;
    }

    /**
     * Callback for what to run after a block has been placed
     */
    @Override
    public void onBlockAdded(AbstractWorld world, int x, int y, int z)
    {
        // Placement work runs only on the server world; client worlds do nothing here.
        if (!world.isRemote)
        {
            renderSide(world, x, y, z, true);
            if (usesMetadata)
            {
                // Runs the support check right away, so a block placed without the support it
                // needs drops at once.
                onNeighborBlockChange(world, x, y, z, this);
            }
        }
    }

    /**
     * This block has no collision box.
     *
     * @return null
     *
     * @see Block3#getCollisionBoundingBox(AbstractWorld, int, int, int)
     */
    @Override
    public final BoundingBox2 getCollisionBoundingBox(AbstractWorld world, int x, int y, int z)
    {
        return null;
    }

    /**
     * Sets the block bounds from the metadata at the given position:
     * raised for values 2 to 5, flat otherwise.
     *
     * @param world The world the block is in
     * @param i The x position of the block in the world
     * @param j The y position of the block in the world
     * @param k The z position of the block in the world
     */
    @Override
    public final void setBlockBoundsBasedOnState(BlockAccess world, int i, int j, int k)
    {
        float float1;
        float float2;

        int metadata = world.getBlockMetadata(i, j, k);
        // Only values 2 to 5 raise the box to 0.625 in height; every other value, including 0, 1
        // and 6 or more, keeps it at 0.125.
        if (metadata >= 2 && metadata <= 5)
        {
            float1 = 0.625F;
            float2 = 1.0F;
            setBlockBounds(0.0F, 0.0F, 0.0F, float2, float1, float2);
        }
        else
        {
            float1 = 0.125F;
            float2 = 1.0F;
            setBlockBounds(0.0F, 0.0F, 0.0F, float2, float1, float2);
        }
    }

    /**
     * Checks whether the given block is one of the blocks this block connects to.
     *
     * @param block The block to check
     *
     * @return Whether or not this block can connect to the given block
     */
    public static boolean canConnectTo(Block3 block)
    {
        return block instanceof PaneBlock4;
    }

    /**
     * Called by {@link PaneBlock4#onNeighborBlockChange(AbstractWorld, int, int, int, Block3)}
     * when the block stays in place.
     *
     * @param world The world the block is in
     * @param x The x position of the block in the world
     * @param y The y position of the block in the world
     * @param z The z position of the block in the world
     * @param metadata The full metadata of the block
     * @param orientation The orientation taken from the metadata
     * @param block The block passed to onNeighborBlockChange
     */
    public void onPostNeighborChange(AbstractWorld world, int x, int y, int z, int metadata, int orientation, Block3 block)
    {
    }

    /**
     * Drops the block when the block below, or for orientations 2 to 5 the block on
     * the matching side, is not solid.
     *
     * @param world The world the block exists in
     * @param x The x position of the block in the world
     * @param y The y position of the block in the world
     * @param z The z position of the block in the world
     * @param block The block passed on to onPostNeighborChange
     */
    @Override
    public final void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 block)
    {
        if (world.isRemote)
        {
            return;
        }

        int orientation;
        // Orientation equals the full metadata unless usesMetadata is set. Then only the low three
        // bits count, so metadata 10 gives orientation 2.
        int metadata = orientation = world.getBlockMetadata(x, y, z);

        if (usesMetadata)
        {
            orientation = metadata & 7;
        }

        // Every orientation needs a solid block below; orientations 2 to 5 also need one on their
        // side.
        boolean shouldDrop = !world.isBlockSolid(world, x, y - 1, z);

        // Side rules: 2 needs x+1, 3 needs x-1, 4 needs z-1, 5 needs z+1.
        if (orientation == 2 && !world.isBlockSolid(world, x + 1, y, z))
        {
            shouldDrop = true;
        }

        if (orientation == 3 && !world.isBlockSolid(world, x - 1, y, z))
        {
            shouldDrop = true;
        }

        if (orientation == 4 && !world.isBlockSolid(world, x, y, z - 1))
        {
            shouldDrop = true;
        }

        if (orientation == 5 && !world.isBlockSolid(world, x, y, z + 1))
        {
            shouldDrop = true;
        }

        if (shouldDrop)
        {
            // Returns after dropping, so onPostNeighborChange only runs for blocks that stay in
            // place.
            dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
            world.setBlockToAir(x, y, z);
            return;
        }

        // Subclasses receive both the full metadata and the orientation taken from it.
        onPostNeighborChange(world, x, y, z, metadata, orientation, block);
    }

    /**
     * Notifies the neighbours above for orientations 2 to 5, and those at and below
     * the position when {@link #usesMetadata} is set.
     *
     * @param world The world the block is in
     * @param x The x position of the block in the world
     * @param y The y position of the block in the world
     * @param z The z position of the block in the world
     * @param block The block passed on to the notifications
     * @param meta Metadata
     */
    @Override
    public final void onBlockHarvested(AbstractWorld world, int x, int y, int z, Block3 block, int meta)
    {
        int meta_a = meta;
        if (usesMetadata)
        {
            // Masked the same way as in onNeighborBlockChange, so both methods agree on the
            // orientation.
            meta_a = meta & 7;
        }
        // The parent receives the full metadata, not the masked orientation.
        super.onBlockHarvested(world, x, y, z, block, meta);

        if (meta_a == 2 || meta_a == 3 || meta_a == 4 || meta_a == 5)
        {
            // Only raised orientations notify the neighbours of the position above.
            world.notifyNeighborBlocks(x, y + 1, z, block);
        }

        if (usesMetadata)
        {
            world.notifyNeighborBlocks(x, y, z, block);
            world.notifyNeighborBlocks(x, y - 1, z, block);
        }
    }

    /**
     * Checks whether the block at the given position is one this block connects to.
     *
     * @param world The world to look in
     * @param x The x position in the world
     * @param y The y position in the world
     * @param z The z position in the world
     * @return Whether the block at the position can be connected to
     */
    public static boolean canConnectAt(AbstractWorld world, int x, int y, int z)
    {
        Block3 block = world.getBlockStateAt(x, y, z);

        return canConnectTo(block);
    }

    /**
     * Updates this block through a {@link WireTracer} with the world's state at the position.
     *
     * @param world The world the block is in
     * @param x The x position of the block in the world
     * @param y The y position of the block in the world
     * @param z The z position of the block in the world
     * @param flag Passed on to the tracer
     */
    public final void renderSide(AbstractWorld world, int x, int y, int z, boolean flag)
    {
        if (world.isRemote)
        {
            return;
        }

        WireTracer blockDisplacement = new WireTracer(this, world, x, y, z);
        blockDisplacement.update(world.hasAdjacentLight(x, y, z), flag);
    }

    @Override
    public final boolean canPlaceBlockAt(AbstractWorld world, int x, int y, int z)
    {
        // Solidity is taken from the block below this position, not from this block.
        return world.isBlockSolid(world, x, y - 1, z);
    }

    @Override
    public final int getRenderType()
    {
        return 9;
    }

    @Override
    public final int quantityDropped(Random random)
    {
        return 1;
    }

    @Override
    public final boolean isFullCube()
    {
        return false;
    }

    @Override
    public final HitResult rayTrace(AbstractWorld world, int i, int j, int k, Vec3 vec3d, Vec3 vec3d1)
    {
        // Sets the bounds from this position's metadata before tracing, so the hit box matches
        // that block's orientation. The world must also be a BlockAccess, or the cast throws.
        setBlockBoundsBasedOnState((BlockAccess) world, i, j, k);
        return super.rayTrace(world, i, j, k, vec3d, vec3d1);
    }
}
