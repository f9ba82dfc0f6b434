package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;

public final class ProxySocket extends Socket
{
	public AsyncReader connector;
	/**
	 * The address this socket was bound or connected to, if any.
	 */
	public FileSocketAddress remoteAddress;

	/**
	 * An UnsatisfiedLinkError from the native call is printed, not thrown, so construction still
	 * succeeds.
	 */
	private ProxySocket(AsyncReader connector) throws SocketException
	{
		super(connector);
		try
		{
			NativeFileIo.IlIlIIIlllllIlllIlllIllll(this);
			return;
		}
		catch (UnsatisfiedLinkError e)
		{
			e.printStackTrace();
		}
		return;
	}

	@Override
	public final void bind(SocketAddress address) throws IOException
	{
		super.bind(address);
		this.remoteAddress = (FileSocketAddress) address;
		return;
	}

	@Override
	public final void connect(SocketAddress address) throws IOException
	{
		connect(address, 0);
		return;
	}

	@Override
	public final String toString()
	{
		// remoteAddress is read only when connected.
		if (isConnected())
			return StringTable3.literals[908] + this.connector.toString()
					+ StringTable3.literals[909] + this.remoteAddress.canonicalPath + StringTable2.entries[689];
		return StringTable3.literals[910];
	}

	/**
	 * The impl is built first because the superclass constructor needs it. The connector field can
	 * only be assigned once construction returns.
	 */
	public static ProxySocket create() throws SocketException
	{
		final AsyncReader connector = new AsyncReader();
		final ProxySocket socket = new ProxySocket(connector);

		socket.connector = connector;
		return socket;
	}

	/**
	 * Only FileSocketAddress is accepted. remoteAddress is set only after connector.connect
	 * returns, and the native call runs last.
	 */
	@Override
	public final void connect(SocketAddress address, int timeout) throws IOException
	{
		if (!(address instanceof FileSocketAddress))
			throw new IOException(StringTable3.literals[907] + FileSocketAddress.class.getName());
		this.connector.connect(address, timeout);
		this.remoteAddress = (FileSocketAddress) address;
		NativeFileIo.IlIIIlIllIllIlIIllllIIIlI(this);
		return;
	}
}
