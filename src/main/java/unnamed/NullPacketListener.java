/*
 * A Packet3 subclass whose client and server processing leave the buffer untouched, while its
 * other processing asks the sink to write its debug file.
 */
package unnamed;

public class NullPacketListener extends Packet3
{
    @Override
    public final void processClient(final PacketByteBuf buf) {
    }
    
    @Override
    public final void processOther(final EventSink sink) {
        sink.writeDebugFile();
    }
    
    @Override
    public final void processServer(final PacketByteBuf buf) {
    }
}
