/*
 * Thread subclass whose run body ends at once by throwing.
 */
package unnamed;

public final class WorkerThread extends Thread
{
	@Override
	public final void run()
	{
		throw null;
	}
}
