/*
 * Returns a status string picked by the index given at construction.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class StatusTextSupplier implements Callable
{
	private int index;

    @Override
    public final Object call()
    {
        // Indexes 0 to 3 map to table entries 918 to 921. Any other value, negative ones included,
        // gets entry 922 followed by the number, so index 7 appends "7".
        if(index == 0)
        {
            return StringConstants.stringTable[918];
        }

        if(index == 1)
        {
            return StringConstants.stringTable[919];
        }

        if(index == 2)
        {
            return StringConstants.stringTable[920];
        }

        if(index == 3)
        {
            return StringConstants.stringTable[921];
        } else
        {
            return StringConstants.stringTable[922] + index;
        }
    }

    /**
     * The renderer argument is not stored.
     */
    public StatusTextSupplier(ParticleRenderer particleRenderer1, int i)
    {
        index = i;
    }
}
