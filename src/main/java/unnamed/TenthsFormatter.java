package unnamed;

/**
 * Formats an integer value in tenths as a string
 * 
 */
public final class TenthsFormatter implements NameLookup {

	/**
	 * Formats a tenths value with the shared decimal format
	 */
	@Override
	public final String getName(int value) {
		// Input is in tenths, so 15 becomes 1.5 before formatting.
		return CacheEntry.getDecimalFormat().format(value * 0.1);
	}

}
