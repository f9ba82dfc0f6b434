/*
 * Structure piece made of a fence post three blocks tall, with a wool block on top and a torch on
 * each side of that block. createClearBox reserves a rotated footprint only when no existing piece
 * overlaps it. On its first call, generate drops the piece to ground level, then clears its volume
 * and places blocks in piece-relative coordinates.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class SmallRoomPiece extends AbstractTreeFeature {
    private FileEntry2 fileEntry;
    private ServerCommand serverCommand;
    private PlantGenerator2 plantGenerator;
    private PersistentStatsStore statsStore;

    public SmallRoomPiece(GenerationState worldGen, int i, Random rand, BlockBox boundingBox, int direction) {
        super(worldGen, i);
        this.rotation = direction;
        this.boundingBox = boundingBox;
    }

    public SmallRoomPiece() {}

    public static BlockBox createClearBox(List pieces, int genX, int genY, int genZ, int direction) {
        // Offsets 0,0,0 and size 3,4,2 give a box 3 wide, 4 tall and 2 deep, turned by direction.
        BlockBox box = BlockBox.rotated(genX, genY, genZ, 0, 0, 0, 3, 4, 2, direction);
        if (WorldGenLevel.findIntersecting(pieces, box) != null) {
            return null;
        }
        return box;
    }

    @Override
    public final boolean generate(AbstractWorld world, Random random, BlockBox structureBox) {
        // Align the piece with the ground level on first generation
        if (averageGroundLevel < 0) {
            averageGroundLevel = getAverageGroundLevel(world, structureBox);

            // A negative value leaves averageGroundLevel unset, so a later call retries the
            // alignment; nothing is placed on this call.
            if (averageGroundLevel < 0) {
                return true;
            }

            // Moves minY to ground level. Example: ground 64, minY 60 and maxY 63 give an offset of 4.
            boundingBox.shift(0, averageGroundLevel - boundingBox.maxY + 4 - 1, 0);
        }

        fillBoxWithEdges(world, structureBox, 0, 0, 0, 2, 3, 1, Blocks.air, Blocks.air, false);
        placeBlock(world, Blocks.fence, 0, 1, 0, 0, structureBox);
        placeBlock(world, Blocks.fence, 0, 1, 1, 0, structureBox);
        placeBlock(world, Blocks.fence, 0, 1, 2, 0, structureBox);
        // Metadata 15 selects the wool variant for the top block.
        placeBlock(world, Blocks.wool, 15, 1, 3, 0, structureBox);
        placeBlock(world, Blocks.torch, 0, 0, 3, 0, structureBox);
        placeBlock(world, Blocks.torch, 0, 1, 3, 1, structureBox);
        placeBlock(world, Blocks.torch, 0, 2, 3, 0, structureBox);
        // A z of -1 lies outside the cleared depth of 0 to 1, so this torch sits on the far side
        // of the top block.
        placeBlock(world, Blocks.torch, 0, 1, 3, -1, structureBox);
        return true;
    }
}
