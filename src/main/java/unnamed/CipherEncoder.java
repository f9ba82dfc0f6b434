/*
 * Encrypts each outgoing Netty buffer with a Cipher and writes the result to the outbound buffer.
 * encode sizes a reusable output array from getOutputSize, runs update into it and rethrows any
 * failure unchecked.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import javax.crypto.Cipher;

public final class CipherEncoder extends MessageToByteEncoder {
    private CipherState cipherState;

    public CipherEncoder(Cipher cipher) {
        cipherState = new CipherState(cipher);
    }

    public final void encode(ChannelHandlerContext channelHandlerContext, Object o, ByteBuf byteBuf) {
        try {
            ByteBuf inBuf = (ByteBuf) o;
            ByteBuf outBuf = byteBuf;
            CipherState state = cipherState;

            int j = inBuf.readableBytes();
            byte[] abyte = state.read(inBuf);
            int k = state.cipher.getOutputSize(j);
            // The array only grows: an 8-byte array becomes 32 bytes when getOutputSize returns
            // 32, while a larger array is reused as is.
            if (state.value.length < k)
                state.value = new byte[k];
            // update returns the count of bytes it stored, so only that prefix of the possibly
            // longer array is written.
            outBuf.writeBytes(state.value, 0, state.cipher.update(abyte, 0, j, state.value));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as ShortBufferException) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
