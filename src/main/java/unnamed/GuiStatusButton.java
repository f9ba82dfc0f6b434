package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * A tab entry of a {@link ScrollPanel}.
 * <p>It draws a bottom line, an animated background fill while its widget is pressed,
 * an icon and the widget's name, and starts scroll dragging when the scroll bar is clicked.
 */
public final class GuiStatusButton extends GuiComponent
{
    /** The scroll panel this tab is attached to */
    private ScrollPanel scrollPanel;
    /** The location of the icon for this tab */
    private ResourceLocation texture = new ResourceLocation(StringTable3.literals[5]);
    /** The color of this tab's background fill value */
    private int color;
    /**
     * A value used for animating a status view tab's background fill value.
     * <p> If this value is 0, the background is not filled.
     */
    private int fillLevel = 0;
    /** The widget this tab shows */
    public Widget2 widget;

    public GuiStatusButton(ScrollPanel scrollPanel, int color, Widget2 widget, float zLevel)
    {
        super(zLevel);
        this.scrollPanel = scrollPanel;
        this.color = color;
        this.widget = widget;
    }

    @Override
    public final void mouseClicked(int x, int y, int button)
    {
        // This works out to height - 10, so a height of 110 gives 100.
        double scrollBarMaxOffset = height - 14 + 4;
        // This is a percentage: an offset of 100 with contentHeight 200 gives 50, so the thumb is
        // 50 px tall.
        double scrollBarHeight = scrollBarMaxOffset / scrollPanel.contentHeight * 100.0D;
        double scrollBarHeightPX = scrollBarMaxOffset / 100.0D * scrollBarHeight;
        // The scroll offset is scaled by the same percentage: an offset of 20 with the 50 above
        // gives 10 px.
        double scrollBarOffsetPX = scrollPanel.scrollOffset / 100.0D * scrollBarHeight;
        // inside_1 covers the thumb and inside_2 the whole track, both compared in scaled
        // coordinates.
        boolean inside_1 =
                (x > (this.x + width - 9) * guiScale) && (x < (this.x + width - 3) * guiScale)
                        && (y > (this.y + 14 - 3 - scrollBarOffsetPX) * guiScale) && (y < (this.y + 8 + scrollBarHeightPX - scrollBarOffsetPX) * guiScale);
        boolean inside_2 =
                (x > (this.x + width - 9) * guiScale) && (x < (this.x + width - 3) * guiScale)
                        && (y > (this.y + 14 - 3) * guiScale) && (y < (this.y + 6 + scrollBarMaxOffset - 3) * guiScale);

        // && binds tighter than ||, so a hit on the thumb starts dragging with any button, while
        // the track needs button 0.
        if (button == 0 && inside_2 || inside_1)
        {
            scrollPanel.dragging = true;
        }

        // The panel shows this tab's widget on every click, whether or not the scroll bar was hit.
        scrollPanel.drawEntry(widget);
    }

    @Override
    public final void drawScreen(int i, int j, float f)
    {
        boolean mouseOverTab = isHovered(i, j);

        DrawUtils.drawRect(x, y + height - 1, x + width, y + height, OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.dyeGreen : ColorConstants.stoneTint);

        if (scrollPanel.isPressed(widget))
        {
            if (mouseOverTab)
            {
                float step = EditorScreen.computeZoomLevel(790.0F);
                // The fill grows only while the next step stays below 75, so it can stop short of
                // 75.
                if (fillLevel + step < 75.0F)
                {
                    fillLevel = (int) (fillLevel + step);
                    if (fillLevel > 75)
                    {
                        fillLevel = 75;
                    }
                }
            }
            else
            { // If the tab is not hovered over AND is filled
                if (fillLevel > 0)
                {
                    float step = EditorScreen.computeZoomLevel(790.0F);
                    // The fill shrinks by the same step but never goes below 0.
                    fillLevel = fillLevel - step < 0.0F ? 0 : (int) (fillLevel - step);
                }
            }

            if (fillLevel > 0)
            {
                // Fill percentage of the tab height: a fillLevel of 30 gives 40, so with height 20
                // the bottom 8 px are filled.
                float ratio = (fillLevel / 75.0F) * 100.0F;
                DrawUtils.drawRect(
                        x,
                        (int) (y + (height - (height * ratio / 100.0F))),
                        x + width,
                        y + height,
                        color
                );
            }
        }

        // This local hides the color field; it is only a grey level for the icon tint.
        float color = OptionsMenu.reserved20.getBooleanValue() ? 1.0F : 0.0F;
        GL11.glColor4f(color, color, color, 0.35F);
        RenderHelper.drawTextureAt(texture, 2.5F, x + 6, y + 6.0F);
        ClientContext.getInstance().fontRenderer.drawString(this.widget.name.toUpperCase(), x + 14.0F, y + 3.0F, this.scrollPanel.isPressed(this.widget) ? OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.vineTint : ColorConstants.clayTint : OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.dyeGreen : ColorConstants.stoneTint);
    }

    private DoubleChestModel model;
    private ListMessage listMessage;
}
