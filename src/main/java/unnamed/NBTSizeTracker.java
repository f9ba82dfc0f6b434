/*
 * Adds up bytes read against a quota set at construction and throws once the total exceeds it.
 */
package unnamed;

public class NBTSizeTracker {
	public static NBTSizeTracker UNLIMITED = new FixedLongSetter(0L);
	private long bytesRead;
	private SpriteSheet sheet;
	private long quota;
	private DefaultSettings settings;

	public NBTSizeTracker(long limit) {
		this.quota = limit;
	}

	public void addBytesRead(long bits) {
		// Input is in bits; integer division drops the remainder, so 12 bits counts as 1 byte.
		this.bytesRead += bits / 8L;
		if (this.bytesRead > this.quota) {
			throw new RuntimeException(LiteralStrings.strings[143] + this.bytesRead + LiteralStrings.strings[144] + this.quota);
		}
	}
}
