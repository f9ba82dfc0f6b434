package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.handler.timeout.ReadTimeoutHandler;

/**
 * Builds the pipeline of an outgoing TCP connection: the same timeout, framing and packet codecs
 * as ServerPipelineInitializer builds for accepted ones, then the given connection as the last
 * handler.
 */
public final class PipelineInitializer extends ChannelInitializer
{
    private NetConnection connection;

    public PipelineInitializer(NetConnection connection)
    {
        this.connection = connection;
    }

    public final void initChannel(Channel channel)
    {
        // Setting IP_TOS and TCP_NODELAY is best effort. A transport that rejects an option throws
        // ChannelException, which is ignored so the pipeline is still built.
        try
        {
            channel.config().setOption(ChannelOption.IP_TOS, 24);
        }
        catch (ChannelException a)
        {
            ;
        }
        try
        {
            channel.config().setOption(ChannelOption.TCP_NODELAY, Boolean.valueOf(false));
        }
        catch (ChannelException e)
        {
            ;
        }
        // Inbound data passes these handlers in the order they were added; framing comes before
        // packet decoding, and the connection comes last, after the codecs.
        channel.pipeline().addLast(StringTable5.strings[124], new ReadTimeoutHandler(30))
                .addLast(LocaleStrings.strings[862], new VarIntFrameDecoder())
                .addLast(LocaleStrings.strings[863], new PacketDecoder(NetConnection.sharedInstance))
                .addLast(LocaleStrings.strings[864], new VarIntEncoder())
                .addLast(LocaleStrings.strings[865], new PacketEncoder(NetConnection.sharedInstance))
                .addLast(StringConstants2.constantStrings[100], this.connection);
    }
}
