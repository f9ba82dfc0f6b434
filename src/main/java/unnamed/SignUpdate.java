/*
 * Packet carrying a block position and four text lines, written as int x, short y, int z and then
 * four strings, and read back in the same order.
 */
package unnamed;

public final class SignUpdate extends Packet2 {
    public int x;
    public int y;
    public int z;
    public String[] lines;

    public SignUpdate() {
    }

    public SignUpdate(int i, int i1, int j1, String as[]) {
        x = i;
        y = i1;
        z = j1;
        // Copies only the first four entries, so the array needs at least four; any extra lines
        // are dropped.
        lines = new String[]{as[0], as[1], as[2], as[3]};
    }

    @Override
	public final void read(PacketByteBuf buf) {
        x = buf.readInt();
        // y travels as a short, matching writeShort in write, while x and z use full ints.
        y = buf.readShort();
        z = buf.readInt();
        lines = new String[4];
        for (int i = 0; i < 4; i++) {
            // Each line is read with 15 passed as the readString limit.
            lines[i] = buf.readString(15);
        }
    }

    @Override
	public final void write(PacketByteBuf buf) {
        buf.writeInt(x);
        buf.writeShort(y);
        buf.writeInt(z);
        for (int i = 0; i < 4; i++) {
            buf.writeString(lines[i]);
        }
    }

    @Override
	public final void handle(PacketVisitor visitor) {
        ((ClientPlayListener)visitor).visit(this);
    }
}
