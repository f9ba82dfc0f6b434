/*
 * Presents the values of a backing AbstractEntryMap as a collection: contains, size and clear go
 * straight to the map, so clearing this view empties the map, and iteration uses an
 * EntryIteratorAdapter over this view.
 */
package unnamed;

import java.util.Iterator;

public final class AttributeValues extends IdentityAbstractCollection
{
	public AbstractEntryMap backing;

	@Override
	public final boolean contains(Object element)
	{
		// Forward action
		return backing.containsValue(element);
	}

	@Override
	public final ItemCursor openIterator()
	{
		// Forward action
		return new EntryIteratorAdapter(this);
	}

	public AttributeValues(AbstractEntryMap backing)
	{
		// Set backing
		this.backing = backing;
	}

	@Override
	public final void clear()
	{
		// Forward action
		backing.clear();
	}

	@Override
	public final int size()
	{
		// Forward action
		return backing.size();
	}

	/**
	 * Returns the same cursor as openIterator.
	 */
	@Override
	public final Iterator iterator()
	{
		// Forward action
		return openIterator();
	}
}
