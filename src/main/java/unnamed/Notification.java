/*
 * Holds a notification's text, its persistence flag, a start time and an offset; the constructor
 * starts the offset at zero.
 */
package unnamed;

public final class Notification {
	private MazeTile scale;
	public long startTime;
	public boolean persistent;
	public int offset;
	public String text;

	public Notification(final String text, final boolean persistent) {
		this.persistent = false;
		this.offset = 0;
		this.text = text;
		this.persistent = persistent;
	}
}
