/*
 * Defines a thin block that reaches toward its four horizontal neighbours. canConnectTo decides
 * each side. Both setBlockBoundsBasedOnState and addCollisionBoxesToList start from a 0.375–0.625
 * centre column and stretch it to the block edge on each connected side. Collision uses up to two
 * boxes 1.5 high, one running north–south and one east–west, and then the bounds go back to a
 * selection shape 1.0 high. The block is not opaque, not a full cube and not passable, and it
 * draws every side.
 */
package unnamed;

import java.util.List;

public final class ConnectingBlock2 extends Block3 {

    private EdgeSmoothFilter connectionSource;

    private String name;
    private PositionPacket model;

    /**
     * True only for the iron bars and glass pane blocks; any other block, including this one,
     * gives false.
     */
    public static boolean isConnectable(Block3 block) {
        if (block != Blocks.ironBars && block != Blocks.glassPane) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final void setBlockBoundsBasedOnState(BlockAccess access, int x, int y, int z) {
        boolean connectsNorth = canConnectTo(access, x, y, z - 1);
        boolean connectsSouth = canConnectTo(access, x, y, z + 1);
        boolean connectsWest = canConnectTo(access, x - 1, y, z);
        boolean connectsEast = canConnectTo(access, x + 1, y, z);
        float minX = 0.375F;
        float maxX = 0.625F;
        float minZ = 0.375F;
        float maxZ = 0.625F;

        if (connectsNorth) {
            minZ = 0.0F;
        }

        if (connectsSouth) {
            maxZ = 1.0F;
        }

        if (connectsWest) {
            minX = 0.0F;
        }

        if (connectsEast) {
            maxX = 1.0F;
        }

        setBlockBounds(minX, 0.0F, minZ, maxX, 1.0F, maxZ);
    }

    @Override
    public final boolean isPassable(BlockAccess access, int x, int y, int z) {
        return false;
    }

    @Override
    public final boolean onBlockActivated(AbstractWorld world, int x, int y, int z, AbstractCombatEntity entity, int side, float hitX, float hitY, float hitZ) {
        // A client-side click always counts as handled; on the server the result is whatever
        // convertNearby returns.
        if (world.isRemote || LiquidTransformer.convertNearby(entity, world, x, y, z)) {
            return true;
        } else {
            return false;
        }
    }

    public ConnectingBlock2(String name, Block component) {
        super(component);
        this.name = name;
        EventType stage = EventType.ALERT;
        interpolator = stage;
    }

    @Override
    public final boolean isOpaqueCube() {
        return false;
    }

    @Override
    public final void register(KeyedLookup lookup) {
        icon = lookup.resolve(name);
    }

    @Override
    public final boolean isFullCube() {
        return false;
    }

    @Override
    public final void addCollisionBoxesToList(AbstractWorld world, int x, int y, int z, BoundingBox2 mask, List list, Entity entity) {
        boolean connectsNorth = canConnectTo((BlockAccess) world, x, y, z - 1);
        boolean connectsSouth = canConnectTo((BlockAccess) world, x, y, z + 1);
        boolean connectsWest = canConnectTo((BlockAccess) world, x - 1, y, z);
        boolean connectsEast = canConnectTo((BlockAccess) world, x + 1, y, z);
        float minX = 0.375F;
        float maxX = 0.625F;
        float minZ = 0.375F;
        float maxZ = 0.625F;

        if (connectsNorth) {
            minZ = 0.0F;
        }

        if (connectsSouth) {
            maxZ = 1.0F;
        }

        // North–south rail: with only north connected this box spans x 0.375–0.625, z 0.0–0.625
        // and is 1.5 high.
        if (connectsNorth || connectsSouth) {
            setBlockBounds(0.375F, 0.0F, minZ, 0.625F, 1.5F, maxZ);
            super.addCollisionBoxesToList(world, x, y, z, mask, list, entity);
        }

        // Z goes back to the centre so the east–west box below stays 0.25 deep; north and south
        // were already covered by the box above.
        minZ = 0.375F;
        maxZ = 0.625F;

        if (connectsWest) {
            minX = 0.0F;
        }

        if (connectsEast) {
            maxX = 1.0F;
        }

        // The east–west box is also added when neither north nor south connects, so a block with
        // no connections still gets a 0.375–0.625 centre post.
        if (connectsWest || connectsEast || !connectsNorth && !connectsSouth) {
            setBlockBounds(minX, 0.0F, 0.375F, maxX, 1.5F, 0.625F);
            super.addCollisionBoxesToList(world, x, y, z, mask, list, entity);
        }

        // Restores the z extent so the bounds left behind match what setBlockBoundsBasedOnState
        // computes, 1.0 high instead of 1.5.
        if (connectsNorth) {
            minZ = 0.0F;
        }

        if (connectsSouth) {
            maxZ = 1.0F;
        }

        setBlockBounds(minX, 0.0F, minZ, maxX, 1.0F, maxZ);
    }

    @Override
    public final int getRenderType() {
        return 11;
    }

    @Override
    public final boolean shouldSideBeRendered(BlockAccess access, int x, int y, int z, int side) {
        return true;
    }

    public final boolean canConnectTo(BlockAccess access, int x, int y, int z) {
        Block3 block = access.getBlockStateAt(x, y, z);

        // Connects to another of this same block, to the barrier, and to any full cube whose
        // material reports isReachable, unless that material is clayComponent.
        if (block == this || block == Blocks.barrier || block.material.isReachable() && block.isFullCube() && block.material != Block.clayComponent) {
            return true;
        } else {
            return false;
        }
    }
}
