/*
 * Carries a FluentNodeList, sent as a JSON string, and passes it to a client-side play listener;
 * the flag field is never written or read, so a decoded packet keeps it true.
 */
package unnamed;

public final class BoolValuePacket extends Packet2
{
	public FluentNodeList value;
	public boolean flag = true;
	private PropertyIndexLoader settings;
	private EdgeSmoothFilter metaHolder;

	public BoolValuePacket() {}

	public BoolValuePacket(FluentNodeList var1)
	{
		this(var1, true);
	}

	public BoolValuePacket(FluentNodeList var1, boolean var2)
	{
		value = var1;
		flag = var2;
	}

	@Override
	public final void read(PacketByteBuf buf)
	{
		// Reads the JSON text with a 32767-character limit.
		value = TreeNodeJsonAdapter.fromJson(buf.readString(32767));
	}

	@Override
	public final void write(PacketByteBuf buf)
	{
		buf.writeString(TreeNodeJsonAdapter.toJson(value));
	}

	@Override
	public final void handle(PacketVisitor handler)
	{
		((ClientPlayListener)handler).visit(this);
	}

	@Override
	public final String getName()
	{
		return String.format(StringTable2.table[610], value);
	}
}
