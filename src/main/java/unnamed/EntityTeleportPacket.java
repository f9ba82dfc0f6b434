/*
 * Carries an entity's id, position and facing, encoded as fixed-point ints and byte angles. It is
 * built either from raw values, from a live Entity, or empty and then filled by read. write and
 * read use the same field order, and handle passes the packet to the client-side handler.
 */
package unnamed;

public final class EntityTeleportPacket extends Packet2 {

   private Object tracker;
   public int z;
   private Object marker;
   private Object sample;
   private Object trackingEntry;
   private EntityTeleportPacket dispatchState;
   public int y;
   public int entityId;
   public byte pitch;
   public byte yaw;
   public int x;


   /**
    * Takes values that are already encoded, with no scaling applied.
    */
   public EntityTeleportPacket(int entityId, int x, int y, int z, byte yaw, byte pitch) {
      this.entityId = entityId;
      this.x = x;
      this.y = y;
      this.z = z;
      this.yaw = yaw;
      this.pitch = pitch;
   }

   /**
    * Used before read fills in the fields.
    */
   public EntityTeleportPacket() {}

   public EntityTeleportPacket(Entity entity) {
      Entity source = entity;
      this.entityId = entity.entityId;
      // positions are sent as fixed-point values (1/32 block), angles as 1/256 of a turn
      this.x = MathHelper.floorDouble(entity.posX * 32.0D);
      this.y = MathHelper.floorDouble(entity.posY * 32.0D);
      this.z = MathHelper.floorDouble(entity.posZ * 32.0D);
      // The cast to byte wraps, so a yaw of 270 gives 192, which is stored as -64.
      this.yaw = (byte)((int)(source.rotationYaw * 256.0F / 360.0F));
      this.pitch = (byte)((int)(source.rotationPitch * 256.0F / 360.0F));
   }

   @Override
   public final void handle(PacketVisitor handler) {
      ((ClientNetHandler)handler).handleEntityTeleport(this);
   }

   @Override
   public final void write(PacketByteBuf buffer) {
      // Four ints then two bytes make 18 bytes, and read must consume them in exactly this order.
      buffer.writeInt(this.entityId);
      buffer.writeInt(this.x);
      buffer.writeInt(this.y);
      buffer.writeInt(this.z);
      buffer.writeByte(this.yaw);
      buffer.writeByte(this.pitch);
   }

   @Override
   public final void read(PacketByteBuf buffer) {
      this.entityId = buffer.readInt();
      this.x = buffer.readInt();
      this.y = buffer.readInt();
      this.z = buffer.readInt();
      this.yaw = buffer.readByte();
      this.pitch = buffer.readByte();
   }
}
