/*
 * A block on the hollow component that is never opaque, fails collision checks, has no collision
 * box, drops nothing and uses render type -1, so it occupies a position without being collided
 * with or drawn by the normal block path.
 */
package unnamed;

public final class PlaceholderBlock extends Block3 {
    private StructureGenerator4 material11;
    private StringPair tickRate;
    private ModelHolder soundType;
    private ValueCallable blockState;

    @Override
    public final boolean isOpaqueCube() {
        return false;
    }

    @Override
    public final boolean canCollideCheck(int side, boolean bl) {
        return false;
    }

    @Override
    public final BoundingBox2 getCollisionBoundingBox(AbstractWorld world, int x, int y, int z) {
        // A null box means entities pass through the block.
        return null;
    }

    @Override
    public final void dropBlockAsItemWithChance(AbstractWorld world, int x, int y, int z, int tick, float rand, int bl) {
    }

    @Override
    public final int getRenderType() {
        return -1;
    }

    public PlaceholderBlock() {
        super(Block.hollowComponent);
    }
}
