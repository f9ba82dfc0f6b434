package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Holds indexed attributes keyed 0..31; each entry's type id and index go into one header byte,
 * and a byte of 127 ends a serialized list.
 */
public class AttributeStore
{
	private SocketConnection parentStore;
	private Entity listener;
	/**
	 * Lookup is by exact runtime class, so a subclass of a listed type has no id and is rejected
	 * by addObject.
	 */
	private static HashMap typeIds = new HashMap();

	private ScriptException owner;

	public ReadWriteLock lock = new ReentrantReadWriteLock();
	public boolean clean = true;
	public Map entries = new HashMap();
	public boolean modified;


	// Static init
	static
	{
		typeIds.put(Byte.class,      0);
		typeIds.put(Short.class,     1);
		typeIds.put(Integer.class,   2);
		typeIds.put(Float.class,     3);
		typeIds.put(String.class,    4);
		typeIds.put(ItemStack.class, 5);
		typeIds.put(BlockPosition3.class, 6);
	}

	// Methods
	public final void addMarker(int index, int type)
	{
		// Create marker
		PendingAction record = new PendingAction(5, index, null);

		// Acquire lock
		lock.writeLock().lock();

		// Input marker
		entries.put(index, record);

		// Release lock
		lock.writeLock().unlock();

		// Set as dirty
		clean = false;
	}

	/**
	 * Returns null rather than an empty list when there are no entries; callers must check for
	 * null.
	 */
	public final List getEntries()
	{
		// Create return list
		ArrayList returns = null;

		// Acquire read lock
		lock.readLock().lock();

		// Iterate through each attribute
		for (PendingAction record : (Collection<PendingAction>) entries.values())
		{
			// Check if list is missing
			if (returns == null)
				returns = new ArrayList();

			// Add to list
			returns.add(record);
		}

		// Clear read lock
		lock.readLock().unlock();

		// Return records
		return returns;
	}

	/**
	 * Records are matched by their index, and indices not already present are skipped. The
	 * listener is notified per record, but the active flag is left unchanged.
	 */
	public final void restoreEntries(List in)
	{
		// Acquire write lock
		lock.writeLock().lock();

		// Iterate through each record
		for (PendingAction record : (List<PendingAction>) in)
		{
			// Retrieve old entry
			PendingAction original = (PendingAction) entries.get(record.count);

			// Check if record doesn't exist
			if (original == null)
				continue;

			// Set data of record
			original.payload = record.payload;
			// Runs while the write lock is still held.
			listener.onDataWatcherUpdate(record.count);
		}

		// Clear write lock
		lock.writeLock().unlock();

		// Set as modified
		modified = true;
	}

	/**
	 * The stored payload must be a Float; any other type fails the cast.
	 */
	public final float getFloat(int index)
	{
		// Retrieve entry
		PendingAction record = getEntry(index);

		// Return value
		return (Float) record.payload;
	}

	// Constructor
	public AttributeStore(Entity listener)
	{
		// Set parameters
		this.listener = listener;
	}

	public final int getInt(int index)
	{
		// Retrieve entry
		PendingAction record = getEntry(index);

		// Return value
		return (Integer) record.payload;
	}

	/**
	 * The index must already exist (see addObject). A value equal to the current one, nulls
	 * included, changes nothing and notifies no one.
	 */
	public final void updateObject(int index, Object buffer)
	{
		// Retrieve record
		PendingAction record = getEntry(index);

		// Check if changed
		if (ObjectUtils.notEqual(buffer, record.payload))
		{
			// Set data and marker
			record.payload = buffer;
			// The listener is notified before the entry is flagged active.
			listener.onDataWatcherUpdate(index);
			record.active = true;

			// Set as modified
			modified = true;
		}
	}

	/**
	 * Returns null when the terminator comes first, which matches what writeList emits for a null
	 * list.
	 */
	public static List readEntries(PacketByteBuf input)
	{
		// Create return records
		List records = null;

		byte header;

		// Iterate through attribute data
		while ((header = input.readByte()) != 127)
		{
			// Check if list is missing
			if (records == null)
				records = new ArrayList();

			// The top three bits give the type and the low five bits the index. For example, 0x47
			// (71) gives type 2 and index 7.
			int typeIndex = (header & 224) >> 5;
			int entryIndex = header & 31;

			// Create instance of record
			PendingAction record = null;
			
			// Check record type
			switch (typeIndex)
			{
				case 0: record = new PendingAction(typeIndex, entryIndex, input.readByte()); break;
				case 1: record = new PendingAction(typeIndex, entryIndex, input.readShort()); break;
				case 2: record = new PendingAction(typeIndex, entryIndex, input.readInt()); break;
				case 3: record = new PendingAction(typeIndex, entryIndex, input.readFloat()); break;
				// Strings longer than 32767 are not accepted.
				case 4: record = new PendingAction(typeIndex, entryIndex, input.readString(32767)); break;
				case 5: record = new PendingAction(typeIndex, entryIndex, input.readItemStack()); break;
				case 6:
				{
					// Retrieve coordinates
					int x = input.readInt();
					int y = input.readInt();
					int z = input.readInt();

					// Create position
					record = new PendingAction(typeIndex, entryIndex, new BlockPosition3(x, y, z));

					break;
				}
			}

			// Add record to list
			records.add(record);
		}

		// Return records
		return records;
	}

	public final short getShort(int index)
	{
		// Retrieve entry
		PendingAction record = getEntry(index);

		// Return value
		return ((Short) record.payload).shortValue();
	}

	/**
	 * Returns null for an index that was never added.
	 */
	private PendingAction getEntry(int index)
	{
		// Retrieve value
		PendingAction record;

		// Acquire read lock
		lock.readLock().lock();

		try
		{
			// Get record
			record = (PendingAction) entries.get(index);
		}
		catch (Throwable t)
		{
			// Create crash report
			CrashReport r = CrashReport.reportAndWrap(t, StringConstants2.constantStrings[96]);
			CrashReportCategory c = r.pushFrameSkipping(StringConstants2.constantStrings[97], 1);
			c.addCrashSection(StringConstants2.constantStrings[98], index);
			
			// Throw report
			throw new GeneratorException(r);
		}

		// Release read lock
		lock.readLock().unlock();

		// Return record
		return record;
	}

	private static void writeEntry(PacketByteBuf out, PendingAction record)
	{
		// Convert record ID and type to header
		int header = (record.type << 5 | record.count & 31) & 255;

		// Write header
		out.writeByte(header);

		// Check payload type
		switch (record.type)
		{
			case 0: out.writeByte(((Byte) record.payload).byteValue()); break;
			case 1: out.writeShort(((Short) record.payload).shortValue()); break;
			case 2: out.writeInt((Integer) record.payload); break;
			case 3: out.writeFloat((Float) record.payload); break;
			case 4: out.writeString((String) record.payload); break;
			case 5: out.writeItemStack((ItemStack) record.payload); break;
			case 6:
			{
				// Retrieve position
				BlockPosition3 p = (BlockPosition3) record.payload;

				// Write position parts
				out.writeInt(p.x);
				out.writeInt(p.y);
				out.writeInt(p.z);
				
				break;
			}
		}
	}

	/**
	 * Every entry is written, not only changed ones, followed by the same terminator that
	 * readEntries stops on.
	 */
	public final void writeTo(PacketByteBuf out)
	{
		// Acquire read lock
		lock.readLock().lock();

		// Iterate through each entry
		for (PendingAction record : (Collection<PendingAction>) entries.values())
			// Write entry
			writeEntry(out, record);

		// Clear read lock
		lock.readLock().unlock();

		// Write marker
		out.writeByte(127);
	}

	public final void markModified(int index)
	{
		// Retrieve value
		PendingAction record = getEntry(index);

		// Enable marker and modification
		record.active = true;
		modified = true;
	}

	/**
	 * A null list still writes the terminator, so the reader sees an empty list.
	 */
	public static void writeList(List entries, PacketByteBuf output)
	{
		// Check if list exists
		if (entries != null)
			// Iterate through each entry
			for (PendingAction record : (List<PendingAction>) entries)
				// Write entry
				writeEntry(output, record);

		// Write marker
		output.writeByte(127);
	}

	public final byte getByte(int index)
	{
		// Retrieve entry
		PendingAction record = getEntry(index);

		// Return value
		return ((Byte) record.payload).byteValue();
	}

	public final ItemStack getItem(int index)
	{
		// Retrieve entry
		PendingAction record = getEntry(index);

		// Return value
		return (ItemStack) record.payload;
	}

	/**
	 * Indices are limited to 31 because only five header bits carry them. Duplicates are rejected
	 * so an existing entry is never replaced.
	 */
	public final void addObject(int index, Object buffer)
	{
		// Retrieve type ID
		Integer typeID = (Integer) typeIds.get(buffer.getClass());

		// Check if ID is missing
		if (typeID == null)
			throw new IllegalArgumentException(StringConstants2.constantStrings[92] + buffer.getClass());

		// Check if index is too large
		else if (index > 31)
			throw new IllegalArgumentException(StringConstants2.constantStrings[93] + index + StringConstants2.constantStrings[94] + 31 + StringTable2.strings[22]);

		// Check if entry exists
		else if (entries.containsKey(index))
			throw new IllegalArgumentException(StringConstants2.constantStrings[95] + index + StringTable2.strings[497]);

		// Create attribute record
		PendingAction record = new PendingAction(typeID, index, buffer);

		// Acquire write lock
		lock.writeLock().lock();

		// Add record to list
		entries.put(index, record);

		// Clear write lock
		lock.writeLock().unlock();

		// Mark as dirty
		clean = false;
	}

	public final String getString(int index)
	{
		// Retrieve entry
		PendingAction record = getEntry(index);

		// Return value
		return (String) record.payload;
	}
}
