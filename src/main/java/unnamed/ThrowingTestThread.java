package unnamed;

import java.io.IOException;

public final class ThrowingTestThread extends Thread
{
	@Override
	public final void run()
    {
		// The handler is never reached; this thread always fails with a NullPointerException.
		try
		{
			// The dead branch lets the checked IOException be caught without a compile error.
			if (false)
	        {
	            throw new IOException();
	        }
			throw new NullPointerException();
		}
		catch(IOException e)
		{
			;
		}
    }
}
