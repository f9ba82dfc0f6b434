package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrollable list of the client's profiles (ClientContext.notifications), one ReorderableListItem
 * row each, 20 units high: a row can be moved up or down, renamed (RenameWorldScreen) or removed,
 * and a click on it selects its profile. rowColor is the fill each row rises to under the mouse.
 */
public final class ProfileListPanel extends ScrollPanel
{
    public List<ReorderableListItem> entries = new ArrayList<>();

    public ProfileListPanel(float scale, int x, int y, int width, int height, int rowColor)
    {
        super(scale, x, y, width, height);
        for (Notification profile : ClientContext.getInstance().notifications)
        {
            this.entries.add(new ReorderableListItem(this, rowColor, profile, scale));
        }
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
        this.contentHeight = this.entries.size() * 20;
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
    }
}
