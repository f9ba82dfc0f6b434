/*
 * Runs the login of one connection. A profile packet starts it; online-mode servers on non-local
 * connections send an encryption request, then check the echoed verify token, install the shared
 * secret and start an AuthenticationThread, while other connections go straight to authenticating.
 * Each flushPending call finishes an authenticating login by checking admission, sending success,
 * kicking players with the same id and connecting a new ServerPlayer, and also counts ticks toward
 * a timeout. The state field, checked with Validate, keeps these steps in order, and static
 * accessors read or set fields of a given handler.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;

import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerLoginHandler implements ServerLoginListener {
	/**
	 * One shared SecureRandom fills the verify token of every handler.
	 */
	private static Random secureRandom;
	private Connection2 state;
	private int ticksWaited;
	/**
	 * Shared by all handlers, so each authentication thread gets a distinct numbered name.
	 */
	private static AtomicInteger threadCounter;
	private byte[] verifyToken;
	private NetConnection networkManager;
	private GameProfile gameProfile;
	private String serverId;
	private SecretKey sharedSecret;
	private static Logger logger;
	private MinecraftServer server;

	static {
		ServerLoginHandler.secureRandom = new SecureRandom();
		ServerLoginHandler.threadCounter = new AtomicInteger(0);
		ServerLoginHandler.logger = LogManager.getLogger();
	}

	public static SecretKey sharedSecretOf(final ServerLoginHandler handler) {
		return handler.sharedSecret;
	}

	public ServerLoginHandler(final MinecraftServer server, final NetConnection networkManager) {
		this.verifyToken = new byte[4];
		this.state = Connection2.HELLO;
		this.serverId = StringTable2.strings[3];
		this.server = server;
		this.networkManager = networkManager;
		// These four random bytes must come back, decrypted, in the client's encryption response.
		ServerLoginHandler.secureRandom.nextBytes(this.verifyToken);
	}

	@Override
	public final void onDisconnect(final FluentNodeList label) {
		ServerLoginHandler.logger.info(this.getConnectionInfo() + StringTable2.strings[790] + label.getLabel());
	}

	public static Logger getLogger() {
		return ServerLoginHandler.logger;
	}

	@Override
	public final void onStateChange(final ResourceType oldState, final ResourceType newState) {
		// Validate.validState throws IllegalStateException when its condition is false.
		Validate.validState(this.state == Connection2.READY_TO_ACCEPT || this.state == Connection2.HELLO, StringTable2.strings[792], new Object[0]);
		Validate.validState(newState == ResourceType.STATUS || newState == ResourceType.LOGIN, StringTable2.strings[793] + newState, new Object[0]);
	}

	public final void disconnect(final String s) {
		try {
			ServerLoginHandler.logger.info(StringTable2.strings[788] + this.getConnectionInfo() + StringTable2.strings[270] + s);
			final PlainTextNode message = new PlainTextNode(s);
			this.networkManager.sendPacket(new LoginDisconnectPacket(message));
			this.networkManager.disconnect(message);
		} catch (Exception exception) {
			ServerLoginHandler.logger.error(StringTable2.strings[789], exception);
		}
	}

	public static GameProfile getGameProfile(final ServerLoginHandler handler) {
		return handler.gameProfile;
	}

	public static Connection2 setState(final ServerLoginHandler handler, final Connection2 state) {
		return handler.state = state;
	}

	public static GameProfile createOfflineProfile(final GameProfile gameProfile) {
		// nameUUIDFromBytes gives a name-based UUID, so the same name always maps to the same
		// offline id.
		final UUID nameUUIDFromBytes = UUID.nameUUIDFromBytes((StringTable2.strings[798] + gameProfile.getName()).getBytes(Charsets.UTF_8));
		return new GameProfile(nameUUIDFromBytes, gameProfile.getName());
	}

	@Override
	public final void visit(final ProfilePacket profilePacket) {
		Validate.validState(this.state == Connection2.HELLO, StringTable2.strings[794], new Object[0]);
		this.gameProfile = profilePacket.profile;
		// Local connections and offline-mode servers skip encryption and are finished by the next
		// flushPending call.
		if (this.server.isOnlineMode() && !this.networkManager.isLocal()) {
			this.state = Connection2.KEY;
			this.networkManager.sendPacket(new EncryptionRequest(this.serverId, this.server.keyPair.getPublic(), this.verifyToken));
		} else {
			this.state = Connection2.AUTHENTICATING;
		}
	}

	@Override
	public final void visit(final EncryptionResponse encryptionResponse) {
		Validate.validState(this.state == Connection2.KEY, StringTable2.strings[795], new Object[0]);
		final PrivateKey privateKey = this.server.keyPair.getPrivate();
		// without a private key the token is compared as received
		if (!Arrays.equals(this.verifyToken, privateKey == null ? encryptionResponse.verifyToken
				: CryptoUtil.doCipher(2, privateKey, encryptionResponse.verifyToken))) {
			throw new IllegalStateException(StringTable2.strings[796]);
		}
		// The shared secret is decrypted with the same private key and wrapped as a key for the
		// algorithm named in the string table.
		this.sharedSecret = new SecretKeySpec(CryptoUtil.doCipher(2, privateKey, encryptionResponse.sharedSecret), StringTable2.strings[104]);
		this.state = Connection2.ENCRYPTED;
		this.networkManager.enableEncryption(this.sharedSecret);
		// The counter is incremented before use, so the first thread's name ends in 1.
		new AuthenticationThread(this, StringTable2.strings[797] + ServerLoginHandler.threadCounter.incrementAndGet()).start();
	}

	private String getConnectionInfo() {
		if (this.gameProfile != null) {
			// Without a profile yet, only the remote address identifies the connection.
			return this.gameProfile + StringTable2.strings[791] + this.networkManager.remoteAddress.toString() + StringTable2.strings[22];
		}
		return String.valueOf(this.networkManager.remoteAddress);
	}

	public static String getServerId(final ServerLoginHandler handler) {
		return handler.serverId;
	}

	public static MinecraftServer getServer(final ServerLoginHandler handler) {
		return handler.server;
	}

	@Override
	public final void flushPending() {
		if (this.state == Connection2.AUTHENTICATING) {
			// A profile that is not complete is replaced by the offline profile built from its
			// name.
			if (!this.gameProfile.isComplete()) {
				this.gameProfile = createOfflineProfile(this.gameProfile);
			}
			final String allowUserToConnect;
			// A non-null result is the rejection reason, and it becomes the disconnect message.
			if ((allowUserToConnect = this.server.anchor.allowUserToConnect(this.networkManager.remoteAddress, this.gameProfile)) != null) {
				this.disconnect(allowUserToConnect);
			} else {
				this.state = Connection2.READY_TO_ACCEPT;
				this.networkManager.sendPacket(new LoginSuccessPacket(this.gameProfile));
				final PlayerList anchor = this.server.anchor;
				final NetConnection networkManager = this.networkManager;
				final GameProfile gameProfile = this.gameProfile;
				final UUID uuid = AbstractCombatEntity.offlineUuid(gameProfile);
				// players already online with the same id are kicked first
				final ArrayList<ServerPlayer> list = Lists.newArrayList();
				for (int i = 0; i < anchor.players.size(); ++i) {
					final ServerPlayer serverPlayer = (ServerPlayer) anchor.players.get(i);
					if (serverPlayer.uuid.equals(uuid)) {
						list.add(serverPlayer);
					}
				}
				for (final ServerPlayer serverPlayer : list) {
					serverPlayer.connection.disconnect(ClientStrings.stringTable[500]);
				}
				final PlayerInteractionManager interactionManager;
				// Demo servers get a GameTimeLimiter; both choices are built on world 0.
				if (anchor.server.demo) {
					interactionManager = new GameTimeLimiter(anchor.server.getWorld(0));
				} else {
					interactionManager = new PlayerInteractionManager(anchor.server.getWorld(0));
				}
				anchor.connectPlayer(networkManager, new ServerPlayer(anchor.server, anchor.server.getWorld(0), gameProfile, interactionManager));
			}
		}
		// The post-increment compares the old value, so the timeout fires once, on the 601st call,
		// and the count keeps rising after a successful login.
		if (this.ticksWaited++ == 600) {
			this.disconnect(StringTable2.strings[787]);
		}
	}

	public static GameProfile setGameProfile(final ServerLoginHandler handler, final GameProfile gameProfile) {
		return handler.gameProfile = gameProfile;
	}
}
