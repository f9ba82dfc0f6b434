/*
 * Draws a hover-animated gauge: a bottom edge line, a fill that rises from the bottom while the
 * pointer is over the widget and sinks after it leaves, then a faint tinted icon and an upper-case
 * label. The fill height comes from fuelLevel, which drawScreen itself steps each frame, so the
 * animation only advances while the widget is being drawn. The reserved20 option switches the
 * line, tint and label colours.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class FuelGaugeWidget extends GuiComponent {
    private EncryptionResponse gaugeStatus;
    private int fuelLevel = 0;
    private ChunkCache gaugeModel;
    private ScrollPanel fuelTank;
    private int barColor;
    private ResourceLocation gaugeTexture = new ResourceLocation(StringTable3.literals[5]);

    public FuelGaugeWidget(ScrollPanel tank, int color, float width) {
        super(width);
        this.barColor = color;
    }

    @Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
        float gaugeValue;
        float gaugePercentage;
        boolean isMouseOver = this.isHovered(mouseX, mouseY);
        // A one-pixel strip along the bottom edge, drawn before the fill so the fill paints over
        // it.
        DrawUtils.drawRect(this.x, this.y + this.height - 1, this.x + this.width, this.y + this.height, OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.dyeGreen : ColorConstants.stoneTint);
        float delta = EditorScreen.computeZoomLevel(790.0f);
        // hover animation: level rises to 75 while hovered and falls back to 0 otherwise
        if (isMouseOver) {
            if (this.fuelLevel < 75) {
                this.fuelLevel = (int)(this.fuelLevel + delta);
                if (this.fuelLevel > 75) {
                    this.fuelLevel = 75;
                }
            }
        } else if (this.fuelLevel > 0) {
            this.fuelLevel = this.fuelLevel - delta < 0.0f ? 0 : (int)(this.fuelLevel - delta);
        }
        if (this.fuelLevel > 0) {
            // Example: fuelLevel 30 gives 40 percent; with height 20, gaugeValue is 20 - 8 = 12,
            // so the bar fills the bottom 8 pixels.
            gaugePercentage = this.fuelLevel / 75.0f * 100.0f;
            gaugeValue = this.height - this.height * gaugePercentage / 100.0f;
            DrawUtils.drawRect(this.x, (int)(this.y + gaugeValue), this.x + this.width, this.y + this.height, this.barColor);
        }
        // Both values are either 1 or 0, so the icon is tinted white or black at 35 percent alpha.
        gaugePercentage = (gaugeValue = OptionsMenu.reserved20.getBooleanValue() ? 1.0f : 0.0f);
        GL11.glColor4f(gaugeValue, gaugePercentage, gaugePercentage, 0.35f);
        RenderHelper.drawTextureAt(this.gaugeTexture, 2.5f, this.x + 6, this.y + 6.0f);
        ClientContext.getInstance().fontRenderer.drawString(TextStrings.values[464].toUpperCase(), this.x + 14.0f, this.y + 3.0f, OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.vineTint : ColorConstants.clayTint);
    }

    /**
     * Clicks are ignored.
     */
    @Override
    public final void mouseClicked(int i, int i2, int i3) {
    }
}
