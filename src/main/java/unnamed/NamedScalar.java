/*
 * Holds an attribute's name, base weight and a public enabled flag, exposing them through the
 * Attribute getters; hashing uses the name alone.
 */
package unnamed;

public abstract class NamedScalar implements Attribute
{
	private ValueCache shape;
	private PlantGenerator bounds;
	public boolean enabled;
	private Object renderer;
	private EntityAiWanderToRandomSpot direction;
	private String name;
	private double weight;

	@Override
	public final boolean isEnabled()
	{
		return this.enabled;
	}

	@Override
	public final double getWeight()
	{
		return this.weight;
	}

	@Override
	public final String getName()
	{
		return this.name;
	}

	@Override
	public int hashCode()
	{
		return this.name.hashCode();
	}

	public NamedScalar(String attribute, double baseValue)
	{
		this.name = attribute;
		this.weight = baseValue;

		// The fields are assigned first, but the throw means no instance survives with a null
		// name, which hashCode depends on.
		if(attribute == null)
			throw new IllegalArgumentException(ClientStrings.stringTable[895]);
	}
}
