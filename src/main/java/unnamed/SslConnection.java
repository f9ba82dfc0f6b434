/*
 * Holds the state of a TLS connection over a socket channel: its selection key, the SSLEngine with
 * its handshake and last results, network and application buffers, and an executor with its
 * pending futures.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;

public class SslConnection {

	/**
	 * True when assertions are disabled for this class.
	 */
	private static boolean assertionsDisabled = !SslConnection.class
			.desiredAssertionStatus();
	/**
	 * A zero-capacity buffer shared by all instances.
	 */
	private static ByteBuffer EMPTY_BUFFER = ByteBuffer.allocate(0);
	private SelectionKey key;
	private SocketChannel channel;
	private SSLEngine engine;
	private SSLEngineResult handshakeResult;
	private SSLEngineResult lastResult;
	private ByteBuffer netInBuffer;
	private ByteBuffer netOutBuffer;
	private ByteBuffer appBuffer;
	private byte netBuffer[];
	private Logger2 logger;
	private int ioFlags;
	private ExecutorService executor;
	private List<Future<?>> pendingTasks;

}
