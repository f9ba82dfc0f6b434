/*
 * GUI rectangle drawn with a one-pixel border, tinted by a menu option, around a fill in its
 * stored color; mouse clicks are ignored.
 */
package unnamed;

public final class TintedRect extends GuiComponent {
	public int color;
	
	public TintedRect(final float scale, final int color, final float secondaryScale) {
		super(scale);
		this.color = color;
	}

	@Override
	public final void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
		DrawUtils.drawBorderedRect(this.x, this.y, this.x + this.width, this.y + this.height, 1.0F, OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.cobbleTint : ColorConstants.redstoneTint, 0);
		// OR-ing 0xFF000000 forces full alpha, so a color given as 0xRRGGBB still draws opaque;
		// the one-pixel inset keeps the fill inside the border.
		DrawUtils.drawRect(this.x + 1, this.y + 1, this.x + this.width - 1, this.y + this.height - 1, this.color | 0xFF000000);
	}

	@Override
	public final void mouseClicked(final int x, final int y, final int button) {
	}
}
