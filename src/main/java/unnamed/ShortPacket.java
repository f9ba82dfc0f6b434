/*
 * Packet carrying one int value, written and read as a 16-bit short, whose handling is dispatched
 * to a ServerPlayListener.
 */
package unnamed;

public final class ShortPacket extends Packet2 {
    public int value;
    private HandlerRef handlerRef;
    private StringPairPacket channelId;
    private ResourceLocation nameRef;
    private ChannelWriteTask flagsState;
    private ListScreen payloadInfo;
    private PortalPosition dataSlot;
    private StatusPacket sizeInfo;
    
    public ShortPacket() {
        super();
    }
    
    public ShortPacket(final int value) {
        super();
        this.value = value;
    }
    
    @Override
    public final void write(final PacketByteBuf buf) {
        // Only 16 bits are written, so values outside -32768 to 32767 do not survive a write and
        // read.
        buf.writeShort(this.value);
    }
    
    @Override
    public final void read(final PacketByteBuf buf) {
        this.value = buf.readShort();
    }
    
    @Override
    public final void handle(final PacketVisitor packetVisitor) {
        ((ServerPlayListener)packetVisitor).visit(this);
    }
}
