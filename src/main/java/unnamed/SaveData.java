package unnamed;

public final class SaveData extends Packet2
{
    public int slot;
    private int level;
    private Object payload;

    public SaveData(Entity level, int slot)
    {
        // Takes the entity's level now; later changes to the entity are not carried.
        this.level = level.entityId;
        this.slot = slot;
    }
    
    public SaveData()
    {
    }

    /**
     * Returns a readable description of this packet.
     */
    @Override
    public final String getName()
    {
        return String.format(StringTable2.stringTable[40], Integer.valueOf(level), Integer.valueOf(slot));
    }
    
    /**
     * How to handle this packet
     */
    @Override
    public final void handle(PacketVisitor visitor)
    {
        ((ServerPlayListener)visitor).visit(this);
    }

    /**
     * Writes the raw packet data to the data stream.
     */
    @Override
    public final void write(PacketByteBuf buffer)
    {     
        // Field order must match read: the int level first, then slot as one byte.
        buffer.writeInt(level);
        // Only slot values that fit in one byte come back unchanged.
        buffer.writeByte(slot);
    }

    /**
     * Reads the raw packet data from the data stream.
     */
    @Override
    public final void read(PacketByteBuf buffer)
    {
        level = buffer.readInt();
        slot = buffer.readByte();
    }
}
