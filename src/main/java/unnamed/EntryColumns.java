/*
 * Collects, from a list of positioned items, the owners that have an anchor, and spreads each
 * owner's anchor, height, width and scale into five parallel public lists filled in step, so one
 * index names the same owner in all of them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class EntryColumns {
    private EditorScreen editor;
    private SectionResult section;
    public List<Anchor> names;
    private Wolf wolf;
    public List<Widget2> entries;
    public List<Float> widths;
    public List<Float> heights;
    public List<Object> weights;
    private SignatureCheckTask signatureCheck;

    public EntryColumns(EditorScreen column, List<PositionedItem> entries) {
        this.entries = new ArrayList<>();
        this.names = new ArrayList<>();
        this.heights = new ArrayList<>();
        this.widths = new ArrayList<>();
        this.weights = new ArrayList<>();

        // Items whose owner has no anchor are skipped entirely, so none of the lists gains an
        // entry and they stay the same length.
        for (PositionedItem column2 : entries) {
            PositionedItem column1;
            if ((column1 = column2).owner.anchor != null) {
                this.entries.add(column1.owner);
                this.names.add(column1.owner.anchor);
                this.heights.add(column1.owner.height);
                this.widths.add(column1.owner.width);
                this.weights.add(column1.owner.getScale());
            }
        }

    }
}
