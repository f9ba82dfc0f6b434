/*
 * Stores one int as a tag with id 3, written and read as four bytes and convertible to the other
 * numeric types. copy, equals and hashCode all work from that single value.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class IntTag2 extends ValueSource {
    private int value;
    private ChainedRandom random;
    private ScaledRenderer renderer;

    @Override
    public final void write(final DataOutput dataOutput) throws IOException {
        dataOutput.writeInt(this.value);
    }
    
    public IntTag2() {
    }
    
    public IntTag2(final int value) {
        this.value = value;
    }

    @Override
    public final void read(final DataInput dataInput, final int n, final NBTSizeTracker nbtSizeTracker) throws IOException {
        // Each read charges 32 to the size tracker before it consumes the four bytes.
        nbtSizeTracker.addBytesRead(32L);
        this.value = dataInput.readInt();
    }
    
    @Override
    public final byte getId() {
        return 3;
    }
    
    @Override
    public final String toString() {
        return new StringBuilder(Strings.strings[3]).append(this.value).toString();
    }
    
    @Override
    public final Packet6 copy() {
        return new IntTag2(this.value);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (super.equals(o)) {
            final IntTag2 intTag2;
            // The cast relies on super.equals having already accepted o.
            return this.value == (intTag2 = (IntTag2)o).value;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        return super.hashCode() ^ this.value;
    }
    
    @Override
    public final long readLong() {
        return this.value;
    }
    
    @Override
    public final int readInt() {
        return this.value;
    }
    
    @Override
    public final short readShort() {
        // Keeps only the low 16 bits, so 70000 becomes 4464.
        return (short)this.value;
    }
    
    @Override
    public final byte readByte() {
        // Keeps only the low 8 bits, so 300 becomes 44.
        return (byte)this.value;
    }
    
    @Override
    public final double readDouble() {
        return this.value;
    }
    
    @Override
    public final float readFloat() {
        // Ints above 2^24 may round, so 16777217 gives 16777216.0.
        return this.value;
    }
}
