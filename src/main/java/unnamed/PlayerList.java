package unnamed;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.io.IOException;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The players on a server: who may join (bans, whitelist, room), who is online, where each one's
 * data is saved, and how far they see.
 */
public class PlayerList {
    private static final Logger logger = LogManager.getLogger();
    public final MinecraftServer server;
    public final List players = new ArrayList();
    public final ProfileNameStore bannedPlayers;
    public final FileDataStore bannedIps;
    public final ProfileCacheFile ops;
    public final ProfileNameCache whitelist;
    public boolean whitelistEnabled;
    public int maxPlayers = 8;
    /** How many chunks around them players are sent. */
    public int cooldownOwner;
    /** The game mode new players get, and whether they may use commands. */
    public ArgumentHolder hit;
    public boolean openToPublic;
    public IntegratedServerWorld[] worlds = new IntegratedServerWorld[0];
    /** The stat stores kept per player id, so a returning player gets its store back. */
    public final Map playerStatFiles = new HashMap();

    public PlayerList(MinecraftServer server) {
        this.server = server;
        this.bannedPlayers = new ProfileNameStore(server.getFile(ClientStrings.stringTable[508]));
        this.bannedIps = new FileDataStore(server.getFile(ClientStrings.stringTable[509]));
        this.ops = new ProfileCacheFile(server.getFile(ClientStrings.stringTable[510]));
        this.whitelist = new ProfileNameCache(server.getFile(ClientStrings.stringTable[511]));
    }

    public MinecraftServer getServer() {
        return this.server;
    }

    /**
     * Null lets the player in; otherwise the text says why they are turned away.
     */
    public String allowUserToConnect(SocketAddress address, GameProfile profile) {
        if (this.bannedPlayers.contains(profile)) {
            ExpiringRecord ban = (ExpiringRecord) this.bannedPlayers.get(profile);
            return ClientStrings.stringTable[495] + ban.name + (ban.expiry == null ? "" : ClientStrings.stringTable[496] + ProfileCache.DATE_FORMAT.format(ban.expiry));
        }
        if (this.whitelistEnabled && !this.whitelist.contains(profile) && !this.ops.contains(profile)) {
            return ClientStrings.stringTable[497];
        }
        if (this.bannedIps.contains(FileDataStore.getHostFromAddress(address))) {
            return ClientStrings.stringTable[498] + ((ExpiringRecord) this.bannedIps.get(FileDataStore.getHostFromAddress(address))).name;
        }
        if (this.players.size() >= this.maxPlayers) {
            return ClientStrings.stringTable[499];
        }
        return null;
    }

    /**
     * Loads the player's saved data, gives a new player the game mode (the server's default mode,
     * else the world's), a play handler on the connection, and sends them the world they join: the join
     * message, spawn, abilities, position, time and weather and inventory. Then they are put in
     * their world and its chunk watching, which sends the chunks around them, and every player is
     * told that they joined.
     */
    public void connectPlayer(NetConnection connection, ServerPlayer player) {
        this.server.profileCache.addProfile(player.gameProfile, null);
        this.getPlayerStore().visit(player);
        IntegratedServerWorld world = this.server.getWorld(player.dimension);
        player.world = world;
        player.interactionManager.world = world;
        player.interactionManager.updateState(this.hit != null ? this.hit : world.worldInfo.getKind());
        ClientPacketHandler handler = new ClientPacketHandler(connection, player);
        handler.sendPacket(new JoinGamePacket(player.entityId, player.interactionManager.state, world.worldInfo.isActive(), world.worldSettings.dimensionId, world.difficulty, this.maxPlayers, world.worldInfo.getAnchor()));
        BlockPosition3 spawn = world.getSpawnPoint();
        handler.sendPacket(new PositionData(spawn.x, spawn.y, spawn.z));
        handler.sendPacket(new StateSnapshot(player.abilities));
        handler.sendPacket(new BytePacket3(player.inventory2.currentSlot));
        // The tab list: the player is told who is online, and everyone that the player joined.
        for (Object other : this.players) {
            handler.sendPacket(new NamedFlagEntry(((ServerPlayer) other).getName(), true, 0));
        }
        this.players.add(player);
        this.send(new NamedFlagEntry(player.getName(), true, 0));
        handler.setPlayerLocation(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch);
        this.updateTimeAndWeather(player, world);
        world.addEntity(player);
        this.updatePlayerWorld(player, null);
        player.inventoryContainer.addListener(player);
        logger.info(player.getName() + "[" + connection.remoteAddress + ClientStrings.stringTable[487] + player.entityId + ClientStrings.stringTable[488] + player.posX + ", " + player.posY + ", " + player.posZ + ")");
        this.sendChatMessage(new FormattedText(ClientStrings.stringTable[491], player.getListener()), true);
    }

    /**
     * Makes the player again, after death or on leaving the End (keepAll keeps its inventory and
     * experience), in the given dimension at its spawn point or the world's, on the same
     * connection and entity id; the client is sent the respawn, its position and the world.
     */
    public ServerPlayer respawnPlayer(ServerPlayer old, int dimension, boolean keepAll) {
        IntegratedServerWorld oldWorld = (IntegratedServerWorld) old.world;
        oldWorld.playerManager.removeAgent(old);
        oldWorld.removeEntity(old);
        this.players.remove(old);
        IntegratedServerWorld world = this.server.getWorld(dimension);
        ServerPlayer player = new ServerPlayer(this.server, world, old.gameProfile, new PlayerInteractionManager(world));
        player.connection = old.connection;
        player.connection.player = player;
        player.sendEntityAction(old, keepAll);
        player.dimension = dimension;
        player.entityId = old.entityId;
        player.interactionManager.updateState(old.interactionManager.state);
        if (old.spawnChunk != null) {
            player.setLocationAndAngles(old.spawnChunk.x + 0.5D, old.spawnChunk.y + 0.1D, old.spawnChunk.z + 0.5D, 0.0F, 0.0F);
            while (!world.getCollidingBoundingBoxes(player, player.boundingBox).isEmpty()) {
                player.setPosition(player.posX, player.posY + 1.0D, player.posZ);
            }
        }
        player.connection.sendPacket(new SpawnEntity(dimension, world.difficulty, world.worldInfo.getAnchor(), player.interactionManager.state));
        player.connection.setPlayerLocation(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch);
        BlockPosition3 spawn = world.getSpawnPoint();
        player.connection.sendPacket(new PositionData(spawn.x, spawn.y, spawn.z));
        this.updateTimeAndWeather(player, world);
        world.addEntity(player);
        this.players.add(player);
        this.updatePlayerWorld(player, null);
        player.inventoryContainer.addListener(player);
        return player;
    }

    /**
     * The data this list keeps for the owner of the server, if any.
     */
    public NBTTagCompound getLoginData() {
        return null;
    }

    /** The world's store, which keeps each player's data in a file named by its id. */
    private Visitor getPlayerStore() {
        return this.server.getWorld(0).chunkCache.getConfig();
    }

    /** Saves the player's data in the world's store, and its statistics in their file. */
    public void savePlayerFile(ServerPlayer player) {
        this.getPlayerStore().accept(player);
        SyncedEntryStore stats = (SyncedEntryStore) this.playerStatFiles.get(player.uuid);
        if (stats != null) {
            try {
                FileUtils.writeStringToFile(stats.file, SyncedEntryStore.serialize(stats.depths));
            } catch (IOException e) {
                logger.error(stats.file, e);
            }
        }
    }

    public void updateAllPlayers() {
        for (int i = 0; i < this.players.size(); ++i) {
            this.savePlayerFile((ServerPlayer) this.players.get(i));
        }
    }

    /** The server stops: each player is disconnected, as a kick does, and the list emptied. */
    public void removeAllPlayers() {
        for (int i = 0; i < this.players.size(); ++i) {
            ((ServerPlayer) this.players.get(i)).connection.disconnect(ClientStrings.stringTable[505]);
        }
        this.players.clear();
    }

    public ServerPlayer getPlayerByUsername(String name) {
        for (int i = 0; i < this.players.size(); ++i) {
            ServerPlayer player = (ServerPlayer) this.players.get(i);
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public String[] getOnlinePlayerNames() {
        String[] names = new String[this.players.size()];
        for (int i = 0; i < names.length; ++i) {
            names[i] = ((ServerPlayer) this.players.get(i)).getName();
        }
        return names;
    }

    /**
     * The players this server knows: one name for each saved player file (the player's id the
     * file is named by), online or not.
     */
    public String[] getAllUsernames() {
        return this.getPlayerStore().getNames();
    }

    /** The online players connected from the given address. */
    public List getPlayersByName(String address) {
        List found = new ArrayList();
        for (int i = 0; i < this.players.size(); ++i) {
            ServerPlayer player = (ServerPlayer) this.players.get(i);
            if (player.getPlayerIp().equals(address)) {
                found.add(player);
            }
        }
        return found;
    }

    /**
     * The online players' names joined with commas; with withIds each name is followed by its
     * profile id in brackets.
     */
    public String getPlayerNames(boolean withIds) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < this.players.size(); ++i) {
            ServerPlayer player = (ServerPlayer) this.players.get(i);
            if (i > 0) {
                names.append(", ");
            }
            names.append(player.getName());
            if (withIds) {
                names.append(" (").append(player.uuid).append(')');
            }
        }
        return names.toString();
    }

    public void setViewDistance(int viewDistance) {
        this.cooldownOwner = viewDistance;
        // Each world's chunk map follows, so its players watch the new square.
        if (this.worlds != null) {
            for (IntegratedServerWorld world : this.worlds) {
                if (world != null) {
                    world.playerManager.setRadius(viewDistance);
                }
            }
        }
    }

    public void setPlayerWorlds(IntegratedServerWorld[] worlds) {
        this.worlds = worlds;
    }

    public int getPlayerCount() {
        return this.players.size();
    }

    /** Sends the packet to every player in the list. */
    public void send(Packet2 packet) {
        for (Object player : this.players) {
            ((ServerPlayer)player).connection.sendPacket(packet);
        }
    }

    /**
     * Sends the packet to every player of the dimension within range of the point, except the
     * given player (null leaves no one out).
     */
    public void send(AbstractCombatEntity except, double x, double y, double z, double range, int dimension, Packet2 packet) {
        for (Object element : this.players) {
            ServerPlayer player = (ServerPlayer)element;
            if (player != except && player.dimension == dimension) {
                double dx = x - player.posX;
                double dy = y - player.posY;
                double dz = z - player.posZ;
                if (dx * dx + dy * dy + dz * dz < range * range) {
                    player.connection.sendPacket(packet);
                }
            }
        }
    }

    /** Sends the packet to every player of the dimension within range of the point. */
    public void send(double x, double y, double z, double range, int dimension, Packet2 packet) {
        this.send(null, x, y, z, range, dimension, packet);
    }

    /**
     * Puts the entity, already taken out of oldWorld, into newWorld. A block of dimension -1
     * stands for eight blocks of the others, so x and z are scaled between the two.
     */
    public void transferEntityToWorld(Entity entity, int oldDimension, IntegratedServerWorld oldWorld, IntegratedServerWorld newWorld) {
        double scale = (oldDimension == -1 ? 8.0D : 1.0D) / (newWorld.worldSettings.dimensionId == -1 ? 8.0D : 1.0D);
        entity.setLocationAndAngles(entity.posX * scale, entity.posY, entity.posZ * scale, entity.rotationYaw, entity.rotationPitch);
        if (entity.isEntityAlive()) {
            newWorld.addEntity(entity);
        }
        entity.world = newWorld;
    }

    /**
     * Moves the player's chunk watching from the old world's player manager to the one of the
     * world it is in now.
     */
    public void updatePlayerWorld(ServerPlayer player, IntegratedServerWorld oldWorld) {
        if (oldWorld != null) {
            oldWorld.playerManager.removeAgent(player);
        }
        ((IntegratedServerWorld)player.world).playerManager.addAgent(player);
    }

    /** Sends the player the world's time and, while it rains there, the rain and thunder. */
    public void updateTimeAndWeather(ServerPlayer player, IntegratedServerWorld world) {
        player.connection.sendPacket(new LongPair(world.getWorldTime(), world.worldInfo.getExpiry(), world.worldInfo.getExtras().isFlagSet(ClientStrings.stringTable[504])));
        if (world.worldInfo.isSolid()) {
            player.connection.sendPacket(new AnglePacket(1, 0.0F));
            player.connection.sendPacket(new AnglePacket(7, world.getRainStrength(1.0F)));
            player.connection.sendPacket(new AnglePacket(8, world.getThunderStrength(1.0F)));
        }
    }

    /** Sends the player's own inventory again, with the stack it holds. */
    public void syncPlayerInventory(ServerPlayer player) {
        player.sendContainerContents(player.inventoryContainer);
    }

    /**
     * The online players a command's selector picks: those in the given world (any world when
     * null), between the least and most distance from the centre (no most when 0), in the game mode
     * with the given id (any when -1), between the least and most level, with the scores (see
     * hasScores), name and team given (any when null). They come nearest first; a count above 0
     * keeps only that many.
     */
    public List findEntities(BlockPosition3 centre, int leastDistance, int mostDistance, int count, int gameMode, int leastLevel, int mostLevel, Map scores, String name, String team, AbstractWorld world) {
        List found = new ArrayList();
        for (int i = 0; i < this.players.size(); ++i) {
            ServerPlayer player = (ServerPlayer) this.players.get(i);
            if (world != null && player.world != world) {
                continue;
            }
            if (name != null && !name.equals(player.getName())) {
                continue;
            }
            if (team != null && (player.getTeam() == null || !team.equals(player.getTeam().getDisplayName()))) {
                continue;
            }
            if (gameMode != -1 && player.interactionManager.state.id != gameMode) {
                continue;
            }
            if (player.experienceLevel < leastLevel || player.experienceLevel > mostLevel) {
                continue;
            }
            if (!this.hasScores(player, scores)) {
                continue;
            }
            double distanceSq = player.getDistanceSq((double) centre.x, (double) centre.y, (double) centre.z);
            if (distanceSq < (double) (leastDistance * leastDistance) || (mostDistance > 0 && distanceSq > (double) (mostDistance * mostDistance))) {
                continue;
            }
            found.add(player);
        }
        final BlockPosition3 from = centre;
        java.util.Collections.sort(found, new java.util.Comparator() {
            public int compare(Object first, Object second) {
                return Double.compare(((ServerPlayer) first).getDistanceSq((double) from.x, (double) from.y, (double) from.z), ((ServerPlayer) second).getDistanceSq((double) from.x, (double) from.y, (double) from.z));
            }
        });
        return count > 0 ? new ArrayList(found.subList(0, Math.min(count, found.size()))) : found;
    }

    /**
     * Whether the player has a score in each objective the map names, on the server's scoreboard,
     * of at most the value given, or of at least it where the name ends in the least suffix.
     */
    private boolean hasScores(ServerPlayer player, Map scores) {
        if (scores == null) {
            return true;
        }
        Scoreboard scoreboard = this.server.getWorld(0).getBlockStateCache();
        String leastSuffix = ClientStrings.stringTable[503];
        for (Object element : scores.entrySet()) {
            Map.Entry entry = (Map.Entry) element;
            String objectiveName = (String) entry.getKey();
            boolean least = objectiveName.endsWith(leastSuffix);
            if (least) {
                objectiveName = objectiveName.substring(0, objectiveName.length() - leastSuffix.length());
            }
            ScoreObjective objective = scoreboard.getEntry(objectiveName);
            Map playerScores = scoreboard.categories.get(player.getName());
            if (objective == null || playerScores == null || !playerScores.containsKey(objective)) {
                return false;
            }
            int score = ((BoundedCounter) playerScores.get(objective)).getValue();
            int bound = ((Integer) entry.getValue()).intValue();
            if (least ? score < bound : score > bound) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the profile stands in the ops list, or commands are open to every player (a world
     * opened to the network with them allowed), or it is the owner's and the world allows commands.
     */
    public boolean isOp(GameProfile profile) {
        return this.ops.contains(profile) || this.openToPublic
                || (profile.getName().equalsIgnoreCase(this.server.ownerName) && this.server.getWorld(0).worldInfo.isLocked());
    }

    /** Logs the message and sends it to every player in the list; chat tells a chat line from a system line. */
    public void sendChatMessage(FluentNodeList message, boolean chat) {
        logger.info(message.getLabel());
        for (Object player : this.players) {
            ((ServerPlayer)player).connection.sendPacket(new BoolValuePacket(message, chat));
        }
    }
}
