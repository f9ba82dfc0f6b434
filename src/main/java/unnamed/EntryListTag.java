package unnamed;

import java.util.List;

/**
 * A packet carrying a list of item records
 */
public class EntryListTag extends Packet3
{
	private List<ItemRecord> entryList;

	// Constructor
	public EntryListTag()
	{
	}
	public EntryListTag(List<ItemRecord> source)
	{
		// Set parameter
		entryList = source;
	}

	/**
	 * The per-entry layout is a long, a boolean, two strings, a float and a string. Any reader
	 * must consume the fields in exactly this order after the count.
	 */
	@Override
	public final void processClient(PacketByteBuf buf)
	{
		// Write entry count
		buf.writeInt(entryList.size());

		// Iterate through entries
		for (ItemRecord entry : entryList)
		{
			// Write entry data
			buf.writeLong(entry.serial);
			buf.writeBoolean(entry.enabled);
			buf.writeString(entry.description);
			buf.writeString(entry.kind);
			buf.writeFloat(entry.weight);
			buf.writeString(entry.model.toString().replaceFirst(StringTable5.strings[40], StringTable2.strings[3]));
		}
	}

	@Override
	public final void processOther(EventSink eventBus)
	{
	}

	@Override
	public final void processServer(PacketByteBuf buf)
	{
	}
}
