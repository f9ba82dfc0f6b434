/*
 * Defines a block that stands either on the floor or against one of four sides, chosen by the
 * constructor flag and, for side mounting, by metadata 2 to 5. When a neighbour changes, it checks
 * that its support is still opaque: the block below when floor-mounted, otherwise the block behind
 * its face. If not, it drops as an item and becomes air. It has no collision box and is not a full
 * or opaque cube. Its selection box is rebuilt from metadata before each query, and its tile
 * entity is made by reflection from the class passed in.
 */
package unnamed;

import java.util.Random;

public final class ConnectedSideBlock extends BlockPlacer {

    @Override
    public final Item getItem(final AbstractWorld world, final int x, final int y, final int z) {
        return DropTypes.sign;
    }

    @Override
    public final void onNeighborBlockChange(final AbstractWorld world, final int x, final int y, final int z,
                                            final Block3 neighbor) {
        boolean shouldDrop = false;
        if (this.floorMounted) {
            if (world.getBlockStateAt(x, y - 1, z)
                    .material
                    .isOpaque()) {
                shouldDrop = false;
            } else {
                shouldDrop = true;
            }
        } else {
            // Metadata picks the supporting neighbour: 2 checks z+1, 3 checks z-1, 4 checks x+1
            // and 5 checks x-1. The first test's else branch sets the flag for every metadata but
            // 2, so a value outside 2 to 5 always drops.
            final int meta = world.getBlockMetadata(x, y, z);
            if (meta == 2 && world.getBlockStateAt(x, y, z + 1)
                    .material
                    .isOpaque()) {
                shouldDrop = false;
            } else {
                shouldDrop = true;
            }

            if (meta == 3 && world.getBlockStateAt(x, y, z - 1)
                    .material
                    .isOpaque()) {
                shouldDrop = false;
            }

            if (meta == 4 && world.getBlockStateAt(x + 1, y, z)
                    .material
                    .isOpaque()) {
                shouldDrop = false;
            }

            if (meta == 5 && world.getBlockStateAt(x - 1, y, z)
                    .material
                    .isOpaque()) {
                shouldDrop = false;
            }
        }

        if (shouldDrop) {
            // Dropping before clearing the block means the metadata read here is still the block's
            // own; fortune is 0.
            this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
            world.setBlockToAir(x, y, z);
        }

        // The superclass is notified in both cases, even after the block was removed.
        super.onNeighborBlockChange(world, x, y, z, neighbor);
    }

    @Override
    public final BlockStateValue getSubItem(final int index, final int variant) {
        // The variant argument is ignored and 0 is always passed on.
        return Blocks.sourceBlock.getSubItem(index, 0);
    }

    @Override
    public final void register(final KeyedLookup lookup) {
    }

    @Override
    public final BoundingBox2 getCollisionBoundingBox(final AbstractWorld world, final int x, final int y,
                                                       final int z) {
        // Returning null leaves no collision box, matching isPassable returning true.
        return null;
    }

    @Override
    public final BoundingBox2 getSelectedBoundingBox(final AbstractWorld world, final int x, final int y,
                                            final int z) {
        // Bounds are one shared field per block, so they are set for this position before the
        // superclass reads them.
        this.setBlockBoundsBasedOnState((BlockAccess) world, x, y, z);
        return super.getSelectedBoundingBox(world, x, y, z);
    }

    @Override
    public final boolean isPassable(final BlockAccess access, final int x, final int y, final int z) {
        return true;
    }

    @Override
    public final boolean isFullCube() {
        return false;
    }

    @Override
    public final boolean isOpaqueCube() {
        return false;
    }

    @Override
    public final Item getItemDropped(final int meta, final Random random, final int fortune) {
        return DropTypes.sign;
    }

    @Override
    public final int getRenderType() {
        return -1;
    }

    @Override
    public final void setBlockBoundsBasedOnState(final BlockAccess access, final int x, final int y, final int z) {
        if (!this.floorMounted) {
            final int meta = access.getBlockMetadata(x, y, z);
            // Resetting to a full cube first means metadata outside 2 to 5 gives full bounds
            // instead of whatever the last position left.
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
            if (meta == 2) {
                // For metadata 2 this is a slab 0.125 deep at the z+1 face, running from y 0.28125
                // to 0.78125, half a block tall.
                this.setBlockBounds(0.0F, 0.28125F, 0.875F, 1.0F, 0.78125F, 1.0F);
            }

            if (meta == 3) {
                this.setBlockBounds(0.0F, 0.28125F, 0.0F, 1.0F, 0.78125F, 0.125F);
            }

            if (meta == 4) {
                this.setBlockBounds(0.875F, 0.28125F, 0.0F, 1.0F, 0.78125F, 1.0F);
            }

            if (meta == 5) {
                this.setBlockBounds(0.0F, 0.28125F, 0.0F, 0.125F, 0.78125F, 1.0F);
            }
        }

    }

    @Override
    public final WorldTileEntity resolve(final int meta) {
        try {
            // Needs a no-argument constructor on the stored class; any failure is wrapped in a
            // RuntimeException, and meta is not used.
            return (WorldTileEntity) this.tileEntityClass.newInstance();
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    private Class tileEntityClass;
    private boolean floorMounted;
    private PositionEntry renderState;
    private NodePair collisionState;

    public ConnectedSideBlock(final Class tileEntityClass, final boolean floorMounted) {
        super(Block.torchComponent);
        this.floorMounted = floorMounted;
        this.tileEntityClass = tileEntityClass;
        final float inset = 0.25F;
        // An inset of 0.25 gives a full-height column from 0.25 to 0.75 on x and z; floor-mounted
        // blocks keep these bounds, since setBlockBoundsBasedOnState only changes them for side
        // mounting.
        this.setBlockBounds(inset, 0.0F, inset, 1.0F - inset, 1.0F, 1.0F - inset);
    }
}
