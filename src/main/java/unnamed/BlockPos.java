/*
 * Integer block coordinate usable as a hash key: equality compares x, y and z, and the hash mixes
 * them with fixed multipliers.
 */
package unnamed;

public class BlockPos {

    public int x;
    private Object lookupCache;
    public int z;
    public int y;

    @Override
    public final int hashCode() {
        return this.x * 8976890 + this.y * 981131 + this.z;
    }

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public final boolean equals(Object o) {
        final BlockPos other;
        if (!(o instanceof BlockPos)) {
            return false;
        }
        if ((other = (BlockPos) o).x == this.x && other.y == this.y && other.z == this.z) {
            return true;
        }
        return false;
    }

    /**
     * Floors each component, so (1.7, -0.2, 3.0) becomes (1, -1, 3) rather than truncating -0.2 to
     * 0.
     */
    public BlockPos(Vec3 vec) {
        this(MathHelper.floorDouble(vec.x), MathHelper.floorDouble(vec.y), MathHelper.floorDouble(vec.z));
    }

}
