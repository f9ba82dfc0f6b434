/*
 * Draws a crosshair preview panel centred 15 pixels left of the component's middle. A
 * black-bordered style texture is drawn first, then the live crosshair on top of it. Clicks are
 * ignored.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ButtonDrawer extends GuiComponent
{
    @Override
    public final void mouseClicked(int button, int x, int y)
    {
        ;
    }

    public ButtonDrawer(float f)
    {
        super(f);
        height = 50;
    }

    @Override
    public final void drawScreen(int mouseX, int mouseY, float renderPartialTick)
    {
        // The frame spans 82 by 47 pixels, one pixel wider on each side than the 80 by 45 texture
        // drawn below it, which leaves a one-pixel border.
        DrawUtils.drawRect(x + width / 2 - 15 - 41, y + 4, x + width / 2 - 15 + 41, y + 51, -16777216);
        // Resets the colour to opaque white so the texture is not tinted by an earlier colour.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // the texture is picked by the lower-cased value of the preview's style setting
        RenderHelper.drawTexturedRect(new ResourceLocation((new StringBuilder()).append(Strings.values[424]).append(((String)ClientContext.getInstance().modules.crosshair.optionsSetting.value).toLowerCase()).append(StringTable2.values[557]).toString()), x + width / 2 - 15 - 40, y + 5, 80F, 45F);
        DrawUtils.zLevel = 0.0F;
        // The crosshair x matches the texture's centre (x + width/2 - 55 + 40). Its y of y + 28
        // sits beside the texture's vertical centre of y + 27.5.
        ClientContext.getInstance().modules.crosshair.draw(x + width / 2 - 15, y + height / 2 + 3, false);
    }
}
