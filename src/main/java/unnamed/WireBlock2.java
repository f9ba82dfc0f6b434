/*
 * Defines a non-full block that spawns a DroppedItem entity at its centre when triggered.
 * Right-clicking with dust, a burning arrow touching it, light found beside it when it is placed
 * or a neighbour changes, and removal with odd power all go through spawnDroppedItem. All of these
 * triggers except removal then call notifyBlockChange. An explosion spawns the entity directly,
 * with a shortened lifetime. Entities are spawned only when the world is not remote.
 */
package unnamed;

import java.util.Random;

public final class WireBlock2 extends Block3 {
   private BlockStateValue westSide;
   private BlockStateValue eastSide;

   public WireBlock2() {
      super(Block.plainComponent);
      this.interpolator = EventType.PROGRESS;
   }

   @Override
   public final void register(KeyedLookup lookup) {
      // Resolves three icons from the description id plus suffixes, and getSubItem picks among
      // them by meta.
      this.icon = lookup.resolve(this.getDescriptionId() + Strings.values[799]);
      this.eastSide = lookup.resolve(this.getDescriptionId() + Strings.values[800]);
      this.westSide = lookup.resolve(this.getDescriptionId() + LiteralStrings.strings[437]);
   }

   @Override
   public final boolean onBlockActivated(AbstractWorld world, int x, int y, int z, AbstractCombatEntity player, int side, float clickX, float clickY, float clickZ) {
      if (player.inventory2.getCurrentItem() != null) {
         ItemStack heldItem;
         // Only held dust triggers this path. It spawns the entity with the player as source and
         // damages the held stack by one. Any other item falls through to the parent.
         if ((heldItem = player.inventory2.getCurrentItem()).item == DropTypes.dust) {
            spawnDroppedItem(world, x, y, z, 1, (LivingEntity)player);
            world.notifyBlockChange(x, y, z);
            player.inventory2.getCurrentItem().damageItem(1, player);
            return true;
         }
      }

      return super.onBlockActivated(world, x, y, z, player, side, clickX, clickY, clickZ);
   }

   @Override
   public final boolean isFullCube() {
      return false;
   }

   @Override
   public final void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 neighbor) {
      // Light next to the block counts as removal with power 1, which is odd and so passes
      // spawnDroppedItem's check.
      if (world.hasAdjacentLight(x, y, z)) {
         this.onRemoved(world, x, y, z, 1);
         world.notifyBlockChange(x, y, z);
      }

   }

   @Override
   public final void onEntityCollidedWithBlock(AbstractWorld world, int x, int y, int z, Entity entity) {
      ArrowEntity arrow;
      // Only a burning arrow counts, and only on the server side. The shooter becomes the source
      // if it is a living entity; otherwise the source is null.
      if (entity instanceof ArrowEntity && !world.isRemote && (arrow = (ArrowEntity)entity).isBurning()) {
         spawnDroppedItem(world, x, y, z, 1, arrow.shootingEntity instanceof LivingEntity ? (LivingEntity)arrow.shootingEntity : null);
         world.notifyBlockChange(x, y, z);
      }

   }

   @Override
   public final void onRemoved(AbstractWorld world, int x, int y, int z, int power) {
      spawnDroppedItem(world, x, y, z, power, (LivingEntity)null);
   }

   @Override
   public final void onBlockDestroyedByExplosion(AbstractWorld world, int x, int y, int z, Explosion explosion) {
      if (!world.isRemote) {
         DroppedItem dropped;
         (dropped = new DroppedItem(world, x + 0.5F, y + 0.5F, z + 0.5F, explosion.getExplosivePlacer())).lifetime = world.rand.nextInt(dropped.lifetime / 4) + dropped.lifetime / 8;
         world.addEntity(dropped);
      }

   }

   @Override
   public final void onBlockAdded(AbstractWorld world, int x, int y, int z) {
      super.onBlockAdded(world, x, y, z);
      // The same light check also runs at placement, so a block placed beside light reacts at
      // once.
      if (world.hasAdjacentLight(x, y, z)) {
         this.onRemoved(world, x, y, z, 1);
         world.notifyBlockChange(x, y, z);
      }

   }

   private static void spawnDroppedItem(AbstractWorld world, int x, int y, int z, int power, LivingEntity source) {
      // Spawns only on the server and only for odd power: power 1 or 3 spawns, while 0 or 2 does
      // nothing. The sound plays at the new entity.
      if (!world.isRemote && (power & 1) == 1) {
         DroppedItem dropped;
         world.addEntity(dropped = new DroppedItem(world, x + 0.5F, y + 0.5F, z + 0.5F, source));
         world.playSoundAt(dropped, StringTable3.literals[431], 1.0F, 1.0F);
      }

   }

   @Override
   public final BlockStateValue getSubItem(int meta, int extra) {
      // Meta 0 selects westSide, 1 selects eastSide, and any other value falls back to the base
      // icon.
      if (meta == 0) {
         return this.westSide;
      } else {
         return meta == 1 ? this.eastSide : this.icon;
      }
   }

   @Override
   public final int quantityDropped(Random random) {
      return 1;
   }
}
