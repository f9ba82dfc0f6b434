/*
 * Packet with two strings. processServer reads them with limits of 52 and 100, processClient
 * writes them in the same order, and processOther passes the packet to the event sink's
 * applyPageUpdate.
 */
package unnamed;

public class StringPairPacket2 extends Packet3
{

    public StringPairPacket2()
    {
        super();
    }

    public StringPairPacket2(String s1, String s2)
    {
        super();
        first = s1;
        second = s2;
    }

    @Override
    public final void processServer(PacketByteBuf packetbytebuf)
    {
        // The read order must match the write order in processClient, first then second, or the
        // two strings swap.
        first = packetbytebuf.readString(52);
        second = packetbytebuf.readString(100);
    }

    @Override
    public final void processClient(PacketByteBuf packetbytebuf)
    {
        packetbytebuf.writeString(first);
        packetbytebuf.writeString(second);
    }

    @Override
    public final void processOther(EventSink eventsink)
    {
        eventsink.applyPageUpdate(this);
    }

    public String first;
    public String second;
}
