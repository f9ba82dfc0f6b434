/*
 * A message carrying an owner UUID, a name and two maps from UUID to string. writeTo and readFrom
 * use the same field order: UUID, string, the first map and then the second. Each map is encoded
 * as a var-int count followed by UUID and string pairs. handle passes the message to a visitor.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

public class UuidNameCache extends BaseMessage {
   public UUID ownerId;
   public Map<UUID, String> idToName;
   private Object biomeTint;
   private Object cacheFile;
   public String name;
   public Map<UUID, String> nameToId;
   private ClientStateException errorState;
   private IndexedHolder3 indexHolder;
   private FileNode missingFile;
   private IndexedHolder3 lastIndex;

   /**
    * A count of zero yields an empty map; a repeated UUID keeps the last string read, because
    * HashMap.put replaces the earlier value.
    */
   private static Map<UUID, String> readUuidMap(MessageBuffer buffer) {
      int size = buffer.readVarInt();
      HashMap map = new HashMap();

      for(int index = 0; index < size; ++index) {
         map.put(buffer.readUUID(), buffer.readString());
      }

      return map;
   }

   @Override
   public final void handle(EventHandler handler) {
      ((ElementVisitor)handler).visit(this);
   }

   @Override
   public final void writeTo(MessageBuffer buffer) {
      // This order must match readFrom exactly, or every later field is read from the wrong bytes.
      buffer.writeUUID(this.ownerId);
      buffer.writeString(this.name);
      writeUuidMap(buffer, this.idToName);
      writeUuidMap(buffer, this.nameToId);
   }

   @Override
   public final void readFrom(MessageBuffer buffer) {
      this.ownerId = buffer.readUUID();
      this.name = buffer.readString();
      this.idToName = readUuidMap(buffer);
      this.nameToId = readUuidMap(buffer);
   }

   private static void writeUuidMap(MessageBuffer buffer, Map<UUID, String> map) {
      // For example, two entries are written as the var-int 2 followed by UUID, string, UUID,
      // string.
      buffer.writeVarInt(map.size());
      Iterator entryIterator = map.entrySet().iterator();

      while(entryIterator.hasNext()) {
         Entry entry = (Entry)entryIterator.next();
         buffer.writeUUID((UUID)entry.getKey());
         buffer.writeString((String)entry.getValue());
      }

   }
}
