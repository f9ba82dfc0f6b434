package unnamed;

import java.net.SocketException;
import java.net.SocketOptions;

public final class AsyncReader extends SocketBase
{
	@Override
	public final void setOption(final int optID, final Object value)
	{
		try
		{
			super.setOption(optID, value);
		}
		catch (SocketException err)
		{
			// A failure setting TCP_NODELAY is ignored. Any other option rethrows the original
			// SocketException unchecked.
			switch (optID)
			{
				default:
				{
					throw sneakyThrow(err);
				}
				case SocketOptions.TCP_NODELAY:
				{
					break;
				}
			}
		}
	}

	@Override
	public final Object getOption(final int optID)
	{
		try
		{
			return super.getOption(optID);
		}
		catch (final SocketException err)
		{
			switch (optID)
			{
				default:
				{
					throw sneakyThrow(err);
				}
				// A failure reading these options reports false instead of throwing.
				case SocketOptions.TCP_NODELAY:
				case SocketOptions.SO_KEEPALIVE:
				{
					return Boolean.valueOf(false);
				}
			}
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
