/*
 * A thin flat block, 1/64 of a block tall, that stays put only on top of an ice-material block
 * whose metadata is 0. It reports one fixed colour for tinting and map display. It builds its
 * collision box from its bounds, and ChasingCreature entities get no collision boxes from it.
 */
package unnamed;

import java.util.List;

public final class SnowLayerBlock3 extends BushBlock {
    public SnowLayerBlock3() {
        // A maxY of 0.015625 makes the block 1/64 of a full block tall across the whole cell.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.015625F, 1.0F);
        this.interpolator = EventType.ALERT;
    }

    @Override
    public final boolean canBlockStay(final AbstractWorld world, final int x, final int y, final int z) {
        // Any y outside 0 to 255 falls through to false without reading the world.
        if (y >= 0 && y < 256) {
            final Block3 blockStateAt = world.getBlockStateAt(x, y - 1, z);
            // Both checks apply to the block below: its material must be iceComponent and its
            // metadata must be exactly 0.
            if (blockStateAt.material == Block.iceComponent && world.getBlockMetadata(x, y - 1, z) == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int getRenderType() {
        return 23;
    }

    @Override
    public final int getColorMultiplier(final BlockAccess blockAccess, final int x, final int y, final int z) {
        return 2129968;
    }

    @Override
    public final int getMapColor() {
        return 2129968;
    }

    @Override
    public final BoundingBox2 getCollisionBoundingBox(final AbstractWorld world, final int x, final int y, final int z) {
        // The bounds set in the constructor are offset by the block position, so the box spans y
        // to y + 0.015625.
        return BoundingBox2.create(x + this.minX, y + this.minY, z + this.minZ, x + this.maxX, y + this.maxY, z + this.maxZ);
    }

    @Override
    public final void addCollisionBoxesToList(final AbstractWorld world, final int x, final int y, final int z, final BoundingBox2 axisAlignedBB, final List list, final Entity entity) {
        // ChasingCreature instances get no boxes, so they pass through this block; null and all
        // other entities use the parent logic.
        if (entity == null || !(entity instanceof ChasingCreature)) {
            super.addCollisionBoxesToList(world, x, y, z, axisAlignedBB, list, entity);
        }
    }

    @Override
    public final boolean canConnectTo(final Block3 block) {
        // Matches only the Blocks.snowLayer instance and no other block.
        return block == Blocks.snowLayer;
    }

    @Override
    public final int getMapColor(final int meta) {
        return 2129968;
    }
}
