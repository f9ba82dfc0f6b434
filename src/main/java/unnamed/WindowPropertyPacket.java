package unnamed;

public final class WindowPropertyPacket extends Packet2
{
	public int windowId;
	public int property;
	public int value;
	
	public WindowPropertyPacket(final int i, final int j, final int k)
	{
		this.windowId = i;
		this.property = j;
		this.value = k;
	}
	
	public WindowPropertyPacket() {}
	
	@Override
	public final void handle(final PacketVisitor visitor)
	{
		((ClientPlayListener) visitor).visit(this);
	}
	
	@Override
	public final void write(final PacketByteBuf packetbytebuf)
	{
		// The window id goes out as one byte and is read back unsigned, so only 0–255 round-trips.
		// The property and value are signed shorts.
		packetbytebuf.writeByte(this.windowId);
		packetbytebuf.writeShort(this.property);
		packetbytebuf.writeShort(this.value);
	}
	
	@Override
	public final void read(final PacketByteBuf packetbytebuf)
	{
		// Read order must match write order.
		this.windowId = packetbytebuf.readUnsignedByte();
		this.property = packetbytebuf.readShort();
		this.value = packetbytebuf.readShort();
	}
}
