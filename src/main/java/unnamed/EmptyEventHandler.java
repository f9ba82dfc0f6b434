/*
 * Does nothing: all three processing hooks inherited from Packet3 are empty.
 */
package unnamed;

public class EmptyEventHandler extends Packet3 {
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
