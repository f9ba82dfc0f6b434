/*
 * Holds a growing array of integer ranges and answers whether a raw id falls in any of them.
 */
package unnamed;

public class ItemSet {

    private HorseModel holder;

    private IntRange[] items;

    public final void add(IntRange range) {
        this.items = (IntRange[]) Config.appendElement(this.items, range);
    }

    public ItemSet() {
        this.items = new IntRange[0];
    }

    public ItemSet(IntRange lowerBound) {
        this.items = new IntRange[0];
        this.add(lowerBound);
    }

    /**
     * Checks the ranges in insertion order and stops at the first one that contains rawId; with no
     * ranges it returns false.
     */
    public final boolean matchesAny(int rawId) {
        for (int i = 0; i < this.items.length; ++i) {
            IntRange range;
            if ((range = this.items[i]).contains(rawId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        // The text is the table string at 726, then each range joined by the string at 56, then
        // the string at 689.
        sb.append(Strings.stringTable[726]);
        for (int i = 0; i < this.items.length; ++i) {
            final IntRange range = this.items[i];
            if (i > 0) {
                sb.append(Strings.stringTable[56]);
            }
            sb.append(range.toString());
        }
        sb.append(Strings.stringTable[689]);
        return sb.toString();
    }
}
