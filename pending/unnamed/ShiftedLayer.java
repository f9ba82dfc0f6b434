package unnamed;

public final class ShiftedLayer extends Slot3 {
   private ButtonMenuScreen slotTracker;

   public ShiftedLayer(int id, boolean enabled, int size) {
      super(id, enabled, size);
   }

   @Override
   public final void applyBefore(LayoutCursor cursor, AbstractEntryRegistry context, int index) {
      // The offset moves back 4 per step, so index 2 subtracts 12. applyAfter adds the same
      // amount, so a paired call restores it.
      cursor.setOffset(cursor.getOffset() - 4 * (1 + index));
      super.applyBefore(cursor, context, index);
   }

   @Override
   public final void applyAfter(LayoutCursor cursor, AbstractEntryRegistry context, int index) {
      cursor.setOffset(cursor.getOffset() + 4 * (index + 1));
      super.applyAfter(cursor, context, index);
   }
}
