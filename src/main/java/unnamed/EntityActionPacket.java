package unnamed;

/**
 * Sent by a client when its player does something the server must know about that is not a
 * movement: for example 6 when a ridden mount jumps, with the jump strength in percent as aux,
 * and 7 when the rider opens the mount's inventory.
 */
public final class EntityActionPacket extends Packet2 {
   public int entityId;
   public int action;
   public int aux;

   public EntityActionPacket() {
   }

   public EntityActionPacket(Entity entity, int action) {
      this(entity, action, 0);
   }

   public EntityActionPacket(Entity entity, int action, int aux) {
      this.entityId = entity.entityId;
      this.action = action;
      this.aux = aux;
   }

   @Override
   public final void read(PacketByteBuf buf) {
      // Field order must match write(): int, byte, int.
      this.entityId = buf.readInt();
      this.action = buf.readByte();
      this.aux = buf.readInt();
   }

   @Override
   public final void write(PacketByteBuf buf) {
      buf.writeInt(this.entityId);
      buf.writeByte(this.action);
      buf.writeInt(this.aux);
   }

   @Override
   public final void handle(PacketVisitor visitor) {
      ((PacketHandler3)visitor).visit(this);
   }
}
