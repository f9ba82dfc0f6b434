/*
 * Implements ParameterizedType for a List whose single type argument is ProfileRecord, with no
 * owner type and a new argument array returned on each call.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/** Describes the type List<ProfileRecord>. */
public final class GameProfileListType implements ParameterizedType
{
	@Override
	public final Type getOwnerType()
	{
		return null;
	}

	@Override
	public final Type[] getActualTypeArguments()
	{
		return new Type[]{ProfileRecord.class};
	}

	@Override
	public final Type getRawType()
	{
		return List.class;
	}
}
