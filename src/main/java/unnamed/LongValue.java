/*
 * Wraps one long as a tag value with type id 4, written and read as a single long. Each narrowing
 * accessor converts that value by a cast or a mask.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public final class LongValue extends ValueSource
{
    private SpawnEntity typeHandler;
    private long value;

    @Override
    public final boolean equals(Object other)
    {
        if (super.equals(other))
        {
            final LongValue typedOther = (LongValue) other;
            return value == typedOther.value;
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        // Folds the high 32 bits into the low ones by XOR before truncating, the same mixing
        // Long.hashCode uses, then combines the result with the superclass hash.
        return super.hashCode() ^ (int) (value ^ value >>> 32);
    }
    
    @Override
    public final double readDouble()
    {
        return value;
    }
        
    public LongValue(long value)
    {
        this.value = value;
    }
    
    @Override
    public final Packet6 copy()
    {
        return new LongValue(value);
    }
    
    @Override
    public final byte readByte()
    {
        // Keeps only the low 8 bits, so a value of 300 reads back as 44.
        return (byte) (value & 255L);
    }
    
    @Override
    public final long readLong()
    {
        return value;
    }
    
    @Override
    public final String toString()
    {
        return StringTable2.strings[3] + value + LiteralStrings.strings[966];
    }
    
    @Override
    public final short readShort()
    {
        // Keeps only the low 16 bits, so 65541 reads back as 5.
        return (short) (value & 65535L);
    }

    @Override
    public final void read(DataInput tagData, int level, NBTSizeTracker tracker) throws IOException
    {
        // Charges the tracker 64 before reading the long.
        tracker.addBytesRead(64L);
        value = tagData.readLong();
    }
    
    @Override
    public final void write(DataOutput tagData) throws IOException
    {
        tagData.writeLong(value);
    }
    
    @Override
    public final byte getId()
    {
        return 4;
    }

    @Override
    public final int readInt()
    {
        // Plain truncation to the low 32 bits, so 4294967301 becomes 5.
        return (int) value;
    }

    public LongValue()
    {
    }
    
    @Override
    public final float readFloat()
    {
        return (float) value;
    }
    
}
