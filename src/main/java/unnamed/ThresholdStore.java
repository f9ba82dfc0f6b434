/*
 * Adds to the parent's room check the rule that count must exceed five: 5 fails, 6 passes.
 */
package unnamed;

public final class ThresholdStore extends TypeRecord
{
	@Override
	public final boolean hasRoom(int count)
	{
		// Check if there's room
		return super.hasRoom(count) && count > 5;
	}

	public ThresholdStore(Class itemType, int rarity, int capacity)
	{
		// Forward constructor
		super(itemType, rarity, capacity);
	}

}
