/*
 * Snow-like block that ticks at random and, once the saved block light at its spot exceeds 11,
 * drops its items and turns to air; each drop yields four Items.LEAVES_DROP.
 */
package unnamed;

import java.util.Random;

public final class SnowBlock extends Block3
{
	private PaintingEntity painting;

	public SnowBlock()
	{
		super(Block.cobbleComponent);
		this.ticksRandomly = true;
		this.interpolator = EventType.NONE;
	}

	@Override
	public final int quantityDropped(final Random random)
	{
		return 4;
	}

	@Override
	public final void updateTick(final AbstractWorld world, final int x, final int y, final int z, final Random random)
	{
		// Light of 11 or less leaves the block untouched.
		if(world.getSavedLightValue(LightType.BLOCK, x, y, z) > 11)
		{
			this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
			world.setBlockToAir(x, y, z);
		}
	}

	@Override
	public final Item getItemDropped(final int orbitalRadius, final Random random, final int angleFactor) {
		return Items.LEAVES_DROP;
	}
}
