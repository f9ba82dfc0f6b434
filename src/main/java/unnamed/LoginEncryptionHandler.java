/*
 * Runs the client side of a login handshake on one NetConnection. An encryption request creates an
 * AES key, joins the session through the authlib Yggdrasil service and replies with an encryption
 * response. A login success asks the connection to enter PLAY, and whenever onStateChange reports
 * PLAY as the new state it installs a ClientNetHandler on the connection. A disconnect shows a
 * ConfirmScreen over the parent screen. The connection, display and parent screen are fixed at
 * construction, and the static logger is set once in the static initializer.
 */
package unnamed;

import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;
import com.mojang.authlib.exceptions.InvalidCredentialsException;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;

import java.math.BigInteger;
import java.security.PublicKey;
import java.util.UUID;

import javax.crypto.SecretKey;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LoginEncryptionHandler implements LoginClientListener {
    private static Logger logger;
    private DisplayWindow display;
    private Object idlePlant;
    private FutureListenerGroup listenerGroup;
    private WidgetScreen screen;
    private ResourcePackListScreen packScreen;
    private NetConnection listener;
    private PredicateAdapter predicate;

    static {
        LoginEncryptionHandler.logger = LogManager.getLogger();
    }

    @Override
    public final void onDisconnect(final FluentNodeList il) {
    	
        // The confirm screen gets the stored parent screen, a fixed table string as its title and
        // the disconnect reason il.
        this.display.displayScreen(new ConfirmScreen(this.screen, LiteralStrings.strings[828], il));
    }

    @Override
    public final void flushPending() {
    }

    /**
     * The arguments are the connection whose packets this handler answers, the window used to show
     * screens and read the profile, and the screen to return to.
     */
    public LoginEncryptionHandler(final NetConnection ill, final DisplayWindow il, final WidgetScreen ii) {
        this.listener = ill;
        this.display = il;
        this.screen = ii;
    }

    /**
     * Logs every state change, but only a change into PLAY installs the next handler.
     */
    @Override
    public final void onStateChange(final ResourceType ii, final ResourceType ii2) {
    	
        // Debug line built from two table strings with the old and new states between them.
        LoginEncryptionHandler.logger.debug(AttributeNames.strings[395] + ii + AttributeNames.strings[396] + ii2);
        if (ii2 == ResourceType.PLAY) {
            this.listener.setListener(new ClientNetHandler(this.display, this.listener));
        }
    }

    @Override
    public final void handleLoginSuccess() {
    	
        this.listener.enterState(ResourceType.PLAY);
    }

    /**
     * Static accessor for the private connection of a given handler; a null ii throws
     * NullPointerException.
     */
    public static NetConnection getListener(final LoginEncryptionHandler ii) {
    	
        return ii.listener;
    }

    @Override
    public final void handleDisconnect(final LoginDisconnectPacket ii) {
    	
        // Closes the connection with the reason carried by the server's disconnect packet.
        listener.disconnect(ii.reason);
    }

    @Override
    public final void handleEncryptionRequest(final EncryptionRequest illl) {
    	
        final SecretKey generateAesKey = CryptoUtil.generateAesKey();
        final PublicKey publicKey = (illl).publicKey;
        // BigInteger reads the returned bytes as a signed two's complement number, so the hex text
        // starts with a minus sign whenever the first byte is 0x80 or higher.
        final String toString = new BigInteger(CryptoUtil.encryptWithKeys(illl.serverId, publicKey, generateAesKey)).toString(16);
        // b is true unless the server is a LAN game (optional); only then do authentication failures
        // end the connection.
        boolean b;
        if (this.display.currentServerData != null && this.display.currentServerData.optional) {
            b = false;
        }
        else {
            b = true;
        }
        try {
            // A new random UUID string serves as the client token on each request, and the hex
            // text above is sent as the server id with the display's proxy, profile and access
            // token.
            new YggdrasilAuthenticationService(this.display.proxy, UUID.randomUUID().toString()).createMinecraftSessionService().joinServer(this.display.profile.toGameProfile(), this.display.profile.accessToken, toString);
        }
        catch (AuthenticationUnavailableException ex2) {
            // When b is false, each of these failures is swallowed and control falls through to
            // the response below, so the handshake goes on without a session join.
            if (b) {
                this.listener.disconnect(new FormattedText(AttributeNames.strings[392], new FormattedText(AttributeNames.strings[393])));
                return;
            }
        }
        catch (InvalidCredentialsException ex3) {
            if (b) {
                this.listener.disconnect(new FormattedText(AttributeNames.strings[392], new FormattedText(AttributeNames.strings[394])));
                return;
            }
        }
        catch (AuthenticationException ex) {
            if (b) {
                this.listener.disconnect(new FormattedText(AttributeNames.strings[392], ex.getMessage()));
                return;
            }
        }
        // Reached on success or after a swallowed failure; the same AES key goes into the response
        // and to the FutureKeyListener attached to this send, together with the server's verify
        // token.
        this.listener.sendPacket(new EncryptionResponse(generateAesKey, publicKey, illl.verifyToken), new FutureKeyListener(this, generateAesKey));
    }
}
