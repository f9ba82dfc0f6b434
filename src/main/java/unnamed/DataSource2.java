/*
 * Access to a set of resources: fetch one by location, list keys, or list entries under a
 * location.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Set;

public interface DataSource2
{
	public abstract ResourceProvider getSource(ResourceLocation resourcelocation) throws FileNotFoundException;

	public abstract Set getKeys();

	public abstract List listEntries(ResourceLocation resourcelocation) throws FileNotFoundException;
}
