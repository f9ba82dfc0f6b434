package unnamed;

/**
 * Tells the client what an entity holds or wears in one equipment slot.
 */
public final class ItemSlotPacket extends Packet2 {
   public int entityId;
   public int slot;
   public ItemStack stack;

   public ItemSlotPacket() {
   }

   /**
    * Keeps a copy of the stack, so later changes to the entity's stack are not sent by mistake.
    */
   public ItemSlotPacket(int entityId, int slot, ItemStack stack) {
      this.entityId = entityId;
      this.slot = slot;
      this.stack = stack == null ? null : stack.copy();
   }

   /**
    * Field order must match write: entity id, slot, stack.
    */
   @Override
   public final void read(PacketByteBuf buf) {
      this.entityId = buf.readInt();
      this.slot = buf.readShort();
      this.stack = buf.readItemStack();
   }

   @Override
   public final void write(PacketByteBuf buf) {
      buf.writeInt(this.entityId);
      buf.writeShort(this.slot);
      buf.writeItemStack(this.stack);
   }

   @Override
   public final void handle(PacketVisitor visitor) {
      ((ClientPlayListener)visitor).visit(this);
   }
}
