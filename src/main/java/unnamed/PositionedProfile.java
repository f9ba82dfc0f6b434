/*
 * A message carrying an owner UUID, an x/y/z position and a list of strings; readFrom and writeTo
 * use the same field order, so a change to one must be matched in the other.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class PositionedProfile extends BaseMessage {
   public double positionZ;
   public double positionX;
   public List<String> biomeTint;
   public double positionY;
   private StringArrayPacket activeState;
   public UUID ownerId;

   @Override
   public final void handle(EventHandler handler) {
      ((ElementVisitor)handler).visit(this);
   }

   @Override
   public final void readFrom(MessageBuffer buf) {
      this.ownerId = buf.readUUID();
      this.positionX = buf.sink.readDouble();
      this.positionY = buf.sink.readDouble();
      this.positionZ = buf.sink.readDouble();
      // The string count arrives as a varint ahead of the strings; a count of zero leaves an empty
      // list, not null.
      int count = buf.readVarInt();
      this.biomeTint = new ArrayList<>();

      for (int index = 0; index < count; index++) {
         this.biomeTint.add(buf.readString());
      }
   }

   @Override
   public final void writeTo(MessageBuffer buf) {
      buf.writeUUID(this.ownerId);
      buf.sink.writeDouble(this.positionX);
      buf.sink.writeDouble(this.positionY);
      buf.sink.writeDouble(this.positionZ);
      // writeTo needs ownerId and biomeTint set; the size goes out before the entries so readFrom
      // knows how many strings follow.
      buf.writeVarInt(this.biomeTint.size());
      Iterator it = this.biomeTint.iterator();

      while (it.hasNext()) {
         String entry = (String)it.next();
         buf.writeString(entry);
      }
   }
}
