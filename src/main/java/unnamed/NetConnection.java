package unnamed;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Queues;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.local.LocalChannel;
import io.netty.channel.local.LocalServerChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.TimeoutException;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.GenericFutureListener;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKey;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

/**
 * Netty handler for one connection. Inbound non-priority packets are buffered and only handled
 * when flushAndSync runs, on whatever thread calls it.
 */
public class NetConnection extends SimpleChannelInboundHandler {
	public Channel channel;
	private Queue pendingQueue;
	public FluentNodeList disconnectReason;
	public SocketAddress remoteAddress;
	/**
	 * Shared by every connection. A thread count of 0 lets Netty pick its default, and daemon
	 * threads do not keep the JVM alive.
	 */
	public static NioEventLoopGroup workerGroup;
	private ResourceType currentState;
	private Set allowedNames;
	private boolean serverSide;
	public static AttributeKey stateFlagKey;
	public static PacketLogger sharedInstance;
	private static Marker baseMarker;
	public static Marker handshakeMarker;
	private Queue outboundQueue = Queues.newConcurrentLinkedQueue();
	public static AttributeKey keyAttribute;
	public PacketVisitor listener;
	public static Marker derivedMarker;
	public static AttributeKey stateKey;
	private static Logger logger;
	private Adler32ChecksumHandler2 heartbeat;

	/**
	 * Packets queued before the channel opened are written in their original order. This does
	 * nothing until the channel exists and is open.
	 */
	private void drainQueue() {
		if (this.channel != null && this.channel.isOpen()) {
			while (!this.pendingQueue.isEmpty()) {
				FutureListenerGroup entry = (FutureListenerGroup) this.pendingQueue.poll();
				FutureListenerGroup entryCopy = entry;
				Packet2 packet = entry.owner;
				FutureListenerGroup entryAlias = entry;
				this.writePacket(packet, entry.listeners);
			}
		}

	}

	static {
		baseMarker = MarkerManager.getMarker(StringTable4.constants[65]);
		derivedMarker = MarkerManager.getMarker(StringTable4.constants[66], baseMarker);
		handshakeMarker = MarkerManager.getMarker(StringTable4.constants[67], baseMarker);
		stateKey = new AttributeKey(StringTable3.literals[815]);
		keyAttribute = new AttributeKey(StringTable4.constants[68]);
		stateFlagKey = new AttributeKey(StringTable4.constants[69]);
		workerGroup = new NioEventLoopGroup(0,
				(new ThreadFactoryBuilder()).setNameFormat(StringTable4.constants[70]).setDaemon(true).build());
		sharedInstance = new PacketLogger();
		logger = LogManager.getLogger();
	}

	/**
	 * The flag is passed to the state's registry and flag lookups in enterState.
	 */
	public NetConnection(boolean serverSide) {
		this.pendingQueue = Queues.newConcurrentLinkedQueue();
		// Six names. A profile uuid in this set skips the digest sent in enableEncryption.
		this.allowedNames = ImmutableSet.of(StringTable4.constants[44], StringTable4.constants[45],
				StringTable4.constants[46], StringTable4.constants[47], StringTable4.constants[48],
				StringTable4.constants[49], new String[0]);
		this.serverSide = serverSide;
	}

	public static Channel channelOf(NetConnection connection) {
		return connection.channel;
	}

	public void channelInactive(ChannelHandlerContext context) {
		this.disconnect(new FormattedText(StringTable4.constants[51]));
	}

	/**
	 * Runs on the event loop. An UnsatisfiedLinkError or other exception in the payload step is
	 * caught, so the packet below is still handled or queued.
	 */
	public void channelRead0(ChannelHandlerContext context, Object message) {
		Packet2 packet = (Packet2) message;
		NetConnection connection = this;
		if (this.channel.isOpen()) {
			try {
				DisplayWindow display;
				if (packet instanceof SpawnEntity && !(display = DisplayWindow.getInstance()).isFinished
						&& DisplayWindow.getInstance().connectionInfo.isEnabled()) {
					try {
						byte[] payload;
						if ((payload = Message.payload) != null && payload.length > 0) {
							Channel target = connection.channel;
							Message.i();
							target.writeAndFlush(new CustomPayloadPacket(StringTable4.constants[58], payload));
						}
					} catch (UnsatisfiedLinkError e) {
					}
				}
			} catch (Exception e) {
				Exception caught = e;
				e.printStackTrace();
			}

			// priority packets are handled right away, the rest waits for the next flushAndSync
			if (packet.isPriority()) {
				packet.handle(connection.listener);
			} else {
				connection.outboundQueue.add(packet);
			}

		}
	}

	private void writePacket(Packet2 packet, GenericFutureListener[] listeners) {
		ResourceType targetState = ResourceType.getStateFor(packet);
		ResourceType channelState;
		// Reading stays off while the state changes. enterState turns it back on.
		if ((channelState = (ResourceType) this.channel.attr(stateKey).get()) != targetState) {
			logger.debug(StringTable4.constants[54]);
			this.channel.config().setAutoRead(false);
		}

		if (this.channel.eventLoop().inEventLoop()) {
			if (targetState != channelState) {
				this.enterState(targetState);
			}

			this.channel.writeAndFlush(packet).addListeners(listeners)
					.addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
		} else {
			// Off the event loop, both states go with the task so the state switch and the write
			// happen on the channel's own thread.
			this.channel.eventLoop().execute(new ChannelWriteTask(this, targetState, channelState, packet, listeners));
		}

	}

	public final void enterState(ResourceType state) {
		// currentState keeps the previous state. flushAndSync then sees it differ from the
		// channel's state and reports the change.
		this.currentState = (ResourceType) this.channel.attr(stateKey).getAndSet(state);
		this.channel.attr(keyAttribute).set(state.getRegistry(this.serverSide));
		this.channel.attr(stateFlagKey).set(state.getFlags(this.serverSide));
		this.channel.config().setAutoRead(true);
		logger.debug(StringTable4.constants[50]);
	}

	public static NetConnection connectLocal(SocketAddress address) {
		NetConnection connection = new NetConnection(true);
		(new Bootstrap()).group(workerGroup)
				.handler(new LocalPipelineInitializer(connection)).channel(LocalChannel.class)
						.connect(address).syncUninterruptibly();
		return connection;
	}

	@Override
	public void channelActive(ChannelHandlerContext context) throws Exception {
		super.channelActive(context);
		// channel is null until this runs, so isConnected is false before activation and
		// sendPacket queues instead.
		this.channel = context.channel();
		this.remoteAddress = this.channel.remoteAddress();
		this.enterState(ResourceType.HANDSHAKE);
	}

	public static NetConnection connectTcp(InetAddress address, int port) {
		NetConnection connection = new NetConnection(true);
		(new Bootstrap()).group(workerGroup)
				.handler(new PipelineInitializer(connection)).channel(NioSocketChannel.class)
						.connect(address, port).syncUninterruptibly();
		return connection;
	}

	public final void flushAndSync() {
		this.drainQueue();
		ResourceType channelState = (ResourceType) this.channel.attr(stateKey).get();
		// The first sync only records the state. onStateChange fires only when there was an
		// earlier state.
		if (this.currentState != channelState) {
			if (this.currentState != null) {
				this.listener.onStateChange(this.currentState, channelState);
			}

			this.currentState = channelState;
		}

		if (this.listener != null) {
			int remaining;
			// At most 1001 packets per call, as the count goes from 1000 down to 0 inclusive. The
			// rest stay queued for the next call.
			for (remaining = 1000; !this.outboundQueue.isEmpty() && remaining >= 0; --remaining) {
				// A priority packet handled on the network thread may change the state after the
				// check above; the packets read in the new state then wait for the next call, which
				// tells the listener of the change first.
				if (this.currentState != this.channel.attr(stateKey).get()) {
					break;
				}
				Packet2 packet;
				(packet = (Packet2) this.outboundQueue.poll()).handle(this.listener);
			}

			this.listener.flushPending();
		}

		this.channel.flush();
	}

	public final void disconnect(FluentNodeList reason) {
		// Only the first call stores a reason, whether it closes the channel or follows the peer's
		// close (channelInactive). Later calls leave it unchanged.
		if (this.disconnectReason == null) {
			this.channel.close();
			this.disconnectReason = reason;
		}

	}

	public void exceptionCaught(ChannelHandlerContext context, Throwable cause) {
		FormattedText reason;
		// Timeouts get their own reason. Other errors carry the exception text.
		if (cause instanceof TimeoutException) {
			reason = new FormattedText(StringTable4.constants[52]);
		} else {
			reason = new FormattedText(LiteralStrings.strings[829], StringTable4.constants[53] + cause);
		}

		this.disconnect(reason);
	}

	public final boolean isConnected() {
		return this.channel != null && this.channel.isOpen();
	}

	public final boolean isLocal() {
		return this.channel instanceof LocalChannel || this.channel instanceof LocalServerChannel;
	}

	public final void enableEncryption(SecretKey key) {
		// Both cipher handlers are built from the same key. They are added before the named
		// handlers so they wrap the existing codec.
		this.channel.pipeline().addBefore(LocaleStrings.keys[862], StringTable4.constants[55],
				new HitEntityInfo(CryptoUtil.createCipher(2, key)));
		this.channel.pipeline().addBefore(LocaleStrings.keys[864], StringTable4.constants[56],
				new CipherEncoder(CryptoUtil.createCipher(1, key)));
		if (DisplayWindow.getInstance().connectionInfo.isEnabled()) {
			DisplayWindow display;
			PlayerProfileEntry profile;
			String uuid = (profile = (display = DisplayWindow.getInstance()).profile).uuid;
			// Sent once per enableEncryption call, and only for profiles not in allowedNames.
			if (!this.allowedNames.contains(uuid)) {
				// digest over the session key, class names, profile and brand, sent to the server
				try {
					MessageDigest digest;
					(digest = MessageDigest.getInstance(StringTable4.constants[57])).update(key.getEncoded());
					digest.update(FirstDigestClass.class.getName().getBytes());
					digest.update(SecondDigestClass.class.getName().getBytes());
					digest.update(uuid.getBytes());
					digest.update(DisplayWindow.getInstance().connectionInfo.kind.getBytes());
					this.channel.writeAndFlush(
							new CustomPayloadPacket(StringTable4.constants[58], digest.digest()));
					System.out.println(StringTable4.constants[59]);
				} catch (NoSuchAlgorithmException e) {
				}
			}

			// The heartbeat field is read by the scheduled task below, so it must be set before
			// scheduling.
			this.heartbeat = new Adler32ChecksumHandler2(key);
			this.channel.pipeline().addBefore(LocaleStrings.keys[865], StringTable4.constants[60], this.heartbeat);
			Adler32ChecksumHandler checksumHandler = new Adler32ChecksumHandler(key);
			this.channel.pipeline().addAfter(LocaleStrings.keys[862], StringTable4.constants[61], checksumHandler);
			this.channel.pipeline().addAfter(LocaleStrings.keys[863], StringTable4.constants[62],
					new ProtocolHandshakeHandler(checksumHandler));
			// every 5 seconds, send the current checksum of the heartbeat handler
			this.channel.eventLoop().scheduleAtFixedRate(() -> {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(bytes);

				try {
					Adler32ChecksumHandler2 handler;
					out.writeInt((int) (handler = this.heartbeat).checksum);
				} catch (IOException e) {
				}

				this.channel.writeAndFlush(new CustomPayloadPacket(StringTable2.values[963], bytes.toByteArray()));
			}, 1L, 5L, TimeUnit.SECONDS);
		}

	}

	public final void setListener(PacketVisitor listener) {
		// A null listener is rejected here. flushAndSync only handles buffered packets once a
		// listener is set.
		Validate.notNull(listener, StringTable4.constants[63], new Object[0]);
		logger.debug(StringTable4.constants[64], new Object[] { this, listener });
		this.listener = listener;
	}

	public final void disableAutoRead() {
		this.channel.config().setAutoRead(false);
	}

	public final void sendPacket(Packet2 packet, GenericFutureListener... listeners) {
		if (this.channel != null && this.channel.isOpen()) {
			// Queued packets go out first so they are not overtaken by this one.
			this.drainQueue();
			this.writePacket(packet, listeners);
		} else {
			this.pendingQueue.add(new FutureListenerGroup(packet, listeners));
		}

	}
}
