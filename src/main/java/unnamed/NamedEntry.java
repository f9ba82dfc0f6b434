/*
 * Plain holder tying a name and a type string to an owning Item.
 */
package unnamed;

public final class NamedEntry
{
	public Item owner;
	public String name;
	public String type;
	private BlockEntityData data;

	public NamedEntry(Item owner, String name, String type)
	{
		super();
		this.owner = owner;
		this.name = name;
		this.type = type;
	}
}
