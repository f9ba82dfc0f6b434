/*
 * Carries one FluentNodeList as a JSON string: write serializes item through TreeNodeJsonAdapter,
 * read parses it back, and handle passes the packet to a ClientPlayListener.
 */
package unnamed;

public final class PacketItemStack extends Packet2
{
    private Profiler profiler;
    public FluentNodeList item;
    private MouseHandler handler;
    private TextFormatter formatter;
    private FlagsFloatsPacket flags;
    private Object extra;
    private CallListBatch batch;
    private SelectionListPanel panel;

    public PacketItemStack()
    {
    }

    public PacketItemStack(FluentNodeList itemstack)
    {
        item = itemstack;
    }

    @Override
    public final void read(PacketByteBuf packetdatabyte)
    {
        // read and write agree only as long as TreeNodeJsonAdapter.fromJson accepts what toJson
        // produces for the same item.
        item = TreeNodeJsonAdapter.fromJson(packetdatabyte.readString(32767));
    }

    @Override
    public final void write(PacketByteBuf packetdatabyte)
    {
        packetdatabyte.writeString(TreeNodeJsonAdapter.toJson(item));
    }

    /**
     * The cast throws ClassCastException if the visitor is not a ClientPlayListener.
     */
    @Override
    public final void handle(PacketVisitor inethandler)
    {
        ((ClientPlayListener)inethandler).visit(this);
    }

    @Override
    public final boolean isPriority()
    {
        return true;
    }
}
