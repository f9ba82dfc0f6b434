/*
 * Scatters up to 64 placement attempts around a center cell and reports whether any succeeded.
 * Each attempt picks a nearby cell, checks it, and passes it to the double-plant block along with
 * this feature's blockId.
 */
package unnamed;

import java.util.Random;

public final class ClusterFeature extends StructureGenerator2
{
	private ValueWrapper valueWrapper;
	private VersionedFileStore store;
	
	public int blockId;
	
	private PatchGenerator patchGenerator;

	@Override
	public final boolean generate(final AbstractWorld par1World, final Random random, final int x, final int y, final int z)
	{
		boolean didWork = false;
		for (int i = 0; i < 64; ++i)
		{
			// Each offset is the difference of two draws in [0,7], so x and z shift by -7..7 and y
			// by -3..3.
			final int blockX = x + random.nextInt(8) - random.nextInt(8);
			final int blockY = y + random.nextInt(4) - random.nextInt(4);
			final int blockZ = z + random.nextInt(8) - random.nextInt(8);
			// Skips non-air cells, cells where placement is refused, and cells at y 254 or above
			// in worlds with a ceiling.
			if (!par1World.isAirAt(blockX, blockY, blockZ) || !(!par1World.worldSettings.hasCeiling || blockY < 254) || !Blocks.doublePlant.canPlaceBlockAt(par1World, blockX, blockY, blockZ))
			{
				continue;
			}
			((RedstoneWireBlock3) Blocks.doublePlant).notifyNeighbors(par1World, blockX, blockY, blockZ, blockId, 2);
			// Stays true once any attempt passes, even if later attempts are skipped.
			didWork = true;
		}
		return didWork;
	}
}
