/*
 * Collects a chunk's bytes in memory and only hands them to the region file when close runs,
 * passing the internal buffer and the count of bytes used.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class DeferredOutputStream extends ByteArrayOutputStream {

    private int chunkZ;
    private int chunkX;
    private RegionFile owner;

    @Override
    public final void close() {
        owner.writeChunk(chunkX, chunkZ, buf, count);
    }

    public DeferredOutputStream(RegionFile regionFile, int x, int z) {
        // 8096 is only the starting capacity; the buffer grows as more is written.
        super(8096);
        owner = regionFile;
        chunkX = x;
        chunkZ = z;
    }
}
