/*
 * Packet holding an experience orb's entity id, value and position. The orb constructor converts
 * block coordinates to fixed-point ints, read and write use one field order, and getName formats
 * the values back in block units.
 */
package unnamed;

public final class ScaledPosition extends Packet2 {
   private EnchantmentContainer handler;
   public int scaledZ;
   public int entityId;
   public int scaledY;
   public int scaledX;
   public int flags;
   private EntityLiving payload4;

   // positions are sent as fixed-point values in 1/32 block units
   public ScaledPosition(ExperienceOrb orb) {
      ExperienceOrb source = orb;
      this.entityId = orb.entityId;
      // Flooring rounds toward negative infinity: posX 10.5 gives 336, while -0.01 gives
      // floor(-0.32) = -1.
      this.scaledX = MathHelper.floorDouble(orb.posX * 32.0D);
      this.scaledY = MathHelper.floorDouble(orb.posY * 32.0D);
      this.scaledZ = MathHelper.floorDouble(orb.posZ * 32.0D);
      ExperienceOrb sameOrb = orb;
      // The orb's value goes into flags, which write sends as a short.
      this.flags = orb.value;
   }

   public ScaledPosition() {
   }

   @Override
   public final void handle(PacketVisitor visitor) {
      // Only a ClientPlayListener visitor works here; any other visitor type fails the cast.
      ClientPlayListener listener = (ClientPlayListener)visitor;
      listener.visit(this);
   }

   @Override
   public final String getName() {
      // Dividing by 32 restores block units, so a scaledX of 336 shows as 10.5.
      return String.format(StringTable4.constants[681], Integer.valueOf(this.entityId), Integer.valueOf(this.flags), Float.valueOf((float)this.scaledX / 32.0F), Float.valueOf((float)this.scaledY / 32.0F), Float.valueOf((float)this.scaledZ / 32.0F));
   }

   @Override
   public final void read(PacketByteBuf buffer) {
      this.entityId = buffer.readVarInt();
      this.scaledX = buffer.readInt();
      this.scaledY = buffer.readInt();
      this.scaledZ = buffer.readInt();
      // This field order must match write exactly, or every later value is misread.
      this.flags = buffer.readShort();
   }

   @Override
   public final void write(PacketByteBuf buffer) {
      buffer.writeVarInt(this.entityId);
      buffer.writeInt(this.scaledX);
      buffer.writeInt(this.scaledY);
      buffer.writeInt(this.scaledZ);
      buffer.writeShort(this.flags);
   }
}
