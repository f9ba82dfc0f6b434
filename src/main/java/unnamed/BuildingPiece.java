/*
 * Builds a fixed multi-storey structure inside a 5 by 12 by 9 local box, which createPiece sizes,
 * rotates and keeps only if it fits and overlaps no existing piece. The first generate call moves
 * the box onto the averaged ground height. Each call then places walls, floors, windows, trap
 * blocks, a pillar column and a door in piece-local coordinates. Finally it clears the columns
 * above, fills those below and calls spawnVillagers.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BuildingPiece extends AbstractTreeFeature
{
    private BlendState2 blendState;
    private FormState formState;
    private UuidStringsPacket uuidStringsPacket;

    @Override
    public final boolean generate(AbstractWorld world, Random random, BlockBox box)
    {
        // On first generation, move the piece so that it sits on the average ground height
        if(averageGroundLevel < 0)
        {
            // Leveling runs only while averageGroundLevel is negative, so once a height is stored,
            // later calls go straight to placing blocks.
            averageGroundLevel = getAverageGroundLevel(world, box);

            if(averageGroundLevel < 0)
            {
                // If no ground height is found, the piece reports success without placing anything
                // and stays unleveled, so a later call tries again.
                return true;
            }

            // The offset is ground minus maxY plus 11, which puts the bottom of a 12-high box on
            // the ground. Example: minY 60, maxY 71 and ground 64 give 64 - 71 + 11 = 4, so minY
            // becomes 64.
            boundingBox.shift(0, averageGroundLevel - boundingBox.maxY + 12 - 1, 0);
        }

        // Each call fills from one corner (x, y, z) to the opposite one in local coordinates. The
        // later floorBlock calls form the walls and the full 5 by 5 layers at y 4 and y 9.
        fillBoxWithEdges(world, box, 1, 1, 1, 3, 3, 7, Blocks.roofBlock, Blocks.roofBlock, false);
        fillBoxWithEdges(world, box, 1, 5, 1, 3, 9, 3, Blocks.roofBlock, Blocks.roofBlock, false);
        fillBoxWithEdges(world, box, 1, 0, 0, 3, 0, 8, Blocks.floorBlock, Blocks.floorBlock, false);
        fillBoxWithEdges(world, box, 1, 1, 0, 3, 10, 0, Blocks.floorBlock, Blocks.floorBlock, false);
        fillBoxWithEdges(world, box, 0, 1, 1, 0, 10, 3, Blocks.floorBlock, Blocks.floorBlock, false);
        fillBoxWithEdges(world, box, 4, 1, 1, 4, 10, 3, Blocks.floorBlock, Blocks.floorBlock, false);
        fillBoxWithEdges(world, box, 0, 0, 4, 0, 4, 7, Blocks.floorBlock, Blocks.floorBlock, false);
        fillBoxWithEdges(world, box, 4, 0, 4, 4, 4, 7, Blocks.floorBlock, Blocks.floorBlock, false);
        fillBoxWithEdges(world, box, 1, 1, 8, 3, 4, 8, Blocks.floorBlock, Blocks.floorBlock, false);
        fillBoxWithEdges(world, box, 1, 5, 4, 3, 10, 4, Blocks.floorBlock, Blocks.floorBlock, false);
        fillBoxWithEdges(world, box, 1, 5, 5, 3, 5, 7, Blocks.floorBlock, Blocks.floorBlock, false);
        fillBoxWithEdges(world, box, 0, 9, 0, 4, 9, 4, Blocks.floorBlock, Blocks.floorBlock, false);
        fillBoxWithEdges(world, box, 0, 4, 0, 4, 4, 4, Blocks.floorBlock, Blocks.floorBlock, false);
        placeBlock(world, Blocks.floorBlock, 0, 0, 11, 2, box);
        placeBlock(world, Blocks.floorBlock, 0, 4, 11, 2, box);
        placeBlock(world, Blocks.floorBlock, 0, 2, 11, 0, box);
        placeBlock(world, Blocks.floorBlock, 0, 2, 11, 4, box);
        placeBlock(world, Blocks.floorBlock, 0, 1, 1, 6, box);
        placeBlock(world, Blocks.floorBlock, 0, 1, 1, 7, box);
        placeBlock(world, Blocks.floorBlock, 0, 2, 1, 7, box);
        placeBlock(world, Blocks.floorBlock, 0, 3, 1, 6, box);
        placeBlock(world, Blocks.floorBlock, 0, 3, 1, 7, box);
        placeBlock(world, Blocks.wallBlock, getMetadataWithOffset(Blocks.wallBlock, 3), 1, 1, 5, box);
        placeBlock(world, Blocks.wallBlock, getMetadataWithOffset(Blocks.wallBlock, 3), 2, 1, 6, box);
        placeBlock(world, Blocks.wallBlock, getMetadataWithOffset(Blocks.wallBlock, 3), 3, 1, 5, box);
        placeBlock(world, Blocks.wallBlock, getMetadataWithOffset(Blocks.wallBlock, 1), 1, 2, 7, box);
        placeBlock(world, Blocks.wallBlock, getMetadataWithOffset(Blocks.wallBlock, 0), 3, 2, 7, box);
        placeBlock(world, Blocks.windowBlock, 0, 0, 2, 2, box);
        placeBlock(world, Blocks.windowBlock, 0, 0, 3, 2, box);
        placeBlock(world, Blocks.windowBlock, 0, 4, 2, 2, box);
        placeBlock(world, Blocks.windowBlock, 0, 4, 3, 2, box);
        placeBlock(world, Blocks.windowBlock, 0, 0, 6, 2, box);
        placeBlock(world, Blocks.windowBlock, 0, 0, 7, 2, box);
        placeBlock(world, Blocks.windowBlock, 0, 4, 6, 2, box);
        placeBlock(world, Blocks.windowBlock, 0, 4, 7, 2, box);
        placeBlock(world, Blocks.windowBlock, 0, 2, 6, 0, box);
        placeBlock(world, Blocks.windowBlock, 0, 2, 7, 0, box);
        placeBlock(world, Blocks.windowBlock, 0, 2, 6, 4, box);
        placeBlock(world, Blocks.windowBlock, 0, 2, 7, 4, box);
        placeBlock(world, Blocks.windowBlock, 0, 0, 3, 6, box);
        placeBlock(world, Blocks.windowBlock, 0, 4, 3, 6, box);
        placeBlock(world, Blocks.windowBlock, 0, 2, 3, 8, box);
        placeBlock(world, Blocks.trapBlock, 0, 2, 4, 7, box);
        placeBlock(world, Blocks.trapBlock, 0, 1, 4, 6, box);
        placeBlock(world, Blocks.trapBlock, 0, 3, 4, 6, box);
        placeBlock(world, Blocks.trapBlock, 0, 2, 4, 5, box);
        // The metadata is computed once and reused for the nine blocks stacked at x 3, z 3 from y
        // 1 to 9.
        int pillarMeta = getMetadataWithOffset(Blocks.pillarBlock, 4);

        for(int y = 1; y <= 9; ++y)
        {
            placeBlock(world, Blocks.pillarBlock, pillarMeta, 3, y, 3, box);
        }

        placeBlock(world, Blocks.roofBlock, 0, 2, 1, 0, box);
        placeBlock(world, Blocks.roofBlock, 0, 2, 2, 0, box);
        placeDoor(world, box, 2, 1, 0, getMetadataWithOffset(Blocks.plankBlock, 1));
        Block3 frontBlock = getBlockAt(world, 2, 0, -1, box);
        Block3 belowFrontBlock;

        // Because of short-circuiting, the block below is read only when the spot in front of the
        // door at y 0, z -1 is hollow. The wallBlock is placed there only if that spot is hollow
        // and the one beneath it is not.
        if(frontBlock.material == Block.hollowComponent && (belowFrontBlock = getBlockAt(world, 2, -1, -1, box)).material != Block.hollowComponent)
        {
            placeBlock(world, Blocks.wallBlock, getMetadataWithOffset(Blocks.wallBlock, 3), 2, 0, -1, box);
        }

        // Covers all 45 footprint columns, clearing from y 12 upward and filling floorBlock from y
        // -1 downward.
        for(int z = 0; z < 9; ++z)
        {
            for(int x = 0; x < 5; ++x)
            {
                clearUpwards(world, x, 12, z, box);
                fillDownwards(world, Blocks.floorBlock, 0, x, -1, z, box);
            }
        }

        spawnVillagers(world, box, 2, 1, 2, 1);
        return true;
    }

    public BuildingPiece(GenerationState type, int depth, Random random, BlockBox box, int orientation)
    {
        super(type, depth);
        rotation = orientation;
        boundingBox = box;
    }

    public BuildingPiece() {}

    /**
     * Ignores its argument and always returns 2.
     */
    @Override
    public final int getPlacementOffset(int value)
    {
        return 2;
    }

    public static BuildingPiece createPiece(GenerationState type, List pieces, Random random, int x, int y, int z, int orientation, int depth)
    {
        // With zero offsets, the 5 by 12 by 9 box is anchored at (x, y, z) and rotated by
        // orientation. The result is null when canGoDeeper rejects the box or findIntersecting
        // finds an overlapping piece.
        BlockBox box = BlockBox.rotated(x, y, z, 0, 0, 0, 5, 12, 9, orientation);
        return canGoDeeper(box) && WorldGenLevel.findIntersecting(pieces, box) == null ? new BuildingPiece(type, depth, random, box, orientation) : null;
    }
}
