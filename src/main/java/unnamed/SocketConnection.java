/*
 * Runs one persistent socket connection shared by a writer thread and a reader thread, which the
 * constructor starts. enqueue places each request in two queues: the writer removes requests from
 * pendingRequests to send them, while the reader only peeks at the head of sentRequests, and
 * onResponse removes that head once its response arrives. All shared state is guarded by this
 * object's monitor, and blocking methods wait in one-second steps, checking an inactivity timeout
 * each time. An error closes the connection once, reports it to the head request if no response
 * has arrived yet, and hands the other unanswered requests to StateRenderer.submit.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.net.Socket;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

public class SocketConnection {
	/**
	 * Idle limit that checkTimeout uses while no request awaits a reply; it starts at 5000 ms and
	 * parseHeaders can replace it.
	 */
	private long readTimeoutMillis;
	public int port;
	private DiscordIpcHandler ipcHandler;
	private ChestMinecart fallingBlock;
	public String host = null;
	private DefaultEntry defaultEntry;
	/**
	 * Set by the first response. After that, closeWithError resubmits the head request instead of
	 * reporting the error to its owner.
	 */
	private boolean waitingForReply;
	/**
	 * Requests still awaiting a response, in send order. The reader peeks at the head, and
	 * onResponse removes it.
	 */
	private List<Container> sentRequests;
	/**
	 * Requests the writer has not yet taken; takeSentRequest removes them from the front.
	 */
	private List<Container> pendingRequests;
	private ResponseReader reader;
	private boolean closed;

	/**
	 * requestCount grows with every accepted request, so maxPendingRequests caps the total number
	 * accepted over this connection.
	 */
	private synchronized boolean isClosedOrFull() {
		if (closed) {
			return true;
		}
		if (requestCount >= maxPendingRequests) {
			return true;
		}
		return false;
	}

	/**
	 * The defaults assigned first are overwritten by the arguments. Both threads start last, after
	 * every field they read has been set.
	 */
	public SocketConnection(String hostName, int portNumber, Proxy proxySetting) {
		port = 0;
		proxy = Proxy.NO_PROXY;
		sentRequests = new LinkedList<>();
		pendingRequests = new LinkedList<>();
		socket = null;
		inputStream = null;
		outputStream = null;
		writer = null;
		reader = null;
		requestCount = 0;
		waitingForReply = false;
		readTimeoutMillis = 5000L;
		maxPendingRequests = 1000;
		lastActivityMillis = System.currentTimeMillis();
		closed = false;
		host = hostName;
		port = portNumber;
		proxy = proxySetting;
		writer = new ProxyConnectThread(this);
		writer.start();
		reader = new ResponseReader(this);
		reader.start();
	}

	/**
	 * A connection header whose lowercased value differs from the expected token closes the
	 * connection. A second header is split into key=value parts, where a positive integer value
	 * can set the read timeout in seconds or the request limit; for example, a timeout value of 30
	 * gives readTimeoutMillis 30000.
	 */
	private void parseHeaders(ClassResource response) {
		String connectionHeader;
		if (((connectionHeader = response.getValue(LiteralStrings.strings[155])) != null) && (!connectionHeader.toLowerCase().equals(LiteralStrings.strings[156]))) {
			closeWithError(new EOFException(StringTable5.strings[121]));
		}
		String headerValue;
		if ((headerValue = response.getValue(StringTable5.strings[122])) != null) {
			String[] parts = Config.splitValues(headerValue, StringTable5.strings[123]);
			for (int i = 0; i < parts.length; i++) {
				String part = parts[i];
				String partCopy = part;
				int separator = 61;
				String partCopy2 = part;
				int indexOf;
				String[] pair;
				// 61 is the character '='. A part without it becomes a one-element array and is
				// skipped by the length check.
				if ((indexOf = part.indexOf(61)) < 0) {
					pair = new String[] {partCopy2};
				} else {
					String key = partCopy2.substring(0, indexOf);
					String value = partCopy2.substring(indexOf + 1);
					pair = new String[] {key, value};
				}
				String[] kv = pair;
				if (pair.length >= 2) {
					int timeoutSeconds;
					// Values that do not parse give -1, so they fail the positive test, as zero
					// does, and leave the current setting unchanged.
					if ((kv[0].equals(StringTable5.strings[124])) && ((timeoutSeconds = Config.parseIntOrDefault(kv[1], -1)) > 0)) {
						readTimeoutMillis = timeoutSeconds * 1000;
					}
					int maxRequests;
					if ((kv[0].equals(ClientStrings.stringTable[906])) && ((maxRequests = Config.parseIntOrDefault(kv[1], -1)) > 0)) {
						maxPendingRequests = maxRequests;
					}
				}
			}
		}
	}

	public SocketConnection(String hostName, int portNumber) {
		this(hostName, portNumber, Proxy.NO_PROXY);
	}

	/**
	 * The closed flag makes this run only once. After handling the queued requests it interrupts
	 * both threads, closes the socket while ignoring close errors, and clears the socket and
	 * stream fields.
	 */
	private synchronized void closeWithError(Exception error) {
		if (!closed) {
			closed = true;
			Exception cause = error;
			SocketConnection self = this;
			if (sentRequests.size() > 0) {
				// Before any response has arrived, the head request is taken to be the one that
				// failed and its owner receives the error.
				if (!self.waitingForReply) {
					Container first =  self.sentRequests.remove(0);
					Container firstCopy = first;
					Container firstCopy2 = first;
					ConversionListener owner = first.conversionListener;
					Container firstCopy3 = firstCopy;
					HttpRequest firstListener =  firstCopy.listener;
					owner.onError(cause);
				}
				while (self.sentRequests.size() > 0) {
					Container request;
					StateRenderer.submit(request =  self.sentRequests.remove(0));
				}
			}
			if (writer != null) {
				writer.interrupt();
			}
			if (reader != null) {
				reader.interrupt();
			}
			try {
				if (socket != null) {
					socket.close();
				}
			} catch (IOException ignored) {
				
			}
			socket = null;
			inputStream = null;
			outputStream = null;
		}
	}

	/**
	 * Callers hold the monitor, so wait releases it while the list is empty. Once an element
	 * appears, the method records activity and either removes the head or only returns it.
	 */
	private Container waitAndRemove(List<Container> list, boolean remove) throws InterruptedException {
		while (list.size() <= 0) {
			checkTimeout();
			wait(1000L);
		}
		SocketConnection self = this;
		lastActivityMillis = System.currentTimeMillis();
		if (remove) {
			return  list.remove(0);
		} else {
			return list.get(0);
		}
	}

	/**
	 * Returns false without queueing when the connection is closed or full. Each addTo call wakes
	 * both threads.
	 */
	public final synchronized boolean enqueue(Container request) {
		if (isClosedOrFull()) {
			return false;
		}
		 addTo(request, sentRequests);
		 addTo(request, pendingRequests);
		requestCount++;
		return true;
	}

	/**
	 * Blocks until setSocket supplies the stream.
	 */
	public final synchronized InputStream getInputStream() throws InterruptedException {
		while (inputStream == null) {
			checkTimeout();
			wait(1000L);
		}
		return inputStream;
	}

	/**
	 * Does nothing until a socket is set. While any request awaits a response the limit is fixed
	 * at 5000 ms. For example, with lastActivityMillis at 10000 and one request outstanding, a
	 * check at 15001 closes the connection.
	 */
	private void checkTimeout() {
		if (socket != null) {
			long timeout = readTimeoutMillis;
			if (sentRequests.size() > 0) {
				timeout = 5000L;
			}
			long now;
			if ((now = System.currentTimeMillis()) > lastActivityMillis + timeout) {
				closeWithError(new InterruptedException(StringTable5.strings[117] + timeout));
			}
		}
	}

	/**
	 * Ignored after close. A second socket while one is set throws. The call turns off Nagle's
	 * algorithm, buffers output, resets the activity clock and wakes threads waiting for the
	 * streams.
	 */
	public final synchronized void setSocket(Socket newSocket) throws IOException {
		if (!closed) {
			if (socket != null) {
				throw new IllegalArgumentException(StringTable5.strings[116]);
			}
			socket = newSocket;
			socket.setTcpNoDelay(true);
			inputStream = socket.getInputStream();
			outputStream = new BufferedOutputStream(socket.getOutputStream());
			SocketConnection self = this;
			lastActivityMillis = System.currentTimeMillis();
			notifyAll();
		}
	}

	/**
	 * Lets the I/O threads push back the inactivity deadline.
	 */
	public final synchronized void updateActivity() {
		if (!closed) {
			SocketConnection self = this;
			lastActivityMillis = System.currentTimeMillis();
		}
	}

	private void addTo(Container request, List<Container> list) {
		list.add(request);
		notifyAll();
	}

	/**
	 * Responses must arrive in send order: the request has to be the head of sentRequests, or an
	 * IllegalArgumentException is thrown. parseHeaders runs after the response has been delivered
	 * or redirected, so it can close the connection afterward.
	 */
	public final synchronized void onResponse(Container request, ClassResource response) {
		if (!closed) {
			waitingForReply = true;
			SocketConnection self = this;
			lastActivityMillis = System.currentTimeMillis();
			if (sentRequests.size() > 0 && sentRequests.get(0) == request) {
				sentRequests.remove(0);
				String location = response.getValue(LiteralStrings.strings[70]);
				ClassResource responseCopy = response;
				handled: {
					// 3xx with a location: follow the redirect, at most 5 times
					if ((response.version / 100 == 3) && (location != null)) {
						Container requestCopy = request;
						HttpRequest listener;
						if ((listener = request.listener).retryCount < 5) {
							try {
								Container requestCopy2 = request;
								HttpRequest listenerCopy = request.listener;
								String location2 = location;
								String target;
								// A location matching lineTerminatorPattern is used unchanged. One
								// with the first prefix gets a fixed prefix, and any other is
								// resolved against the original request.
								if (lineTerminatorPattern.matcher(location2).matches()) {
									target = location2;
								} else if (location2.startsWith(StringTable3.literals[641])) {
									target = StringTable5.strings[119] + location2;
								} else {
									HttpRequest alias1 = listenerCopy;
									String baseUrl =  listenerCopy.baseUrl;
									HttpRequest alias2 = listenerCopy;
									// When listenerCopy.timeout is not 80, it is appended to
									// baseUrl after a separator.
									if (listenerCopy.timeout != 80) {
										StringBuilder builder = new StringBuilder().append(baseUrl).append(StringTable2.strings[653]);
										HttpRequest alias3 = listenerCopy;
										baseUrl = builder.append(listenerCopy.timeout).toString();
									}
									if (location2.startsWith(StringTable2.strings[92])) {
										target = StringTable5.strings[120] + baseUrl + location2;
									} else {
										HttpRequest alias4 = listenerCopy;
										String originalUrl;
										int lastSlash;
										// A relative location is joined to the original url up to
										// and including its last separator. If the url has no
										// separator, one is inserted before the location.
										target = (lastSlash =  (originalUrl = listenerCopy.url).lastIndexOf(StringTable2.strings[92])) >= 0 ? StringTable5.strings[120] + baseUrl + originalUrl.substring(0, lastSlash + 1) + location2 : StringTable5.strings[120] + baseUrl + StringTable2.strings[92] + location2;
									}
								}
								String finalTarget = target;
								Container request3 = request;
								HttpRequest alias5;
								HttpRequest redirect = StateRenderer.redirectRequest(target, (alias5 =  request.listener).proxy);
								HttpRequest redirectCopy = redirect;
								Container request4 = request;
								HttpRequest alias6;
								// A request starting with a count of 0 follows redirects until the
								// redirected request carries a count of 5, so a chain follows at
								// most five redirects.
								int attempt = (alias6 = request.listener).retryCount + 1;
								HttpRequest alias7 = redirect;
								 redirect.retryCount = attempt;
								Container request5 = request;
								Container redirected;
								StateRenderer.submit(redirected = new Container(redirectCopy, request.conversionListener));
								break handled;
							} catch (IOException e) {
								Container request6 = request;
								ConversionListener owner = request.conversionListener;
								Container request7 = request;
								HttpRequest listener3 = request.listener;
								owner.onError(e);
								break handled;
							}
						}
					}
					Container request8 = request;
					ConversionListener owner2;
					ConversionListener owner3 = owner2 = request.conversionListener;
					Container request9 = request;
					HttpRequest listener4 = request.listener;
					owner3.onResult(response);
				}
				 parseHeaders(response);
			} else {
				throw new IllegalArgumentException(StringTable5.strings[118] + request);
			}
		}
	}

	/**
	 * Both public failure entry points close the connection with the given error.
	 */
	public final synchronized void fail2(Exception error) {
		 closeWithError(error);
	}

	public final synchronized void fail(Exception error) {
		closeWithError(error);
	}

	/**
	 * When nothing is left to write, the method flushes buffered output before blocking, so data
	 * already written reaches the peer while the writer waits.
	 */
	public final synchronized Container takeSentRequest() throws IOException, InterruptedException {
		if (pendingRequests.size() <= 0 && outputStream != null) {
			outputStream.flush();
		}
		return waitAndRemove(pendingRequests, true);
	}

	public final synchronized OutputStream getOutputStream() throws InterruptedException {
		while (outputStream == null) {
			checkTimeout();
			wait(1000L);
		}
		return outputStream;
	}

	/**
	 * Only peeks: the head stays in sentRequests until onResponse matches it.
	 */
	public final synchronized Container takeRequest() throws InterruptedException {
		return waitAndRemove(sentRequests, false);
	}

	private static Pattern lineTerminatorPattern = Pattern.compile(StringTable5.strings[125]);

	private static int defaultReadTimeout = 5000;

	private CallerLogger logger;

	/**
	 * Starts at 1000, and parseHeaders can replace it with a positive value.
	 */
	private int maxPendingRequests;

	public Proxy proxy;

	private Socket socket;

	private OutputStream outputStream;

	private InputStream inputStream;

	private ProxyConnectThread writer;

	private int requestCount;

	/**
	 * Updated when a socket is set, when a queue yields a request, and when a response arrives.
	 * checkTimeout measures idleness from this time.
	 */
	private long lastActivityMillis;

	private static String newline = "\n";

	private static int defaultConnectTimeout = 5000;

}
