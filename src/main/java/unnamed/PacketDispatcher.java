package unnamed;

public final class PacketDispatcher {
   private BlockSnapshot sender;
   private Object buffer;
   private ListSelectionDialog encoder;
   private ResourceEntry channel;

   public static void sendPacket(ModelPartRenderer packet) {
      DisplayWindow minecraft = DisplayWindow.getInstance();
      // Only the packet's renderer field is used; it is handed to the DisplayWindow instance.
      minecraft.displayScreen(packet.renderer);
   }
}
