/*
 * Defines a block that is not opaque, not a full cube and has no collision box. Entities pass into
 * it and are slowed through setInWeb. It uses render type 1, reports a tile entity and drops
 * DropTypes.string.
 */
package unnamed;

import java.util.Random;

public final class FlatWorldType extends Block3 {
    @Override
    public final boolean isOpaqueCube() {
        return false;
    }

    @Override
    public final int getRenderType() {
        return 1;
    }

    @Override
    public final BoundingBox2 getCollisionBoundingBox(AbstractWorld world, int x, int y, int z) {
        // A null box means nothing collides, so entities can enter the block and trigger the
        // slowdown.
        return null;
    }

    @Override
    public final boolean isFullCube() {
        return false;
    }

    @Override
    public final void onEntityCollidedWithBlock(AbstractWorld world, int x, int y, int z, Entity entity) {
        entity.setInWeb();
    }

    @Override
    public final boolean hasTileEntity() {
        return true;
    }

    @Override
    public final Item getItemDropped(int metadata, Random random, int fortune) {
        // Always DropTypes.string, whatever the metadata or fortune.
        return DropTypes.string;
    }

    public FlatWorldType() {
        // The material comes from the parent constructor; interpolator is set afterwards.
        super(Block.logComponent);
        this.interpolator = EventType.ALERT;
    }
}
