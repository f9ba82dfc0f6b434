/*
 * Orders records with a compare that returns -1 whatever record it gets.
 */
package unnamed;

public final class EmptySlotLayout extends OrderedComparator {

    private LocatedBlockState layout;

    public final int compare(LogRecord logrecord) {
        return -1;
    }
}
