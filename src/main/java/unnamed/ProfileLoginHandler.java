/*
 * Player list for a LAN-hosted server that treats the host's own account specially. A second login
 * under the owner's name is refused while one is online, and saving that player also keeps a
 * snapshot of its NBT data, which getLoginData returns.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.net.SocketAddress;

public final class ProfileLoginHandler extends PlayerList {

    private NBTTagCompound loginData;

    private Thread packetHandler;

    private AppController loginListener;

    private SessionStore sessionStore;

    private MobEntity profileCache;

    @Override
    public final String allowUserToConnect(SocketAddress address, GameProfile profile) {
        // The name comparison ignores case, so a differently capitalised owner name is also
        // caught.
        if (profile.getName().equalsIgnoreCase(((LanHost) super.getServer()).ownerName)) {
            if (getPlayerByUsername(profile.getName()) != null) {
                return StringTable.literals[675];
            }
        }
        return super.allowUserToConnect(address, profile);
    }

    @Override
    public final MinecraftServer getServer() {
        return (LanHost) super.getServer();
    }

    @Override
    public final void savePlayerFile(ServerPlayer player) {
        if (player.getName().equals(((LanHost) super.getServer()).ownerName)) {
            // A fresh compound replaces the previous snapshot on every save.
            loginData = new NBTTagCompound();
            player.writeToNBT(loginData);
        }
        super.savePlayerFile(player);
    }

    @Override
    public final NBTTagCompound getLoginData() {
        return loginData;
    }

    public ProfileLoginHandler(LanHost server) {
        super(server);
        setViewDistance(10);
    }

}
