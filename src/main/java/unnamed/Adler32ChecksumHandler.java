/*
 * Keeps a running Adler-32 style checksum over each inbound buffer, seeded from a key. The sums
 * persist across reads, so each result depends on the key, on every earlier buffer in order, and
 * on the fixed prefix that is folded in after each buffer.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import javax.crypto.SecretKey;

public final class Adler32ChecksumHandler extends ChannelInboundHandlerAdapter
{
	private long checksumA;
	private long checksumB;
	private long combined;
	public long previous;
	private byte[] prefix;
	
	@Override
	public final void channelRead(ChannelHandlerContext context, Object object)
	{
		ByteBuf buffer = (ByteBuf)object;
		int index = buffer.readableBytes();
		
		while (index > 0)
		{
			int curByte = buffer.readByte() & 255;
			// 65521 is the Adler-32 modulus, the largest prime below 2^16. For example, starting
			// from A=1 and B=0, a byte of 97 gives A=98 and B=98.
			this.checksumA = (this.checksumA + (long)curByte) % 65521L;
			this.checksumB = (this.checksumB + this.checksumA) % 65521L;
			--index;
		}
		
		// Rewinds the reader index so the next handler reads the same bytes again.
		buffer.readerIndex(0);
		byte[] preBytes;
		int preLength = (preBytes = this.prefix).length;
		byte preByte;
		
		for (index = 0; index < preLength; ++index)
		{
			preByte = preBytes[index];
			this.checksumA = (this.checksumA + (long)(preByte & 255)) % 65521L;
			this.checksumB = (this.checksumB + this.checksumA) % 65521L;
		}
		
		this.previous = this.combined;
		// B goes in the high 16 bits and A in the low 16 bits; previous holds the value from the
		// read before.
		this.combined = this.checksumB << 16 | this.checksumA;
		
		try
		{
			// Exceptions from later handlers are printed, not rethrown.
			super.channelRead(context, object);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
	
	public Adler32ChecksumHandler(SecretKey cryptKey)
	{
		this.checksumA = 1;
		this.checksumB = 0;
		this.prefix = StringTable4.constants[531].getBytes();
		byte[] cryptBytes;
		int cryptLength = (cryptBytes = cryptKey.getEncoded()).length;
		
		for (int index = 0; index < cryptLength; ++index)
		{
			byte b1 = cryptBytes[index];
			this.checksumA = (this.checksumA + (long)(b1 & 255)) % 65521;
			this.checksumB = (this.checksumB + this.checksumA) % 65521;
		}
	}
}
