package unnamed;

public final class AnimationPacket 
extends Packet2 
{
	public int itemId;
	
	public int slotIndex;
	
	public AnimationPacket()
	{
	}
	
	/**
	 * Copies the entity's held item id when the packet is built.
	 */
	public AnimationPacket(Entity entity, int slotIndex)
	{
		this.itemId = entity.entityId;
		this.slotIndex = slotIndex;
	}
	
	@Override
	public final void read(PacketByteBuf buf)
	  {
	    this.itemId = buf.readVarInt();
	    // The slot is read as an unsigned byte, so only 0..255 round-trips; the write order must
	    // match this read order.
	    this.slotIndex = buf.readUnsignedByte();
	  }

	  @Override
	  public final void write(PacketByteBuf buf)
	  {
	    buf.writeVarInt(this.itemId);
	    buf.writeByte(this.slotIndex);
	  }

	  @Override
	  public final void handle(PacketVisitor visitor)
	  {
	    ((ClientPlayListener)visitor).visit(this);
	  }

	  @Override
	  public final String getName()
	  {
	    return String.format(Strings.table[40], new Object[] { Integer.valueOf(this.itemId), Integer.valueOf(this.slotIndex) });
	  }
}
