/*
 * Implements a wire block that keeps a power level from 0 to 15 in its block metadata. On the
 * server, placing, removing or disturbing a wire runs updateWireNetwork, which recalculates that
 * wire's level with calculatePowerStrength and then notifies the neighbours of every position that
 * calculation queued in pendingUpdates. Those neighbour notifications reach other wires through
 * onNeighborBlockChange, so a change spreads one wire at a time. getWeakPower and getStrongPower
 * report the stored level only toward sides the wire points at, and the shared wiresGivePower flag
 * turns all output off while a recalculation polls the surrounding blocks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public final class RedstoneWire2 extends Block3 {
   /**
    * The four direction properties are set only by register and are read through
    * getPropertyByName.
    */
   private BlockStateValue eastProperty;
   private ArrayListHud powerProperty;
   private BlockStateValue northProperty;
   /**
    * Positions whose neighbours must be notified after a level change; calculatePowerStrength
    * fills it and updateWireNetwork empties it.
    */
   private Set pendingUpdates;
   private BlockStateValue southProperty;
   private BlockStateValue westProperty;
   private ItemSelectorWidget connectionProperty;
   /**
    * Shared by every position of this block; calculatePowerStrength clears it only around its
    * polling loop, and getWeakPower, getStrongPower and canProvidePower all read it.
    */
   private boolean wiresGivePower = true;

   @Override
   public Item getItemDropped(int meta, Random random, int fortune) {
      return DropTypes.none;
   }

   @Override
   public int getRenderType() {
      return 5;
   }

   @Override
   public Item getItem(AbstractWorld world, int x, int y, int z) {
      return DropTypes.none;
   }

   @Override
   public boolean isOpaqueCube() {
      return false;
   }

   /**
    * The wire's level is recalculated before any neighbour is told, so the neighbours read the new
    * level; then blocks above and below, the wires on the four sides and the diagonal wires are
    * notified.
    */
   @Override
   public void onBlockAdded(AbstractWorld world, int x, int y, int z) {
      super.onBlockAdded(world, x, y, z);
      if (world.isRemote) {
         return;
      }
      this.updateWireNetwork(world, x, y, z);
      world.notifyNeighborBlocks(x, y + 1, z, this);
      world.notifyNeighborBlocks(x, y - 1, z, this);
      this.notifyWireNeighbors(world, x - 1, y, z);
      this.notifyWireNeighbors(world, x + 1, y, z);
      this.notifyWireNeighbors(world, x, y, z - 1);
      this.notifyWireNeighbors(world, x, y, z + 1);
      // For each horizontal neighbour, the wire above it is notified if that neighbour is solid,
      // and the wire below it if not. These are the same diagonal links used by getWeakPower.
      if (world.getBlockStateAt(x - 1, y, z).isValidBlock()) {
         this.notifyWireNeighbors(world, x - 1, y + 1, z);
      } else {
         this.notifyWireNeighbors(world, x - 1, y - 1, z);
      }
      if (world.getBlockStateAt(x + 1, y, z).isValidBlock()) {
         this.notifyWireNeighbors(world, x + 1, y + 1, z);
      } else {
         this.notifyWireNeighbors(world, x + 1, y - 1, z);
      }
      if (world.getBlockStateAt(x, y, z - 1).isValidBlock()) {
         this.notifyWireNeighbors(world, x, y + 1, z - 1);
      } else {
         this.notifyWireNeighbors(world, x, y - 1, z - 1);
      }
      if (world.getBlockStateAt(x, y, z + 1).isValidBlock()) {
         this.notifyWireNeighbors(world, x, y + 1, z + 1);
         return;
      }
      this.notifyWireNeighbors(world, x, y - 1, z + 1);
   }

   /**
    * A wire whose support below is gone is dropped and replaced with air instead of being
    * recalculated.
    */
   @Override
   public void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 neighbor) {
      if (world.isRemote) {
         return;
      }
      if (this.canPlaceBlockAt(world, x, y, z)) {
         this.updateWireNetwork(world, x, y, z);
      } else {
         this.dropBlockAsItem(world, x, y, z, 0, 0);
         world.setBlockToAir(x, y, z);
      }
      super.onNeighborBlockChange(world, x, y, z, neighbor);
   }

   @Override
   public void randomDisplayTick(AbstractWorld world, int x, int y, int z, Random random) {
      // Metadata is the power level, so an unpowered wire spawns no particle.
      int power = world.getBlockMetadata(x, y, z);
      if (power <= 0) {
         return;
      }
      // Particles sit within 0.1 of the block centre horizontally and at the wire's 0.0625 height.
      double particleX = (double)x + 0.5 + ((double)random.nextFloat() - 0.5) * 0.2;
      double particleY = y + 0.0625F;
      double particleZ = (double)z + 0.5 + ((double)random.nextFloat() - 0.5) * 0.2;
      // Colour grows with level: at 15, strength is 1.0, so red is 1.0, green is 0.2 and blue
      // (-0.1) is clamped to 0; at 7, strength is about 0.47, red is about 0.68 and green and blue
      // both clamp to 0.
      float strength = (float)power / 15.0f;
      float red = strength * 0.6f + 0.4f;
      if (power == 0) {
         red = 0.0f;
      }
      float green = strength * strength * 0.7f - 0.5f;
      float blue = strength * strength * 0.6f - 0.7f;
      if (green < 0.0f) {
         green = 0.0f;
      }
      if (blue < 0.0f) {
         blue = 0.0f;
      }
      world.spawnParticle(Strings.values[908], particleX, particleY, particleZ, (double)red, (double)green, (double)blue);
   }

   @Override
   public int getColorMultiplier(BlockAccess access, int x, int y, int z) {
      return 8388608;
   }

   /**
    * Strong power equals weak power whenever output is enabled.
    */
   @Override
   public int getStrongPower(BlockAccess access, int x, int y, int z, int side) {
      if (!this.wiresGivePower) {
         return 0;
      }
      return this.getWeakPower(access, x, y, z, side);
   }

   /**
    * Placement needs the block below to be solid or to be Blocks.supportBlock.
    */
   @Override
   public boolean canPlaceBlockAt(AbstractWorld world, int x, int y, int z) {
      if (!AbstractWorld.isBlockSolid(world, x, y - 1, z) && world.getBlockStateAt(x, y - 1, z) != Blocks.supportBlock) {
         return false;
      }
      return true;
   }

   @Override
   public void register(KeyedLookup registry) {
      this.northProperty = registry.resolve(this.getDescriptionId() + StringConstants.stringTable[5]);
      this.eastProperty = registry.resolve(this.getDescriptionId() + StringConstants.stringTable[6]);
      this.southProperty = registry.resolve(this.getDescriptionId() + StringConstants.stringTable[7]);
      this.westProperty = registry.resolve(this.getDescriptionId() + StringConstants.stringTable[8]);
      // The block's icon is the north property resolved above.
      this.icon = this.northProperty;
   }

   @Override
   public BoundingBox2 getCollisionBoundingBox(AbstractWorld world, int x, int y, int z) {
      return null;
   }

   /**
    * Decides whether a block at the given position joins a wire on the given side: any
    * Blocks.redstoneWire always does, and blocks accepted by Blocks.connectableBlock do so only
    * along the axis their metadata names.
    */
   public static boolean canConnectTo(BlockAccess access, int x, int y, int z, int side) {
      Block3 block = access.getBlockStateAt(x, y, z);
      if (block == Blocks.redstoneWire) {
         return true;
      }
      if (!Blocks.connectableBlock.canConnectToBlock(block)) {
         // Other blocks connect if canProvidePower is true, except for a side of -1, which is used
         // for diagonal wire checks.
         if (block.canProvidePower() && side != -1) {
            return true;
         }
         return false;
      }
      int meta = access.getBlockMetadata(x, y, z);
      // The low two bits of the metadata give a direction; the side must equal it or its entry in
      // Directions.flipped, so such a block connects at both ends of one axis.
      if (side != (meta & 3) && side != Directions.flipped[meta & 3]) {
         return false;
      }
      return true;
   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   /**
    * Returns the stored level toward side 1 and toward horizontal sides the wire points at, else
    * 0.
    */
   @Override
   public int getWeakPower(BlockAccess access, int x, int y, int z, int side) {
      if (!this.wiresGivePower) {
         return 0;
      }
      int power = access.getBlockMetadata(x, y, z);
      if (power == 0) {
         return 0;
      }
      // Side 1 always receives the full level, whatever the connections.
      if (side == 1) {
         return power;
      }
      // a side is connected directly or through a wire one step below a non-solid neighbour
      boolean west = canConnectWireTo(access, x - 1, y, z, 1) || !access.getBlockStateAt(x - 1, y, z).isValidBlock() && canConnectWireTo(access, x - 1, y - 1, z, -1);
      boolean east = canConnectWireTo(access, x + 1, y, z, 3) || !access.getBlockStateAt(x + 1, y, z).isValidBlock() && canConnectWireTo(access, x + 1, y - 1, z, -1);
      boolean north = canConnectWireTo(access, x, y, z - 1, 2) || !access.getBlockStateAt(x, y, z - 1).isValidBlock() && canConnectWireTo(access, x, y - 1, z - 1, -1);
      boolean south = canConnectWireTo(access, x, y, z + 1, 0) || !access.getBlockStateAt(x, y, z + 1).isValidBlock() && canConnectWireTo(access, x, y - 1, z + 1, -1);
      // wire running up onto a solid neighbour, only when nothing solid sits above
      if (!access.getBlockStateAt(x, y + 1, z).isValidBlock()) {
         if (access.getBlockStateAt(x - 1, y, z).isValidBlock() && canConnectWireTo(access, x - 1, y + 1, z, -1)) {
            west = true;
         }
         if (access.getBlockStateAt(x + 1, y, z).isValidBlock() && canConnectWireTo(access, x + 1, y + 1, z, -1)) {
            east = true;
         }
         if (access.getBlockStateAt(x, y, z - 1).isValidBlock() && canConnectWireTo(access, x, y + 1, z - 1, -1)) {
            north = true;
         }
         if (access.getBlockStateAt(x, y, z + 1).isValidBlock() && canConnectWireTo(access, x, y + 1, z + 1, -1)) {
            south = true;
         }
      }
      // A wire with no connections powers all four horizontal sides 2 to 5.
      if (!north && !east && !west && !south && side >= 2 && side <= 5) {
         return power;
      }
      // A horizontal side gets power only when the wire runs straight along that axis; for example
      // a wire connected north and east gives 0 to side 2 because east is set.
      if (side == 2 && north && !west && !east) {
         return power;
      }
      if (side == 3 && south && !west && !east) {
         return power;
      }
      if (side == 4 && west && !north && !south) {
         return power;
      }
      if (side == 5 && east && !north && !south) {
         return power;
      }
      return 0;
   }

   /**
    * Recomputes the level at (x, y, z) and, if it changed, stores it and queues that position and
    * its six neighbours; the source position is the one the update started from.
    */
   private void calculatePowerStrength(AbstractWorld world, int x, int y, int z, int sourceX, int sourceY, int sourceZ) {
      int oldPower = world.getBlockMetadata(x, y, z);
      // Starts from the level stored at the source position, which is the wire's own level when
      // called from updateWireNetwork.
      int newPower = this.getMaxPowerAt(world, sourceX, sourceY, sourceZ, 0);
      // While this flag is false, wires report no power and canProvidePower is false. That stops
      // the poll below from reading this wire's own output back as input. It must be reset before
      // anything else runs.
      this.wiresGivePower = false;
      // strongest power reaching this position from any of the six sides, capped at 15
      int indirectPower = 0;
      for (int side = 0; side < 6; side++) {
         int sidePower = world.getSideLight(x + DirectionOffsets.xOffsets[side], y + DirectionOffsets.yOffsets[side], z + DirectionOffsets.zOffsets[side], side);
         if (sidePower >= 15) {
            indirectPower = 15;
            break;
         }
         if (sidePower > indirectPower) {
            indirectPower = sidePower;
         }
      }
      this.wiresGivePower = true;
      // Direct power from adjacent blocks replaces the starting level when it is stronger.
      if (indirectPower > 0 && indirectPower > newPower - 1) {
         newPower = indirectPower;
      }
      // Collects the highest level among neighbouring wires: on the same layer, one layer up if
      // the neighbour is solid and nothing solid sits above, or one layer down if the neighbour is
      // not solid.
      int neighborPower = 0;
      for (int direction = 0; direction < 4; direction++) {
         int neighborX = x;
         int neighborZ = z;
         if (direction == 0) {
            neighborX = x - 1;
         }
         if (direction == 1) {
            neighborX++;
         }
         if (direction == 2) {
            neighborZ = z - 1;
         }
         if (direction == 3) {
            neighborZ++;
         }
         // Each getMaxPowerAt call is given the running maximum, so neighbourPower ends as the
         // strongest wire seen in any of the four directions.
         if (neighborX != sourceX || neighborZ != sourceZ) {
            neighborPower = this.getMaxPowerAt(world, neighborX, y, neighborZ, neighborPower);
         }
         // The upward check is made only when y is at least the source's y and the downward one
         // only when y is at most it, with the source's column skipped in both.
         if (world.getBlockStateAt(neighborX, y, neighborZ).isValidBlock() && !world.getBlockStateAt(x, y + 1, z).isValidBlock()) {
            if ((neighborX != sourceX || neighborZ != sourceZ) && y >= sourceY) {
               neighborPower = this.getMaxPowerAt(world, neighborX, y + 1, neighborZ, neighborPower);
            }
         } else if (!world.getBlockStateAt(neighborX, y, neighborZ).isValidBlock() && (neighborX != sourceX || neighborZ != sourceZ) && y <= sourceY) {
            neighborPower = this.getMaxPowerAt(world, neighborX, y - 1, neighborZ, neighborPower);
         }
      }
      // Wire power drops by one per step: with an own level of 8 and a neighbour at 12 the result
      // is 11; with neighbours at only 6 the level falls to 7, so an unfed wire fades over
      // repeated updates.
      if (neighborPower > newPower) {
         newPower = neighborPower - 1;
      } else if (newPower > 0) {
         newPower -= 1;
      } else {
         newPower = 0;
      }
      // Direct power wins again after the decrement; for example indirect 13 with a neighbour at
      // 10 gives 13, not 9.
      if (indirectPower > newPower - 1) {
         newPower = indirectPower;
      }
      // Nothing is written or queued when the level is unchanged, which is what ends the spread of
      // updates.
      if (oldPower != newPower) {
         world.setBlockMetadataWithFlags(x, y, z, newPower, 2);
         this.pendingUpdates.add(new BlockPos(x, y, z));
         this.pendingUpdates.add(new BlockPos(x - 1, y, z));
         this.pendingUpdates.add(new BlockPos(x + 1, y, z));
         this.pendingUpdates.add(new BlockPos(x, y - 1, z));
         this.pendingUpdates.add(new BlockPos(x, y + 1, z));
         this.pendingUpdates.add(new BlockPos(x, y, z - 1));
         this.pendingUpdates.add(new BlockPos(x, y, z + 1));
      }
   }

   @Override
   public boolean canProvidePower() {
      return this.wiresGivePower;
   }

   /**
    * Maps a name to one of the four direction properties of the shared Blocks.redstoneWire
    * instance, or null for any other name; the result is null until register has run on that
    * instance.
    */
   public static BlockStateValue getPropertyByName(String name) {
      if (name.equals(StringTable5.strings[209])) {
         return Blocks.redstoneWire.northProperty;
      }
      if (name.equals(StringTable5.strings[210])) {
         return Blocks.redstoneWire.eastProperty;
      }
      if (name.equals(StringTable5.strings[211])) {
         return Blocks.redstoneWire.southProperty;
      }
      if (name.equals(StringTable5.strings[212])) {
         return Blocks.redstoneWire.westProperty;
      }
      return null;
   }

   /**
    * Extends canConnectTo to Blocks.redstoneWireOther, which connects only on the single side
    * given by the low two bits of its metadata, not on the opposite one.
    */
   private static boolean canConnectWireTo(BlockAccess access, int x, int y, int z, int side) {
      if (canConnectTo(access, x, y, z, side)) {
         return true;
      }
      if (access.getBlockStateAt(x, y, z) == Blocks.redstoneWireOther) {
         if (side == (access.getBlockMetadata(x, y, z) & 3)) {
            return true;
         }
         return false;
      }
      return false;
   }

   /**
    * Does nothing unless this block sits at the position; otherwise notifies the neighbours of
    * that wire and of its six adjacent positions, so a change reaches blocks two steps away.
    */
   private void notifyWireNeighbors(AbstractWorld world, int x, int y, int z) {
      if (world.getBlockStateAt(x, y, z) == this) {
         world.notifyNeighborBlocks(x, y, z, this);
         world.notifyNeighborBlocks(x - 1, y, z, this);
         world.notifyNeighborBlocks(x + 1, y, z, this);
         world.notifyNeighborBlocks(x, y, z - 1, this);
         world.notifyNeighborBlocks(x, y, z + 1, this);
         world.notifyNeighborBlocks(x, y - 1, z, this);
         world.notifyNeighborBlocks(x, y + 1, z, this);
      }
   }

   /**
    * Unlike placement, neighbours are notified before the recalculation, then the network is
    * updated from the emptied position and the nearby wires, diagonals included, are notified.
    */
   @Override
   public void onBlockHarvested(AbstractWorld world, int x, int y, int z, Block3 block, int meta) {
      super.onBlockHarvested(world, x, y, z, block, meta);
      if (world.isRemote) {
         return;
      }
      world.notifyNeighborBlocks(x, y + 1, z, this);
      world.notifyNeighborBlocks(x, y - 1, z, this);
      world.notifyNeighborBlocks(x + 1, y, z, this);
      world.notifyNeighborBlocks(x - 1, y, z, this);
      world.notifyNeighborBlocks(x, y, z + 1, this);
      world.notifyNeighborBlocks(x, y, z - 1, this);
      this.updateWireNetwork(world, x, y, z);
      this.notifyWireNeighbors(world, x - 1, y, z);
      this.notifyWireNeighbors(world, x + 1, y, z);
      this.notifyWireNeighbors(world, x, y, z - 1);
      this.notifyWireNeighbors(world, x, y, z + 1);
      if (world.getBlockStateAt(x - 1, y, z).isValidBlock()) {
         this.notifyWireNeighbors(world, x - 1, y + 1, z);
      } else {
         this.notifyWireNeighbors(world, x - 1, y - 1, z);
      }
      if (world.getBlockStateAt(x + 1, y, z).isValidBlock()) {
         this.notifyWireNeighbors(world, x + 1, y + 1, z);
      } else {
         this.notifyWireNeighbors(world, x + 1, y - 1, z);
      }
      if (world.getBlockStateAt(x, y, z - 1).isValidBlock()) {
         this.notifyWireNeighbors(world, x, y + 1, z - 1);
      } else {
         this.notifyWireNeighbors(world, x, y - 1, z - 1);
      }
      if (world.getBlockStateAt(x, y, z + 1).isValidBlock()) {
         this.notifyWireNeighbors(world, x, y + 1, z + 1);
      } else {
         this.notifyWireNeighbors(world, x, y - 1, z + 1);
      }
   }

   /**
    * The wire's bounds are a full block wide and 0.0625 tall, which matches the particle height in
    * randomDisplayTick.
    */
   public RedstoneWire2() {
      super(Block.fenceComponent);
      this.pendingUpdates = new HashSet();
      this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 0.0625f, 1.0f);
   }

   /**
    * Returns the larger of current and the level stored at the position, but only when that
    * position holds this block; any other block leaves current unchanged.
    */
   private int getMaxPowerAt(AbstractWorld world, int x, int y, int z, int current) {
      if (world.getBlockStateAt(x, y, z) != this) {
         return current;
      }
      int power = world.getBlockMetadata(x, y, z);
      if (power > current) {
         return power;
      }
      return current;
   }

   /**
    * Entry point for a recalculation, started with the source equal to the wire's own position.
    */
   private void updateWireNetwork(AbstractWorld world, int x, int y, int z) {
      this.calculatePowerStrength(world, x, y, z, x, y, z);
      // The set is copied and cleared before notifying, so anything added to it during those
      // notifications does not alter the list being walked.
      ArrayList arrayList = new ArrayList(this.pendingUpdates);
      this.pendingUpdates.clear();
      for (int index = 0; index < arrayList.size(); index++) {
         BlockPos wireNode = (BlockPos)arrayList.get(index);
         world.notifyNeighborBlocks(wireNode.x, wireNode.y, wireNode.z, this);
      }
   }
}
