package unnamed;

/**
 * The in-place steps of the parallel sorts: a quicksort over a range of Comparable items, and an
 * insertion sort and median picks over an index array that is ordered by the items it points to.
 * Every range is start inclusive to end exclusive.
 */
public final class SortHelper {
    private static int insertionThreshold = 16;

    /**
     * Sorts items[from..to) by their natural order with a three-way quicksort; ranges shorter than
     * 16 are insertion sorted.
     */
    public static void sortRange(Object[] items, int from, int to) {
        int length = to - from;
        if (length < insertionThreshold) {
            for (int i = from + 1; i < to; ++i) {
                Object item = items[i];
                int j = i;
                // Shifts larger items right until the slot for item is found.
                while (j > from && ((Comparable)items[j - 1]).compareTo(item) > 0) {
                    items[j] = items[j - 1];
                    --j;
                }
                items[j] = item;
            }
            return;
        }

        Object pivot = items[median(items, from, from + length / 2, to - 1)];
        int equalLeft;
        int left = equalLeft = from;
        int right;
        int equalRight = right = to - 1;

        // Same partition as ArraySortTask: equal items are parked at both ends, then moved to the
        // middle.
        while (true) {
            int cmp;
            if (left <= right && (cmp = ((Comparable)items[left]).compareTo(pivot)) <= 0) {
                if (cmp == 0) {
                    swap(items, equalLeft++, left);
                }
                ++left;
                continue;
            }

            int cmpRight;
            for (; right >= left && (cmpRight = ((Comparable)items[right]).compareTo(pivot)) >= 0; --right) {
                if (cmpRight == 0) {
                    swap(items, right, equalRight--);
                }
            }

            if (left > right) {
                break;
            }

            swap(items, left++, right--);
        }

        int leftCount = Math.min(equalLeft - from, left - equalLeft);
        vecswap(items, from, left - leftCount, leftCount);
        int rightCount = Math.min(equalRight - right, to - equalRight - 1);
        vecswap(items, left, to - rightCount, rightCount);
        int lessSize = left - equalLeft;
        int greaterSize = equalRight - right;
        if (lessSize > 1) {
            sortRange(items, from, from + lessSize);
        }
        if (greaterSize > 1) {
            sortRange(items, to - greaterSize, to);
        }
    }

    /**
     * The index, of a, b and c, whose item is the median of the three.
     */
    public static int median(Object[] items, int a, int b, int c) {
        int ab = ((Comparable)items[a]).compareTo(items[b]);
        int ac = ((Comparable)items[a]).compareTo(items[c]);
        int bc = ((Comparable)items[b]).compareTo(items[c]);
        return ab < 0 ? (bc < 0 ? b : (ac < 0 ? c : a)) : (bc > 0 ? b : (ac > 0 ? c : a));
    }

    public static void swap(Object[] items, int a, int b) {
        Object item = items[a];
        items[a] = items[b];
        items[b] = item;
    }

    /**
     * Swaps the count items starting at a with the count items starting at b.
     */
    public static void vecswap(Object[] items, int a, int b, int count) {
        for (int i = 0; i < count; ++i, ++a, ++b) {
            swap(items, a, b);
        }
    }

    /**
     * Sorts indices[from..to) so that the items they point to are in natural order; the items
     * array itself is not changed.
     */
    public static void insertionSort(int[] indices, Object[] items, int from, int to) {
        for (int i = from + 1; i < to; ++i) {
            int index = indices[i];
            int j = i;
            while (j > from && ((Comparable)items[indices[j - 1]]).compareTo(items[index]) > 0) {
                indices[j] = indices[j - 1];
                --j;
            }
            indices[j] = index;
        }
    }

    /**
     * The position, of a, b and c, whose indexed item is the median of the three.
     */
    public static int pivotIndex(int[] indices, Object[] items, int a, int b, int c) {
        Comparable itemA = (Comparable)items[indices[a]];
        Object itemB = items[indices[b]];
        Object itemC = items[indices[c]];
        int ab = itemA.compareTo(itemB);
        int ac = itemA.compareTo(itemC);
        int bc = ((Comparable)itemB).compareTo(itemC);
        return ab < 0 ? (bc < 0 ? b : (ac < 0 ? c : a)) : (bc > 0 ? b : (ac > 0 ? c : a));
    }
}
