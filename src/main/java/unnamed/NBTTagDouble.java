/*
 * A double-valued tag that reads and writes itself as one 8-byte double and converts its value to
 * the other numeric types.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class NBTTagDouble extends ValueSource {
	private EasedTimer tagMeta;
	public double value;
	private TextReportWriter tagLabel;

	@Override
	public final void read(DataInput input, int depth, NBTSizeTracker sizeTracker) throws IOException {
		// A fixed 64 is charged to the size tracker on each read, whatever the depth.
		sizeTracker.addBytesRead(64L);
		this.value = input.readDouble();
	}

	@Override
	public final boolean equals(Object obj) {
		if (super.equals(obj)) {
			// The cast relies on super.equals returning true only for a matching type.
			NBTTagDouble other = (NBTTagDouble) obj;
			return this.value == other.value;
		} else {
			return false;
		}
	}

	@Override
	public final int hashCode() {
		long value = Double.doubleToLongBits(this.value);
		// The 64-bit pattern is folded into 32 bits by XOR of its high and low halves.
		return super.hashCode() ^ (int) (value ^ value >>> 32);
	}

	@Override
	public final String toString() {
		return Strings.table[3] + this.value + StringConstants.stringTable[352];
	}

	@Override
	public final byte getId() {
		// 6 is the type id this tag reports.
		return (byte) 6;
	}

	@Override
	public final void write(DataOutput output) throws IOException {
		output.writeDouble(this.value);
	}

	@Override
	public final Packet6 copy() {
		return new NBTTagDouble(this.value);
	}

	@Override
	public final short readShort() {
		// The int from floorDouble is narrowed to 16 bits, so only its low bits survive.
		return (short) MathHelper.floorDouble(this.value);
	}

	@Override
	public final int readInt() {
		return MathHelper.floorDouble(this.value);
	}

	@Override
	public final long readLong() {
		// Math.floor rounds toward negative infinity, e.g. -1.5 becomes -2, not -1.
		return (long) Math.floor(this.value);
	}

	@Override
	public final float readFloat() {
		// Narrowing to float may lose precision or overflow to infinity.
		return (float) this.value;
	}

	public NBTTagDouble(double value) {
		this.value = value;
	}

	@Override
	public final double readDouble() {
		return this.value;
	}

	public NBTTagDouble() {}

	@Override
	public final byte readByte() {
		// Narrowing keeps the low 8 bits, so an int of 300 becomes byte 44.
		return (byte) MathHelper.floorDouble(this.value);
	}
}
