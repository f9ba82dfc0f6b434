/*
 * Packet holding one string: read and write move the text through the buffer, both bounded at
 * 32767, and handle passes the packet to a ServerPlayListener visitor.
 */
package unnamed;

import org.apache.commons.lang3.StringUtils;

public final class LiteralText extends Packet2 {

   private ModelPartRenderer parent;
   private Cell style;
   public String text;

   @Override
   public final String getName() {
      return String.format(StringTable2.strings[610], new Object[]{this.text});
   }

   @Override
   public final void handle(PacketVisitor visitor) {
      ((ServerPlayListener)visitor).visit(this);
   }

   @Override
   public final void read(PacketByteBuf buf) {
      this.text = buf.readString(32767);
   }

   @Override
   public final void write(PacketByteBuf buf) {
      // Text is cut to 32767 characters first, so the written string fits the limit that read
      // applies.
      buf.writeString(StringUtils.substring(this.text, 0, 32767));
   }

   public LiteralText(String text) {
      this.text = text;
   }

   public LiteralText() {}
}
