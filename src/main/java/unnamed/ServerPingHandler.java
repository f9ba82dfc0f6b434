/*
 * Sends one request and reads one reply per connection, then copies the reply's version, message
 * and player counts into the status object reached through the initializer's handler field. The
 * initializer is the only shared state: it supplies the host and port and receives the result.
 * Every path ends with the channel closed, whether after the reply, on any exception, or when the
 * request write fails.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Iterables;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

/**
 * ClientContext side of the legacy server list ping: channelActive sends the request, channelRead0 parses
 * the one reply and closes the channel.
 */
public final class ServerPingHandler extends SimpleChannelInboundHandler {
    /**
     * Set once by the constructor; read for server.host and server.port when sending, and written
     * through handler when the reply arrives.
     */
    private PingChannelInitializer server;

    @Override
    public final void channelRead0(final ChannelHandlerContext channelHandlerContext, final Object o) {
        final ByteBuf byteBuf = (ByteBuf)o;
        final ChannelHandlerContext context = channelHandlerContext;
        final ServerPingHandler pingHandler = this;
        // Only a first byte of 255 is parsed; any other reply falls through to close and leaves
        // the status unchanged.
        switch (byteBuf.readUnsignedByte()) {
            case 255: {
                // The short is a count of UTF-16 chars, so it is doubled to get a byte count: a
                // count of 20 reads 40 bytes.
                final String s = new String(byteBuf.readBytes(byteBuf.readShort() << 1).array(), Charsets.UTF_16BE);
                final String[] array = (String[])Iterables.toArray(ServerConnector.getSplitter().split((CharSequence)s), String.class);
                // The reply is split into fields and used only when its first field equals the
                // expected marker; otherwise nothing is written.
                if (PingStrings.stringTable[63].equals(array[0])) {
                    MathHelper.parseIntOrDefault(array[1], 0);
                    final String gameVersion = array[2];
                    final String motd = array[3];
                    // Player counts that are not numbers become -1 instead of throwing.
                    final int online = MathHelper.parseIntOrDefault(array[4], -1);
                    final int max = MathHelper.parseIntOrDefault(array[5], -1);
                    pingHandler.server.handler.valid = -1;
                    pingHandler.server.handler.versionName = gameVersion;
                    pingHandler.server.handler.statusText = motd;
                    // detailText joins the online and max counts with separators and the prefix
                    // and version codes from Action2.
                    pingHandler.server.handler.detailText = Action2.prefix + CommonStrings.strings2[3] + online + CommonStrings.strings2[3] + Action2.version + CommonStrings.strings2[92] + Action2.prefix + max;
                    break;
                }
                break;
            }
        }
        // Closing after every reply makes each connection a single ping.
        context.close();
    }

    @Override
    public final void exceptionCaught(final ChannelHandlerContext channelHandlerContext, final Throwable throwable) {
        // Closes on any pipeline error, including one raised while parsing the reply, so a failed
        // ping still ends the connection.
        channelHandlerContext.close();
    }

    // sends a legacy server list ping with the target host and port
    @Override
    public final void channelActive(final ChannelHandlerContext channelHandlerContext) throws Exception {
        super.channelActive(channelHandlerContext);
        final ByteBuf buffer = Unpooled.buffer();
        // writeAndFlush releases the buffer once it is written.
        // Each string is written as a char count followed by UTF-16 chars.
        buffer.writeByte(254);
        buffer.writeByte(1);
        buffer.writeByte(250);
        final char[] charArray = StringTable5.strings[10].toCharArray();
        buffer.writeShort(charArray.length);
        final char[] array = charArray;
        for (int length = array.length, i = 0; i < length; ++i) {
            final char c = array[i];
            buffer.writeChar(c);
        }
        // Byte length of the rest of the packet: 1 for the 127 byte, 2 for the host length, 2 per
        // host char and 4 for the port, so a 9-char host gives 7 + 18 = 25.
        buffer.writeShort(7 + 2 * this.server.server.host.length());
        buffer.writeByte(127);
        final char[] charArray2 = this.server.server.host.toCharArray();
        buffer.writeShort(charArray2.length);
        final char[] array2 = charArray2;
        for (int length2 = array2.length, j = 0; j < length2; ++j) {
            final char c2 = array2[j];
            buffer.writeChar(c2);
        }
        // The port goes out as a 4-byte int.
        buffer.writeInt(this.server.server.port);
        // CLOSE_ON_FAILURE closes the channel if the write fails, so no reply is awaited for a
        // request that never went out.
        channelHandlerContext.channel().writeAndFlush(buffer).addListener(ChannelFutureListener.CLOSE_ON_FAILURE);
    }

    public ServerPingHandler(final PingChannelInitializer server) {
        super();
        this.server = server;
    }
}
