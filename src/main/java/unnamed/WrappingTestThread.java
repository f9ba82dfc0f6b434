/*
 * Thread whose run always throws a NullPointerException, catches it, and rethrows a
 * RuntimeException carrying only its message.
 */
package unnamed;

public final class WrappingTestThread extends Thread
{
    @Override
    public final void run()
    {
    	try
    	{
	        throw new NullPointerException();
    	}
    	catch (Exception e)
    	{
    		throw new RuntimeException(e.getMessage());
    	}
    }
}
