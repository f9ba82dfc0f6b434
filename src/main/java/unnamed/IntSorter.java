/*
 * Sorts int arrays in place over a half-open range, either the values themselves or an array of
 * indices ordered by the keys they point to. Both sorts use a quicksort with a three-way
 * partition: ranges shorter than 16 fall back to a simple sort, and larger ones pick a pivot by
 * median of three or, above 128 elements, by a median of three medians. Entries equal to the pivot
 * are gathered in the middle and take no further part. The smaller-than-pivot side recurses and
 * the larger side is handled by looping.
 */
package unnamed;

public final class IntSorter {
    private static PanelListener scratch;
    private static int insertionThreshold = 16;
    private static int[] buffer;
    private static int blockSize = 8192;
    private static int chunkSize = 1024;
    private static int minRun = 16;
    private ProfileSerializer owner;
    private static int shift = 4;
    public static Version NONE = new Version(-1, -1, -1);
    private ButtonControl handle;
    private static int limit = 1024;
    private RequestEntry pool;
    private static int quickSortThreshold = 128;
    private static int subThreshold = 8;
    private static int byteMask = 255;

    static  {
        new StateHolder6((byte) 0);
    }

    /**
     * Sorts values[from, to) ascending, with to exclusive; a range of zero or one element returns
     * unchanged.
     */
    public static void sort(int[] values, int from, int to) {
        while (true) {
            int length;
            if ((length = to - from) < 16) {
                // small ranges use a selection sort
                for (int current = from; current < to - 1; ++current) {
                    // Each pass finds the smallest remaining value and swaps it into current only
                    // when it is not already there.
                    int smallest = current;

                    for (int next = current + 1; next < to; ++next) {
                        if (values[next] < values[smallest]) {
                            smallest = next;
                        }
                    }

                    if (smallest != current) {
                        int swapped = values[current];
                        values[current] = values[smallest];
                        values[smallest] = swapped;
                    }
                }

                return;
            }

            // For more than 128 elements, each of low, middle and high becomes the median of three
            // samples spaced length/8 apart; for length 200, step is 25 and low is the median of
            // from, from+25 and from+50.
            int middle = from + length / 2;
            int low = from;
            int high = to - 1;
            if (length > 128) {
                int step = length / 8;
                low = medianOfThree(values, low, low + step, low + 2 * step);
                middle = medianOfThree(values, middle - step, middle, middle + step);
                high = medianOfThree(values, high - 2 * step, high - step, high);
            }

            int pivot = values[medianOfThree(values, low, middle, high)];
            // three-way partition; values equal to the pivot are parked at both ends
            int leftEqual = from;
            int left = from;
            int right = to - 1;
            int rightEqual = right;

            // Scans inward from both ends: left passes entries not above the pivot, right passes
            // entries not below it, and an out-of-place pair is swapped once both scans stop. When
            // the scans cross, equals sit at both ends, smaller entries in [leftEqual, left) and
            // larger ones in (right, rightEqual].
            while (true) {
                int comparison;
                if (left <= right && (comparison = Integer.compare(values[left], pivot)) <= 0) {
                    if (comparison == 0) {
                        swap(values, leftEqual++, left);
                    }

                    ++left;
                    continue;
                }

                int rightComparison;
                for (; right >= left && (rightComparison = Integer.compare(values[right], pivot)) >= 0; --right) {
                    if (rightComparison == 0) {
                        swap(values, right, rightEqual--);
                    }
                }

                if (left > right) {
                    break;
                }

                swap(values, left++, right--);
            }

            // Moves the leading equals next to the smaller block by swapping only the shorter of
            // the two lengths; with 2 equals and 3 smaller entries, count is 2 and the equals land
            // at left-2 and left-1.
            int count = Math.min(leftEqual - from, left - leftEqual);
            swapRanges(values, from, left - count, count);
            // Same for the right side: the larger block starts at left and the trailing equals
            // occupy (rightEqual, to), which is to-rightEqual-1 entries.
            count = Math.min(rightEqual - right, to - rightEqual - 1);
            swapRanges(values, left, to - count, count);
            int size;
            // The smaller entries now sit at [from, from+size) and are sorted recursively; the
            // equals between the two blocks are already in their final place.
            if ((size = left - leftEqual) > 1) {
                sort(values, from, from + size);
            }

            // The larger entries now fill the last size slots of the range, so the loop keeps to
            // and moves from forward.
            if ((size = rightEqual - right) <= 1) {
                return;
            }

            // continue with the right part instead of recursing
            from = to - size;
        }
    }

    /**
     * Returns the index, not the value, of the median among the three given positions.
     */
    public static int median(int[] values, int first, int second, int third) {
        return medianOfThree(values, first, second, third);
    }

    public static int medianKeyed(int[] indices, int[] keys, int first, int second, int third) {
        return medianOfThreeKeyed(indices, keys, first, second, third);
    }

    /**
     * Reorders only indices[from, to) so that keys[indices[i]] ascends; the keys array is read but
     * never written.
     */
    public static void sortKeyed(int[] indices, int[] keys, int from, int to) {
        while (true) {
            int length;
            if ((length = to - from) < 16) {
                insertionSortKeyed(indices, keys, from, to);
                return;
            }

            int middle = from + length / 2;
            int low = from;
            int high = to - 1;
            if (length > 128) {
                int step = length / 8;
                low = medianOfThreeKeyed(indices, keys, low, low + step, low + 2 * step);
                middle = medianOfThreeKeyed(indices, keys, middle - step, middle, middle + step);
                high = medianOfThreeKeyed(indices, keys, high - 2 * step, high - step, high);
            }

            // The pivot is a key value while every swap below moves indices, so this partition
            // follows the one in sort step for step.
            int pivot = keys[indices[medianOfThreeKeyed(indices, keys, low, middle, high)]];
            // three-way partition on the keys; equal entries are parked at both ends
            int leftEqual = from;
            int left = from;
            int right = to - 1;
            int rightEqual = right;

            while (true) {
                int comparison;
                if (left <= right && (comparison = Integer.compare(keys[indices[left]], pivot)) <= 0) {
                    if (comparison == 0) {
                        swap(indices, leftEqual++, left);
                    }

                    ++left;
                    continue;
                }

                int rightComparison;
                for (; right >= left && (rightComparison = Integer.compare(keys[indices[right]], pivot)) >= 0; --right) {
                    if (rightComparison == 0) {
                        swap(indices, right, rightEqual--);
                    }
                }

                if (left > right) {
                    break;
                }

                swap(indices, left++, right--);
            }

            int count = Math.min(leftEqual - from, left - leftEqual);
            swapRanges(indices, from, left - count, count);
            count = Math.min(rightEqual - right, to - rightEqual - 1);
            swapRanges(indices, left, to - count, count);
            int size;
            if ((size = left - leftEqual) > 1) {
                sortKeyed(indices, keys, from, from + size);
            }

            if ((size = rightEqual - right) <= 1) {
                return;
            }

            // continue with the right part instead of recursing
            from = to - size;
        }
    }

    /**
     * Compares the keys referenced by the three indices and returns the position whose key is the
     * median.
     */
    private static int medianOfThreeKeyed(int[] indices, int[] keys, int first, int second, int third) {
        int firstKey = keys[indices[first]];
        int secondKey = keys[indices[second]];
        int thirdKey = keys[indices[third]];
        int firstToSecond = Integer.compare(firstKey, secondKey);
        int firstToThird = Integer.compare(firstKey, thirdKey);
        int secondToThird = Integer.compare(secondKey, thirdKey);
        return firstToSecond < 0 ? (secondToThird < 0 ? second : (firstToThird < 0 ? third : first)) : (secondToThird > 0 ? second : (firstToThird > 0 ? third : first));
    }

    public static void swap(int[] values, int first, int second) {
        int swapped = values[first];
        values[first] = values[second];
        values[second] = swapped;
    }

    /**
     * Shifts each index right while its key is strictly smaller than its predecessor's, so entries
     * with equal keys keep their order. The inner loop condition has no lower bound, so the
     * explicit test stops it once the entry has moved down to from.
     */
    private static void insertionSortKeyed(int[] indices, int[] keys, int from, int to) {
        for (int current = from; ++current < to; ) {
            int moving = indices[current];

            int position;
            int previous;
            for (position = current; keys[moving] < keys[previous = indices[position - 1]]; --position) {
                indices[position] = previous;
                if (from == position - 1) {
                    --position;
                    break;
                }
            }
            indices[position] = moving;
        }

    }

    /**
     * For values 5, 2, 8 the first comparison is positive, second-to-third is negative and
     * first-to-third is negative, so first, holding 5, is returned.
     */
    private static int medianOfThree(int[] values, int first, int second, int third) {
        int firstToSecond = Integer.compare(values[first], values[second]);
        int firstToThird = Integer.compare(values[first], values[third]);
        int secondToThird = Integer.compare(values[second], values[third]);
        return firstToSecond < 0 ? (secondToThird < 0 ? second : (firstToThird < 0 ? third : first)) : (secondToThird > 0 ? second : (firstToThird > 0 ? third : first));
    }

    /**
     * Swaps count pairs element by element, walking both positions forward; a count of zero or
     * less does nothing.
     */
    public static void swapRanges(int[] values, int first, int second, int count) {
        for (int swapped = 0; swapped < count; ++second) {
            swap(values, first, second);
            ++swapped;
            ++first;
        }

    }
}
