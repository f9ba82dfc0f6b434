/*
 * Packet whose wire form is int, int, one byte, int, int, boolean, in that order, and read and
 * write must keep the same order. The no-argument constructor leaves the fields at their defaults
 * for read to fill.
 */
package unnamed;

public final class StatePacket extends Packet2 {
   public int sessionId;
   public int length;
   public int flags;
   public int count;
   public int offset;
   public boolean enabled;
   private NetConnection channel;
   private Object codec;

   @Override
   public final void read(PacketByteBuf buf) {
      this.sessionId = buf.readInt();
      this.length = buf.readInt();
      // The mask reads the byte as unsigned, 0 to 255, rather than as a negative value.
      this.flags = buf.readByte() & 255;
      this.count = buf.readInt();
      this.offset = buf.readInt();
      this.enabled = buf.readBoolean();
   }

   public StatePacket(int sessionId, int length, int flags, int count, int offset, boolean enabled) {
      this.sessionId = sessionId;
      this.length = length;
      this.flags = flags;
      this.count = count;
      this.offset = offset;
      this.enabled = enabled;
   }

   public StatePacket() {
   }

   /**
    * The cast means only a ClientPlayListener can handle this packet, and any other visitor throws
    * ClassCastException.
    */
   @Override
   public final void handle(PacketVisitor visitor) {
      ((ClientPlayListener)visitor).visit(this);
   }

   @Override
   public final void write(PacketByteBuf buf) {
      buf.writeInt(this.sessionId);
      buf.writeInt(this.length);
      // Only the low 8 bits are sent, so flags of 300 arrive as 300 & 255 = 44.
      buf.writeByte(this.flags & 255);
      buf.writeInt(this.count);
      buf.writeInt(this.offset);
      buf.writeBoolean(this.enabled);
   }
}
