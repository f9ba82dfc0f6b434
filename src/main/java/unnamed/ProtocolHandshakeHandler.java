package unnamed;

import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * Sits in the pipeline after the checksum handler whose running value it keeps a reference to,
 * and passes every message on unchanged.
 */
public final class ProtocolHandshakeHandler extends ChannelInboundHandlerAdapter
{
	public final Adler32ChecksumHandler checksumHandler;

	public ProtocolHandshakeHandler(Adler32ChecksumHandler checksumHandler)
	{
		this.checksumHandler = checksumHandler;
	}
}
