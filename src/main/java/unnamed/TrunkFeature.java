package unnamed;

import java.util.Random;

public abstract class TrunkFeature extends AbstractCrop {
	/**
	 * Checks that the space for the trunk is free and, if the ground below is grass or dirt, lays a 2x2 dirt base.
	 */
	public final boolean canPlaceTrunk(AbstractWorld par1i, Random par2RandomTreeGen, int par3Horizontal, int par4Vertical, int par5Horizontal, int par6) {
		int j1 = par4Vertical;

		// The trunk base must be above y 0, and y + height + 1 must not exceed 256. For example, y
		// 250 with height 6 gives 257 and is rejected.
		if (j1 <= 0 || j1 + par6 + 1 > 256) {
			return false;
		}

		int k1;
		int l1;
		Block3 i2;
		int y;
		Block3 j2;

		for (k1 = j1; k1 <= j1 + 1 + par6; ++k1) {
			// The clearance radius is 1 at the base layer and 2 elsewhere. The top-layer test
			// restores 2 at the base only when par6 is at most 1.
			l1 = 2;

			if (k1 == j1) {
				l1 = 1;
			}

			if (k1 >= 1 + par6 + j1 - 2) {
				l1 = 2;
			}

			for (int z = par3Horizontal - l1; z <= par3Horizontal + l1; ++z) {
				for (y = par5Horizontal - l1; y <= par5Horizontal + l1; ++y) {
					if (k1 >= 0 && k1 < 256) {
						j2 = par1i.getBlockStateAt(z, k1, y);

						if (!this.isSupported(j2)) {
							return false;
						}
					} else {
						return false;
					}
				}
			}
		}

		k1 = par4Vertical;
		l1 = par5Horizontal;
		int i1 = par3Horizontal;
		i2 = par1i.getBlockStateAt(i1, k1 - 1, l1);

		// The 2x2 dirt base is laid, and true returned, only on grass or dirt at y 2 or higher.
		if ((i2 == Blocks.grass || i2 == Blocks.dirt) && k1 >= 2) {
			par1i.setBlockAndMeta(i1, k1 - 1, l1, Blocks.dirt, 0, 2);
			par1i.setBlockAndMeta(i1 + 1, k1 - 1, l1, Blocks.dirt, 0, 2);
			par1i.setBlockAndMeta(i1, k1 - 1, l1 + 1, Blocks.dirt, 0, 2);
			par1i.setBlockAndMeta(i1 + 1, k1 - 1, l1 + 1, Blocks.dirt, 0, 2);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Generates the leaves around the trunk.
	 *
	 * @param par3Horizontal The Y coordinate of the leaves to be placed.
	 */
	public final void placeLeaves(AbstractWorld par1i, int par2Vertical, int par3Horizontal, int par4Horizontal, int par5) {
		int j1 = par5 * par5;

		for (int k1 = par2Vertical - par5; k1 <= par2Vertical + par5 + 1; ++k1) {
			int l1 = k1 - par2Vertical;

			for (int i2 = par4Horizontal - par5; i2 <= par4Horizontal + par5 + 1; ++i2) {
				int j2 = i2 - par4Horizontal;
				int k2 = l1 - 1;
				int l2 = j2 - 1;

				// The union of four circles of radius par5, centred on the corners of the 2x2
				// trunk, which is why each range runs to par5 + 1.
				if (l1 * l1 + j2 * j2 <= j1 || k2 * k2 + l2 * l2 <= j1 || l1 * l1 + l2 * l2 <= j1 || k2 * k2 + j2 * j2 <= j1) {
					Block3 block = par1i.getBlockStateAt(k1, par3Horizontal, i2);

					if (block.material == Block.glassComponent || block.material == Block.air) {
						this.setBlockWithFlags(par1i, k1, par3Horizontal, i2, Blocks.leaves, this.trunkTopper);
					}
				}
			}
		}
	}

	/**
	 * Gets the height of the trunk with the provided Random instance.
	 */
	public final int getTrunkHeight(Random par1Random) {
		// Height is baseHeight plus 0 to 2, plus up to randomHeight - 1 more. For example, base 10
		// and random 3 give 10 to 14.
		int i = par1Random.nextInt(3) + this.baseHeight;

		if (this.randomHeight > 1) {
			i += par1Random.nextInt(this.randomHeight);
		}

		return i;
	}

	public TrunkFeature(boolean par1, int par2, int par3, int par4, int par5) {
		super(par1);
		this.baseHeight = par2;
		this.randomHeight = par3;
		this.leafRadius = par4;
		this.trunkTopper = par5;
	}

	private AsyncChunkStorage chunkLoader;
	private MruFileManager zeroStream;
	private ZeroInputStream stream;

	/** The base height of the trunk, the height cannot be less than this. */
	public int baseHeight;

	/** When greater than 1, a random amount below this is added to the base height. */
	private int randomHeight;

	/** Value placed along with each leaves block. */
	public int trunkTopper;
	private ChestMinecart fallingBlock;

	public int leafRadius;
}
