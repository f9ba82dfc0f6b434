package unnamed;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.OpenGLException;
import org.lwjgl.opengl.PixelFormat;

public class DisplayWindow implements EntityListener {
    /**
     * Volatile, so a write from another thread stops the frame loop.
     */
    public volatile boolean running;
    public TextureCache worldRenderer;
    public MotionEntity context;
    public PacketListener3 packetListener;
    public ServerWorld world;
    public TextureManager2 renderer2;
    public FontRenderer fontRenderer2;
    public FontRenderer buildLabel;
    public ResourceEntryMap resourceMap;
    public SceneRenderer sceneRenderer;
    public RenderConfig2 renderConfig;
    public Screen currentScreen;
    public InGameHud dispatcher;
    public FileStore resolver2;
    private GsonConfigReader configReader;
    public RenderTarget rendererSource;
    public TextScreenRenderer reporter;
    private File cacheDir;
    private File tempDir;
    private RandomTickTimer randomTicker;
    public FileResourceProvider loginHandler;
    public boolean allowDebug;
    public DisplayListRenderer2 listRenderer;
    public HitResult cursor;
    public CacheFile integratedServer;
    public SaveStorage saveStorage;
    public ParticleRenderer particleRenderer;
    public MetricsReporter sessionFetcher;
    public MinecraftSessionService sessionService;
    public int displayWidth;
    public int displayHeight;
    private NetConnection loginFuture;
    public AtlasStitcher modelRefresher;
    public String moreOptions;
    public int serverPort;
    public CrashReport pendingCrash;
    public boolean exitOnDone;
    public MouseInput mouseInput;
    public GameOptions gameOptions;
    public File gameDir;
    private LoadingScreen loadingScreen;
    public ChannelState2 connectionHandler;
    private int frameLimit;
    public boolean demoMode;
    public boolean paused;
    private static Logger logger = LogManager.getLogger();
    private ResourceLocation splashLocation;
    public boolean ready2;
    public static int ready;
    
    // Creates the display and loads all resources, then runs frames until stopped or crashed.
    public final void run() {
        this.running = true;
        try {
            DisplayWindow mc = this;
            mc.gameOptions = new GameOptions(mc, this.gameDir);
            // Both stored dimensions must be positive to override the window size. Otherwise the
            // size already set on this object is kept.
            if (mc.gameOptions.blockCount > 0 && mc.gameOptions.level > 0) {
                mc.displayWidth = mc.gameOptions.level;
                mc.displayHeight = mc.gameOptions.blockCount;
            }
            if (mc.allowDebug) {
                Display.setFullscreen(true);
                mc.displayWidth = Display.getDisplayMode().getWidth();
                mc.displayHeight = Display.getDisplayMode().getHeight();
                // The fullscreen mode size is clamped to at least 1 in each dimension. The render
                // target and viewport built later always get a nonzero size.
                if (mc.displayWidth <= 0) {
                    mc.displayWidth = 1;
                }
                if (mc.displayHeight <= 0) {
                    mc.displayHeight = 1;
                }
            }
            else {
                Display.setDisplayMode(new DisplayMode(mc.displayWidth, mc.displayHeight));
            }
            Display.setResizable(true);
            Display.setTitle(Strings.values[674]);
            DisplayWindow.logger.info(LocaleStrings.values[882] + Sys.getVersion());
            final OperatingSystem os = OperatingSystemDetector.detect();
            // Icons are only set on a detected OS, and only when both streams opened. A read error
            // is logged and startup continues.
            if (os != OperatingSystem.UNKNOWN) {
                try {
                    final InputStream iconStream = mc.loginHandler.openStream(new ResourceLocation(LocaleStrings.values[883]));
                    final InputStream iconStream2 = mc.loginHandler.openStream(new ResourceLocation(LocaleStrings.values[884]));
                    if (iconStream != null && iconStream2 != null) {
                        Display.setIcon(new ByteBuffer[] { this.readImageToBuffer(iconStream), this.readImageToBuffer(iconStream2) });
                    }
                }
                catch (IOException e) {
                    DisplayWindow.logger.error(LocaleStrings.values[885], e);
                }
            }
            try {
                // Asks for a 24-bit depth buffer first. If that fails, it logs the error, waits
                // one second and, in fullscreen, picks a display mode again. It then retries with
                // the default pixel format. A second failure reaches the outer catch and becomes a
                // crash report.
                Display.create(new PixelFormat().withDepthBits(24));
            }
            catch (LWJGLException e) {
                DisplayWindow.logger.error(LocaleStrings.values[886], e);
                try {
                    Thread.sleep(1000L);
                }
                catch (InterruptedException ex) {}
                if (mc.allowDebug) {
                    this.chooseDisplayMode();
                }
                Display.create();
            }
            // The state manager is initialized only after Display.create has made a GL context
            // current.
            GlStateManager.initialize();
            mc.rendererSource = new RenderTarget(mc.displayWidth, mc.displayHeight, true);
            mc.rendererSource.resetClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            this.connectionHandler = new ChannelState2(this);
            // These serializers are registered before configReader is handed to the cache file,
            // the resource index and the entry map, and before reloadResources() runs.
            this.configReader.addListener(new TextureSectionSerializer(), TextureSection.class);
            this.configReader.addListener(new FontSectionSerializer(), FontSection.class);
            this.configReader.addListener(new AnimationSectionSerializer(), AnimationSection.class);
            this.configReader.addListener(new PackSectionSerializer(), PackSection.class);
            this.configReader.addListener(new LanguageSectionSerializer(), LanguageSection.class);
            mc.saveStorage = new FileSaveStorage(new File(this.gameDir, JsonKeys.values[248]));
            mc.integratedServer = new CacheFile(this.cacheDir, new File(this.gameDir, LocaleStrings.values[887]), this.loginHandler, this.configReader, this.gameOptions);
            this.packetListener = new ResourceIndex(this.configReader);
            this.resourceMap = new ResourceEntryMap(this.configReader, this.gameOptions.title);
            this.packetListener.addListener(this.resourceMap);
            this.reloadResources();
            mc.renderer2 = new TextureManager2(this.packetListener);
            this.packetListener.addListener(mc.renderer2);
            mc.worldRenderer = new TextureCache(this.renderer2, new File(this.tempDir, LocaleStrings.values[888]), this.sessionService);
            (this.loadingScreen = new LoadingScreen(30)).renderScaled(0.0f, 0.0f);
            this.loadingScreen.setTitle(LocaleStrings.values[889]);
            mc.renderConfig = new RenderConfig2(this.packetListener, this.gameOptions);
            this.packetListener.addListener(this.renderConfig);
            this.randomTicker = new RandomTickTimer(this);
            this.loadingScreen.setTitle(LocaleStrings.values[890]);
            mc.fontRenderer2 = new FontRenderer(this.gameOptions, new ResourceLocation(LocaleStrings.values[891]), this.renderer2, false);
            // The bidi and unicode flags are only set when the title option is non-null.
            if (this.gameOptions.title != null) {
                this.fontRenderer2.setBidiFlag(this.isWindowFocused());
                this.fontRenderer2.setUnicodeFlag(this.resourceMap.hasEntry());
            }
            this.buildLabel = new FontRenderer(this.gameOptions, new ResourceLocation(LocaleStrings.values[892]), this.renderer2, false);
            this.packetListener.addListener(this.fontRenderer2);
            this.packetListener.addListener(this.buildLabel);
            this.packetListener.addListener(new GrassColorLoader());
            this.packetListener.addListener(new FoliageColorLoader());
            this.loadingScreen.setTitle(Strings.values[944]);
            RenderDispatcher.instance.heldItemRenderer = new HeldItemRenderer3(this);
            this.loadingScreen.setTitle(JsonKeys.values[310]);
            this.sceneRenderer = new SceneRenderer(this, this.packetListener);
            this.packetListener.addListener(this.sceneRenderer);
            StatEntries.primary.formatter = this::lambda$made$0;
            this.mouseInput = new MouseInput();
            this.checkGlError(LocaleStrings.values[893]);
            GL11.glEnable(3553);
            GL11.glShadeModel(7425);
            GL11.glClearDepth(1.0);
            GL11.glEnable(2929);
            GL11.glDepthFunc(515);
            GL11.glEnable(3008);
            GL11.glAlphaFunc(516, 0.1F);
            GL11.glCullFace(1029);
            GL11.glMatrixMode(5889);
            GL11.glLoadIdentity();
            GL11.glMatrixMode(5888);
            this.checkGlError(LocaleStrings.values[894]);
            this.loadingScreen.setTitle(LiteralStrings.values[591]);
            mc.listRenderer = new DisplayListRenderer2(this);
            this.loadingScreen.setTitle(JsonKeys.values[224]);
            this.modelRefresher = new AtlasStitcher(0, LocaleStrings.values[895]);
            this.loadingScreen.setTitle(LocaleStrings.values[896]);
            // Both atlas settings must be set before the atlas is registered below.
            this.modelRefresher.mipmapFactor = this.gameOptions.maxFps;
            this.loadingScreen.setTitle(LocaleStrings.values[897]);
            this.modelRefresher.mipmapLevel = this.gameOptions.bufferSize;
            this.loadingScreen.setTitle(LocaleStrings.values[898]);
            this.renderer2.registerTexture(AtlasStitcher.BLOCK_ATLAS, this.modelRefresher);
            this.renderer2.registerTexture(AtlasStitcher.ITEM_ATLAS, new AtlasStitcher(1, LocaleStrings.values[899]));
            GL11.glViewport(0, 0, mc.displayWidth, mc.displayHeight);
            this.loadingScreen.setTitle(LocaleStrings.values[900]);
            this.particleRenderer = new ParticleRenderer(this.world, this.renderer2);
            this.checkGlError(LocaleStrings.values[901]);
            mc.dispatcher = new InGameHud(this);
            new ClientContext().setupOrtho();
            // With a server address given, the first screen is a connect screen wrapping the main
            // screen, and the attempt is counted.
            if (this.moreOptions != null) {
                this.displayScreen(new ScreenLoader(new EventBus2(), this, this.moreOptions, this.serverPort));
                ++ConnectionStats.connectAttempts;
            }
            else {
                this.displayScreen(new EventBus2());
            }
            // The splash location is handed over once and then cleared.
            this.renderer2.addListener(this.splashLocation);
            this.splashLocation = null;
            this.reporter = new TextScreenRenderer(this);
            // A fullscreen start is skipped when allowDebug has already made the display
            // fullscreen.
            if (this.gameOptions.startFullscreen && !this.allowDebug) {
                this.toggleFullscreen();
            }
            // If vsync cannot be set, the option is switched off and saved, so the next start does
            // not try again.
            try {
                Display.setVSyncEnabled(this.gameOptions.hideGui);
            }
            catch (OpenGLException e) {
                this.gameOptions.hideGui = false;
                this.gameOptions.saveState();
            }
        }
        catch (Throwable throwable) {
            final CrashReport report = CrashReport.create(throwable, LocaleStrings.values[907]);
            report.addCategory(LocaleStrings.values[908], 1);
            this.displayCrash(this.prepareCrash(report));
            return;
        }
        try {
            while (this.running) {
                // A pending crash only ends the loop when exitOnDone is set. Otherwise frames keep
                // running with pendingCrash left in place.
                if (this.exitOnDone && this.pendingCrash != null) {
                    this.displayCrash(this.pendingCrash);
                    return;
                }
                try {
                    this.tickFrame();
                }
                catch (OutOfMemoryError err) {
                    this.releaseResources();
                    this.displayScreen(new ButtonMenuScreen());
                    System.gc();
                }
            }
        }
        catch (ClientStateException e) {
        }
        catch (GeneratorException e) {
            // A GeneratorException carries its own report, which is filled in and shown instead of
            // building a new one.
            this.prepareCrash(e.report);
            this.releaseResources();
            DisplayWindow.logger.fatal(LocaleStrings.values[909], e);
            this.displayCrash(e.report);
        }
        catch (Throwable e) {
            final CrashReport report = this.prepareCrash(new CrashReport(LocaleStrings.values[910], e));
            this.releaseResources();
            DisplayWindow.logger.fatal(LocaleStrings.values[911], e);
            this.displayCrash(report);
        }
        finally {
            // Runs on every exit from the frame loop, including the early return for a pending
            // crash and the silent ClientStateException case.
            this.shutdown();
        }
    }
}
