package unnamed;

public final class IntBoundingBox
{
    public int minX;
    public int minY;
    public int minZ;
    public int width;
    public int height;
    public int depth;
    public int extra;
    public boolean ready;
    private EntryFactory entryFactory;
    
    public final int getRight() {
        return this.minX + this.width;
    }
    
    public IntBoundingBox(final int minX, final int minY, final int minZ, final int width, final int height, final int depth) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.width = width;
        this.height = height;
        this.depth = depth;
    }
    
    /**
     * Measures from the min corner, not the centre. Offsets (3,4,0) give 25. Int math overflows
     * once an axis offset passes about 46340.
     */
    public final int distanceSquared(final int n, final int n2, final int n3) {
        final int n4 = n - this.minX;
        final int n5 = n2 - this.minY;
        final int n6 = n3 - this.minZ;
        return n4 * n4 + n5 * n5 + n6 * n6;
    }
    
    public final int getHeight() {
        return this.minY + this.height;
    }
}
