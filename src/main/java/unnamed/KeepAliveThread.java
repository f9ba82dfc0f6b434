/*
 * Parks a named thread in long sleeps for as long as the host window's running flag is true. It
 * lets the loop end only when the thread wakes and finds the flag cleared.
 */
package unnamed;

public final class KeepAliveThread extends Thread
{
	private DisplayWindow host;

	public KeepAliveThread(DisplayWindow host, String threadName)
    {
        super(threadName);
		this.host = host;
    }

    @Override
    public final void run()
    {
        while (this.host.running)
        {
            try
            {
                // This is Integer.MAX_VALUE milliseconds, about 24.8 days. An interrupt is the
                // practical way to make the thread recheck the flag sooner.
                Thread.sleep(2147483647L);
            }
            catch (InterruptedException ex)
            {
                ;
            }
        }
    }
}
