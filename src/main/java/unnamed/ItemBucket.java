/*
 * Pairs an integer index with an array of Token2 elements, lets callers pull out the elements
 * whose code equals a given value, and renders both through StringTable3 literals and
 * Config.joinArray.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemBucket {
    public int index;
    private PositionData ownerRef;
    private ReferenceHolder labelRef;
    private ThrottledLogger kindRef;
    public Token2[] elements;
    private Object stateRef;

    @Override
    public final String toString() {
        return StringTable3.literals[758] + this.index + StringTable3.literals[759] + Config.joinArray((Object[]) this.elements);
    }

    public ItemBucket(final int index, final Token2[] elements) {
        this.index = index;
        this.elements = elements;
    }

    public final Token2[] selectMatching(final int queryType) {
        final ArrayList<Token2> matches = new ArrayList<>();
        for (int i = 0; i < this.elements.length; ++i) {
            final Token2 element = this.elements[i];
            final Token2 elem = element;
            final Token2 token2 = elem;
            // Keeps matches in array order; with no match the result is a zero-length array, and a
            // null element would throw here.
            if (elem.code == queryType) {
                matches.add(element);
            }
        }
        final Token2[] array;
        return array = matches.toArray(new Token2[matches.size()]);
    }
}
