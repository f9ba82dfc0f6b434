/*
 * Wraps a byte array as a tag with id 7. Read takes a 4-byte signed length and then exactly that
 * many bytes, and write emits the same layout, so written output can be read back. Equality and
 * hash combine the superclass result with the array contents.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public final class ByteArrayTag extends Packet6 {
	public byte[] data;

	@Override
	public int hashCode() {
		return super.hashCode() ^ Arrays.hashCode(this.data);
	}

	public ByteArrayTag(final byte[] data) {
		this.data = data;
	}

	@Override
	public boolean equals(final Object other) {
		return super.equals(other) && Arrays.equals(this.data, ((ByteArrayTag) other).data);
	}

	@Override
	public void read(final DataInput input, final int depth, final NBTSizeTracker sizeTracker) throws IOException {
		final int length = input.readInt();
		// Rejecting negative lengths and any above Integer.MAX_VALUE / 8 keeps length * 8 from
		// overflowing int before it is charged to the tracker.
		if (length < 0 || length > Integer.MAX_VALUE / 8) {
			throw new IOException("Invalid byte array length: " + length);
		}
		sizeTracker.addBytesRead(length * 8);
		this.data = new byte[length];
		input.readFully(this.data);
	}

	@Override
	public void write(final DataOutput output) throws IOException {
		output.writeInt(this.data.length);
		output.write(this.data);
	}

	public ByteArrayTag() {
	}

	@Override
	public Packet6 copy() {
		final byte[] copied = new byte[this.data.length];
		System.arraycopy(this.data, 0, copied, 0, this.data.length);
		return new ByteArrayTag(copied);
	}

	@Override
	public byte getId() {
		return 7;
	}

	@Override
	public String toString() {
		return String.valueOf(String.valueOf(new StringBuilder(Strings.strings[726]).append(this.data.length)
				.append(StringTable5.strings[772])));
	}
}
