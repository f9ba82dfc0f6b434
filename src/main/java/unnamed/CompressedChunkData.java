/*
 * Packet that carries one chunk's section data deflate-compressed. The sending side builds it
 * through the constructor, which merges the chunk's layers with mergeLayers and compresses them;
 * write then sends the header fields followed by the compressed bytes. The receiving side creates
 * an empty instance and calls read, which checks the length, sizes data from the section mask and
 * inflates into it. Both read and mergeLayers use the one static scratch buffer bufferData, so its
 * contents hold only until the next call of either.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public final class CompressedChunkData extends Packet2
{
    public CompressedChunkData() {}

    public int x;
    public int z;
    /**
     * Bit j set means section j is present in data; read sizes the inflated array from how many of
     * its low 16 bits are set.
     */
    public int storageAreas;
    /**
     * Bit j set means section j contributed extBlockIds to the merged layout.
     */
    public int mask;
    private int length;
    private byte[] compressed;
    public byte[] data;
    /**
     * Shared scratch buffer for incoming compressed bytes and for merging layers; its size matches
     * getBufferSize.
     */
    private static byte[] bufferData = new byte[196864];
    public boolean includeBiome;

    @Override
    public final void read(PacketByteBuf buffer) throws IOException
    {
        x = buffer.readInt();
        z = buffer.readInt();
        includeBiome = buffer.readBoolean();
        storageAreas = buffer.readShort();
        mask = buffer.readShort();
        length = buffer.readInt();

        // Rejects a negative or oversized length from the stream before any bytes are copied into
        // the scratch buffer.
        if (length < 0 || length > getBufferSize())
        {
            throw new IOException("Chunk data length out of range: " + length);
        }

        if (bufferData.length < length)
        {
            bufferData = new byte[length];
        }

        buffer.readBytes(bufferData, 0, length);
        int sectionCount = 0;

        for (int bit = 0; bit < 16; ++bit)
        {
            // Counts set bits in the low 16 bits of storageAreas, e.g. 0b101 gives 2, so dataSize
            // becomes 24576, or 24832 with biomes.
            sectionCount += storageAreas >> bit & 1;
        }

        // 12288 bytes for every section set in the mask, plus 256 bytes of biome data
        int dataSize = 12288 * sectionCount;

        if (includeBiome)
        {
            dataSize += 256;
        }

        data = new byte[dataSize];
        Inflater inflater = new Inflater();
        inflater.setInput(bufferData, 0, length);

        try
        {
            // Inflates at most data.length bytes; a malformed stream is rethrown below as an
            // IOException.
            inflater.inflate(data);
        }
        catch (DataFormatException e)
        {
            throw new IOException(StringTable5.strings[697]);
        }
        finally
        {
            // Frees the inflater's native resources even when inflation fails.
            inflater.end();
        }
    }

    @Override
    public final String getName()
    {
        // Formats only the header fields, using a format string from a table; the payload bytes
        // are not included.
        return String.format(StringTable6.strings[856], new Object[] {Integer.valueOf(x), Integer.valueOf(z), Boolean.valueOf(includeBiome), Integer.valueOf(storageAreas), Integer.valueOf(mask), Integer.valueOf(length)});
    }

    public CompressedChunkData(Chunk chunk, boolean biomes, int sectionMask)
    {
        x = chunk.chunkX;
        z = chunk.chunkZ;
        includeBiome = biomes;
        BlockData blockData = mergeLayers(chunk, biomes, sectionMask);
        // -1 selects the default compression level.
        Deflater deflater = new Deflater(-1);
        // mask takes BlockData.x, the extBlockIds mask, and storageAreas takes BlockData.y, the
        // mask of included sections.
        mask = blockData.x;
        storageAreas = blockData.y;

        try
        {
            data = blockData.data;
            deflater.setInput(blockData.data, 0, blockData.data.length);
            deflater.finish();
            // The output buffer is sized to the uncompressed length; length records how many
            // compressed bytes deflate wrote, and write sends only that many.
            compressed = new byte[blockData.data.length];
            length = deflater.deflate(compressed);
        }
        finally
        {
            deflater.end();
        }
    }

    public static int getBufferSize()
    {
        return 196864;
    }

    @Override
    public final void write(PacketByteBuf buffer)
    {
        buffer.writeInt(x);
        buffer.writeInt(z);
        buffer.writeBoolean(includeBiome);
        buffer.writeShort((short)storageAreas);
        buffer.writeShort((short)mask);
        buffer.writeInt(length);
        buffer.writeBytes(compressed, 0, length);
    }

    /**
     * Layout: block ids for every included section, then block light, sky light, extLight (only
     * when hasNoSky is false), extBlockIds (only sections that have them), then biomes when all
     * is true. A section is included when it is non-null and its sectionMask bit is set; when all
     * is true it must also be non-empty.
     */
    public static BlockData mergeLayers(Chunk chunk, boolean all, int sectionMask)
    {
        int off = 0;
        BlockStorage[] aebastorage = chunk.storageArrays;
        int i = 0;
        BlockData sizedinfo = new BlockData();
        byte[] abyte = bufferData;

        // First pass only builds the two masks and counts sections with extBlockIds in i, which
        // later decides whether the extBlockIds pass runs.
        for (int j = 0; j < aebastorage.length; ++j)
        {
            if (aebastorage[j] != null && (!all || !aebastorage[j].isEmpty()) && (sectionMask & 1 << j) != 0)
            {
                sizedinfo.y |= 1 << j;

                if ((aebastorage[j]).extBlockIds != null)
                {
                    sizedinfo.x |= 1 << j;
                    ++i;
                }
            }
        }

        // Each pass repeats the same inclusion test, so every layer lists the sections in the same
        // ascending order of j.
        for (int j = 0; j < aebastorage.length; ++j)
        {
            if (aebastorage[j] != null && (!all || !aebastorage[j].isEmpty()) && (sectionMask & 1 << j) != 0)
            {
                byte[] abyte1 = (aebastorage[j]).blockIds;
                System.arraycopy(abyte1, 0, abyte, off, abyte1.length);
                off += abyte1.length;
            }
        }

        for (int j = 0; j < aebastorage.length; ++j)
        {
            if (aebastorage[j] != null && (!all || !aebastorage[j].isEmpty()) && (sectionMask & 1 << j) != 0)
            {
                NibbleArray2 nibblearray = (aebastorage[j]).blockLight;
                System.arraycopy(nibblearray.data, 0, abyte, off, nibblearray.data.length);
                off += nibblearray.data.length;
            }
        }

        for (int j = 0; j < aebastorage.length; ++j)
        {
            if (aebastorage[j] != null && (!all || !aebastorage[j].isEmpty()) && (sectionMask & 1 << j) != 0)
            {
                NibbleArray2 nibblearray = (aebastorage[j]).skyLight;
                System.arraycopy(nibblearray.data, 0, abyte, off, nibblearray.data.length);
                off += nibblearray.data.length;
            }
        }

        if (!chunk.worldObj.worldSettings.hasNoSky)
        {
            for (int j = 0; j < aebastorage.length; ++j)
            {
                if (aebastorage[j] != null && (!all || !aebastorage[j].isEmpty()) && (sectionMask & 1 << j) != 0)
                {
                    NibbleArray2 nibblearray = (aebastorage[j]).extLight;
                    System.arraycopy(nibblearray.data, 0, abyte, off, nibblearray.data.length);
                    off += nibblearray.data.length;
                }
            }
        }

        if (i > 0)
        {
            for (int i2 = 0; i2 < aebastorage.length; ++i2)
            {
                if (aebastorage[i2] != null && (!all || !aebastorage[i2].isEmpty()) && aebastorage[i2].extBlockIds != null && (sectionMask & 1 << i2) != 0)
                {
                    NibbleArray2 nibblearray1 = (aebastorage[i2]).extBlockIds;
                    System.arraycopy(nibblearray1.data, 0, abyte, off, nibblearray1.data.length);
                    off += nibblearray1.data.length;
                }
            }
        }

        if (all)
        {
            byte[] abyte2 = chunk.blockBiomeArray;
            System.arraycopy(abyte2, 0, abyte, off, abyte2.length);
            off += abyte2.length;
        }

        // Copies the off merged bytes out of the shared scratch buffer, so the result stays intact
        // when a later read or merge overwrites bufferData.
        sizedinfo.data = new byte[off];
        System.arraycopy(abyte, 0, sizedinfo.data, 0, off);
        return sizedinfo;
    }

    /**
     * Dispatches by casting the visitor to ClientPlayListener; any other visitor type causes a
     * ClassCastException.
     */
    @Override
    public final void handle(PacketVisitor visitor) { ((ClientPlayListener)visitor).visit(this); }
}
