/*
 * Sorts the range from start (inclusive) to end (exclusive) of a shared Object array on a
 * fork/join pool, comparing elements as Comparable. Ranges under 8192 elements go straight to
 * SortHelper.sortRange. Larger ranges are split three ways around a sampled pivot into less, equal
 * and greater parts. The outer parts are then sorted by new subtasks through invokeAll. All tasks
 * work on the same array, each on its own range.
 */
package unnamed;

import java.util.concurrent.RecursiveAction;

public final class ArraySortTask extends RecursiveAction {

    private int start;
    private int end;
    private Object[] array;

    @Override
    public final void compute() {
        Object[] items = this.array;
        int length = this.end - this.start;
        // Below 8192 elements the range is sorted in place by SortHelper instead of being split
        // again.
        if(length < 8192) {
            SortHelper.sortRange(items, this.start, this.end);
            return;
        }
        int mid = this.start + length / 2;
        int low = this.start;
        int high = this.end - 1;
        // step is one eighth of the range, e.g. length 10000 gives step 1250, so the low sample
        // uses low, low+1250 and low+2500.
        int step = length / 8;
        // pivot is the median of three medians taken from the low, middle and high parts
        Object pivot = items[SortHelper.median(items,
                SortHelper.median(items, low, low + step, low + 2 * step),
                SortHelper.median(items, mid - step, mid, mid + step),
                SortHelper.median(items, high - 2 * step, high - step, high))];
        // equalLeft and equalRight mark where pivot-equal elements are parked at the two ends,
        // while left and right scan inward.
        int equalLeft;
        int left = equalLeft = this.start;
        int right;
        int equalRight = right = this.end - 1;

        while(true) {
            int cmp;
            // Elements not greater than the pivot stay on the left; equal ones are swapped into
            // the front block.
            if(left <= right && (cmp = ((Comparable)items[left]).compareTo(pivot)) <= 0) {
                if(cmp == 0) {
                    SortHelper.swap(items, equalLeft++, left);
                }

                ++left;
                continue;
            }

            int cmpRight;
            // Mirrors the left scan: elements not less than the pivot stay right, equal ones go to
            // the back block.
            for(; right >= left && (cmpRight = ((Comparable)items[right]).compareTo(pivot)) >= 0; --right) {
                if(cmpRight == 0) {
                    SortHelper.swap(items, right, equalRight--);
                }
            }

            if(left > right) {
                break;
            }

            // Both scans stopped on a misplaced pair (greater at left, less at right), so they are
            // exchanged.
            SortHelper.swap(items, left++, right--);
        }

        // The range is now [equal | less | greater | equal]; vecswap moves each equal block to the
        // middle using the smaller count, e.g. 3 equal and 5 less swap just 3 elements.
        int leftCount = Math.min(equalLeft - this.start, left - equalLeft);
        SortHelper.vecswap(items, this.start, left - leftCount, leftCount);
        int rightCount = Math.min(equalRight - right, this.end - equalRight - 1);
        SortHelper.vecswap(items, left, this.end - rightCount, rightCount);
        int lessSize = left - equalLeft;
        int greaterSize = equalRight - right;
        // invokeAll forks the subtasks and returns once they finish.
        if(lessSize > 1 && greaterSize > 1) {
            invokeAll(new ArraySortTask(items, this.start, this.start + lessSize), new ArraySortTask(items, this.end - greaterSize, this.end));
        } else if(lessSize > 1) {
            invokeAll(new ArraySortTask(items, this.start, this.start + lessSize));
        } else {
            invokeAll(new ArraySortTask(items, this.end - greaterSize, this.end));
        }

    }

    private ArraySortTask(Object[] array, int start, int end) {
        this.start = start;
        this.end = end;
        this.array = array;
    }
}
