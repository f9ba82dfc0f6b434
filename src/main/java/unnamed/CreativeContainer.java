package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CreativeContainer extends AbstractContainer {
   private MainMenuScreen4 inventory;
   private ArmPoseAnimator chestInventory;
   public List slots3 = new ArrayList();
   private StateHolder5 windowState;
   private FishingLineRenderer listener;

   public final void scrollTo(float position) {
      int rowOffset;
      // The offset range is slots3.size()/9 - 4. With 90 stacks, position 1 gives offset 6, and
      // indices past the end show as empty. Fewer than 36 stacks gives a negative offset, clamped
      // to 0.
      if ((rowOffset = (int)((float)(this.slots3.size() / 9 - 5 + 1) * position + 0.5D)) < 0) {
         rowOffset = 0;
      }

      for(int row = 0; row < 5; ++row) {
         for(int column = 0; column < 9; ++column) {
            int index;
            if ((index = column + (row + rowOffset) * 9) >= 0 && index < this.slots3.size()) {
               CreativeItemsScreen.getGameInstance().setEntry(column + row * 9, (ItemStack)this.slots3.get(index));
            } else {
               CreativeItemsScreen.getGameInstance().setEntry(column + row * 9, (ItemStack)null);
            }
         }
      }

   }

   @Override
   public final boolean canMergeInto(ItemStack stack, Slot slot) {
      return slot.posX > 90;
   }

   @Override
   public final ItemStack getSlotStack(AbstractCombatEntity player, int index) {
      // Only the last nine slots, the player row, are cleared. The method always returns null.
      if (index >= this.slots.size() - 9 && index < this.slots.size()) {
         Slot slot;
         if ((slot = (Slot)this.slots.get(index)) != null && slot.hasStack()) {
            slot.putStack((ItemStack)null);
         }
      }

      return null;
   }

   @Override
   public final boolean canInteractWith(AbstractCombatEntity player) {
      return true;
   }

   public CreativeContainer(AbstractCombatEntity player) {
      PlayerInventory playerInventory = player.inventory2;

      int row;
      int column;
      // Forty-five grid slots, indices 0–44, laid out 5 rows by 9. The player row sits below at y
      // 112.
      for(row = 0; row < 5; ++row) {
         for(column = 0; column < 9; ++column) {
            this.addSlotToContainer(new Slot(CreativeItemsScreen.getGameInstance(), column + row * 9, 9 + column * 18, 18 + row * 18));
         }
      }

      for(row = 0; row < 9; ++row) {
         this.addSlotToContainer(new Slot(playerInventory, row, 9 + row * 18, 112));
      }

      this.scrollTo(0.0F);
   }

   @Override
   public final void handleDrag(int x, int y, AbstractCombatEntity player) {
   }

   @Override
   public final boolean isSlotUsable(Slot slot) {
      // AbstractCombatEntity inventory slots, or slots right of x 90 and no lower than y 162.
      return slot.container instanceof PlayerInventory || slot.posX > 90 && slot.posY <= 162;
   }

   public final boolean canScroll() {
      // True once there are more stacks than the 45 visible slots.
      return this.slots3.size() > 45;
   }
}
