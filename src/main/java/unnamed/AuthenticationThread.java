/*
 * Verifies a logging-in player with the session service on this thread, reading and replacing the
 * handler's profile, server id, shared secret and state through ServerLoginHandler's static
 * accessors. It hashes the server id, the server public key and the shared secret into a hex
 * digest and asks the session service whether a player of that name joined with it. A confirmed
 * profile is stored. Otherwise, an offline profile is used when online mode is off, and the player
 * is disconnected when it is on. Both the stored and the offline path set the handler to
 * AUTHENTICATING.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;

import java.math.BigInteger;

/**
 * Runs the session authentication for a pending login on its own thread.
 * Calls hasJoinedServer on the session service and reports
 * success, fallback, or failure to the owning ServerLoginHandler.
 */
public final class AuthenticationThread extends Thread {

    /**
     * The login handler that this thread reads from and updates; only the constructor sets it.
     */
    private ServerLoginHandler owner;

    public AuthenticationThread(ServerLoginHandler owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The profile is captured before the lookup because the handler's profile is overwritten
        // below, and the fallback and failure paths need the original name.
        GameProfile inputProfile = ServerLoginHandler.getGameProfile(this.owner);

        try {
            // BigInteger(byte[]) reads the digest as two's complement, so a digest whose first bit
            // is set gives a negative number and a leading minus sign, and leading zero digits are
            // dropped.
            String serverIdHash = new BigInteger(
                CryptoUtil.encryptWithKeys(
                    ServerLoginHandler.getServerId(this.owner),
                    ServerLoginHandler.getServer(this.owner).keyPair.getPublic(),
                    ServerLoginHandler.sharedSecretOf(this.owner))).toString(16);

            // Only the name is sent, with a null id; a null result means the join was not
            // confirmed, which the branches below handle.
            ServerLoginHandler.setGameProfile(this.owner,
                ServerLoginHandler.getServer(this.owner).sessionService.hasJoinedServer(
                    new GameProfile(null, inputProfile.getName()), serverIdHash));

            if (ServerLoginHandler.getGameProfile(this.owner) != null) {
                ServerLoginHandler.getLogger().info(
                    StringTable3.literals[994]
                    + ServerLoginHandler.getGameProfile(this.owner).getName()
                    + StringTable3.literals[995]
                    + ServerLoginHandler.getGameProfile(this.owner).getId());
                ServerLoginHandler.setState(this.owner, Connection2.AUTHENTICATING);
            } else if (!ServerLoginHandler.getServer(this.owner).isOnlineMode()) {
                ServerLoginHandler.getLogger().warn(
                    StringTable3.literals[996]);
                // With online mode off, an unconfirmed name still logs in under a profile derived
                // from the original one.
                ServerLoginHandler.setGameProfile(this.owner,
                    ServerLoginHandler.createOfflineProfile(inputProfile));
                ServerLoginHandler.setState(this.owner, Connection2.AUTHENTICATING);
            } else {
                // The connection is closed before the error is logged with the rejected name.
                this.owner.disconnect(StringTable3.literals[997]);
                ServerLoginHandler.getLogger().error(
                    StringTable3.literals[998]
                    + inputProfile.getName()
                    + StringTable3.literals[999]);
            }
        } catch (AuthenticationUnavailableException authException) {
            // Reached when the session service cannot be reached: offline servers fall back as
            // above, while online servers refuse the login.
            if (!ServerLoginHandler.getServer(this.owner).isOnlineMode()) {
                ServerLoginHandler.getLogger().warn(
                    StringTable3.literals[1000]);
                ServerLoginHandler.setGameProfile(this.owner,
                    ServerLoginHandler.createOfflineProfile(inputProfile));
                ServerLoginHandler.setState(this.owner, Connection2.AUTHENTICATING);
            } else {
                this.owner.disconnect(StringTable3.literals[1001]);
                ServerLoginHandler.getLogger().error(
                    StringTable3.literals[1002]);
            }
        }
    }
}
