/*
 * Draws a fixed 20-by-20 button from a shared texture, using a second sprite row while the mouse
 * is over it.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Represents a button that changes appearance when hovered
 */
public final class HoverButton extends ButtonWidget2 {
	private ItemListEntry labelText;
	private Packet2 iconSprite;
	private AppController tooltipText;
	private PlayerStateHolder soundEffect;
	private LabelledComponent clickHandler;
	private LabeledString hoverState;
	private ForestBiome normalTexture;
	private GameProfileTypeToken hoverTexture;

	public HoverButton(int id, int x, int y) {
		super(id, x, y, 20, 20, StringTable2.strings[3]);
	}

	@Override
	public final void drawButton(DisplayWindow display, int mouseX, int mouseY) {
		if (this.visible) {
			display.renderer2.bindTexture(TEXTURE_LOCATION);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			// The hit test includes the left and top edges and excludes the right and bottom ones,
			// so a 20-wide button at x=10 responds for mouseX 10 through 29.
			int hovered = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this
					.width && mouseY < this.yPosition + this.height ? 1 : 0;
			int textureY = 106;
			// The hover sprite sits directly below the normal one: with height 20 the source row
			// moves from 106 to 126.
			if (hovered != 0)
				textureY += this.height;
			this.drawTexturedRect(this.xPosition, this.yPosition, 0.0F, textureY, this.width, this.height);
		}
	}
}
