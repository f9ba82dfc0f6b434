/*
 * Abstract base for typed binary values. Each subclass reports a byte id, writes itself to a
 * DataOutput, reads from a DataInput with a size tracker, and copies itself. The static factory
 * turns a read id into a fresh empty instance for read to fill. Base equality and hashing use only
 * the id.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class Packet6 {
	/**
	 * Holds twelve entries, the same count as the ids the factory handles.
	 */
	public static String[] PACKET_NAMES = new String[]{StringConstants.stringTable[155], AttributeNames.constants[247], AttributeNames.constants[248], LiteralStrings.strings[906], AttributeNames.constants[249], LiteralStrings.strings[351], LiteralStrings.strings[353], AttributeNames.constants[250], LiteralStrings.strings[349], AttributeNames.constants[251], AttributeNames.constants[252], AttributeNames.constants[253]};
	
	public abstract byte getId();

	public abstract void write(DataOutput dataoutput) throws IOException;

	public abstract Packet6 copy();

	@Override
	public abstract String toString();

	@Override
	public boolean equals(Object o) {
		if(!(o instanceof Packet6)) {
			return false;
		}
		else {
			Packet6 other = (Packet6)o;
			
			// Contents are not compared, so any two instances with the same id are equal here.
			if(this.getId() == other.getId()) {
				return true;
			}
				
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Uses the id alone, which keeps it consistent with equals.
		return this.getId();
	}

	/**
	 * Returns a new empty instance for ids 0 to 11 and null for any other id, including negative
	 * bytes; callers must check for null before calling read.
	 */
	public static Packet6 create(byte id) {
		switch(id) {
		case 0:
			return new EmptyElement();

		case 1:
			return new ByteTag();

		case 2:
			return new ShortTag();

		case 3:
			return new IntTag2();

		case 4:
			return new LongValue();

		case 5:
			return new NBTTagFloat();

		case 6:
			return new NBTTagDouble();

		case 7:
			return new ByteArrayTag();

		case 8:
			return new StringTag2();

		case 9:
			return new ListTag();

		case 10:
			return new NBTTagCompound();

		case 11:
			return new IntArrayTag2();

		default:
			return null;
		}
	}

	public abstract void read(DataInput datainput, int i, NBTSizeTracker nbtsizetracker) throws IOException;

	public String describe() {
		return this.toString();
	}
}
