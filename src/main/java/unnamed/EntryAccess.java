package unnamed;

import java.util.Map;

/**
 * A map entry that reads and writes one slot of a backing table instead of holding its own key
 * and value.
 */
public interface EntryAccess extends Map.Entry {
}
