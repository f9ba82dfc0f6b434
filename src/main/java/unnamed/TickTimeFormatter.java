/*
 * Turns a tick count into a duration string at 20 ticks a second, using the largest unit above one
 * half: 36000 ticks gives 30 minutes, since 0.5 hours is not above 0.5.
 */
package unnamed;

public final class TickTimeFormatter implements NameLookup
{
	@Override
	public final String getName(int ticks)
	{
		double seconds = ticks / 20.0;
		double minutes = seconds / 60.0;
		double hours = minutes / 60.0;
		double days = hours / 24.0;
		double years = days / 365.0;

		if(years > 0.5)
		{
			return CacheEntry.getDecimalFormat().format(years) + SharedStrings.values[992];
		}

		if(days > 0.5)
		{
			return CacheEntry.getDecimalFormat().format(days) + SharedStrings.values[993];
		}

		if(hours > 0.5)
		{
			return CacheEntry.getDecimalFormat().format(hours) + SharedStrings.values[994];
		}

		if(minutes > 0.5)
		{
			return CacheEntry.getDecimalFormat().format(minutes) + SharedStrings.values[648];
		}

		// The seconds value is appended without the decimal format used for the other units.
		return seconds + SharedStrings.values[995];
	}
}
