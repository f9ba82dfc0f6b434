package unnamed;

/**
 * Any iteration over this fails on the first call.
 */
public final class EntryIterator extends ReadOnlyIterator
{
	private BlockRenderer renderer;
	private ItemCursor cursor;
	private SignBlock sign;
	private ParticleSpark spark;
	
	// Always throws a NullPointerException.
	@Override
	public final Object next()
	{
		throw null;
	}
	
	// Always throws a NullPointerException.
	@Override
	public final boolean hasNext()
	{
		throw null;
	}
}
