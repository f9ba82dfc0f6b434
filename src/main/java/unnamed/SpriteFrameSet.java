package unnamed;

import io.netty.buffer.ByteBuf;

import java.io.IOException;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Sends several entries in one packet: per-entry coordinates and two 16-bit masks, plus one
 * deflated block holding every entry's data back to back.
 */
public final class SpriteFrameSet extends Packet2
{

	public int[] frameX;
	public int[] frameY;
	public int[] frameWidth;
	public int[] frameHeight;
	public byte[][] framePixels;
	private int dataLength;
	private WireVariantProvider variantProvider;
	public SpriteFrameSet()
	{
		super();
	}
	private Object codec;

	public SpriteFrameSet(List list)
	{
		super();
		int i1 = list.size();
		frameX = new int[i1];
		frameY = new int[i1];
		frameWidth = new int[i1];
		frameHeight = new int[i1];
		framePixels = new byte[i1][];
		// Only the first entry sets the alpha flag. An empty list gives false.
		alphaEnabled = !(list.isEmpty() || ((Chunk)(list.get(0))).worldObj.worldSettings.hasNoSky);
		int j1 = 0;
		for(int k1 = 0; k1 < i1; k1++)
		{
			Chunk chunk = (Chunk)list.get(k1);
			BlockData blockdata = CompressedChunkData.mergeLayers(chunk, true, 65535);
			// The scratch buffer is static, so it is shared by all instances and keeps its grown
			// size across packets.
			if(emptyBuffer.length < j1 + blockdata.data.length)
			{
				byte abyte0[] = new byte[j1 + blockdata.data.length];
				System.arraycopy(emptyBuffer, 0, abyte0, 0, emptyBuffer.length);
				emptyBuffer = abyte0;
			}
			System.arraycopy(blockdata.data, 0, emptyBuffer, j1, blockdata.data.length);
			j1 += blockdata.data.length;
			frameX[k1] = chunk.chunkX;
			frameY[k1] = chunk.chunkZ;
			frameWidth[k1] = blockdata.y;
			frameHeight[k1] = blockdata.x;
			framePixels[k1] = blockdata.data;
		}

		Deflater deflater = new Deflater(-1);
		try
		{
			deflater.setInput(emptyBuffer, 0, j1);
			deflater.finish();
			compressedData = new byte[j1];
			// dataLength records how many bytes deflate wrote, and write sends only that many.
			dataLength = deflater.deflate(compressedData);
		}
		finally
		{
			deflater.end();
		}
	}

	public static int getFixedValue()
	{
		return 5;
	}

	@Override
	public final void read(PacketByteBuf packetbytebuf)
		throws IOException
	{
		short word0 = packetbytebuf.readShort();
		dataLength = packetbytebuf.readInt();
		alphaEnabled = packetbytebuf.readBoolean();
		// The count and length are checked before any array is sized. A negative value, or a
		// length beyond the remaining bytes, is rejected.
		if(word0 < 0 || dataLength < 0 || dataLength > ((ByteBuf) packetbytebuf).readableBytes())
		{
			throw new IOException(StringTable.strings[697]);
		}
		frameX = new int[word0];
		frameY = new int[word0];
		frameWidth = new int[word0];
		frameHeight = new int[word0];
		framePixels = new byte[word0][];
		if(emptyBuffer.length < dataLength)
		{
			emptyBuffer = new byte[dataLength];
		}
		packetbytebuf.readBytes(emptyBuffer, 0, dataLength);
		// The inflate target is sized as entry count times the per-entry maximum.
		byte abyte0[] = new byte[CompressedChunkData.getBufferSize() * word0];
		Inflater inflater = new Inflater();
		inflater.setInput(emptyBuffer, 0, dataLength);
		try
		{
			inflater.inflate(abyte0);
		}
		catch(DataFormatException dataformatexception)
		{
			throw new IOException(StringTable.strings[697]);
		}
		finally
		{
			inflater.end();
		}
		int i1 = 0;
		for(int j1 = 0; j1 < word0; j1++)
		{
			frameX[j1] = packetbytebuf.readInt();
			frameY[j1] = packetbytebuf.readInt();
			frameWidth[j1] = packetbytebuf.readShort();
			frameHeight[j1] = packetbytebuf.readShort();
			// count the set bits of both 16-bit masks
			int k1 = 0;
			int l1 = 0;
			for(int k2 = 0; k2 < 16; k2++)
			{
				k1 += frameWidth[j1] >> k2 & 1;
				l1 += frameHeight[j1] >> k2 & 1;
			}

			// byte length of this entry's slice of the inflated data
			int l2 = 256 + 32 * (8 * 32) * k1;
			int i3 = l2 + 32 * (2 * 32) * l1;
			if(alphaEnabled)
			{
				i3 += 32 * (2 * 32) * k1;
			}
			// This stops a slice from running past the inflated data.
			if(i3 > abyte0.length - i1)
			{
				throw new IOException(StringTable.strings[697]);
			}
			framePixels[j1] = new byte[i3];
			System.arraycopy(abyte0, i1, framePixels[j1], 0, i3);
			i1 += i3;
		}

	}

	@Override
	public final void write(PacketByteBuf packetbytebuf)
	{
		// Must match read: count, length, flag, compressed bytes, then int, int, short, short per
		// entry.
		packetbytebuf.writeShort(frameX.length);
		packetbytebuf.writeInt(dataLength);
		packetbytebuf.writeBoolean(alphaEnabled);
		packetbytebuf.writeBytes(compressedData, 0, dataLength);
		for(int i1 = 0; i1 < frameX.length; i1++)
		{
			packetbytebuf.writeInt(frameX[i1]);
			packetbytebuf.writeInt(frameY[i1]);
			packetbytebuf.writeShort((short)frameWidth[i1]);
			packetbytebuf.writeShort((short)frameHeight[i1]);
		}

	}

	@Override
	public final String getName()
	{
		StringBuilder stringbuilder = new StringBuilder();
		for(int i = 0; i < frameX.length; i++)
		{
			if(i > 0)
			{
				stringbuilder.append(StringTable2.strings[56]);
			}
			Object aobj[] = {
				Integer.valueOf(frameX[i]), Integer.valueOf(frameY[i]), Integer.valueOf(frameWidth[i]), Integer.valueOf(frameHeight[i]), Integer.valueOf(framePixels[i].length)
			};
			stringbuilder.append(String.format(StringTable.strings[698], aobj));
		}

		Object aobj1[] = {
			Integer.valueOf(dataLength), Integer.valueOf(frameX.length), stringbuilder
		};
		return String.format(StringTable.strings[699], aobj1);
	}

	@Override
	public final void handle(PacketVisitor packethandler)
	{
		((ClientPlayListener)packethandler).visit(this);
	}

	private static byte emptyBuffer[];
	private byte compressedData[];
	private boolean alphaEnabled;

	static 
	{
		emptyBuffer = new byte[0];
	}
}
