/*
 * Packet with three extra bytes after the FlagRecord fields. read and write handle the superclass
 * part first and then layerA, layerB and layerC in the same order, so both sides share one byte
 * layout.
 */
package unnamed;

public final class BytePacket2 extends FlagRecord {
   private BoxedIntCache holder;

   @Override
   public final void read(PacketByteBuf buf) {
      super.read(buf);
      this.layerA = buf.readByte();
      this.layerB = buf.readByte();
      this.layerC = buf.readByte();
   }

   public BytePacket2() {
   }

   @Override
   public final String getName() {
      return super.getName() + String.format(
            ClientStrings.stringTable[781],
            this.layerA,
            this.layerB,
            this.layerC);
   }

   public BytePacket2(int id, byte first, byte second, byte third) {
      super(id);
      this.layerA = first;
      this.layerB = second;
      this.layerC = third;
   }

   @Override
   public final void handle(PacketVisitor visitor) {
      ((ClientPlayListener)visitor).visit(this);
   }

   @Override
   public final void write(PacketByteBuf buf) {
      super.write(buf);
      buf.writeByte(this.layerA);
      buf.writeByte(this.layerB);
      buf.writeByte(this.layerC);
   }
}
