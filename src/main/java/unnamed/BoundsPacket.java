/*
 * Carries a minimum and maximum X and Y as four doubles ahead of the BooleanSetting fields.
 * Writing and reading use the same order, so one side's write matches the other side's read. When
 * handled, it passes itself to a ServerPlayListener.
 */
package unnamed;

public final class BoundsPacket extends BooleanSetting {
   private Object boundsBox;
   private ShaderEffect shader;
   private ElementIterator elements;
   public double minX;
   public double minY;
   public double maxX;
   public double maxY;

   public BoundsPacket() {
      super.visible = true;
   }

   public BoundsPacket(double minX, double minY, double maxX, double maxY, boolean enabled) {
      this.minX = minX;
      this.minY = minY;
      this.maxX = maxX;
      this.maxY = maxY;
      super.enabled = enabled;
      super.visible = true;
   }

   @Override
   public final void write(PacketByteBuf buf) {
      // The field order here must match read: minX, minY, maxX, maxY, then the superclass fields.
      buf.writeDouble(this.minX);
      buf.writeDouble(this.minY);
      buf.writeDouble(this.maxX);
      buf.writeDouble(this.maxY);
      super.write(buf);
   }

   @Override
   public final void handle(PacketVisitor visitor) {
      ((ServerPlayListener)visitor).visit(this);
   }

   @Override
   public final void read(PacketByteBuf buf) {
      this.minX = buf.readDouble();
      this.minY = buf.readDouble();
      this.maxX = buf.readDouble();
      this.maxY = buf.readDouble();
      super.read(buf);
   }
}
