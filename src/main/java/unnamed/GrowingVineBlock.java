/*
 * Block that spreads vines upward when its material is Block.bedComponent, and swaps itself for
 * the previous registry entry on any neighbour change. The constructor turns on random ticking
 * only for that material, and updateTick returns early for any other, so other instances never
 * grow. Growth either walks upward looking for a hollow spot beside something solid or, when no
 * steps are rolled, tries spots one layer above the area around the block. isSolidAt backs both
 * checks by reading the material's solid flag.
 */
package unnamed;

import java.util.Random;

public final class GrowingVineBlock
extends BlockFluid {
    private RuleStrings spreadRule;
    private EmptyHolder holder;
    private EventType eventType;
    private StateHolder5 spreadState;

    public GrowingVineBlock(Block material) {
        super(material);
        this.ticksRandomly = false;
        if (material == Block.bedComponent) {
            this.ticksRandomly = true;
        }
    }

    private static boolean isSolidAt(AbstractWorld world, int x, int y, int z) {
        Block3 block = world.getBlockStateAt(x, y, z);
        Block material = block.material;
        return material.solid;
    }

    @Override
    public final void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 neighbor) {
        super.onNeighborBlockChange(world, x, y, z, neighbor);
        // super may already have replaced or removed the block, so the swap runs only if this
        // block is still in place.
        if (world.getBlockStateAt(x, y, z) != this) {
            return;
        }
        int blockZ = z;
        int blockY = y;
        int blockX = x;
        AbstractWorld targetWorld = world;
        GrowingVineBlock self = this;
        int metadata = targetWorld.getBlockMetadata(blockX, blockY, blockZ);
        // swap to the block registered directly before this one
        targetWorld.setBlockAndMeta(blockX, blockY, blockZ, Block3.getBlockById((int)(Block3.blockRegistry.indexOf(self) - 1)), metadata, 2);
        // The update is scheduled for the replacement block but uses this block's tick rate as the
        // delay.
        targetWorld.scheduleBlockUpdate(blockX, blockY, blockZ, Block3.getBlockById((int)(Block3.blockRegistry.indexOf(self) - 1)), self.tickRate(targetWorld));
    }

    @Override
    public final void updateTick(AbstractWorld world, int x, int y, int z, Random random) {
        if (this.material != Block.bedComponent) {
            return;
        }
        // steps is 0, 1 or 2; a 0 skips the walk and falls through to the spreading pass below.
        int steps = random.nextInt(3);
        // wander upwards and place a vine in the first hollow spot touching a solid block
        for (int i = 0; i < steps; ++i) {
            // Each step climbs one block and shifts x and z by -1, 0 or 1, so two steps from
            // (5,10,5) can end at (6,12,4).
            x += random.nextInt(3) - 1;
            y += 1;
            z += random.nextInt(3) - 1;
            Block3 block = world.getBlockStateAt(x, y, z);
            Block blockMaterial = block.material;
            Block hollow = Block.hollowComponent;
            // Only a hollow material takes a vine; a hollow spot with no solid block on any of its
            // six faces lets the walk go on, and a non-hollow opaque block ends it.
            if (blockMaterial == hollow) {
                if (GrowingVineBlock.isSolidAt(world, x - 1, y, z)
                        || GrowingVineBlock.isSolidAt(world, x + 1, y, z)
                        || GrowingVineBlock.isSolidAt(world, x, y, z - 1)
                        || GrowingVineBlock.isSolidAt(world, x, y, z + 1)
                        || GrowingVineBlock.isSolidAt(world, x, y - 1, z)
                        || GrowingVineBlock.isSolidAt(world, x, y + 1, z)) {
                    world.setBlockAndUpdate(x, y, z, Blocks.vine);
                    return;
                }
            } else if (block.material.isOpaque()) {
                return;
            }
        }
        // A walk of at least one step ends here whether or not it placed a vine, so the pass below
        // runs only when steps was 0.
        if (steps != 0) return;
        int originX = x;
        int originZ = z;
        for (int i = 0; i < 3; ++i) {
            int targetX = originX + random.nextInt(3) - 1;
            int targetZ = originZ + random.nextInt(3) - 1;
            // Each of the three tries picks a column in the 3×3 area around the origin and needs
            // air above a solid block, so up to three vines can appear, and tries may repeat a
            // spot.
            if (world.isAirAt(targetX, y + 1, targetZ) && GrowingVineBlock.isSolidAt(world, targetX, y, targetZ)) {
                world.setBlockAndUpdate(targetX, y + 1, targetZ, Blocks.vine);
            }
        }
    }
}
