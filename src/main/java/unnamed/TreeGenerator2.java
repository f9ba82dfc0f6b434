/*
 * Grows a cap-and-stem structure at a point. It picks a type (0 or 1, or the fixed metadata) and a
 * height of 4 to 6. It checks that the space is clear and the ground is dirt, grass or mycelium,
 * then writes cap layers and a stem column. Each placed block is brownMushroomBlock's id plus the
 * type, with a side value chosen per cell. If any check fails, it returns false and changes
 * nothing.
 */
package unnamed;

import java.util.Random;

public final class TreeGenerator2 extends StructureGenerator2 {

	/**
	 * A negative value means generate draws the type at random; 0 or more fixes it.
	 */
	private int metadata = -1;

	public TreeGenerator2(int metadata) {
		super(true);
		this.metadata = metadata;
	}

	@Override
	public final boolean generate(AbstractWorld worldIn, Random rand, int position_x, int position_y, int position_z) {
		int type = rand.nextInt(2);
		if (metadata >= 0) {
			type = metadata;
		}

		int height = rand.nextInt(3) + 4;
		boolean canGrow = true;

		// The whole structure plus one block above it must fit below y 256; e.g. y 250 with height
		// 6 gives 257, so it fails.
		if (position_y < 1 || position_y + height + 1 >= 256) {
			return false;
		}

		for (int checkY = position_y; checkY <= position_y + 1 + height; checkY++) {
			byte offset = 3;

			// The lowest four layers test only the stem column; higher layers test a 7 by 7
			// square.
			if (checkY <= position_y + 3) {
				offset = 0;
			}

			for (int checkX = position_x - offset; checkX <= position_x
					+ offset
					&& canGrow; checkX++) {
				for (int checkZ = position_z - offset; checkZ <= position_z
						+ offset
						&& canGrow; checkZ++) {
					if (checkY >= 0 && checkY < 256) {
						final Block3 tree = worldIn
								.getBlock(checkX, checkY, checkZ);

						// The space must be air or leaves
						for (Block3 material = tree; material.material != Block.air && material.material != Block.glassComponent; material = tree) {
							canGrow = false;
							break;
						}
					} else {
						canGrow = false;
					}
				}
			}
		}

		if (!canGrow) {
			return false;

		}
		// Must stand on one of the allowed ground blocks
		final Block3 ground = worldIn.getBlock(position_x, position_y - 1, position_z);

		if (ground != Blocks.dirt && ground != Blocks.grass && ground != Blocks.mycelium) {
			return false;
		}
		final int top = position_y + height;

		// Cap layers: only the top one, or the top four for type 1
		int startY = top;

		if (type == 1) {
			startY = top - 3;
		}

		for (int capY = startY; capY <= top; capY++) {
			// Lower layers are 5 wide and the top layer is 3 wide; type 0 is always 7 wide.
			int radius = 1;

			if (capY < top) {
				radius++;
			}
			if (type == 0) {
				radius = 3;
			}

			for (int capX = position_x - radius; capX <= position_x
					+ radius; capX++) {
				for (int capZ = position_z - radius; capZ <= position_z
						+ radius; capZ++) {
					// Side counts a 3 by 3 grid from 1 to 9 with 5 in the middle: the -x edge
					// takes 1 away, +x adds 1, -z takes 3 away and +z adds 3. E.g. the -x,-z
					// corner gives 5-1-3 = 1.
					int side = 5;

					if (capX == position_x - radius) {
						side--;
					}

					if (capX == position_x + radius) {
						side++;
					}

					if (capZ == position_z - radius) {
						side -= 3;
					}

					if (capZ == position_z + radius) {
						side += 3;
					}

					// In wide layers the corners are dropped, and the cells beside each corner
					// take that corner's side, which rounds the outline.
					if (type == 0 || capY < top) {
						// Skip the outer corners
						if ((capX == position_x - radius || capX == position_x + radius)
								&& (capZ == position_z - radius || capZ == position_z + radius)) {
							continue;
						}

						if (capX == position_x
								- (radius - 1)
								&& capZ == position_z - radius) {
							side = 1;
						}

						if (capX == position_x - radius
								&& capZ == position_z
								- (radius - 1)) {
							side = 1;
						}

						if (capX == position_x
								+ (radius - 1)
								&& capZ == position_z - radius) {
							side = 3;
						}

						if (capX == position_x + radius
								&& capZ == position_z
								- (radius - 1)) {
							side = 3;
						}

						if (capX == position_x
								- (radius - 1)
								&& capZ == position_z + radius) {
							side = 7;
						}

						if (capX == position_x - radius
								&& capZ == position_z
								+ (radius - 1)) {
							side = 7;
						}

						if (capX == position_x
								+ (radius - 1)
								&& capZ == position_z + radius) {
							side = 9;
						}

						if (capX == position_x + radius
								&& capZ == position_z
								+ (radius - 1)) {
							side = 9;
						}
					}

					// Inside cells of lower layers get side 0.
					if (side == 5 && capY < top) {
						side = 0;
					}

					if ((side != 0 || position_y >= top - 1)
							&& !worldIn.getBlock(capX, capY, capZ).opaque) {
						this.setBlockWithFlags(worldIn, capX, capY, capZ,
								Block3.getBlockById(Block3.getIdFromBlock(Blocks.brownMushroomBlock) + type),
								side);
					}
				}
			}
		}

		// Stem, wherever the space is not taken by an opaque block
		for (int stemY = 0; stemY < height; stemY++) {
			final Block3 stem = worldIn.getBlock(position_x,
					position_y + stemY, position_z);

			if (!stem.opaque) {
				this.setBlockWithFlags(worldIn, position_x, position_y + stemY,
						position_z, Block3.getBlockById(Block3.getIdFromBlock(Blocks.brownMushroomBlock) + type), 10);
			}
		}
		return true;
	}

	public TreeGenerator2() {
		super(false);
	}
}
