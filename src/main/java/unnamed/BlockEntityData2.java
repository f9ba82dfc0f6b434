/*
 * Network packet carrying a block position, a slot index, a short value and an optional item
 * stack. write and read move the fields in one fixed order with narrowed widths (x and z as bytes,
 * y as a short), so the two methods must change together. handle hands the packet to a
 * ServerPlayListener.
 */
package unnamed;

public final class BlockEntityData2 extends Packet2 {
    public int posY;
    public int posZ;
    public int posX;
    public short metadata;
    public ItemStack item;
    public int slot;

    public BlockEntityData2(int x, int y, int z, int slot, ItemStack item, short metadata) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        // Stores item.copy() rather than the caller's stack; a null item stays null.
        this.item = item != null ? item.copy() : null;
        this.metadata = metadata;
        this.slot = slot;
    }

    @Override
    public final void write(PacketByteBuf buffer) {
        // The field order here must match read exactly, or every later field is misread.
        buffer.writeByte(this.posX);
        buffer.writeShort(this.posY);
        buffer.writeByte(this.posZ);
        buffer.writeShort(this.metadata);
        buffer.writeByte(this.slot);
        buffer.writeItemStack(this.item);
    }

    public BlockEntityData2() {
    }

    @Override
    public final void read(PacketByteBuf buffer) {
        this.posX = buffer.readByte();
        this.posY = buffer.readShort();
        this.posZ = buffer.readByte();
        this.metadata = buffer.readShort();
        this.slot = buffer.readByte();
        this.item = buffer.readItemStack();
    }

    @Override
    public final String getName() {
        if (this.item != null) {
            // With an item present, the name adds its registry id, count and damage; otherwise
            // only position and slot are formatted.
            return String.format(StringTable.strings[601], this.posX, this.posY, this.posZ, this.slot, Item.idOf(this.item.item), this.item.count, this.item.itemDamage);
        }
        return String.format(StringTable.strings[602], this.posX, this.posY, this.posZ, this.slot);
    }

    @Override
    public final void handle(PacketVisitor handler) {
        ((ServerPlayListener) handler).visit(this);
    }
}
