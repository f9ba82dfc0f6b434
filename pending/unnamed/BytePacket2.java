package unnamed;

public final class BytePacket2 extends FlagRecord {
   private BoxedIntCache holder;

   @Override
   public final void read(PacketByteBuf buf) {
      // Super fields come first, then the three bytes. write must keep exactly this order.
      super.read(buf);
      this.firstByte = buf.readByte();
      this.secondByte = buf.readByte();
      this.thirdByte = buf.readByte();
   }

   public BytePacket2() {
   }

   @Override
   public final String getName() {
      return super.getName() + String.format(
            ClientStrings.stringTable[781],
            this.firstByte,
            this.secondByte,
            this.thirdByte);
   }

   public BytePacket2(int id, byte first, byte second, byte third) {
      super(id);
      this.firstByte = first;
      this.secondByte = second;
      this.thirdByte = third;
   }

   @Override
   public final void handle(PacketVisitor visitor) {
      ((ClientPacketListener)visitor).handle(this);
   }

   @Override
   public final void write(PacketByteBuf buf) {
      super.write(buf);
      buf.writeByte(this.firstByte);
      buf.writeByte(this.secondByte);
      buf.writeByte(this.thirdByte);
   }
}
