package unnamed;

import java.util.Collection;

public final class ItemDefinition
{
	private AbstractSource kind;
	public Collection tags;
	private PlayerEntryList parent;
	public String name;
	public double weight;


	/**
	 * Creates a definition with the given name, weight and tags; the owner is not stored
	 */
	public ItemDefinition(final PlayerEntryList owner, final String id, final double weight, final Collection tags) {
		this.name = id;
		this.weight = weight;
		// The caller's collection is kept by reference, so later changes to it show here.
		this.tags = tags;
	}
}
