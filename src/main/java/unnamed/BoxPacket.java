/*
 * Carries a labelled position with a width and a brightness. Coordinates travel as fixed-point
 * integers and brightness as a clamped byte. read and write use the same field order (label, x, y,
 * z, width, brightness), so changing one means changing the other. handle passes the packet to the
 * client play listener.
 */
package unnamed;

import org.apache.commons.lang3.Validate;

public final class BoxPacket extends Packet2 {

   public int x;
   public int y = Integer.MAX_VALUE;
   public int z;
   public String label;
   public float width;
   public int brightness;


   @Override
   public final void read(PacketByteBuf buf) {
      // The label is read with a 256-character limit.
      this.label = buf.readString(256);
      this.x = buf.readInt();
      this.y = buf.readInt();
      this.z = buf.readInt();
      this.width = buf.readFloat();
      // readUnsignedByte yields 0 to 255, the same range the constructor clamps brightness to.
      this.brightness = buf.readUnsignedByte();
   }

   @Override
   public final void handle(PacketVisitor visitor) {
      ((ClientPlayListener)visitor).visit(this);
   }

   @Override
   public final void write(PacketByteBuf buf) {
      buf.writeString(this.label);
      buf.writeInt(this.x);
      buf.writeInt(this.y);
      buf.writeInt(this.z);
      buf.writeFloat(this.width);
      buf.writeByte(this.brightness);
   }

   public BoxPacket(String label, double posX, double posY, double posZ, float width, float brightness) {
      Validate.notNull(label, StringTable2.stringTable[184], new Object[0]);
      this.label = label;
      // Coordinates are sent as fixed-point values in eighths
      this.x = (int)(posX * 8.0D);
      // Truncation is toward zero, so posY 1.3 becomes 10 and -0.1 becomes 0.
      this.y = (int)(posY * 8.0D);
      this.z = (int)(posZ * 8.0D);
      this.width = width;
      // Brightness is scaled by 63, so 2.0 becomes 126. Inputs above about 4.05 clamp to 255 and
      // negative inputs clamp to 0.
      this.brightness = (int)(brightness * 63.0F);
      if(this.brightness < 0) {
         this.brightness = 0;
      }

      if(this.brightness > 255) {
         this.brightness = 255;
      }

   }

   public BoxPacket() {
   }
}
