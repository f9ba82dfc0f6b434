package unnamed;

import com.google.common.collect.BiMap;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.io.IOException;
import java.util.List;

/**
 * Turns one framed message into a packet: a VarInt id, looked up in the id map of the channel's
 * connection phase, then the packet's body, which must use up the whole message. The id and size
 * are counted in the dispatcher.
 */
public final class PacketDecoder extends ByteToMessageDecoder {
   private PacketLogger dispatcher;

   public PacketDecoder(PacketLogger dispatcher) {
      this.dispatcher = dispatcher;
   }

   @Override
   protected final void decode(ChannelHandlerContext context, ByteBuf in, List out) throws IOException {
      int size = in.readableBytes();
      if (size != 0) {
         PacketByteBuf packetBuf = new PacketByteBuf(in);
         int packetId = packetBuf.readVarInt();
         Packet2 packet = Packet2.createFromId((BiMap)context.channel().attr(NetConnection.keyAttribute).get(), packetId);
         if (packet == null) {
            throw new IOException("Unknown packet id " + packetId);
         }
         packet.read(packetBuf);
         if (packetBuf.readableBytes() > 0) {
            throw new IOException(packetBuf.readableBytes() + " bytes left after packet " + packetId);
         }
         out.add(packet);
         this.dispatcher.buffer.addToSlot(packetId, (long)size);
      }
   }
}
