package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/** Describes the type Map<String, ValueHolder4>, the form of a sounds file. */
public final class MapParameterizedType implements ParameterizedType
{
	/**
	 * Map is top-level, so this parameterized type has no owner.
	 */
	@Override
	public final Type getOwnerType()
	{
		return null;
	}

	@Override
	public final Type[] getActualTypeArguments()
	{
		return new Type[]{String.class, ValueHolder4.class};
	}

	@Override
	public final Type getRawType()
	{
		return Map.class;
	}
}
