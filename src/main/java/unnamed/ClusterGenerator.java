/*
 * Scatters a block around a point by making 64 random tries and placing it only on air that the
 * block accepts.
 */
package unnamed;

import java.util.Random;

public final class ClusterGenerator extends StructureGenerator2
{

	private ProfileCacheFile blockState;

	/**
	 * Passed to setBlock along with the block for each placement.
	 */
	public int clusterSize;

	public Block3 block;

	public ClusterGenerator(Block3 block)
	{
		this.block = block;
	}

	@Override
	public boolean generate(AbstractWorld worldIn, Random rand, int x,
							int y, int z)
	{
		for (int i = 0; i < 64; i++)
		{
			// Each difference of two nextInt(8) draws falls in -7..7, with offsets near 0 most
			// likely.
			int randomX = x + rand.nextInt(8) - rand.nextInt(8);
			int randomY = y + rand.nextInt(4) - rand.nextInt(4);
			int randomZ = z + rand.nextInt(8) - rand.nextInt(8);

			if (worldIn.isAirAt(randomX, randomY, randomZ))
			{
				// Worlds with a ceiling never get placements at height 255 or above.
				if (worldIn.worldSettings.hasCeiling && randomY >= 255)
				{
					continue;
				}

				if (block.canBlockStay(worldIn, randomX, randomY, randomZ))
				{
					worldIn.setBlock(randomX, randomY, randomZ,
							block, clusterSize, 2);
				}
			}
		}

		// Returns true even when no block was placed.
		return true;
	}
}
