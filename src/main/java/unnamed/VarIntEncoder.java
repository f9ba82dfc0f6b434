/*
 * Frames each outgoing message by writing its readable length as a VarInt, followed by exactly
 * those bytes.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public final class VarIntEncoder extends MessageToByteEncoder {

   // Prefixes the payload with its length as a VarInt of at most 3 bytes
   public final void encode(ChannelHandlerContext context, Object message, ByteBuf out) {
      ByteBuf payload = (ByteBuf)message;
      int length;
      int headerSize;
      // A VarInt holds 7 bits per byte, so 3 bytes cap the length at 2,097,151; a 300-byte payload
      // needs 2 header bytes.
      if ((headerSize = PacketByteBuf.varIntSize(length = payload.readableBytes())) > 3) {
         throw new IllegalArgumentException(ClientStrings.stringTable[451] + length + ClientStrings.stringTable[452] + 3);
      } else {
         PacketByteBuf buffer;
         (buffer = new PacketByteBuf(out)).ensureWritable(headerSize + length);
         buffer.writeVarInt(length);
         buffer.writeBytes(payload, payload.readerIndex(), length);
      }
   }
}
