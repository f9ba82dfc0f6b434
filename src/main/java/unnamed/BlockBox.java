package unnamed;

/**
 * An axis-aligned box of whole block positions, both corners inclusive, that a generated piece
 * occupies.
 */
public class BlockBox {
    public int minX;
    public int minY;
    public int minZ;
    public int maxX;
    public int maxY;
    public int maxZ;

    /**
     * Reads the six corners that toData writes; any other length leaves the box at 0.
     */
    public BlockBox(int[] data) {
        if (data.length == 6) {
            this.minX = data[0];
            this.minY = data[1];
            this.minZ = data[2];
            this.maxX = data[3];
            this.maxY = data[4];
            this.maxZ = data[5];
        }
    }

    public BlockBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    /**
     * A column over the full height of the world.
     */
    public BlockBox(int minX, int minZ, int maxX, int maxZ) {
        this(minX, 0, minZ, maxX, 255, maxZ);
    }

    /**
     * A box that holds nothing yet, for encompass to grow.
     */
    public static BlockBox createEmpty() {
        return new BlockBox(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * The box of a piece that starts at (x, y, z) and faces the given orientation, laid out as
     * WorldGenLevel maps local positions: local x runs along +X for 0 and 2 and along +Z for 1 and
     * 3; local z runs along +Z for 0, -X for 1, -Z for 2 and +X for 3.
     */
    public static BlockBox rotated(int x, int y, int z, int offsetX, int offsetY, int offsetZ, int sizeX, int sizeY, int sizeZ, int orientation) {
        switch (orientation) {
        case 1:
            return new BlockBox(x - offsetZ - sizeZ + 1, y + offsetY, z + offsetX, x - offsetZ, y + offsetY + sizeY - 1, z + offsetX + sizeX - 1);
        case 2:
            return new BlockBox(x + offsetX, y + offsetY, z - offsetZ - sizeZ + 1, x + offsetX + sizeX - 1, y + offsetY + sizeY - 1, z - offsetZ);
        case 3:
            return new BlockBox(x + offsetZ, y + offsetY, z + offsetX, x + offsetZ + sizeZ - 1, y + offsetY + sizeY - 1, z + offsetX + sizeX - 1);
        default:
            return new BlockBox(x + offsetX, y + offsetY, z + offsetZ, x + offsetX + sizeX - 1, y + offsetY + sizeY - 1, z + offsetZ + sizeZ - 1);
        }
    }

    public final boolean intersects(BlockBox other) {
        return this.maxX >= other.minX && this.minX <= other.maxX && this.maxZ >= other.minZ && this.minZ <= other.maxZ && this.maxY >= other.minY && this.minY <= other.maxY;
    }

    public final boolean overlapsXZ(int minX, int minZ, int maxX, int maxZ) {
        return this.maxX >= minX && this.minX <= maxX && this.maxZ >= minZ && this.minZ <= maxZ;
    }

    public final void encompass(BlockBox other) {
        this.minX = Math.min(this.minX, other.minX);
        this.minY = Math.min(this.minY, other.minY);
        this.minZ = Math.min(this.minZ, other.minZ);
        this.maxX = Math.max(this.maxX, other.maxX);
        this.maxY = Math.max(this.maxY, other.maxY);
        this.maxZ = Math.max(this.maxZ, other.maxZ);
    }

    public final void shift(int dx, int dy, int dz) {
        this.minX += dx;
        this.minY += dy;
        this.minZ += dz;
        this.maxX += dx;
        this.maxY += dy;
        this.maxZ += dz;
    }

    public final boolean contains(int x, int y, int z) {
        return x >= this.minX && x <= this.maxX && z >= this.minZ && z <= this.maxZ && y >= this.minY && y <= this.maxY;
    }

    public final int sizeX() {
        return this.maxX - this.minX + 1;
    }

    public final int sizeY() {
        return this.maxY - this.minY + 1;
    }

    public final int sizeZ() {
        return this.maxZ - this.minZ + 1;
    }

    public final int[] toData() {
        return new int[] {this.minX, this.minY, this.minZ, this.maxX, this.maxY, this.maxZ};
    }
}
