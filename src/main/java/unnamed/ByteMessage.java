/*
 * Packet that carries five bytes after the fields FlagRecord writes and reads. handle casts the
 * visitor to ClientPlayListener, so any other visitor type fails with a ClassCastException.
 */
package unnamed;

public final class ByteMessage extends FlagRecord {
   private Object registry;
   private NetworkChannelInitializer channel;
   private Object queue;
   private SessionInfo session;

   @Override
   public final void handle(PacketVisitor handler) {
      ((ClientPlayListener)handler).visit(this);
   }

   @Override
   public final void write(PacketByteBuf buf) {
      super.write(buf);
      // The order C, E, A, D, B must match read exactly, or the values land in the wrong fields
      // when decoded.
      buf.writeByte(this.layerC);
      buf.writeByte(this.layerE);
      buf.writeByte(this.layerA);
      buf.writeByte(this.layerD);
      buf.writeByte(this.layerB);
   }

   @Override
   public final void read(PacketByteBuf buf) {
      super.read(buf);
      this.layerC = buf.readByte();
      this.layerE = buf.readByte();
      this.layerA = buf.readByte();
      this.layerD = buf.readByte();
      this.layerB = buf.readByte();
   }

   /**
    * Both constructors set enabled to true; this one leaves the bytes for read to fill.
    */
   public ByteMessage() {
      this.enabled = true;
   }

   public ByteMessage(int messageType, byte layerC, byte layerE, byte layerA,
                      byte layerD, byte layerB) {
      super(messageType);
      this.layerC = layerC;
      this.layerE = layerE;
      this.layerA = layerA;
      this.layerD = layerD;
      this.layerB = layerB;
      this.enabled = true;
   }

   @Override
   public final String getName() {
      // Appends all five bytes in their wire order to the inherited name, using a format pattern
      // from the string table.
      return super.getName() + String.format(StringTable.constants[68],
            this.layerC, this.layerE, this.layerA, this.layerD, this.layerB);
   }
}
