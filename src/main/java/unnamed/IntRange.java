package unnamed;

public class IntRange {

	private MapTrackerPacket tracker;
	/** maximum value in range */
	private int max;
	private ScrollingTextPanel panel;
	/** minimum value in range */
	private int min;

	/**
	 * Describes the bounds of the range
	 * 
	 * @return string representation of values
	 */
	@Override
	public String toString() {
		// Prints the normalised bounds, min before max.
		return StringConstants2.constantStrings[934] + this.min
				+ StringTable2.strings[847] + this.max;
	}
	
	/**
	 * Checks if this range contains a number
	 * 
	 * @param number the number to check
	 * @return whether the number is within the range
	 */
	public final boolean contains(int number) {
		// Both ends are inclusive: a range from 2 to 5 contains both 2 and 5.
		if (number >= this.min && number <= this.max) {
			return true;
		}

		return false;
	}

	/**
	 * Creates a new number range between the two passed bounds
	 * 
	 * @param first one bound of the range
	 * @param second the other bound of the range
	 */
	public IntRange(int first, int second) {
		// Bounds may come in either order. IntRange(5, 2) covers 2 to 5, so min never exceeds max.
		this.min = Math.min(first, second);
		this.max = Math.max(first, second);
	}

}
