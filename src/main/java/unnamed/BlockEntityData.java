/*
 * Carries an entity's id and two ints over the network. The constructors fill them from an entity,
 * `write` and `read` serialize them in one fixed order, and `handle` passes the packet to a server
 * play listener.
 */
package unnamed;

public final class BlockEntityData extends Packet2 {
	private TextRenderer textRenderer;
	private ComputeTask computeTask;
	private KeepAliveThread thread;
	public int x;
	private ServerPipelineInitializer initializer;
	public int y;
	private PcmConverter converter;
	private ClickableButton button;
	private int version;

	public BlockEntityData() {
		super();
	}

	/**
	 * Delegates with y set to 0.
	 */
	public BlockEntityData(Entity entity, int par1) {
		this(entity, par1, 0);
	}

	public BlockEntityData(Entity entity, int par1, int par2) {
		version = entity.entityId;
		x = par1;
		y = par2;
	}

	@Override
	public final void write(PacketByteBuf output) {
		// The order must match `read`: id as an int, x as one byte, y as an int.
		output.writeInt(version);
		output.writeByte(x);
		output.writeInt(y);
	}

	@Override
	public final void read(PacketByteBuf input) {
		version = input.readInt();
		x = input.readByte();
		y = input.readInt();
	}

	@Override
	public final void handle(PacketVisitor visitor) {
		((ServerPlayListener) visitor).visit(this);
	}
}
