/*
 * A statistics list of item entries, each drawn with its icon and three label columns under
 * clickable headers. The constructor keeps only entries from ResourceRegistry.cachedEntryList for
 * which the entry itself, or its blockEntries or overlayEntries counterpart at the same item id,
 * has a stored depth above zero. It sets the comparator only after the list is built. drawOverlay
 * draws the three headers, and drawSlot draws the matching labels at the same x offsets 115, 165
 * and 215.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class RecipeOutputWidget extends SortableSlotList {

    private OverlayRenderer layout;
    public StatsScreen graphics;
    private Object header;

    @Override
    public final void drawOverlay(int x, int y, QuadBatch batch) {
        super.drawOverlay(x, y, batch);
        // The pressed header is drawn 1 pixel right and down. The texture x values 18, 36 and 54
        // choose each header's icon.
        if (this.pressedButton == 0) {
            StatsScreen.drawTexturedRect(this.graphics, x + 115 - 18 + 1, y + 1 + 1, 18, 18);
        } else {
            StatsScreen.drawTexturedRect(this.graphics, x + 115 - 18, y + 1, 18, 18);
        }

        if (this.pressedButton == 1) {
            StatsScreen.drawTexturedRect(this.graphics, x + 165 - 18 + 1, y + 1 + 1, 36, 18);
        } else {
            StatsScreen.drawTexturedRect(this.graphics, x + 165 - 18, y + 1, 36, 18);
        }

        if (this.pressedButton == 2) {
            StatsScreen.drawTexturedRect(this.graphics, x + 215 - 18 + 1, y + 1 + 1, 54, 18);
        } else {
            StatsScreen.drawTexturedRect(this.graphics, x + 215 - 18, y + 1, 54, 18);
        }
    }

    @Override
    public final String getSlotLabel(int i) {
        // Any index other than 0 or 1, including a negative one, gets the third label.
        if (i == 0) {
            return StringConstants2.constantStrings[329];
        } else if (i == 1) {
            return StringConstants2.constantStrings[330];
        } else {
            return StringConstants2.constantStrings[331];
        }
    }

    @Override
    public final void drawSlot(int index, int x, int y, int size, QuadBatch batch, int displayFlags, int flags) {
        NamedEntry3 entry = this.getEntry(index);
        Item category = entry.category;
        StatsScreen.drawItemStack(this.graphics, x + 40, y, category);
        int id = Item.idOf(category);
        // Both registry arrays are indexed by the item id. Even rows pass true, so successive rows
        // alternate the flag.
        this.drawLabel(ResourceRegistry.blockEntries[id], x + 115, y, index % 2 == 0);
        this.drawLabel(ResourceRegistry.overlayEntries[id], x + 165, y, index % 2 == 0);
        this.drawLabel(entry, x + 215, y, index % 2 == 0);
    }

    public RecipeOutputWidget(StatsScreen graphics) {
        super(graphics);
        this.graphics = graphics;
        this.entries = new ArrayList();
        Iterator iterator = ResourceRegistry.cachedEntryList.iterator();

        // The inner loop skips entries that fail every depth test. The whole loop ends only when
        // the iterator runs out, and it installs the comparator just before returning.
        while (true) {
            boolean add;
            NamedEntry3 entry;
            do {
                if (!iterator.hasNext()) {
                    super.comparator = new NodeComparator(this, this.graphics);
                    return;
                }

                add = false;
                int id = Item.idOf((entry = (NamedEntry3) iterator.next()).category);
                if (StatsScreen.getStatSource(graphics).getStoredDepth(entry) > 0) {
                    add = true;
                } else if (ResourceRegistry.overlayEntries[id] != null && StatsScreen.getStatSource(graphics).getStoredDepth(ResourceRegistry.overlayEntries[id]) > 0) {
                    add = true;
                } else if (ResourceRegistry.blockEntries[id] != null && StatsScreen.getStatSource(graphics).getStoredDepth(ResourceRegistry.blockEntries[id]) > 0) {
                    add = true;
                }
            } while (!add);

            this.entries.add(entry);
        }
    }
}
