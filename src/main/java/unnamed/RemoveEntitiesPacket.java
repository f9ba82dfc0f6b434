package unnamed;

/**
 * Tells a client to drop the entities with these ids: a byte with their count, then each id.
 */
public final class RemoveEntitiesPacket extends Packet2 {
   public int[] entityIds;

   public RemoveEntitiesPacket() {
   }

   public RemoveEntitiesPacket(int[] entityIds) {
      this.entityIds = entityIds;
   }

   @Override
   public final void read(PacketByteBuf buf) {
      this.entityIds = new int[buf.readByte()];
      for (int i = 0; i < this.entityIds.length; ++i) {
         this.entityIds[i] = buf.readInt();
      }
   }

   @Override
   public final void write(PacketByteBuf buf) {
      buf.writeByte(this.entityIds.length);
      for (int i = 0; i < this.entityIds.length; ++i) {
         buf.writeInt(this.entityIds[i]);
      }
   }

   @Override
   public final void handle(PacketVisitor visitor) {
      ((ClientPlayListener) visitor).visit(this);
   }
}
