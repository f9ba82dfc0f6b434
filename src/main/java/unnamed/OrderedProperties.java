/*
 * A Properties subclass that records keys in insertion order and returns keys() and keySet() in
 * that order.
 */
package unnamed;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

public final class OrderedProperties extends Properties
{
	private Set<Object> insertionOrder = new LinkedHashSet<>();

	@Override
	public synchronized Enumeration<Object> keys()
	{
		return Collections.enumeration(keySet());
	}

	@Override
	public Set<Object> keySet()
	{
		final Set<Object> keys = super.keySet();
		// put is the only place keys are recorded, so keys removed through other paths are pruned
		// here before returning.
		insertionOrder.retainAll(keys);
		return Collections.unmodifiableSet(insertionOrder);
	}

	@Override
	public synchronized Object put(Object key, Object value)
	{
		// Re-putting an existing key keeps its first position.
		insertionOrder.add(key);
		return super.put(key, value);
	}
}
