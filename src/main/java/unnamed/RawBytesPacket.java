/*
 * Wraps a raw byte array: processServer reads it from the buffer into payload, processClient
 * writes payload back out, and processOther does nothing.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class RawBytesPacket extends Packet3 {

    private byte[] payload;

    @Override
    public final void processServer(PacketByteBuf buf) {
        this.payload = this.readByteArray((ByteBuf)buf);
    }

   public RawBytesPacket(byte[] payload) {
      this.payload = payload;
   }

   @Override
   public final void processClient(PacketByteBuf buf) {
      this.writeByteArray(buf, this.payload);
   }

   @Override
   public final void processOther(EventSink handler) {
   }

    public RawBytesPacket() {
    }
}
