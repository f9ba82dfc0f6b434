/*
 * Packet carrying a key, a type and, unless the type is 1, a name and an integer value. Write and
 * read use the same field order, and handle passes the packet to a ClientPlayListener.
 */
package unnamed;

public final class SerializableTag extends Packet2 {
   private ButtonWidget owner;
   public int type;
   private Object parent;
   public int value;
   public String name;
   public String key = StringConstants.strings[3];

   /**
    * Copies the counter's label, its source's display name and its value.
    */
   public SerializableTag(BoundedCounter counter, int type) {
      this.name = StringConstants.strings[3];
      this.key = counter.label;
      this.name = counter.source.displayName;
      this.value = counter.value;
      this.type = type;
   }

   @Override
   public final void read(PacketByteBuf buffer) {
      // Strings read here are capped at 16 characters.
      this.key = buffer.readString(16);
      this.type = buffer.readByte();
      // Type 1 carries only key and type, matching the key-only constructor, and this test must
      // mirror the one in write.
      if (this.type != 1) {
         this.name = buffer.readString(16);
         this.value = buffer.readInt();
      }
   }

   @Override
   public final void write(PacketByteBuf buffer) {
      buffer.writeString(this.key);
      buffer.writeByte(this.type);
      if (this.type != 1) {
         buffer.writeString(this.name);
         buffer.writeInt(this.value);
      }
   }

   public SerializableTag() {
      this.name = StringConstants.strings[3];
   }

   @Override
   public final void handle(PacketVisitor visitor) {
      ((ClientPlayListener)visitor).visit(this);
   }

   public SerializableTag(String key) {
      this.name = StringConstants.strings[3];
      this.key = key;
      this.name = StringConstants.strings[3];
      this.value = 0;
      this.type = 1;
   }
}
