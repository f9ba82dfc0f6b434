/*
 * Carries an entity id, a width, a height, a depth and a flags value through a PacketByteBuf. Read
 * and write use the same field order, so a change to one must be matched in the other. Handling is
 * passed to a client-side listener.
 */
package unnamed;

public final class IntDataPacket extends Packet2 {
   private Object entityRef;
   public int flags;
   public int entityId;
   public int height;
   private VariantBiome posRef;
   private OreClusterFeature velRef;
   private StructureGenerator3 accRef;
   private ListTag rotRef;
   private AnimatedTextureSprite scaleRef;
   private PosDataTag tintRef;
   public int width;
   public int depth;
   private Renderer nodes;

   /**
    * The visitor must be a ClientPlayListener, or the cast throws ClassCastException.
    */
   @Override
   public final void handle(PacketVisitor visitor) {
      ((ClientPlayListener)visitor).visit(this);
   }

   @Override
   public final void read(PacketByteBuf buffer) {
      this.entityId = buffer.readVarInt();
      this.width = buffer.readInt();
      this.height = buffer.readInt();
      this.depth = buffer.readInt();
      // Read unsigned, so flags come back in 0 to 255.
      this.flags = buffer.readUnsignedByte();
   }

   @Override
   public final void write(PacketByteBuf buffer) {
      buffer.writeVarInt(this.entityId);
      buffer.writeInt(this.width);
      buffer.writeInt(this.height);
      buffer.writeInt(this.depth);
      buffer.writeByte(this.flags);
   }

   public IntDataPacket(int entityId, int width, int height, int depth, int flags) {
      this.entityId = entityId;
      this.width = width;
      this.height = height;
      this.depth = depth;
      this.flags = flags;
   }

   /**
    * Leaves every field zero until read fills it.
    */
   public IntDataPacket() {
   }
}
