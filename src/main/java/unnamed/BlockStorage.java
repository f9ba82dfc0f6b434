/*
 * Stores one 16×16×16 section of blocks as 4096 entries, with each block id split between a byte
 * array (low eight bits) and an optional nibble array (high four bits), alongside per-block light
 * nibbles. setBlockState keeps running counts of non-air and randomly ticking blocks up to date,
 * while recount rebuilds both counts from scratch. isEmpty reads the non-air count, so arrays
 * filled directly must be followed by recount for it to stay accurate.
 */
package unnamed;

public final class BlockStorage {
    public int sectionY;
    public NibbleArray2 extBlockIds;
    public NibbleArray2 skyLight;
    private ValueStringCallable palette;
    public NibbleArray2 extLight;
    public int tickableCount;
    private ButtonWidget4 stateMap;
    private Object dataPalette;
    public byte[] blockIds;
    private ModelHumanoid layerMap;
    private int nonEmptyCount;
    private EntryListPacket lookupTable;
    private BlockFluid dataTable;
    public NibbleArray2 blockLight;



    /**
     * Joins the low byte with the high nibble, when present, and resolves the id; with no
     * extension array, ids are limited to 0–255.
     */
    public final Block3 getBlockState(int x, int y, int z) {
        int stateId;
        // Blocks are laid out y-major: index = y * 256 + z * 16 + x
        int nibbleArrayIndex = y << 8 | z << 4 | x;
        stateId = blockIds[nibbleArrayIndex] & 0xFF;
        if (extBlockIds != null) {
            stateId |= extBlockIds.getNibble(x, y, z) << 8;
        }
        return Block3.getBlockById(stateId);
    }

    /**
     * Walks all 4096 positions and rebuilds both counters; needed after blockIds or extBlockIds
     * are written directly rather than through setBlockState.
     */
    public final void recount() {
        this.nonEmptyCount = 0;
        this.tickableCount = 0;
        for (int j = 0; j < 16; ++j) {
            for (int i = 0; i < 16; ++i) {
                for (int k = 0; k < 16; ++k) {
                    Block3 state;
                    state = this.getBlockState(j, i, k);
                    if (state == Blocks.air) continue;
                    ++this.nonEmptyCount;
                    Block3 block = state;
                    if (!block.ticksRandomly) continue;
                    ++this.tickableCount;
                }
            }
        }
    }

    /**
     * extLight exists only when the constructor was given hasExtLight true; otherwise this call
     * and getExtLight throw NullPointerException.
     */
    public final void setExtLight(int x, int y, int z, int value) {
        this.extLight.setNibble(x, y, z, value);
    }



    public final void setBlockState(int x, int y, int z, Block3 state) {
        Block3 iblockstate;
        int id;
        int i;
        // For example, x=3, y=2, z=5 gives 512 + 80 + 3 = 595.
        int nibbleArrayIndex = y << 8 | z << 4 | x;
        i = this.blockIds[nibbleArrayIndex] & 0xFF;
        if (this.extBlockIds != null) {
            i |= this.extBlockIds.getNibble(x, y, z) << 8;
        }
        // The old block's share is removed before the new one is added, so writing the same block
        // again leaves both counts unchanged.
        if ((iblockstate = Block3.getBlockById(i)) != Blocks.air) {
            --this.nonEmptyCount;
            Block3 block = iblockstate;
            if (block.ticksRandomly) {
                --this.tickableCount;
            }
        }
        if (state != Blocks.air) {
            ++this.nonEmptyCount;
            Block3 block = state;
            if (block.ticksRandomly) {
                ++this.tickableCount;
            }
        }
        id = Block3.getIdFromBlock(state);
        // For id 300 (0x12C), the byte stores 44 and the extension nibble stores 1.
        this.blockIds[nibbleArrayIndex] = (byte)(id & 0xFF);
        // Ids above 255 keep their high four bits in the extension nibble array
        if (id > 255) {
            if (this.extBlockIds == null) {
                // The extension array is created only once an id above 255 first appears.
                this.extBlockIds = new NibbleArray2(this.blockIds.length, 4);
            }
            this.extBlockIds.setNibble(x, y, z, (id & 0xF00) >> 8);
        } else if (this.extBlockIds != null) {
            // Clears stale high bits so a small id is not read back combined with an earlier large
            // one.
            this.extBlockIds.setNibble(x, y, z, 0);
        }
    }

    /**
     * Replaces any existing extension array, discarding the high nibbles it held.
     */
    public final NibbleArray2 createExtBlockIds() {
        this.extBlockIds = new NibbleArray2(this.blockIds.length, 4);
        return this.extBlockIds;
    }

    public final int getExtLight(int x, int y, int z) {
        return this.extLight.getNibble(x, y, z);
    }

    public final boolean isEmpty() {
        return this.nonEmptyCount == 0;
    }

    public final int getSkyLight(int x, int y, int z) {
        return this.skyLight.getNibble(x, y, z);
    }

    public final int getBlockLight(int x, int y, int z) {
        return this.blockLight.getNibble(x, y, z);
    }

    public final void setBlockLight(int x, int y, int z, int value) {
        this.blockLight.setNibble(x, y, z, value);
    }

    public BlockStorage(int sectionY, boolean hasExtLight) {
        this.sectionY = sectionY;
        this.blockIds = new byte[4096];
        this.blockLight = new NibbleArray2(this.blockIds.length, 4);
        this.skyLight = new NibbleArray2(this.blockIds.length, 4);
        if (hasExtLight) {
            this.extLight = new NibbleArray2(this.blockIds.length, 4);
        }
    }
}
