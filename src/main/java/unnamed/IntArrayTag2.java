/*
 * Serializable tag with id 11 that holds an int array. write puts out the length and then each
 * value, and read reads them back in the same order after checking the length and charging the
 * size tracker. copy returns a new tag with its own copy of the array, and equals and hashCode add
 * the array contents to the superclass result.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public final class IntArrayTag2 extends Packet6
{
    private ValueComparator copyOfName;
    private ResourceEntry2 nameTagA;
    public int[] data;
    private ManagedTileEntity nameTagB;
    private BushBlock nameTagC;
    
    @Override
    public final void write(final DataOutput output) throws IOException {
        output.writeInt(this.data.length);
        for (int i = 0; i < this.data.length; ++i) {
            output.writeInt(this.data[i]);
        }
    }
    
    @Override
    public final Packet6 copy() {
        final int[] aint = new int[this.data.length];
        // Copies the array so that changes to the copy do not reach this tag's data.
        System.arraycopy(this.data, 0, aint, 0, this.data.length);
        return new IntArrayTag2(aint);
    }
    
    public IntArrayTag2(final int[] data) {
        this.data = data;
    }
    
    @Override
    public final String toString() {
        String s = StringTable2.strings[726];
        for (final int i : this.data) {
            // Adds a table separator after every element, including the last.
            s = s + i + StringTable2.strings[37];
        }
        return s + StringTable2.strings[689];
    }
    
    @Override
    public final int hashCode() {
        return super.hashCode() ^ Arrays.hashCode(this.data);
    }
    
    @Override
    public final boolean equals(final Object o) {
        // The cast relies on super.equals returning false first when o is not this type; otherwise
        // a ClassCastException is thrown.
        return super.equals(o) && Arrays.equals(this.data, ((IntArrayTag2)o).data);
    }
    
    public IntArrayTag2() {
    }
    
    @Override
    public final void read(final DataInput input, final int depth, final NBTSizeTracker sizeTracker) throws IOException {
        final int i = input.readInt();
        // The upper bound keeps 32 * i within int range, since Integer.MAX_VALUE / 32 is 67108863
        // and 32 times that is 2147483616.
        if (i < 0 || i > Integer.MAX_VALUE / 32) {
            throw new IOException("Invalid int array length: " + i);
        }
        // Charges 32 per element, one per bit of each int, before the array is allocated.
        sizeTracker.addBytesRead(32 * i);
        this.data = new int[i];
        for (int j = 0; j < i; ++j) {
            this.data[j] = input.readInt();
        }
    }
    
    @Override
    public final byte getId() {
        return 11;
    }
}
