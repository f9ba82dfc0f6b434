/*
 * Packs entries into a rectangle through a tree of nodes, each covering an area at x, y with a
 * width and height. insert takes the entry's scaledZ as its width and scaledX as its height, and
 * puts it into the first free node of that exact size. The first time a larger node is used, it
 * splits into a slot of the entry's size plus up to two leftover rectangles. collectLeaves then
 * gathers the filled nodes depth first.
 */
package unnamed;

import com.jagrosh.discordipc.IPCClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RectSplitNode {
   public int x;
   private IPCClient client;
   public int y;
   private StructureRoomPiece tileData;
   private int width;
   public ScoredChunkEntry filled;
   private List children;
   private PacketSender sender;
   private int height;

   /**
    * Returns false when this node is already filled, the entry is wider or taller than the node,
    * or no child accepts it.
    */
   public final boolean insert(ScoredChunkEntry entry) {
      if (this.filled != null) {
         return false;
      } else {
         int entryWidth = entry.scaledZ();
         int entryHeight = entry.scaledX();
         if (entryWidth <= this.width && entryHeight <= this.height) {
            // Only an exact fit fills a node, and a filled node rejects every later insert.
            if (entryWidth == this.width && entryHeight == this.height) {
               this.filled = entry;
               return true;
            } else {
               // The split happens once; later inserts reuse the same children, whose first slot
               // may already be taken.
               if (this.children == null) {
                  // Split this area into the entry's slot and the leftover rectangles
                  this.children = new ArrayList(1);
                  this.children.add(new RectSplitNode(this.x, this.y, entryWidth, entryHeight));
                  int remainingWidth = this.width - entryWidth;
                  int remainingHeight = this.height - entryHeight;
                  if (remainingHeight > 0 && remainingWidth > 0) {
                     // Example: a 10x6 node with a 4x2 entry leaves 6 and 4; max(6,6)=6 is less
                     // than max(10,4)=10, so it adds a 6x2 strip to the right and a full-width
                     // 10x4 strip below.
                     if (Math.max(this.height, remainingWidth) >= Math.max(this.width, remainingHeight)) {
                        this.children.add(new RectSplitNode(this.x, this.y + entryHeight, entryWidth, remainingHeight));
                        this.children.add(new RectSplitNode(this.x + entryWidth, this.y, remainingWidth, this.height));
                     } else {
                        this.children.add(new RectSplitNode(this.x + entryWidth, this.y, remainingWidth, entryHeight));
                        this.children.add(new RectSplitNode(this.x, this.y + entryHeight, this.width, remainingHeight));
                     }
                  } else if (remainingWidth == 0) {
                     this.children.add(new RectSplitNode(this.x, this.y + entryHeight, entryWidth, remainingHeight));
                  } else if (remainingHeight == 0) {
                     this.children.add(new RectSplitNode(this.x + entryWidth, this.y, remainingWidth, entryHeight));
                  }
               }

               Iterator iterator = this.children.iterator();

               RectSplitNode child;
               // Children are tried in list order, and the first one that accepts the entry ends
               // the search.
               do {
                  if (!iterator.hasNext()) {
                     return false;
                  }

                  child = (RectSplitNode)iterator.next();
               } while(!child.insert(entry));

               return true;
            }
         } else {
            return false;
         }
      }
   }

   /**
    * Recursion stops at a filled node, so any children it has are not visited.
    */
   public final void collectLeaves(List leaves) {
      if (this.filled != null) {
         leaves.add(this);
      } else if (this.children != null) {
         Iterator iterator = this.children.iterator();

         while(iterator.hasNext()) {
            RectSplitNode child = (RectSplitNode)iterator.next();
            child.collectLeaves(leaves);
         }
      }

   }

   @Override
   public final String toString() {
      return StringConstants.stringTable[822] + this.x + StringConstants.stringTable[823] + this.y + LiteralStrings.strings[676] + this.width + LiteralStrings.strings[675] + this.height + StringConstants.stringTable[824] + this.filled + StringConstants.stringTable[825] + this.children + '}';
   }

   /**
    * A new node starts empty and has no children until its first larger insert.
    */
   public RectSplitNode(int x, int y, int width, int height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }
}
