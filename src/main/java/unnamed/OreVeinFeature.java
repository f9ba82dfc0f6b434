/*
 * Grows a hanging cluster of ore from a seed. The seed goes in an air cell that has air above it,
 * and then 1500 random tries are made in a box reaching 7 blocks sideways and 11 blocks down. A
 * try turns a cell into ore only when its material is hollowComponent and exactly one of its six
 * neighbours is already ore. The method returns false and changes nothing when the seed cell is
 * unfit, and returns true otherwise.
 */
package unnamed;

import java.util.Random;

public final class OreVeinFeature extends StructureGenerator2
{

	public final boolean generate(AbstractWorld world, Random random, int i, int j, int k)
	{
		if(!world.isAirAt(i, j, k))
		{
			return false;
		}
		if(world.getBlockStateAt(i, j + 1, k) != Blocks.air)
		{
			return false;
		}
		world.setBlockAndMeta(i, j, k, Blocks.ore, 0, 2);
		for(int count = 0; count < 1500; count++)
		{
			// Subtracting two nextInt(8) draws gives an offset from -7 to +7 that leans toward
			// zero, while y only goes from j down to j - 11.
			int x = (i + random.nextInt(8)) - random.nextInt(8);
			int y = j - random.nextInt(12);
			int z = (k + random.nextInt(8)) - random.nextInt(8);
			Block3 state = world.getBlockStateAt(x, y, z);
			if(state.material != Block.hollowComponent)
			{
				continue;
			}
			// Count neighbouring ore blocks on all six sides
			int matches = 0;
			for(int side = 0; side < 6; side++)
			{
				Block3 targetState = null;
				if(side == 0)
				{
					targetState = world.getBlockStateAt(x - 1, y, z);
				}
				if(side == 1)
				{
					targetState = world.getBlockStateAt(x + 1, y, z);
				}
				if(side == 2)
				{
					targetState = world.getBlockStateAt(x, y - 1, z);
				}
				if(side == 3)
				{
					targetState = world.getBlockStateAt(x, y + 1, z);
				}
				if(side == 4)
				{
					targetState = world.getBlockStateAt(x, y, z - 1);
				}
				if(side == 5)
				{
					targetState = world.getBlockStateAt(x, y, z + 1);
				}
				if(targetState == Blocks.ore)
				{
					matches++;
				}
			}

			// A cell touching two or more ore blocks is skipped, so new ore only extends a single
			// existing branch.
			if(matches == 1)
			{
				world.setBlockAndMeta(x, y, z, Blocks.ore, 0, 2);
			}
		}

		return true;
	}
}
