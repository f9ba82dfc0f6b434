package unnamed;

/**
 * Represents a 3D array of nibbles, which are aligned as follows: yzx. Two nibbles are packed into each byte.
 */
public final class NibbleArray2 {

    /**
     * The byte array that contains this {@link NibbleArray2}'s nibble data. Two nibbles are stored per byte. Within a
     * byte, the nibble with the even index is kept in the low bits (bits 2^0 to 2^3), and the nibble with the odd
     * index in the high bits (bits 2^4 to 2^7). See {@link #getNibble(int, int, int)}.
     */
    public byte[] data;
    
    /**
     * x takes the bits below zShift, z takes four bits from zShift and y starts at yShift, giving
     * the yzx order. Coordinates must be non-negative and fit their fields, or the OR in the index
     * mixes them.
     */
    private int zShift;
    private int yShift;

    /**
     * Retrieves the nibble at {@code (x, y, z)} in this {@code NibbleArray2}. The index is built as
     * {@code x | y << yShift | z << zShift}; its lowest bit selects the low or high nibble of the byte at
     * {@code index >> 1}.
     *
     * @param x the X coordinate
     * @param y the Y coordinate
     * @param z the Z coordinate
     * @return the nibble value at {@code (x, y, z)}.
     */
    public final int getNibble( int x, int y, int z ) {
     
        // Example with zShift 4, at (3, 2, 5): 3 | 2 << 8 | 5 << 4 = 595. That is byte 297, high
        // nibble.
        int index = (x | (y << yShift) | (z << zShift));
        int byteIndex = index >> 1; // Extract byte 
        int nibble = index & 0x1; // Extract nibble, 0: low, 1: high
        if ( nibble == 0 ) {
            byte b1 = this.data[byteIndex];
            return b1 & 15;
        } else {
            byte b1 = this.data[byteIndex];
            // The byte is signed, so >> sign-extends; the & 15 drops those bits.
            return b1 >> 4 & 15;
        }
    }

    /**
     * Sets the nibble at {@code (x, y, z)} in this {@code NibbleArray2}. The index is built the same way as in
     * {@link #getNibble(int, int, int)}; only the lowest four bits of {@code value} are stored.
     *
     * @param x the X coordinate
     * @param y the Y coordinate
     * @param z the Z coordinate
     * @param value the new value of the nibble
     */
    public final void setNibble( int x, int y, int z, int value ) {
        int index = (x | ((y) << yShift) | ((z) << zShift));
        int byteIndex = index >> 1;
        int nibble = index & 0x1;
        if ( nibble == 0 ) {
            byte b1 = this.data[byteIndex];
            // 240 keeps the high nibble and value & 15 stops a wide value overwriting it.
            b1 = ((byte) (b1 & 240 | value & 15));
            this.data[byteIndex] = b1;
        } else {
            byte b1 = this.data[byteIndex];
            // 15 keeps the low nibble; value is masked before the shift so it cannot spill past
            // bit 7.
            b1 = ((byte) (b1 & 15 | (value & 15) << 4));
            this.data[byteIndex] = b1;
        }
    }

    /**
     * Creates a new {@code NibbleArray2} from an existing byte array.
     *
     * @param data The byte array to use.
     * @param zShift The number of bits to shift Z values before using them as an index.
     */
    public NibbleArray2( byte[] data, int zShift ) {
     
        // The array is kept by reference. Its length must cover the highest index / 2.
        this.data = data;
        this.zShift = zShift;
        this.yShift = zShift + 4;
    }
    
    /**
     * Creates a new {@code NibbleArray2}.
     *
     * @param size The number of nibbles to use. Determines the length of the byte array.
     * @param zShift The number of bits to shift Z values before using them as an index.
     */
    public NibbleArray2( int size, int zShift ) {
        // An odd size drops the last nibble; e.g. 4096 nibbles give 2048 bytes.
        this.data = new byte[ size >> 1 ];
        this.zShift = zShift;
        this.yShift = zShift + 4;
    }
    
}
