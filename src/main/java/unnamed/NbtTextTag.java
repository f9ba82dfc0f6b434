/*
 * Pairs a compound tag with a text value and a slot index, built either from raw parts or from a
 * stored compound. toNbt writes the value back under the same three keys that the second
 * constructor reads. Both constructors replace one particular text value with one of three others,
 * chosen by an integer in the compound, and use the first of the three when the compound is null.
 */
package unnamed;

public final class NbtTextTag extends Slot3
{
	public NBTTagCompound node;
	public String text;
	private MobSpawnerLogic logic;

	public NbtTextTag(final MobSpawnerLogic multiNoiseMap, final NBTTagCompound compoundTag, String type)
	{
		super(1);
		if(type.equals(Strings.table[783]))
		{
			if(compoundTag != null)
			{
				switch(compoundTag.getInt(Strings.table[782]))
				{
					case 0:
						type = Strings.table[784];
						break;

					case 1:
						type = Strings.table[785];
						break;

					case 2:
						type = Strings.table[786];
						break;

					// Any other integer keeps the text unchanged.
					default:
				}
			}
			else
			{
				type = Strings.table[784];
			}
		}
		node = compoundTag;
		text = type;
	}

	public NbtTextTag(final MobSpawnerLogic multiNoiseMap, final NBTTagCompound compound)
	{
		// The slot index is read inside the super call because that call must come first, so a
		// null compound throws here.
		super(compound.getInt(Strings.table[780]));
		final NBTTagCompound expectedType = compound.getCompound(Strings.table[781]);
		String dataString = compound.getString(Strings.table[782]);
		if(dataString.equals(Strings.table[783]))
		{
			if(expectedType != null)
			{
				switch(expectedType.getInt(Strings.table[782]))
				{
					case 0:
						dataString = Strings.table[784];
						break;

					case 1:
						dataString = Strings.table[785];
						break;

					case 2:
						dataString = Strings.table[786];
						break;

					default:
				}
			}
			else
			{
				dataString = Strings.table[784];
			}
		}
		node = expectedType;
		text = dataString;
	}

	public final NBTTagCompound toNbt()
	{
		final NBTTagCompound nbtCompound;
		(nbtCompound = new NBTTagCompound()).put(Strings.table[781], node);
		nbtCompound.setString(Strings.table[782], text);
		nbtCompound.setInteger(Strings.table[780], slotIndex);
		return nbtCompound;
	}
}
