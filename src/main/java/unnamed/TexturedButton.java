/*
 * Draws a button: a flat rectangle when enabled2 is set, with a different fill when hovered. Over
 * it goes centred text coloured by the enabled and hover state, and a translucent texture icon
 * near the right edge.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

final public class TexturedButton extends Button2 {

	private ResourceLocation texture;
	private PlayerSkinLayer buttonState;
	private StructureRoomPiece5 textureLoader;
	private SegmentedModel colorTable;
	private boolean enabled2 = true;

	public final void drawButton(DisplayWindow appWindow, int mouseX, int mouseY) {
		if (visible) {
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			// The left and top edges count as inside and the right and bottom as outside. For x 10
			// and width 100, mouse x 109 hovers and 110 does not.
			hovered = mouseX >= xPosition && mouseY >= yPosition && mouseX < xPosition + width && mouseY < yPosition + height;
			this.getHoverState(hovered);
			if (this.enabled2) {
				DrawUtils.drawRect(xPosition, yPosition, xPosition + width, yPosition + height, hovered ? -15395563 : -14540254);
			}
			this.onMouseDragged(appWindow, mouseX, mouseY);
			int textColor = -3092272;
			if (!enabled) {
				textColor = -986896;
			} else if (hovered) {
				textColor = -1;
			}

			// Packet2 is centred on the button, raised 6 pixels when there is a background and 5
			// without.
			ClientContext.getInstance().cloudListId.drawString(text, xPosition + width / 2, yPosition + height / 2 - (this.enabled2 ? 6 : 5), textColor);
			// Alpha 0.3 makes the icon translucent, and this GL colour stays set after drawing
			// returns.
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.3F);
			// The icon is placed 20 pixels in from the right edge and 5 below the top, so a button
			// at x 10 with width 100 draws it at x 90.
			RenderHelper.drawTextureAt(this.texture, 7.0F, xPosition + width - 20, yPosition + 5);
		}
	}

	public TexturedButton(int id, ResourceLocation texture, int x, int y, int w, int h, String text, boolean enabled2) {
		// The texture stays null until assigned here, after Button2 has taken the geometry and
		// text.
		this(id, x, y, w, h, text);
		this.enabled2 = enabled2;
		this.texture = texture;
	}


	private TexturedButton(int id, int xPos, int yPos, int width, int height, String displayString) {
		super(id, xPos, yPos, width, height, displayString);
	}

}
