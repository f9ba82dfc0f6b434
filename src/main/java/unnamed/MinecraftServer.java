package unnamed;

import java.io.File;
import java.net.Proxy;
import java.security.KeyPair;
import java.util.UUID;

import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The game server: it owns the worlds, the player list and the network endpoint, and runs them
 * on its own thread at 20 ticks a second until it is asked to stop. A subclass starts the worlds
 * in start() and says where its files live.
 */
public abstract class MinecraftServer implements Runnable, EntityListener {
    private static final Logger logger = LogManager.getLogger();
    private static MinecraftServer instance;
    /** Milliseconds in one tick at 20 ticks a second. */
    private static final long TICK_MILLIS = 50L;

    public PlayerList anchor;
    public IntegratedServerWorld[] dimensionWorlds = new IntegratedServerWorld[0];
    public long[][] tickHistory;
    public final long[] tickTimes = new long[100];
    public Profiler profiler = new Profiler();
    public FileStore cooldownOwner;
    public NettyServerHost networkHost;
    public File directory;
    public Proxy proxy;
    public Thread serverThread;
    public KeyPair keyPair;
    /** Looks player names up at the sign-in service, for the profile cache. */
    public GameProfileRepository repository;
    /** Confirms at the sign-in service that a joining player is who it says. */
    public MinecraftSessionService sessionService;
    /** The profiles looked up by name, kept in a file in the server's folder. */
    public ProfileCache profileCache;
    /** The server's commands, which players' chat, command blocks and the help command reach. */
    public CommandRegistry commandManager = new ServerCommands();

    /** The owner's name, the world's folder name, the world's display name and the message of the day. */
    public String ownerName;
    public String folderName;
    public String worldName;
    public String motd;

    /**
     * Set once start() has succeeded and the ticks run, or once the run has ended; the client
     * waits for it before it joins.
     */
    public volatile boolean done;
    /** The message the server shows while it starts, or null. */
    protected String status;

    /** Demo mode, bonus chest, online mode, animals, villagers, player combat and flight. */
    public boolean demo;
    public boolean visible;
    public boolean discoveryEnabled;
    public boolean upnpEnabled;
    public boolean frontLeg;
    public boolean customEnabled;
    public boolean RenderConfig;

    /** The highest block a player may build at. */
    public int bufferSize;
    public int tickCounter;
    /** The server's usage figures, shown on the client's snooper screen. */
    public MetricsReporter snooper;
    /** What the server answers a server-list ping with; tick keeps its text and player counts. */
    public ResourceEntry2 statusResponse = new ResourceEntry2();
    /** The minutes a player may stay idle before the play handler kicks them (SetIdleTimeoutCommand); 0 for no limit. */
    public int idleTimeoutMinutes;
    public boolean profilingEnabled;
    private volatile boolean running = true;
    private boolean stopped;
    private Difficulty difficulty;

    public MinecraftServer(File directory, Proxy proxy) {
        instance = this;
        this.directory = directory;
        this.proxy = proxy;
        this.cooldownOwner = new RegionFolderLoader(directory);
        this.networkHost = new NettyServerHost(this);
        YggdrasilAuthenticationService authService = new YggdrasilAuthenticationService(proxy, UUID.randomUUID().toString());
        this.repository = authService.createProfileRepository();
        this.sessionService = authService.createMinecraftSessionService();
        this.profileCache = new ProfileCache(this, new File(directory, "MinecraftServer.text.9"));
        this.snooper = new MetricsReporter(ClientStrings.stringTable[11], this, getCurrentTimeMillis());
    }

    /** The server adds no system data of its own; the reporter gathers the JVM's. */
    @Override
    public void onAttach(MetricsReporter reporter) {
    }

    /** Each snapshot takes the server's current figures. */
    @Override
    public void onDetach(MetricsReporter reporter) {
        this.applyConfig(reporter);
    }

    @Override
    public boolean isActive() {
        return this.running;
    }

    /** The named file or folder inside the server's directory. */
    public File getFile(String name) {
        return new File(this.directory, name);
    }

    /**
     * Whether this is a single player's server (it has an owner), whose player names are not
     * looked up online.
     */
    public boolean isOfflineOnly() {
        return this.ownerName != null;
    }

    /** Whether players must be confirmed at the sign-in service (online mode). */
    public boolean isOnlineMode() {
        return this.discoveryEnabled;
    }

    /** The message the server shows while it starts, null when there is none. */
    public String getStatus() {
        return this.status;
    }

    /** The game version this server reports to pings. */
    public static String getVersion() {
        return "MinecraftServer.text.10";
    }

    public static MinecraftServer getServer() {
        return instance;
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static Logger getLogger() {
        return logger;
    }

    /**
     * Loads or creates the worlds and everything else the server needs; false stops the server
     * before its first tick.
     */
    public abstract boolean start();

    public abstract File getSaveDirectory();

    /**
     * Whether the server has finished starting and may be joined.
     */
    public boolean isReady() {
        return false;
    }

    /**
     * Opens the server to the local network; the base server cannot and returns null.
     */
    public String openToLan(ArgumentHolder gameType, boolean allowCommands) {
        return null;
    }

    /**
     * A server with an owner is played by that owner on the same machine.
     */
    public boolean isBusy() {
        return this.ownerName != null;
    }

    public final void begin() {
        this.serverThread = new Thread(this, LiteralStrings.strings[806]);
        this.serverThread.start();
    }

    /**
     * Starts the server, then ticks it every 50 milliseconds, catching up on missed ticks, until
     * stopLanThread is called. A failure is written into a crash report.
     */
    @Override
    public void run() {
        try {
            if (this.start()) {
                this.done = true;
                long next = getCurrentTimeMillis();
                while (this.running) {
                    long now = getCurrentTimeMillis();
                    while (now >= next) {
                        this.tick();
                        next += TICK_MILLIS;
                    }
                    Thread.sleep(Math.max(1L, next - getCurrentTimeMillis()));
                }
            }
        } catch (Throwable throwable) {
            logger.error("MinecraftServer.text.1", throwable);
            this.setListener(this.configure(new CrashReport("MinecraftServer.text.1", throwable)));
        } finally {
            this.done = true;
            try {
                this.stopServer();
                this.stopped = true;
            } catch (Throwable throwable) {
                logger.error("MinecraftServer.text.2", throwable);
            }
        }
    }

    /**
     * One tick: every world and its entities, the network and the player list move on. The time
     * each tick takes is kept for the last 100 ticks.
     */
    public void tick() {
        long start = System.nanoTime();
        // A profiling run asked for since the last tick starts with this one, from empty figures.
        if (this.profilingEnabled) {
            this.profilingEnabled = false;
            this.profiler.reset();
            this.profiler.enabled = true;
        }
        this.profiler.startSection(StringTable3.literals[549]);
        ++this.tickCounter;
        // The usage figures are taken each second and reported from the first tick, as the
        // client's game loop does.
        if (this.tickCounter % 20 == 0 || !this.snooper.isStarted()) {
            this.snooper.collectMemoryStats();
        }
        if (!this.snooper.isStarted()) {
            this.snooper.start();
        }
        this.profiler.startSection("MinecraftServer.text.3");
        for (int i = 0; i < this.dimensionWorlds.length; ++i) {
            long worldStart = System.nanoTime();
            IntegratedServerWorld world = this.dimensionWorlds[i];
            // Hostile spawning is enabled only when the difficulty is not PEACEFUL.
            world.setSpawnFlags(world.difficulty != Difficulty.PEACEFUL, true);
            world.tick();
            world.processTickQueue();
            world.entityTracker.tick();
            // Each second the world's players are sent its time and weather, which commands change;
            // rain that has stopped ends for them.
            if (this.tickCounter % 20 == 0) {
                for (Object player : world.worldPlayers) {
                    this.anchor.updateTimeAndWeather((ServerPlayer) player, world);
                    if (!world.worldInfo.isSolid()) {
                        ((ServerPlayer) player).connection.sendPacket(new AnglePacket(2, 0.0F));
                    }
                }
            }
            if (this.tickHistory != null) {
                this.tickHistory[i][this.tickCounter % 100] = System.nanoTime() - worldStart;
            }
        }
        this.profiler.endSection();
        this.networkHost.pollConnections();
        // Every 900 ticks, 45 seconds, the players and worlds are saved.
        if (this.tickCounter % 900 == 0) {
            this.anchor.updateAllPlayers();
            this.setActive(true);
        }
        this.statusResponse.nodes = new PlainTextNode(this.motd == null ? "" : this.motd);
        this.statusResponse.page = new ProfilePage(this.anchor.maxPlayers, this.anchor.getPlayerCount());
        // The version and protocol the client's handshake and server list expect.
        this.statusResponse.count = new TextCount(getVersion(), 5);
        this.tickTimes[this.tickCounter % 100] = System.nanoTime() - start;
        this.profiler.endSection();
    }

    /**
     * Saves every world; quiet leaves out the log line.
     */
    public void setActive(boolean quiet) {
        for (IntegratedServerWorld world : this.dimensionWorlds) {
            if (world != null) {
                if (!quiet) {
                    logger.info("MinecraftServer.text.4");
                }
                try {
                    world.save();
                } catch (ConfigException e) {
                    logger.warn(e.getMessage());
                }
            }
        }
    }

    /**
     * Asks the server thread to stop after its current tick.
     */
    public void stopLanThread() {
        this.running = false;
    }

    public final boolean isStopped() {
        return this.stopped;
    }

    /**
     * Closes the network, saves and removes the players, and saves the worlds.
     */
    public void stopServer() {
        logger.info("MinecraftServer.text.5");
        if (this.networkHost != null) {
            this.networkHost.closeAll();
        }
        if (this.anchor != null) {
            this.anchor.updateAllPlayers();
            this.anchor.removeAllPlayers();
        }
        this.setActive(false);
    }

    /**
     * Called with the report of a crash on the server thread.
     */
    public void setListener(CrashReport report) {
    }

    /**
     * Adds the server's state to a crash report and returns it.
     */
    public CrashReport configure(CrashReport report) {
        report.contextData.addCrashSection("MinecraftServer.text.6", this.anchor == null ? "0" : String.valueOf(this.anchor.players.size()));
        return report;
    }

    /**
     * Adds the server's figures to the usage report.
     */
    public void applyConfig(MetricsReporter reporter) {
        reporter.putCustomData("MinecraftServer.text.7", Integer.valueOf(this.anchor == null ? 0 : this.anchor.players.size()));
        reporter.putCustomData("MinecraftServer.text.8", Integer.valueOf(this.dimensionWorlds.length));
    }

    public void setHit(ArgumentHolder gameType) {
        this.anchor.hit = gameType;
    }

    /**
     * Converts the named world first when it is saved in the old format, logging the progress.
     */
    public final void setTitle(String folderName) {
        if (this.cooldownOwner.deleteFile(folderName)) {
            logger.info("MinecraftServer.text.12");
            this.status = "MinecraftServer.text.12";
            this.cooldownOwner.saveFile(folderName, new ThrottledLogger(this));
            this.status = null;
        }
    }

    public final void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * Hands the server's difficulty on to each of its worlds, then loads the first world's chunks
     * within 128 blocks of its spawn point, those its chunk provider keeps loaded.
     */
    public final void refresh() {
        for (IntegratedServerWorld world : this.dimensionWorlds) {
            if (world != null) {
                world.difficulty = this.difficulty;
            }
        }
        IntegratedServerWorld world = this.dimensionWorlds[0];
        BlockPosition3 spawn = world.getSpawnPoint();
        this.status = "MinecraftServer.text.13";
        logger.info(this.status);
        for (int dx = -128; dx <= 128 && this.running; dx += 16) {
            for (int dz = -128; dz <= 128 && this.running; dz += 16) {
                world.chunkProviderServer.getChunk(spawn.x + dx >> 4, spawn.z + dz >> 4);
            }
        }
        this.status = null;
    }

    public final Difficulty getDifficulty() {
        return this.difficulty;
    }

    /**
     * Returns the world of the given dimension: -1 is the second world, 1 the third, and any
     * other value the first.
     */
    public final IntegratedServerWorld getWorld(int dimension) {
        return dimension == -1 ? this.dimensionWorlds[1] : (dimension == 1 ? this.dimensionWorlds[2] : this.dimensionWorlds[0]);
    }
}
