package unnamed;

public final class BytePacket extends Packet2 {

    @Override
    public final void handle(final PacketVisitor packetVisitor) {
        ((ServerPlayListener)packetVisitor).flush();
    }
    
    private int value;
    
    public BytePacket() {
    }
    
    public BytePacket(final int value) {
        this.value = value;
    }
    
    /**
     * The value goes out as one byte, so read must read exactly one byte back.
     */
    @Override
    public final void write(final PacketByteBuf packetByteBuf) {
        packetByteBuf.writeByte(this.value);
    }
    
    @Override
    public final void read(final PacketByteBuf packetByteBuf) {
        this.value = packetByteBuf.readByte();
    }
}
