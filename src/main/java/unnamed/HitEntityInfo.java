package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import javax.crypto.Cipher;
import java.util.List;

/**
 * Decrypts each inbound ByteBuf with one Cipher whose stream state carries across calls, the
 * counterpart of CipherEncoder; messages must reach it in receive order.
 */
public final class HitEntityInfo extends MessageToMessageDecoder {
    private CipherState cipherState;

    public HitEntityInfo(Cipher cipher) {
        cipherState = new CipherState(cipher);
    }

    public final void decode(ChannelHandlerContext channelHandlerContext, Object o, List out) {
        try {
            ByteBuf inBuf = (ByteBuf) o;
            CipherState state = cipherState;

            int j = inBuf.readableBytes();
            byte[] abyte = state.read(inBuf);
            // The output is sized for j input bytes; only the count update returns becomes
            // readable.
            ByteBuf outBuf = channelHandlerContext.alloc().heapBuffer(state.cipher.getOutputSize(j));
            outBuf.writerIndex(state.cipher.update(abyte, 0, j, outBuf.array(), outBuf.arrayOffset()));
            out.add(outBuf);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as ShortBufferException) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
