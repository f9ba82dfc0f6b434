/*
 * Block with a nine-slot DispenserTileEntity that keeps its facing in the low three metadata bits
 * and a triggered flag in bit 8. Facing is set from opaque neighbours when the block is added, or
 * from the placer. A rising edge of adjacent light sets the flag and schedules an update. On the
 * server, each random display tick asks the inventory for a slot and applies that item's
 * registered Transformer to the stack in it. Harvesting scatters the contents as item entities,
 * and comparator output is derived from the inventory.
 */
package unnamed;

import java.util.Random;

public class FlowingFluidBlock extends BlockPlacer {

   public static ValueConverter blockRegistry2 = new DefaultingRegistry(new BasePathStepper());

   private MotionEntity ConnectionState2;
   private PartRenderer renderer;
   private Random random = new Random();
   public BlockStateValue sourceState;
   public BlockStateValue flowingState;
   public BlockStateValue fallingState;

   @Override
   public final BlockStateValue getSubItem(int side, int meta) {
      // Masking with 7 drops the triggered bit, so meta 11 gives facing 3.
      int facing = meta & 7;
      if(side == facing) {
         // On the facing side, a horizontal facing (2 to 5) shows fallingState and a vertical one
         // (0 or 1) shows flowingState.
         return facing != 1 && facing != 0?fallingState:flowingState;
      } else if(facing != 1 && facing != 0) {
         // With a horizontal facing, the other horizontal sides get icon, while top and bottom
         // (sides 0 and 1) get sourceState.
         return side != 1 && side != 0?icon:sourceState;
      } else {
         // With a vertical facing, every side except the facing one uses sourceState.
         return sourceState;
      }
   }

   public void updateFlow(AbstractWorld world, int x, int y, int z) {
      LevelBlockSource pos = new LevelBlockSource(world, x, y, z);
      DispenserTileEntity inv = (DispenserTileEntity)pos.getBounds();
      if(inv != null) {
         int slot;
         // A negative index means there is no slot to act on, and world event 1001 is played
         // instead.
         if((slot = inv.findEmptySlotIndex()) < 0) {
            world.playWorldEvent(1001, x, y, z, 0);
         } else {
            ItemStack stack;
            Transformer transformer;
            // IDENTITY leaves the slot untouched; any other transformer's result replaces the
            // stack.
            if((transformer = this.resolveFlowType(stack = inv.slots[slot])) != Transformer.IDENTITY) {
               ItemStack result;
               if((result = transformer.transform(pos, stack)).count == 0) {
                  // A result with count 0 is stored as null so the slot reads as empty.
                  result = null;
               }

               inv.setEntry(slot, result);
            }
         }
      }

   }

   @Override
   public final boolean hasComparatorInputOverride() {
      return true;
   }

   public static BlockPos2 getFlowDirection(int meta) {
      return BlockPos2.fromMeta(meta & 7);
   }

   @Override
   public final int getWeakPower(AbstractWorld world, int x, int y, int z) {
      // The cast assumes the tile entity at this position is an ItemInventory.
      return AbstractContainer.calcRedstoneFromInventory((ItemInventory)world.getTileEntity(x, y, z));
   }

   public FlowingFluidBlock() {
      super(Block.plankComponent);
      this.interpolator = EventType.PROGRESS;
   }

   @Override
   public final void onBlockHarvested(AbstractWorld world, int x, int y, int z, Block3 block, int meta) {
      DispenserTileEntity inv;
      if((inv = (DispenserTileEntity)world.getTileEntity(x, y, z)) != null) {
         for(int slot = 0; slot < 9; ++slot) {
            ItemStack stack;
            if((stack = inv.slots[slot]) != null) {
               // Offsets fall in [0.1, 0.9), which keeps the drops inside the block's space.
               float dx = this.random.nextFloat() * 0.8F + 0.1F;
               float dy = this.random.nextFloat() * 0.8F + 0.1F;
               float dz = this.random.nextFloat() * 0.8F + 0.1F;

               while(stack.count > 0) {
                  int amount;
                  // Stacks leave in chunks of 10 to 30, and the last chunk is clamped to what
                  // remains: for 45 items, a draw of 30 leaves 15, and a next draw of 22 is cut to
                  // 15.
                  if((amount = this.random.nextInt(21) + 10) > stack.count) {
                     amount = stack.count;
                  }

                  stack.count -= amount;
                  ItemEntity entity = new ItemEntity(world, (double)((float)x + dx), (double)((float)y + dy), (double)((float)z + dz), new ItemStack(stack.item, amount, stack.itemDamage));
                  if(stack.hasTagCompound()) {
                     // The tag is copied so that each dropped entity owns its own compound.
                     entity.getItem().tagCompound = (NBTTagCompound)stack.tagCompound.copy();
                  }

                  entity.motionX = (double)((float)this.random.nextGaussian() * 0.05F);
                  // Gaussian spread of 0.05 on each axis, plus a 0.2 upward push.
                  entity.motionY = (double)((float)this.random.nextGaussian() * 0.05F + 0.2F);
                  entity.motionZ = (double)((float)this.random.nextGaussian() * 0.05F);
                  world.addEntity(entity);
               }
            }
         }

         world.notifyBlockChange(x, y, z, block);
      }

      super.onBlockHarvested(world, x, y, z, block, meta);
   }

   @Override
   public final void randomDisplayTick(AbstractWorld world, int x, int y, int z, Random rand) {
      if(!world.isRemote) {
         this.updateFlow(world, x, y, z);
      }

   }

   @Override
   public void register(KeyedLookup lookup) {
      this.icon = lookup.resolve(Strings.entries[973]);
      this.sourceState = lookup.resolve(Strings.entries[974]);
      this.fallingState = lookup.resolve(this.getDescriptionId() + Strings.entries[975]);
      this.flowingState = lookup.resolve(this.getDescriptionId() + Strings.entries[976]);
   }

   @Override
   public final void onBlockAdded(AbstractWorld world, int x, int y, int z) {
      super.onBlockAdded(world, x, y, z);
      if(!world.isRemote) {
         Block3 north = world.getBlockStateAt(x, y, z - 1);
         Block3 south = world.getBlockStateAt(x, y, z + 1);
         Block3 west = world.getBlockStateAt(x - 1, y, z);
         Block3 east = world.getBlockStateAt(x + 1, y, z);
         // Later checks override earlier ones, so east beats west, south and north. Example: north
         // and east opaque, south and west clear gives 4.
         int facing = 3;
         if(north.opaque && !south.opaque) {
            facing = 3;
         }

         if(south.opaque && !north.opaque) {
            facing = 2;
         }

         if(west.opaque && !east.opaque) {
            facing = 5;
         }

         if(east.opaque && !west.opaque) {
            facing = 4;
         }

         world.setBlockMetadataWithFlags(x, y, z, facing, 2);
      }

   }

   @Override
   public final boolean onBlockActivated(AbstractWorld world, int x, int y, int z, AbstractCombatEntity player, int side, float hitX, float hitY, float hitZ) {
      // The client only reports the click as handled; the server opens the inventory when a tile
      // entity exists.
      if(world.isRemote) {
         return true;
      } else {
         DispenserTileEntity inv;
         if((inv = (DispenserTileEntity)world.getTileEntity(x, y, z)) != null) {
            player.displayGUI(inv);
         }

         return true;
      }
   }

   public Transformer resolveFlowType(ItemStack stack) {
      // The stack's item is the lookup key, and the result is cast to Transformer.
      return (Transformer)blockRegistry2.convert(stack.item);
   }

   @Override
   public final int tickRate(AbstractWorld world) {
      return 4;
   }

   @Override
   public final void onBlockPlacedBy(AbstractWorld world, int x, int y, int z, LivingEntity entity, ItemStack stack) {
      // A custom display name on the placed stack is copied to the new tile entity.
      world.setBlockMetadataWithFlags(x, y, z, RedstoneWire4.getPlacedMeta(x, y, z, entity), 2);
      if(stack.hasDisplayName()) {
         DispenserTileEntity inv = (DispenserTileEntity)world.getTileEntity(x, y, z);
         inv.customName = stack.getDisplayName();
      }

   }

   @Override
   public WorldTileEntity resolve(int subId) {
      // Every subId gets a fresh DispenserTileEntity.
      return new DispenserTileEntity();
   }

   // Point 0.7 blocks from the given position along the facing stored in the low three bits.
   public static Point3D getFlowVelocity(LevelInfo level) {
      // The facing comes from getSizeX, masked to its low three bits by getFlowDirection.
      BlockPos2 direction = getFlowDirection(level.getSizeX());
      double x = level.getZ() + 0.7D * (double)direction.offsetX;
      double y = level.getY() + 0.7D * (double)direction.offsetY;
      double z = level.getX() + 0.7D * (double)direction.offsetZ;
      return new Point3DValue(x, y, z);
   }

   @Override
   public final void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 block) {
      // Light next to the block or next to the block above counts as powered.
      boolean powered = world.hasAdjacentLight(x, y, z) || world.hasAdjacentLight(x, y + 1, z);
      int meta = world.getBlockMetadata(x, y, z);
      // Bit 8 of the metadata marks the triggered state.
      boolean triggered = (meta & 8) != 0;
      // Only a rising edge schedules an update 4 ticks ahead and sets bit 8. A falling edge clears
      // it (meta & -9 removes bit 8), and steady states change nothing.
      if(powered && !triggered) {
         world.scheduleBlockUpdate(x, y, z, this, 4);
         world.setBlockMetadataWithFlags(x, y, z, meta | 8, 4);
      } else if(!powered && triggered) {
         world.setBlockMetadataWithFlags(x, y, z, meta & -9, 4);
      }

   }
}
