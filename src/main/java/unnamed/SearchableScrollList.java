/*
 * Shows a scrolling list of module widgets under a search field, with a thin scroll bar on the
 * right. setBounds sorts the rows and stacks those that pass the prefix filter. Key presses and
 * some clicks call it again, so the layout follows the search text. Mouse, drag and hover events
 * go to the search field and scroll bar, then to the filtered rows, shifted by the scroll offset.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.opengl.GL11;

public final class SearchableScrollList extends AbstractScrollPanel<TextureManager> {

    /**
     * Widgets put here are removed from children at the start of each onHover.
     */
    public List<TextureManager> entries = new ArrayList<>();

    private ScrollBar scrollBar;

    private TextField3 searchField;

    @Override
    public final boolean handleMouseEvent(float mouseX, float mouseY, int button, boolean enabled) {
        TextureManager widget;
        // The search field sits in the scrolled area, so its y is shifted like the rows, and it
        // gets the click even when enabled is false.
        searchField.handleMouseEvent(mouseX, mouseY - this.scrollBar.scrollOffset, button, enabled);
        // Button 1 on the focused field, while its text equals the table string at index 3, lays
        // the list out again.
        if ((searchField.focused) && (button == 1) && (this.searchField.text.equals(Strings.stringTable[3]))) {
            this.applyFilter();
        }
        if (!enabled) {
            return false;
        }
        this.scrollBar.handleMouseEvent(mouseX, mouseY, button, enabled);
        // The flag records whether a row has handled the click; after one returns true, the next
        // matching row breaks the loop, so at most one row takes the event.
        boolean matchesFilter = false;
        Iterator iterator = this.children.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            widget = (TextureManager) iterator.next();
            if (!this.matchesFilter(widget)) {
                continue;
            }
            if (matchesFilter) {
                break;
            }
            // Rows get enabled as false while the pointer is over the scroll bar, so a click on
            // the bar does not also hit the row under it.
            matchesFilter = widget.handleMouseEvent(mouseX, mouseY - this.scrollBar.scrollOffset, button, enabled && (!this.scrollBar.contains(mouseX, mouseY)));
        }
        return matchesFilter;
    }

    @Override
    public final void onFocusLost() {
        this.searchField.onFocusLost();
        this.scrollBar.onFocusLost();
    }

    public SearchableScrollList(List<TextureManager> modules) {
        super(modules);
        this.searchField = new TextField3(ClientContext.getInstance().activeState, StringConstants.stringTable[281], 805306367, 1879048191);
        this.scrollBar = new ScrollBar(this);
    }

    @Override
    public final void setBounds(float newX, float newY, float newWidth, float newHeight) {
        super.setBounds(newX, newY, newWidth, newHeight);
        // The search field takes the top 13 pixels and the scroll bar a 4-pixel strip along the
        // right edge.
        this.searchField.setBounds(newX, newY, newWidth, 13.0F);
        this.scrollBar.setBounds(newX + newWidth - 4.0F, newY, 4.0F, newHeight);
        this.children.sort((first, second) -> {
            return Action2.stripCodes(first.module.title).compareTo(Action2.stripCodes(second.module.title));
        });
        // Active entries first; the stable sort keeps the name order within each group
        this.children.sort((first, second) -> {
            return first.module.active == second.module.active ? 0 : (first.module.active) ? -1 : 1;
        });
        // Only rows that pass the filter get a slot: row i starts at newY + 14 + 22 * i, so the
        // third shown row (i = 2) starts 58 below the top, just under the search field.
        int i = 0;
        Iterator iterator = this.children.iterator();
        while (iterator.hasNext()) {
            final TextureManager widget = (TextureManager) iterator.next();
            if (this.matchesFilter(widget)) {
                widget.setBounds(newX, newY + 14.0F + (i * 22), newWidth, 22.0F);
                ++i;
            }
        }
        // The track length counts every child, filtered or not: with 5 children it is 14 + 5 * 22
        // = 124.
        this.scrollBar.trackLength = 14 + (this.children.size() * 22);
    }

    private boolean matchesFilter(TextureManager module) {
        // While the search text equals the table string at index 3 every row passes; otherwise a
        // row passes when its stripped title starts with the text, ignoring case, so "sp" matches
        // a title "Speed".
        if (!this.searchField.text.equals(Strings.stringTable[3])) {
            String name = Action2.stripCodes(module.module.title);
            if (!name.toLowerCase().startsWith(this.searchField.text.toLowerCase())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean handleDrag(float mouseX, float mouseY, int button, boolean enabled) {
        boolean matchesFilter = false;

        // Unlike handleMouseEvent, the scroll bar also gets the drag before the enabled check.
        this.searchField.handleDrag(mouseX, mouseY - this.scrollBar.scrollOffset, button, enabled);
        this.scrollBar.handleDrag(mouseX, mouseY, button, enabled);
        if (!enabled) {
            return false;
        }
        Iterator<TextureManager> iterator = this.children.iterator();
        while (true) {
            TextureManager widget;

            do {
                if (!iterator.hasNext()) {
                    return matchesFilter;
                }

                widget = iterator.next();
            } while (!this.matchesFilter(widget));

            // After a row returns true, the next matching row ends the loop, so only one row
            // handles the drag.
            if (matchesFilter) {
                break;
            }

            matchesFilter = widget.handleDrag(mouseX, mouseY - this.scrollBar.scrollOffset, button, enabled && (!this.scrollBar.contains(mouseX, mouseY)));
        }
        return matchesFilter;
    }

    public final void applyFilter() {
        this.setBounds(x, y, width, height);
    }

    @Override
    public final void onKeyTyped(char keyTyped, int keyCode) {
        super.onKeyTyped(keyTyped, keyCode);
        this.searchField.onKeyTyped(keyTyped, keyCode);
        this.scrollBar.onKeyTyped(keyTyped, keyCode);
        // Laying out again after every key makes the shown rows follow the search text at once.
        this.setBounds(x, y, width, height);
    }

    @Override
    public final void onLoad() {
        this.scrollBar.onLoad();
    }

    @Override
    public final void onHover(float mouseX, float mouseY, boolean enabled) {
        // Widgets listed in entries are taken off the shown list before drawing, and the list is
        // laid out again.
        if (!entries.isEmpty()) {
            this.children.removeAll(entries);
            final ClickGuiScreen instance = ClickGuiScreen.getInstance();
            instance.modulePanel.applyFilter();
        }
        // Without a connection only two centred messages are drawn; rows, search field and scroll
        // bar are skipped.
        if (!ClientContext.getInstance().connection.isConnected()) {
            ClientContext.getInstance().renderContext2.drawCenteredString(StringConstants.stringTable[282], x + (width / 2.0F), y + 10.0F, -1);
            ClientContext.getInstance().activeState.drawCenteredString(StringTable3.literals[7], x + (width / 2.0F), y + 22.0F, -1);
            return;
        }
        GL11.glPushMatrix();
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        final ClickGuiScreen instance = ClickGuiScreen.getInstance();

        this.scrollBar.scrollDown(mouseX, mouseY, enabled);
        // Clip drawing to this panel's bounds
        RenderHelper.setScissor((int) x, (int) y, (int) (x + width), (int) (y + height), (int) (instance.scaleState.divisor * instance.getScale()), (int) instance.originY);
        // Iterates a snapshot, so changes to children during a row's hoverAt cannot break the loop.
        ImmutableList<TextureManager> visibleModules = ImmutableList.copyOf(this.children);
        Iterator<TextureManager> iterator = visibleModules.iterator();

        while (true) {
            if (!iterator.hasNext()) {
                // The empty message depends on the snapshot of all children, so it does not show
                // when the search hides every row.
                if (visibleModules.isEmpty()) {
                    ClientContext.getInstance().renderContext2.drawCenteredString(StringConstants.stringTable[283], x + (width / 2.0F), y + 30.0F, -1);
                }

                searchField.hoverAt(mouseX, mouseY - scrollBar.scrollOffset, enabled);
                // Clipping ends and the matrix is popped before the scroll bar draws, so the bar
                // is not clipped to the panel.
                GL11.glDisable(GL11.GL_SCISSOR_TEST);
                GL11.glPopMatrix();
                scrollBar.onHover(mouseX, mouseY, enabled);
                return;
            }
            TextureManager widget = iterator.next();
            if (this.matchesFilter(widget)) {
                widget.hoverAt(mouseX, mouseY - this.scrollBar.scrollOffset, enabled && (!this.scrollBar.contains(mouseX, mouseY)));
            }
        }
    }

    @Override
    public final void onMouseUp() {
        this.searchField.onMouseUp();
        this.scrollBar.onMouseUp();
    }
}
