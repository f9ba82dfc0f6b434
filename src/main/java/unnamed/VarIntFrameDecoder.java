/*
 * Netty decoder that splits the inbound stream into frames, each preceded by a VarInt length of at
 * most three bytes, and emits one frame per call once all of its bytes have arrived.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;

import java.util.List;

public final class VarIntFrameDecoder extends ByteToMessageDecoder
{

    public VarIntFrameDecoder()
    {
    }

    public final void decode(ChannelHandlerContext channelhandlercontext, ByteBuf bytebuf, List list)
    {
        // The mark lets each early return rewind, so a partial prefix or frame is read again when
        // more data arrives.
        bytebuf.markReaderIndex();
        byte abyte0[] = new byte[3];

        for (int i = 0; i < abyte0.length; i++)
        {
            if (!bytebuf.isReadable())
            {
                bytebuf.resetReaderIndex();
                return;
            }

            abyte0[i] = bytebuf.readByte();

            // A byte with its high bit clear ends the VarInt; three bytes hold 21 bits, so lengths
            // reach 2097151.
            if (abyte0[i] >= 0)
            {
                PacketByteBuf packetbytebuf = new PacketByteBuf(Unpooled.wrappedBuffer(abyte0));

                try
                {
                    int j = packetbytebuf.readVarInt();

                    if (bytebuf.readableBytes() < j)
                    {
                        bytebuf.resetReaderIndex();
                        return;
                    }

                    list.add(bytebuf.readBytes(j));
                }
                finally
                {
                    packetbytebuf.release();
                }

                return;
            }
        }

        // Reached when all three bytes had their high bit set, meaning the length would need a
        // fourth byte.
        throw new CorruptedFrameException(LiteralStrings.strings[883]);
    }
}
