package unnamed;

final public class StoreEntryIterator extends TableIterator implements ItemCursor {

	private ResourceLoadException indexStore;
	private DragWidget keyStore;
	private GameProfileAdapter itemStore;
	private ObjectMap backingList;
	private IntTag resourceHandle;

	public StoreEntryIterator(final ObjectMap list) {
		super(list, (byte)0);
		backingList = list;
	}

	/**
	 * Returns the key in the slot chosen by advance(); values are never returned.
	 */
	public final Object next() {
		return backingList.keys[advance()];
	}

}
