package unnamed;

public final class DualByteTileEntity extends FlagRecord
{
    @Override
	public final void write(final PacketByteBuf buf) {
		super.write(buf);
		// Field order must match read: the superclass data first, then layerD, then layerE, one
		// byte each.
		buf.writeByte(this.layerD);
		buf.writeByte(this.layerE);
	}
	
    @Override
	public final void read(final PacketByteBuf buf) {
		super.read(buf);
		this.layerD = buf.readByte();
		this.layerE = buf.readByte();
	}

    /**
     * Any handler that is not a ClientPlayListener throws ClassCastException here.
     */
    @Override
	public final void handle(final PacketVisitor handler) {
		((ClientPlayListener)handler).visit(this);
	}
	
    @Override
	public final String getName() {
		return super.getName() + String.format(LiteralStrings.strings[713], this.layerD, this.layerE);
	}
	
	public DualByteTileEntity(final int id, final byte biomeTint, final byte sideB) {
		super(id);
		this.layerD = biomeTint;
		this.layerE = sideB;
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
