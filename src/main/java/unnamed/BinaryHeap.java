/*
 * Keeps every node's index field equal to its slot in the array, so a caller holding a node can
 * find it again and re-sift it after changing its score. add appends the node at the first free
 * slot and lets siftUp carry it toward the root; siftDown carries a node toward the leaves. Both
 * methods keep the node in hand, shift the nodes it passes over into the hole, and write the node
 * once where the loop stops.
 */
package unnamed;

// Min-heap of points ordered by priority; each point keeps track of its slot in the array.
public final class BinaryHeap {
   public PathNode[] nodes;
   public int size;

   public final void siftUp(int index) {
      PathNode node;
      float priority = (node = this.nodes[index]).score;

      while (index > 0) {
         // Shift binds looser than subtraction, so this is (index - 1) >> 1: slots 5 and 6 both
         // have parent 2, and slots 1 and 2 both have parent 0.
         int parentIndex = index - 1 >> 1;
         PathNode parent;
         // A parent with an equal score stops the climb, so a newly added node never passes a node
         // that has the same score.
         if (priority >= (parent = this.nodes[parentIndex]).score) {
            break;
         }

         this.nodes[index] = parent;
         parent.index = index;
         index = parentIndex;
      }

      this.nodes[index] = node;
      node.index = index;
   }

   public final void siftDown(int index) {
      PathNode node;
      float priority = (node = this.nodes[index]).score;

      while (true) {
         int leftIndex = (index << 1) + 1;
         if (leftIndex >= this.size) {
            break;
         }

         PathNode left;
         float leftPriority = (left = this.nodes[leftIndex]).score;
         PathNode right;
         float rightPriority;
         // A missing right child counts as infinitely large, so the left child is the one
         // compared.
         if (leftIndex + 1 >= this.size) {
            right = null;
            rightPriority = Float.POSITIVE_INFINITY;
         } else {
            rightPriority = (right = this.nodes[leftIndex + 1]).score;
         }

         // When the two children tie, the right one is taken through the else branch.
         if (leftPriority < rightPriority) {
            if (leftPriority >= priority) {
               break;
            }

            this.nodes[index] = left;
            left.index = index;
            index = leftIndex;
         } else {
            if (rightPriority >= priority) {
               break;
            }

            this.nodes[index] = right;
            right.index = index;
            index = leftIndex + 1;
         }
      }

      this.nodes[index] = node;
      node.index = index;
   }

   public final PathNode add(PathNode point) {
      PathNode result;
      // A node whose index is already zero or more is treated as being in a heap, so a new node
      // must arrive with a negative index.
      if ((result = point).index >= 0) {
         throw new IllegalStateException(Strings.strings[182]);
      } else {
         if (this.size == this.nodes.length) {
            // Capacity doubles when full, for example from 1024 to 2048 slots.
            PathNode[] grown = new PathNode[this.size << 1];
            System.arraycopy(this.nodes, 0, grown, 0, this.size);
            this.nodes = grown;
         }

         this.nodes[this.size] = point;
         point.index = this.size;
         // The post-increment passes the old size, which is the slot just filled, and grows the
         // count before sifting.
         this.siftUp(this.size++);
         return result;
      }
   }

   public BinaryHeap() {
      this.nodes = new PathNode[1024];
   }
}
