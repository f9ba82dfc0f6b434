package unnamed;

public final class OverlayWidget extends Entity {

	private SectionResult parentMenu;
	private String label;
	private ScrollableListWidget renderer;
	private BoxFrustumCuller hoverHandler;
	private SettingsJsonAdapter textureHolder;
	public Generator screen;

	/**
	 * Matches both the widget itself and its owning generator, so a check against either one
	 * succeeds.
	 */
	@Override public final boolean matchesTarget(Entity other) {
		return this == other || screen == other;
	}

	/**
	 * Forwards to the screen only while maxCellsPerFrame is false; the return value says whether
	 * it was forwarded.
	 */
	@Override public final boolean handleClick(DamageSource expression, float value) {
		if (!maxCellsPerFrame) {
			screen.tryApply(this, expression, value);
			return true;
		}
		return false;
	}

	@Override public final boolean isVisible() {
		return true;
	}

	public OverlayWidget(Generator generator, String text, float x, float y) {
		super(generator.getSource());
		setPosition(x, y);
		screen = generator;
	}

	@Override public final void onMouseUp(NBTTagCompound tag) {
	}

	@Override public final void onHoverEnd() {
	}

	@Override public final void onHoverStart(NBTTagCompound tag) {
	}
}
