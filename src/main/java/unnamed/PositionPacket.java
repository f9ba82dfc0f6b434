/*
 * Serializes opacity and scale as two floats ahead of whatever its BooleanSetting superclass
 * writes, and passes itself to a server-side listener. Read mirrors write, so the two float orders
 * must stay matched.
 */
package unnamed;

public final class PositionPacket extends BooleanSetting {
   private FormState shapeRef;
   private SortHelper colorRef;
   private NegatedStringPredicate spriteRef;
   private FieldWriteHelper modelRef;
   private MergingSlime soundRef;
   private Object effectRef;

   /**
    * Throws ClassCastException unless the visitor is a ServerPlayListener.
    */
   @Override
   public final void handle(PacketVisitor visitor) {
      ((ServerPlayListener)visitor).visit(this);
   }

   public PositionPacket(float opacity, float scaleValue, boolean enabled) {
      this.opacity = opacity;
      this.scale = scaleValue;
      this.enabled = enabled;
      // Both constructors set hovered to true before any read.
      this.hovered = true;
   }

   @Override
   public final void write(PacketByteBuf buffer) {
      buffer.writeFloat(this.opacity);
      buffer.writeFloat(this.scale);
      super.write(buffer);
   }

   @Override
   public final void read(PacketByteBuf buffer) {
      this.opacity = buffer.readFloat();
      this.scale = buffer.readFloat();
      super.read(buffer);
   }

   public PositionPacket() {
      this.hovered = true;
   }
}
