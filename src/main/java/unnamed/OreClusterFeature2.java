/*
 * Scatters up to four copies of a block near a point. It first walks y down, stopping at 0, then
 * tries four random spots and places the block only in air where canBlockStay allows. Placement is
 * skipped silently on failure, and generate always returns true.
 */
package unnamed;

import java.util.Random;

public final class OreClusterFeature2 extends StructureGenerator2
{
	private Block3 oreState;

	public OreClusterFeature2(Block3 oreState)
	{
		this.oreState = oreState;
	}

	@Override
	public final boolean generate(AbstractWorld world, Random random, int x, int y, int z)
	{
		// descend while the current block is one of the two skippable materials
		while(true)
		{
			Block3 state = world.getBlockStateAt(x, y, z);
			if (state.material != Block.hollowComponent && state.material != Block.glassComponent) {
				break;
			}

			if (y <= 0) {
				break;
			}
			--y;
		}

		for(int i = 0; i < 4; ++i) 
		{
			// Each offset is a difference of two draws, so x and z vary by -7 to 7 and y by -3 to
			// 3, with values near 0 most likely.
			int px = x + random.nextInt(8) - random.nextInt(8);
			int py = y + random.nextInt(4) - random.nextInt(4);
			int pz = z + random.nextInt(8) - random.nextInt(8);
			if (world.isAirAt(px, py, pz) && this.oreState.canBlockStay(world, px, py, pz)) 
			{
				world.setBlockAndMeta(px, py, pz, this.oreState, 0, 2);
			}
		}

		return true;
	}
}
