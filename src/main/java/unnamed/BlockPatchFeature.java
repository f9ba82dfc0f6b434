/*
 * Scatters a patch block around a center point with 64 random tries, placing it only where the
 * block can stand and the block directly below is the ground block.
 */
package unnamed;

import java.util.Random;

public final class BlockPatchFeature extends StructureGenerator2
{
	private StructureRoomPiece2 roomPiece;
	private EntityModelRenderer modelRenderer;
	private OwnedLevelData packet;
	
	
	@Override
	public final boolean generate(AbstractWorld world, Random 
			random, int x, int y, int z)
	{
		for(int j = 0; j < 64; j++)
		{
			// Each offset is the difference of two draws, so X and Z span -7..7 and Y spans -3..3,
			// clustering tries near the center.
			int blockX = x + random.nextInt(8) - random.nextInt(8);
			int blockY = y + random.nextInt(4) - random.nextInt(4);
			int blockZ = z + random.nextInt(8) - random.nextInt(8);
			if(Blocks.patchBlock.canPlaceBlockAt(world, blockX, blockY, blockZ) 
					&& world.getBlockStateAt(blockX, blockY - 1, blockZ) == 
					Blocks.groundBlock)
				world.setBlockAndMeta(blockX, blockY, blockZ, 
						Blocks.patchBlock, 0, 2);
		}
		return true;
	}
}
