package unnamed;

import org.lwjgl.opengl.GL11;

public final class PageArrowButton extends Button2
{

    public PageArrowButton(int i, int j, int k, boolean flag)
    {
        // Toggle buttons are always 12 wide and 19 tall.
        super(i, j, k, 12, 19, Strings.strings[3]);
        toggled = flag;
    }

    @Override
    public final void drawButton(DisplayWindow minecraft, int i, int j)
    {
        if(!visible)
        {
            return;
        }
        DisplayWindow minecraft1 = minecraft;
        minecraft.renderer2.bindTexture(BookNavigationPanel.getBookTexture());
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // The hover test includes the left and top edges but excludes the right and bottom edges.
        boolean flag = i >= xPosition && j >= yPosition && i < xPosition + width && j < yPosition + height;
        // The texture column starts at u=176. Disabled buttons move two widths right, hovered ones
        // one width right.
        int k = 176;
        if(!enabled)
        {
            k += width * 2;
        } else
        if(flag)
        {
            k += width;
        }
        int i1 = 0;
        // The untoggled image sits one button height below the toggled one.
        if(!toggled)
        {
            i1 += height;
        }
        DrawUtils.drawTexturedQuad(xPosition, yPosition, k, i1, width, height);
    }

    private boolean toggled;
    private SurfacePlantGenerator plantGenerator;
    private WeightedPicker picker;
}
