/*
 * Network message with a packet type, entity id, flags and two position values. write and read
 * must keep the same field order and widths, and handle passes the message to a
 * ServerPlayListener.
 */
package unnamed;

public final class SpawnDataMessage extends Packet2
{
	private SwordItem fluidBlock;
	private EntityTeleportPacket teleportPacket;
	public int entityId;
	public int flags;
	public int posX;
	public int posY;
	private AppController controller;
	public int packetType;
	private EnumOrdinalMap5 ordinalMap;

	@Override
	public final void write(PacketByteBuf buf)
	{
		// packetType, flags and posY go out as one byte each, so only their low 8 bits survive:
		// posY 300 reads back as 44.
		buf.writeByte(packetType);
		buf.writeInt(entityId);
		buf.writeByte(flags);
		buf.writeInt(posX);
		buf.writeByte(posY);
	}

	public SpawnDataMessage(int packetType, int entityId, int flags, int posX, int posY)
	{
		super();
		this.packetType = packetType;
		this.entityId = entityId;
		this.flags = flags;
		this.posX = posX;
		this.posY = posY;
	}

	/**
	 * Leaves every field at zero for read to fill.
	 */
	public SpawnDataMessage()
	{
		super();
	}

	@Override
	public final void read(PacketByteBuf buf)
	{
		packetType = buf.readUnsignedByte();
		entityId = buf.readInt();
		flags = buf.readUnsignedByte();
		posX = buf.readInt();
		posY = buf.readUnsignedByte();
	}

	@Override
	public final void handle(PacketVisitor visitor)
	{
		((ServerPlayListener) visitor).visit(this);
	}
}
