/*
 * Draws a 22 by 22 toggle button: a background frame from the shared background texture in a
 * state-dependent column, then an 18 by 18 icon from its own texture.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ToggleButton4 extends Button2 {
    private AnchorUtil host;
    private int iconY;
    private ResourceLocation item;
    private PartialTickTimer tooltip;
    public boolean selected;
    private int iconX;
    private TextComponent label;

    public ToggleButton4(int x, int y, int id, ResourceLocation item, int iconX, int iconY) {
        super(x, y, id, 22, 22, Strings.literals[3]);
        this.item = item;
        this.iconX = iconX;
        this.iconY = iconY;
    }

    @Override
    public final void drawButton(DisplayWindow window, int mouseX, int mouseY) {
        if (this.visible) {
            window.renderer2.bindTexture(CustomSelectionScreen.getBackgroundTexture());
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // Hover is recomputed on every draw, with the right and bottom edges excluded.
            this.hovered = mouseX >= xPosition && mouseY >= yPosition && mouseX < xPosition + width && mouseY < yPosition + height;
            // horizontal offset of the background frame: disabled, selected or hovered state
            int textureU = 0;
            // Disabled outranks selected, which outranks hovered; with width 22, u is 44, 22 or
            // 66, and 0 otherwise.
            if (!enabled) {
                textureU += width * 2;
            } else if (selected) {
                textureU += width;
            } else if (hovered) {
                textureU += width * 3;
            }
            this.drawTexturedRect(xPosition, yPosition, textureU, 219.0F, width, height);
            // Rebinds only when the icon lives in a different texture than the background.
            if (!CustomSelectionScreen.getBackgroundTexture().equals(item)) {
                window.renderer2.bindTexture(item);
            }
            // Insets the icon by 2 pixels, centring 18 pixels inside 22.
            this.drawTexturedRect(xPosition + 2, yPosition + 2, iconX, iconY, 18, 18);
        }
    }
}
