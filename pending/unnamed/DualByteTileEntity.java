package unnamed;

public final class DualByteTileEntity extends FlagRecord
{
    @Override
	public final void write(final PacketByteBuf buf) {
		super.write(buf);
		// Field order must match read: the superclass data first, then biomeTint, then sideB, one
		// byte each.
		buf.writeByte(this.biomeTint);
		buf.writeByte(this.sideB);
	}
	
    @Override
	public final void read(final PacketByteBuf buf) {
		super.read(buf);
		this.biomeTint = buf.readByte();
		this.sideB = buf.readByte();
	}

    /**
     * Any handler that is not a PacketListener2 throws ClassCastException here.
     */
    @Override
	public final void handle(final PacketVisitor handler) {
		((PacketListener2)handler).visit(this);
	}
	
    @Override
	public final String getName() {
		return super.getName() + String.format(LiteralStrings.strings[713], this.biomeTint, this.sideB);
	}
	
	public DualByteTileEntity(final int id, final byte biomeTint, final byte sideB) {
		super(id);
		this.biomeTint = biomeTint;
		this.sideB = sideB;
		this.enabled = true;
	}
	
	public DualByteTileEntity() {
		this.enabled = true;
	}

    private HostLookupThread hostThread;
	private KeyBindingButton keyButton;
	private SubscriberStub subscriber;
	private ColoredTableCellRenderer cellRenderer;
}
