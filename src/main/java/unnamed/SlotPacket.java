package unnamed;

/**
 * Tells clients what an entity now holds or wears in one equipment slot (0 held item, 1 to 4
 * armor). LivingEntity sends it to the entity's trackers whenever a slot changes.
 */
public final class SlotPacket extends Packet2 {
   public int entityId;
   public int slot;
   public ItemStack itemStack;

   public SlotPacket() {
   }

   public SlotPacket(int entityId, int slot, ItemStack stack) {
      this.entityId = entityId;
      this.slot = slot;
      // A copy, so later changes to the entity's stack do not alter what is sent.
      this.itemStack = stack == null ? null : stack.copy();
   }

   @Override
   public final void read(PacketByteBuf buf) {
      // Field order must match write(): int, short, item stack.
      this.entityId = buf.readInt();
      this.slot = buf.readShort();
      this.itemStack = buf.readItemStack();
   }

   @Override
   public final void write(PacketByteBuf buf) {
      buf.writeInt(this.entityId);
      buf.writeShort(this.slot);
      buf.writeItemStack(this.itemStack);
   }

   @Override
   public final void handle(PacketVisitor visitor) {
      ((ClientPlayListener)visitor).visit(this);
   }
}
