/*
 * Holds an item type with a count, damage and subtype, and renders it as text. toString writes the
 * block id of the item type, prefixes the count only when it is above 1, and appends the subtype
 * only when it is positive. The constructors replace the default count of 1.
 */
package unnamed;

public final class StackedItem {

    private AppController stack;

    public Block3 itemType;

    public int count = 1;

    public int damage;

    public int subtype;

    private ImageLoadTask owner;

    @Override
    public final String toString() {
        String text;
        if (this.count > 1) {
            text = Integer.toString(Block3.getIdFromBlock(this.itemType));
            text = this.count + Strings.values[197] + text;
        } else {
            text = Integer.toString(Block3.getIdFromBlock(this.itemType));
        }

        if (this.subtype > 0) {
            text = text + Strings.values[653] + this.subtype;
        }

        return text;
    }

    public StackedItem(int count, Block3 itemType, int subtype) {
        // Chains to the two-argument constructor, then adds the subtype.
        this(count, itemType);
        this.subtype = subtype;
    }

    public StackedItem(int count, Block3 itemType) {
        this.count = count;
        this.itemType = itemType;
    }
}
