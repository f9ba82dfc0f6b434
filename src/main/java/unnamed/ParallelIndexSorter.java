/*
 * Sorts the index range [from, to) of keys so that values[keys[i]] ascends, as a fork/join task;
 * values itself is never reordered. Ranges under 8192 go to IntSorter.sortKeyed. Larger ranges
 * pick a pivot from nine samples, partition three ways, and fork subtasks only for the
 * strictly-less and strictly-greater parts.
 */
package unnamed;

import java.util.concurrent.RecursiveAction;

public final class ParallelIndexSorter extends RecursiveAction {
   private int[] keys;
   private int to;
   private int[] values;
   private int from;

   @Override
   public final void compute() {
      int[] a = this.values;
      int n;
      if ((n = this.to - this.from) < 8192) {
         IntSorter.sortKeyed(this.keys, a, this.from, this.to);
      } else {
         int m = this.from + n / 2;
         int l = this.from;
         int r = this.to - 1;
         // Samples are spaced n/8 apart. For example, from=0 and n=8192 give s=1024, so the low
         // sample triple is indices 0, 1024 and 2048.
         int s = n / 8;
         // pivot is the median of three medians
         int lowMedian = IntSorter.medianKeyed(this.keys, a, l, l + s, l + 2 * s);
         int midMedian = IntSorter.medianKeyed(this.keys, a, m - s, m, m + s);
         int highMedian = IntSorter.medianKeyed(this.keys, a, r - 2 * s, r - s, r);
         int pivotIndex = IntSorter.medianKeyed(this.keys, a, lowMedian, midMedian, highMedian);
         // medianKeyed returns a position in keys, so the pivot is the value that position points
         // to.
         int pivot = a[this.keys[pivotIndex]];
         int eqLow;
         int left = eqLow = this.from;
         int eqHigh;
         int right = eqHigh = this.to - 1;

         // three-way partition: elements equal to the pivot are moved to both ends
         do {
            int cmp;
            // Indices equal to the pivot are parked at the front, growing from eqLow. The back
            // scan parks them from eqHigh downward.
            while (left <= right && (cmp = Integer.compare(a[this.keys[left]], pivot)) <= 0) {
               if (cmp == 0) {
                  IntSorter.swap(this.keys, eqLow++, left);
               }

               ++left;
            }

            while (right >= left && (cmp = Integer.compare(a[this.keys[right]], pivot)) >= 0) {
               if (cmp == 0) {
                  IntSorter.swap(this.keys, right, eqHigh--);
               }

               --right;
            }

            if (left > right) {
               break;
            }

            // Both scans stopped on a misplaced pair, so swapping them lets each scan continue.
            IntSorter.swap(this.keys, left++, right--);
         } while(true);

         // Swapping only the shorter of the equal block and the less block moves the equals to the
         // middle. For example, from=0, eqLow=3 and left=10 give lowLen=3; swapping [0,3) with
         // [7,10) leaves the less part at 0..6 and the equals at 7..9.
         int lowLen = Math.min(eqLow - this.from, left - eqLow);
         IntSorter.swapRanges(this.keys, this.from, left - lowLen, lowLen);
         int highLen = Math.min(eqHigh - right, this.to - eqHigh - 1);
         IntSorter.swapRanges(this.keys, left, this.to - highLen, highLen);
         // These are the sizes of the strictly-less and strictly-greater parts, now at the two
         // ends of the range.
         int leftSize = left - eqLow;
         int rightSize = eqHigh - right;
         // Parts of one element or none are already sorted, so only larger parts get a subtask.
         if (leftSize > 1 && rightSize > 1) {
            invokeAll(new ParallelIndexSorter(this.keys, a, this.from, this.from + leftSize), new ParallelIndexSorter(this.keys, a, this.to - rightSize, this.to));
         } else if (leftSize > 1) {
            invokeAll(new ParallelIndexSorter(this.keys, a, this.from, this.from + leftSize));
         } else {
            invokeAll(new ParallelIndexSorter(this.keys, a, this.to - rightSize, this.to));
         }
      }

   }

   /**
    * from is inclusive and to is exclusive.
    */
   private ParallelIndexSorter(int[] keys, int[] values, int from, int to) {
      this.from = from;
      this.to = to;
      this.values = values;
      this.keys = keys;
   }
}
