/*
 * An entity that stands in for a Generator. It counts as equal to that generator, can be collided
 * with, and hands incoming damage to the generator's tryApply while it is not invulnerable. It
 * writes and reads nothing from NBT and does no extra initialisation.
 */
package unnamed;

public final class OverlayWidget extends Entity {

	private SectionResult parentMenu;
	private String label;
	private ScrollableListWidget renderer;
	private BoxFrustumCuller hoverHandler;
	private SettingsJsonAdapter textureHolder;
	public Generator screen;

	@Override public final boolean isEntityEqual(Entity other) {
		return this == other || screen == other;
	}

	/**
	 * Forwards to the screen only while invulnerable is false; the return value says whether
	 * it was forwarded.
	 */
	@Override public final boolean attackEntityFrom(DamageSource expression, float value) {
		if (!invulnerable) {
			screen.tryApply(this, expression, value);
			return true;
		}
		return false;
	}

	@Override public final boolean canBeCollidedWith() {
		return true;
	}

	public OverlayWidget(Generator generator, String text, float x, float y) {
		// The world comes from generator.getSource(), so a null generator fails before any field
		// is set.
		super(generator.getSource());
		setSize(x, y);
		screen = generator;
	}

	@Override public final void writeEntityToNBT(NBTTagCompound tag) {
	}

	@Override public final void entityInit() {
	}

	@Override public final void readEntityFromNBT(NBTTagCompound tag) {
	}
}
