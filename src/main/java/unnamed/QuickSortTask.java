/*
 * Sorts an index array in parallel as a fork/join quicksort, ordering the indices by the
 * Comparable items they point to over start inclusive to end exclusive. Ranges shorter than 8192
 * go to insertion sort. Larger ranges take a median of nine samples as pivot, three-way partition
 * the indices and recurse on the smaller and larger parts.
 */
package unnamed;

import java.util.concurrent.RecursiveAction;

public final class QuickSortTask extends RecursiveAction {
   private int[] indices;
   private int end;
   private int start;
   private Object[] items;

   @Override
   public final void compute() {
      Object[] values = this.items;
      int length;
      if((length = this.end - this.start) < 8192) {
         SortHelper.insertionSort(this.indices, values, this.start, this.end);
         return;
      }

      int middle = this.start + length / 2;
      int low = this.start;
      int high = this.end - 1;
      // For length 10000, step is 1250, so samples fall at start, start+1250, start+2500,
      // middle±1250 and end-1 stepping down by 1250.
      int step = length / 8;
      int lowPivot = SortHelper.pivotIndex(this.indices, values, low, low + step, low + 2 * step);
      int middlePivot = SortHelper.pivotIndex(this.indices, values, middle - step, middle, middle + step);
      int highPivot = SortHelper.pivotIndex(this.indices, values, high - 2 * step, high - step, high);
      int pivotIndex = SortHelper.pivotIndex(this.indices, values, lowPivot, middlePivot, highPivot);
      // The pivot value, not its position, is kept because indices move during partitioning.
      Object pivot = values[this.indices[pivotIndex]];
      int leftEqual;
      int left = leftEqual = this.start;
      int right;
      int rightEqual = right = this.end - 1;

      // three-way partition: elements equal to the pivot are parked at both ends
      while(true) {
         int comparison;
         if(left <= right && (comparison = ((Comparable)values[this.indices[left]]).compareTo(pivot)) <= 0) {
            if(comparison == 0) {
               IntSorter.swap(this.indices, leftEqual++, left);
            }

            ++left;
            continue;
         }

         int rightComparison;
         for(; right >= left && (rightComparison = ((Comparable)values[this.indices[right]]).compareTo(pivot)) >= 0; --right) {
            if(rightComparison == 0) {
               IntSorter.swap(this.indices, right, rightEqual--);
            }
         }

         if(left > right) {
            break;
         }

         IntSorter.swap(this.indices, left++, right--);
      }

      // move the parked equal elements into the middle
      int leftCount = Math.min(leftEqual - this.start, left - leftEqual);
      IntSorter.swapRanges(this.indices, this.start, left - leftCount, leftCount);
      int rightCount = Math.min(rightEqual - right, this.end - rightEqual - 1);
      IntSorter.swapRanges(this.indices, left, this.end - rightCount, rightCount);
      int lowerSize = left - leftEqual;
      int upperSize = rightEqual - right;
      // Parts of size 0 or 1 are already sorted, but when both are small the else branch still
      // forks a task for the upper part, which returns through insertion sort.
      if(lowerSize > 1 && upperSize > 1) {
         invokeAll(new QuickSortTask(this.indices, values, this.start, this.start + lowerSize), new QuickSortTask(this.indices, values, this.end - upperSize, this.end));
      } else if(lowerSize > 1) {
         invokeAll(new QuickSortTask(this.indices, values, this.start, this.start + lowerSize));
      } else {
         invokeAll(new QuickSortTask(this.indices, values, this.end - upperSize, this.end));
      }
   }

   private QuickSortTask(int[] indices, Object[] items, int start, int end) {
      this.start = start;
      this.end = end;
      this.items = items;
      this.indices = indices;
   }
}
