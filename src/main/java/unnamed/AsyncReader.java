package unnamed;

import java.io.FileDescriptor;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketOptions;

public final class AsyncReader extends SocketBase
{
	/** Set once the output stream over this socket was closed. */
	private boolean outputDone;
	/** Set once the input stream over this socket was closed. */
	private boolean inputClosed;

	/**
	 * The native descriptor the socket's streams read, write and shut down through; a descriptor
	 * that is not valid when none is open.
	 */
	public static FileDescriptor getDescriptor(final AsyncReader reader)
	{
		return reader.fd != null ? reader.fd : new FileDescriptor();
	}

	public static void setDone(final AsyncReader reader, final boolean done)
	{
		reader.outputDone = done;
	}

	public static void setClosed(final AsyncReader reader, final boolean closed)
	{
		reader.inputClosed = closed;
	}

	/**
	 * Called by a stream that was closed: once both the input and the output stream are closed, the
	 * socket itself is closed.
	 */
	public static void release(final AsyncReader reader)
	{
		if (reader.outputDone && reader.inputClosed)
		{
			try
			{
				reader.close();
			}
			catch (IOException err)
			{
				throw sneakyThrow(err);
			}
		}
	}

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
