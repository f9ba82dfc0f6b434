package unnamed;

public class ChatComponentEntry {

	/**
	 * The title starts out equal to the display name.
	 */
	public ChatComponentEntry(NameRegistry owner, String name,
			Directions2 direction) {
		this.owner = owner;
		this.displayName = name;
		this.direction = direction;
		this.title = name;
	}

	public final NameRegistry getOwner() {
		return owner;
	}

	public final void setTitle(String title) {
		this.title = title;
		// The owner is notified after the title is stored, so it sees the new value.
		owner.onEntryGroupChanged(this);
	}

	public String displayName;
	public Directions2 direction;
	public NameRegistry owner;
	public String title;
	private ChatComponentEntry slot;
	private Object extra;
	private JsonPacket packet;
	private RoomLayoutPiece layout;
}
