package unnamed;

import java.util.ListIterator;

/**
 * Combines the standard ListIterator contract with ItemCursor, and adds no members of its own.
 */
public interface ExtendedListIterator extends ListIterator, ItemCursor
{
}
