/*
 * Places a layered block structure on the first solid block below the given position. It drops to
 * the ground, rejects sites where any footprint column lacks support, then writes a two-layer 5x5
 * base, a plus-shaped stem, a ring at baseY+1, corner pillars and a top layer, returning true once
 * all blocks are set.
 */
package unnamed;

import java.util.Random;

public final class HugeMushroomFeature extends StructureGenerator2
{

    @Override
    public final boolean generate(AbstractWorld world, Random random, int x, int y, int z)
    {
        int baseY;
        // move down through open space until something solid is found
        for(baseY = y; world.isAirAt(x, baseY, z) && baseY > 2; baseY--) { }
        // Still air here means the scan reached baseY 2 without finding ground.
        if(world.getBlockStateAt(x, baseY, z) == (Blocks.AIR))
        {
            return false;
        }
        for(int dx = -2; dx <= 2; dx++)
        {
            for(int dz = -2; dz <= 2; dz++)
            {
                // A column fails only when both blocks below the base are air; one solid block
                // under each of the 25 cells is enough.
                if(world.isAirAt(x + dx, baseY - 1, z + dz) && world.isAirAt(x + dx, baseY - 2, z + dz))
                {
                    return false;
                }
            }

        }

        for(int dy = -1; dy <= 0; dy++)
        {
            for(int dx = -2; dx <= 2; dx++)
            {
                for(int dz = -2; dz <= 2; dz++)
                {
                	world.setBlock(x + dx, baseY + dy, z + dz, (Blocks.CAP_BLOCK), 0, 2);
                }

            }

        }

        // The stem cross overwrites five of the cap blocks just placed at baseY.
        world.setBlock(x, baseY, z, (Blocks.STEM_BLOCK), 0, 2);
        world.setBlock(x - 1, baseY, z, (Blocks.STEM_BLOCK), 0, 2);
        world.setBlock(x + 1, baseY, z, (Blocks.STEM_BLOCK), 0, 2);
        world.setBlock(x, baseY, z - 1, (Blocks.STEM_BLOCK), 0, 2);
        world.setBlock(x, baseY, z + 1, (Blocks.STEM_BLOCK), 0, 2);
        for(int dx = -2; dx <= 2; dx++)
        {
            for(int dz = -2; dz <= 2; dz++)
            {
                if(dx == -2 || dx == 2 || dz == -2 || dz == 2)
                {
                	world.setBlock(x + dx, baseY + 1, z + dz, (Blocks.CAP_BLOCK), 0, 2);
                }
            }

        }

        // These four overwrite the ring's edge midpoints with pore blocks of value 1.
        world.setBlock(x + 2, baseY + 1, z, ((Blocks.PORE_BLOCK)), 1, 2);
        world.setBlock(x - 2, baseY + 1, z, ((Blocks.PORE_BLOCK)), 1, 2);
        world.setBlock(x, baseY + 1, z + 2, ((Blocks.PORE_BLOCK)), 1, 2);
        world.setBlock(x, baseY + 1, z - 2, ((Blocks.PORE_BLOCK)), 1, 2);
        // Translations layer at baseY+4: cap in the centre, pore blocks with value 1 on the eight around
        // it.
        for(int dx = -1; dx <= 1; dx++)
        {
            for(int dz = -1; dz <= 1; dz++)
            {
                if(dx == 0 && dz == 0)
                {
                    world.setBlock(x + dx, baseY + 4, z + dz, (Blocks.CAP_BLOCK), 0, 2);
                }
                else
                {
                    world.setBlock(x + dx, baseY + 4, z + dz, ((Blocks.PORE_BLOCK)), 1, 2);
                }
            }

        }

        for(int dy = 1; dy <= 3; dy++)
        {
        	// Pillars at the four diagonal neighbours fill baseY+1 to baseY+3, linking the ring to
        	// the top layer.
        	world.setBlock(x - 1, baseY + dy, z - 1, (Blocks.CAP_BLOCK), 0, 2);
        	world.setBlock(x - 1, baseY + dy, z + 1, (Blocks.CAP_BLOCK), 0, 2);
        	world.setBlock(x + 1, baseY + dy, z - 1, (Blocks.CAP_BLOCK), 0, 2);
        	world.setBlock(x + 1, baseY + dy, z + 1, (Blocks.CAP_BLOCK), 0, 2);
        }

        return true;
    }

    private Object leafBlock;
    private EntranceRoomPiece stemBlock;
}
