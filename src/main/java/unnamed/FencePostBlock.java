/*
 * Defines a non-opaque, partial-height block backed by a ProgressBlockEntity. Activating it opens
 * the player's enderChestInventory bound to that tile entity. Placement stores a facing in
 * metadata derived from the placer's yaw, and each random display tick emits three particles
 * drifting out from near the centre. Breaking it yields eight items made from
 * Blocks.stoneComponent.
 */
package unnamed;

import java.util.Random;

public final class FencePostBlock extends BlockPlacer {
   private ColorTable colorTable;
   private OwnedLevelData renderType;
   private EnvironmentInfo droppedItem;

   @Override
   public final boolean onBlockActivated(AbstractWorld world, int x, int y, int z, AbstractCombatEntity player, int side, float hitX, float hitY, float hitZ) {
      PersonalChestInventory held = player.enderChestInventory;
      ProgressBlockEntity tileEntity = (ProgressBlockEntity)world.getTileEntity(x, y, z);
      // Every branch returns true, so activation is always reported as handled. The GUI opens only
      // on the server, only when both objects are present, and only when no valid block sits
      // directly above.
      if(held != null && tileEntity != null) {
         if(world.getBlockStateAt(x, y + 1, z).isValidBlock()) {
            return true;
         } else if(world.isRemote) {
            return true;
         } else {
            // Binds the tile entity to the inventory before the GUI is opened with that inventory.
            held.openWindow = tileEntity;
            player.openGui(held);
            return true;
         }
      } else {
         return true;
      }
   }

   @Override
   public final boolean isOpaqueCube() {
      return false;
   }

   @Override
   public final void randomDisplayTick(AbstractWorld world, int x, int y, int z, Random random) {
      for(int i = 0; i < 3; ++i) {
         random.nextFloat();
         double particleY = y + random.nextFloat();
         random.nextFloat();
         // Each direction is -1 or +1: nextInt(2) gives 0 or 1, the shift makes that 0 or 2, and
         // subtracting 1 leaves -1 or +1.
         int xDirection = (random.nextInt(2) << 1) - 1;
         int zDirection = (random.nextInt(2) << 1) - 1;
         random.nextFloat();
         // Vertical speed falls in [-0.0625, 0.0625). Horizontal speed below falls in [0, 1) and
         // takes the sign of the chosen direction.
         double motionY = (random.nextFloat() - 0.5D) * 0.125D;
         random.nextFloat();
         // The particle sits 0.25 from the block centre toward the chosen z and x directions.
         double particleZ = z + 0.5D + 0.25D * zDirection;
         double motionZ = random.nextFloat() * zDirection;
         double particleX = x + 0.5D + 0.25D * xDirection;
         double motionX = random.nextFloat() * xDirection;
         world.spawnParticle(BlockStrings.values[401], particleX, particleY, particleZ, motionX, motionY, motionZ);
      }

   }

   @Override
   public final void register(KeyedLookup registry) {
      this.icon = registry.resolve(BlockStrings.values[360]);
   }

   @Override
   public final WorldTileEntity resolve(int metadata) {
      return new ProgressBlockEntity();
   }

   @Override
   public final int quantityDropped(Random random) {
      return 8;
   }

   @Override
   public final int getRenderType() {
      return 22;
   }

   public FencePostBlock() {
      super(Block.plankComponent);
      this.interpolator = EventType.ALERT;
      // The bounds are inset 1/16 on each horizontal side and reach 0.875 high.
      this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 0.875F, 0.9375F);
   }

   @Override
   public final boolean isFullCube() {
      return false;
   }

   @Override
   public final Item getItemDropped(int metadata, Random random, int fortune) {
      return Item.fromSource(Blocks.stoneComponent);
   }

   @Override
   public final boolean isValidBlock() {
      return false;
   }

   @Override
   public final void onBlockPlacedBy(AbstractWorld world, int x, int y, int z, LivingEntity placer, ItemStack stack) {
      // Turn the placer's yaw quadrant into a facing metadata value.
      int facing = 0;
      // Yaw is scaled to quarter turns and rounded. Yaw 90 gives floor(1.5) = 1, so facing is 5.
      // Yaw -90 gives floor(-0.5) = -1, and -1 & 3 = 3, so facing is 4.
      int quadrant = MathHelper.floorDouble(placer.rotationYaw * 4.0F / 360.0F + 0.5D) & 3;
      if(quadrant == 0) {
         facing = 2;
      }

      if(quadrant == 1) {
         facing = 5;
      }

      if(quadrant == 2) {
         facing = 3;
      }

      if(quadrant == 3) {
         facing = 4;
      }

      world.setBlockMetadataWithFlags(x, y, z, facing, 2);
   }
}
