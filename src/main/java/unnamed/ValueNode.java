/*
 * A packet whose payload is one string, dispatched to an ElementVisitor.
 */
package unnamed;

public class ValueNode extends Packet2
{
	private ListCommand listCommand;
	private CabinPiece bottom;
	private DropperTileEntity width;
	public String text;
	private DropTypes activeState;
	private Object stamina;
	private TagPair biomeTint;

	/**
	 * The string is the whole payload, so read must mirror this exactly.
	 */
	@Override
	public final void write(PacketByteBuf packetBuffer)
	{
		packetBuffer.writeString(text);
	}

	@Override
	public final void read(PacketByteBuf packetBuffer)
	{
		// Replaces text with the decoded string, overwriting any earlier value.
		text = packetBuffer.readString();
	}

	/**
	 * The cast means any PacketVisitor that is not an ElementVisitor fails with
	 * ClassCastException.
	 */
	@Override
	public final void handle(PacketVisitor packetHandler2)
	{
		((ElementVisitor) packetHandler2).visit(this);
	}
}
