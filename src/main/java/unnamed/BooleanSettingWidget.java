/*
 * Draws a setting's title in upper case with a thin underline bar below it, picking both colors
 * from whether OptionsMenu.reserved20 is on. Clicks do nothing.
 */
package unnamed;

public final class BooleanSettingWidget extends GuiComponent {
    private AbstractParticleEmitter emitter;
    private NodeExpander expander;
    private Object toggle;

    public BooleanSettingWidget(Setting setting, float y) {
        super(y);
        this.setting = setting;
        this.height = 12;
    }

    @Override
    public final void mouseClicked(int mouseX, int mouseY, int speed) {
    }

    @Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
        ClientContext.getInstance().fontRenderer.drawString(this.setting.title.toUpperCase(), this.x + 2, this.y + 2, OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.hayTint : ColorConstants.goldTint);
        // The bar spans from x+2 to x+width/2-20 along the bottom pixel row; with width 100 it
        // ends at x+30.
        DrawUtils.drawRect(this.x + 2, this.y + this.height - 1, this.x + this.width / 2 - 20, this.y + this.height, OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.dyeGreen : ColorConstants.netherTint);
    }
}
