package unnamed;

import org.lwjgl.opengl.GL11;

public final class GuiToggleButton extends ButtonWidget2 {

    private TrueTypeFontRenderer fontRenderer;

    private boolean hasBorder = true;

    private Holder episodeGroup;

    private Cell buttonText;

    public GuiToggleButton(int id, int x, int y, int width, int height, String text) {
        super(id, x, y, width, height, text);
    }

    /**
     * Variant without the background fill; the third and fifth arguments are replaced by 0 and 25.
     *
     * @param flat ignored
     */
    public GuiToggleButton(int id, int x, int y, int width, int height, String text,
                           boolean flat) {
        this(id, x, 0, width, 25, text);
        // Without the fill, the label is drawn 4 px above centre instead of 5.
        this.hasBorder = false;
    }

    /**
     * Draws the button background and its centred label.
     *
     * @param client    the game client
     * @param mouseX    current mouse X
     * @param mouseY    current mouse Y
     */
    @Override
    public final void drawButton(DisplayWindow client, int mouseX, int mouseY) {
        // A hidden button skips the hover update, so hovered keeps its last value.
        if (!this.visible) return;

        // Resets the colour so a tint left by earlier drawing does not carry over.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // Inclusive on the top and left edges, exclusive on the bottom and right.
        this.hovered = mouseX >= this.xPosition
                && mouseY >= this.yPosition
                && mouseX < this.xPosition + this.width
                && mouseY < this.yPosition + this.height;

        this.getHoverState(this.hovered);

        // Draws the solid background when hasBorder is true.
        if (this.hasBorder) {
            final int BORDER_COLOR = this.hovered ? -15395563 : -14540254;
            DrawUtils.drawRect(this.xPosition,
                    this.yPosition,
                    this.xPosition + this.width,
                    this.yPosition + this.height,
                    BORDER_COLOR);
        }

        this.onMouseDragged(client, mouseX, mouseY);

        int textColor = -3092272;
        // Disabled takes priority over hovered when picking the label colour.
        if (!this.enabled) {
            textColor = -986896;
        } else if (this.hovered) {
            textColor = -1;
        }

        // Centred on the button.
        ClientContext.getInstance().fontRenderer.drawCenteredString(this.text,
                this.xPosition + this.width / 2,
                this.yPosition + this.height / 2 - (this.hasBorder ? 5 : 4),
                textColor);
    }
}
