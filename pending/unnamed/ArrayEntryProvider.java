package unnamed;

public final class ArrayEntryProvider implements EntryTransformer {

	private ExpressionResultType[] entries;

	public ArrayEntryProvider(ExpressionResultType[] entries)
	{
		this.entries = entries;
	}

	@Override
	public final ExpressionResultType[] transform(Argument[] args)
	{
		// The same array is returned whatever the arguments are.
		return this.entries;
	}
}
