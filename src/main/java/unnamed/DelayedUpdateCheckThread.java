/*
 * Background thread that waits 25 seconds and then has the shared ClientContext initialize itself
 * if needed; an interruption or URI error only prints its stack trace.
 */
package unnamed;

import java.net.URISyntaxException;

public final class DelayedUpdateCheckThread extends Thread
{
    @Override
    public final void run()
    {
        try
        {
            Thread.sleep(25000L);
            ClientContext displayUtils = ClientContext.getInstance();
            
            displayUtils.initializeIfNeeded();
        }
        catch (InterruptedException | URISyntaxException e)
        {
            Exception error = e;
            
            error.printStackTrace();
        }
    }
}
