/*
 * Callable whose call returns the Packet6.PACKET_NAMES entry at the index stored by the
 * constructor.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ArrayLookupTask2 implements Callable
{
	private int index;

	@Override
	public final Object call()
	{
		return Packet6.PACKET_NAMES[this.index];
	}

	public ArrayLookupTask2(NBTTagCompound compound, int index)
	{
		this.index = index;
	}
}
