/*
 * A packet carrying one string: processServer reads it from the buffer with argument 52,
 * processClient writes it, and processOther hands the packet itself to the given sink.
 */
package unnamed;

public class StringTag3 extends Packet3 {
    public String value;

    @Override
    public final void processServer(PacketByteBuf buf) {
        this.value = buf.readString(52);
    }

    @Override
    public final void processOther(EventSink server) {
        server.sendPacket(this);
    }

    public StringTag3() {
    }

    public StringTag3(String value) {
        this.value = value;
    }

    @Override
    public final void processClient(PacketByteBuf buf) {
        buf.writeString(this.value);
    }
}
