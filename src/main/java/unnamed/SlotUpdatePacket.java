/*
 * A packet that sets one item stack in a window, sent as a byte window id, a short item id and the
 * stack, and handed to the client play listener.
 */
package unnamed;

public final class SlotUpdatePacket extends Packet2 {
   public int itemId;
   private PathNavigator BlockStateHelper;
   private ItemHolder biomeTint;
   private StructureStartPiece blockColorIndex;
   private SpawnEntry bottom;
   private MobSpawnPacket activeState;
   public ItemStack itemStack;
   public int windowId;

   public SlotUpdatePacket() {
   }

   @Override
   public final void read(PacketByteBuf buf) {
      // read must keep the same order and widths as write, or every field after the first mismatch
      // is misread.
      this.windowId = buf.readByte();
      this.itemId = buf.readShort();
      this.itemStack = buf.readItemStack();
   }

   @Override
   public final void write(PacketByteBuf buf) {
      buf.writeByte(this.windowId);
      buf.writeShort(this.itemId);
      buf.writeItemStack(this.itemStack);
   }

   public SlotUpdatePacket(int windowId, int itemId, ItemStack stack) {
      this.windowId = windowId;
      this.itemId = itemId;
      // Null stays null; any other stack is stored as its copy() rather than the caller's object.
      this.itemStack = stack == null ? null : stack.copy();
   }

   @Override
   public final void handle(PacketVisitor visitor) {
      ((ClientPlayListener)visitor).visit(this);
   }
}
