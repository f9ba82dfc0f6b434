/*
 * Wraps an existing Slot and passes capacity, stack reads and writes, insertion checks, take
 * handling, dirty marking, slot identity checks and the background icon straight through to it.
 * This lets the wrapper stand wherever a Slot is expected while the wrapped slot keeps its own
 * behaviour.
 */
package unnamed;

public final class ForwardingWrapper extends Slot {

   private Slot delegate;

   private Object context;

   private EmptySlotLayout layout;

   private CreativeItemsScreen screen;

   private Object owner;

   @Override
   public final int getCapacity() {
      return this.delegate.getCapacity();
   }

   @Override
   public final void putStack(ItemStack stack) {
      this.delegate.putStack(stack);
   }

   @Override
   public final ItemStack getStack(int amount) {
      return this.delegate.getStack(amount);
   }

   @Override
   public final BlockStateValue getBackgroundIcon() {
      return this.delegate.getBackgroundIcon();
   }

   @Override
   public final void markDirty() {
      this.delegate.markDirty();
   }

   @Override
   public final ItemStack peekStack() {
      return this.delegate.peekStack();
   }

   @Override
   public final boolean isSameSlot(ItemInventory event, int index) {
      return this.delegate.isSameSlot(event, index);
   }

   @Override
   public final boolean hasStack() {
      return this.delegate.hasStack();
   }

   @Override
   public final void onTake(AbstractCombatEntity entity, ItemStack stack) {
      this.delegate.onTake(entity, stack);
   }

   @Override
   public final boolean canInsert(ItemStack stack) {
      return this.delegate.canInsert(stack);
   }

   public ForwardingWrapper(CreativeItemsScreen parentScreen, Slot slot, int index) {
      // Only the container and the given index reach the superclass, placed at 0, 0; every
      // overridden method answers from the delegate instead.
      super(slot.container, index, 0, 0);
      this.delegate = slot;
   }

   /**
    * Gives back the slot passed to the constructor.
    */
   public static Slot unwrap(ForwardingWrapper wrapper) {
      return wrapper.delegate;
   }
}
