/*
 * A BeaconContainer slot that holds one item and accepts only stacks whose item is one of four
 * DropTypes constants. The container passed in is not kept.
 */
package unnamed;

public final class PassableBlockRule extends Slot {
   private TextureLoadTask textureLoadTask;
   private BeaconContainer itemContainer;
   private ScreenshotSaver screenshotSaver;

   public PassableBlockRule(BeaconContainer container, ItemInventory source, int index, int x, int y) {
      super(source, index, x, y);
   }

   @Override
   public final int getCapacity() {
      // Limits the slot to a single item, whatever the stack size.
      return 1;
   }

   // Only the four listed item kinds are accepted.
   @Override
   public final boolean canInsert(ItemStack stack) {
      // A null stack is refused. A stack matching any of the four constants falls through the
      // nested checks to true.
      if(stack != null) {
         if(stack.item != DropTypes.TYPE_A) {
            if(stack.item != DropTypes.TYPE_B) {
               if(stack.item != DropTypes.TYPE_C) {
                  if(stack.item != DropTypes.TYPE_D) {
                     return false;
                  }
               }
            }
         }

         return true;
      }

      return false;
   }
}
