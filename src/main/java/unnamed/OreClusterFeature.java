/*
 * Scatters a block around a point. It first moves down from y past hollowComponent and
 * glassComponent blocks, stopping at y 0, then makes 128 random placement tries near the point it
 * reached.
 */
package unnamed;

import java.util.Random;

public final class OreClusterFeature extends StructureGenerator2
{
	private int veinSize;
	private SkullTileEntity target;
	private ContainerTileEntity placement;
	private WalkingLivingEntity spreadRule;
	private BackgroundServerPinger decorator;
	private Block3 block;
	
	@Override
	public final boolean generate(AbstractWorld world, Random rng, int x, int y, int z)
	{
		Block3 state = world.getBlockStateAt(x, y, z);
		while ((state.material == Block.hollowComponent || state.material == Block.glassComponent) && y > 0)
		{
			--y;
			state = world.getBlockStateAt(x, y, z);
		}
		
		for (int index = 0; index < 128; ++index)
		{
			// nextInt(8) - nextInt(8) spans -7..7 and favours 0; y uses ±3 the same way.
			int xOff = x + rng.nextInt(8) - rng.nextInt(8);
			int yOff = y + rng.nextInt(4) - rng.nextInt(4);
			int zOff = z + rng.nextInt(8) - rng.nextInt(8);
			
			if (world.isAirAt(xOff, yOff, zOff) && this.block.canBlockStay(world, xOff, yOff, zOff))
			{				
				// veinSize is written as the block's metadata value, together with flag 2.
				world.setBlockAndMeta(xOff, yOff, zOff, this.block, this.veinSize, 2);
			}
		}
		
		return true;
	}

	public OreClusterFeature(Block3 block, int veinSize)
	{
		this.block = block;
		this.veinSize = veinSize;
	}
}
