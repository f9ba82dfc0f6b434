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
    public final boolean generate(AbstractWorld world, Random random, BoundingBox2 bounds)
    {
        // A clear area aborts generation: nothing is placed and false is returned.
        if(isClear(world, bounds))
        {
            return false;
        }
        else
        {
            scatterRandomWithPredicate(world, bounds, 0, 0, 0, 4, 10, 4, true, random, StructurePieces.getInstance());
            placeBlock(world, bounds, terrain, 1, 7, 0);
            placeBlock(world, bounds, TerrainType.value, 1, 1, 4);

            for(int y = 1; y <= 6; y++)
            {
                placeBlock(world, Blocks.stoneBrick, 0, 2, y, 2, bounds);
            }

            // Step i is a slab at y 6 - i on a stone brick; the last step, at y 1, rests on the
            // floor.
            for(int step = 0; step < STEPS.length; step++)
            {
                int y = 6 - step;
                placeBlock(world, Blocks.stoneSlab, 0, STEPS[step][0], y, STEPS[step][1], bounds);

                if(y > 1)
                {
                    placeBlock(world, Blocks.stoneBrick, 0, STEPS[step][0], y - 1, STEPS[step][1], bounds);
                }
            }

            return true;
        }
    }

    public StairsPiece(int type, Random random, BoundingBox2 bounds, int facing)
    {
        super(type);
        depth = facing;
        terrain = randomTerrainType(random);
        box = bounds;
    }

    public static StairsPiece createPiece(List list, Random random, int x, int y, int z, int facing, int type)
    {
        // The box starts at offset -1, -7, 0 from the origin and spans 5 by 11 by 5 before the
        // facing rotation.
        BoundingBox2 bounds = BoundingBox2.rotated(x, y, z, -1, -7, 0, 5, 11, 5, facing);

        // Null means no piece: the box fails isDeep or overlaps a piece already in the list.
        if(!isDeep(bounds) || StructureStartPiece.findIntersecting(list, bounds) != null)
        {
            return null;
        }
        else
        {
            return new StairsPiece(type, random, bounds, facing);
        }
    }

    @Override
    public final void populate(StructureStartPiece world, List list, Random random)
    {
        createRight((RootStructurePiece) world, list, random, 1, 1);
    }

    public StairsPiece()
    {
    }
}
