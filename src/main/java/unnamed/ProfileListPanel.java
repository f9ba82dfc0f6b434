package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrollable list of the client's profiles (ClientContext.notifications), one ReorderableListItem
 * row each, 20 units high: a row can be moved up or down, renamed (RenameWorldScreen) or removed,
 * and a click on it selects its profile. Below the rows, a last row adds a profile: it asks for a
 * name (RenameWorldScreen) and the new profile starts as a copy of the current one. rowColor is
 * the fill each row rises to under the mouse.
 */
public final class ProfileListPanel extends ScrollPanel
{
    public List<ReorderableListItem> entries = new ArrayList<>();
    private int rowColor;
    private ActionBarSlot addRow;
    private ResourceLocation addIcon = new ResourceLocation(StringTable3.literals[865]);

    public ProfileListPanel(float scale, int x, int y, int width, int height, int rowColor)
    {
        super(scale, x, y, width, height);
        this.rowColor = rowColor;
        for (Notification profile : ClientContext.getInstance().notifications)
        {
            this.entries.add(new ReorderableListItem(this, rowColor, profile, scale));
        }
        this.addRow = new ActionBarSlot(ClientContext.getInstance().fontRenderer, this, StringTable3.literals[867], x, y, width - 10, 20, rowColor, scale);
    }

    @Override
    public final void drawEntry(Widget2 widget)
    {

    }

    @Override
    public final boolean isPressed(Widget2 widget)
    {
        return false;
    }

    /**
     * Lays the rows out top to bottom in list order and draws them in the scrolled view.
     */
    @Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        super.drawScreen(mouseX, mouseY, partialTicks);
        applyScrollOffset(mouseX, mouseY);
        int rowY = this.y;
        for (ReorderableListItem entry : this.entries)
        {
            entry.guiScale = this.guiScale;
            // The rows are drawn shifted by the scroll offset, so their hit tests are shifted too.
            entry.yOffset = this.scrollOffset;
            entry.setBounds(this.x, rowY, this.width - 10, 20);
            entry.drawScreen(mouseX, mouseY, partialTicks);
            rowY += 20;
        }
        this.addRow.guiScale = this.guiScale;
        this.addRow.yOffset = this.scrollOffset;
        this.addRow.setBounds(this.x, rowY, this.width - 10, 20);
        this.addRow.drawScreen(mouseX, mouseY, partialTicks);
        RenderHelper.drawTexturedRect(this.addIcon, this.x + 4, rowY + 5, 10.0F, 10.0F);
        ClientContext.getInstance().activeState.drawString(StringTable3.literals[866], this.x + 16, rowY + 22, -1);
        this.contentHeight = (this.entries.size() + 2) * 20;
        this.drawScrollBar(mouseX, mouseY);
    }

    /**
     * Clicks go to the hovered rows after the scroll bar has handled them. A copy is walked, since
     * a row may move or remove itself.
     */
    @Override
    public final void mouseClicked(int mouseX, int mouseY, int button)
    {
        super.mouseClicked(mouseX, mouseY, button);
        for (ReorderableListItem entry : new ArrayList<>(this.entries))
        {
            if (entry.isHovered(mouseX, mouseY))
            {
                entry.mouseClicked(mouseX, mouseY, button);
            }
        }
        if (this.addRow.isHovered(mouseX, mouseY))
        {
            DisplayWindow.getInstance().soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(Strings.stringTable[105]), 1.0f));
            DisplayWindow.getInstance().displayScreen(new RenameWorldScreen(DisplayWindow.getInstance().currentScreen, this, this.rowColor, this.guiScale));
        }
    }
}
