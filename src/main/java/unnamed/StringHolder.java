/*
 * Packet holding one string. processClient writes it, processServer reads it back capped at 32767,
 * and processOther passes the packet to the sink.
 */
package unnamed;

public class StringHolder extends Packet3 {

    @Override
    public final void processOther(EventSink sink) {
        sink.processOther(this);
    }

    @Override
    public final void processClient(PacketByteBuf buffer) {
        buffer.writeString(this.value);
    }

    public String value;

    public StringHolder(String value) {
        this.value = value;
    }

    @Override
    public final void processServer(PacketByteBuf buffer) {
        this.value = buffer.readString(32767);
    }

    public StringHolder() {}
}
