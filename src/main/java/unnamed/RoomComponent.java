/*
 * Builds a straight tunnel piece for structure generation whose length along its facing is stored
 * in depth. findRoom sizes the bounding box before construction, the constructor derives depth
 * from that box, and generate fills one 5 by 5 slice per depth step. depth is saved to and loaded
 * from NBT under the same key, so a reloaded piece rebuilds to the same length.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class RoomComponent extends StructureComponent {
   private BytePosition position;
   private Object session;
   private EntryLabel label;
   private Object progressBar;
   private SeasonalFlyer flyer;
   private int depth;

   @Override
   public final void readNbt(NBTTagCompound nbt) {
      super.readNbt(nbt);
      this.depth = nbt.getInt(StringTable.stringTable[168]);
   }

   @Override
   public final boolean generate(AbstractWorld world, Random random, BlockBox box) {
      // Returns false without placing anything when isAdjacentToSolid reports true for the world
      // and box.
      if (this.isAdjacentToSolid(world, box)) {
         return false;
      } else {
         // Each slice at offset step is a ring of frameBlock: rows 0 and 4 are frame across
         // columns 0 to 4. Rows 1 to 3 have frame at columns 0 and 4 and innerBlock in columns 1
         // to 3.
         for (int step = 0; step < this.depth; step++) {
            this.placeBlock(world, Blocks.frameBlock, 0, 0, 0, step, box);
            this.placeBlock(world, Blocks.frameBlock, 0, 1, 0, step, box);
            this.placeBlock(world, Blocks.frameBlock, 0, 2, 0, step, box);
            this.placeBlock(world, Blocks.frameBlock, 0, 3, 0, step, box);
            this.placeBlock(world, Blocks.frameBlock, 0, 4, 0, step, box);

            for (int row = 1; row <= 3; row++) {
               this.placeBlock(world, Blocks.frameBlock, 0, 0, row, step, box);
               this.placeBlock(world, Blocks.innerBlock, 0, 1, row, step, box);
               this.placeBlock(world, Blocks.innerBlock, 0, 2, row, step, box);
               this.placeBlock(world, Blocks.innerBlock, 0, 3, row, step, box);
               this.placeBlock(world, Blocks.frameBlock, 0, 4, row, step, box);
            }

            this.placeBlock(world, Blocks.frameBlock, 0, 0, 4, step, box);
            this.placeBlock(world, Blocks.frameBlock, 0, 1, 4, step, box);
            this.placeBlock(world, Blocks.frameBlock, 0, 2, 4, step, box);
            this.placeBlock(world, Blocks.frameBlock, 0, 3, 4, step, box);
            this.placeBlock(world, Blocks.frameBlock, 0, 4, 4, step, box);
         }

         return true;
      }
   }

   public static BlockBox findRoom(List pieces, int x, int y, int z, int orientation) {
      // The base box is 5 by 5 by 4, shifted by -1, -1, 0 from the given position and rotated by
      // orientation.
      BlockBox box = BlockBox.rotated(x, y, z, -1, -1, 0, 5, 5, 4, orientation);
      WorldGenLevel hit = StructurePiece.findIntersecting(pieces, box);
      // No intersecting piece gives null, so a room only comes back when it bumps into an existing
      // piece.
      if (hit == null) {
         return null;
      } else {
         // Shortening is only tried when the intersecting piece shares this box's minY; otherwise
         // the result is null.
         if (hit.boundingBox.minY == box.minY) {
            // shrink the room until it no longer overlaps the intersecting piece
            for (int length = 3; length > 0; length--) {
               // Each try tests a box one shorter than the length it would return. Example: at
               // length 3, if a length-2 box clears the piece, the length-3 box is returned; if
               // none of lengths 2, 1 and 0 clear it, the loop ends and null is returned.
               BlockBox candidate = BlockBox.rotated(x, y, z, -1, -1, 0, 5, 5, length - 1, orientation);
               if (!hit.boundingBox.intersects(candidate)) {
                  return BlockBox.rotated(x, y, z, -1, -1, 0, 5, 5, length, orientation);
               }
            }
         }

         return null;
      }
   }

   public RoomComponent(int type, Random random, BlockBox box, int orientation) {
      super(type);
      this.rotation = orientation;
      this.boundingBox = box;
      // Orientations 0 and 2 take depth from sizeZ, others from sizeX. For example, with sizeX 3
      // and orientation 1, depth is 3.
      this.depth = orientation != 2 && orientation != 0 ? box.sizeX() : box.sizeZ();
   }

   /**
    * Leaves depth at 0 until readNbt sets it.
    */
   public RoomComponent() {
   }

   @Override
   public final void writeNbt(NBTTagCompound nbt) {
      super.writeNbt(nbt);
      // Must use the same key that readNbt reads, or a reloaded piece would build with depth 0.
      nbt.setInteger(StringTable.stringTable[168], this.depth);
   }
}
