/*
 * Netty encoder that turns each outgoing packet into bytes. It takes the packet's numeric id from
 * the channel's class-to-id BiMap, writes that id as a VarInt, then lets the packet write its own
 * body. After that it passes the id and the buffer's readable byte count to a PacketLogger. A
 * class missing from the map fails with IOException before anything is written.
 */
package unnamed;

import com.google.common.collect.BiMap;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

public final class PacketEncoder extends MessageToByteEncoder {
   private static Logger logger = LogManager.getLogger();
   /**
    * Set once by the constructor and told about every packet that encodes successfully.
    */
   private PacketLogger dispatcher;
   private static Marker marker = MarkerManager.getMarker(StringTable3.literals[991], NetConnection.derivedMarker);

   public final void encode(ChannelHandlerContext context, Object message, ByteBuf out) throws IOException {
      Packet2 packet = (Packet2)message;
      // the packet id comes from the id map stored on the channel
      Integer packetId = (Integer)((BiMap)context.channel().attr(NetConnection.stateFlagKey).get()).inverse().get(packet.getClass());
      if(logger.isDebugEnabled()) {
         logger.debug(marker, StringTable3.literals[989], new Object[]{context.channel().attr(NetConnection.stateKey).get(), packetId, packet.getClass().getName(), packet.getName()});
      }

      // The id lookup returns null for an unregistered packet class; the debug line above still
      // logs that null id.
      if(packetId == null) {
         throw new IOException(StringTable3.literals[990]);
      } else {
         PacketByteBuf packetBuf;
         (packetBuf = new PacketByteBuf(out)).writeVarInt(packetId.intValue());
         packet.write(packetBuf);
         // Runs only after the body is written, so the reported size includes both the id prefix
         // and the payload.
         this.dispatcher.writeTrace(packetId.intValue(), packetBuf.readableBytes());
      }
   }

   public PacketEncoder(PacketLogger dispatcher) {
      this.dispatcher = dispatcher;
   }
}
