/*
 * Network packet holding two entity ids and a slot number, written as int, int and one byte and
 * read back in that order. The entity constructor takes the ids from a required entity and an
 * optional second one, and handle dispatches to the client play listener.
 */
package unnamed;

public final class InventorySlotPacket2 extends Packet2 {
   private EnchantmentItemHandler containerNode;
   public int itemId;
   public int extraData;
   public int slot;
   private NoiseChunkProvider itemStack;

   @Override
   public final void read(PacketByteBuf data) {
      this.itemId = data.readInt();
      this.extraData = data.readInt();
      // Read as unsigned, so slot values 0 to 255 survive the one-byte write.
      this.slot = data.readUnsignedByte();
   }

   @Override
   public final void write(PacketByteBuf data) {
      data.writeInt(this.itemId);
      data.writeInt(this.extraData);
      data.writeByte(this.slot);
   }

   @Override
   public final void handle(PacketVisitor visitor) {
      ((ClientPlayListener)visitor).visit(this);
   }

   public InventorySlotPacket2() {}

   public InventorySlotPacket2(int i, Entity entity, Entity excluded) {
      this.slot = i;

      this.itemId = entity.entityId;
      if(excluded != null) {
         this.extraData = excluded.entityId;
      } else {
         // -1 marks the absence of a second entity.
         this.extraData = -1;
      }

   }
}
