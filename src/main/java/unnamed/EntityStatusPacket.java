/*
 * Carries an entity id and a one-byte status; the Entity constructor fills both for sending, and
 * the empty constructor leaves them for read.
 */
package unnamed;

public final class EntityStatusPacket extends Packet2 {

   private IdListPacket handler;
   public int entityId;
   public byte status;
   private SetBlockCommand2 sender;
   private HugeTreeGenerator payload5;

   @Override
   public final void handle(PacketVisitor visitor) {
      ((ClientPlayListener)visitor).visit(this);
   }

   public EntityStatusPacket(Entity entity, byte status) {
      this.entityId = entity.entityId;
      this.status = status;
   }

   @Override
   public final void write(PacketByteBuf buf) {
      // The order must match read: a 4-byte int, then one byte.
      buf.writeInt(this.entityId);
      buf.writeByte(this.status);
   }

   public EntityStatusPacket() {
   }

   @Override
   public final void read(PacketByteBuf buf) {
      this.entityId = buf.readInt();
      this.status = buf.readByte();
   }
}
