/*
 * Packet with no payload: both buffer methods do nothing, and handling only asks the sink to log
 * startup.
 */
package unnamed;

public class EmptyPacketHandler extends Packet3
{

    public EmptyPacketHandler()
    {
    }

    @Override
    public final void processClient(PacketByteBuf buf)
    {
    }

    @Override
    public final void processServer(PacketByteBuf buf)
    {
    }

    @Override
    public final void processOther(EventSink sink)
    {
        sink.logStartup();
    }
}
