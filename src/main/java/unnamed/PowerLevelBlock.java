/*
 * A thin floor block that gives off power stored in its metadata. On the server, a collision with
 * the block at power 0 calls growCrop. growCrop asks the subclass's computePowerAt for a reading,
 * writes it back as metadata, notifies this position and the one below, and clicks when the block
 * turns on or off. While the reading stays above zero, a tick is rescheduled every tickRate ticks
 * and updateTick reruns growCrop, so the block turns itself off once the reading drops. Metadata
 * is the only state these paths share, so the code relies on getMetadataFromPower and
 * getPowerFromMetadata agreeing with each other.
 */
package unnamed;

import java.util.Random;

/**
 * Block whose power level lives in its metadata; subclasses map metadata to power (getPowerFromMetadata),
 * power to metadata (getMetadataFromPower), and read the current level from the world (computePowerAt).
 */
public abstract class PowerLevelBlock extends Block3 {
   private String name;
   private StructureHolder holder;
   private BlockRef blockRef;
   private SpawnChunkGenerator chunkGen;
   private AppController environment;
   private BoundingBox2 bounds;
   private OreClusterFeature2 feature;
   private BoundingBox2 box;

   public PowerLevelBlock(String name, Block material) {
      super(material);
      this.name = name;
      this.interpolator = EventType.PROGRESS;
      // Random ticks reach updateTick too, which ignores them at power 0.
      this.ticksRandomly = true;
      // Initial bounds come from the metadata that getMetadataFromPower gives for power 15.
      this.setBoundsForAge(this.getMetadataFromPower(15));
   }

   @Override
   public final boolean getBlocksMovement(BlockAccess access, int x, int y, int z) {
      return true;
   }

   @Override
   public final boolean isFullCube() {
      return false;
   }

   private void setBoundsForAge(int meta) {
      // Active bounds are 1/32 tall and inactive bounds 1/16 tall, both inset 1/16 on the x and z
      // edges.
      boolean active = this.getPowerFromMetadata(meta) > 0;
      if(active) {
         this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.03125F, 0.9375F);
      } else {
         this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.0625F, 0.9375F);
      }

   }

   @Override
   public int tickRate(AbstractWorld world) {
      return 20;
   }

   @Override
   public final boolean isOpaqueCube() {
      return false;
   }

   @Override
   public final int getMobilityFlag() {
      return 1;
   }

   @Override
   public final boolean canProvidePower() {
      return true;
   }

   @Override
   public final int getStrongPower(BlockAccess access, int x, int y, int z, int side) {
      // Strong power goes out only on side 1, while getWeakPower gives the same level on every
      // side.
      if(side == 1) {
         return this.getPowerFromMetadata(access.getBlockMetadata(x, y, z));
      } else {
         return 0;
      }
   }

   @Override
   public final int getWeakPower(BlockAccess access, int x, int y, int z, int side) {
      return this.getPowerFromMetadata(access.getBlockMetadata(x, y, z));
   }

   @Override
   public final void onEntityCollidedWithBlock(AbstractWorld world, int x, int y, int z, Entity entity) {
      // Only the server recomputes power, which keeps the stored metadata from being changed on
      // the client.
      if(!world.isRemote) {
         int power = this.getPowerFromMetadata(world.getBlockMetadata(x, y, z));
         // A block that is already powered ignores collisions; its scheduled tick rechecks
         // instead, so repeated collisions do not stack more ticks.
         if(power == 0) {
            this.growCrop(world, x, y, z, power);
         }
      }

   }

   @Override
   public final void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 neighbor) {
      // drops the block once nothing below can hold it any more
      if(!AbstractWorld.isBlockSolid(world, x, y - 1, z) && !ConnectingBlock2.isConnectable(world.getBlock(x, y - 1, z))) {
         this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
         world.setBlockToAir(x, y, z);
      }

   }

   // Stores the new reading, updates neighbours and plays a click when the state turns on or off.
   private void growCrop(AbstractWorld world, int x, int y, int z, int oldPower) {
      int newPower = this.computePowerAt(world, x, y, z);
      boolean wasActive = oldPower > 0;
      boolean isActive = newPower > 0;
      if(oldPower != newPower) {
         // Metadata, neighbour updates and the redraw of this single block happen only when the
         // reading changed, so an unchanged reading costs nothing.
         world.setBlockMetadataWithFlags(x, y, z, this.getMetadataFromPower(newPower), 2);
         this.notifyNeighbors(world, x, y, z);
         world.drawQuad(x, y, z, x, y, z);
      }

      // Turning off plays the sound at pitch 0.5 and turning on at pitch 0.6.
      if(!isActive && wasActive) {
         world.playSound((double)x + 0.5D, (double)y + 0.1D, (double)z + 0.5D, ClientStrings.stringTable[967], 0.3F, 0.5F);
      } else if(isActive && !wasActive) {
         world.playSound((double)x + 0.5D, (double)y + 0.1D, (double)z + 0.5D, ClientStrings.stringTable[967], 0.3F, 0.6F);
      }

      // A tick stays scheduled only while active, so the block can turn itself off once computePowerAt
      // returns 0. An inactive block waits for the next collision call instead.
      if(isActive) {
         world.scheduleBlockUpdate(x, y, z, this, this.tickRate(world));
      }

   }

   private void notifyNeighbors(AbstractWorld world, int x, int y, int z) {
      // The second call reaches the block underneath, which canPlaceBlockAt requires to be solid
      // or connectable.
      world.notifyBlockChange(x, y, z, this);
      world.notifyBlockChange(x, y - 1, z, this);
   }

   @Override
   public final void onBlockHarvested(AbstractWorld world, int x, int y, int z, Block3 block, int meta) {
      // This uses the meta passed in rather than reading the world, and neighbours are told only
      // if the harvested block was still powered.
      if(this.getPowerFromMetadata(meta) > 0) {
         this.notifyNeighbors(world, x, y, z);
      }

      super.onBlockHarvested(world, x, y, z, block, meta);
   }

   @Override
   public final boolean canPlaceBlockAt(AbstractWorld world, int x, int y, int z) {
      // This is the same test that onNeighborBlockChange uses to drop the block, so a block can
      // stay only where it could have been placed.
      if(AbstractWorld.isBlockSolid(world, x, y - 1, z)) {
         return true;
      } else {
         return ConnectingBlock2.isConnectable(world.getBlock(x, y - 1, z));
      }
   }

   public abstract int getPowerFromMetadata(int meta);

   public abstract int getMetadataFromPower(int power);

   @Override
   public final void register(KeyedLookup register) {
      this.icon = register.resolve(this.name);
   }

   @Override
   public final BoundingBox2 getCollisionBoundingBox(AbstractWorld world, int x, int y, int z) {
      // No collision box is returned, so contact comes through onEntityCollidedWithBlock rather
      // than through solid bounds.
      return null;
   }

   public abstract int computePowerAt(AbstractWorld world, int x, int y, int z);

   @Override
   public final void setBlockBoundsForItemRender() {
      // The item form is a full-width slab from 0.375 to 0.625 in height.
      this.setBlockBounds(0.0F, 0.375F, 0.0F, 1.0F, 0.625F, 1.0F);
   }

   @Override
   public final void updateTick(AbstractWorld world, int x, int y, int z, Random random) {
      if(!world.isRemote) {
         int meta = world.getBlockMetadata(x, y, z);
         int power = this.getPowerFromMetadata(meta);
         // A tick that arrives at power 0 does nothing, so ticks left over after the block turned
         // off are harmless.
         if(power > 0) {
            this.growCrop(world, x, y, z, power);
         }
      }

   }

   public static BoundingBox2 createBox(int x, int y, int z) {
      // The box is inset 1/8 on x and z and is 0.25 high; for x = 10 it runs from 10.125 to
      // 10.875.
      return BoundingBox2.create(x + 0.125F, y, z + 0.125F, x + 1 - 0.125F, y + 0.25D, z + 1 - 0.125F);
   }

   @Override
   public final void setBlockBoundsBasedOnState(BlockAccess access, int x, int y, int z) {
      this.setBoundsForAge(access.getBlockMetadata(x, y, z));
   }
}
