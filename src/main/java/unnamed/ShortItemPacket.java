/*
 * Sends a slot number, as a short, and an item stack to a server-side play listener.
 */
package unnamed;

public final class ShortItemPacket extends Packet2
{
	public int slot;
	public ItemStack item;

	private FlagRecord holder;

	public ShortItemPacket() {}

	public ShortItemPacket(int slot, ItemStack stack)
	{
		this.slot = slot;
		// The packet holds a copy, so later changes to the caller's stack don't reach it.
		item = stack != null ? stack.copy() : null;
	}

	@Override
	public final void read(PacketByteBuf buf)
	{
		slot = buf.readShort();
		item = buf.readItemStack();
	}

	@Override
	public final void write(PacketByteBuf buf)
	{
		buf.writeShort(slot);
		buf.writeItemStack(item);
	}

	@Override
	public final void handle(PacketVisitor handler)
	{
		((ServerPlayListener)handler).visit(this);
	}
}
