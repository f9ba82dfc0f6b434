/*
 * Holds one int that crosses the wire as one byte: read fills value from the buffer, write sends
 * it back, and handle dispatches it to a listener.
 */
package unnamed;

public final class BytePacket3 extends Packet2 {

    private FixedLongSetter setter;

    public int value;

    @Override
    public final void read(PacketByteBuf byteBuf) {
        this.value = byteBuf.readByte();
    }

    public BytePacket3() {}

    public BytePacket3(int value) {
        this.value = value;
    }

    @Override
    public final void write(PacketByteBuf byteBuf) {
        byteBuf.writeByte(this.value);
    }

    /**
     * The cast throws ClassCastException unless the visitor is a ClientPlayListener.
     */
    @Override
    public final void handle(PacketVisitor visitor) {
        ((ClientPlayListener) visitor).visit(this);
    }

}
