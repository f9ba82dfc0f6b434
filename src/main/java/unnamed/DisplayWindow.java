package unnamed;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import java.io.File;
import java.net.Proxy;
import java.util.List;
import java.util.Queue;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

public class DisplayWindow implements EntityListener
{
    public ServerEntry currentServer;
    private int clickCooldown;
    public File gameDir;
    public boolean hasFocus;
    public InteractionController interactionController;
    public TextRenderer textRenderer;
    public boolean renderPaused;
    private long lastTickTime;
    public TextRenderer altTextRenderer;
    public ClientWorld clientWorld;
    public GameOptions gameOptions;
    public ClientPlayer player;
    private String launchVersion;
    private String serverHost;
    private int tempDisplayWidth;
    public int displayWidth;
    public boolean fullscreen;
    private boolean paused;
    public boolean debugMode;
    private long debugUpdateTime;
    public EffectRenderer effectRenderer;
    private static DisplayWindow instance;
    public LivingEntity renderViewEntity;
    private static Logger logger = LogManager.getLogger();
    private List pages;
    public Framebuffer framebuffer;
    private MetadataSerializer metadataSerializer;
    public boolean renderChunksMany;
    public Screen currentScreen;
    private static byte[] cachedBytes;
    private SoundHandler soundHandler;
    public boolean jvm64bit;
    public LoadingScreen loadingScreen;
    public GuiOverlay ingameGui;
    public MouseHelper mouseHelper;
    private long systemTime;
    public TextureManager textureManager;
    public WorldRenderer worldRenderer;
    public ItemRenderer itemRenderer;
    private Queue scheduledTasks;
    private Multimap profileProperties;
    public EntityRenderer entityRenderer;
    public Profiler profiler;
    public static int debugFps;
    private static List<DisplayMode> highResDisplayModes;
    private int rightClickDelay;
    private Thread mainThread;
    private NetworkManager instanceTrigger;
    public boolean integratedServerRunning;
    private int fpsCounter;
    public RenderManager renderManager;
    public Session session;
    public int displayHeight;
    /**
     * Volatile, so a change made on one thread is visible to reads on other threads without
     * further synchronization.
     */
    public volatile boolean running;
    private File assetsDir;
    public Proxy proxy;
    public Toaster toaster;
    private ResourcePackRepository resourcePackRepository;
    private File packsDir;
    public StatWriter statWriter;
    public String debugInfo;
    public boolean showDebugInfo;
    private int joinPlayerCounter;
    public MinecraftSessionService sessionService;
    public SkinManager skinManager;
    public String statusText;
    public FrameTimer frameTimer;
    public CrashReport crashReport;
    private LocalServer integratedServer;
    private long startNanoTime;
    public boolean actionKeyPressed;
    public boolean hideGui;
    public LanguageManager languageManager;
    public static boolean onMacOs;
    public MusicTicker musicTicker;
    public Framebuffer secondaryFramebuffer;
    private boolean hasCrashed;
    private long lastSystemTime;
    public BlockRenderer blockRenderer;
    public int displayScale;
    public TickTimer timer = new TickTimer(20.0F);
    public LivingEntity pointedEntity;
    private int tempDisplayHeight;
    public BlockColors blockColors;
    private UsageStats usageStats;
    public ResourceManager resourceManager;
    public TextureMap textureMap;
    private ModelManager modelManager;
    public boolean renderingEnabled;
    private ItemModelCache itemModelCache;
    private ResourcePath logoLocation;
    public DebugRenderer debugRenderer;
    public Achievements achievements;
    public boolean actionPending;
    private static ResourcePath iconLocation;

    static {
        new ResourcePath(ResourceStrings.values[826]);
        // Evaluated once when the class loads. The platform is not checked again, so every later
        // check of this flag sees the same value.
        onMacOs = PlatformUtil.getPlatform()
                == Platform.MAC_OS;
        // High-resolution modes offered in addition to those the display reports
        highResDisplayModes = Lists.newArrayList(new DisplayMode[]{new DisplayMode(2560, 1600),
                new DisplayMode(2880, 1800)});
    }

    /**
     * Returns the stored static instance as is. Nothing here creates one, so the result is null
     * until the field is assigned.
     */
    public static DisplayWindow getInstance() {
        return instance;
    }

    /**
     * Static accessor for the given window's stat writer. The window must not be null, or this
     * throws a NullPointerException.
     */
    public static StatWriter getStatWriter(DisplayWindow window) {
        return window.statWriter;
    }

    // Logs the pending OpenGL error, if any, together with where it was checked
    private static void checkGLError(String location) {
        int glGetError;
        // glGetError returns 0 when no error is pending. Each call reads and clears only one error
        // flag, so any other pending errors stay queued for the next check.
        if ((glGetError = GL11.glGetError()) != 0) {
            // Converts the numeric code into GLU's readable error text so the log shows more than
            // the raw number.
            String errorText = GLU.gluErrorString(glGetError);
            logger.error(GlErrorStrings.values[904]);
            logger.error(GlErrorStrings.values[905] + location);
            logger.error(glGetError + LogStrings.values[270] + errorText);
        }
    }
}
