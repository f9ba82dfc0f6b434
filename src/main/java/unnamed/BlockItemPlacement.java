/*
 * Places a minecart. When used on a block that PaneBlock4.canConnectTo accepts, it spawns one at
 * the block's centre with this item's damage value, copies any custom name and uses up one item.
 */
package unnamed;

public final class BlockItemPlacement extends Item {
   public int damage;
   private PropertyLoader blockType;
   private static Transformer defaultProvider = new EntityThrowHandler();
   private ArrayPool nodes;

   public BlockItemPlacement(int damage) {
      this.stackLimit = 1;
      this.damage = damage;
      this.parent = EventType.ERROR;
      FlowingFluidBlock.blockRegistry2.store(this, defaultProvider);
   }

   @Override
   public final boolean checkSweep(ItemStack stack, AbstractCombatEntity player, AbstractWorld world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
      // On the client no minecart is spawned, but the stack still shrinks and true is still
      // returned.
      if(PaneBlock4.canConnectTo(world.getBlockStateAt(x, y, z))) {
         if(!world.isRemote) {
            // Adding 0.5 centres the cart, so block (3, 64, -2) gives (3.5, 64.5, -1.5).
            AbstractMinecart minecart = AbstractMinecart.create(world, (float)x + 0.5F, (float)y + 0.5F, (float)z + 0.5F, this.damage);
            if(stack.hasDisplayName()) {
               String name = stack.getDisplayName();
               minecart.customName = name;
            }

            world.addEntity(minecart);
         }

         --stack.count;
         return true;
      } else {
         return false;
      }
   }
}
