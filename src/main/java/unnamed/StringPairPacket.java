/*
 * Packet carrying a key string and a value string, written and read in that order.
 */
package unnamed;

public class StringPairPacket extends Packet3
{

    public StringPairPacket(String key, String value)
    {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void processServer(PacketByteBuf buf)
    {
        // Reads cap the key at 52 characters and the value at 1024; their order must match the
        // writes in processClient.
        key = buf.readString(52);
        value = buf.readString(1024);
    }

    public StringPairPacket()
    {
    }

    @Override
    public final void processOther(EventSink sink)
    {
        sink.logPageEntry(this);
    }

    @Override
    public final void processClient(PacketByteBuf buf)
    {
        buf.writeString(key);
        buf.writeString(value);
    }

    public String key;
    public String value;
}
