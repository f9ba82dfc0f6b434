package unnamed;

import java.util.List;

/**
 * A {@link ScrollableList} with its own title.
 */
public final class PieceWithList extends ScrollableList {
    
    /**
     * Returns the formatted title of the list.
     * @return The title text.
     */
	@Override
	public final String getTitle() {
		// The title is looked up in the string table and formatted on every call, not cached.
		return TaskHub.format(CrashMessages.stringTable[553]);
	}
    

    
	/**
	 * All arguments pass unchanged to the superclass; this class adds only the title.
	 */
	public PieceWithList(DisplayWindow display, int width, int height, List entries) {
		super(display, width, height, entries);
	}


	private ResultCallable resultCallable;
	private ScrollingListWidget scrollingList;
	private PacketVelocity packetVelocity;
	private ProfileCacheFile profileCacheFile;
	private HeldItemLayer heldItemLayer;
	private AppController appController;
	private NbtIo nbtIo;
	private GridPosition gridPosition;
}
