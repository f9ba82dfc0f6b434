/*
 * Network packet carrying an integer block position: read and write move x, y and z as three ints,
 * handle hands it to a ClientPlayListener, and getName formats the three coordinates.
 */
package unnamed;

public final class BlockPosition extends Packet2 {

    private DelegatingDecorator decorator;
    public int x;
    public int y;
    public int z;
    private BlockCarrierRenderer renderer;

    public BlockPosition() {
    }

    public BlockPosition(int i, int j, int k) {
        x = i;
        y = j;
        z = k;
    }
    
    @Override
    public final void read(PacketByteBuf buf) {
        // Fields are read in the same x, y, z order that write uses, so changing either side alone
        // would misalign the coordinates.
        x = buf.readInt();
        y = buf.readInt();
        z = buf.readInt();
    }

    @Override
    public final void write(PacketByteBuf buf) {
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
    }

    @Override
    public final void handle(PacketVisitor visitor) {
        ((ClientPlayListener)visitor).visit(this);
    }

    @Override
    public final boolean isPriority() {
        return false;
    }

    @Override
    public final String getName() {
        return String.format(StringTable.strings[654], new Object[] {
            Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(z)
        });
    }
}
