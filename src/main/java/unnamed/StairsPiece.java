package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A stair that winds down seven blocks round a stone brick column, entered at the top of its near
 * side and left at the bottom of its far side.
 */
public class StairsPiece extends StructureComponent
{
    /**
     * The ring of places round the column at x 2, z 2, in the order the stair descends; each step
     * is one block lower than the one before.
     */
    private static final int[][] STEPS = new int[][] {{1, 1}, {2, 1}, {3, 1}, {3, 2}, {3, 3}, {1, 3}};

    @Override
    public final boolean generate(AbstractWorld world, Random random, BlockBox box)
    {
        // When a block round the piece has a material that reports isTransparent, nothing is
        // placed and false is returned.
        if (this.isAdjacentToSolid(world, box))
        {
            return false;
        }
        else
        {
            this.fillBoxWithEdges(world, box, 0, 0, 0, 4, 10, 4, Blocks.stoneBrick, Blocks.air, false);
            this.buildStructure(world, box, this.terrain, 1, 7, 0);
            this.buildStructure(world, box, TerrainType.TYPE_A, 1, 1, 4);

            for (int y = 1; y <= 6; y++)
            {
                this.placeBlock(world, Blocks.stoneBrick, 0, 2, y, 2, box);
            }

            // Step i is a slab at y 6 - i on a stone brick; the last step, at y 1, rests on the
            // floor.
            for (int step = 0; step < STEPS.length; step++)
            {
                int y = 6 - step;
                this.placeBlock(world, Blocks.stoneSlab, 0, STEPS[step][0], y, STEPS[step][1], box);

                if (y > 1)
                {
                    this.placeBlock(world, Blocks.stoneBrick, 0, STEPS[step][0], y - 1, STEPS[step][1], box);
                }
            }

            return true;
        }
    }

    public StairsPiece(int type, Random random, BlockBox box, int facing)
    {
        super(type);
        this.rotation = facing;
        this.terrain = randomTerrainType(random);
        this.boundingBox = box;
    }

    public static StairsPiece createPiece(List list, Random random, int x, int y, int z, int facing, int type)
    {
        // The box starts at offset -1, -7, 0 from the origin and spans 5 by 11 by 5 before the
        // facing rotation.
        BlockBox box = BlockBox.rotated(x, y, z, -1, -7, 0, 5, 11, 5, facing);

        // Null means no piece: the box is not deep enough or overlaps a piece already in the list.
        if (!isDeep(box) || WorldGenLevel.findIntersecting(list, box) != null)
        {
            return null;
        }
        else
        {
            return new StairsPiece(type, random, box, facing);
        }
    }

    /**
     * The piece that follows starts past the far side, lined up with the lower opening.
     */
    @Override
    public final void populate(WorldGenLevel start, List pieces, Random random)
    {
        this.createNext((StructureStartPiece)start, pieces, random, 1, 1);
    }

    public StairsPiece()
    {
    }
}
