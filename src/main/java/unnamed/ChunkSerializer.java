/*
 * Converts chunk data between a flat column layout and NBT tags. readChunk copies named tag
 * entries straight into a new OldChunkData. writeChunk writes the same fields back, but splits the
 * flat block, light and metadata arrays into 16-row sections, drops sections whose blocks are all
 * zero, and stores the kept ones as compounds in a list. Biome bytes in the output come from the
 * supplied BiomeSource rather than from the chunk.
 */
package unnamed;
import paulscode.sound.Source;

public final class ChunkSerializer {

    private ChannelState3 reader;

    public static OldChunkData readChunk(NBTTagCompound tag) {
        int x = tag.getInt(StringConstants.stringTable[299]);
        int z = tag.getInt(StringConstants.stringTable[300]);
        OldChunkData chunk;

        (chunk = new OldChunkData(x, z)).blocks = tag.getByteArray(StringConstants.stringTable[224]);
        // The 7 fits the 7-bit y field of the x<<11 | z<<7 | y index used below, which covers 128
        // rows.
        chunk.blockLight = new NibbleArray(tag.getByteArray(StringTable5.strings[192]), 7);
        chunk.skyLight = new NibbleArray(tag.getByteArray(StringConstants.stringTable[308]), 7);
        chunk.blockMeta = new NibbleArray(tag.getByteArray(StringConstants.stringTable[307]), 7);
        chunk.biomes = tag.getByteArray(StringConstants.stringTable[302]);
        chunk.lightingDone = tag.getBoolean(StringConstants.stringTable[303]);
        chunk.terrainPopulated = tag.getList(StringConstants.stringTable[310], 10);
        chunk.lightPopulated = tag.getList(StringConstants.stringTable[311], 10);
        chunk.structures = tag.getList(StringConstants.stringTable[314], 10);

        // When the stored value makes getLong throw ClassCastException, it is read again with
        // getInt.
        try {
            chunk.inhabitedTime = tag.getLong(StringConstants.stringTable[301]);
        } catch (ClassCastException e) {
            chunk.inhabitedTime = tag.getInt(StringConstants.stringTable[301]);
        }

        return chunk;
    }

    public static void writeChunk(OldChunkData chunk, NBTTagCompound tag, BiomeSource biomeSource) {
        tag.setInteger(StringConstants.stringTable[299], chunk.chunkX);
        tag.setInteger(StringConstants.stringTable[300], chunk.chunkZ);
        tag.setLong(StringConstants.stringTable[301], chunk.inhabitedTime);
        // Widening from byte to int sign-extends, so stored byte values above 127 become negative
        // ints.
        int[] biomeInts = new int[chunk.biomes.length];

        for (int i = 0; i < chunk.biomes.length; i++) {
            biomeInts[i] = chunk.biomes[i];
        }

        tag.putIntArray(StringConstants.stringTable[302], biomeInts);
        tag.setBoolean(StringConstants.stringTable[303], chunk.lightingDone);
        ListTag sections = new ListTag();

        // Eight sections of 16 rows cover the 128 rows of the flat arrays.
        for (int section = 0; section < 8; section++) {
            // empty starts at 1 and becomes 0 at the first nonzero block; break leaves the z loop,
            // and the x and y loop conditions stop the rest.
            int empty = 1;

            for (int x = 0; x < 16 && empty != 0; x++) {
                for (int y = 0; y < 16 && empty != 0; y++) {
                    for (int z = 0; z < 16; z++) {
                        byte block;
                        // In the flat index, x sits at bit 11 and up, z at bits 7 to 10 and y at
                        // bits 0 to 6; x=1, z=2, y=3 in section 1 gives 2048 | 256 | 19 = 2323.
                        if ((block = chunk.blocks[x << 11 | z << 7 | y + (section << 4)]) != 0) {
                            empty = 0;
                            break;
                        }
                    }
                }
            }

            if (empty == 0) {
                // Each kept section holds 16x16x16 = 4096 entries, with light and metadata packed
                // 4 bits apiece.
                byte[] blockBytes = new byte[4096];
                NibbleArray2 blockLight = new NibbleArray2(4096, 4);
                NibbleArray2 skyLight = new NibbleArray2(4096, 4);
                NibbleArray2 blockMeta = new NibbleArray2(4096, 4);

                for (int x = 0; x < 16; x++) {
                    for (int y = 0; y < 16; y++) {
                        for (int z = 0; z < 16; z++) {
                            // Within a section the index becomes y<<8 | z<<4 | x with a local y of
                            // 0 to 15; x=1, y=3, z=2 gives 768 + 32 + 1 = 801. The nibble reads
                            // use the absolute y, section*16 + y.
                            blockBytes[y << 8 | z << 4 | x] = (byte) chunk.blocks[x << 11 | z << 7 | y + (section << 4)];
                            blockLight.setNibble(x, y, z, chunk.blockLight.getNibble(x, y + (section << 4), z));
                            skyLight.setNibble(x, y, z, chunk.skyLight.getNibble(x, y + (section << 4), z));
                            blockMeta.setNibble(x, y, z, chunk.blockMeta.getNibble(x, y + (section << 4), z));
                        }
                    }
                }

                NBTTagCompound sectionTag;
                (sectionTag = new NBTTagCompound()).setByte(Strings.stringTable[834], (byte) section);
                sectionTag.putByteArray(StringConstants.stringTable[224], blockBytes);
                sectionTag.putByteArray(StringTable5.strings[192], blockLight.data);
                sectionTag.putByteArray(StringConstants.stringTable[308], skyLight.data);
                sectionTag.putByteArray(StringConstants.stringTable[307], blockMeta.data);
                sections.addTag(sectionTag);
            }
        }

        tag.put(StringConstants.stringTable[295], sections);
        // Each of the 256 columns is looked up at world block coordinates chunkX<<4 | x; the low 4
        // bits of chunkX<<4 are zero, so chunkX = -1, x = 5 gives -11. Entries are stored at z<<4
        // | x, so x=5, z=2 lands at index 37.
        byte[] biomeBytes = new byte[256];

        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                biomeBytes[z << 4 | x] = (byte) biomeSource.getBiome(chunk.chunkX << 4 | x, chunk.chunkZ << 4 | z).biomeId;
            }
        }

        tag.putByteArray(StringConstants.stringTable[309], biomeBytes);
        tag.put(StringConstants.stringTable[310], chunk.terrainPopulated);
        tag.put(StringConstants.stringTable[311], chunk.lightPopulated);

        // structures is written only when non-null, while both populated lists are written as they
        // are.
        if (chunk.structures != null) {
            tag.put(StringConstants.stringTable[314], chunk.structures);
        }
    }
}
