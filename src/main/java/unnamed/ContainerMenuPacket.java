package unnamed;

/**
 * Only its id in Packet3's registry names this packet; no file builds, reads or handles it, so it
 * carries no fields: it reads and writes nothing and triggers nothing.
 */
public class ContainerMenuPacket extends Packet3 {
   @Override
   public final void processOther(EventSink sink) {
   }

   @Override
   public final void processServer(PacketByteBuf buf) {
   }

   @Override
   public final void processClient(PacketByteBuf buf) {
   }
}
