/*
 * Finds by reflection the field at a given position among the fields of one exact type declared on
 * a lazily resolved class, and makes it accessible; any failure yields null.
 */
package unnamed;

import java.lang.reflect.Field;

/**
 * Looks up the n-th declared field of a given type on a lazily resolved class.
 */
public final class FieldLookup2 implements FieldAccessor
{
	private CoordPair owner;
	private int ordinal;

	private StringPairPacket2 resolver;
	private SkinConverter lookupTarget;

	private LazyClassReference holder = null;
	private Class fieldType = null;

	public FieldLookup2(LazyClassReference holder, Class type)
	{
		// Ordinal 0 selects the first declared field of that type.
		this(holder, type, 0);
	}

	public FieldLookup2(LazyClassReference these, Class that, int index)
	{
		this.holder = these;
		this.fieldType = that;
		this.ordinal = index;
	}

	@Override
	public final Field getField()
	{
		Class classRef;

		if ((classRef = this.holder.resolveClass()) == null) return null;

		try
		{
			Field[] declaredFields = classRef.getDeclaredFields();
			// i scans every declared field while f counts only exact type matches: with fields int
			// a, String b, int c and ordinal 1, the result is c.
			for (int i = 0, f = 0; i < declaredFields.length; i++)
			{
				Field first;
				if ((first = declaredFields[i]).getType() != this.fieldType) continue;
				if (f == this.ordinal)
				{
					first.setAccessible(true);
					return first;
				}
				f++;
			}

			// Reached when fewer matches exist than the ordinal needs; the miss is logged, then
			// null is returned.
			Config.logMissingField(StringTable2.stringTable[750] + classRef.getName() + StringTable2.stringTable[751] + this.fieldType + StringTable2.stringTable[752] + this.ordinal + StringTable2.stringTable[22]);
		}
		catch (SecurityException o)
		{
			o.printStackTrace();
		}
		catch (Throwable error)
		{
			error.printStackTrace();
		}
		return null;
	}
}
