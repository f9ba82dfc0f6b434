package unnamed;

import java.util.Random;

/**
 * Scatters fire over the ground around a point: each of 64 tries picks a spot near it, and a spot
 * of air that stands on netherrack catches fire.
 */
public final class FireFeature extends StructureGenerator2
{
	@Override
	public boolean generate(AbstractWorld world, Random random, int x, int y, int z)
	{
		for (int i = 0; i < 64; i++)
		{
			int fireX = x + random.nextInt(8) - random.nextInt(8);
			int fireY = y + random.nextInt(4) - random.nextInt(4);
			int fireZ = z + random.nextInt(8) - random.nextInt(8);

			if (world.isAirAt(fireX, fireY, fireZ) && world.getBlockStateAt(fireX, fireY - 1, fireZ) == Blocks.netherrack)
			{
				world.setBlock(fireX, fireY, fireZ, Blocks.fire, 0, 2);
			}
		}

		return true;
	}
}
