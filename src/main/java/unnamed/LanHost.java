/*
 * Runs a game server inside the client process, taking its folder, world name, owner and settings
 * from a DisplayWindow and a WorldSettings passed to the constructor. start() must run first: it
 * builds the dimension worlds, sets the difficulty and composes the motd. openToLan() later reads
 * that motd when it binds a port and launches a LanBroadcaster thread. tick() pauses the
 * superclass tick while lanActive is set and keeps the view distance in step with the client's
 * render distance. stopServer() and stopLanThread() both interrupt and clear the shared
 * broadcaster thread.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LanHost
extends MinecraftServer {
    private static Logger logger = LogManager.getLogger();
    /**
     * Holds the value computed on the previous tick so tick() can detect a false-to-true change;
     * while true, the superclass tick is skipped.
     */
    private boolean lanActive;
    /**
     * Set to true only after openToLan binds its port; this class never sets it back to false.
     */
    public boolean portOpened;
    private ParticleEmitter emitter;
    /**
     * Null until openToLan succeeds; each stop method interrupts it and clears it, so a repeated
     * stop finds null and does nothing more.
     */
    private LanBroadcaster lanThread;
    private DisplayWindow settings;
    private LevelThreshold bonusItemsTouched;
    private BlockRefHolder blockRef;
    private WorldSettings moreOptions;

    @Override
    public final void stopLanThread() {
        super.stopLanThread();
        if (this.lanThread != null) {
            this.lanThread.interrupt();
            this.lanThread = null;
        }
    }

    @Override
    public final void setListener(CrashReport crashReport) {
        DisplayWindow minecraft = this.settings;
        minecraft.exitOnDone = true;
        minecraft.pendingCrash = crashReport;
    }

    /** The usage reports are sent while the server runs and the player's snooper switch is on. */
    @Override
    public final boolean isActive() {
        return super.isActive() && this.settings.isActive();
    }

    /**
     * start() copies these flags into each world's info when isBusy() is false.
     */
    public final ArgumentHolder getSession() {
        return this.moreOptions.flags;
    }

    @Override
    public final File getSaveDirectory() {
        return this.settings.gameDir;
    }

    /**
     * Maps the client's difficulty id through Difficulty.fromId; start() applies the result once
     * the worlds exist.
     */
    public final Difficulty getOptionsDifficulty() {
        return Difficulty.fromId(this.settings.gameSettings.difficulty);
    }

    @Override
    public final void tick() {
        // Keeps the old value before it is overwritten, so the log, player update and
        // setActive(false) run once per transition rather than on every paused tick.
        boolean bl = this.lanActive;
        this.lanActive = DisplayWindow.getInstance().getActiveState() != null && DisplayWindow.getInstance().demoMode;
        if (!bl && this.lanActive) {
            logger.info(StringConstants.stringTable[251]);
            this.anchor.updateAllPlayers();
            this.setActive(false);
        }
        if (!this.lanActive) {
            super.tick();
            // Runs only after a normal tick. For example, render distance 12 against
            // anchor.cooldownOwner 10 logs both numbers and pushes 12 through setViewDistance;
            // equal values do nothing.
            int n = this.settings.gameSettings.renderDistance;
            if (n != this.anchor.cooldownOwner) {
                logger.info(StringConstants.stringTable[252], new Object[]{this.settings.gameSettings.renderDistance, this.anchor.cooldownOwner});
                this.anchor.setViewDistance(this.settings.gameSettings.renderDistance);
            }
        }
    }

    @Override
    public final void setHit(ArgumentHolder hit) {
        this.anchor.hit = hit;
    }

    public LanHost(DisplayWindow minecraft, String folderName, String worldName, WorldSettings worldSettings) {
        // The server directory is a fixed subfolder of the client's game directory, and the
        // client's proxy is reused.
        super(new File(minecraft.gameDir, StringConstants.stringTable[248]), minecraft.proxy);
        this.ownerName = minecraft.profile.name;
        this.folderName = folderName;
        this.worldName = worldName;
        this.demo = minecraft.demo;
        this.visible = worldSettings.visible;
        this.bufferSize = 256;
        // The handler receives this before settings and moreOptions are assigned, so its
        // constructor cannot rely on them.
        this.anchor = new ProfileLoginHandler(this);
        this.settings = minecraft;
        this.moreOptions = worldSettings;
        // The registration hook runs last, so it sees every field already set.
        ReflectionUtil.invokeStaticVoid(ReflectionUtil.registerHook, this);
    }

    @Override
    public final void applyConfig(MetricsReporter integerCache) {
        super.applyConfig(integerCache);
        // Adds the client session fetcher's id on top of the data the superclass puts in.
        integerCache.putCustomData(StringConstants.stringTable[254], this.settings.sessionFetcher.sessionId);
    }

    @Override
    public final void stopServer() {
        super.stopServer();
        if (this.lanThread != null) {
            this.lanThread.interrupt();
            this.lanThread = null;
        }
    }

    public final boolean isPortOpened() {
        return this.portOpened;
    }

    @Override
    public final boolean start() {
        logger.info(StringConstants.stringTable[249]);
        this.discoveryEnabled = true;
        this.upnpEnabled = true;
        this.frontLeg = true;
        this.customEnabled = true;
        this.RenderConfig = true;
        logger.info(StringConstants.stringTable[250]);
        // A fresh RSA key pair is made on every start.
        this.keyPair = CryptoUtil.generateRsaKeyPair();
        // If this hook is available and returns false, start() fails before any world or file is
        // opened.
        if (ReflectionUtil.blockColorIndex.isAvailable()) {
            if (!ReflectionUtil.invokeBoolean(ReflectionUtil.invokeStaticObject(ReflectionUtil.ModelKind), ReflectionUtil.blockColorIndex, this)) {
                return false;
            }
        }
        String string = this.folderName;
        String worldName = this.worldName;
        long timestamp = this.moreOptions.timestamp;
        ModeType worldType = this.moreOptions.mode;
        String label = this.moreOptions.label;
        this.setTitle(string);
        ResourceStorage renderManager = this.cooldownOwner.openFile(string, true);
        if (ReflectionUtil.Random2.isAvailable()) {
            // Hook path: dimension 0 reuses the main world (a ParticleType in demo mode), and
            // every other dimension id gets an ExtendedEntry that wraps the main world. Only the
            // main world is passed to setPlayerWorlds.
            IntegratedServerWorld entityPlayerMP = this.demo ? new ParticleType(this, renderManager, worldName, 0, this.profiler) : new WorldChunkTracker(this, renderManager, worldName, 0, this.moreOptions, this.profiler);
            Integer[] dimensions = (Integer[])ReflectionUtil.invokeStaticObject(ReflectionUtil.cooldownOwner);
            int count = dimensions.length;
            int index = 0;
            while (index < count) {
                IntegratedServerWorld world;
                int dimension = dimensions[index];
                if (dimension == 0) {
                    world = entityPlayerMP;
                } else {
                    world = new ExtendedEntry(this, renderManager, worldName, dimension, this.moreOptions, entityPlayerMP, this.profiler);
                }
                world.addListener(new WorldEventHandler2(this, world));
                if (!this.isBusy()) {
                    world.worldInfo.kind = this.getSession();
                }
                if (ReflectionUtil.debugEnabled.isAvailable()) {
                    ReflectionUtil.invokeStaticObject(ReflectionUtil.playerAddedMethod, world);
                }
                ++index;
            }
            this.anchor.setPlayerWorlds(new IntegratedServerWorld[]{entityPlayerMP});
        } else {
            // Fallback path with three fixed slots: index 0 maps to dimension 0, index 1 to -1 and
            // index 2 to 1. Each world gets 100 tick-time entries.
            this.dimensionWorlds = new IntegratedServerWorld[3];
            this.tickHistory = new long[this.dimensionWorlds.length][100];
            for (int i = 0; i < this.dimensionWorlds.length; ++i) {
                int n4 = 0;
                if (i == 1) {
                    n4 = -1;
                }
                if (i == 2) {
                    n4 = 1;
                }
                if (i == 0) {
                    if (this.demo) {
                        this.dimensionWorlds[i] = new ParticleType(this, renderManager, worldName, n4, this.profiler);
                    } else {
                        this.dimensionWorlds[i] = new WorldChunkTracker(this, renderManager, worldName, n4, this.moreOptions, this.profiler);
                    }
                } else {
                    this.dimensionWorlds[i] = new ExtendedEntry(this, renderManager, worldName, n4, this.moreOptions, this.dimensionWorlds[0], this.profiler);
                }
                this.dimensionWorlds[i].addListener(new WorldEventHandler2(this, this.dimensionWorlds[i]));
                // The array is handed over on every pass of the loop; only after the last pass are
                // all three slots filled.
                this.anchor.setPlayerWorlds(this.dimensionWorlds);
            }
        }
        this.setDifficulty(this.getOptionsDifficulty());
        this.refresh();
        // The motd is the owner name, a separator and the title of the world in slot 0. openToLan
        // broadcasts it, so it must be built here first.
        this.motd = new StringBuilder().append(this.ownerName).append(ClientStrings.stringTable[306]).append(this.dimensionWorlds[0].worldInfo.getTitle()).toString();
        if (ReflectionUtil.methodRefD.isAvailable()) {
            Object object = ReflectionUtil.invokeStaticObject(ReflectionUtil.ModelKind);
            Method method = ReflectionUtil.methodRefD.getMethod();
            // A null method gives a null return type, which falls through to invokeVoid. Only a
            // boolean-returning hook can change start()'s result.
            if ((method == null ? null : method.getReturnType()) == boolean.class) {
                return ReflectionUtil.invokeBoolean(object, ReflectionUtil.methodRefD, this);
            }
            ReflectionUtil.invokeVoid(object, ReflectionUtil.methodRefD, this);
        }
        return true;
    }

    @Override
    public final boolean isReady() {
        return DisplayWindow.getInstance().gameSettings.ready;
    }

    @Override
    public final String openToLan(ArgumentHolder hit, boolean openToPublic) {
        try {
            int n;
            try {
                // If the lookup throws or yields zero or less, the port falls back to 25564.
                n = HttpUtil.findFreePort();
            }
            catch (IOException iOException) {
                n = -1;
            }
            if (n <= 0) {
                n = 25564;
            }
            // If binding fails, the outer catch returns null and leaves portOpened, the thread and
            // the handler untouched.
            this.networkHost.bindAddress((InetAddress)null, n);
            logger.info(StringConstants.stringTable[255] + n);
            this.portOpened = true;
            this.lanThread = new LanBroadcaster(this.motd, n + StringTable2.stringTable[3]);
            this.lanThread.start();
            // The handler's hit and public flag are changed only after a successful bind. The same
            // port string is returned and broadcast.
            this.anchor.hit = hit;
            this.anchor.openToPublic = openToPublic;
            return n + StringTable2.stringTable[3];
        }
        catch (IOException iOException) {
            return null;
        }
    }

    @Override
    public final CrashReport configure(CrashReport crashReport) {
        CrashReport report = super.configure(crashReport);
        report.contextData.addCrashSectionCallable(StringTable2.stringTable[782], () -> StringConstants.stringTable[261]);
        // The message is chosen lazily, when the report is written. The last step picks between
        // two table entries depending on whether DisplayWindow's class carries signers.
        report.contextData.addCrashSectionCallable(StringConstants.stringTable[253], () -> {
            String string = StringConstants.stringTable[256];
            if (!string.equals(StringConstants.stringTable[256])) {
                return StringConstants.stringTable[257] + string + StringTable2.stringTable[213];
            }
            String string2 = StringConstants.stringTable[256];
            if (!string2.equals(StringConstants.stringTable[256])) {
                return StringConstants.stringTable[258] + string2 + StringTable2.stringTable[213];
            }
            if (DisplayWindow.class.getSigners() == null) {
                return StringConstants.stringTable[259];
            }
            return StringConstants.stringTable[260];
        });
        return report;
    }
}
