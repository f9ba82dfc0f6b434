/*
 * A structure piece with a rotated 5x5x7 box that may branch into side chambers. createPiece
 * accepts a box only if it passes isDeep and overlaps no piece in the list. The constructor rolls
 * each side chamber. populate asks for the follow-on pieces, and generate carves matching
 * openings. Both flags go through NBT, so the same openings appear after a reload.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class WoodHousePiece extends StructureComponent {
   private boolean hasLeftChamber;
   private boolean hasRightChamber;

   @Override
   public final void writeNbt(NBTTagCompound nbt) {
      super.writeNbt(nbt);
      // readNbt must use these same two keys, or the flags load as false.
      nbt.setBoolean(StringPool.strings[986], this.hasLeftChamber);
      nbt.setBoolean(StringPool.strings[988], this.hasRightChamber);
   }

   @Override
   public final void readNbt(NBTTagCompound nbt) {
      super.readNbt(nbt);
      this.hasLeftChamber = nbt.getBoolean(StringPool.strings[986]);
      this.hasRightChamber = nbt.getBoolean(StringPool.strings[988]);
   }

   public WoodHousePiece() {
   }

   public WoodHousePiece(int i, Random random, BlockBox boundingBox, int orientation) {
      super(i);
      this.rotation = orientation;
      this.terrain = randomTerrainType(random);
      this.boundingBox = boundingBox;
      // Each side is an independent 50% roll.
      this.hasLeftChamber = random.nextInt(2) == 0;
      this.hasRightChamber = random.nextInt(2) == 0;
   }

   @Override
   public final void populate(WorldGenLevel start, List list, Random random) {
      // The straight-ahead piece is always requested, before either side chamber.
      this.createNext((StructureStartPiece)start, list, random, 1, 1);
      if (this.hasLeftChamber) {
         this.createLeft((StructureStartPiece)start, list, random, 1, 2);
      }

      if (this.hasRightChamber) {
         this.createRight((StructureStartPiece)start, list, random, 1, 2);
      }

   }

   public static WoodHousePiece createPiece(List list, Random random, int x, int y, int z, int orientation, int i) {
      // The box starts at offset (-1, -1, 0) from the given point, so its local coordinates 0..4,
      // 0..4 and 0..6 match those used in generate.
      BlockBox box = BlockBox.rotated(x, y, z, -1, -1, 0, 5, 5, 7, orientation);
      return isDeep(box) && WorldGenLevel.findIntersecting(list, box) == null ? new WoodHousePiece(i, random, box, orientation) : null;
   }

   @Override
   public final boolean generate(AbstractWorld world, Random random, BlockBox boundingBox) {
      // When isAdjacentToSolid reports true, nothing is placed and false is returned.
      if (isAdjacentToSolid(world, boundingBox)) {
         return false;
      } else {
         this.randomlyRareFillWithBlocks(world, boundingBox, 0, 0, 0, 4, 4, 6, true, random, StructurePieces.getInstance());
         this.buildStructure(world, boundingBox, this.terrain, 1, 1, 0);
         // The far end at z 6 always uses PASSAGE, while the entrance at z 0 uses the piece's own
         // rolled terrain.
         this.buildStructure(world, boundingBox, TerrainType.PASSAGE, 1, 1, 6);
         // Each of these four spots has its own 10% chance of stone brick.
         this.randomlyPlaceBlock(world, boundingBox, random, 0.1F, 1, 2, 1, Blocks.stoneBrick, 0);
         this.randomlyPlaceBlock(world, boundingBox, random, 0.1F, 3, 2, 1, Blocks.stoneBrick, 0);
         this.randomlyPlaceBlock(world, boundingBox, random, 0.1F, 1, 2, 5, Blocks.stoneBrick, 0);
         this.randomlyPlaceBlock(world, boundingBox, random, 0.1F, 3, 2, 5, Blocks.stoneBrick, 0);
         // Clear side openings where chambers branch off
         if (this.hasLeftChamber) {
            Block3 air = Blocks.air;
            // This clears the x 0 wall for y 1 to 3 and z 2 to 4. The right-hand opening mirrors
            // it at x 4.
            this.fillBoxWithEdges(world, boundingBox, 0, 1, 2, 0, 3, 4, air, air, false);
         }

         if (this.hasRightChamber) {
            Block3 air = Blocks.air;
            this.fillBoxWithEdges(world, boundingBox, 4, 1, 2, 4, 3, 4, air, air, false);
         }

         return true;
      }
   }
}
