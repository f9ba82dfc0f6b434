/*
 * Stores a mutable integer three-coordinate position with value-based equals and hashCode. The
 * constructor's x, y and z arguments land in zCoord, xCoord and yCoord, and toString prints them
 * back in that argument order.
 */
package unnamed;

public final class BlockPosition2 {
    public int xCoord;
    public int yCoord;
    private Object owner;
    public int zCoord;

    @Override
    public final int hashCode() {
        // For new BlockPosition2(1, 2, 3) the hash is (2 + 3 * 31) * 31 + 1 = 2946. The fields are
        // public, so changing one after the object is inserted into a hash collection changes its
        // hash.
        return (this.xCoord + this.yCoord * 31) * 31 + this.zCoord;
    }

    @Override
    public final String toString() {
        return Strings.strings[3] + this.zCoord + Strings.strings[56] + this.xCoord + Strings.strings[56] + this.yCoord;
    }

    public BlockPosition2(int x, int y, int z) {
        this.zCoord = x;
        this.xCoord = y;
        this.yCoord = z;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BlockPosition2)) {
            return false;
        }
        BlockPosition2 other = (BlockPosition2) o;
        return this.zCoord == other.zCoord && this.xCoord == other.xCoord && this.yCoord == other.yCoord;
    }
}
