/*
 * Returns the entries array given to the constructor from every transform call, whatever arguments
 * are passed.
 */
package unnamed;

public final class ArrayEntryProvider implements EntryTransformer {

	private EntryMode[] entries;

	public ArrayEntryProvider(EntryMode[] entries)
	{
		this.entries = entries;
	}

	@Override
	public final EntryMode[] transform(Argument[] args)
	{
		return this.entries;
	}
}
