/*
 * Sets up each accepted channel. It first tries to set socket options, then adds inbound and
 * outbound handlers for timeouts, legacy pings, frame and packet coding. Last, it creates a
 * NetConnection, records it in the host's connection list and attaches it to the end of the
 * pipeline.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.handler.timeout.ReadTimeoutHandler;

public final class ServerPipelineInitializer extends ChannelInitializer
{
    private NettyServerHost connection;

    public ServerPipelineInitializer(NettyServerHost a)
    {
        this.connection = a;
    }

    public final void initChannel(Channel channel)
    {
        try
        {
            // An unsupported option throws ChannelException, which is swallowed so that setup
            // still finishes.
            channel.config().setOption(ChannelOption.IP_TOS, 24);
        }
        catch (ChannelException a)
        {
            ;
        }

        try
        {
            // Passing false leaves Nagle's algorithm on.
            channel.config().setOption(ChannelOption.TCP_NODELAY, Boolean.valueOf(false));
        }
        catch (ChannelException e)
        {
            ;
        }

        // ReadTimeoutHandler(30) closes the channel after 30 seconds with no data read.
        channel.pipeline().addLast(StringTable5.strings[124], new ReadTimeoutHandler(30))
                .addLast(StringTable5.strings[5], new LegacyPingHandler(this.connection))
                .addLast(LocaleStrings.strings[862], new VarIntFrameDecoder())
                .addLast(LocaleStrings.strings[863], new PacketDecoder(NetConnection.sharedInstance))
                .addLast(LocaleStrings.strings[864], new VarIntEncoder())
                .addLast(LocaleStrings.strings[865], new PacketEncoder(NetConnection.sharedInstance));
        NetConnection a = new NetConnection(false);
        // The connection is registered with the host before it joins the pipeline and before its
        // listener is set.
        NettyServerHost.getConnections(this.connection).add(a);
        channel.pipeline().addLast(StringConstants2.constantStrings[100], a);
        a.setListener(new ActionHandler2(NettyServerHost.getOwner(this.connection), a));
    }
}
