/*
 * A 23x13 button that draws one cell of the book texture, picked by its hover state and its active
 * flag.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ToggleButton5 extends ButtonWidget2 {
    private DisplayListChunk backgroundSprite;
    private FontRenderer fontRenderer5;
    private SkullRenderer textureManager;
    private ColorPickerScreen iconSprite;
    private boolean active;
    private BuildingPiece hoverState;
    private ParticleBurstEffect clickHandler;

    public ToggleButton5(int id, int x, int y, boolean active) {
        super(id, x, y, 23, 13, Strings.entries[3]);
        this.active = active;
    }

    @Override
    public final void drawButton(DisplayWindow window, int mouseX, int mouseY) {
        if(this.visible) {
            boolean hovered = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            window.renderer2.bindTexture(BookEditScreen.getBookTexture());
            // Hover shifts u by 23 and inactivity shifts v by 13, selecting one of four 23x13
            // cells starting at (0, 192).
            int u = 0;
            int v = 192;
            if (hovered) {
                u += 23;
            }

            if (!this.active) {
                v += 13;
            }

            this.drawTexturedRect(this.xPosition, this.yPosition, u, v, 23, 13);
        }
    }
}
