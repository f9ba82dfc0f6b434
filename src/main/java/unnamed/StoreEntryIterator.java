/*
 * Iterates a Pool's keys. The parent TableIterator chooses each position through advance, and next
 * returns the key stored at that position.
 */
package unnamed;

final public class StoreEntryIterator extends TableIterator implements ItemCursor {

	private LoadException indexStore;
	private DragWidget keyStore;
	private GameProfileAdapter itemStore;
	private Pool backingList;
	private IntTag resourceHandle;

	public StoreEntryIterator(final Pool list) {
		super(list, (byte)0);
		backingList = list;
	}

	public final Object next() {
		return backingList.keys[advance()];
	}

}
