/*
 * Holds a name and a value with start and end positions, and defines no behavior.
 */
package unnamed;

public final class Token3
{
	private BytePacket3 owner;

	private static String ELLIPSIS = "...";
	private static String CLOSE_BRACKET = "]";
	private static String OPEN_BRACKET = "[";

	public String name;
	public String value;
	public int start;
	public int end;

	private int depth;
}
