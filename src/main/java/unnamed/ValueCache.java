/*
 * Keeps one smoothed value per column id in a static map, and every access synchronizes on that
 * map. The first call for an id fixes its rise and fall times; later calls only feed new values
 * into it until clearCache empties the map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ValueCache
{
	private QuadBatch valueSource;
	private ClassLoaderHolder noiseSource;
	private static Map<Integer, SmoothedValue> cache = new HashMap<Integer, SmoothedValue>();

	public static float getCachedValue(int columnId, float value, float riseTime, float fallTime)
	{
		float smoothedValue;

		synchronized(cache)
		{
			Integer key = Integer.valueOf(columnId);

			// Get the smoothed value, or initialize it if not present
			SmoothedValue sv = cache.get(key);
			if(sv == null)
			{
				sv = new SmoothedValue(value, riseTime, fallTime);
				cache.put(key, sv);
			}

			// Update the smoothed value
			smoothedValue = sv.update(value);
		}

		return smoothedValue;
	}

	public static void clearCache()
	{
		synchronized(cache)
		{
			cache.clear();
		}
	}
}
