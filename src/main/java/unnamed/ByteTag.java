/*
 * Wraps one signed byte as a tag with type id 1, written and read as a single raw byte, and
 * returned unchanged by every numeric accessor. Equality needs the superclass check to pass and
 * the same byte. The hash mixes that byte into the superclass hash, and copy makes a new tag with
 * the same value.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class ByteTag extends ValueSource {
    private byte value;
    private ResourcePair2 tagFactory;
    private Anchor tagPool;

    @Override
    public final boolean equals(Object o) {
        if (super.equals(o)) {
            ByteTag other = (ByteTag) o;
            if (value == other.value) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final String toString() {
        return Strings.stringTable[3] + value
                + Strings.stringTable[202];
    }

    @Override
    public final byte readByte() {
        return value;
    }

    @Override
    public final short readShort() {
        return (short) value;
    }

    @Override
    public final int readInt() {
        return value;
    }

    @Override
    public final void read(DataInput input, int index, NBTSizeTracker tracker) throws IOException {
        // The tracker is charged 8 before the single byte is read from the input.
        tracker.addBytesRead(8L);
        value = input.readByte();
    }

    @Override
    public final int hashCode() {
        // The byte is sign-extended before the XOR, so a value of -1 flips every bit of the
        // superclass hash.
        return super.hashCode() ^ value;
    }

    @Override
    public final long readLong() {
        return value;
    }

    public ByteTag(byte b) {
        value = b;
    }

    @Override
    public final Packet6 copy() {
        return new ByteTag(value);
    }

    @Override
    public final void write(DataOutput output) throws IOException {
        output.writeByte(value);
    }

    @Override
    public final double readDouble() {
        return value;
    }

    @Override
    public final float readFloat() {
        return value;
    }

    @Override
    public final byte getId() {
        return 1;
    }

    public ByteTag() {}
}
