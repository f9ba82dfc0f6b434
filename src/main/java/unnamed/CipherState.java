/*
 * Pairs a Cipher with a reusable scratch array that read fills from a Netty ByteBuf, plus a public
 * value array that starts empty.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import javax.crypto.Cipher;

public final class CipherState
{
    public Cipher cipher;
    public byte[] value;
    private byte[] buffer;
    private Settings settings;
    private Object source;
    private Object owner;
    private Object state;
    
    /**
     * Copies all readable bytes and advances the reader index. The array grows only when too
     * small, so a 10-byte read followed by a 4-byte read still returns a length-10 array; callers
     * need the readable count.
     */
    public final byte[] read(final ByteBuf byteBuf) {
        final int readableBytes = byteBuf.readableBytes();
        if (this.buffer.length < readableBytes) {
            this.buffer = new byte[readableBytes];
        }
        byteBuf.readBytes(this.buffer, 0, readableBytes);
        return this.buffer;
    }
    
    public CipherState(final Cipher cipher) {
        super();
        this.buffer = new byte[0];
        this.value = new byte[0];
        this.cipher = cipher;
    }
}
