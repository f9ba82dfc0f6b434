/*
 * Grows a tree of random height and returns true only when the tree is placed. The base first
 * sinks through blocks of grassComponent material. The code then checks that a column of space is
 * clear and that dirt or grass lies below the base. When both hold, it writes dirt under the
 * trunk, then a crown of leaves, then trunk logs, and finally hangs log2 columns with
 * side-specific metadata next to random leaves.
 */
package unnamed;

import java.util.Random;

public final class HugeTreeGenerator extends AbstractCrop {

	private Object trunkBlockProvider;
	private OptionsScreen leafBlockProvider;
	private Object branchBlockProvider;

	@Override
	public final boolean generate(final AbstractWorld world, final Random random, final int x, int y,
			final int z) {
		// The trunk height i lies in 5..8.
		int i = random.nextInt(4) + 5;

		// Move the base down while the block below has this material
		Block3 tempIBlockState;
		while ((tempIBlockState = world.getBlockStateAt(x, y - 1, z)).material
				== Block.grassComponent) {
			y--;
		}

		boolean flag = true;

		// Rejects a base at or below zero or a top past the height limit; for example, y=250 with
		// i=6 gives 257 > 256.
		if (y <= 0 || (y + 1) + i > 256) {
			return false;
		}

		// Check that the space for the trunk and the crown is free
		for (int j = y; j <= y + 1 + i; ++j) {
			// The clearance radius is 0 at the base level and 1 along the trunk. It rises to 3 for
			// the top three levels, from y+i-1 to y+i+1.
			int k = 1;

			if (j == y) {
				k = 0;
			}

			if (j >= y + 1 + i - 2) {
				k = 3;
			}

			for (int l = x - k; l <= x + k && flag; ++l) {
				for (int i1 = z - k; i1 <= z + k && flag; ++i1) {
					if (j >= 0 && j < 256) {
						Block3 lblock;
						if ((lblock = world.getBlockStateAt(l, j, i1)).material != Block.air
								&& lblock.material != Block.leavesComponent) {
							// Water or lava is tolerated only at the base level itself; anywhere
							// higher it blocks growth.
							if (lblock != Blocks.water && lblock != Blocks.lava) {
								flag = false;
							} else if (j > y) {
								flag = false;
							}
						}
					} else {
						flag = false;
					}
				}
			}
		}

		if (!flag) {
			return false;
		} else if (((tempIBlockState = world.getBlockStateAt(x, y - 1, z))
				== Blocks.dirt
				|| tempIBlockState == Blocks.grass) && y < 256 - i - 1) {
			setBlock(world, x, y - 1, z, Blocks.dirt);

			for (int k2 = y - 3 + i; k2 <= y + i; ++k2) {
				int i3 = k2 - (y + i);
				// Java division truncates, so for i3 = -3, -2, -1 and 0 the crown radius is 3, 3,
				// 2 and 2 from the bottom layer up.
				int j3 = 2 - i3 / 2;

				for (int i4 = x - j3; i4 <= x + j3; ++i4) {
					int k4 = i4 - x;

					for (int i5 = z - j3; i5 <= z + j3; ++i5) {
						// A corner is a spot where both offsets equal the radius. Corners are
						// skipped on the top layer and get leaves with a one-in-two chance below
						// it. nextInt runs only for corners.
						if (Math.abs(k4) != j3 || Math.abs(i5 - z) != j3 || random.nextInt(2) != 0 && i3 != 0) {
							// Leaves never replace opaque blocks.
							if (!world.getBlockStateAt(i4, k2, i5).opaque) {
								setBlock(world, i4, k2, i5, Blocks.leaves);
							}
						}
					}
				}
			}

			for (int l2 = 0; l2 < i; ++l2) {
				Block3 block0;
				// Logs replace only air, leaves, lava or water, so the trunk does not overwrite
				// other blocks.
				if ((block0 = world.getBlockStateAt(x, y + l2, z)).material == Block.air
						|| block0.material == Block.leavesComponent || block0 == Blocks.lava || block0 == Blocks.water) {
					setBlock(world, x, y + l2, z, Blocks.log);
				}
			}

			// Hang blocks from the sides of the leaves
			for (int l3 = y - 3 + i; l3 <= y + i; ++l3) {
				int j4 = l3 - (y + i);
				int k5 = 2 - j4 / 2;

				for (int j2 = x - k5; j2 <= x + k5; ++j2) {
					for (int j5 = z - k5; j5 <= z + k5; ++j5) {
						if (world.getBlockStateAt(j2, l3, j5)
								.material == Block.leavesComponent) {
							// Each side of a leaf block independently gets a one-in-four chance of
							// a hanging column when the neighbour on that side is air.
							if (random.nextInt(4) == 0
									&& world.getBlockStateAt(j2 - 1, l3, j5)
									.material == Block.air) {
								placeTrunkColumn(world, j2 - 1, l3, j5, 8);
							}

							if (random.nextInt(4) == 0
									&& world.getBlockStateAt(j2 + 1, l3, j5)
									.material == Block.air) {
								placeTrunkColumn(world, j2 + 1, l3, j5, 2);
							}

							if (random.nextInt(4) == 0
									&& world.getBlockStateAt(j2, l3, j5 - 1)
									.material
									== Block.air) {
								placeTrunkColumn(world, j2, l3, j5 - 1, 1);
							}

							if (random.nextInt(4) == 0
									&& world.getBlockStateAt(j2, l3, j5 + 1)
									.material
									== Block.air) {
								placeTrunkColumn(world, j2, l3, j5 + 1, 4);
							}
						}
					}
				}
			}

			return true;
		} else {
			return false;
		}
	}

	public HugeTreeGenerator() {
		super(false);
	}

	// Places the block with the given metadata, then continues it downward through air for at most four more blocks
	private void placeTrunkColumn(final AbstractWorld world, final int x, int y,
			final int z, final int meta) {
		setBlockWithFlags(world, x, y, z, Blocks.log2, meta);
		int j = 4;

		Block3 lblock;
		// Growth stops at the first non-air block below or after four extra blocks. y is
		// decremented inside the probe, so each new block goes one level lower.
		while (((lblock = world
				.getBlockStateAt(x, --y, z))
				.material)
				== Block.air && j > 0) {
			setBlockWithFlags(world, x, y, z, Blocks.log2, meta);
			--j;
		}
	}

}
