package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPromise;

import javax.crypto.SecretKey;

/**
 * The sending side of Adler32ChecksumHandler: runs the same key-seeded checksum over every outgoing
 * buffer, folding the same prefix in after each, and keeps the running value in checksum.
 */
public final class Adler32ChecksumHandler2 extends ChannelOutboundHandlerAdapter
{
	private long checksumA;
	private long checksumB;
	public long checksum;
	private byte[] prefix;

	@Override
	public final void write(ChannelHandlerContext context, Object object, ChannelPromise promise) throws Exception
	{
		if (object instanceof ByteBuf)
		{
			ByteBuf buffer = (ByteBuf)object;
			int start = buffer.readerIndex();

			for (int index = start; index < buffer.writerIndex(); ++index)
			{
				this.update(buffer.getByte(index) & 255);
			}

			for (int index = 0; index < this.prefix.length; ++index)
			{
				this.update(this.prefix[index] & 255);
			}

			this.checksum = this.checksumB << 16 | this.checksumA;
		}

		super.write(context, object, promise);
	}

	private void update(int value)
	{
		// 65521, the largest prime below 2^16, is the Adler-32 modulus.
		this.checksumA = (this.checksumA + (long)value) % 65521L;
		this.checksumB = (this.checksumB + this.checksumA) % 65521L;
	}

	public Adler32ChecksumHandler2(SecretKey cryptKey)
	{
		this.checksumA = 1;
		this.checksumB = 0;
		this.prefix = StringTable4.constants[531].getBytes();
		byte[] cryptBytes = cryptKey.getEncoded();

		for (int index = 0; index < cryptBytes.length; ++index)
		{
			this.update(cryptBytes[index] & 255);
		}
	}
}
