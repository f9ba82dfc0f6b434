/*
 * Places a roughly circular patch of fillBlock, three layers thick, on the first non-air block
 * found beneath the start point, provided that block is groundBlock.
 */
package unnamed;

import java.util.Random;

public final class BlobGenerator2 extends StructureGenerator2 {
	private int radius;
	private Block3 fillBlock = Blocks.packedIce;
	private PressurePlateBlock decorator;

	@Override
	public final boolean generate(AbstractWorld world, Random random, int x, int y, int z) {
		// Walks y down through air but stops at 2, so a column of air ends the search at y 2.
		for(; world.isAirAt(x, y, z) && y > 2; --y) {
		}

		if(world.getBlockStateAt(x, y, z) != Blocks.groundBlock) {
			return false;
		} else {
			// Requires radius above 2, since nextInt rejects a bound of zero or less; radius 5
			// gives a size of 2 to 4.
			int size = random.nextInt(this.radius - 2) + 2;

			for(int blockX = x - size; blockX <= x + size; ++blockX) {
				for(int blockZ = z - size; blockZ <= z + size; ++blockZ) {
					int dx = blockX - x;
					int dz = blockZ - z;
					// With size 3, offset (2, 2) gives 8 and is filled, while (3, 1) gives 10 and
					// is skipped.
					if(dx * dx + dz * dz <= size * size) {
						for(int blockY = y - 1; blockY <= y + 1; ++blockY) {
							Block3 block = world.getBlockStateAt(blockX, blockY, blockZ);
							if(block == Blocks.dirt || block == Blocks.groundBlock || block == Blocks.ice) {
								world.setBlockAndMeta(blockX, blockY, blockZ, this.fillBlock, 0, 2);
							}
						}
					}
				}
			}

			return true;
		}
	}

	public BlobGenerator2(int radius) {
		this.radius = radius;
	}
}
