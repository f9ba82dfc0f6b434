package unnamed;

import java.util.concurrent.Callable;

/**
 * Returns a fixed table string picked by the index given at construction: 0 to 3 map to entries
 * 918 to 921.
 */
public final class TextSupplier implements Callable
{
	private int index;

	public TextSupplier(ParticleRenderer particleconditional, int i)
	{
		index = i;
	}

	@Override
	public final Object call()
	{
		if (index == 0)
			return StringConstants.stringTable[918];
		if (index == 1)
			return StringConstants.stringTable[919];
		if (index == 2)
			return StringConstants.stringTable[920];
		if (index == 3)
			return StringConstants.stringTable[921];
		else
			return StringConstants.stringTable[922] + index;
	}
}
