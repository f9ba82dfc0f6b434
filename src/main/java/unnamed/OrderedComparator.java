/*
 * Abstract comparison step over a LogRecord that holds a parent link of the same type; subclasses
 * supply compare.
 */
package unnamed;

public abstract class OrderedComparator {

    private static int ORDER_BEFORE = 1;
    private PredicateAdapter comparator;
    private static int ORDER_EQUAL = 0;
    private static int ORDER_AFTER = -1;
    public OrderedComparator parent;

    public abstract int compare(LogRecord record);
}
