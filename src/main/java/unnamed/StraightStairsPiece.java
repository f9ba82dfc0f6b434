package unnamed;

import java.util.List;
import java.util.Random;

public class StraightStairsPiece extends StructureComponent
{
    private ForestBiome2 biome;
    private ConfigPacket config;


    @Override
    public final boolean generate(AbstractWorld world, Random random, BlockBox bounds)
    {
        // A clear area aborts generation: nothing is placed and false is returned.
        if(isAdjacentToSolid(world, bounds))
        {
            return false;
        }
        else
        {
            // Unlike the stair below, these calls take the bounds second, before the coordinates.
            randomlyRareFillWithBlocks(world, bounds, 0, 0, 0, 4, 10, 7, true, random, StructurePieces.getInstance());
            buildStructure(world, bounds, terrain, 1, 7, 0);
            buildStructure(world, bounds, TerrainType.value, 1, 1, 7);
            int meta = getMetadataWithOffset(Blocks.planks, 2);

            // Planks descend one level per step toward the far end: step 0 sits at y 6, z 1 and
            // step 5 at y 1, z 6, across x 1 to 3.
            for(int step = 0; step < 6; step++)
            {
                placeBlock(world, Blocks.planks, meta, 1, 6 - step, step + 1, bounds);
                placeBlock(world, Blocks.planks, meta, 2, 6 - step, step + 1, bounds);
                placeBlock(world, Blocks.planks, meta, 3, 6 - step, step + 1, bounds);

                // Fences sit one level below each plank row, so the final row at z 6 has none.
                if(step < 5)
                {
                    placeBlock(world, Blocks.fence, 0, 1, 5 - step, step + 1, bounds);
                    placeBlock(world, Blocks.fence, 0, 2, 5 - step, step + 1, bounds);
                    placeBlock(world, Blocks.fence, 0, 3, 5 - step, step + 1, bounds);
                }
            }

            return true;
        }
    }


    public StraightStairsPiece(int type, Random random, BlockBox bounds, int facing)
    {
        super(type);
        rotation = facing;
        terrain = randomTerrainType(random);
        boundingBox = bounds;
    }

    public static StraightStairsPiece createPiece(java.util.List list, Random random, int x, int y, int z, int facing, int type)
    {
        // The box starts at offset -1, -7, 0 from the origin and spans 5 by 11 by 8 before the
        // facing rotation.
        BlockBox bounds = BlockBox.rotated(x, y, z, -1, -7, 0, 5, 11, 8, facing);

        // Null means no piece: the box fails isDeep or overlaps a piece already in the list.
        if(!isDeep(bounds) || StructureStartPiece.findIntersecting(list, bounds) != null)
        {
            return null;
        } else
        {
            return new StraightStairsPiece(type, random, bounds, facing);
        }
    }


    @Override
    public final void populate(WorldGenLevel world, List list, Random random)
    {
        createRight((StructureStartPiece) world, list, random, 1, 1);
    }

    public StraightStairsPiece()
    {
    }
}
