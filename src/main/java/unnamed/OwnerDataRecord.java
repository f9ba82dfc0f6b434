/*
 * Serializes a packet that holds an owner UUID and an optional list of strings. write emits the
 * UUID and then the optional list through a ListConsumer, and read restores them in the same
 * order. handle passes the packet to the visitor, cast to ElementVisitor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OwnerDataRecord extends Packet2 {
   private Object ownerName;
   private Object stats;
   public UUID ownerId;
   private JsonUtils lastSeen;
   private EnumOrdinalMap level;
   public List<String> tags;

   @Override
   public final void handle(PacketVisitor handler) {
      ((ElementVisitor)handler).visit(this);
   }

   @Override
   public final void write(PacketByteBuf buffer) {
      // The field order must mirror read: UUID first, then the optional tag list.
      buffer.writeUUID(ownerId);
      buffer.writeOptional(tags, new ListConsumer(this, buffer));
   }

   public static List<String> getTags(OwnerDataRecord packet) {
      return packet.tags;
   }

   @Override
   public final void read(PacketByteBuf buffer) {
      ownerId = buffer.readUUID();
      tags = buffer.readOptional(() -> {
         // The list is prefixed by a varint count, then that many strings are read. A count of
         // zero gives an empty list.
         int count = buffer.readVarInt();
         ArrayList list = new ArrayList();

         for(int index = 0; index < count; ++index) {
            list.add(buffer.readString());
         }

         return list;
      });
   }
}
