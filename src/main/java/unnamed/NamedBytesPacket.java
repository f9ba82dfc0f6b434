/*
 * Packet carrying a name and a byte payload. On the wire it holds the name string, an unsigned
 * short length and then the bytes. The length is read and written as an unsigned short, so the
 * constructor caps payloads at 65535 bytes. handle casts the visitor to ClientPlayListener.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class NamedBytesPacket extends Packet2
{
    
    public String name;
    public byte[] data;
    
    @Override
    public final void read(final PacketByteBuf slider) {
        // Reading accepts names of at most 20 characters; write does not check the length.
        this.name = slider.readString(20);
        this.data = new byte[slider.readUnsignedShort()];
        slider.readBytes(this.data);
    }
    
    public NamedBytesPacket(final String name, final ByteBuf buf) {
        this(name, buf.array());
    }
    
    public NamedBytesPacket(final String name, final byte[] data) {
        this.name = name;
        this.data = data;
        if (data.length > 65535) {
            throw new IllegalArgumentException(ClientStringTable.strings[871]);
        }
    }
    
    @Override
    public final void write(final PacketByteBuf ticker) {
        ticker.writeString(this.name);
        ticker.writeShort(this.data.length);
        ticker.writeBytes(this.data);
    }
    
    @Override
    public final void handle(final PacketVisitor ticker) {
        ((ClientPlayListener)ticker).visit(this);
    }
    
    /**
     * Empty instance for read to fill in.
     */
    public NamedBytesPacket() {
    }
}
