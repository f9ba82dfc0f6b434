/*
 * Models a bed that fills two cells, a foot and a head, whose metadata holds which half it is, its
 * direction and an occupied bit. The direction picks an entry of directionOffsets, and the head
 * lies at the foot plus that offset, so each half finds its partner by adding or subtracting it.
 * Neighbor updates and creative harvesting remove a half whose partner is gone, and only the foot
 * drops the bed item. Activation resolves to the head, then either runs sleeping with the occupied
 * bit or destroys the bed with an explosion; register must run before getSubItem.
 */
package unnamed;

import java.util.Random;

public final class BedBlock extends AbstractSlot {
   private BlockStateValue[] innerTextures;
   private BlockStateValue[] sideTextures;
   private BlockStateValue[] endTextures;
   /**
    * Per-direction (x, z) step from foot to head, indexed by metadata & 3; direction 1 with the
    * foot at x = 10 puts the head at x = 9.
    */
   private static int[][] directionOffsets = new int[][]{{0, 1}, {-1, 0}, {0, -1}, {1, 0}};

   private void setDefaultBounds() {
      // Full-width box 0.5625 of a block tall, used by both the constructor and
      // setBlockBoundsBasedOnState, so bounds never change with state.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5625F, 1.0F);
   }

   @Override
   public final int getRenderType() {
      return 14;
   }

   @Override
   public final void dropBlockAsItemWithChance(AbstractWorld world, int x, int y, int z, int metadata, float chance, int fortune) {
      // Only the foot drops, so a broken bed yields one item, not two; fortune is passed on as 0.
      if (!isHead(metadata)) {
         super.dropBlockAsItemWithChance(world, x, y, z, metadata, chance, 0);
      }

   }

   /**
    * Metadata bit 8 tells the two halves apart. Bits 0 to 1 hold the direction, and bit 4 is
    * toggled by setOccupied.
    */
   public static boolean isHead(int metadata) {
      return (metadata & 8) != 0;
   }

   @Override
   public final BlockStateValue getSubItem(int side, int metadata) {
      // The bottom face borrows the stone texture at metadata 0.
      if (side == 0) {
         return Blocks.stone.getSubItem(side, 0);
      } else {
         // Maps the side through the permutation row for this direction, so the texture choice
         // turns with the bed.
         int face = Directions.permutations[metadata & 3][side];
         boolean attached = isHead(metadata);
         // Index 1 is the head and 0 the foot; face 2 on the head or face 3 on the foot uses
         // innerTextures, faces 4 and 5 use endTextures, all others sideTextures.
         return (attached && face == 2 || !attached && face == 3) ? this.innerTextures[attached ? 1 : 0] : (face != 5 && face != 4 ? this.sideTextures[attached ? 1 : 0] : this.endTextures[attached ? 1 : 0]);
      }
   }

   @Override
   public final Item getItem(AbstractWorld world, int x, int y, int z) {
      return DropTypes.bed;
   }

   @Override
   public final void register(KeyedLookup textureLoader) {
      // Each array holds the foot texture at 0 and the head texture at 1, resolved from the
      // description id plus a fixed suffix; getSubItem reads these arrays.
      this.sideTextures = new BlockStateValue[]{textureLoader.resolve(this.getDescriptionId() + StringConstants2.constantStrings[165]), textureLoader.resolve(this.getDescriptionId() + StringConstants2.constantStrings[166])};
      this.innerTextures = new BlockStateValue[]{textureLoader.resolve(this.getDescriptionId() + StringConstants2.constantStrings[167]), textureLoader.resolve(this.getDescriptionId() + StringConstants2.constantStrings[168])};
      this.endTextures = new BlockStateValue[]{textureLoader.resolve(this.getDescriptionId() + StringConstants2.constantStrings[169]), textureLoader.resolve(this.getDescriptionId() + StringConstants2.constantStrings[170])};
   }

   @Override
   public final void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 neighbor) {
      int metadata = world.getBlockMetadata(x, y, z);
      int direction = metadata & 3;
      if (isHead(metadata)) {
         // The head subtracts the offset to find its foot and removes itself, without dropping,
         // once that cell holds another block.
         if (world.getBlockStateAt(x - directionOffsets[direction][0], y, z - directionOffsets[direction][1]) != this) {
            world.removeBlock(x, y, z);
         }
      } else if (world.getBlockStateAt(x + directionOffsets[direction][0], y, z + directionOffsets[direction][1]) != this) {
         // The foot adds the offset to find its head; when it is gone the foot is removed and
         // drops the bed item, on the non-remote side only.
         world.removeBlock(x, y, z);
         if (!world.isRemote) {
            this.dropBlockAsItem(world, x, y, z, metadata, 0);
         }
      }

   }

   public static void setOccupied(AbstractWorld world, int x, int y, int z, boolean attached) {
      int metadata = world.getBlockMetadata(x, y, z);
      // metadata | 4 sets the occupied bit and metadata & -5 clears only that bit; for example 13
      // becomes 9 when cleared.
      world.setBlockMetadataWithFlags(x, y, z, attached ? metadata | 4 : metadata & -5, 4);
   }

   public static BlockPosition3 findPlaceableSpot(AbstractWorld world, int x, int y, int z, int direction) {
      int metadata = world.getBlockMetadata(x, y, z);
      int facing = metadata & 3;

      // Pass 0 scans the 3 by 3 square centred on (x, z); pass 1 shifts it one step against the
      // facing offset, so facing 0 with offset (0, 1) and z = 5 scans z 4 to 6, then 3 to 5.
      for(int step = 0; step <= 1; ++step) {
         int minX = x - directionOffsets[facing][0] * step - 1;
         int minZ = z - directionOffsets[facing][1] * step - 1;
         int maxX = minX + 2;
         int maxZ = minZ + 2;

         for(int checkX = minX; checkX <= maxX; ++checkX) {
            for(int checkZ = minZ; checkZ <= maxZ; ++checkZ) {
               // A cell matches with a solid block below and non-reachable material at y and y +
               // 1; x is outer, z inner, and the first match wins.
               if (AbstractWorld.isBlockSolid(world, checkX, y - 1, checkZ) && !world.getBlockStateAt(checkX, y, checkZ).material.isReachable() && !world.getBlockStateAt(checkX, y + 1, checkZ).material.isReachable()) {
                  return new BlockPosition3(checkX, y, checkZ);
               }
            }
         }
      }

      // Null when no cell in either square matches.
      return null;
   }

   @Override
   public final int getMobilityFlag() {
      return 1;
   }

   @Override
   public final void onHarvestedByPlayer(AbstractWorld world, int x, int y, int z, int metadata, AbstractCombatEntity player) {
      // In creative mode breaking the head also clears the foot, if that cell still holds this
      // block.
      if (player.abilities.creative && isHead(metadata)) {
         int direction = metadata & 3;
         int otherX = x - directionOffsets[direction][0];
         int otherZ = z - directionOffsets[direction][1];
         if (world.getBlockStateAt(otherX, y, otherZ) == this) {
            world.removeBlock(otherX, y, otherZ);
         }
      }

   }

   @Override
   public final void setBlockBoundsBasedOnState(BlockAccess access, int x, int y, int z) {
      this.setDefaultBounds();
   }

   @Override
   public final Item getItemDropped(int metadata, Random random, int fortune) {
      // Mirrors the foot-only drop: the head returns Item.fromId(0).
      return isHead(metadata) ? Item.fromId(0) : DropTypes.bed;
   }

   @Override
   public final boolean isFullCube() {
      return false;
   }

   @Override
   public final boolean isOpaqueCube() {
      return false;
   }

   public BedBlock() {
      super(Block.fluidComponent);
      this.setDefaultBounds();
   }

   @Override
   public final boolean onBlockActivated(AbstractWorld world, int x, int y, int z, AbstractCombatEntity player, int side, float hitX, float hitY, float hitZ) {
      // On the remote side the click counts as handled with no state change.
      if (world.isRemote) {
         return true;
      } else {
         int metadata = world.getBlockMetadata(x, y, z);
         if (!isHead(metadata)) {
            // A foot click moves to the head; with no head the click is consumed and nothing else
            // happens.
            int direction = metadata & 3;
            x += directionOffsets[direction][0];
            z += directionOffsets[direction][1];
            if (world.getBlockStateAt(x, y, z) != this) {
               return true;
            }

            // Reread so the occupied bit checked below is the head's.
            metadata = world.getBlockMetadata(x, y, z);
         }

         // Sleeping needs respawning allowed and a biome other than biome8 at the head; otherwise
         // the bed is destroyed.
         if (world.worldSettings.canRespawnHere() && world.getBiome(x, z) != Biome.biome8) {
            if ((metadata & 4) != 0) {
               AbstractCombatEntity occupant = null;

               // A sleeping player whose spawnChunk equals the head cell still holds the bed.
               for (AbstractCombatEntity entity : world.worldPlayers) {
                  if (entity.sleeping && entity.spawnChunk.x == x && entity.spawnChunk.y == y && entity.spawnChunk.z == z) {
                     occupant = entity;
                  }
               }

               if (occupant != null) {
                  player.sendMessage(new FormattedText(StringConstants2.constantStrings[162]));
                  return true;
               }

               // No such player was found, so the stale bit is cleared before trying to sleep.
               setOccupied(world, x, y, z, false);
            }

            // Only OK marks the bed occupied; results other than the three checked send no
            // message.
            SleepResult result = player.trySleep(x, y, z);
            if (result == SleepResult.OK) {
               setOccupied(world, x, y, z, true);
            } else if (result == SleepResult.WRONG_TIME) {
               player.sendMessage(new FormattedText(StringConstants2.constantStrings[163]));
            } else if (result == SleepResult.MONSTERS_NEARBY) {
               player.sendMessage(new FormattedText(StringConstants2.constantStrings[164]));
            }

            return true;
         } else {
            // Removes the head, then the cell one offset further along the facing if it holds this
            // block; the explosion, power 5, centres on that cell.
            world.removeBlock(x, y, z);
            int direction = metadata & 3;
            int otherX = x + directionOffsets[direction][0];
            int otherZ = z + directionOffsets[direction][1];
            if (world.getBlockStateAt(otherX, y, otherZ) == this) {
               world.removeBlock(otherX, y, otherZ);
            }

            world.newExplosion(null, otherX + 0.5F, y + 0.5F, otherZ + 0.5F, 5.0F, true, true);
            return true;
         }
      }
   }
}
