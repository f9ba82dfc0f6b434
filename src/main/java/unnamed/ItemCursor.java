package unnamed;

import java.util.Iterator;

/**
 * The iterator the project's own collections hand out from openIterator.
 */
public interface ItemCursor extends Iterator {
}
