package unnamed;

public final class HashMath
{
	private static long seed = -1018231460777725123L;

	/**
	 * Calculate the threshold load for a given table size.
	 *
	 * @param size to calculate load for
	 * @param load is the factor to load/increase the calculated threshold with
	 * @return the threshold, never larger than size - 1
	 */
	public static int threshold(int size, float load)
	{
		// Capping at size - 1 keeps at least one slot free: size 16 gives 12 at load 0.75 but 15,
		// not 16, at load 1.0.
		return Math.min((int) Math.ceil(size * load), size - 1);
	}

	/**
	 * Spread helper for primitive values.
	 *
	 * @param value to spread
	 * @return the spread and final integer value
	 */
	public static int spread(int value)
	{
		value *= -1640531527; // Multiply by the golden ratio constant
		return value ^ value >>> 16; // Fold the high bits into the low bits
	}

	/**
	 * Calculate the next power of two that is larger or equal than an integer value.
	 *
	 * @param value to calculate power
	 * @return the found power of two number
	 */
	public static long nextPowerOfTwo(long value)
	{
		// Zero would wrap to 0 after the decrement and fill below, so it is answered as 1
		// directly.
		if(value == 0L)
			return 1L;

		// Decrementing first keeps exact powers unchanged: 8 becomes 7 and returns 8, while 9
		// becomes 8, fills to 15 and returns 16.
		value--;

		// Each shift doubles the run of set bits below the highest one, so six steps cover all 64
		// bits.
		value |= value >> 1;
		value |= value >> 2;
		value |= value >> 4;
		value |= value >> 8;
		value |= value >> 16;
		value |= value >> 32;

		return value + 1L;
	}

	/**
	 * Calculate required capacity for a desired size.
	 *
	 * @param size to find capacity for
	 * @param factor to load with
	 * @return the table capacity for the desired size
	 */
	public static int capacityFor(int size, float factor)
	{
		// Size 12 at factor 0.75 needs 16 slots; the floor of 2 keeps tiny tables usable.
		long capacity = Math.max(2L, nextPowerOfTwo((long) Math.ceil(size / factor)));

		// 2^30 is the largest power of two that fits in a positive int.
		if(capacity > 1073741824L)
			throw new IllegalArgumentException(StringConstants2.constantStrings[657] + size + StringConstants2.constantStrings[658] + factor + Strings.constantStrings[22]);

		return (int) capacity;
	}

	private TextLabel table;
	private IntegerListFilter tableCache;
	private NameValuePair entryCache;

	private static Object lock;

	static
	{
		new Object();
	}

	private static long hashSalt = -7046029254386353131L;
	private static int maxSeed = 340573321;
	private static int goldenRatio = -1640531527;
}
