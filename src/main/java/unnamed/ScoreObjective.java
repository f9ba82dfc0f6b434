/*
 * Named objective of a scoreboard. The name fills both displayName and title, and setTitle reports
 * each title change to the owning scoreboard.
 */
package unnamed;

public class ScoreObjective {

	public ScoreObjective(Scoreboard owner, String name,
			ScoreCriterion direction) {
		this.owner = owner;
		this.displayName = name;
		this.direction = direction;
		this.title = name;
	}

	public final Scoreboard getOwner() {
		return owner;
	}

	public final void setTitle(String title) {
		this.title = title;
		// The owner is told after the field changes, so it sees the new title.
		owner.onEntryGroupChanged(this);
	}

	public String displayName;
	public ScoreCriterion direction;
	public Scoreboard owner;
	public String title;
	private ScoreObjective slot;
	private Object extra;
	private JsonPacket packet;
	private RoomLayoutPiece layout;
}
