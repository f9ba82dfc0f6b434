/*
 * Block built on the rail component that reports a drop of four of one fixed item, ignoring the
 * random source, metadata and fortune.
 */
package unnamed;

import java.util.Random;

public final class FixedFourFeature extends Block3 {
	public FixedFourFeature() {
		super(Block.railComponent);
		this.interpolator = EventType.NONE;
	}

	@Override
	public final int quantityDropped(Random random) {
		return 4;
	}

	@Override
	public final Item getItemDropped(int metadata, Random random, int fortune) {
		return Items.dropItem;
	}
}
