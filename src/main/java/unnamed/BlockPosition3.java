/*
 * Integer block coordinate that can be ordered, hashed, compared for equality and measured against
 * other positions by squared distance; instances are mutable through set and the public fields.
 */
package unnamed;

public class BlockPosition3 implements Comparable {
    public int z;
    public int y;
    public int x;
    private SaveFileFilter blockTile;
    private BoundedCounter blockType;

    /**
     * Orders by y, then z, then x, returning the raw difference; for example (5,1,0) against
     * (0,2,0) gives 1 - 2 = -1, so it sorts first.
     */
    @Override
    public int compareTo(Object o) {
        BlockPosition3 other = (BlockPosition3)o;
        if (this.y == other.y) {
            return this.z == other.z ? this.x - other.x : this.z - other.z;
        } else {
            return this.y - other.y;
        }
    }

    /**
     * Works in float and skips the square root, so callers compare squared distances.
     */
    public final float distanceSq(int x, int y, int z) {
        float dx = this.x - x;
        float dy = this.y - y;
        float dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public String toString() {
        return StringTable4.constants[908] + this.x + LiteralStrings.strings[674] + this.y + LiteralStrings.strings[777] + this.z + '}';
    }

    public BlockPosition3() {
    }

    public BlockPosition3(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public int hashCode() {
        // Shifts z by 8 and y by 16 bits, so (1,2,3) hashes to 1 + 768 + 131072 = 131841; equal
        // positions get equal hashes.
        return this.x + (this.z << 8) + (this.y << 16);
    }

    public final float distanceSqTo(BlockPosition3 other) {
        return this.distanceSq(other.x, other.y, other.z);
    }

    public final void set(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BlockPosition3)) {
            return false;
        } else {
            BlockPosition3 other1 = (BlockPosition3)other;
            if (this.x == other1.x && this.y == other1.y && this.z == other1.z) {
                return true;
            } else {
                return false;
            }
        }
    }

    public BlockPosition3(BlockPosition3 other) {
        this.x = other.x;
        this.y = other.y;
        this.z = other.z;
    }
}
