/*
 * Holds several private fields, of which the constructor sets only ready to true; the arrays it
 * reads stay local.
 */
package unnamed;

public final class StateHolder7
{
	private String          sourceName;
	private NamedRegistryEntry    shape;
	private NullLogger      context;
	private Lighting        cursor;
	private SafeFilterWriter palette;
	private boolean         ready;
	private String          tag;

	public StateHolder7()
	{
		final String[] firstArray  = Blocks2.strings;
		final String[] secondArray = Blocks2.strings;
		this.ready = true;
	}
}
