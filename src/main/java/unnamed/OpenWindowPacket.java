package unnamed;

public final class OpenWindowPacket extends Packet2 {
   public int entityId;
   public int windowId;
   public String title;
   private QueuedRequest itemStack;
   public boolean useProvidedTitle;
   public int windowType;
   public int slotCount;

   public OpenWindowPacket(int windowId, int windowType, String title, int slotCount, boolean useProvidedTitle) {
      this.windowId = windowId;
      this.windowType = windowType;
      this.title = title;
      this.slotCount = slotCount;
      this.useProvidedTitle = useProvidedTitle;
   }

   @Override
   public final void read(PacketByteBuf buf) {
      // Fields are read in exactly the order write sends them. Type 11 alone adds a trailing int,
      // so the two conditions must stay equal.
      this.windowId = buf.readUnsignedByte();
      this.windowType = buf.readUnsignedByte();
      this.title = buf.readString(32);
      // The window id, type and slot count are unsigned bytes here, so only values from 0 to 255
      // round-trip.
      this.slotCount = buf.readUnsignedByte();
      this.useProvidedTitle = buf.readBoolean();
      // window type 11 carries an additional entity id
      if(this.windowType == 11) {
         this.entityId = buf.readInt();
      }

   }

   /**
    * The entity id is sent only when inventoryType is 11.
    */
   public OpenWindowPacket(int windowID, int inventoryType, String windowTitle, int slotCount, boolean useProvidedTitle, int entityID) {
      this(windowID, inventoryType, windowTitle, slotCount, useProvidedTitle);
      this.entityId = entityID;
   }

   @Override
   public final void write(PacketByteBuf buf) {
      buf.writeByte(this.windowId);
      buf.writeByte(this.windowType);
      buf.writeString(this.title);
      buf.writeByte(this.slotCount);
      buf.writeBoolean(this.useProvidedTitle);
      // This mirrors the check in read. If only one side tests type 11, the bytes that follow are
      // misread.
      if(this.windowType == 11) {
         buf.writeInt(this.entityId);
      }

   }

   @Override
   public final void handle(PacketVisitor visitor) {
      ((ClientPlayListener)visitor).visit(this);
   }

   /**
    * All fields stay at their defaults until read fills them.
    */
   public OpenWindowPacket() {
   }
}
