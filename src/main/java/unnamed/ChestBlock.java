/*
 * Defines a container block that can join with one neighbouring block of the same kind, along x or
 * z, so the two act as one inventory. canPlaceBlockAt limits pairing, while onBlockPlacedBy,
 * onBlockAdded and updateWireShape store a facing value as metadata on one or both blocks.
 * setBlockBoundsBasedOnState stretches the box toward a partner. getWireConnections builds the
 * joined inventory that activation and getWeakPower(AbstractWorld) read, and gives none when any
 * part is covered from above. Each block keeps its items in a ChestTileEntity from resolve, and
 * those items are scattered as item entities when the block is harvested.
 */
package unnamed;

import java.util.Iterator;
import java.util.Random;

public final class ChestBlock extends BlockPlacer {
   /**
    * Set from the constructor argument; only the value 1 makes canProvidePower true and lets
    * getWeakPower report the number of users.
    */
   public int power;
   private UuidNameCache cachedWorld;
   /**
    * One generator shared by every drop for its offsets, portion sizes and velocities.
    */
   private Random random = new Random();
   private ModifiableAttribute neighborUpdater;

   @Override
   public final boolean onBlockActivated(AbstractWorld world, int x, int y, int z, AbstractCombatEntity player, int side, float hitX, float hitY, float hitZ) {
      // On the remote side the activation is reported as handled but nothing opens.
      if (world.isRemote) {
         return true;
      }

      ItemInventory inventory;
      // A null result, when this block or its partner is blocked above, still returns true below,
      // so the click is consumed without opening anything.
      if ((inventory = this.getWireConnections(world, x, y, z)) != null) {
         player.openGui(inventory);
      }

      return true;
   }

   @Override
   public final void onBlockHarvested(AbstractWorld world, int x, int y, int z, Block3 block, int meta) {
      ChestTileEntity tile;
      if ((tile = (ChestTileEntity)world.getTileEntity(x, y, z)) != null) {
         int slot = 0;

         ItemStack stack;
         // The post-increment runs slot from 1 to 27, so slot - 1 indexes items 0 through 26.
         while (slot++ < 27) {
            if ((stack = tile.items[slot - 1]) != null) {
               // Each offset falls in 0.1 to 0.9, keeping drops inside the block's cell.
               float offsetX = this.random.nextFloat() * 0.8F + 0.1F;
               float offsetY = this.random.nextFloat() * 0.8F + 0.1F;
               float offsetZ = this.random.nextFloat() * 0.8F + 0.1F;

               // drop the slot's contents in random-sized portions
               while (stack.count > 0) {
                  int amount;
                  // Portions are 10 to 30 items, capped at what is left. A count of 64 might drop
                  // 25, then 30, then the remaining 9.
                  if ((amount = this.random.nextInt(21) + 10) > stack.count) {
                     amount = stack.count;
                  }

                  // This lowers the count of the stack held in the tile itself, so every harvested
                  // slot ends with count 0.
                  stack.count -= amount;
                  ItemEntity drop;
                  (drop = new ItemEntity(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(stack.item, amount, stack.itemDamage))).motionX = (float)this.random.nextGaussian() * 0.05F;
                  drop.motionY = (float)this.random.nextGaussian() * 0.05F + 0.2F;
                  drop.motionZ = (float)this.random.nextGaussian() * 0.05F;
                  if (stack.hasTagCompound()) {
                     // Each portion gets its own copy of the tag, so drops do not share one
                     // compound.
                     drop.getItem().tagCompound = (NBTTagCompound)stack.tagCompound.copy();
                  }

                  world.addEntity(drop);
               }
            }
         }

         world.notifyBlockChange(x, y, z, block);
      }

      super.onBlockHarvested(world, x, y, z, block, meta);
   }

   @Override
   public final boolean isFullCube() {
      return false;
   }

   @Override
   public final void onBlockPlacedBy(AbstractWorld world, int x, int y, int z, LivingEntity placer, ItemStack stack) {
      Block3 north = world.getBlockStateAt(x, y, z - 1);
      Block3 south = world.getBlockStateAt(x, y, z + 1);
      Block3 west = world.getBlockStateAt(x - 1, y, z);
      Block3 east = world.getBlockStateAt(x + 1, y, z);
      int facing = 0;
      int quarter;
      // Yaw is turned into a quarter index 0 to 3. For example, yaw 90 gives floor(1 + 0.5) = 1,
      // so facing becomes 5. Yaw -90 gives floor(-0.5) = -1, and -1 & 3 is 3, so facing becomes 4.
      if ((quarter = MathHelper.floorDouble(placer.rotationYaw * 4.0F / 360.0F + 0.5) & 3) == 0) {
         facing = 2;
      }

      if (quarter == 1) {
         facing = 5;
      }

      if (quarter == 2) {
         facing = 3;
      }

      if (quarter == 3) {
         facing = 4;
      }

      // With no neighbour of this kind, only this block gets the facing.
      if (north != this && south != this && west != this && east != this) {
         world.setBlockMetadataWithFlags(x, y, z, facing, 3);
      } else {
         // A partner along z is rotated with this block only when facing is 4 or 5. Otherwise
         // neither block is written here, and onBlockAdded's updateWireShape decides.
         if ((north == this || south == this) && (facing == 4 || facing == 5)) {
            if (north == this) {
               world.setBlockMetadataWithFlags(x, y, z - 1, facing, 3);
            } else {
               world.setBlockMetadataWithFlags(x, y, z + 1, facing, 3);
            }

            world.setBlockMetadataWithFlags(x, y, z, facing, 3);
         }

         // Same rule for a partner along x, which is used only when facing is 2 or 3.
         if ((west == this || east == this) && (facing == 2 || facing == 3)) {
            if (west == this) {
               world.setBlockMetadataWithFlags(x - 1, y, z, facing, 3);
            } else {
               world.setBlockMetadataWithFlags(x + 1, y, z, facing, 3);
            }

            world.setBlockMetadataWithFlags(x, y, z, facing, 3);
         }
      }

      if (stack.hasDisplayName()) {
         ((ChestTileEntity)world.getTileEntity(x, y, z)).customName = stack.getDisplayName();
      }
   }

   @Override
   public final void setBlockBoundsBasedOnState(BlockAccess access, int x, int y, int z) {
      // The default box is inset by 0.0625 on all four sides and is 0.875 tall. The side facing a
      // partner is pushed out to 0 or 1 so the pair looks continuous.
      if (access.getBlockStateAt(x, y, z - 1) == this) {
         this.setBlockBounds(0.0625F, 0.0F, 0.0F, 0.9375F, 0.875F, 0.9375F);
      } else if (access.getBlockStateAt(x, y, z + 1) == this) {
         this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 1.0F);
      } else if (access.getBlockStateAt(x - 1, y, z) == this) {
         this.setBlockBounds(0.0F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
      } else if (access.getBlockStateAt(x + 1, y, z) == this) {
         this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 1.0F, 0.875F, 0.9375F);
      } else {
         this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
      }

   }

   @Override
   public final boolean canProvidePower() {
      return this.power == 1;
   }

   /**
    * True when the block at the position is of this kind and already has a neighbour of this kind
    * along x or z.
    */
   private boolean isWireConnected(AbstractWorld world, int x, int y, int z) {
      return world.getBlockStateAt(x, y, z) == this && (world.getBlockStateAt(x - 1, y, z) == this || world.getBlockStateAt(x + 1, y, z) == this || world.getBlockStateAt(x, y, z - 1) == this || world.getBlockStateAt(x, y, z + 1) == this);
   }

   /**
    * Returns the inventory at this position, joined with a neighbouring one of the same block,
    * or null when the block or a neighbour is covered from above.
    */
   public final ItemInventory getWireConnections(AbstractWorld world, int x, int y, int z) {
      Object inventory;
      if ((inventory = world.getTileEntity(x, y, z)) == null) {
         return null;
      }

      // The block above this position and the blocks above any partner are checked with
      // isValidBlock and isBlockedAbove. Any hit gives null, so the pair cannot be opened.
      if (world.getBlockStateAt(x, y + 1, z).isValidBlock()) {
         return null;
      }

      if (isBlockedAbove(world, x, y, z)) {
         return null;
      }

      if (world.getBlockStateAt(x - 1, y, z) == this && (world.getBlockStateAt(x - 1, y + 1, z).isValidBlock() || isBlockedAbove(world, x - 1, y, z))) {
         return null;
      }

      if (world.getBlockStateAt(x + 1, y, z) == this && (world.getBlockStateAt(x + 1, y + 1, z).isValidBlock() || isBlockedAbove(world, x + 1, y, z))) {
         return null;
      }

      if (world.getBlockStateAt(x, y, z - 1) == this && (world.getBlockStateAt(x, y + 1, z - 1).isValidBlock() || isBlockedAbove(world, x, y, z - 1))) {
         return null;
      }

      if (world.getBlockStateAt(x, y, z + 1) == this && (world.getBlockStateAt(x, y + 1, z + 1).isValidBlock() || isBlockedAbove(world, x, y, z + 1))) {
         return null;
      }

      // Each match wraps the result built so far, always putting the block with the lower
      // coordinate first. A partner on the west therefore becomes the first part and this block
      // the second.
      if (world.getBlockStateAt(x - 1, y, z) == this) {
         inventory = new ConcatenatedStorage(CrashMessages.strings[673], (ChestTileEntity)world.getTileEntity(x - 1, y, z), (ItemInventory)inventory);
      }

      if (world.getBlockStateAt(x + 1, y, z) == this) {
         inventory = new ConcatenatedStorage(CrashMessages.strings[673], (ItemInventory)inventory, (ChestTileEntity)world.getTileEntity(x + 1, y, z));
      }

      if (world.getBlockStateAt(x, y, z - 1) == this) {
         inventory = new ConcatenatedStorage(CrashMessages.strings[673], (ChestTileEntity)world.getTileEntity(x, y, z - 1), (ItemInventory)inventory);
      }

      if (world.getBlockStateAt(x, y, z + 1) == this) {
         inventory = new ConcatenatedStorage(CrashMessages.strings[673], (ItemInventory)inventory, (ChestTileEntity)world.getTileEntity(x, y, z + 1));
      }

      return (ItemInventory)inventory;
   }

   /**
    * Allowed only next to at most one block of this kind, and not next to one that is already paired.
    */
   @Override
   public final boolean canPlaceBlockAt(AbstractWorld world, int x, int y, int z) {
      int count = 0;
      if (world.getBlockStateAt(x - 1, y, z) == this) {
         ++count;
      }

      if (world.getBlockStateAt(x + 1, y, z) == this) {
         ++count;
      }

      if (world.getBlockStateAt(x, y, z - 1) == this) {
         ++count;
      }

      if (world.getBlockStateAt(x, y, z + 1) == this) {
         ++count;
      }

      // Placing a block next to one member of an existing pair is refused through isWireConnected.
      // With a pair at x+1 and x+2, placing at x fails because x+1 already has a partner.
      boolean tooMany = count > 1;
      return !tooMany && !this.isWireConnected(world, x - 1, y, z) && !this.isWireConnected(world, x + 1, y, z) && !this.isWireConnected(world, x, y, z - 1) && !this.isWireConnected(world, x, y, z + 1);
   }

   @Override
   public final int getRenderType() {
      return 22;
   }

   /**
    * Whether a tamed wolf is in the space directly above the given position.
    */
   private static boolean isBlockedAbove(AbstractWorld world, int x, int y, int z) {
      Class entityClass = Wolf.class;
      BoundingBox2 box = BoundingBox2.create(x, y + 1, z, x + 1, y + 2, z + 1);
      // A null third argument to getEntitiesOfClassInBox, and the box one block tall right above
      // the position.
      Iterator iterator = world.getEntitiesOfClassInBox(entityClass, box, null).iterator();

      Entity entity;
      Wolf wolf;
      // Returns true at the first entity whose isSitting is true, and false once the iterator runs
      // out.
      do {
         if (!iterator.hasNext()) {
            return false;
         }
      } while(!(wolf = (Wolf)(entity = (Entity)iterator.next())).isSitting());

      return true;
   }

   @Override
   public final boolean hasComparatorInputOverride() {
      return true;
   }

   @Override
   public final WorldTileEntity resolve(int meta) {
      return new ChestTileEntity();
   }

   @Override
   public final int getStrongPower(BlockAccess access, int x, int y, int z, int side) {
      // Strong power goes only out of side 1 and equals the weak power there; every other side
      // gets 0.
      return side == 1 ? this.getWeakPower(access, x, y, z, side) : 0;
   }

   @Override
   public final void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 neighbor) {
      super.onNeighborBlockChange(world, x, y, z, neighbor);
      ChestTileEntity tile;
      if ((tile = (ChestTileEntity)world.getTileEntity(x, y, z)) != null) {
         // The tile is told after the superclass handling so it can drop whatever it caches about
         // its surroundings.
         tile.invalidateCache();
      }

   }

   @Override
   public final int getWeakPower(AbstractWorld world, int x, int y, int z) {
      // When getWireConnections refuses, its null is passed straight to calcRedstoneFromInventory.
      return AbstractContainer.calcRedstoneFromInventory(this.getWireConnections(world, x, y, z));
   }

   @Override
   public final boolean isOpaqueCube() {
      return false;
   }

   @Override
   public final void onBlockAdded(AbstractWorld world, int x, int y, int z) {
      super.onBlockAdded(world, x, y, z);
      // This block is updated first, then each neighbour of this kind, so both halves of a new
      // pair rewrite their facing.
      this.updateWireShape(world, x, y, z);
      Block3 north = world.getBlockStateAt(x, y, z - 1);
      Block3 south = world.getBlockStateAt(x, y, z + 1);
      Block3 west = world.getBlockStateAt(x - 1, y, z);
      Block3 east = world.getBlockStateAt(x + 1, y, z);
      if (north == this) {
         this.updateWireShape(world, x, y, z - 1);
      }

      if (south == this) {
         this.updateWireShape(world, x, y, z + 1);
      }

      if (west == this) {
         this.updateWireShape(world, x - 1, y, z);
      }

      if (east == this) {
         this.updateWireShape(world, x + 1, y, z);
      }

   }

   @Override
   public final int getWeakPower(BlockAccess access, int x, int y, int z, int side) {
      // The user count is clamped to 0..15, so 20 users give 15.
      return !this.canProvidePower() ? 0 : MathHelper.clampInt(((ChestTileEntity)access.getTileEntity(x, y, z)).playersUsing, 0, 15);
   }

   /**
    * Chooses a facing from the neighbouring blocks and stores it as this block's metadata.
    */
   public final void updateWireShape(AbstractWorld world, int x, int y, int z) {
      // Only the non-remote side writes metadata; the remote side does nothing.
      if (!world.isRemote) {
         Block3 north = world.getBlockStateAt(x, y, z - 1);
         Block3 south = world.getBlockStateAt(x, y, z + 1);
         Block3 west = world.getBlockStateAt(x - 1, y, z);
         Block3 east = world.getBlockStateAt(x + 1, y, z);
         int facing;
         if (north != this && south != this) {
            if (west != this && east != this) {
               // An unpaired block starts at 3. The checks run in order and a later match wins, so
               // if the north and west neighbours are both opaque, the west check sets 5 last.
               facing = 3;
               if (north.opaque && !south.opaque) {
                  facing = 3;
               }

               if (south.opaque && !north.opaque) {
                  facing = 2;
               }

               if (west.opaque && !east.opaque) {
                  facing = 5;
               }

               if (east.opaque && !west.opaque) {
                  facing = 4;
               }
            } else {
               // For a partner along x, the north and south neighbours of both blocks are checked.
               // The partner's stored 2 is copied first, then opacity on one side of the pair can
               // override it.
               Block3 pairNorth = world.getBlockStateAt(west == this ? x - 1 : x + 1, y, z - 1);
               Block3 pairSouth = world.getBlockStateAt(west == this ? x - 1 : x + 1, y, z + 1);
               facing = 3;
               int pairMeta = west == this ? world.getBlockMetadata(x - 1, y, z) : world.getBlockMetadata(x + 1, y, z);
               if (pairMeta == 2) {
                  facing = 2;
               }

               if ((north.opaque || pairNorth.opaque) && !south.opaque && !pairSouth.opaque) {
                  facing = 3;
               }

               if ((south.opaque || pairSouth.opaque) && !north.opaque && !pairNorth.opaque) {
                  facing = 2;
               }
            }
         } else {
            // For a partner along z, the same logic uses the west and east sides of both blocks,
            // choosing between 5 and 4.
            Block3 pairWest = world.getBlockStateAt(x - 1, y, north == this ? z - 1 : z + 1);
            Block3 pairEast = world.getBlockStateAt(x + 1, y, north == this ? z - 1 : z + 1);
            facing = 5;
            int pairMeta = north == this ? world.getBlockMetadata(x, y, z - 1) : world.getBlockMetadata(x, y, z + 1);
            if (pairMeta == 4) {
               facing = 4;
            }

            if ((west.opaque || pairWest.opaque) && !east.opaque && !pairEast.opaque) {
               facing = 5;
            }

            if ((east.opaque || pairEast.opaque) && !west.opaque && !pairWest.opaque) {
               facing = 4;
            }
         }

         // Set with flag 3, like every other metadata write in this block.
         world.setBlockMetadataWithFlags(x, y, z, facing, 3);
      }
   }

   public ChestBlock(int type) {
      super(Block.torchComponent);
      this.power = type;
      EventType tab = EventType.ALERT;
      this.interpolator = tab;
      // Starts with the inset box for a single block until setBlockBoundsBasedOnState adjusts it.
      this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
   }

   @Override
   public final void register(KeyedLookup icons) {
      this.icon = icons.resolve(LiteralStrings.strings[228]);
   }
}
