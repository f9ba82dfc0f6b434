package unnamed;

import java.util.UUID;

public class UuidIndexPacket extends Packet3
{
    public int index;
    public UUID id;
    
    @Override
    public final void read(final PacketByteBuf packetByteBuf) {
        // Java evaluates arguments left to right, so the first long read is the most significant
        // half, mirroring write.
        this.id = new UUID(packetByteBuf.delegate.readLong(), packetByteBuf.delegate.readLong());
        this.index = packetByteBuf.readInt();
    }
    
    @Override
    public final void write(final PacketByteBuf packetByteBuf) {
        // Order is most bits, least bits, then index. read must match it.
        packetByteBuf.delegate.writeLong(this.id.getMostSignificantBits());
        packetByteBuf.delegate.writeLong(this.id.getLeastSignificantBits());
        packetByteBuf.writeInt(this.index);
    }
    
    @Override
    public final void handle(final EventSink eventSink) {
        EventSink.sendPacket(this);
    }
    
    public UuidIndexPacket() {
        super();
    }
}
