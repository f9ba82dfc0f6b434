package unnamed;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.google.common.collect.Queues;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;
import java.io.File;
import java.net.Proxy;
import java.net.SocketAddress;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

import javax.imageio.ImageIO;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Central client object holding the display size, profile, resources, session service and the
 * locally hosted game; the constructor records itself as the static instance.
 */
public class DisplayWindow implements EntityListener {
    private static Logger logger = LogManager.getLogger();
    private static DisplayWindow instance;
    public File gameDir;
    public MetricsReporter sessionFetcher;
    public boolean allowDebug;
    public boolean demo;
    public PlayerProfileEntry profile;
    public LanHost activeLayer;
    public boolean isFinished;
    public FontRenderer fontRenderer;
    public FontRenderer fontRenderer2;
    public String label;
    public boolean connecting;
    public boolean enabledFlag;
    public boolean activeFlag;
    public Profiler profiler;
    public ClientComponent clientComponent;
    public ProgressReporter reporter;
    public boolean compressed;
    public boolean ready2;
    public FileResourceProvider resManager;
    private NetConnection loginFuture;
    public WidgetScreen currentTransport;
    public SaveStorage saveStorage;
    public int displayWidth;
    public int displayHeight;
    private int initialWidth;
    private int initialHeight;
    public volatile boolean running;
    private String autoCompletePrefix;
    private String driverInfo;
    public MinecraftSessionService sessionService;
    private List listeners;
    private File cacheDir;
    private Queue pendingQueue;
    private GsonConfigReader configReader;
    private File tempDir;
    public boolean interrupted;
    public Proxy proxy;
    public BitStorage bitStorage;
    private Thread gameThread;
    private long startTimeNanos;
    private long startedAt;
    private long lastSeen;
    private long lastUpdate;

    public DisplayWindow(PlayerProfileEntry profile, int width, int height, boolean allowDebug, boolean demo, File gameDir, File tempDir, File cacheDir, Proxy proxy, String driverInfo, Multimap propertyMap, String indexName) {
        this.sessionFetcher = new MetricsReporter(ClientStrings.stringTable[12], this, MinecraftServer.getExecutor());
        this.startedAt = getSystemTimeMillis();
        this.bitStorage = new BitStorage();
        this.startTimeNanos = System.nanoTime();
        this.profiler = new Profiler();
        this.lastSeen = -1L;
        this.configReader = new GsonConfigReader();
        this.listeners = Lists.newArrayList();
        this.pendingQueue = Queues.newArrayDeque();
        this.gameThread = Thread.currentThread();
        this.running = true;
        this.label = Strings.values[3];
        this.lastUpdate = getSystemTimeMillis();
        this.autoCompletePrefix = StringTable3.literals[549];
        this.connecting = false;
        this.compressed = false;
        this.ready2 = false;
        this.currentTransport = null;
        // The static instance is assigned before most fields are set, so anything reaching it
        // during construction sees a partly built object.
        instance = this;
        this.gameDir = gameDir;
        this.tempDir = tempDir;
        this.cacheDir = cacheDir;
        this.driverInfo = driverInfo;
        ResourceIndex2 fileIndex = new ResourceIndex2(tempDir, indexName);
        this.resManager = new FileResourceProvider(fileIndex.fileMap);
        this.listeners.add(this.resManager);
        // A null proxy is stored as Proxy.NO_PROXY so later readers of this field never see null.
        this.proxy = proxy == null?Proxy.NO_PROXY:proxy;
        this.sessionService = new YggdrasilAuthenticationService(proxy, UUID.randomUUID().toString())
                .createMinecraftSessionService();
        Thread keepAliveThread = new KeepAliveThread(this, AttributeNames.values[878]);
        // As a daemon, this thread does not keep the JVM alive once the other threads end.
        keepAliveThread.setDaemon(true);
        keepAliveThread.start();
        this.profile = profile;
        logger.info(AttributeNames.values[876] + profile.name);
        // The access token is not written to the log
        logger.info(AttributeNames.values[877] + ClientStringTable.strings[162] + "<hidden>" + Strings.values[653] + profile.uuid + Strings.values[22]);
        this.demo = demo;
        this.displayWidth = width;
        this.displayHeight = height;
        this.initialWidth = width;
        this.initialHeight = height;
        this.allowDebug = allowDebug;
        this.interrupted = checkState();
        // Keeps ImageIO stream data in memory rather than in temporary cache files.
        ImageIO.setUseCache(false);
        BootstrapRegistry.initialize();
    }

    public final void connect(String var1, String var2, PlayerOptions var3) {
        // The previous world is cleared before the save is loaded.
        this.clearWorld((ServerWorld)null);
        System.gc();
        SessionState4 var4 = this.saveStorage.load(var1, false);
        SavedRecord var5 = var4.getCurrent();
        // A save with no current record gets one built from the given options; without options,
        // the options come from the saved record instead.
        if(var5 == null && var3 != null) {
            var5 = new SavedRecord(var3, var1);
            var4.store(var5);
        }

        if(var3 == null) {
            var3 = new PlayerOptions(var5);
        }

        try {
            this.activeLayer = new LanHost(this, var1, var2, var3);
            this.activeLayer.begin();
            // Set only once begin() returned without throwing.
            this.isFinished = true;
        } catch (Throwable var7) {
            // Any failure while starting the local host is turned into a crash report naming both
            // arguments and rethrown.
            CrashReport var6 = CrashReport.reportAndWrap(var7, AttributeNames.values[947]);
            CrashReportCategory var8 = var6.pushFrameSkipping(AttributeNames.values[947], 1);
            var8.addCrashSection(AttributeNames.values[948], var1);
            var8.addCrashSection(AttributeNames.values[949], var2);
            throw new GeneratorException(var6);
        }

        this.reporter.setName(TaskHub.format(StringTable.entries[888]));

        // Wait for the local server to finish starting, showing its current status
        while(!this.activeLayer.done) {
            String var9 = this.activeLayer.getStatus();
            if(var9 != null) {
                this.reporter.setTitle(TaskHub.format(var9));
            } else {
                this.reporter.setTitle(Strings.values[3]);
            }

            // Polls every 200 ms; an interrupt is ignored, so waiting ends only when the host
            // reports done.
            try {
                Thread.sleep(200L);
            } catch (InterruptedException var11) {
                ;
            }
        }

        this.setTransport((WidgetScreen)null);
        SocketAddress var10 = this.activeLayer.session.getAddress();
        NetConnection connection = NetConnection.connectLocal(var10);
        // The listener is attached before any packet is sent, so replies are handled from the
        // start.
        connection.setListener(new LoginEncryptionHandler(connection, this, null));
        // The handshake goes first, declaring the HANDSHAKE state; the profile packet follows it.
        connection.sendPacket(new ResourceTag(5, var10.toString(), 0, ConnectionState.HANDSHAKE));
        connection.sendPacket(new ProfilePacket(this.profile.toGameProfile()));
        this.loginFuture = connection;
    }
}
