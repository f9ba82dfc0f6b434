/*
 * Packet carrying one int, written and read as four bytes and flagged as priority. handle casts
 * the visitor to ClientPlayListener, which throws ClassCastException for any other visitor.
 */
package unnamed;

public final class IntTag extends Packet2 {
   private BlockWallMountedPlate wallPlate;
   private ListenerBridge bridge;
   private StringPair pair;
   public int value;
   private IntRangeTask range;
   private StatusTask status;

   @Override
   public final boolean isPriority() {
      return true;
   }

   @Override
   public final void read(PacketByteBuf buffer) {
      this.value = buffer.readInt();
   }

   @Override
   public final void write(PacketByteBuf buffer) {
      buffer.writeInt(this.value);
   }

   public IntTag(int value) {
      this.value = value;
   }

   @Override
   public final void handle(PacketVisitor visitor) {
      ((ClientPlayListener)visitor).visit(this);
   }

   /**
    * Leaves value at 0 until read fills it.
    */
   public IntTag() {
   }
}
