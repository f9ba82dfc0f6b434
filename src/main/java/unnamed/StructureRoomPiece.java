/*
 * Builds one 9 by 7 by 9 room of a generated structure. The static create method places the box
 * against a direction and returns a piece only when the spot is free. generate fills the box with
 * planks, brick and trim, and populate then requests up to two follow-on pieces using the stored
 * rotation.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StructureRoomPiece extends StructurePiece {

    private BlockPos roomType;
    private BiomeSource activeState;

    public StructureRoomPiece() {
    }

    /**
     * The variant is stored as rotation, the value populate checks when choosing the height for
     * the next pieces.
     */
    public StructureRoomPiece(int componentType, Random random, BlockBox boundingBox, int variant) {
        super(componentType);
        this.rotation = variant;
        this.boundingBox = boundingBox;
    }

    @Override
    public final boolean generate(AbstractWorld world, Random random, BlockBox boundingBox) {
        // Coordinates are local to the piece box, with x and z from 0 to 8 and y from 0 to 6,
        // matching the 9, 7, 9 size given to BlockBox.rotated in create.
        fillBoxWithEdges(world, boundingBox, 0, 0, 0, 8, 1, 8, Blocks.planks, Blocks.planks, false);
        fillBoxWithEdges(world, boundingBox, 0, 2, 0, 8, 5, 8, Blocks.brickBlock, Blocks.brickBlock, false);
        fillBoxWithEdges(world, boundingBox, 0, 6, 0, 8, 6, 5, Blocks.planks, Blocks.planks, false);
        // The front wall at z 0 gets plank pillars on both sides, with trim inset at x 1 and x 7.
        fillBoxWithEdges(world, boundingBox, 0, 2, 0, 2, 5, 0, Blocks.planks, Blocks.planks, false);
        fillBoxWithEdges(world, boundingBox, 6, 2, 0, 8, 5, 0, Blocks.planks, Blocks.planks, false);
        fillBoxWithEdges(world, boundingBox, 1, 3, 0, 1, 4, 0, Blocks.trimBlock, Blocks.trimBlock, false);
        fillBoxWithEdges(world, boundingBox, 7, 3, 0, 7, 4, 0, Blocks.trimBlock, Blocks.trimBlock, false);
        fillBoxWithEdges(world, boundingBox, 0, 2, 4, 8, 2, 8, Blocks.planks, Blocks.planks, false);
        fillBoxWithEdges(world, boundingBox, 1, 1, 4, 2, 2, 4, Blocks.brickBlock, Blocks.brickBlock, false);
        fillBoxWithEdges(world, boundingBox, 6, 1, 4, 7, 2, 4, Blocks.brickBlock, Blocks.brickBlock, false);
        fillBoxWithEdges(world, boundingBox, 0, 3, 8, 8, 3, 8, Blocks.trimBlock, Blocks.trimBlock, false);
        fillBoxWithEdges(world, boundingBox, 0, 3, 6, 0, 3, 7, Blocks.trimBlock, Blocks.trimBlock, false);
        fillBoxWithEdges(world, boundingBox, 8, 3, 6, 8, 3, 7, Blocks.trimBlock, Blocks.trimBlock, false);
        fillBoxWithEdges(world, boundingBox, 0, 3, 4, 0, 5, 5, Blocks.planks, Blocks.planks, false);
        fillBoxWithEdges(world, boundingBox, 8, 3, 4, 8, 5, 5, Blocks.planks, Blocks.planks, false);
        fillBoxWithEdges(world, boundingBox, 1, 3, 5, 2, 5, 5, Blocks.planks, Blocks.planks, false);
        fillBoxWithEdges(world, boundingBox, 6, 3, 5, 7, 5, 5, Blocks.planks, Blocks.planks, false);
        fillBoxWithEdges(world, boundingBox, 1, 4, 5, 1, 5, 5, Blocks.trimBlock, Blocks.trimBlock, false);
        fillBoxWithEdges(world, boundingBox, 7, 4, 5, 7, 5, 5, Blocks.trimBlock, Blocks.trimBlock, false);

        // Calls fillDownwards with planks once for each of the 6 layer values and 9 y values, 54
        // calls in total.
        for (int layer = 0; layer <= 5; ++layer) {
            for (int y = 0; y <= 8; ++y) {
                fillDownwards(world, Blocks.planks, 0, y, -1, layer, boundingBox);
            }
        }

        return true;
    }

    public static StructureRoomPiece create(List pieces, Random random, int x, int y, int z, int direction, int componentType) {
        BlockBox boundingBox = BlockBox.rotated(x, y, z, -3, 0, 0, 9, 7, 9, direction);
        // Returns null when the box fails hasWeightAbove or intersects a piece already in the
        // list, so callers must handle a null result.
        return hasWeightAbove(boundingBox) && WorldGenLevel.findIntersecting(pieces, boundingBox) == null ? new StructureRoomPiece(componentType, random, boundingBox, direction) : null;
    }

    @Override
    public final void populate(WorldGenLevel level, List list, Random random) {
        int heightInfluence = 1;
        // Rotations 1 and 2 pass 5 as the height argument, and all others pass 1.
        if (rotation == 1 || rotation == 2) {
            heightInfluence = 5;
        }

        // Each call gets true unless nextInt(8) returns 0, so 7 times in 8. The level must be a
        // ScatterPlacement or the cast throws ClassCastException.
        placeNext((ScatterPlacement) level, list, random, 0, heightInfluence, random.nextInt(8) > 0);
        placeLeft((ScatterPlacement) level, list, random, 0, heightInfluence, random.nextInt(8) > 0);
    }
}
