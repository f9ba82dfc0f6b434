package unnamed;

/**
 * The area of a ChunkRegion whose light is worked out together: the region it belongs to and the
 * block bounds it covers, from its lowest corner up to maxX and maxZ.
 */
public class LightPropagation {
    public final ChunkRegion region;
    public final int minX;
    public final int minY;
    public final int minZ;
    public final int maxX;
    public final int maxZ;

    public LightPropagation(ChunkRegion region, int minX, int minY, int minZ, int maxX, int maxZ) {
        this.region = region;
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxZ = maxZ;
    }
}
