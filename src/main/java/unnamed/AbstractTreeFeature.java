/*
 * Wraps the parent's block-placing calls so that, when alternateBlocks is set, logs, cobblestone,
 * planks and gravel become sandstone and oak or stone stairs become sandstone stairs, with
 * metadata rewritten to match. The flag comes from GenerationState.suitable in the constructor.
 * writeNbt and readNbt save and restore it along with averageGroundLevel and spawnedCount, so a
 * reloaded piece keeps the same substitutions and spawn progress. spawnVillagers places villagers
 * in a row along x, and getAverageGroundLevel averages surface height over the piece's footprint.
 */
package unnamed;

public abstract class AbstractTreeFeature extends WorldGenLevel {
   public int averageGroundLevel = -1;
   private GlState glState;
   private boolean alternateBlocks;
   private StackInventory stackInventory;
   private int spawnedCount;
   private StackTransferHandler stackTransferHandler;

   @Override
   public final void fillBoxWithEdges(AbstractWorld world, BlockBox bounds, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, Block3 edgeBlock, Block3 fillBlock, boolean keepExisting) {
      // Both blocks pass through substitution, and their meta is seeded with 0, so blocks that are
      // not substituted are placed with meta 0.
      super.fillBoxWithEdgesMeta(world, bounds, minX, minY, minZ, maxX, maxY, maxZ, this.getReplacementBlock(edgeBlock), this.getReplacementMeta(edgeBlock, 0), this.getReplacementBlock(fillBlock), this.getReplacementMeta(fillBlock, 0), keepExisting);
   }

   public static boolean canGoDeeper(BlockBox bounds) {
      // Null bounds give false; otherwise true only when minY is strictly above 10, e.g. minY 11.
      return bounds != null && bounds.minY > 10;
   }

   public final Block3 getReplacementBlock(Block3 block) {
      // Blocks are compared by identity, and any unlisted block, or every block when the flag is
      // off, comes back unchanged.
      if (this.alternateBlocks) {
         if (block == Blocks.log || block == Blocks.log2) {
            return Blocks.sandstone;
         }

         if (block == Blocks.cobblestone) {
            return Blocks.sandstone;
         }

         if (block == Blocks.planks) {
            return Blocks.sandstone;
         }

         if (block == Blocks.oakStairs) {
            return Blocks.sandstoneStairs;
         }

         if (block == Blocks.stoneStairs) {
            return Blocks.sandstoneStairs;
         }

         if (block == Blocks.gravel) {
            return Blocks.sandstone;
         }
      }

      return block;
   }

   @Override
   public final void placeBlock(AbstractWorld world, Block3 block, int meta, int x, int y, int z, BlockBox bounds) {
      super.placeBlock(world, this.getReplacementBlock(block), this.getReplacementMeta(block, meta), x, y, z, bounds);
   }

   public int getPlacementOffset(int index) {
      return 0;
   }

   public final void spawnVillagers(AbstractWorld world, BlockBox bounds, int x, int y, int z, int maxCount) {
      // Starting at spawnedCount means a call with maxCount 3, after two villagers were spawned,
      // adds only index 2, at x + 2.
      if (this.spawnedCount < maxCount) {
         for(int index = this.spawnedCount; index < maxCount; index = index + 1) {
            int worldX = this.toWorldX(x + index, z);
            int worldY = this.toWorldY(y);
            int worldZ = this.toWorldZ(x + index, z);
            if (!bounds.contains(worldX, worldY, worldZ)) {
               // Stopping leaves spawnedCount at the first position outside bounds, so a later
               // call resumes from that index.
               break;
            }

            ++this.spawnedCount;
            EntityVillager villager;
            (villager = new EntityVillager(world, this.getPlacementOffset(index))).setLocationAndAngles((double)worldX + 0.5D, (double)worldY, (double)worldZ + 0.5D, 0.0F, 0.0F);
            world.addEntity(villager);
         }

      }
   }

   @Override
   public void writeNbt(NBTTagCompound nbt) {
      nbt.setInteger(StringTable2.stringTable[196], this.averageGroundLevel);
      nbt.setInteger(StringConstants.stringTable[275], this.spawnedCount);
      nbt.setBoolean(StringConstants.stringTable[276], this.alternateBlocks);
   }

   @Override
   public void readNbt(NBTTagCompound nbt) {
      this.averageGroundLevel = nbt.getInt(StringTable2.stringTable[196]);
      this.spawnedCount = nbt.getInt(StringConstants.stringTable[275]);
      this.alternateBlocks = nbt.getBoolean(StringConstants.stringTable[276]);
   }

   /**
    * Only logs, cobblestone and planks get new meta; stairs and gravel are swapped but keep the
    * caller's meta.
    */
   private int getReplacementMeta(Block3 block, int meta) {
      if (this.alternateBlocks) {
         if (block == Blocks.log || block == Blocks.log2) {
            return 0;
         }

         if (block == Blocks.cobblestone) {
            return 0;
         }

         if (block == Blocks.planks) {
            return 2;
         }
      }

      return meta;
   }

   @Override
   public final void fillDownwards(AbstractWorld world, Block3 block, int meta, int x, int y, int z, BlockBox bounds) {
      super.fillDownwards(world, this.getReplacementBlock(block), this.getReplacementMeta(block, meta), x, y, z, bounds);
   }

   /**
    * Only columns of this piece's own boundingBox whose point at y 64 lies inside bounds are
    * counted, each counted at no less than getSpawnFuzz. For example, heights 60 and 70 give 65.
    */
   public final int getAverageGroundLevel(AbstractWorld world, BlockBox bounds) {
      int totalHeight = 0;
      int count = 0;

      for(int z = this.boundingBox.minZ; z <= this.boundingBox.maxZ; ++z) {
         for(int x = this.boundingBox.minX; x <= this.boundingBox.maxX; ++x) {
            if (bounds.contains(x, 64, z)) {
               totalHeight += Math.max(world.getPrecipitationHeight(x, z), world.worldSettings.getSpawnFuzz());
               ++count;
            }
         }
      }

      if (count == 0) {
         // This matches the field's initial -1, so callers can treat the result as not yet
         // measured.
         return -1;
      } else {
         return totalHeight / count;
      }
   }

   public AbstractTreeFeature(GenerationState state, int type) {
      super(type);
      if (state != null) {
         // A null state leaves alternateBlocks false.
         this.alternateBlocks = state.suitable;
      }

   }

   public AbstractTreeFeature() {
   }
}
