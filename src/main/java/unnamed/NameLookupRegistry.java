/*
 * Declares lookups that list or count matches for a sender, return everything, or expose a map.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface NameLookupRegistry {

	List listMatching(ICommandSender sender, String match);

	int countMatching(ICommandSender sender, String match);

	Map getLookup();

	List listAll(ICommandSender sender);
}
