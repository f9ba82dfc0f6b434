/*
 * Places a piece only where create finds weight above its box and no overlap with the existing
 * boxes. Each piece draws one random seed when it is built and stores it in NBT. generate then
 * fills nether-brick columns whose depths come from a Random rebuilt from that seed.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A structure piece filled with columns of random depth.
 */
public class RandomizedStructure extends StructurePiece {

    private BlockMaterial material;
    private Object chest;
    private Object bounds;

    private int seed;

    public static RandomizedStructure create(List boxes, Random random, int x, int y, int z, int direction, int componentType) {
        // The box is built from x, y and z plus fixed offsets and sizes, turned by direction, and
        // is tested before any piece exists.
        BlockBox bb = BlockBox.rotated(x, y, z, -1, -3, 0, 5, 10, 8, direction);
        return hasWeightAbove(bb) && WorldGenLevel.findIntersecting(boxes, bb) == null ?
            new RandomizedStructure(componentType, random, bb, direction) : null;
    }

    public RandomizedStructure() {}

    public RandomizedStructure(int componentType, Random random, BlockBox bb, int direction) {
        super(componentType);
        this.rotation = direction;
        this.boundingBox = bb;
        // This is the only point where a seed is chosen. readNbt restores it, so a reloaded piece
        // gets the same column depths.
        this.seed = random.nextInt();
    }

    @Override
    public final void writeNbt(NBTTagCompound nbt) {
        super.writeNbt(nbt);
        // readNbt must use the same key, or the seed reloads as a different value.
        nbt.setInteger(TextTable.VALUES[7], this.seed);
    }

    @Override
    public final void readNbt(NBTTagCompound nbt) {
        super.readNbt(nbt);
        this.seed = nbt.getInt(TextTable.VALUES[7]);
    }

    @Override
    public final boolean generate(AbstractWorld world, Random random, BlockBox availableBounds) {
        // Seeded with the stored value so the piece looks the same each time it is generated
        Random r = new Random(this.seed);

        // Ten columns (i 0–4, j 3–4) each run from z 0 to a depth of 0–7. The order of the nextInt
        // calls is fixed, so adding or moving a draw shifts every later depth for the same seed.
        for (int i = 0; i <= 4; ++i)
            for (int j = 3; j <= 4; ++j) {
                int depth = r.nextInt(8);
                this.fillBoxWithEdges(world, availableBounds, i, j, 0, i, j, depth, Blocks.netherBrick, Blocks.netherBrick, false);
            }

        int depth;
        depth = r.nextInt(8);
        // Row 5 gets columns only at the outer positions i = 0 and i = 4.
        this.fillBoxWithEdges(world, availableBounds, 0, 5, 0, 0, 5, depth, Blocks.netherBrick, Blocks.netherBrick, false);
        depth = r.nextInt(8);
        this.fillBoxWithEdges(world, availableBounds, 4, 5, 0, 4, 5, depth, Blocks.netherBrick, Blocks.netherBrick, false);

        // Row 2 columns are shallower, with depths of 0–4.
        for (int i = 0; i <= 4; ++i) {
            depth = r.nextInt(5);
            this.fillBoxWithEdges(world, availableBounds, i, 2, 0, i, 2, depth, Blocks.netherBrick, Blocks.netherBrick, false);
        }

        // Rows 0 and 1 are the shallowest, with depths of 0–2.
        for (int i = 0; i <= 4; ++i)
            for (int j = 0; j <= 1; ++j) {
                depth = r.nextInt(3);
                this.fillBoxWithEdges(world, availableBounds, i, j, 0, i, j, depth, Blocks.netherBrick, Blocks.netherBrick, false);
            }

        // The result does not depend on what was placed.
        return true;
    }

}
