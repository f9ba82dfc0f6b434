/*
 * Carries one entity effect as a network packet: an int id plus the effect's potion id, amplifier
 * and duration packed into byte, byte and short fields, which write and read handle in the same
 * order.
 */
package unnamed;

public final class ItemStackData extends Packet2 
{
	private FindNearestTargetTask reference;
	public short damage;
	private NullOption activator;
	public byte count;
	private EnvironmentInfo inventory;
	public byte meta;
	private PlayerEntryList nbtTag;
	public int id;
	private RenderMode tracker;

	public ItemStackData()
	{
	}

	public ItemStackData(int id, EffectInstance effectInstance)
	{
		this.id = id;
		// The byte casts keep only the low 8 bits, so an amplifier of 300 arrives as 44.
		this.meta = (byte)effectInstance.potionId;
		this.count = (byte)effectInstance.getAmplifier();

		// Durations beyond the short range are clamped to 32767 instead of wrapping, where 40000
		// would otherwise become -25536.
		if (effectInstance.getDuration() > 32767)
			this.damage = 32767;

		else
			this.damage = (short)effectInstance.getDuration();
	}

	@Override
	public final void handle(PacketVisitor packetvisitor)
	{
		((ClientPlayListener)packetvisitor).visit(this);
	}

	@Override
	public final void read(PacketByteBuf packetdatabuf)
	{
		// The order must match write: int, byte, byte, short, 8 bytes in all.
		this.id = packetdatabuf.readInt();
		this.meta = packetdatabuf.readByte();
		this.count = packetdatabuf.readByte();
		this.damage = packetdatabuf.readShort();
	}

	@Override
	public final void write(PacketByteBuf packetdatabuf)
	{
		packetdatabuf.writeInt(this.id);
		packetdatabuf.writeByte(this.meta);
		packetdatabuf.writeByte(this.count);
		packetdatabuf.writeShort(this.damage);
	}
}
