/*
 * Holds a map from string keys to tag objects and reads and writes it as a stream of type-byte,
 * name and payload records ended by a zero byte. The typed setters wrap each value in its own tag
 * class before storing it. Most numeric getters return zero, or a shared default string, when the
 * key is absent or holds an incompatible tag. The array, compound and list getters instead throw a
 * GeneratorException built by createReport. read and write are counterparts: write emits the zero
 * terminator that read's loop stops on.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NBTTagCompound extends Packet6
{
    private NullLogger registry;
    private AppController reader;
    private static Logger LOGGER;
    private Map tags = new HashMap();

    static
    {
        LogManager.getLogger();
    }

    public final String getString(String key)
    {
        try
        {
            // A missing key and a stored tag that cannot be cast to Packet6 both yield the same
            // default entry from Strings.values.
            return !this.tags.containsKey(key) ? Strings.values[3] : ((Packet6) this.tags.get(key)).describe();
        }
        catch (ClassCastException e)
        {
            return Strings.values[3];
        }
    }

    /**
     * Builds an empty tag for the given type byte and lets it fill itself from the input. Any
     * IOException becomes a crash report carrying the tag name and type, thrown as an unchecked
     * GeneratorException, so callers never see an IOException from this step.
     */
    private static Packet6 readTag(byte typeIndex, String tagName, DataInput input, int stackLimit, NBTSizeTracker tracer)
    {
        Packet6 entry = Packet6.create(typeIndex);

        try
        {
            entry.read(input, stackLimit, tracer);
        }
        catch (IOException iohe)
        {
            CrashReport report = CrashReport.reportAndWrap(iohe, StringTable3.literals[850]);
            CrashReportCategory sub;
            (sub = report.pushFrameSkipping(StringTable3.literals[851], 1)).addCrashSection(StringTable3.literals[852], tagName);
            sub.addCrashSection(StringTable3.literals[854], Byte.valueOf(typeIndex));

            throw new GeneratorException(report);
        }

        return entry;

    }

    @Override
    public boolean equals(Object target)
    {
        if (super.equals(target))
        {
            NBTTagCompound tagInd = (NBTTagCompound) target;
            // Two compounds are equal only when they have the same keys mapped to equal tags; map
            // order plays no part.
            return this.tags.entrySet().equals(tagInd.tags.entrySet());
        }
        else
        {
            return false;
        }
    }

    public final void setByte(String key, byte subKey)
    {
        this.tags.put(key, new ByteTag(subKey));
    }

    public final void setLong(String key, long subKey)
    {
        this.tags.put(key, new LongValue(subKey));
    }

    public final Set keySet()
    {
        return this.tags.keySet();
    }

    public final void remove(String key)
    {
        this.tags.remove(key);
    }

    public final boolean contains(String key)
    {
        // Reports presence through getNestedType, so it is true only when the key holds a tag
        // whose byte reading is nonzero, not merely when the key exists.
        return this.getNestedType(key) != 0;
    }

    public final void put(String key, Packet6 data)
    {
        this.tags.put(key, data);
    }

    public final void putIntArray(String key, int[] data)
    {
        this.tags.put(key, new IntArrayTag2(data));
    }

    public final int[] getIntArray(String key)
    {
        try
        {
            if (!this.tags.containsKey(key))
            {
                // A missing key gives a new empty array each time rather than null, so callers can
                // iterate without a null check.
                return new int[0];
            }
            else
            {
                IntArrayTag2 Int;
                return (Int = (IntArrayTag2) this.tags.get(key)).data;
            }
        }
        catch (ClassCastException ccexc)
        {
            // A key holding some other tag type is not treated as absent here, unlike the numeric
            // getters, but is thrown as a crash report.
            throw new GeneratorException(this.createReport(key, 11, ccexc));
        }
    }

    @Override
    public int hashCode()
    {
        return super.hashCode() ^ this.tags.hashCode();
    }

    public final NBTTagCompound getCompound(String key)
    {
        try
        {
            if (!this.tags.containsKey(key))
            {
                // The new compound returned for a missing key is not stored, so writes to it do
                // not reach this compound.
                return new NBTTagCompound();
            }
            return (NBTTagCompound) this.tags.get(key);
        }
        catch (ClassCastException ccexc)
        {
            throw new GeneratorException(this.createReport(key, 10, ccexc));
        }
    }

    public final void setInteger(String key, int subKey)
    {
        this.tags.put(key, new IntTag2(subKey));
    }

    /**
     * Collects the failing key, and the number the caller passes in stackLimit, into a crash
     * report section, together with two lookup tasks that refer back to this compound. The caller
     * throws the result.
     */
    private CrashReport createReport(String key, int stackLimit, ClassCastException cce)
    {
        CrashReport crashreport = CrashReport.reportAndWrap(cce, StringTable3.literals[929]);
        CrashReportCategory crashreportsystemdetails = crashreport.pushFrameSkipping(StringTable3.literals[930], 1);
        crashreportsystemdetails.addCrashSection(StringTable3.literals[931], new ArrayLookupTask(this, key));
        crashreportsystemdetails.addCrashSection(StringTable3.literals[932], new ArrayLookupTask2(this, stackLimit));
        crashreportsystemdetails.addCrashSection(StringTable3.literals[852], key);
        return crashreport;
    }

    public final void setDouble(String key, double subkey)
    {
        this.tags.put(key, new NBTTagDouble(subkey));
    }

    @Override
    public final Packet6 copy()
    {
        // Copies deeply: each stored tag is replaced by its own copy(), so changing the copy
        // leaves this compound untouched.
        NBTTagCompound ii = new NBTTagCompound();
        Iterator iter = this.tags.keySet().iterator();

        while (iter.hasNext())
        {
            String key = (String)iter.next();
            ii.put(key, ((Packet6)this.tags.get(key)).copy());
        }

        return ii;
    }

    public final byte[] getByteArray(String key)
    {
        try
        {
            if (!this.tags.containsKey(key))
            {
                return new byte[0];
            }
            else
            {
                ByteArrayTag Byte;
                return (Byte = (ByteArrayTag) this.tags.get(key)).data;
            }
        }
        catch (ClassCastException ccexc)
        {
            throw new GeneratorException(this.createReport(key, 7, ccexc));
        }
    }

    public final void setString(String key, String subKey)
    {
        this.tags.put(key, new StringTag2(subKey));
    }

    public final ListTag getList(String key, int typeIndex)
    {
        try
        {
            // getTagType returns 0 for a missing key, so absent keys and non-list tags both take
            // this branch.
            if (this.getTagType(key) != 9)
            {
                return new ListTag();
            }

            ListTag tag;
            // An empty list is returned as stored whatever its element type. A non-empty list must
            // have elements of the requested type; for example, a stored list of element type 8
            // asked for with typeIndex 10 yields a fresh empty list, which is not stored.
            if ((tag = (ListTag) this.tags.get(key)).size() > 0 && tag.elementTypeId != typeIndex)
            {
                return new ListTag();
            }
            else
            {
                return tag;
            }
        }
        catch (ClassCastException ccexc)
        {
            throw new GeneratorException(this.createReport(key, 9, ccexc));
        }
    }

    public final double getDouble(String key)
    {
        try
        {
            // Any tag implementing ValueSource converts through readDouble. Tags that do not
            // implement it throw ClassCastException, which is caught so that the getter returns
            // 0.0.
            return !this.tags.containsKey(key) ? 0.0D : ((ValueSource) this.tags.get(key)).readDouble();
        }
        catch (ClassCastException cce)
        {
            return 0.0D;
        }
    }

    public final void putByteArray(String key, byte[] subKey)
    {
        this.tags.put(key, new ByteArrayTag(subKey));
    }

    public final boolean hasKey(String key)
    {
        return this.tags.containsKey(key);
    }

    public final short getShort(String key)
    {
        try
        {
            return !this.tags.containsKey(key) ? (short)0 : ((ValueSource) this.tags.get(key)).readShort();
        }
        catch (ClassCastException e)
        {
            return (short)0;
        }
    }

    public final byte getByte(String key)
    {
        try
        {
            return !this.tags.containsKey(key) ? (byte)0 : ((ValueSource) this.tags.get(key)).readByte();
        }
        catch (ClassCastException e)
        {
            return (byte)0;
        }
    }

    public final boolean getBoolean(String key)
    {
        // True for any nonzero byte, so a stored value of -1 or 5 reads as true, and a missing key
        // reads as false.
        return this.getByte(key) != 0;
    }

    public final byte getTagType(String key)
    {
        Packet6 nbtbase;
        // Returns 0 for a missing key; the same 0 also marks the end of a compound in read and
        // write.
        return (nbtbase = (Packet6) this.tags.get(key)) != null ? nbtbase.getId() : 0;
    }

    @Override
    public final byte getId()
    {
        return 10;
    }

    @Override
    public String toString()
    {
        String astring = Strings.values[55];
        String s;

        // Each pair is appended as key, colon, the tag's toString and a comma, so the result ends
        // with a comma before the closing string whenever the map is not empty.
        for (Iterator iterator = this.tags.keySet().iterator(); iterator.hasNext(); astring = astring + s + ':' + this.tags.get(s) + ',')
        {
            s = (String)iterator.next();
        }

        return astring + Strings.values[58];
    }

    public final int getInt(String key)
    {
        try
        {
            return !this.tags.containsKey(key) ? 0 : ((ValueSource) this.tags.get(key)).readInt();
        }
        catch (ClassCastException e)
        {
            return 0;
        }
    }

    public final Packet6 get(String key)
    {
        return (Packet6) this.tags.get(key);
    }

    @Override
    public final void read(DataInput input, int stackLimit, NBTSizeTracker tracker) throws IOException
    {
        // Each nested compound is read with stackLimit + 1, so nesting deeper than 512 levels is
        // rejected before any input is consumed.
        if (stackLimit > 512)
        {
            throw new RuntimeException(StringTable3.literals[928]);
        }
        else
        {
            // Clears existing entries first, so reading into a reused compound replaces its
            // contents instead of merging them.
            this.tags.clear();
            byte b0;

            while ((b0 = input.readByte()) != 0)
            {
                String s = input.readUTF();
                // Charges the size tracker 16 units for each character of the key name before the
                // value itself is read.
                tracker.addBytesRead(16 * s.length());
                // A repeated name in the stream overwrites the earlier entry, so only the last one
                // is kept.
                Packet6 nbtbase = readTag(b0, s, input, stackLimit + 1, tracker);
                this.tags.put(s, nbtbase);
            }
        }
    }

    public final byte getNestedType(String key)
    {
        try
        {
            return !this.tags.containsKey(key) ? 0 : ((ValueSource) this.tags.get(key)).readByte();
        }
        catch (ClassCastException e)
        {
            return 0;
        }
    }

    public final boolean isEmpty()
    {
        return this.tags.isEmpty();
    }

    public final long getLong(String key)
    {
        try
        {
            return !this.tags.containsKey(key) ? 0L : ((ValueSource) this.tags.get(key)).readLong();
        }
        catch (ClassCastException e)
        {
            return 0L;
        }
    }

    public final boolean hasKeyOfType(String key, int subKey)
    {
        byte b = this.getTagType(key);

        if (b == subKey)
        {
            return true;
        }
        else
        {
            // 99 works as a wildcard that matches the six type ids 1 to 6. For example, a key
            // holding a tag of id 3, checked with subKey 99, returns true.
            if (subKey == 99)
            {
                switch (b)
                {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        return true;
                    default:
                        break;
                }
            }

            return false;
        }
    }

    /**
     * Hands out the live internal map, not a copy, so changes made through it change this
     * compound.
     */
    public static Map getTags(NBTTagCompound ii)
    {
        return ii.tags;
    }

    public final void setFloat(String key, float subKey)
    {
        this.tags.put(key, new NBTTagFloat(subKey));
    }

    public final float getFloat(String key)
    {
        try
        {
            return !this.tags.containsKey(key) ? 0.0F : ((ValueSource) this.tags.get(key)).readFloat();
        }
        catch (ClassCastException e)
        {
            return 0.0F;
        }
    }

    public final void setShort(String key, short subKey)
    {
        this.tags.put(key, new ShortTag(subKey));
    }

    @Override
    public final void write(DataOutput output) throws IOException
    {
        Iterator iter = this.tags.keySet().iterator();

        while (iter.hasNext())
        {
            String s;
            Packet6 nbtbase = (Packet6)this.tags.get(s = (String)iter.next());
            // The type byte is written first, and the name and payload follow only for a nonzero
            // id. A tag with id 0 would therefore be read back as the end of the compound.
            output.writeByte(nbtbase.getId());

            if (nbtbase.getId() != 0)
            {
                output.writeUTF(s);
                nbtbase.write(output);
            }
        }

        // This terminator ends the loop in read; without it, a reader would run on into whatever
        // data follows.
        output.writeByte(0);
    }

    public final void setBoolean(String key, boolean subKey)
    {
        // Stored as a byte tag of 1 or 0, so getBoolean and getByte read it back the same way.
        this.setByte(key, (byte)(subKey ? 1 : 0));
    }
}
