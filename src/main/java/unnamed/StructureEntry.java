/*
 * Network packet holding an id, a name and four integers, built from a VariantBlock or read off
 * the wire, and handed to a ClientPlayListener. read must mirror write field for field: a var-int,
 * then a string capped at ProtocolLimits.maxLength, then four 4-byte ints. Reordering either side
 * corrupts every field after the change.
 */
package unnamed;

public final class StructureEntry extends Packet2 {
   private ProfileCommand profileCommand;
   public int slotIndex;
   public String displayName;
   public int posX;
   private HugeTreeGenerator generator;
   public int damage;
   public int posZ;
   public int posY;

   @Override
   public final void handle(PacketVisitor visitor) {
      ((ClientPlayListener)visitor).visit(this);
   }

   @Override
   public final void read(PacketByteBuf buf) {
      this.posX = buf.readVarInt();
      this.displayName = buf.readString(ProtocolLimits.maxLength);
      this.posY = buf.readInt();
      this.posZ = buf.readInt();
      this.damage = buf.readInt();
      this.slotIndex = buf.readInt();
   }

   @Override
   public final void write(PacketByteBuf buf) {
      buf.writeVarInt(this.posX);
      buf.writeString(this.displayName);
      buf.writeInt(this.posY);
      buf.writeInt(this.posZ);
      buf.writeInt(this.damage);
      buf.writeInt(this.slotIndex);
   }

   @Override
   public final String getName() {
      // slotIndex isn't passed, so the format string gets only five values: posX, displayName,
      // posY, posZ and damage.
      return String.format(StringConstants2.constantStrings[127], this.posX, this.displayName, this.posY, this.posZ, this.damage);
   }

   public StructureEntry() {
   }

   /**
    * model.currentVariant must be non-null, or reading its key throws.
    */
   public StructureEntry(VariantBlock model) {
      super();
      this.posX = model.entityId;
      this.posY = model.posX;
      this.posZ = model.posY;
      this.damage = model.posZ;
      this.slotIndex = model.orientation;
      this.displayName = model.currentVariant.key;
   }
}
