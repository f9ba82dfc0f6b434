/*
 * Network packet that carries a block position, a rotation, a level and a block type. Read and
 * write use the same field order and widths, so the two must change together. Handle passes the
 * packet to the client play listener.
 */
package unnamed;

public final class PlacedBlock2 extends Packet2 {
   public int x;
   public int y;
   public int z;
   public int rotation;
   public int level;
   public Block3 blockType;

   public final void read(PacketByteBuf buffer) {
      this.x = buffer.readInt();
      // y is read as a short, unlike the int x and z, matching writeShort in write.
      this.y = buffer.readShort();
      this.z = buffer.readInt();
      this.rotation = buffer.readUnsignedByte();
      this.level = buffer.readUnsignedByte();
      // The block id is masked to its low 12 bits (0..4095); for example 4097 becomes 1.
      this.blockType = Block3.getBlockById(buffer.readVarInt() & 4095);
   }

   public final void write(PacketByteBuf buffer) {
      buffer.writeInt(this.x);
      buffer.writeShort(this.y);
      buffer.writeInt(this.z);
      buffer.writeByte(this.rotation);
      buffer.writeByte(this.level);
      buffer.writeVarInt(Block3.getIdFromBlock(this.blockType) & 4095);
   }

   /**
    * The cast means any visitor that is not a ClientPlayListener throws ClassCastException.
    */
   public final void handle(PacketVisitor visitor) {
      ((ClientPlayListener)visitor).visit(this);
   }

   public PlacedBlock2(int x, int y, int z, Block3 blockType, int rotation, int level) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.rotation = rotation;
      this.level = level;
      this.blockType = blockType;
   }

   /**
    * The no-argument constructor leaves every field at its default for read to fill.
    */
   public PlacedBlock2() {
   }
}
