/*
 * Carries a flag and a name. Reading takes the boolean and then a string capped at 52. Writing
 * uses the same order, and dispatch passes the packet to routeFlag.
 */
package unnamed;

public class NamedFlagPacket extends Packet3 {
    @Override
    public final void processServer(PacketByteBuf buffer) {
        this.enabled = buffer.readBoolean();
        this.name = buffer.readString(52);
    }
    @Override
    public final void processOther(EventSink eventSink) {
        eventSink.routeFlag(this);
    }
    @Override
    public final void processClient(PacketByteBuf buffer) {
        buffer.writeBoolean(this.enabled);
        buffer.writeString(this.name);
    }
    public boolean enabled;

    public String name;

    public NamedFlagPacket() {
    }

    public NamedFlagPacket(boolean enabled, String name) {
        this.enabled = enabled;
        this.name = name;
    }
}
