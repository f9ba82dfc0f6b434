/*
 * Decodes a named list of item records from a buffer in processServer; processClient reads
 * nothing, and processOther hands the packet to the sink's visit.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EntryListPacket extends Packet3 {
   public String name;
   public List<ItemRecord> entries = new ArrayList<>();

   @Override
   public final void processOther(EventSink sink) {
      sink.visit(this);
   }

   @Override
   public final void processClient(PacketByteBuf buffer) {
   }

   @Override
   public final void processServer(PacketByteBuf buffer) {
      this.name = buffer.readString(52);
      // Fields are read in a fixed order that must match the sender; each record gets the packet's
      // name, and a zero or negative count adds nothing.
      int count = buffer.readInt();

      for(int i = 0; i < count; ++i) {
         long id = buffer.readLong();
         float value = buffer.readFloat();
         boolean flag = buffer.readBoolean();
         String description = buffer.readString(512);
         String first = buffer.readString(128);
         String second = buffer.readString(128);
         this.entries.add(new ItemRecord(id, this.name, first, second, value, flag, description));
      }

   }
}
