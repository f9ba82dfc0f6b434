/*
 * Copies a non-empty list into a fixed entries array when the object is built.
 */
package unnamed;

import java.util.List;

public final class EntryArray extends RangeParser {
    private StateRenderer owner10;
    private KeyCharPair[] entries;
    private Holder2 listener;
    private SuffixFilenameFilter handler;

    public EntryArray(List list) {
        if (list.size() == 0) {
            throw new IllegalArgumentException(LiteralStrings.strings[535]);
        }
        this.entries = new KeyCharPair[list.size()];
        // The array is presized, so toArray fills it in list order.
        list.toArray(this.entries);
    }
}
