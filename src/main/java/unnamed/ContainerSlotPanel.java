/*
 * Builds the rows of a sortable stats list and draws them. The constructor keeps an entry only
 * when the stat source reports a positive stored depth for it or for its fluid or block
 * counterpart, then attaches the comparator used for ordering. drawOverlay draws three column
 * headers, shifting the pressed one, and getSlotLabel names the columns. drawSlot draws each row
 * as an item icon followed by three labels.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ContainerSlotPanel extends SortableSlotList {
    public StatsScreen container;
    private Object drawer;
    private Object slotProvider;

    public ContainerSlotPanel(StatsScreen source) {
        super(source);
        this.container = source;
        this.entries = new ArrayList<>();

        // Only list entries the player has a recorded count for, directly or through the related label or icon entry
        for (NamedEntry3 entry : (List<NamedEntry3>) ResourceRegistry.visibleEntries) {
            int found = 0;
            NamedEntry3 current = entry;
            // One id indexes both fluidEntries and blockEntries, and a null slot means that
            // counterpart is not checked.
            int id = Item.idOf(entry.category);
            // The checks run in order and stop at the first positive depth, so an entry is added
            // once even when several sources count it.
            if (StatsScreen.getStatSource(source).getStoredDepth(entry) > 0) {
                found = 1;
            } else if (ResourceRegistry.fluidEntries[id] != null
                    && StatsScreen.getStatSource(source).getStoredDepth(ResourceRegistry.fluidEntries[id]) > 0) {
                found = 1;
            } else if (ResourceRegistry.blockEntries[id] != null
                    && StatsScreen.getStatSource(source).getStoredDepth(ResourceRegistry.blockEntries[id]) > 0) {
                found = 1;
            }
            if (found != 0) {
                this.entries.add(entry);
            }
        }
        // The comparator is created only after entries is filled, so it is handed the finished
        // list.
        this.comparator = new OrderComparator(this, source);
    }

    @Override
    public final void drawOverlay(int x, int y, QuadBatch buffer) {
        super.drawOverlay(x, y, buffer);
        // The header whose index equals pressedButton is drawn one pixel right and down. Column 0 sits
        // at x+97 and moves to x+98, y+2.
        if (this.pressedButton == 0) {
            StatsScreen.drawTexturedRect(this.container, x + 115 - 18 + 1, y + 1 + 1, 72, 18);
        } else {
            StatsScreen.drawTexturedRect(this.container, x + 115 - 18, y + 1, 72, 18);
        }

        // Column 1 sits at x+147 and moves to x+148, y+2 when pressed; column 2 sits at x+197.
        if (this.pressedButton == 1) {
            StatsScreen.drawTexturedRect(this.container, x + 165 - 18 + 1, y + 1 + 1, 18, 18);
        } else {
            StatsScreen.drawTexturedRect(this.container, x + 165 - 18, y + 1, 18, 18);
        }

        if (this.pressedButton == 2) {
            StatsScreen.drawTexturedRect(this.container, x + 215 - 18 + 1, y + 1 + 1, 36, 18);
        } else {
            StatsScreen.drawTexturedRect(this.container, x + 215 - 18, y + 1, 36, 18);
        }
    }

    @Override
    public final String getSlotLabel(int column) {
        if (column == 1) {
            return StringConstants2.constantStrings[329];
        } else if (column == 2) {
            return StringConstants2.constantStrings[330];
        } else {
            return AttributeNames.constantStrings[874];
        }
    }

    @Override
    public final void drawSlot(int index, int x, int y, int slotHeight, QuadBatch buffer, int mouseX, int mouseY) {
        NamedEntry3 entry = this.getEntry(index);
        NamedEntry3 shown = entry;
        NamedEntry3 copy = entry;
        Item category = entry.category;
        // The item icon is drawn at x+40, to the left of the first label column.
        StatsScreen.drawItemStack(this.container, x + 40, y, category);
        int id = Item.idOf(category);
        // Label x positions 115, 165 and 215 are 18 pixels right of the matching header positions,
        // and the last argument is true on even rows.
        this.drawLabel(ResourceRegistry.fluidEntries[id], x + 115, y, index % 2 == 0);
        this.drawLabel(ResourceRegistry.blockEntries[id], x + 165, y, index % 2 == 0);
        this.drawLabel(shown, x + 215, y, index % 2 == 0);
    }
}
