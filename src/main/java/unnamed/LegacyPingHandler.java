/*
 * Answers old-style status requests whose first byte is 254 by sending the server's motd and
 * player counts, formatted into a kick packet, and then closing the channel. The number of bytes
 * left after that first byte picks the variant, and the longest variant is checked field by field.
 * An early return or a runtime exception leaves forward set. The finally block then rewinds the
 * reader index, removes this handler's named entry from the pipeline and passes the message to the
 * next handler.
 */
package unnamed;

import com.google.common.base.Charsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.net.InetSocketAddress;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class LegacyPingHandler extends ChannelInboundHandlerAdapter
{
   private static Logger logger = LogManager.getLogger();
   private NettyServerHost owner;

   /**
    * Writes byte 255, a short char count, then each char as two big-endian bytes, so "ab" becomes
    * 7 bytes.
    */
   private static ByteBuf createKickPacket(String text)
   {
       ByteBuf buf;
      (buf = Unpooled.buffer()).writeByte(255);
      char[] chars = text.toCharArray();
      buf.writeShort(chars.length);

      for(int i = 0; i < chars.length; ++i)
      {
         buf.writeChar(chars[i]);
      }

      return buf;
   }

   @Override
   public final void channelRead(ChannelHandlerContext context, Object message)
   {
       ByteBuf buf;
      (buf = (ByteBuf)message).markReaderIndex();
      boolean forward = true;

      try
      {
         if (buf.readUnsignedByte() != 254)
         {
            // Returning here skips the line that clears forward, so the finally block still passes
            // the message on.
            return;
         }

         final InetSocketAddress address = (InetSocketAddress)context.channel().remoteAddress();
         final MinecraftServer server = (this.owner).owner;

         switch (buf.readableBytes())
         {
            // With nothing after 254, the reply has three values; exactly one more byte, which
            // must be 1, selects the five-value reply.
            case 0:
               logger.debug(StringTable5.strings[6], new Object[] {address.getAddress(), Integer.valueOf(address.getPort())});
               String format = StringTable5.strings[7];
               Object[] args = new Object[3];

               args[0] = server.motd;
               args[1] = server.anchor.getPlayerCount();
               args[2] = server.anchor.maxPlayers;
               sendAndClose(context, createKickPacket(String.format(format, args)));
               break;
            case 1:
               if (buf.readUnsignedByte() != 1)
               {
                  return;
               }

               logger.debug(StringTable5.strings[8], new Object[] {address.getAddress(), Integer.valueOf(address.getPort())});
               format = StringTable5.strings[9];
               args = new Object[5];

               args[0] = 127;
               args[1] = MinecraftServer.getVersion();
               args[2] = server.motd;
               args[3] = server.anchor.getPlayerCount();
               args[4] = server.anchor.maxPlayers;
               sendAndClose(context, createKickPacket(String.format(format, args)));
               break;
            default:
               // every part is read even after a mismatch
               boolean valid = buf.readUnsignedByte() == 1;
               valid &= buf.readUnsignedByte() == 250;
               // A short char count is read and doubled into a byte count before the bytes are
               // decoded as UTF-16BE.
               valid &= StringTable5.strings[10].equals(new String(buf.readBytes(buf.readShort() * 2).array(), Charsets.UTF_16BE));
               int payloadLength = buf.readUnsignedShort();
               valid &= buf.readUnsignedByte() >= 73;
               // The unsigned short read earlier must equal 3 plus this second string's byte
               // length plus 4, so a 9-char string needs 25.
               valid &= 3 + buf.readBytes(buf.readShort() * 2).array().length + 4 == payloadLength;
               valid &= buf.readInt() <= 65535;
               valid &= buf.readableBytes() == 0;

               if (!valid)
               {
                  return;
               }

               logger.debug(StringTable5.strings[11], new Object[] {address.getAddress(), Integer.valueOf(address.getPort())});
               format = StringTable5.strings[9];
               args = new Object[5];

               args[0] = 127;
               args[1] = MinecraftServer.getVersion();
               args[2] = server.motd;
               args[3] = server.anchor.getPlayerCount();
               args[4] = server.anchor.maxPlayers;
               ByteBuf response = createKickPacket(String.format(format, args));

               sendAndClose(context, response);
         }

         // The message is released only once it is answered; on the forwarding path it goes on
         // unreleased to the next handler.
         buf.release();
         forward = false;
      }
      catch (RuntimeException e)
      {
         // a malformed request is handed on to the next handler below
      }
      finally
      {
         if (forward)
         {
            buf.resetReaderIndex();
            context.channel().pipeline().remove(StringTable5.strings[5]);
            context.fireChannelRead(message);
         }
      }
   }

   private static void sendAndClose(ChannelHandlerContext context, ByteBuf buf)
   {
      // Writing through the pipeline's first context skips the outbound handlers after it, and the
      // CLOSE listener closes the channel once the write completes.
      context.pipeline().firstContext().writeAndFlush(buf).addListener(ChannelFutureListener.CLOSE);
   }

   public LegacyPingHandler(NettyServerHost host)
   {
      this.owner = host;
   }
}
