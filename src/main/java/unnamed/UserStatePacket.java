/*
 * Carries a single opcode, which is written and read back as one byte and handed to a
 * ClientPlayListener.
 */
package unnamed;

import com.jagrosh.discordipc.entities.User;

public final class UserStatePacket extends Packet2 {
   private MapData handler;
   private ResourceKey packetMeta;
   private User user;
   private NameSupplier status;
   private IndexComparator payload3;
   private int opcode;

   public UserStatePacket() {
   }

   @Override
   public final void read(PacketByteBuf buffer) {
      // The byte is read as unsigned, so only opcodes from 0 to 255 survive a write and read
      // unchanged.
      this.opcode = buffer.readUnsignedByte();
   }

   public UserStatePacket(int opcode) {
      this.opcode = opcode;
   }

   @Override
   public final void handle(PacketVisitor visitor) {
      ((ClientPlayListener) visitor).visit(this);
   }

   @Override
   public final void write(PacketByteBuf buffer) {
      buffer.writeByte(this.opcode);
   }
}
