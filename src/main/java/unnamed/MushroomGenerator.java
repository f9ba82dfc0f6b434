package unnamed;

import java.util.Random;

public final class MushroomGenerator extends BigTreeGenerator {
	private final int blockType;
	private final int blockMeta;
	
	public MushroomGenerator(final int shape, final int grid) {
		super(false);
		this.blockType = shape;
		this.blockMeta = grid;
	}

	@Override
	public final boolean generate(final AbstractWorld world, final Random random, final int x, int y, final int z) {
		// Move down through hollow or glass material, stopping at the bottom
		Block3 block = world.getBlockStateAt(x, y, z);
		// The y > 0 check stops the descent at y = 0, so nothing below it is read.
		while ((block.material == Block.hollowComponent || block.material == Block.glassComponent) && y > 0) {
			--y;
			block = world.getBlockStateAt(x, y, z);
		}
		final Block3 ground = world.getBlockStateAt(x, y, z);
		// Building goes ahead only when the block reached is dirt or grass. Otherwise this returns
		// true without placing anything.
		if (ground != Blocks.dirt && ground != Blocks.grass) {
			return true;
		}
		++y;
		this.setBlockWithFlags(world, x, y, z, Blocks.log, this.blockType);
		for (int layerY = y; layerY <= y + 2; ++layerY) {
			// The radius shrinks 2, 1, 0 across three layers, giving 5x5, 3x3 and 1x1.
			final int radius = 2 - (layerY - y);
			for (int blockX = x - radius; blockX <= x + radius; ++blockX) {
				final int offsetX = blockX - x;
				for (int blockZ = z - radius; blockZ <= z + radius; ++blockZ) {
					final int offsetZ = blockZ - z;
					// Corner positions are placed with a 1 in 2 chance, including the single
					// radius-0 block. Opaque blocks are left in place.
					if ((Math.abs(offsetX) != radius || Math.abs(offsetZ) != radius || random.nextInt(2) != 0) && !world.getBlockStateAt(blockX, layerY, blockZ).opaque) {
						this.setBlockWithFlags(world, blockX, layerY, blockZ, Blocks.leaves, this.blockMeta);
					}
				}
			}
		}
		return true;
	}
}
