/*
 * A 27-slot inventory that can be linked to a block entity through openWindow. While it is linked,
 * each open and close changes the entity's state counter by one. It then queues a chest block
 * event carrying the new count. canInteract also requires the linked entity to still exist in its
 * world and the player to be close enough.
 */
package unnamed;

public final class PersonalChestInventory extends Inventory {

   public ProgressBlockEntity openWindow;
   private AbstractServerContext world;
   private AppController posX;
   private CauldronInteraction posZ;
   private AccountEntry lockState;
   private ProtocolState slotIndex;


   @Override
   public final void closeInventory() {
      if(this.openWindow != null) {
         ProgressBlockEntity entity = this.openWindow;
         ProgressBlockEntity target = entity;
         --entity.state;
         // The counter changes before the event, so the event carries the updated viewer count.
         target.world.addBlockEvent(target.posX, target.posY, target.posZ, Blocks.chest, 1, target.state);
      }

      super.closeInventory();
      // Unlinking here means later opens and closes leave that block entity's counter alone until
      // openWindow is set again.
      this.openWindow = null;
   }

   @Override
   public final void openInventory() {
      if(this.openWindow != null) {
         ProgressBlockEntity entity = this.openWindow;
         ProgressBlockEntity target = entity;
         ++entity.state;
         target.world.addBlockEvent(target.posX, target.posY, target.posZ, Blocks.chest, 1, target.state);
      }

      super.openInventory();
   }

   public PersonalChestInventory() {
      super(Strings.values[962], false, 27);
   }

   @Override
   public final boolean canInteract(AbstractCombatEntity player) {
      if(this.openWindow != null) {
         ProgressBlockEntity entity = this.openWindow;
         AbstractCombatEntity viewer = player;
         ProgressBlockEntity target = entity;
         // the block entity must still be in place and the player within 8 blocks of it
         if(!(entity.world.getTileEntity(target.posX, target.posY, target.posZ) == target && viewer.getDistanceSq((double)target.posX + 0.5D, (double)target.posY + 0.5D, (double)target.posZ + 0.5D) <= 64.0D)) {
            return false;
         }
      }

      // With no linked entity, only the superclass check decides.
      if(super.canInteract(player)) {
         return true;
      }

      return false;
   }
}
