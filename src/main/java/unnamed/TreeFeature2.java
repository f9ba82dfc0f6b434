/*
 * Builds a solid obsidian cylinder on a given soil block when the start is air, caps it with
 * bedrock and spawns a mob on top.
 */
package unnamed;

import java.util.Random;

public final class TreeFeature2 extends StructureGenerator2
{
	private Block3 soilBlock;
	private SpriteStitcher logBlockType;
	private Object leafBlockType;
	private TextCount leafShape;
	private ConnectionCallback rootBlockType;
	private LocalizedLabel decorBlockType;

	public TreeFeature2(Block3 ground)
	{
		this.soilBlock = ground;
	}

	@Override
	public final boolean generate(AbstractWorld mainInstance, Random random, int k, int par3, int par4)
	{
		if (!(mainInstance.isAirAt(k, par3, par4)) || mainInstance.getBlockStateAt(k, par3 - 1, par4) != this.soilBlock)
		{
			return false;
		}

		// Height j is 6 to 37 and radius i is 1 to 4.
		int j = random.nextInt(32) + 6;
		int i = random.nextInt(4) + 1;

		// The whole circular footprint must rest on the soil block
		for (int x = k - i; x <= k + i; x++)
		{
			for (int z = par4 - i; z <= par4 + i; z++)
			{
				int q = x - k;
				int r = z - par4;

				// A cell lies in the footprint when its squared distance is at most i*i + 1: for i
				// = 2, offset (2,1) with 5 counts and (2,2) with 8 does not.
				if (q * q + r * r > i * i + 1 || mainInstance.getBlockStateAt(x, par3 - 1, z) == this.soilBlock)
				{
					continue;
				}

				return false;
			}
		}

		// Layers stop below 256 even when the rolled height reaches further.
		for (int y = par3; y < par3 + j && y < 256; y++)
		{
			for (int x = k - i; x <= k + i; x++)
			{
				for (int z = par4 - i; z <= par4 + i; z++)
				{
					int q = x - k;
					int r = z - par4;

					if (q * q + r * r > i * i + 1)
					{
						continue;
					}

					mainInstance.setBlockAndMeta(x, y, z, Blocks.obsidian, 0, 2);
				}
			}
		}

		WanderingMob g;
		(g = new WanderingMob(mainInstance)).setLocationAndAngles(k + 0.5F, par3 + j, par4 + 0.5F, random.nextFloat() * 360.0F, 0.0F);
		mainInstance.addEntity(g);

		// Placed one above the column's last layer, because the loop stops at par3 + j - 1.
		mainInstance.setBlockAndMeta(k, par3 + j, par4, Blocks.bedrock, 0, 2);

		return true;
	}
}
