package unnamed;

import java.util.Random;

public final class RandomVariantFeature extends RandomTickAction
{
	private SocketConnection profile;
	private ValueSource variant;

	/**
	 * Picks the alternate variant with a 40% chance, otherwise the default one
	 */
	@Override
	public final void updateParticle(final Random random, final boolean doAttack) {
		// nextFloat is uniform over [0, 1), so values below 0.4 come up 40% of the time.
		if (random.nextFloat() < 0.4F) {
			this.block = Blocks.ALTERNATE;
		}
		else {
			this.block = Blocks.DEFAULT;
		}
	}

	public RandomVariantFeature() {
	}

	/**
	 * The argument is ignored, so this matches the no-argument constructor.
	 */
	public RandomVariantFeature(final Object unused) {
		this();
	}
}
