/*
 * Stores up to 1024 compressed records in one file split into 4096-byte sectors, addressed by two
 * coordinates from 0 to 31. Sector 0 holds packed offsets (start sector shifted left by 8, ORed
 * with sector count) and sector 1 holds per-slot timestamps in seconds; the constructor loads both
 * and derives sectorFree from the offsets. getInputStream reads and decompresses one record, while
 * writeChunk places one by reusing its old sectors, the first free run, or new sectors at the end,
 * then updates both tables.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public class RegionFile {
    private RandomAccessFile raf;
    private int sizeDelta;
    /**
     * In-memory copy of the offset table, indexed first + second * 32; a zero entry means the slot
     * holds no record.
     */
    private int[] offsets;
    private File file;
    /**
     * One Boolean per sector of the file, true when the sector is free.
     */
    private ArrayList sectorFree;
    private static byte[] zeroBuffer;
    private int[] chunkTimestamps;
    private long lastWritten;

    public final void close() throws IOException {
        if (this.raf != null) {
            this.raf.close();
        }
    }

    static {
        RegionFile.zeroBuffer = new byte[4096];
    }

    /**
     * Keeps the cached entry and the on-disk entry at byte index * 4 in step.
     */
    private void setOffset(final int n, final int n2, final int n3) throws IOException {
        this.offsets[n + n2 * 32] = n3;
        this.raf.seek(n + n2 * 32 << 2);
        this.raf.writeInt(n3);
    }

    private int getOffset(final int n, final int n2) {
        return this.offsets[n + n2 * 32];
    }

    /**
     * Record layout at byte n * 4096: a 4-byte length counting the type byte plus data, the type
     * byte 2, then the data.
     */
    private void writeSector(final int n, final byte[] array, final int n2) throws IOException {
        this.raf.seek(n << 12);
        this.raf.writeInt(n2 + 1);
        this.raf.writeByte(2);
        this.raf.write(array, 0, n2);
    }

    public final synchronized DataInputStream getInputStream(final int n, final int n2) {
        if (isOutOfBounds(n, n2)) {
            return null;
        }
        try {
            final int offset;
            if ((offset = this.getOffset(n, n2)) == 0) {
                return null;
            }
            // For example, offset 0x203 means the record starts at sector 2 and spans 3 sectors.
            final int n3 = offset >> 8;
            final int n4 = offset & 0xFF;
            // A record reaching past the file, or claiming more bytes than its sectors hold, is
            // reported as absent instead of being read.
            if (n3 + n4 > this.sectorFree.size()) {
                return null;
            }
            this.raf.seek(n3 << 12);
            final int int1;
            if ((int1 = this.raf.readInt()) > n4 * 4096) {
                return null;
            }
            if (int1 <= 0) {
                return null;
            }
            final byte byte1;
            // Type 1 is read as gzip and type 2 as zlib deflate; any other type, and any
            // IOException, returns null.
            if ((byte1 = this.raf.readByte()) == 1) {
                final byte[] array = new byte[int1 - 1];
                this.raf.read(array);
                return new DataInputStream(new BufferedInputStream(new GZIPInputStream(new ByteArrayInputStream(array))));
            }
            if (byte1 == 2) {
                final byte[] array2 = new byte[int1 - 1];
                this.raf.read(array2);
                return new DataInputStream(new BufferedInputStream(new InflaterInputStream(new ByteArrayInputStream(array2))));
            }
        }
        catch (IOException ex) {
            return null;
        }
        return null;
    }

    private static boolean isOutOfBounds(final int n, final int n2) {
        return n < 0 || n >= 32 || n2 < 0 || n2 >= 32;
    }

    public final boolean hasChunk(final int n, final int n2) {
        return this.getOffset(n, n2) != 0;
    }

    public final DataOutputStream getOutputStream(final int n, final int n2) {
        if (isOutOfBounds(n, n2)) {
            return null;
        }
        // Written data is deflated before it reaches a DeferredOutputStream built with this region
        // and the coordinates.
        return new DataOutputStream(new DeflaterOutputStream(new DeferredOutputStream(this, n, n2)));
    }

    public RegionFile(final File file) {
        this.offsets = new int[1024];
        this.chunkTimestamps = new int[1024];
        this.sizeDelta = 0;
        try {
            if (file.exists()) {
                file.lastModified();
            }
            this.raf = new RandomAccessFile(file, StringTable.entries[72]);
            // A file shorter than one sector gets both tables written as zeros, so every slot
            // starts empty.
            if (this.raf.length() < 4096L) {
                for (int i = 0; i < 1024; ++i) {
                    this.raf.writeInt(0);
                }
                for (int j = 0; j < 1024; ++j) {
                    this.raf.writeInt(0);
                }
                this.sizeDelta += 8192;
            }
            // Pads the length to whole sectors; 9000 bytes leave a remainder of 808, so 3288 zeros
            // are added, giving 12288 bytes or three sectors.
            if ((this.raf.length() & 0xFFFL) != 0x0L) {
                final long pad = 4096L - (this.raf.length() & 0xFFFL);
                this.raf.seek(this.raf.length());
                for (int k = 0; k < pad; ++k) {
                    this.raf.write(0);
                }
            }
            final int n;
            this.sectorFree = new ArrayList(n = (int)this.raf.length() / 4096);
            for (int l = 0; l < n; ++l) {
                this.sectorFree.add(true);
            }
            // Sectors 0 and 1 hold the tables, so they are marked used.
            this.sectorFree.set(0, false);
            this.sectorFree.set(1, false);
            this.raf.seek(0L);
            for (int n2 = 0; n2 < 1024; ++n2) {
                final int offset;
                // An entry pointing past the end of the file is still kept in offsets, but none of
                // its sectors are marked used.
                if ((offset = this.raf.readInt()) != 0 && (offset >> 8) + (offset & 0xFF) <= this.sectorFree.size()) {
                    for (int n3 = 0; n3 < (offset & 0xFF); ++n3) {
                        this.sectorFree.set((offset >> 8) + n3, false);
                    }
                }
                this.offsets[n2] = offset;
            }
            // The read position is now 4096, just past the offset table, so these reads fill the
            // timestamp table.
            for (int n4 = 0; n4 < 1024; ++n4) {
                final int int1 = this.raf.readInt();
                this.chunkTimestamps[n4] = int1;
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public final synchronized void writeChunk(final int n, final int n2, final byte[] array, final int n3) {
        try {
            int n4 = this.getOffset(n, n2);
            final int n5 = n4 >> 8;
            final int n6 = n4 & 0xFF;
            final int n7;
            // The count covers the 5-byte header plus data, so 1000 bytes need one sector and 5000
            // need two; a count of 256 or more cannot fit the 8-bit field, and the write is
            // skipped.
            if ((n7 = (n3 + 5) / 4096 + 1) >= 256) {
                return;
            }
            if (n5 != 0 && n6 == n7) {
                this.writeSector(n5, array, n3);
            }
            else {
                // The old sectors are released before the search, so the new record may reuse
                // them.
                for (int i = 0; i < n6; ++i) {
                    if (n5 + i < this.sectorFree.size()) {
                        this.sectorFree.set(n5 + i, true);
                    }
                }
                n4 = this.sectorFree.indexOf(true);
                int n9 = 0;
                if (n4 != -1) {
                    // First-fit scan: n9 is the length of the current free run and n4 its start;
                    // the scan stops as soon as the run covers the needed count.
                    for (int n10 = n4; n10 < this.sectorFree.size(); ++n10) {
                        if (n9 != 0) {
                            if ((Boolean) this.sectorFree.get(n10)) {
                                ++n9;
                            }
                            else {
                                n9 = 0;
                            }
                        }
                        else if ((Boolean) this.sectorFree.get(n10)) {
                            n4 = n10;
                            n9 = 1;
                        }
                        if (n9 >= n7) {
                            break;
                        }
                    }
                }
                if (n9 >= n7) {
                    final int n8 = n4;
                    this.setOffset(n, n2, n4 << 8 | n7);
                    for (int j = 0; j < n7; ++j) {
                        this.sectorFree.set(n8 + j, false);
                    }
                    this.writeSector(n8, array, n3);
                }
                else {
                    // With no long enough run, zero-filled sectors are appended and marked used.
                    this.raf.seek(this.raf.length());
                    n4 = this.sectorFree.size();
                    for (int k = 0; k < n7; ++k) {
                        this.raf.write(RegionFile.zeroBuffer);
                        this.sectorFree.add(false);
                    }
                    this.sizeDelta += 4096 * n7;
                    this.writeSector(n4, array, n3);
                    this.setOffset(n, n2, n4 << 8 | n7);
                }
            }
            // The current time in seconds, truncated to int, goes to the timestamp table at byte
            // 4096 + index * 4.
            final int n11 = (int)(MinecraftServer.getCurrentTimeMillis() / 1000L);
            this.chunkTimestamps[n + (n2 << 5)] = n11;
            this.raf.seek(4096 + (n + (n2 << 5) << 2));
            this.raf.writeInt(n11);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
