package unnamed;

import java.util.UUID;

/**
 * An emote, both ways: the player's id and the emote's place in Emote.emotes.
 */
public class UuidIndexPacket extends Packet3
{
    public int index;
    public UUID id;
    
    @Override
    public final void processServer(final PacketByteBuf packetByteBuf) {
        // Java evaluates arguments left to right, so the first long read is the most significant
        // half, mirroring processClient.
        this.id = new UUID(packetByteBuf.delegate.readLong(), packetByteBuf.delegate.readLong());
        this.index = packetByteBuf.readInt();
    }
    
    @Override
    public final void processClient(final PacketByteBuf packetByteBuf) {
        // Order is most bits, least bits, then index. processServer must match it.
        packetByteBuf.delegate.writeLong(this.id.getMostSignificantBits());
        packetByteBuf.delegate.writeLong(this.id.getLeastSignificantBits());
        packetByteBuf.writeInt(this.index);
    }
    
    @Override
    public final void processOther(final EventSink eventSink) {
        eventSink.playEmote(this);
    }
    
    public UuidIndexPacket() {
        super();
    }
}
