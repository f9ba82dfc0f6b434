package unnamed;

/**
 * Asks a server for its status after the handshake; it carries no data. The game only sends it,
 * so handling it does nothing.
 */
public final class NoOpHandler extends Packet2 {
   @Override
   public final void read(PacketByteBuf buf) {
   }

   @Override
   public final void write(PacketByteBuf buf) {
   }

   @Override
   public final void handle(PacketVisitor visitor) {
   }
}
