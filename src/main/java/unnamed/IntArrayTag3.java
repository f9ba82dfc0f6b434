/*
 * Pairs an int id with an optional int array; toString prints the id, followed by the joined
 * values when the array is not null.
 */
package unnamed;

public class IntArrayTag3
{
	public int id;
	private Object flags;
	private NonPersistentAction action;
	private Size size;
	private VectorData data;

	public int[] values;

	public IntArrayTag3(int id)
	{
		// Leaves values null, so toString prints only the id.
		this(id, null);
	}

	public IntArrayTag3(int id, int value)
	{
		// Wraps the single value in a one-element array.
		this(id, new int[] { value });
	}

	public IntArrayTag3(int id, int[] values)
	{
		this.id = id;
		this.values = values;
	}

	@Override
	public String toString()
	{
		if (values == null)
		{
			return Strings.values[0x03] + id;
		}
		else
		{
			return Strings.values[0x03] + id + Strings.values[0x28D] + Config.joinIntArray(values);
		}
	}
}
