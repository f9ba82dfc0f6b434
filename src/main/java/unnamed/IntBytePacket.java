package unnamed;

/**
 * Packet carrying an int taken from an entity and a byte
 * 
 */
public final class IntBytePacket extends Packet2 {
	private AbstractTreeFeature feature;
	private AbstractCrop crop;
	
	public byte level;
	public int amount;
	private AppController controller;
	private Object session;

	/**
	 * Writes the packet's fields to the buffer
	 */
	@Override
	public final void write(PacketByteBuf buffer) {
		// The write order, int then byte, must match read, or the fields shift.
		buffer.writeInt(this.amount);
		buffer.writeByte(this.level);
	}
	
	/**
	 * Creates the packet from an entity's value and a byte
	 */
	public IntBytePacket(Entity entity, byte value) {
		Entity entity1 = entity;
		// Only the entity's id is copied, so later changes to the entity don't reach this
		// packet.
		this.amount = entity.entityId;
		this.level = value;
	}

	/**
	 * Reads the packet's fields from the buffer
	 */
	@Override
	public final void read(PacketByteBuf buffer) {
		this.amount = buffer.readInt();
		this.level = buffer.readByte();
	}

	/**
	 * Runs this packet's processing method in the packet handler.
	 */
	@Override
	public final void handle(PacketVisitor handler) {
		((ClientPlayListener) handler).visit(this);
	}

	/**
	 * Formats the packet's fields as a string.
	 */
	@Override
	public final String getName() {
		// The format receives amount first, then level.
		return String.format(StringTable5.strings[246],
				new Object[] { Integer.valueOf(amount), Byte.valueOf(level) });
	}
	
	/**
	 * Creates an empty packet.
	 */
	public IntBytePacket() {

	}
}
