/*
 * Structure piece that builds a small room in a 5x5x5 box and attaches a neighbour on one side.
 * Both the sand wall in generate and the branch side in populate depend on rotation, with 2 and 3
 * taking one branch and every other value the other.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class RandomRoomPiece extends StructureRoomPiece5 {

    private StructureRoomPiece4 config;

    @Override
    public final boolean generate(AbstractWorld world, Random random, BlockBox bounds) {
        // Returns false without placing anything when isAdjacentToSolid is true for these bounds.
        if (isAdjacentToSolid(world, bounds)) {
            return false;
        }

        randomlyRareFillWithBlocks(world, bounds, 0, 0, 0, 4, 4, 4, true, random, StructurePieces.getInstance());
        buildStructure(world, bounds, terrain, 1, 1, 0);

        // Rotations 2 and 3 fill the x=4 wall with sand over y 1 to 3 and z 1 to 3; other
        // rotations fill the same area on the x=0 wall.
        if (rotation != 2 && rotation != 3) {
            Block3 block = Blocks.sand;
            fillBoxWithEdges(world, bounds, 0, 1, 1, 0, 3, 3, block, block, false);
        } else {
            Block3 block = Blocks.sand;
            fillBoxWithEdges(world, bounds, 4, 1, 1, 4, 3, 3, block, block, false);
        }

        return true;
    }

    @Override
    public final void populate(WorldGenLevel world, List pieces, Random random) {
        // The world argument is cast to StructureStartPiece, so any other kind of level throws
        // ClassCastException.
        if (rotation != 2 && rotation != 3) {
            createRight((StructureStartPiece) world, pieces, random, 1, 1);
            return;
        }

        createLeft((StructureStartPiece) world, pieces, random, 1, 1);
    }

}
