/*
 * Status effect whose amount scales with amplifier, negative only when its id matches the weakness
 * effect.
 */
package unnamed;

public final class DistanceScaler extends StatusEffect {
	public DistanceScaler(final int id, final boolean harmful, final int color) {
		super(id, harmful, color);
	}

	@Override
	public final double calculateAmount(final int amplifier, final UuidEntry modifier) {
		// For example, amplifier 1 gives -1.0 for weakness and 2.6 for any other id.
		return this.id == StatusEffect.weakness.id ? (-0.5F * (amplifier + 1)) : (1.3 * (amplifier + 1));
	}
}
