/*
 * Holds an integer x and z position paired with a TextValue.
 */
package unnamed;

public final class PositionEntry
{
	private int x;

	private int z;

	private TextValue value;
}
