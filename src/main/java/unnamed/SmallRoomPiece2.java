package unnamed;

import java.util.List;
import java.util.Random;

public class SmallRoomPiece2 extends AbstractTreeFeature {

    /**
     * Returns null, placing nothing, when the 5x5x5 box is too short or overlaps a piece already
     * in pieces.
     */
    public static SmallRoomPiece2 tryCreate(GenerationState state, List pieces, Random rand, int x, int y, int z, int direction, int depth) {
        BlockBox box = BlockBox.rotated(x, y, z, 0, 0, 0, 5, 5, 5, direction);
        return canGoDeeper(box) && WorldGenLevel.findIntersecting(pieces, box) == null
                ? new SmallRoomPiece2(state, depth, rand, box, direction) : null;
    }

    public SmallRoomPiece2(GenerationState state, int depth, Random rand, BlockBox box, int direction) {
        super(state, depth);
        this.rotation = direction;
        this.boundingBox = box;
    }

    public SmallRoomPiece2() {
    }

    @Override
    public final boolean generate(AbstractWorld world, Random random, BlockBox bounds) {
        // Ground level is measured once; with none found nothing is placed, yet true is returned.
        if (averageGroundLevel < 0) {
            averageGroundLevel = getAverageGroundLevel(world, bounds);
            if (averageGroundLevel < 0) {
                return true;
            }
            boundingBox.shift(0, averageGroundLevel - boundingBox.maxY + 5 - 1, 0);
        }

        // Plank walls and roof around air, on a floor of wallBlock, with the door in the z=0 wall.
        fillBoxWithEdges(world, bounds, 0, 0, 0, 4, 4, 4, Blocks.planksBlock, Blocks.air, false);
        fillBoxWithEdges(world, bounds, 0, 0, 0, 4, 0, 4, Blocks.wallBlock, Blocks.wallBlock, false);
        placeDoor(world, bounds, 2, 1, 0, getMetadataWithOffset(Blocks.woodenDoor, 1));

        for (int z = 0; z < 5; ++z) {
            for (int x = 0; x < 5; ++x) {
                clearUpwards(world, x, 5, z, bounds);
                fillDownwards(world, Blocks.wallBlock, 0, x, -1, z, bounds);
            }
        }

        spawnVillagers(world, bounds, 1, 1, 2, 1);
        return true;
    }
}
