package unnamed;

public final class ShiftedLayer extends StatusEffect {
   private ButtonMenuScreen slotTracker;

   public ShiftedLayer(int id, boolean enabled, int size) {
      super(id, enabled, size);
   }

   @Override
   public final void removeAttributeModifiers(LivingEntity cursor, AbstractEntryRegistry context, int index) {
      // The offset moves back 4 per step, so index 2 subtracts 12. addAttributeModifiers adds the same
      // amount, so a paired call restores it.
      cursor.setAbsorptionAmount(cursor.getAbsorptionAmount() - 4 * (1 + index));
      super.removeAttributeModifiers(cursor, context, index);
   }

   @Override
   public final void addAttributeModifiers(LivingEntity cursor, AbstractEntryRegistry context, int index) {
      cursor.setAbsorptionAmount(cursor.getAbsorptionAmount() + 4 * (index + 1));
      super.addAttributeModifiers(cursor, context, index);
   }
}
