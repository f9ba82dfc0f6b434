package unnamed;

/**
 * Asks a server for its status after the handshake; it carries no data. The server's status
 * handler answers it with the status.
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
      ((Callback6) visitor).onAction();
   }
}
