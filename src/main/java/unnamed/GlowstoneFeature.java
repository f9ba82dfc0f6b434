package unnamed;

import java.util.Random;

/**
 * Hangs a cluster of glowstone from a netherrack ceiling. Nothing is placed unless the point is air
 * under netherrack; from there the cluster grows down and sideways, each new block going into air
 * that touches exactly one glowstone block, so the cluster forms thin strands.
 */
public class GlowstoneFeature extends StructureGenerator2
{
	/** How many spots the cluster tries to grow into. */
	private static final int GROWTH_TRIES = 500;

	@Override
	public boolean generate(AbstractWorld world, Random random, int x, int y, int z)
	{
		if (!world.isAirAt(x, y, z) || world.getBlockStateAt(x, y + 1, z) != Blocks.netherrack)
		{
			return false;
		}

		world.setBlock(x, y, z, Blocks.glowstone, 0, 2);

		for (int i = 0; i < GROWTH_TRIES; i++)
		{
			int growX = x + random.nextInt(8) - random.nextInt(8);
			int growY = y - random.nextInt(12);
			int growZ = z + random.nextInt(8) - random.nextInt(8);

			if (world.isAirAt(growX, growY, growZ) && countGlowstoneAround(world, growX, growY, growZ) == 1)
			{
				world.setBlock(growX, growY, growZ, Blocks.glowstone, 0, 2);
			}
		}

		return true;
	}

	/**
	 * The glowstone blocks among the six neighbours of the spot.
	 */
	private static int countGlowstoneAround(AbstractWorld world, int x, int y, int z)
	{
		int count = 0;
		for (int side = 0; side < 6; side++)
		{
			if (world.getBlockStateAt(x + DirectionOffsets.xOffsets[side], y + DirectionOffsets.yOffsets[side], z + DirectionOffsets.zOffsets[side]) == Blocks.glowstone)
			{
				count++;
			}
		}

		return count;
	}
}
