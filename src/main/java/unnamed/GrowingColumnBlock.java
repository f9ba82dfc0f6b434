/*
 * Defines a randomly ticking, non-opaque block that grows upward into a short column and deals 1.0
 * damage to colliding entities. It stays only while canBlockStay holds, which placement also
 * requires and each neighbour change rechecks, destroying the block otherwise. Growth runs in
 * updateTick, using block metadata as a tick counter and handing each newly placed block straight
 * to the same survival check.
 */
package unnamed;

import java.util.Random;

public final class GrowingColumnBlock extends Block3 {

   private ScatterBlockFeature scatterBlock;
   private BlockStateValue primaryState;
   private Object actionMap;
   private HttpUtil httpUtil;
   private BaseNoiseSampler noiseSampler;
   private BlockStateValue secondaryState;


   @Override
   public final boolean isOpaqueCube() {
      return false;
   }

   @Override
   public final BoundingBox2 getCollisionBoundingBox(AbstractWorld world, int x, int y, int z) {
      // Inset by 0.0625 on the four sides and the top, bottom flush, so a block at the origin
      // collides over 0.0625..0.9375 across and 0..0.9375 up.
      return BoundingBox2.create((float)x + 0.0625F, y, (float)z + 0.0625F, (float)(x + 1) - 0.0625F, (float)(y + 1) - 0.0625F, (float)(z + 1) - 0.0625F);
   }

   @Override
   public final boolean canBlockStay(AbstractWorld world, int x, int y, int z) {
      Block3 neighbor;
      // Any opaque horizontal neighbour rules the block out. The block below must be air, water or
      // this same block.
      if ((neighbor = world.getBlockStateAt(x - 1, y, z)).material.isOpaque()) {
         return false;
      } else if ((neighbor = world.getBlockStateAt(x + 1, y, z)).material.isOpaque()) {
         return false;
      } else if ((neighbor = world.getBlockStateAt(x, y, z - 1)).material.isOpaque()) {
         return false;
      } else if ((neighbor = world.getBlockStateAt(x, y, z + 1)).material.isOpaque()) {
         return false;
      } else {
         neighbor = world.getBlockStateAt(x, y - 1, z);
         return neighbor == this || neighbor == Blocks.AIR || neighbor == Blocks.WATER;
      }
   }

   @Override
   public final void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 block) {
      if (!this.canBlockStay(world, x, y, z)) {
         world.destroyBlock(x, y, z, true);
      }

   }

   @Override
   public final void register(KeyedLookup lookupTable) {
      this.icon = lookupTable.resolve(this.getDescriptionId() + Strings.strings[799]);
      this.primaryState = lookupTable.resolve(this.getDescriptionId() + Strings.strings[800]);
      this.secondaryState = lookupTable.resolve(this.getDescriptionId() + LiteralStrings.strings[437]);
   }

   @Override
   public final BoundingBox2 getSelectedBoundingBox(AbstractWorld world, int x, int y, int z) {
      return BoundingBox2.create((float)x + 0.0625F, y, (float)z + 0.0625F, (float)(x + 1) - 0.0625F, (float)(y + 1), (float)(z + 1) - 0.0625F);
   }

   @Override
   public final boolean canPlaceBlockAt(AbstractWorld world, int x, int y, int z) {
      return super.canPlaceBlockAt(world, x, y, z) && this.canBlockStay(world, x, y, z);
   }

   @Override
   public final boolean isFullCube() {
      return false;
   }

   public GrowingColumnBlock() {
      super(Block.sandComponent);
      byte finishedFlag = 1;
      this.ticksRandomly = (finishedFlag != 0);
      EventType eventType = EventType.ALERT;
      this.interpolator = eventType;
   }

   @Override
   public final int getRenderType() {
      return 13;
   }

   @Override
   public final BlockStateValue getSubItem(int meta, int part) {
      // part is ignored; metadata 1 and 0 pick the two resolved states, and any other value, such
      // as 2..15 while growing, gets the icon.
      return meta == 1 ? this.primaryState : (meta == 0 ? this.secondaryState : this.icon);
   }

   @Override
   public final void updateTick(AbstractWorld async, int lx, int ly, int lz, Random rand) {
      if (async.isAirAt(lx, ly + 1, lz)) {
         int height;
         // height is this block plus the unbroken run of the same block beneath it, so one below
         // gives 2.
         for(height = 1; async.getBlockStateAt(lx, ly - height, lz) == this; ++height) {
         }

         // With two same blocks below, height is 3 and growth stops, so growth alone builds at
         // most three blocks.
         if (height < 3) {

            int meta;
            // From 0, fifteen increments reach 15; the sixteenth qualifying tick places a block
            // above and resets the counter.
            if ((meta = async.getBlockMetadata(lx, ly, lz)) == 15) {
               async.setBlockAndUpdate(lx, ly + 1, lz, this);
               async.setBlockMetadataWithFlags(lx, ly, lz, 0, 4);
               // The grown block sits on this one, so only an opaque horizontal neighbour can make
               // this check destroy it.
               this.onNeighborBlockChange(async, lx, ly + 1, lz, this);
            } else {
               async.setBlockMetadataWithFlags(lx, ly, lz, meta + 1, 4);
            }
         }
      }

   }

   @Override
   public final void onEntityCollidedWithBlock(AbstractWorld async, int lx, int ly, int lz, Entity selected) {
      selected.attackEntityFrom(DamageSource.UNDEFINED, 1.0F);
   }
}
