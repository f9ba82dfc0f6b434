/*
 * Carries a map id and a list of item stacks, written as one byte, a short count and the stacks in
 * order, and read back in that order.
 */
package unnamed;

import java.util.List;

public final class MapTrackerPacket extends Packet2 {
    public int mapId;

    public ItemStack[] trackers;

    public MapTrackerPacket(int _itemId, List list) {
        mapId = _itemId;
        trackers = new ItemStack[list.size()];

        for (int i = 0; i < trackers.length; i++) {
            ItemStack stack = (ItemStack) list.get(i);

            // Copies keep later changes to the caller's stacks out of the packet; null entries
            // stay null.
            trackers[i] = stack == null ? null : stack.copy();
        }
    }

    @Override
    public final void handle(PacketVisitor handler) {
        ((ClientPlayListener) handler).visit(this);
    }

    @Override
    public final void write(PacketByteBuf buffer) {
        // Only the low eight bits survive a round trip, since read takes an unsigned byte: 300
        // comes back as 44.
        buffer.writeByte(mapId);
        buffer.writeShort(trackers.length);

        for (ItemStack tracker : trackers) {
            buffer.writeItemStack(tracker);
        }
    }

    public MapTrackerPacket() {
    }

    @Override
    public final void read(PacketByteBuf buffer) {
        mapId = buffer.readUnsignedByte();
        int t;

        trackers = new ItemStack[t = buffer.readShort() & 0xFFFF];

        for (int i = 0; i < t; i++) {
            trackers[i] = buffer.readItemStack();
        }
    }
}
