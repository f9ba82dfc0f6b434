package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of tags that share one element type id. The list's own type id is 9.
 */
public final class ListTag extends Packet6 {
   private PatternSequence pattern;
   private DoubleSettingWidget settingWidget;
   public List tags = new ArrayList();
   public byte elementTypeId = 0;
   private OpListEntry opEntry;

   public final void read(DataInput input, int depth, NBTSizeTracker tracker) throws IOException {
      // refuse overly deep nesting
      if(depth > 512) {
         throw new RuntimeException(StringTable3.literals[928]);
      } else {
         // The 8 bytes are charged to the tracker before the header is read.
         tracker.addBytesRead(8L);
         this.elementTypeId = input.readByte();
         int count = input.readInt();
         if(count > 0) {
            // Charged up front at 4 bytes per element; 1000 elements charge 4000. The long math
            // avoids int overflow, and a negative count charges nothing and yields an empty list.
            tracker.addBytesRead(4L * (long)count);
         }
         this.tags = new ArrayList();

         for(int index = 0; index < count; ++index) {
            Packet6 tag;
            (tag = Packet6.create(this.elementTypeId)).read(input, depth + 1, tracker);
            this.tags.add(tag);
         }

      }
   }

   public final void write(DataOutput output) throws IOException {
      // The type written comes from the first element, and an empty list writes 0.
      if(!this.tags.isEmpty()) {
         this.elementTypeId = ((Packet6)this.tags.get(0)).getId();
      } else {
         this.elementTypeId = 0;
      }

      output.writeByte(this.elementTypeId);
      output.writeInt(this.tags.size());

      for(int index = 0; index < this.tags.size(); ++index) {
         ((Packet6)this.tags.get(index)).write(output);
      }

   }

   public final byte getId() {
      return (byte)9;
   }

   public final String toString() {
      String text = Strings.literals[726];
      int index = 0;

      for(Iterator iterator = this.tags.iterator(); iterator.hasNext(); ++index) {
         Packet6 tag;
         text = text + Strings.literals[3] + index + ':' + (tag = (Packet6)iterator.next()) + ',';
      }

      return text + Strings.literals[689];
   }

   /**
    * The first tag fixes the type while it is 0. A tag of another type is dropped with a message.
    */
   public final void addTag(Packet6 tag) {
      if(this.elementTypeId == 0) {
         this.elementTypeId = tag.getId();
      } else if(this.elementTypeId != tag.getId()) {
         System.err.println(CrashMessages.literals[152]);
         return;
      }

      this.tags.add(tag);
   }

   /**
    * Typed getters return a default on a bad index or a type mismatch. getCompound's default is a
    * new compound, not an element of the list.
    */
   public final float getFloat(int index) {
      if(index >= 0 && index < this.tags.size()) {
         Packet6 tag;
         if((tag = (Packet6)this.tags.get(index)).getId() == 5) {
            NBTTagFloat floatTag;
            return (floatTag = (NBTTagFloat)tag).value;
         } else {
            return 0.0F;
         }
      } else {
         return 0.0F;
      }
   }

   public final double getDouble(int index) {
      if(index >= 0 && index < this.tags.size()) {
         Packet6 tag;
         if((tag = (Packet6)this.tags.get(index)).getId() == 6) {
            NBTTagDouble doubleTag;
            return (doubleTag = (NBTTagDouble)tag).value;
         } else {
            return 0.0D;
         }
      } else {
         return 0.0D;
      }
   }

   public final NBTTagCompound getCompound(int index) {
      if(index >= 0 && index < this.tags.size()) {
         Packet6 tag;
         if((tag = (Packet6)this.tags.get(index)).getId() == 10) {
            return (NBTTagCompound)tag;
         } else {
            return new NBTTagCompound();
         }
      } else {
         return new NBTTagCompound();
      }
   }

   /**
    * Unlike the getters, this throws on an out-of-range index.
    */
   public final Packet6 removeTag(int index) {
      return (Packet6)this.tags.remove(index);
   }

   public final Packet6 copy() {
      ListTag result;
      (result = new ListTag()).elementTypeId = this.elementTypeId;

      Packet6 copied;
      for(Iterator iterator = this.tags.iterator(); iterator.hasNext(); result.tags.add(copied)) {
         // Each element is copied, so the result shares no elements with this list.
         copied = ((Packet6)iterator.next()).copy();
      }

      return result;
   }

   public final boolean equals(Object other) {
      if(super.equals(other)) {
         ListTag list = (ListTag)other;
         return this.elementTypeId == list.elementTypeId && this.tags.equals(list.tags);
      } else {
         return false;
      }
   }

   public final int hashCode() {
      return super.hashCode() ^ this.tags.hashCode();
   }

   public final String getString(int index) {
      if(index >= 0 && index < this.tags.size()) {
         Packet6 tag;
         // String tags (id 8) use describe(); every other type falls back to toString().
         return (tag = (Packet6)this.tags.get(index)).getId() == 8?tag.describe():tag.toString();
      } else {
         return Strings.literals[3];
      }
   }

   public final int size() {
      return this.tags.size();
   }
}
