/*
 * Structure piece occupying a 9 by 5 by 11 box rotated by direction. CreatePiece returns the piece
 * only when the box passes isDeep and intersects no piece already in the list; otherwise it
 * returns null. Populate continues generation from the start piece via createNext. Generate aborts
 * when isAdjacentToSolid is true. Otherwise it randomly fills the outer shell and opens the far
 * wall with air. It then builds an inner wall at local x 4 from random fill and planks, with
 * stairs in two gaps.
 */
package unnamed;

import com.jagrosh.discordipc.entities.Callback;

import java.util.List;
import java.util.Random;

public class SwampHutPiece extends StructureComponent
{
    private PanoramaMenuScreen chunkBounds;
    private Callback boundsCallback;
    private Cell pieceStyle;

    public static SwampHutPiece createPiece(List list, Random random, int x, int y, int z, int direction, int depth)
    {
        BlockBox box;
        // Offsets -1, -1, 0 with size 9, 5, 11 give local coordinates 0 to 8, 0 to 4 and 0 to 10,
        // the same extent as the first shell fill in generate.
        if (isDeep(box = BlockBox.rotated(x, y, z, -1, -1, 0, 9, 5, 11, direction)) && WorldGenLevel.findIntersecting(list, box) == null)
            return new SwampHutPiece(depth, random, box, direction);
        else
            return null;
    }

    public SwampHutPiece(int depth, Random random, BlockBox box, int direction)
    {
        super(depth);
        rotation = direction;
        terrain = randomTerrainType(random);
        boundingBox = box;
    }

    @Override
    public final void populate(WorldGenLevel start, List list, Random random)
    {
        createNext((StructureStartPiece) start, list, random, 1, 1);
    }

    @Override
    public final boolean generate(AbstractWorld world, Random random, BlockBox box)
    {
        if (isAdjacentToSolid(world, box))
        {
            // Returning here places no blocks at all.
            return false;
        }
        randomlyRareFillWithBlocks(world, box, 0, 0, 0, 8, 4, 10, true, random, StructurePieces.getInstance());
        buildStructure(world, box, terrain, 1, 1, 0);
        Block3 air = Blocks.air;
        // An air opening spans x 1 to 3, y 1 to 3 in the last slice, z 10.
        fillBoxWithEdges(world, box, 1, 1, 10, 3, 3, 10, air, air, false);
        // Random fill covers x 4 at z 1, 3, 7 and 9, leaving z 2 and z 8 open for the stairs
        // below.
        randomlyRareFillWithBlocks(world, box, 4, 1, 1, 4, 3, 1, false, random, StructurePieces.getInstance());
        randomlyRareFillWithBlocks(world, box, 4, 1, 3, 4, 3, 3, false, random, StructurePieces.getInstance());
        randomlyRareFillWithBlocks(world, box, 4, 1, 7, 4, 3, 7, false, random, StructurePieces.getInstance());
        randomlyRareFillWithBlocks(world, box, 4, 1, 9, 4, 3, 9, false, random, StructurePieces.getInstance());
        Block3 planks = Blocks.planks;
        // Planks fill x 4 for z 4 to 6, and a perpendicular wall runs along z 5 from x 5 to 7.
        fillBoxWithEdges(world, box, 4, 1, 4, 4, 3, 6, planks, planks, false);
        Block3 planks1 = Blocks.planks;
        fillBoxWithEdges(world, box, 5, 1, 5, 7, 3, 5, planks1, planks1, false);
        placeBlock(world, Blocks.planks, 0, 4, 3, 2, box);
        placeBlock(world, Blocks.planks, 0, 4, 3, 8, box);
        // Each gap gets a stair at y 1 with rotation-adjusted metadata, a stair at y 2 with that
        // metadata plus 8, and the plank placed above at y 3.
        placeBlock(world, Blocks.stairs, getMetadataWithOffset(Blocks.stairs, 3), 4, 1, 2, box);
        placeBlock(world, Blocks.stairs, getMetadataWithOffset(Blocks.stairs, 3) + 8, 4, 2, 2, box);
        placeBlock(world, Blocks.stairs, getMetadataWithOffset(Blocks.stairs, 3), 4, 1, 8, box);
        placeBlock(world, Blocks.stairs, getMetadataWithOffset(Blocks.stairs, 3) + 8, 4, 2, 8, box);
        return true;
    }

    public SwampHutPiece()
    {
    }
}
