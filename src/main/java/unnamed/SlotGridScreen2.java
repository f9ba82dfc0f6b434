package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrollable grid with one button per widget, three to a row.
 */
public final class SlotGridScreen2 extends ScrollPanel
{
    private Setting gridRoot;
    private ResourceLocator gridSource;
    private InheritableHashtableLocal gridContext;
    private IteratorFunction gridState;
    private List<ModuleButton> slots = new ArrayList<>();

    public SlotGridScreen2(float zIndex, int tx, int ty, int trueWidth, int trueHeight)
    {
        // A width of 370 fits three 120-pixel columns plus the 4-pixel margin.
        super(zIndex, tx, ty, 370, trueHeight);
        ClientContext context = ClientContext.getInstance();

        // one button per widget, the mods and then the text-label mods, skipping the currently
        // selected one
        List<Widget2> widgets = new ArrayList<>(context.modules.widgets);
        widgets.addAll(context.modules.extraWidgets);
        for (Widget2 widget: widgets)
        {
            ClientContext context1 = ClientContext.getInstance();

            // The selected widget gets no button, so an empty source or a lone selected widget
            // leaves the grid empty.
            if (widget != context1.settings)
            {
                ModuleButton compass = new ModuleButton(this, widget, zIndex);
                slots.add(compass);
            }
        }
    }

    @Override
    public final void drawEntry(Widget2 widget)
    {

    }

    /**
     * Draw the widget.
     */
    @Override
    public final void drawScreen(int mouseX, int mouseY, float zLevel)
    {
        super.drawScreen(mouseX, mouseY, zLevel);
        RenderHelper.drawRoundedRectFilled(x, y, x + width, y + height + 2, 8.0D,
                OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.grassTint : ColorConstants.ironTint);

        applyScrollOffset(mouseX, mouseY);
        int currentX = 0;
        int currentY = 0;
        int bl = 0;

        for (ModuleButton entry: this.slots)
        {
            // The buttons pick up the panel's current scale on every frame.
            entry.guiScale = guiScale;
            // The buttons are drawn shifted by the scroll offset, so their hit tests are shifted too.
            entry.yOffset = scrollOffset;
            // Cells are 120 by 112 apart and buttons 116 by 108, which leaves 4-pixel gaps.
            entry.setBounds(x + 4 + currentX * 120, y + 4 + currentY * 112, 116, 108);
            entry.drawScreen(mouseX, mouseY, zLevel);
            // bl holds one row height while the last row is partly filled. It is reset to zero
            // when a row completes.
            bl = 112;
            ++currentX;

            if (currentX == 3)
            {
                ++currentY;
                bl = 0;
                currentX = 0;
            }
        }

        // With 7 buttons the height is 4+2*112+112=340, with 6 it is 228, and with none it is 4.
        contentHeight = 4 + currentY * 112 + bl;
        this.drawScrollBar(mouseX, mouseY);
    }

    @Override
    public final boolean isPressed(Widget2 widget)
    {
        return false;
    }

    @Override
    public final void mouseClicked(int x, int y, int m)
    {
        super.mouseClicked(x, y, m);
        // Clicks go only to the hovered buttons, after the scroll panel has handled them.
        for (ModuleButton entry: slots)
        {
            if (entry.isHovered(x, y))
            {
                entry.mouseClicked(x, y, m);
            }
        }
    }
}
