/*
 * Builds, encodes and decodes the message that announces a spawned entity. The richer constructor
 * turns an entity's state into integers: position in 1/32-block fixed point, angles in 256ths of a
 * turn, and, when velocityLength is positive, velocity clamped and scaled by 8000. write and read
 * move the fields in the same order, and both include the three velocity shorts only when
 * velocityLength > 0, so the two methods must keep matching. handle passes the packet to a
 * ClientPlayListener.
 */
package unnamed;

public final class EntitySpawnPacket extends Packet2 {
   private TcpLogAppender world;
   public int type;
   public int velocityZ;
   public int pitch;
   private FluidBlock fluid;
   public int yaw;
   public int posZ;
   public int posY;
   public int velocityX;
   public int posX;
   public int velocityLength;
   public int velocityY;
   public int entityId;

   @Override
   public final void handle(PacketVisitor visitor) {
      ((ClientPlayListener)visitor).visit(this);
   }

   @Override
   public final String getName() {
      // Positions are divided by 32 to turn the fixed-point values back into block coordinates, so
      // posX 320 prints as 10.0.
      return String.format(StringTable3.literals[864], new Object[]{Integer.valueOf(this.entityId), Integer.valueOf(this.type), Float.valueOf((float)this.posX / 32.0F), Float.valueOf((float)this.posY / 32.0F), Float.valueOf((float)this.posZ / 32.0F)});
   }

   public EntitySpawnPacket(Entity entity, int type) {
      // Passes a velocityLength of 0, so no velocity is computed and none is sent.
      this(entity, type, 0);
   }

   @Override
   public final void write(PacketByteBuf buffer) {
      buffer.writeVarInt(this.entityId);
      buffer.writeByte(this.type);
      buffer.writeInt(this.posX);
      buffer.writeInt(this.posY);
      buffer.writeInt(this.posZ);
      buffer.writeByte(this.yaw);
      buffer.writeByte(this.pitch);
      buffer.writeInt(this.velocityLength);
      // This test matches the one in read; changing one without the other would shift every later
      // field in the stream.
      if(this.velocityLength > 0) {
         buffer.writeShort(this.velocityX);
         buffer.writeShort(this.velocityY);
         buffer.writeShort(this.velocityZ);
      }

   }

   public EntitySpawnPacket(Entity entity, int data, int velocityLength) {
      this.entityId = entity.entityId;
      // floorDouble of x*32 gives fixed point, so x 10.4 becomes floor(332.8) = 332, which decodes
      // back to 10.375.
      this.posX = MathHelper.floorDouble(entity.posX * 32.0D);
      this.posY = MathHelper.floorDouble(entity.posY * 32.0D);
      this.posZ = MathHelper.floorDouble(entity.posZ * 32.0D);
      // Degrees are scaled to 256ths of a turn, so yaw 90 becomes 64, and the result is sent with
      // writeByte.
      this.yaw = MathHelper.floorFloat(entity.rotationYaw * 256.0F / 360.0F);
      this.pitch = MathHelper.floorFloat(entity.rotationPitch * 256.0F / 360.0F);
      this.type = data;
      this.velocityLength = velocityLength;
      if(velocityLength > 0) {
         double xV = entity.motionX;
         double yV = entity.motionY;
         double zV = entity.motionZ;
         // Each component is clamped to ±3.9 so that times 8000 it fits a short: 3.9 * 8000 =
         // 31200, below 32767.
         if(xV < -3.9D) {
            xV = -3.9D;
         }

         if(yV < -3.9D) {
            yV = -3.9D;
         }

         if(zV < -3.9D) {
            zV = -3.9D;
         }

         if(xV > 3.9D) {
            xV = 3.9D;
         }

         if(yV > 3.9D) {
            yV = 3.9D;
         }

         if(zV > 3.9D) {
            zV = 3.9D;
         }

         // The cast truncates toward zero, so a motion of 0.5 becomes 4000 and -0.00001 becomes 0.
         this.velocityX = (int)(xV * 8000.0D);
         this.velocityY = (int)(yV * 8000.0D);
         this.velocityZ = (int)(zV * 8000.0D);
      }

   }

   public EntitySpawnPacket() {
   }

   @Override
   public final void read(PacketByteBuf buffer) {
      this.entityId = buffer.readVarInt();
      this.type = buffer.readByte();
      this.posX = buffer.readInt();
      this.posY = buffer.readInt();
      this.posZ = buffer.readInt();
      this.yaw = buffer.readByte();
      this.pitch = buffer.readByte();
      this.velocityLength = buffer.readInt();
      if(this.velocityLength > 0) {
         this.velocityX = buffer.readShort();
         this.velocityY = buffer.readShort();
         this.velocityZ = buffer.readShort();
      }

   }
}
