/*
 * Pairs an integer index with a TickTimestamp payload; toString joins them between two
 * StringTable2 strings.
 */
package unnamed;

public final class IndexedTag {
	private EditorScreen firstSlot;
	private ModRuntimeException secondSlot;
	private int index;
	private TickTimestamp payload;

	public IndexedTag(int index, TickTimestamp payload) {
		this.index = index;
		this.payload = payload;
	}

	@Override
	public final String toString() {
		return StringTable2.strings[95] + this.index + StringTable2.strings[22] + this.payload;
	}
}
