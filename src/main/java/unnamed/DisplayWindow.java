/*
 * Runs the client window and its game loop on one thread. The constructor records the profile,
 * sizes and folders, sets the static instance and takes its thread as the game thread. run creates
 * the LWJGL display, loads options, builds the resource, texture, sound, font and renderer
 * objects, opens the first screen and calls runGameLoop until running turns false. Each
 * runGameLoop pass runs the ticks owed by tickTimer, first draining tasks that scheduleTask queued
 * from other threads, then renders and presents one frame. displayScreen and setWorld change the
 * shared currentScreen, world and context (the player), and failures become crash reports that
 * writeCrashReport prints, saves and exits on.
 */
package unnamed;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.google.common.collect.Queues;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import javax.imageio.ImageIO;
import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.ContextCapabilities;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GLContext;
import org.lwjgl.opengl.OpenGLException;
import org.lwjgl.opengl.PixelFormat;
import org.lwjgl.util.glu.GLU;

/**
 * The constructor stores each new window in the static instance, replacing any earlier one.
 * getInstance, stopLanHost and the static option checks read that field. Through EntityListener it
 * fills metrics in onAttach and onDetach and answers isActive from gameSettings.
 */
public class DisplayWindow implements EntityListener
{
    public ServerEntry currentServer;
    private int clickCooldown;
    public File gameDir;
    public boolean hasFocus;
    public TextRenderer textRenderer;
    public boolean renderPaused;
    /**
     * Milliseconds from getSystemTimeMillis at the end of the last game tick. Mouse events may
     * scroll the hotbar or refocus the game only within 200 ms of it.
     */
    private long lastTickTime;
    /**
     * When the debug crash keys were first held together, or 0 or less while they are not held.
     */
    private long debugCrashKeyTime;
    public TextRenderer altTextRenderer;
    public AbstractWorld clientWorld;
    public GameOptions gameSettings;
    public MotionEntity player;
    private String launchVersion;
    private String serverHost;
    private int tempDisplayWidth;
    public int displayWidth;
    private boolean paused;
    public boolean debugMode;
    private long debugUpdateTime;
    public ColorMapLoader effectRenderer;
    /**
     * Set by the constructor. While it is null, isInGame and isDisplayActive return false,
     * isNotInGame returns true and stopLanHost does nothing.
     */
    public static DisplayWindow instance;
    public LivingEntity renderViewEntity;
    private static Logger logger = LogManager.getLogger();
    private List pages;
    public RenderTarget framebuffer;
    private GsonConfigReader metadataSerializer;
    public boolean renderChunksMany;
    public WidgetScreen currentScreen;
    private static byte[] cachedBytes;
    public SoundResourceLoader soundHandler;
    public boolean jvm64bit;
    public LoadingScreen loadingScreen;
    public InGameHud ingameGui;
    public InputHandler mouseHelper;
    private long systemTime;
    public TextureManager2 textureManager;
    public Object itemRenderer;
    private Queue scheduledTasks;
    private Multimap profileProperties;
    public FrameRenderer entityRenderer;
    public Profiler profiler;
    /**
     * Frames drawn in the last whole second. It is copied from framesThisSecond, together with
     * ready, each time the one-second window in runGameLoop closes.
     */
    public static int debugFps;
    /**
     * Read only by chooseDisplayMode, on macOS, when the desktop mode isn't in the list of
     * available modes.
     */
    private static List<DisplayMode> highResDisplayModes;
    private int rightClickDelay;
    private Thread mainThread;
    private NetConnection instanceTrigger;
    /**
     * Counts frames since the current one-second window began; it is reset to 0 each time
     * lastUpdate moves on by 1000 ms.
     */
    private int framesThisSecond;
    public RenderManager renderManager;
    public int displayHeight;
    /**
     * volatile, so a write from another thread reaches the game thread. The loop in run checks it
     * once per frame, and runGameLoop clears it when closing the window is requested.
     */
    public volatile boolean running;
    private File assetsDir;
    public Proxy proxy;
    public Object toaster;
    public CacheFile resourcePackRepository;
    private File packsDir;
    public DepthTracker statWriter;
    public String debugInfo;
    public boolean showDebugInfo;
    private int joinPlayerCounter;
    public MinecraftSessionService sessionService;
    public Object skinManager;
    public String statusText;
    public CacheFile integratedServer;
    private long startNanoTime;
    public boolean actionKeyPressed;
    public boolean hideGui;
    public ResourceEntryMap languageManager;
    public static boolean onMacOs;
    public RenderTarget secondaryFramebuffer;
    private boolean hasCrashed;
    private long lastSystemTime;
    public BlockRenderer blockRenderer;
    public int displayScale;
    /**
     * Created at 20.0F. runGameLoop calls advanceTimer once per frame, runs its ticks count of
     * game ticks and uses partialTicks to place the sound listener and the frame between ticks.
     */
    public PartialTickTimer tickTimer = new PartialTickTimer(20.0F);
    public LivingEntity pointedEntity;
    private int tempDisplayHeight;
    public Object blockColors;
    private Object usageStats;
    public DataSource2 resourceManager;
    public AtlasStitcher textureMap;
    private Object modelManager;
    public boolean renderingEnabled;
    private ModelItemRenderer itemModelCache;
    private ResourceLocation logoLocation;
    public Object debugRenderer;
    public ItemRegistry achievements;
    public boolean actionPending;
    private static ResourceLocation iconLocation;

    static {
        new ResourceLocation(LiteralStrings.strings[826]);
        // Decided once, when the class loads.
        onMacOs = OperatingSystemDetector.detectOperatingSystem()
                == OperatingSystem.MAC;
        // High-resolution modes offered in addition to those the display reports
        highResDisplayModes = Lists.newArrayList(new DisplayMode[]{new DisplayMode(2560, 1600),
                new DisplayMode(2880, 1800)});
    }

    /**
     * Returns the window most recently constructed, or null before the first constructor call.
     */
    public static DisplayWindow getInstance() {
        return instance;
    }

    public static DepthTracker getStatWriter(DisplayWindow window) {
        return window.statWriter;
    }

    // Logs the pending OpenGL error, if any, together with where it was checked
    private static void checkGLError(String location) {
        int glGetError;
        // glGetError returns 0 when no error is pending and clears the flag it reports. Each call
        // therefore logs at most one error, and the next check only sees flags still set or raised
        // later.
        if ((glGetError = GL11.glGetError()) != 0) {
            String errorText = GLU.gluErrorString(glGetError);
            logger.error(GlErrorStrings.values[904]);
            logger.error(GlErrorStrings.values[905] + location);
            logger.error(glGetError + LogStrings.values[270] + errorText);
        }
    }

	/**
	 * Given to the constructor; onAttach reports it and getTitle returns it.
	 */
	public String driverInfo;

	/**
	 * Fills reporter with the GL version and vendor strings, driverInfo, one Boolean per ARB or
	 * EXT extension flag of the current context, several GL20 and GL30 integer limits, and the
	 * largest square texture size the driver accepts. Every value is queried from GL, so this must
	 * run on a thread whose GL context is current.
	 */
	@Override
	public final void onAttach(MetricsReporter reporter) {
		reporter.putSystemData(ReportKeys.keys[965], GL11.glGetString(GL11.GL_VERSION));
		reporter.putSystemData(ReportKeys.keys[966], GL11.glGetString(GL11.GL_VENDOR));
		reporter.putSystemData(ReportKeys.keys[967], StringConstants.stringTable[256]);
		reporter.putSystemData(ReportKeys.keys[968], driverInfo);
		ContextCapabilities caps = GLContext.getCapabilities();
		
		reporter.putSystemData(ReportKeys.keys[969], Boolean.valueOf(caps.GL_ARB_arrays_of_arrays));
		reporter.putSystemData(ReportKeys.keys[970], Boolean.valueOf(caps.GL_ARB_base_instance));
		reporter.putSystemData(ReportKeys.keys[971], Boolean.valueOf(caps.GL_ARB_blend_func_extended));
		reporter.putSystemData(ReportKeys.keys[972], Boolean.valueOf(caps.GL_ARB_clear_buffer_object));
		reporter.putSystemData(ReportKeys.keys[973], Boolean.valueOf(caps.GL_ARB_color_buffer_float));
		reporter.putSystemData(ReportKeys.keys[974], Boolean.valueOf(caps.GL_ARB_compatibility));
		reporter.putSystemData(ReportKeys.keys[975], Boolean.valueOf(caps.GL_ARB_compressed_texture_pixel_storage));
		reporter.putSystemData(ReportKeys.keys[976], Boolean.valueOf(caps.GL_ARB_compute_shader));
		reporter.putSystemData(ReportKeys.keys[977], Boolean.valueOf(caps.GL_ARB_copy_buffer));
		reporter.putSystemData(ReportKeys.keys[978], Boolean.valueOf(caps.GL_ARB_copy_image));
		reporter.putSystemData(ReportKeys.keys[979], Boolean.valueOf(caps.GL_ARB_depth_buffer_float));
		reporter.putSystemData(ReportKeys.keys[976], Boolean.valueOf(caps.GL_ARB_compute_shader));
		reporter.putSystemData(ReportKeys.keys[977], Boolean.valueOf(caps.GL_ARB_copy_buffer));
		reporter.putSystemData(ReportKeys.keys[978], Boolean.valueOf(caps.GL_ARB_copy_image));
		reporter.putSystemData(ReportKeys.keys[979], Boolean.valueOf(caps.GL_ARB_depth_buffer_float));
		reporter.putSystemData(ReportKeys.keys[980], Boolean.valueOf(caps.GL_ARB_depth_clamp));
		reporter.putSystemData(ReportKeys.keys[981], Boolean.valueOf(caps.GL_ARB_depth_texture));
		reporter.putSystemData(ReportKeys.keys[982], Boolean.valueOf(caps.GL_ARB_draw_buffers));
		reporter.putSystemData(ReportKeys.keys[983], Boolean.valueOf(caps.GL_ARB_draw_buffers_blend));
		reporter.putSystemData(ReportKeys.keys[984], Boolean.valueOf(caps.GL_ARB_draw_elements_base_vertex));
		reporter.putSystemData(ReportKeys.keys[985], Boolean.valueOf(caps.GL_ARB_draw_indirect));
		reporter.putSystemData(ReportKeys.keys[986], Boolean.valueOf(caps.GL_ARB_draw_instanced));
		reporter.putSystemData(ReportKeys.keys[987], Boolean.valueOf(caps.GL_ARB_explicit_attrib_location));
		reporter.putSystemData(ReportKeys.keys[988], Boolean.valueOf(caps.GL_ARB_explicit_uniform_location));
		reporter.putSystemData(ReportKeys.keys[989], Boolean.valueOf(caps.GL_ARB_fragment_layer_viewport));
		reporter.putSystemData(ReportKeys.keys[990], Boolean.valueOf(caps.GL_ARB_fragment_program));
		reporter.putSystemData(ReportKeys.keys[991], Boolean.valueOf(caps.GL_ARB_fragment_shader));
		reporter.putSystemData(ReportKeys.keys[992], Boolean.valueOf(caps.GL_ARB_fragment_program_shadow));
		reporter.putSystemData(ReportKeys.keys[993], Boolean.valueOf(caps.GL_ARB_framebuffer_object));
		reporter.putSystemData(ReportKeys.keys[994], Boolean.valueOf(caps.GL_ARB_framebuffer_sRGB));
		reporter.putSystemData(ReportKeys.keys[995], Boolean.valueOf(caps.GL_ARB_geometry_shader4));
		reporter.putSystemData(ReportKeys.keys[996], Boolean.valueOf(caps.GL_ARB_gpu_shader5));
		reporter.putSystemData(ReportKeys.keys[997], Boolean.valueOf(caps.GL_ARB_half_float_pixel));
		reporter.putSystemData(ReportKeys.keys[998], Boolean.valueOf(caps.GL_ARB_half_float_vertex));
		reporter.putSystemData(ReportKeys.keys[999], Boolean.valueOf(caps.GL_ARB_instanced_arrays));
		reporter.putSystemData(ReportKeys.keys[1000], Boolean.valueOf(caps.GL_ARB_map_buffer_alignment));
		reporter.putSystemData(ReportKeys.keys[1001], Boolean.valueOf(caps.GL_ARB_map_buffer_range));
		reporter.putSystemData(ReportKeys.keys[1002], Boolean.valueOf(caps.GL_ARB_multisample));
		reporter.putSystemData(ReportKeys.keys[1003], Boolean.valueOf(caps.GL_ARB_multitexture));
		reporter.putSystemData(ReportKeys.keys[1004], Boolean.valueOf(caps.GL_ARB_occlusion_query2));
		reporter.putSystemData(ReportKeys.keys[1005], Boolean.valueOf(caps.GL_ARB_pixel_buffer_object));
		reporter.putSystemData(ReportKeys.keys[1006], Boolean.valueOf(caps.GL_ARB_seamless_cube_map));
		reporter.putSystemData(ReportKeys.keys[1007], Boolean.valueOf(caps.GL_ARB_shader_objects));
		reporter.putSystemData(ReportKeys.keys[1008], Boolean.valueOf(caps.GL_ARB_shader_stencil_export));
		reporter.putSystemData(ReportKeys.keys[1009], Boolean.valueOf(caps.GL_ARB_shader_texture_lod));
		reporter.putSystemData(ReportKeys.keys[1010], Boolean.valueOf(caps.GL_ARB_shadow));
		reporter.putSystemData(ReportKeys.keys[1011], Boolean.valueOf(caps.GL_ARB_shadow_ambient));
		reporter.putSystemData(ReportKeys.keys[1012], Boolean.valueOf(caps.GL_ARB_stencil_texturing));
		reporter.putSystemData(ReportKeys.keys[1013], Boolean.valueOf(caps.GL_ARB_sync));
		reporter.putSystemData(ReportKeys.keys[1014], Boolean.valueOf(caps.GL_ARB_tessellation_shader));
		reporter.putSystemData(ReportKeys.keys[1015], Boolean.valueOf(caps.GL_ARB_texture_border_clamp));
		reporter.putSystemData(ReportKeys.keys[1016], Boolean.valueOf(caps.GL_ARB_texture_buffer_object));
		reporter.putSystemData(ReportKeys.keys[1017], Boolean.valueOf(caps.GL_ARB_texture_cube_map));
		reporter.putSystemData(ReportKeys.keys[1018], Boolean.valueOf(caps.GL_ARB_texture_cube_map_array));
		reporter.putSystemData(ReportKeys.keys[1019], Boolean.valueOf(caps.GL_ARB_texture_non_power_of_two));
		reporter.putSystemData(ReportKeys.keys[1020], Boolean.valueOf(caps.GL_ARB_uniform_buffer_object));
		reporter.putSystemData(ReportKeys.keys[1021], Boolean.valueOf(caps.GL_ARB_vertex_blend));
		reporter.putSystemData(ReportKeys.keys[1022], Boolean.valueOf(caps.GL_ARB_vertex_buffer_object));
		reporter.putSystemData(ReportKeys.keys[1023], Boolean.valueOf(caps.GL_ARB_vertex_program));
		reporter.putSystemData(StringTable4.constants[0], Boolean.valueOf(caps.GL_ARB_vertex_shader));
		reporter.putSystemData(StringTable4.constants[1], Boolean.valueOf(caps.GL_EXT_bindable_uniform));
		reporter.putSystemData(StringTable4.constants[2], Boolean.valueOf(caps.GL_EXT_blend_equation_separate));
		reporter.putSystemData(StringTable4.constants[3], Boolean.valueOf(caps.GL_EXT_blend_func_separate));
		reporter.putSystemData(StringTable4.constants[4], Boolean.valueOf(caps.GL_EXT_blend_minmax));
		reporter.putSystemData(StringTable4.constants[5], Boolean.valueOf(caps.GL_EXT_blend_subtract));
		reporter.putSystemData(StringTable4.constants[6], Boolean.valueOf(caps.GL_EXT_draw_instanced));
		reporter.putSystemData(StringTable4.constants[7], Boolean.valueOf(caps.GL_EXT_framebuffer_multisample));
		reporter.putSystemData(StringTable4.constants[8], Boolean.valueOf(caps.GL_EXT_framebuffer_object));
		reporter.putSystemData(StringTable4.constants[9], Boolean.valueOf(caps.GL_EXT_framebuffer_sRGB));
		reporter.putSystemData(StringTable4.constants[10], Boolean.valueOf(caps.GL_EXT_geometry_shader4));
		reporter.putSystemData(StringTable4.constants[11], Boolean.valueOf(caps.GL_EXT_gpu_program_parameters));
		reporter.putSystemData(StringTable4.constants[12], Boolean.valueOf(caps.GL_EXT_gpu_shader4));
		reporter.putSystemData(StringTable4.constants[13], Boolean.valueOf(caps.GL_EXT_multi_draw_arrays));
		reporter.putSystemData(StringTable4.constants[14], Boolean.valueOf(caps.GL_EXT_packed_depth_stencil));
		reporter.putSystemData(StringTable4.constants[15], Boolean.valueOf(caps.GL_EXT_paletted_texture));
		reporter.putSystemData(StringTable4.constants[16], Boolean.valueOf(caps.GL_EXT_rescale_normal));
		reporter.putSystemData(StringTable4.constants[17], Boolean.valueOf(caps.GL_EXT_separate_shader_objects));
		reporter.putSystemData(StringTable4.constants[18], Boolean.valueOf(caps.GL_EXT_shader_image_load_store));
		reporter.putSystemData(StringTable4.constants[19], Boolean.valueOf(caps.GL_EXT_shadow_funcs));
		reporter.putSystemData(StringTable4.constants[20], Boolean.valueOf(caps.GL_EXT_shared_texture_palette));
		reporter.putSystemData(StringTable4.constants[21], Boolean.valueOf(caps.GL_EXT_stencil_clear_tag));
		reporter.putSystemData(StringTable4.constants[22], Boolean.valueOf(caps.GL_EXT_stencil_two_side));
		reporter.putSystemData(StringTable4.constants[23], Boolean.valueOf(caps.GL_EXT_stencil_wrap));
		reporter.putSystemData(StringTable4.constants[24], Boolean.valueOf(caps.GL_EXT_texture_3d));
		reporter.putSystemData(StringTable4.constants[25], Boolean.valueOf(caps.GL_EXT_texture_array));
		reporter.putSystemData(StringTable4.constants[26], Boolean.valueOf(caps.GL_EXT_texture_buffer_object));
		reporter.putSystemData(StringTable4.constants[27], Boolean.valueOf(caps.GL_EXT_texture_filter_anisotropic));
		reporter.putSystemData(StringTable4.constants[28], Boolean.valueOf(caps.GL_EXT_texture_integer));
		reporter.putSystemData(StringTable4.constants[29], Boolean.valueOf(caps.GL_EXT_texture_lod_bias));
		reporter.putSystemData(StringTable4.constants[30], Boolean.valueOf(caps.GL_EXT_texture_sRGB));
		reporter.putSystemData(StringTable4.constants[31], Boolean.valueOf(caps.GL_EXT_vertex_shader));
		reporter.putSystemData(StringTable4.constants[32], Boolean.valueOf(caps.GL_EXT_vertex_weighting));
		// each query below is followed by a glGetError call that discards any error it raised
		reporter.putSystemData(StringTable4.constants[33], Integer.valueOf(GL11.glGetInteger(GL20.GL_MAX_VERTEX_UNIFORM_COMPONENTS)));
		GL11.glGetError();
		reporter.putSystemData(StringTable4.constants[34], Integer.valueOf(GL11.glGetInteger(GL20.GL_MAX_FRAGMENT_UNIFORM_COMPONENTS)));
		GL11.glGetError();
		reporter.putSystemData(StringTable4.constants[35], Integer.valueOf(GL11.glGetInteger(GL20.GL_MAX_VERTEX_ATTRIBS)));
		GL11.glGetError();
		reporter.putSystemData(StringTable4.constants[36], Integer.valueOf(GL11.glGetInteger(GL20.GL_MAX_VERTEX_TEXTURE_IMAGE_UNITS)));
		GL11.glGetError();
		reporter.putSystemData(StringTable4.constants[37], Integer.valueOf(GL11.glGetInteger(GL20.GL_MAX_TEXTURE_IMAGE_UNITS)));
		GL11.glGetError();
		reporter.putSystemData(StringTable4.constants[37], Integer.valueOf(GL11.glGetInteger(GL30.GL_MAX_ARRAY_TEXTURE_LAYERS)));
		GL11.glGetError();
		// Key under which the probed texture size is stored once the loop below ends.
		String quality_glInfo = StringTable4.constants[38];

		// probe the largest square RGBA texture the driver accepts through the proxy target; -1 if none
		int maxtexsize = 16384;
		int supportedSize;
		while(true) {
			if(maxtexsize <= 0) {
				supportedSize = -1;
				break;
			}
			// The proxy target allocates no memory. The driver only checks whether a texture of
			// this size and format could be made, and reports a width of 0 on the proxy level when
			// it can't.
			GL11.glTexImage2D(GL11.GL_PROXY_TEXTURE_2D, 0, GL11.GL_RGBA, maxtexsize, maxtexsize, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (ByteBuffer)null);
			if(GL11.glGetTexLevelParameteri(GL11.GL_PROXY_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH) != 0) {
				supportedSize = maxtexsize;
				break;
			}
			// Halving runs 16384, 8192, and so on down to 1 and then 0, so at most 15 sizes are
			// tried before -1. For example, a driver that refuses 16384 but accepts 8192 reports
			// 8192.
			maxtexsize >>= 1;
		}
		reporter.putSystemData(quality_glInfo, Integer.valueOf(supportedSize));
	}

    public CacheFile packRepository;
    public boolean connecting;
    public FontRenderer fontRenderer;
    public boolean demoMode;
    public FontRenderer fontRenderer2;
    public SoundResourceLoader soundController;
    /**
     * Profiler section path that the chart shows. It starts from a table string and is moved one
     * level at a time by cycleAutocomplete.
     */
    private String autoCompletePrefix;
    /**
     * When set, shutdown skips System.exit, and the loop in run stops at a pendingCrash.
     */
    public boolean exitOnDone;
    public PlayerProfileEntry profile;
    public RequestEntry currentServerData;
    public NetConnection connection;
    /**
     * Tasks from scheduleTask on other threads. Every access locks the queue object itself, and
     * runGameLoop drains it at the start of each tick.
     */
    private Queue pendingQueue;
    public FrameRenderer gameRenderer;
    /**
     * Last second's frame count, set together with debugFps and read by onDetach.
     */
    public static int ready;
    /**
     * Ticks during which attack presses are ignored. It counts down once per tick and is cleared
     * whenever attack isn't held in game.
     */
    private int frameLimit;
    /**
     * Thread that ran the constructor. scheduleTask runs tasks directly on it and queues them from
     * any other thread.
     */
    private Thread gameThread;
    public MetricsReporter metricsReporter;
    public TextScreenRenderer reporter;
    public ResourceLoader resourceLoader;
    public ParticleRenderer particleRenderer;
    public Object ingameOverlay;
    public boolean focused;
    public ClientWorld world;
    private long lastUpdateMillis;
    public LivingEntity currentView;
    public InteractionController playerController;
    /**
     * Set by setWorld when a world is left with a selected pack. runGameLoop reloads resources and
     * clears it once there is no world or no screen.
     */
    public boolean reloadScheduled;

    /**
     * Reads the anisotropy option of the current instance and returns true when it is non-zero; it
     * returns false before any instance exists.
     */
    public static boolean isInGame()
    {
        return instance != null && instance.gameSettings.anisotropy != 0;
    }

    /**
     * Handles the keyboard event that Keyboard.next has already selected; runGameLoop calls it for
     * each event while no screen is open. Only key presses act, not releases or auto-repeats. The
     * fullscreen key toggles fullscreen, and the screenshot key saves the framebuffer at the
     * display size under gameDir.
     */
    public final void handleKeyboard()
    {
        int input;

        // An event with key code 0, or a repeat, falls through without effect.
        if ((input = Keyboard.getEventKey()) != 0 && !Keyboard.isRepeatEvent())
        {
            // Key presses within 20 ms of the screen's recorded time are ignored
            if (currentScreen instanceof KeyBindingsScreen && ((KeyBindingsScreen)currentScreen).lastTime > DisplayWindow.getSystemTimeMillis() - 20L)
            {
                // Example: a lastTime of 1000 ms and a current time of 1015 ms give 1000 > 995, so
                // this press is dropped; at 1021 ms it would act.
                return;
            }

            if (Keyboard.getEventKeyState())
            {
                RegisteredItem binding;

                // When the fullscreen and screenshot keys share a code, the early return means
                // only the fullscreen toggle runs.
                if (input == (binding = gameSettings.fullscreenKey).registryId)
                {
                    toggleFullscreen();
                    return;
                }

                if (input == (binding = gameSettings.screenshotKey).registryId)
                {
                    ScreenshotSaver.captureScreenshot(gameDir, displayWidth, displayHeight, framebuffer);
                    return;
                }
            }
        }
    }

    /**
     * Switches the client to newWorld, or to no world when it is null. Leaving detaches the
     * network handler's world, stops the local server's LAN thread, stops the toast and frees map
     * textures; a switch from a world to none also resets the integrated server. Entering rebinds
     * the list renderer, particles and player to the new world. Both paths stop all sounds, set
     * world and resolver, ask for a garbage collection and post an EmptyExtension event, and
     * message goes to the reporter screen.
     */
    private void setWorld(ClientWorld newWorld, String message)
    {
        if (newWorld == null)
        {
            ClientNetHandler handler;

            // getActiveState returns null without a player, so the handler is only touched when
            // one exists.
            if ((handler = getActiveState()) != null)
            {
                handler.world = null;
            }

            if (activeLayer != null)
            {
                activeLayer.stopLanThread();
            }

            // activeLayer was created by connect. Its LAN thread is stopped before the reference
            // is dropped, and isWorldReady reads false from here on.
            activeLayer = null;
            // The toast in runGameLoop draws only while achievement is set and startTime is
            // non-zero, so clearing both hides any toast left over from the world being left.
            ChannelState2 current;
            (current = connectionHandler).achievement = null;
            current.startTime = 0L;

            // Releases the textures of all loaded maps
            MapRenderer maps = sceneRenderer.mapRenderer;

            // Each map decoration holds a texture id. All of them are released through mapData
            // before the map is cleared, so no entry is dropped while its texture is still
            // allocated.
            for (TextureBuffer entry : (Collection<TextureBuffer>) maps.decorations.values())
            {
                maps.mapData.releaseTexture(entry.textureId);
            }

            maps.decorations.clear();
        }

        // This is cleared for both a new world and no world.
        loginFuture = null;

        // reporter is made in run and remade by applySize; this check covers calls made before run
        // has created it.
        if (reporter != null)
        {
            reporter.setMessage(message);
            reporter.setTitle(Strings.literals[3]);
        }

        // Only a change from a world to none resets the integrated server. A selected pack first
        // sets reloadScheduled, so runGameLoop reloads resources once there is no world or no
        // screen.
        if (newWorld == null && world != null)
        {
            if (integratedServer.selectedPack != null)
            {
                reloadScheduled = true;
            }

            integratedServer.reset();
            // Clears the current server entry; setCurrentLayer keeps the old one in
            // previousConnectionInfo.
            setCurrentLayer((RequestEntry)null);
            isFinished = false;
        }

        soundHandler.soundEngine.stopAll();
        // After this line world and resolver hold the same reference, null included.
        world = resolver = newWorld;

        if (newWorld != null)
        {
            // The event is posted before the player is added to the new world.
            ClientContext.getInstance().eventBus.post(new SessionState4(newWorld));
            ClientContext.getInstance().playerTextures.names.clear();

            if (listRenderer != null)
            {
                DisplayListRenderer2 renderer = listRenderer;

                // The renderer is removed from the old world's accessors before it registers as a
                // listener of the new one, so the old world stops reaching it.
                if (renderer.owner != null)
                {
                    ((ClientWorld)renderer.owner).worldAccessors.remove(renderer);
                }

                // Marks the cached view positions as stale so they are recomputed
                renderer.lastX = -9999.0;
                renderer.lastY = -9999.0;
                renderer.lastZ = -9999.0;
                renderer.probeX = -9999.0;
                renderer.probeY = -9999.0;
                renderer.probeZ = -9999.0;
                renderer.cellX = -9999;
                renderer.cellY = -9999;
                renderer.cellZ = -9999;
                // The entity dispatcher, the renderer's owner and a new BlockRenderer are all
                // pointed at newWorld.
                EntityRenderDispatcher.INSTANCE.world = newWorld;
                renderer.owner = newWorld;
                renderer.blockRenderer = new BlockRenderer(newWorld);

                // LightEngine.invalidate runs only once Config reports that the display has been
                // created.
                if (Config.isDisplayCreated())
                {
                    LightEngine.invalidate();
                }

                if (newWorld != null)
                {
                    newWorld.addListener(renderer);
                }
            }

            if (particleRenderer != null)
            {
                ParticleRenderer particles;
                (particles = particleRenderer).world = newWorld;

                // All four particle layers are emptied, so no particle from the old world is
                // carried into the new one.
                for (int layer = 0; layer < 4; ++layer)
                {
                    particles.layers[layer].clear();
                }
            }

            // A player is made only when none exists, with yaw -180 and a new DepthTracker stored
            // in statWriter. An existing player is reused and moved into newWorld.
            if (player == null)
            {
                (player = playerController.createPath(newWorld, statWriter = new DepthTracker())).rotationYaw = -180.0F;
            }

            // The player is prepared, added to newWorld, given keyboard movement from gameSettings
            // and handed to playerController. It then becomes renderViewEntity, currentView and
            // context, which most other methods read as the player.
            player.preparePlayerToSpawn();
            newWorld.addEntity(player);
            player.displayState = new MovementInputFromKeys(gameSettings);
            playerController.handlePacket(player);
            currentView = renderViewEntity = player;
            context = player;

            // The chunks are built once the new player is the view entity, as they are sorted
            // from it and a chunk left pending by the old world is finished for it.
            if (listRenderer != null)
            {
                listRenderer.rebuild();
            }
        }
        else
        {
            // Without a world every reference to the player is cleared, so code reached with no
            // world must check context for null.
            SessionState4.clear();
            currentView = renderViewEntity = null;
            player = null;
            context = null;
        }

        // System.gc asks the JVM to collect the objects of the old world, and lastUpdateMillis
        // restarts from 0.
        System.gc();
        lastUpdateMillis = 0L;
        ClientContext.getInstance().eventBus.post(new EmptyExtension());
    }

    /**
     * True when no instance exists or its hideGui option is off.
     */
    public static boolean isNotInGame()
    {
        return instance == null || !instance.gameSettings.hideGui;
    }

    /**
     * isFinished is set only by connect after the local server begins, and cleared by setWorld
     * when a world is left. activeLayer is set by connect and cleared by every setWorld(null), so
     * this is true only between a successful connect and the next time a world is left.
     */
    public final boolean isWorldReady()
    {
        return isFinished && activeLayer != null;
    }

    /**
     * Whether this session runs without a signed-in account: the start then hands the session no
     * access token.
     */
    public final boolean isOffline()
    {
        // A null token and an empty token both count as offline; any other string, however short,
        // counts as signed in.
        return this.profile.accessToken == null || this.profile.accessToken.isEmpty();
    }

    /**
     * Moves autoCompletePrefix, the profiler path that renderProfilerChart draws, by one level.
     * With 0 it goes up to the parent by cutting at the last separator, unless the current
     * section's name is empty. With 1 to 9 it appends the child of that number, joined by the
     * separator. A missing child index, or the child named by the marker string that the chart
     * lists separately, leaves the path unchanged.
     */
    private void cycleAutocomplete(int startArg)
    {
        List sections;

        if ((sections = profiler.getSectionStats(autoCompletePrefix)) != null && !sections.isEmpty())
        {
            // The first stats entry describes the current section itself. Removing it leaves only
            // its children, the same list that the chart numbers from 1.
            PositionedName first = (PositionedName)sections.remove(0);

            if (startArg == 0)
            {
                // Steps back up one level of the section path
                if (first.name.length() > 0)
                {
                    // The prefix keeps everything before the last separator; a prefix without one
                    // stays as it is.
                    int separator = autoCompletePrefix.lastIndexOf(Strings.literals[203]);

                    if (separator >= 0)
                    {
                        autoCompletePrefix = autoCompletePrefix.substring(0, separator);
                    }
                    return;
                }
            }
            else
            {
                // Key numbers start at 1 and list indexes at 0, so an argument of 3 picks
                // sections.get(2).
                startArg--;

                if (startArg < sections.size() && !((PositionedName)sections.get(startArg)).name.equals(StringTable3.literals[554]))
                {
                    // The separator goes only between names, so from an empty prefix the result is
                    // just the child's name.
                    if (autoCompletePrefix.length() > 0)
                    {
                        autoCompletePrefix = autoCompletePrefix + Strings.literals[203];
                    }

                    autoCompletePrefix = autoCompletePrefix + ((PositionedName)sections.get(startArg)).name;
                }
            }
        }
    }

    /**
     * Called by run only after the first Display.create failed in fullscreen. It starts from the
     * desktop mode. On macOS, when that mode isn't offered, each of the two extra high-resolution
     * modes that is offered at 32 bits per pixel is swapped for an offered 32-bit mode of half its
     * width and height, and a later match replaces an earlier one. The chosen mode is set on the
     * display and copied into the display size.
     */
    private void chooseDisplayMode() throws LWJGLException
    {
        HashSet available;
        // A HashSet lets contains compare by DisplayMode equality instead of scanning the array.
        Collections.addAll(available = new HashSet<>(), Display.getAvailableDisplayModes());
        DisplayMode mode = Display.getDesktopDisplayMode();

        // When the desktop mode is not offered, a supported high-resolution mode is replaced by its half-size mode
        if (!available.contains(mode) && OperatingSystemDetector.detectOperatingSystem() == OperatingSystem.MAC)
        {
            for (DisplayMode desired : highResDisplayModes)
            {
                boolean missing = true;

                for (DisplayMode candidate : (HashSet<DisplayMode>) available)
                {
                    if (candidate.getBitsPerPixel() == 32 && candidate.getWidth() == desired.getWidth() && candidate.getHeight() == desired.getHeight())
                    {
                        missing = false;
                        break;
                    }
                }

                if (!missing)
                {
                    for (DisplayMode candidate : (HashSet<DisplayMode>) available)
                    {
                        // Example: when 2880x1800 at 32 bits is offered, the mode looked for here
                        // is 1440x900 at 32 bits. With both high-resolution modes and their halves
                        // offered, 1440x900 wins because it is checked last.
                        if (candidate.getBitsPerPixel() == 32 && candidate.getWidth() == desired.getWidth() / 2 && candidate.getHeight() == desired.getHeight() / 2)
                        {
                            mode = candidate;
                            break;
                        }
                    }
                }
            }
        }

        Display.setDisplayMode(mode);
        displayWidth = mode.getWidth();
        displayHeight = mode.getHeight();
    }

    /**
     * Runs task on the game thread. Called from another thread, it wraps the task in a
     * ListenableFutureTask, appends it to pendingQueue and returns that future, which completes
     * when runGameLoop drains the queue at its next tick. On the game thread it runs the task at
     * once and returns a future that is already done, holding the result or the thrown exception.
     * A null task throws from Validate.notNull.
     */
    public final ListenableFuture scheduleTask(Callable task)
    {
        Validate.notNull(task);

        // gameThread is the thread that ran the constructor, so run and its loop must stay on that
        // thread for this test to hold.
        if (Thread.currentThread() != gameThread)
        {
            ListenableFutureTask futureTask = ListenableFutureTask.create(task);

            // This lock matches the synchronized drain in runGameLoop; the ArrayDeque behind
            // pendingQueue has no locking of its own.
            synchronized (pendingQueue)
            {
                pendingQueue.add(futureTask);
                return futureTask;
            }
        }
        else
        {
            try
            {
                return Futures.immediateFuture(task.call());
            }
            catch (Exception e)
            {
                // Exceptions from call go into the returned future instead of reaching the caller.
                return Futures.immediateFailedCheckedFuture(e);
            }
        }
    }

    public WidgetScreen screen;
    /**
     * Local server started by connect, and null otherwise. isWorldReady, initializeIfNeeded and
     * the pause test in runGameLoop read its port state.
     */
    public LanHost activeLayer;

    public boolean ready2;

    public PacketListener3 resources;
    public Object services;
    public SoundManager soundManager;
    private String statusMessage;
    public MotionEntity context;
    public CaptureSession captureSession;
    public boolean depthCache;
    public AbstractWorld serverWorld;
    public MotionEntity clientState;

    /**
     * Stops the LAN thread of the current instance's local server. It does nothing when there is
     * no instance or no local server.
     */
    public static void stopLanHost() {
        if (instance != null) {
            if (instance.activeLayer != null) {
                instance.activeLayer.stopLanThread();
            }
        }
    }

    /**
     * Joins listRenderer's counters in the order drawn, total checked, culled, hidden and
     * occluded, with table strings between them. listRenderer must already exist, which run
     * ensures.
     */
    public final String describeCounts() {
        DisplayListRenderer2 stats = listRenderer;
        String data = ClientStrings.stringTable[922];
        data = data +
                stats.drawnCount +
                StringTable2.stringTable[92] +

                stats.totalChecked +
                ClientStrings.stringTable[923] +

                stats.culledCount +
                ClientStrings.stringTable[924] +

                stats.hiddenCount +
                ClientStrings.stringTable[925] +

                stats.occludedCount;
        return data;
    }

    /**
     * Handles toggle and menu keys once per tick. Each while loop calls consumePress until it
     * returns false, so every press queued since the last tick takes effect. For example, two
     * presses of the perspective key starting from view 1 go to 2 and then wrap to 0.
     */
    private void tickInputs() {
        // thirdPersonView runs 0, 1, 2 and wraps back to 0 once it passes 2.
        while (this.gameSettings.perspectiveKey.consumePress()) {
            {
                this.gameSettings.thirdPersonView++;
                if (this.gameSettings.thirdPersonView > 2) {
                    this.gameSettings.thirdPersonView = 0;
                }
            }
        }
        while (ClientContext.getInstance().state.openMenuKey.consumePress()) {
            // The editor opens only when mainToggle or mainChildToggle is off. When both are
            // on, the press shows at most a notice, and only if mainNestedToggle is also on.
            if (ClientContext.getInstance().state.mainToggle.getBooleanValue()) {
                if (ClientContext.getInstance().state.mainChildToggle.getBooleanValue()) {
                    if (ClientContext.getInstance().state.mainNestedToggle.getBooleanValue()) {
                        String slotData = (ClientContext.getInstance().state.mainSecondChildToggle.getBooleanValue() ?
                                StringTable3.stringTable[941] +
                                        Action2.ACCENT +
                                        StringTable4.stringTable[956] +
                                        Action2.RESET +
                                        StringTable3.stringTable[942] +
                                        Action2.HIGHLIGHT +
                                        ClientContext.getInstance().state.openMenuKey.getDisplayName() +
                                        StringTable2.stringTable[864]
                                : StringTable3.stringTable[943] +
                                        Action2.ACCENT +
                                        StringTable4.stringTable[956]);
                        ClientContext.getInstance().modules.notificationManager.addNotification(StringTable2.stringTable[906],
                                StringTable3.stringTable[944] +
                                        Action2.HEADER +
                                        StringTable4.stringTable[932] +
                                        Action2.RESET +
                                        StringTable3.stringTable[945] + slotData +
                                        Action2.RESET +
                                        StringTable3.stringTable[946], 5000L);
                    }
                    continue;
                }
            }
            displayScreen(new EditorScreen());
        }
        // The minimap's keys, while the minimap mod is on: its options and its waypoint list.
        RequestContext minimap = ClientContext.getInstance().modules.accessor.connection;
        // These loops drain presses even while the minimap mod is off, so presses made then don't
        // fire once it is turned on.
        while (OptionsFile.instance.mKeyBinding.consumePress()) {
            if (ClientContext.getInstance().modules.accessor.isEnabled()) {
                this.displayScreen(new MenuScreen(minimap));
            }
        }
        while (OptionsFile.instance.bKeyBinding.consumePress()) {
            if (ClientContext.getInstance().modules.accessor.isEnabled()) {
                this.displayScreen(new WaypointListScreen((WidgetScreen) null, minimap));
            }
        }
        while (OptionsFile.instance.zKeyBinding.consumePress()) {
            if (ClientContext.getInstance().modules.accessor.isEnabled()) {
                // The zoom level cycles 0 → 1 → 2 → 3 → 4 → 0, one step per press.
                OptionsFile.instance.guiScaleFactor = OptionsFile.instance.guiScaleFactor >= 4 ? 0 : OptionsFile.instance.guiScaleFactor + 1;
            }
        }
        // Each press flips connecting, so two presses in one tick leave it where it was.
        while (ClientContext.getInstance().state.secondaryMenuKey.consumePress()) {
            connecting = !connecting;
            // Drag to look starts from where the player looks, as the look key below does.
            if (connecting) {
                ClientContext.getInstance().camera.yaw = this.context.rotationYaw;
                ClientContext.getInstance().camera.pitch = this.context.rotationPitch;
            }
        }
        // compressed and ready2 flip once per press in the same way.
        while (ClientContext.getInstance().state.actionKey.consumePress()) {
            compressed = !compressed;
        }
        while (ClientContext.getInstance().state.secondActionKey.consumePress()) {
            ready2 = !ready2;
        }
        // Acts only while the options panel module is enabled; otherwise the press is consumed and
        // dropped.
        while (ClientContext.getInstance().state.thirdActionKey.consumePress()) {
            CameraController camera = ClientContext.getInstance().camera;
            if (ClientContext.getInstance().modules.optionsPanel.enabled) {
                // These values are copied into the camera before the third-person view is overwritten
                // below. inputMode therefore receives the third-person view as it was before this press.
                camera.yaw = this.context.rotationYaw;
                camera.pitch = this.context.rotationPitch;
                camera.inputMode = this.gameSettings.thirdPersonView;

                String s = (String) ClientContext.getInstance().modules.optionsPanel.choiceSetting.value;

                // Pick the view offset that belongs to the configured mode
                byte b = -1;
                // hashCode narrows the choice and equals confirms it, as different strings can
                // share a hash. A value matching neither string leaves b at -1.
                switch (s.hashCode()) {
                    case -1530467646:
                        if (s.equals(ClientStrings.stringTable[783])) {
                            b = 1;
                        }
                        break;
                    case 80778567:
                        if (s.equals(ClientStrings.stringTable[782])) {
                            b = 0;
                        }
                        break;
                    default:
                        break;
                }
                // b 0 sets thirdPersonView to 1, b 1 sets it to 2, and anything else sets 0.
                switch (b) {
                    case 0:
                        this.gameSettings.thirdPersonView = 1;
                        break;
                    case 1:
                        this.gameSettings.thirdPersonView = 2;
                        break;
                    default:
                        this.gameSettings.thirdPersonView = 0;
                        break;
                }
                camera.hasMoved = true;
            }
        }
        // The fourth and fifth action keys request pending mode 1 and 2 from the shared frame
        // state. Several presses in one tick each repeat the same request.
        while (ClientContext.getInstance().state.fourthActionKey.consumePress()) {
            ClientContext.getInstance().minecraft.frameState.setPendingMode(1);
        }
        while (ClientContext.getInstance().state.fifthActionKey.consumePress()) {
            ClientContext.getInstance().minecraft.frameState.setPendingMode(2);
        }
        // The screen opens only with a world loaded; presses made on the menu are consumed and
        // dropped.
        while (ClientContext.getInstance().state.emoteKey.consumePress()) {
            if (this.world != null) {
                this.displayScreen(new AbstractButtonList());
            }
        }
    }

    public InGameHud dispatcher;
    /**
     * Closes the open screen and opens screen in its place. The old screen is kept in
     * currentTransport and gets onGuiClosed after any active capture is released. Opening a screen
     * releases mouse focus through resetTimer and lays the screen out at the scaled resolution.
     * Ending with no screen resumes sounds and regrabs focus through dispatchNext, which calls
     * back here with null only after setting inGameFocus, so the nested call doesn't loop.
     */
    public final void displayScreen(WidgetScreen screen) {
        this.currentTransport = this.currentScreen;
        if (this.currentScreen != null) {
            // A failure while releasing the capture is printed and doesn't stop the switch.
            if (this.captureSession.isActive()) {
                try {
                    this.captureSession.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.currentScreen.onGuiClosed();
        }
        // A null request becomes the PanoramaMenuScreen menu when there is no world. It becomes the
        // game-over screen when the player's health is zero or below. Otherwise it stays null,
        // which closes the screen.
        if (screen == null && this.world == null) {
            screen = new PanoramaMenuScreen();
        } else if (screen == null && this.context.getHealth() <= 0.0F) {
            screen = new ExitConfirmScreen();
        }
        if (screen instanceof PanoramaMenuScreen) {
            // A panorama menu request turns hideGui off, so the menu opens with the GUI shown.
            this.gameSettings.hideGui = false;
            if (ClientContext.getInstance().settings.enabled
                    && (Boolean) ClientContext.getInstance().settings.clearChatOnMenu.value) {
                this.dispatcher.chatGui.clearChat();
            }
        }
        // This must come after the block above, because the replacement is no longer an PanoramaMenuScreen
        // and would skip the hideGui reset and chat clear.
        if (screen instanceof PanoramaMenuScreen) {
            screen = ScreenFactory.create(ClientContext.getInstance().state.getSelectedMode());
        }
        this.currentScreen = screen;
        if (screen != null) {
            resetTimer();
            // DownscaleCalculator turns the display size into the scaled width and height that the
            // screen lays itself out in.
            DownscaleCalculator il = new DownscaleCalculator(this, this.displayWidth, this.displayHeight);
            screen.setWorldAndResolution(this, il.width, il.height);
            this.depthCache = false;
        } else {
            // With no screen left, sounds paused by initializeIfNeeded resume here.
            this.soundHandler.soundEngine.playAll();
            dispatchNext();

        }

    }

    /**
     * The screen that was open before the latest displayScreen call, or null when none was.
     */
    public WidgetScreen currentTransport;
    public boolean compressed;

    public ClientWorld resolver;
    public FrameRenderer listener;
    public StateSynchronizer frameState;
    public HitResult cursor;
    private int countdown;
    public boolean interrupted;
  
    /**
     * Fills s with the name of the inventory key as its only argument. A bad format string returns
     * a table prefix plus the exception message instead of throwing. run installs this method as
     * the formatter of ItemRegistry.emptyEntry.
     */
    public String formatMessage(String s) {
        try {
            return String.format(s, new Object[] { GameOptions.keyCodeToName(this.gameSettings.inventoryKey.registryId) });
        }
        catch (Exception e) {
            return StringTable5.strings[778] + e.getLocalizedMessage();
        }
    }
    
    /**
     * Prints the report to standard output and saves it to a new file in a folder under gameDir,
     * unless it was already saved. It calls System.exit on every branch: exit code -1 when a saved
     * file exists or was written, and -2 when saving failed. It reads the static instance, so it
     * needs a constructed window.
     */
    private static void writeCrashReport(final CrashReport crash) {
        
        final File folder = new File(DisplayWindow.instance.gameDir, StringTable.strings[902]);
        // The file name is a table prefix, the current time formatted by a table pattern, and a
        // table suffix.
        final File crashFile = new File(folder, StringTable.strings[903] + new SimpleDateFormat(StringTable2.strings[1017]).format(new Date()) + AttributeNames.strings[879]);
        
        System.out.println(crash.buildReport());
        
        // A report that already has a saved file isn't written again; only its path is printed.
        if (crash.savedFile != null)
        {
            System.out.println(AttributeNames.strings[880] + crash.savedFile);
            System.exit(-1);
        }
        else
        {
            if (crash.saveReport(crashFile))
            {
                System.out.println(AttributeNames.strings[880] + crashFile.getAbsolutePath());
                System.exit(-1);
            }
            else
            {
                System.out.println(AttributeNames.strings[881]);
                System.exit(-2);
            }
        }
    }
    
    /**
     * Frees memory after an OutOfMemoryError or before a crash report is written. It deletes the
     * cloud display list and each display list in the bit cache, empties the cache and leaves the
     * world. Every step sits in its own try, so a failure in one step, even an Error, doesn't stop
     * the steps after it.
     */
    private void releaseResources() {
        try {
            DisplayListCache.deleteList(this.listRenderer.cloudTexture);
            final ChunkBitCache content = this.listRenderer.bitCache;
            for (int i = 0; i < content.entries.size(); ++i) {
                final BufferAllocator temp = content.entries.get(i);
                DisplayListCache.deleteList(temp.base);
            }
            content.entries.clear();
            // currentEntry null and currentIndex -1 mark that nothing is selected, matching the
            // now empty list.
            content.currentEntry = null;
            content.currentIndex = -1;
        }
        catch (Throwable t) {}
        try 
        {
            System.gc();
        }
        catch (Throwable t2) {}
        try 
        {
            System.gc();
            setWorld((ClientWorld) null);
        }
        catch (Throwable t3) {}
        System.gc();
    }
    
    // Uses the targeted entity or block; falls back to using the held item when nothing consumed the click.
    private void processFrame() {
        // phase is set to 4 here, and runGameLoop counts it down once per tick. runGameLoop calls
        // this method again when the use key is still held and phase has reached 0, so holding the
        // key repeats the use every 4 ticks.
        this.countdown = 4;
        this.phase = 4;
        // b stays true while nothing has consumed the click; in that case the held item is used in
        // the air at the end.
        boolean b = true;
        ItemStack itemstack = this.context.inventory2.getCurrentItem();
        // cursor is the hit result that updateMouseOver refreshes each tick. A null cursor is only
        // logged and goes straight to the fallback.
        if (this.cursor == null) {
            DisplayWindow.logger.warn(AttributeNames.strings[925]);
        }
        else {
            // DisplayEnums.value maps the hit mode's ordinal to a case number: 1 handles an
            // entity, 2 a block, and any other value leaves b true.
            switch (DisplayEnums.value[this.cursor.mode.ordinal()]) {
                case 1: {
                    this.playerController.syncProgress();
                    this.playerController.sender.sendPacket(new SyncPacket(this.cursor.entity, SyncMode.INTERACT));
                    // The interact packet is sent first. The fallback is skipped only when
                    // canAttack accepts the entity.
                    if (this.context.canAttack(this.cursor.entity)) {
                        b = false;
                        break;
                    }
                    break;
                }
                case 2: {
                    final int x2 = this.cursor.left;
                    final int y1 = this.cursor.right;
                    final int z2 = this.cursor.top;
                    // A block whose material is hollowComponent is skipped entirely, leaving b
                    // true.
                    if (this.world.getBlockStateAt(x2, y1, z2).material != Block.hollowComponent) {
                        // i is the stack size before the use; it is compared afterwards to tell
                        // whether the use changed the stack.
                        final int i = (itemstack != null) ? itemstack.count : 0;
                        this.playerController.syncProgress();
                        // ArgumentHolder position relative to the block corner; a hit at x 10.25 on block 10
                        // gives 0.25.
                        float f1 = (float)this.cursor.offset.x - x2;
                        float f2 = (float)this.cursor.offset.y - y1;
                        float f3 = (float)this.cursor.offset.z - z2;
                        boolean c = false;
                        // Block activation is skipped only when sneaking while holding an item.
                        if (!this.context.isSneaking() || this.context.inventory2.getCurrentItem() == null) {
                            c = this.world.getBlockStateAt(x2, y1, z2).onBlockActivated(this.world, x2, y1, z2, this.context, this.cursor.bottom, f1, f2, f3);
                        }
                        boolean c2 = false;
                        boolean canPlace = true;
                        // canFlowInto decides only when the block didn't react and the held item
                        // is a BlockItem; in every other case canPlace stays true.
                        if (!c && itemstack != null && itemstack.item instanceof BlockItem) {
                            final BlockItem itemBucket = (BlockItem)itemstack.item;
                            canPlace = itemBucket.canFlowInto(this.world, x2, y1, z2, this.cursor.bottom, this.context, itemstack);
                        }
                        // The placement packet goes out whenever canPlace holds, including when
                        // the block's activation already handled the click.
                        if (canPlace) {
                            this.playerController.sender.sendPacket(new TintedBlockData(x2, y1, z2, this.cursor.bottom, this.context.inventory2.getCurrentItem(), f1, f2, f3));
                            if (c) {
                                c2 = true;
                            }
                            else if (itemstack == null) {
                                c2 = false;
                            }
                            else if (this.playerController.mode.isCreative()) {
                                final int k1 = itemstack.itemDamage;
                                final int l1 = itemstack.count;
                                final boolean flag1 = itemstack.onItemUseWithPos(this.context, this.world, x2, y1, z2, this.cursor.bottom, f1, f2, f3);
                                itemstack.setItemDamage(k1);
                                itemstack.count = l1;
                                c2 = flag1;
                            }
                            else {
                                c2 = itemstack.onItemUseWithPos(this.context, this.world, x2, y1, z2, this.cursor.bottom, f1, f2, f3);
                            }
                        }
                        if (c2) {
                            b = false;
                            this.context.swingItem();
                        }
                        // With nothing held the method returns here, skipping the fallback as
                        // well.
                        if (itemstack == null) {
                            return;
                        }
                        // A stack used up to 0 is removed from the selected slot.
                        if (itemstack.count == 0) {
                            PlayerInventory _this = this.context.inventory2;
                            _this.mainSlots[_this.currentSlot] = null;
                            break;
                        }
                        // The held item renderer's equip progress is reset to 0 when the count
                        // changed, and on every use in creative mode.
                        if (itemstack.count != i || this.playerController.mode.isCreative()) {
                            final HeldItemRenderer3 entityrenderer3 = this.sceneRenderer.heldItemRenderer;
                            entityrenderer3.equipProgress = 0.0f;
                            break;
                        }
                        break;
                    }
                    break;
                }
            }
        }
        // The fallback sends a placement packet with position -1, -1, -1 and side 255, then lets
        // resolve apply the item. A different or resized result replaces the selected slot, and a
        // result of 0 items empties it.
        if (b) {
            itemstack = this.context.inventory2.getCurrentItem();
            if (itemstack != null) {
                final InteractionController playercontrollermp = this.playerController;
                final AbstractCombatEntity entityplayer3 = this.context;
                final ClientWorld world3 = this.world;
                playercontrollermp.syncProgress();
                playercontrollermp.sender.sendPacket(new TintedBlockData(-1, -1, -1, 255, entityplayer3.inventory2.getCurrentItem(), 0.0f, 0.0f, 0.0f));
                final int j = itemstack.count;
                final ItemStack itemstack2 = itemstack.resolve(world3, entityplayer3);
                if (itemstack2 != itemstack || (itemstack2 != null && itemstack2.count != j)) {
                    entityplayer3.inventory2.mainSlots[entityplayer3.inventory2.currentSlot] = itemstack2;
                    if (itemstack2.count == 0) {
                        entityplayer3.inventory2.mainSlots[entityplayer3.inventory2.currentSlot] = null;
                    }
                    final HeldItemRenderer3 entityrenderer4 = this.sceneRenderer.heldItemRenderer;
                    entityrenderer4.equipProgress = 0.0f;
                }
            }
        }
    }
    
    
    /**
     * Saves gameSettings and the OptionsFile, calls the config manager's load, closes the client
     * connection, leaves the world, deletes all display lists and unloads sounds. Display.destroy
     * sits in finally, so the window goes away even when a step throws. Unless exitOnDone is set,
     * System.exit(0) follows there, so the trailing System.gc is reached only with exitOnDone set.
     */
    private void shutdown() {
        try {
            this.gameSettings.saveOptions();
            OptionsFile.instance.saveOptions();
            ClientContext.getInstance().configManager.load();
            ClientContext.getInstance().connection.close();
            DisplayWindow.logger.info(AttributeNames.strings[906]);
            
            // Leaving the world and deleting display lists are each wrapped, so a failure in
            // either still lets the sounds unload.
            try 
            {
                setWorld((ClientWorld) null);
            }
            catch (Throwable t) {}
            
            try 
            {
                DisplayListCache.deleteAllLists();
            }
            catch (Throwable t2) {}
            this.soundHandler.soundEngine.unload();
        }
        finally {
            Display.destroy();
            if (!this.exitOnDone) 
            {
                System.exit(0);
            }
        }
        System.gc();
    }

    /**
     * Created by the constructor. runGameLoop collects memory stats into it once a second and
     * starts it the first time.
     */
    public MetricsReporter sessionFetcher;
    public boolean fullscreen;
    public boolean demo;
    public boolean isFinished;
    public String label;
    public boolean enabledFlag;
    public boolean activeFlag;
    public Object clientComponent;
    public FileResourceProvider resManager;
    /**
     * Connection made by connect. runGameLoop flushes it each tick while there is no world, and
     * setWorld clears it on every call.
     */
    private NetConnection loginFuture;
    public FileStore saveStorage;
    private int initialWidth;
    private int initialHeight;
    /**
     * Default resource providers. reloadResources puts them first in every pack list and falls
     * back to them alone when loading fails.
     */
    private List listeners;
    private File cacheDir;
    private GsonConfigReader configReader;
    private File tempDir;
    public BitStorage bitStorage;
    /**
     * System.nanoTime at the end of the previous frame; each frame's time is measured from it.
     */
    private long startTimeNanos;
    private long startedAt;
    private long lastSeen;
    /**
     * Start, in milliseconds, of the current one-second FPS window; it moves on by 1000 each time
     * the window closes.
     */
    private long lastUpdate;

    /**
     * Records settings and creates only objects that need no display; the window and all GL work
     * wait for run. It sets instance and takes the calling thread as gameThread, so run must be
     * called on this same thread for scheduleTask to treat it as the game thread. An AssetIndex
     * built from tempDir and indexName supplies the file map of the first resource provider.
     */
    public DisplayWindow(PlayerProfileEntry profile, int width, int height, boolean fullscreen, boolean demo, File gameDir, File tempDir, File cacheDir, Proxy proxy, String driverInfo, Multimap propertyMap, String indexName) {
        this.sessionFetcher = new MetricsReporter(ClientStrings.stringTable[12], this, MinecraftServer.getCurrentTimeMillis());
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
        instance = this;
        this.gameDir = gameDir;
        this.tempDir = tempDir;
        this.cacheDir = cacheDir;
        this.driverInfo = driverInfo;
        AssetIndex fileIndex = new AssetIndex(tempDir, indexName);
        this.resManager = new FileResourceProvider(fileIndex.fileMap);
        this.listeners.add(this.resManager);
        // A null proxy is stored as Proxy.NO_PROXY.
        this.proxy = proxy == null?Proxy.NO_PROXY:proxy;
        // The random UUID string is passed as the authentication service's client token.
        this.sessionService = new YggdrasilAuthenticationService(proxy, UUID.randomUUID().toString())
                .createMinecraftSessionService();
        // A daemon thread doesn't keep the JVM running once the other threads have ended.
        Thread keepAliveThread = new KeepAliveThread(this, AttributeNames.values[878]);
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
        this.fullscreen = fullscreen;
        // interrupted records whether hasDebugProperty found its marker.
        this.interrupted = hasDebugProperty();
        // With the cache off, ImageIO reads streams in memory instead of through temporary files.
        ImageIO.setUseCache(false);
        BootstrapRegistry.initialize();
    }

    /**
     * Starts a local server for the save var1 and joins it in-process. It leaves any current
     * world, opens the save, fills missing options from whichever side has them and starts a
     * LanHost. It then blocks the calling thread, polling the host's status every 200 ms, until
     * the host reports done. Finally it closes the screen and sends the handshake and profile over
     * a local connection stored in loginFuture, which runGameLoop flushes until the world arrives.
     * A failure to start the host becomes a GeneratorException whose crash report names var1 and
     * var2.
     */
    public final void connect(String var1, String var2, WorldSettings var3) {
        this.setWorld((ClientWorld)null);
        System.gc();
        ResourceStorage var4 = this.saveStorage.openFile(var1, false);
        SavedRecord var5 = var4.getCurrent();
        // A save with no current record gets one built from the given options, of the current
        // version; without options, the options come from the saved record instead.
        if(var5 == null && var3 != null) {
            var5 = new SavedRecord(var3, var1);
            var5.resetPriority(19133);
            var4.delete(var5);
        }

        if(var3 == null) {
            var3 = new WorldSettings(var5);
        }

        try {
            this.activeLayer = new LanHost(this, var1, var2, var3);
            this.activeLayer.begin();
            // isFinished is set only after begin returns, so isWorldReady stays false if starting
            // throws.
            this.isFinished = true;
        } catch (Throwable var7) {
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

            // An interrupt is swallowed, so the wait ends only when done turns true.
            try {
                Thread.sleep(200L);
            } catch (InterruptedException var11) {
                ;
            }
        }

        // With no world yet, displayScreen replaces null by the panorama menu and then by the
        // factory's screen, so a menu stays open while logging in.
        this.displayScreen((WidgetScreen)null);
        SocketAddress var10 = this.activeLayer.networkHost.bindLocal();
        NetConnection connection = NetConnection.connectLocal(var10);
        connection.setListener(new LoginEncryptionHandler(connection, this, null));
        // The handshake goes first, asking for the login state; the profile packet follows it.
        connection.sendPacket(new ResourceTag(5, var10.toString(), 0, ResourceType.LOGIN));
        connection.sendPacket(new ProfilePacket(this.profile.toGameProfile()));
        this.loginFuture = connection;
    }

    public RenderTarget rendererSource;
    public Settings settings;

    // Puts the item of the targeted block or entity into the hotbar and selects it
    private void applyTransition()
    {
        if (this.cursor != null)
        {
            // createRedProcess holds whether the player is in creative mode. Picking from an
            // entity, and creating a stack that isn't in the inventory, both need it.
            boolean createRedProcess = this.player.abilities.creative;
            int function = 0;
            boolean hasDamage = false;

            Item itemType;

            // A block pick ends on air or on a block with no item. function takes the block's
            // damage value, and hasDamage takes the item's visible flag.
            if (cursor.mode == HitType.BLOCK)
            {
                int blockX = this.cursor.left;
                int blockY = this.cursor.right;
                int blockZ = this.cursor.top;


                Block3 targetBlock = this.world.getBlockStateAt(blockX, blockY, blockZ);
                Block3 properties = targetBlock;

                if (targetBlock.material == Block.AIR)
                {
                    return;
                }

                itemType = targetBlock.getItem(this.world, blockX, blockY, blockZ);

                if(itemType == null)
                {
                    return;
                }

                hasDamage = itemType.visible;

                // For a BlockItem whose block isn't flammable, the damage value comes from the
                // item's own block instead of the targeted one.
                if (itemType instanceof BlockItem && !targetBlock.isFlammable())
                {
                    properties = Block3.getBlockFromItem(itemType);
                }

                function = properties.getDamageValue(this.world, blockX, blockY, blockZ);
            }
            else if (this.cursor.mode == HitType.ENTITY && this.cursor.entity != null)
            {
                if(!createRedProcess)
                {
                    return;
                }

                // Each entity class maps to its own DropTypes constant. The order matters, because
                // an entity matching several of these classes takes the first.
                if (this.cursor.entity instanceof ChasingCreature)
                {
                    itemType = DropTypes.NONE;
                }
                else if (this.cursor.entity instanceof PositionedEntity)
                {
                    itemType = DropTypes.ENTITY;
                }
                else if (this.cursor.entity instanceof SpreadingBlock2)
                {
                    SpreadingBlock2 entityBlock = (SpreadingBlock2) this.cursor.entity;
                    ItemStack displayedItem = entityBlock.getTarget();

                    if (displayedItem == null)
                    {
                        itemType = DropTypes.EMPTY;
                    }
                    else
                    {
                        hasDamage = true;
                        itemType = displayedItem.item;
                        function = displayedItem.itemDamage;
                    }
                }
                else if (this.cursor.entity instanceof AbstractMinecart)
                {
                    AbstractMinecart minecart = (AbstractMinecart) this.cursor.entity;

                    // Rail directions 1, 2, 3, 5 and 6 each pick their own constant; any other
                    // value falls to NORTH.
                    if (minecart.getRailDirection() == 2)
                    {
                        itemType = DropTypes.WEST;
                    }
                    else if (minecart.getRailDirection() == 1)
                    {
                        itemType = DropTypes.EAST;
                    }
                    else if (minecart.getRailDirection() == 3)
                    {
                        itemType = DropTypes.SOUTH;
                    }
                    else if (minecart.getRailDirection() == 5)
                    {
                        itemType = DropTypes.UP;
                    }
                    else if (minecart.getRailDirection() == 6)
                    {
                        itemType = DropTypes.DOWN;
                    }
                    else
                    {
                        itemType = DropTypes.NORTH;
                    }
                }
                else if (this.cursor.entity instanceof LivingEntity)
                {
                    itemType = DropTypes.PLAYER;
                }
                else
                {
                    // Any other entity is picked by registry id, with damage set. An id of 0 or
                    // less, or one without an egg entry, ends the pick.
                    itemType = DropTypes.OTHER;
                    hasDamage = true;
                    function = EntityRegistry.getIdOf(this.cursor.entity);

                    if(function <= 0 || !EntityRegistry.eggs.containsKey(function))
                    {
                        return;
                    }
                }
            }
            else
            {
                return;
            }

            PlayerInventory staticInventory = this.player.inventory2;
            boolean remainingEntities = createRedProcess;
            boolean onlyParticles = hasDamage;
            int allParticles = function;
            Item addedParticles = itemType;
            PlayerInventory collected = staticInventory;

            // The held stack is stored in offhandSlot before the selection changes, so the check
            // below can compare against what was held.
            staticInventory.offhandSlot = collected.getCurrentItem();

            int flag2;

            if (onlyParticles)
            {
                // With hasDamage a match needs both the item and the damage value; otherwise the
                // item alone is enough.
                flag2 = collected.indexOfItemWithDamage(addedParticles, allParticles);
            }
            else
            {
                flag2 = collected.indexOfItem(addedParticles);
            }

            // A match in one of the nine hotbar slots is just selected. For example, a match at
            // index 4 selects slot 4 and nothing is created.
            if (flag2 >= 0 && flag2 < 9)
            {
                collected.currentSlot = flag2;
            }
            else if (remainingEntities && addedParticles != null)
            {
                int flag3 = collected.findEmptySlot();

                if (flag3 >= 0 && flag3 < 9)
                {
                    collected.currentSlot = flag3;
                }
                PlayerInventory inv3 = collected;
                boolean hasBlock = addedParticles != null;

                boolean needsToggle = true;

                // Keep the held stack when it already sits in the selected slot
                if (hasBlock && inv3.offhandSlot != null && inv3.offhandSlot.isFlagged())
                {
                    int active = inv3.indexOfItemWithDamage(inv3.offhandSlot.item, inv3.offhandSlot.itemDamage);
                    needsToggle = active != inv3.currentSlot;
                }

                // A matching stack elsewhere is swapped in with its count kept: 32 of it in some
                // slot move to the selected slot, and the old content takes that slot. With no
                // match, a stack of 1 is created.
                if (needsToggle)
                {
                    int currentSearch = inv3.indexOfItemWithDamage(addedParticles, allParticles);

                    if (currentSearch >= 0)
                    {
                        int amount = inv3.mainSlots[currentSearch].count;
                        inv3.mainSlots[currentSearch] = inv3.mainSlots[inv3.currentSlot];
                        inv3.mainSlots[inv3.currentSlot] = new ItemStack(addedParticles, amount, allParticles);
                    }
                    else
                    {
                        inv3.mainSlots[inv3.currentSlot] = new ItemStack(addedParticles, 1, allParticles);
                    }
                }
            }

            if (createRedProcess)
            {
                // The hotbar is the last nine container slots. With 45 slots and hotbar slot 2 the
                // index is 45 - 9 + 2 = 38, and the stack is then sent for that slot.
                int var17 = this.player.inventoryContainer.slots.size() - 9 + this.player.inventory2.currentSlot;
                this.playerController.enqueueNode(this.player.inventory2.peekEntry(this.player.inventory2.currentSlot), var17);
            }
        }
    }

    /**
     * Resizes the framebuffer to the display size and, once it exists, the scene renderer; callers
     * set displayWidth and displayHeight first.
     */
    private void flush()
    {
        this.rendererSource.resize(this.displayWidth, this.displayHeight);
        if (this.sceneRenderer != null)
        {
            this.sceneRenderer.applySize(this.displayWidth, this.displayHeight);
        }
    }

    /**
     * Ticks left before holding the use key repeats processFrame. It is set to 4 there and counted
     * down once per tick.
     */
    private int phase;
    public FontRenderer buildLabel;
    public Entity initialize;
    public Profiler isFinishedState;
    private String lastText;
    public boolean enabledOption;
    public boolean extraOption;
    private long storedTime;
    public Object component;
    public WidgetScreen savedScreen;
    public RequestEntry connectionInfo;
    public AtlasStitcher modelRefresher;
    private AbstractSampleWriter sampleWriter;
    public FileResourceProvider loginHandler;
    public TextureManager2 renderer2;
    /**
     * Counts ticks while there is a player in a world. At 30 it restarts and
     * joinEntityInSurroundings runs for the player.
     */
    private int autoSaveTicks;
    private ExperienceOrb orbEntity;
    public ResourceEntryMap resourceMap;
    public String moreOptions;
    public FileStore resolver2;

    /**
     * Runs one frame. It advances tickTimer and runs the ticks owed; each tick drains
     * pendingQueue, then updates the HUD highlight, the hovered target, the network, the screen,
     * input and block breaking, the camera and the world. After the ticks it places the sound
     * listener, renders the scene into rendererSource, draws the toast and the profiler chart,
     * presents the frame, records the frame time, counts FPS and may sync to a frame cap. demoMode
     * serves as the pause flag: it is recomputed at the end of each frame and, while set, skips
     * most world updates.
     */
    private void runGameLoop() {
        profiler.startSection(StringTable3.literals[549]);
        // A close request only clears running; this frame still finishes, and the loop in run
        // stops before the next one.
        if (Display.isCreated() && Display.isCloseRequested()) {
            DisplayWindow game = this;
            game.running = false;
        }
        if (demoMode && world != null) {
            // keep the partial tick fixed while the game is paused
            float partialTicks = tickTimer.partialTicks;
            tickTimer.advanceTimer();
            tickTimer.partialTicks = partialTicks;
        } else {
            tickTimer.advanceTimer();
        }
        // A reload that setWorld scheduled waits until there is no world or no screen open.
        if ((this.world == null || this.currentScreen == null) && reloadScheduled) {
            reloadScheduled = false;
            reloadResources();
        }
        System.nanoTime();
        profiler.startSection(LabelTable.values[916]);
        for (int i = 0; i < tickTimer.ticks; ++i) {
            DisplayWindow minecraft = this;
            minecraft.profiler.startSection(KeyTable.values[928]);
            // Queued tasks run while the queue lock is held, so another thread calling
            // scheduleTask blocks until the whole queue is drained.
            synchronized (minecraft.pendingQueue) {
                while (!minecraft.pendingQueue.isEmpty()) {
                    FutureTask<?> futureTask = (FutureTask) minecraft.pendingQueue.poll();
                    futureTask.run();
                }
            }
            minecraft.profiler.endSection();
            // phase counts down here, once per tick, toward the next repeat of processFrame.
            if (minecraft.phase > 0) {
                --minecraft.phase;
            }
            minecraft.profiler.startSection(NameTable.values[709]);
            // While not paused, the overlay message timer counts down. highlightTicks restarts at
            // 40 when the held stack changes item or type, or, for a stack that isn't damageable,
            // changes its damage value. An unchanged stack counts it down, and an empty hand sets
            // it to 0.
            if (!minecraft.demoMode) {
                InGameHud hud = minecraft.dispatcher;
                if (hud.overlayMessageTicks > 0) {
                    --hud.overlayMessageTicks;
                }
                ++hud.updateCounter;
                if (hud.minecraft.context != null) {
                    ItemStack current;
                    highlight: {
                        if ((current = hud.minecraft.context.inventory2.getCurrentItem()) == null) {
                            hud.highlightTicks = 0;
                        } else if (hud.highlightedStack != null) {
                            if (current.item == hud.highlightedStack.item
                                    && ItemStack.areStacksSameType(current, hud.highlightedStack)) {
                                if (!current.isDamageable()) {
                                    if (current.itemDamage != hud.highlightedStack.itemDamage) {
                                        hud.highlightTicks = 40;
                                        break highlight;
                                    }
                                }
                                if (hud.highlightTicks > 0) {
                                    --hud.highlightTicks;
                                }
                            } else {
                                hud.highlightTicks = 40;
                            }
                        } else {
                            hud.highlightTicks = 40;
                        }
                    }
                    hud.highlightedStack = current;
                }
            }
            minecraft.profiler.switchSection(NameTable.values[715]);
            // Refreshes cursor, the target that the input handling below acts on.
            minecraft.sceneRenderer.updateMouseOver(1.0F);
            minecraft.profiler.switchSection(KeyTable.values[929]);
            // A live connection is flushed. A dropped one calls its listener's onDisconnect with
            // the recorded reason, or with a table text when there is none.
            if (!minecraft.demoMode && minecraft.world != null) {
                InteractionController playerController = minecraft.playerController;
                playerController.syncProgress();
                ClientNetHandler networkHandler = playerController.sender;
                if (networkHandler.connection.isConnected()) {
                    playerController.sender.connection.flushAndSync();
                } else {
                    NetConnection connection = playerController.sender.connection;
                    if (connection.disconnectReason != null) {
                        connection.listener.onDisconnect(connection.disconnectReason);
                    } else {
                        connection.listener.onDisconnect(new FormattedText(StringTable5.strings[1005]));
                    }
                }
            }
            minecraft.profiler.switchSection(StringTable3.literals[830]);
            // The texture manager's per-tick work, skipped while paused.
            if (!minecraft.demoMode) minecraft.renderer2.perform();

            // A dead player with no screen gets displayScreen(null), which turns into
            // ExitConfirmScreen. A sleeping player gets ChatScreen, and an open ChatScreen closes
            // once sleeping ends.
            if (minecraft.currentScreen == null && minecraft.context != null) {
                if (minecraft.context.getHealth() <= 0.0F) {
                    minecraft.displayScreen((WidgetScreen) null);
                } else if (minecraft.context.sleeping && minecraft.world != null) {
                    minecraft.displayScreen(new ChatScreen());
                }
            } else if (minecraft.currentScreen != null && minecraft.currentScreen instanceof ChatScreen && !minecraft.context.sleeping) {
                minecraft.displayScreen((WidgetScreen) null);
            }
            // While a screen is open, frameLimit is held at 10000, so attack presses that reach
            // the loop below do nothing.
            if (minecraft.currentScreen != null) minecraft.frameLimit = 10000;

            ClientContext instance = ClientContext.getInstance();
            instance.eventBus.post(new TickEvent());
            // With a screen open, queued mouse and keyboard events go to that screen. An exception
            // in its handlers or in update becomes a crash report with the screen's class
            // attached.
            if (minecraft.currentScreen != null) {
                try {
                    WidgetScreen activeScreen = minecraft.currentScreen;
                    if (Mouse.isCreated()) {
                        while (Mouse.next()) {
                            activeScreen.handleMouseInput();
                        }
                    }

                    if (Keyboard.isCreated()) {
                        while (Keyboard.next()) {
                            activeScreen.handleKeyboardInput();
                        }
                    }

                    AsyncTaskExecutor.get().processQueue();
                } catch (Throwable throwable) {
                    CrashReport report = CrashReport.create(throwable, KeyTable.values[930]);
                    CrashReportCategory category = report.makeCategoryDepth(KeyTable.values[931], 1);
                    category.addCrashSectionCallable(NameTable.values[712], new ClassNameCallable(minecraft));
                    throw new GeneratorException(report);
                }
                // Input handling can close the screen, so it is checked again before update.
                if (minecraft.currentScreen != null) {
                    try {
                        minecraft.currentScreen.update();
                    } catch (Throwable throwable) {
                        CrashReport report = CrashReport.create(throwable, KeyTable.values[932]);
                        CrashReportCategory category = report.makeCategoryDepth(KeyTable.values[931], 1);
                        category.addCrashSectionCallable(NameTable.values[712], new ClassNameCallable(minecraft));
                        throw new GeneratorException(report);
                    }
                }
            }

            // A screen with drawingEnabled set still lets the in-game input below run.
            if (minecraft.currentScreen == null || minecraft.currentScreen.drawingEnabled) {
                AsyncTaskExecutor.get().processQueue();
                minecraft.profiler.switchSection(NameTable.values[708]);
                ArrayList<Long> timesWithinLast200Tick = new ArrayList<>();

                // Mouse buttons are registered as button - 100, so button 0 becomes -100 and can't
                // clash with keyboard codes, which start at 0.
                while (Mouse.next()) {
                    int key = Mouse.getEventButton();
                    RegisteredItem.setActive(key - 100, Mouse.getEventButtonState());
                    if (Mouse.getEventButtonState()) {
                        instance = ClientContext.getInstance();
                        instance.eventBus.post(new ClickEvent(key));
                        RegisteredItem.press(key - 100);
                        if ((key - 100) == minecraft.gameSettings.attackKey.registryId) {
                            long eventNanoseconds = Mouse.getEventNanoseconds();
                            timesWithinLast200Tick.add(eventNanoseconds);
                        }
                    }

                    instance = ClientContext.getInstance();
                    instance.eventBus.post(new ChannelState3(key, Mouse.getEventButtonState()));
                    // Scrolling and click-to-focus apply only when the previous tick ended at most
                    // 200 ms ago. After a longer stall the events still update key states but do
                    // nothing else.
                    long sinceLastTick = getSystemTimeMillis() - minecraft.lastTickTime;
                    if (sinceLastTick <= 200L) {
                        int scroll = Mouse.getEventDWheel();
                        if (scroll != 0) {
                            minecraft.context.inventory2.scrollHotbar(scroll);
                        }

                        if (minecraft.currentScreen == null) {
                            // A click while unfocused, with no screen open, only regrabs the mouse
                            // through dispatchNext.
                            if (!minecraft.inGameFocus && Mouse.getEventButtonState()) {
                                minecraft.dispatchNext();
                            }
                        } else if (minecraft.currentScreen != null) {
                            minecraft.currentScreen.handleMouseInput();
                        }
                    }
                }

                // One tick less of attack blocking.
                if (minecraft.frameLimit > 0) minecraft.frameLimit--;

                minecraft.profiler.switchSection(KeyTable.values[933]);
                minecraft.tickInputs();

                // Each event first updates the binding state for its code and counts a press on
                // key down, ahead of the combinations below.
                while (Keyboard.next()) {
                    int key = Keyboard.getEventKey();
                    boolean state = Keyboard.getEventKeyState();
                    RegisteredItem.setActive(key, state);
                    if (Keyboard.getEventKeyState()) {
                        RegisteredItem.press(Keyboard.getEventKey());
                    }

                    // holding F3 + C for six seconds forces a crash
                    if (minecraft.debugCrashKeyTime > 0L) {
                        if (getSystemTimeMillis() - minecraft.debugCrashKeyTime >= 6000L) {
                            throw new GeneratorException(new CrashReport(KeyTable.values[934], new Throwable()));
                        }

                        // The combination is checked only when a keyboard event arrives. Pressing
                        // C and F3 at 10000 ms crashes on the first event at or after 16000 ms,
                        // and releasing either key before then resets the start.
                        if (!Keyboard.isKeyDown(46) || !Keyboard.isKeyDown(61)) {
                            minecraft.debugCrashKeyTime = -1L;
                        }
                    } else if (Keyboard.isKeyDown(46) && Keyboard.isKeyDown(61)) {
                        minecraft.debugCrashKeyTime = getSystemTimeMillis();
                    }

                    // An open screen hands the key to handleKeyboard itself (handleKeyboardInput below).
                    if (minecraft.currentScreen == null) {
                        minecraft.handleKeyboard();
                    }

                    if (Keyboard.getEventKeyState()) {
                        instance = ClientContext.getInstance();
                        instance.eventBus.post(new ValueHolder2(Keyboard.getEventKey()));

                        // Left Shift with Tab opens ClickGuiScreen with the current screen as its
                        // parent, also while a screen with drawingEnabled is open. F4 resets the
                        // scene renderer.
                        if (Keyboard.isKeyDown(42) && Keyboard.getEventKey() == 15) {
                            minecraft.displayScreen(ClickGuiScreen.setParentScreen(minecraft.currentScreen));
                        }

                        if (Keyboard.getEventKey() == 62 && minecraft.sceneRenderer != null) {
                            minecraft.sceneRenderer.reset();
                        }

                        // With a screen open only the screen gets the key; the shortcuts below act
                        // in game only.
                        if (minecraft.currentScreen != null) {
                            minecraft.currentScreen.handleKeyboardInput();
                        } else {
                            // Escape opens the game menu through initializeIfNeeded.
                            if (Keyboard.getEventKey() == 1) {
                                minecraft.initializeIfNeeded();
                            }

                            // F3 with S, and F3 with T below, reload all resources.
                            if (Keyboard.getEventKey() == 31 && Keyboard.isKeyDown(61)) {
                                minecraft.reloadResources();
                            }

                            if (Keyboard.getEventKey() == 20 && Keyboard.isKeyDown(61)) {
                                minecraft.reloadResources();
                                // The T was counted above as a press of the key bound to it: with
                                // the chat on T, the combo takes that press back, so it does not
                                // also open the chat.
                                if (minecraft.gameSettings.chatKey.registryId == 20) {
                                    minecraft.gameSettings.chatKey.consumePress();
                                }
                            }

                            // F3 with F steps the render distance: -1 while either Shift key is
                            // held, +1 otherwise.
                            if (Keyboard.getEventKey() == 33 && Keyboard.isKeyDown(61)) {
                                boolean shiftDown = Keyboard.isKeyDown(42) | Keyboard.isKeyDown(54);
                                minecraft.gameSettings.handleButton(ActionListener2.RENDER_DISTANCE, shiftDown ? -1 : 1);
                            }

                            // F3 with A rebuilds all chunks; F3 with H toggles advanced tooltips
                            // and saves the options.
                            if (Keyboard.getEventKey() == 30 && Keyboard.isKeyDown(61)) {
                                minecraft.listRenderer.rebuild();
                            }

                            if (Keyboard.getEventKey() == 35 && Keyboard.isKeyDown(61)) {
                                minecraft.gameSettings.advancedTooltips = !minecraft.gameSettings.advancedTooltips;
                                minecraft.gameSettings.saveOptions();
                            }

                            // F3 with B toggles entity bounding boxes; F3 with P toggles pause on
                            // lost focus and saves the options.
                            if (Keyboard.getEventKey() == 48 && Keyboard.isKeyDown(61)) {
                                EntityRenderDispatcher.debugBoundingBoxes = !EntityRenderDispatcher.debugBoundingBoxes;
                            }

                            if (Keyboard.getEventKey() == 25 && Keyboard.isKeyDown(61)) {
                                minecraft.gameSettings.pauseOnLostFocus = !minecraft.gameSettings.pauseOnLostFocus;
                                minecraft.gameSettings.saveOptions();
                            }

                            // F1 hides or shows the GUI. F3 alone toggles the debug info and shows
                            // the profiler chart only when Shift is held at that press.
                            if (Keyboard.getEventKey() == 59) {
                                minecraft.gameSettings.hideGui = !minecraft.gameSettings.hideGui;
                            }

                            if (Keyboard.getEventKey() == 61) {
                                minecraft.gameSettings.showDebugInfo = !minecraft.gameSettings.showDebugInfo;
                                minecraft.gameSettings.showProfilerChart = WidgetScreen.isShiftKeyDown();
                            }

                            if (minecraft.gameSettings.smoothCameraKey.consumePress()) {
                                minecraft.gameSettings.smoothCamera = !minecraft.gameSettings.smoothCamera;
                            }
                        }

                        // With the chart showing, 0 moves the profiler path up, and 1 to 9 open
                        // the child of that number.
                        if (minecraft.gameSettings.showDebugInfo && minecraft.gameSettings.showProfilerChart) {
                            if (Keyboard.getEventKey() == 11) {
                                minecraft.cycleAutocomplete(0);
                            }

                            for (int section = 0; section < 9; ++section) {
                                if (Keyboard.getEventKey() == section + 2) {
                                    minecraft.cycleAutocomplete(section + 1);
                                }
                            }
                        }
                    }
                }

                // Hotbar keys select slots 0 to 8; with several pressed in one tick, the highest
                // slot wins.
                for (int slot = 0; slot < 9; ++slot) {
                    if (minecraft.gameSettings.hotbarKeys[slot].consumePress()) {
                        minecraft.context.inventory2.currentSlot = slot;
                    }
                }

                // ctrlDown is true unless chat visibility is NONE. With chat hidden, each tick
                // consumes one chat press without opening anything, because consumePress runs
                // before the test.
                boolean ctrlDown = minecraft.gameSettings.chatVisibility != ChatVisibility.NONE;
                while (minecraft.gameSettings.inventoryKey.consumePress()) {
                    InteractionController playerController = minecraft.playerController;
                    // When riding a PetAnimal, the inventory key sends an entity action
                    // instead of opening the player inventory.
                    if (playerController.world.context.isRiding() && playerController.world.context.ridingEntity instanceof PetAnimal) {
                        MotionEntity rider = minecraft.context;
                        rider.connection.sendPacket(new BlockEntityData(rider, 7));
                    } else {
                        minecraft.getActiveState().sendPacket(new TypedByteValue(ByteValueType.OPEN_INVENTORY));
                        minecraft.displayScreen(new InventoryOverlay(minecraft.context));
                    }
                }

                // Each drop press drops from the selected slot; whether Ctrl is held is passed on
                // to dropItem.
                while (minecraft.gameSettings.dropKey.consumePress()) {
                    minecraft.context.dropItem(WidgetScreen.isCtrlKeyDown());
                }

                while (minecraft.gameSettings.chatKey.consumePress() && ctrlDown) {
                    minecraft.displayScreen(new ChatInputScreen());
                }

                // consumePress is reached only when no screen is open, so command presses made
                // with a screen open wait until it closes.
                if (minecraft.currentScreen == null && minecraft.gameSettings.commandKey.consumePress() && ctrlDown) {
                    minecraft.displayScreen(new ChatInputScreen(WordTable.values[92]));
                }

                // While an item is in use, releasing the use key sends the release packet and
                // stops the use. Attack, use and pick presses made meanwhile are consumed without
                // effect.
                if (minecraft.context.isUsingItem()) {
                    if (!minecraft.gameSettings.useItemKey.active) {
                        InteractionController playerController = minecraft.playerController;
                        AbstractCombatEntity user = minecraft.context;
                        playerController.syncProgress();
                        playerController.sender.sendPacket(new SpawnDataMessage(5, 0, 0, 0, 255));
                        user.stopItemUse();
                    }

                    while (minecraft.gameSettings.attackKey.consumePress()) {
                    }

                    while (minecraft.gameSettings.useItemKey.consumePress()) {
                    }

                    while (minecraft.gameSettings.pickBlockKey.consumePress()) {
                    }
                } else {
                    // Each attack press swings, unless frameLimit still blocks it. With no target
                    // it logs an error; when the controller reports inactive it also sets
                    // frameLimit to 10, which blocks further presses until the count runs down or
                    // attack is released.
                    while (minecraft.gameSettings.attackKey.consumePress()) {
                        if (minecraft.frameLimit <= 0) {
                            minecraft.context.swingItem();
                            if (minecraft.cursor == null) {
                                logger.error(KeyTable.values[925]);
                                if (minecraft.playerController.isInactive()) {
                                    minecraft.frameLimit = 10;
                                }
                                continue;
                            }
                            switch (minecraft.cursor.mode) {
                                case ENTITY: {
                                    InteractionController playerController = minecraft.playerController;
                                    AbstractCombatEntity attacker = minecraft.context;
                                    Entity target = minecraft.cursor.entity;
                                    // The distance from the eye position to the hit point, and the
                                    // press time, are recorded only when context is the
                                    // controller's own player.
                                    if (attacker == playerController.world.context) {
                                        Vec3 eyes = playerController.world.currentView.getEyePosition(1.0F);
                                        DoubleSettingWidget.value = playerController.world.cursor.offset.distance(eyes);
                                        AbstractDelayedAction.lastActionTime = System.currentTimeMillis();
                                        ComboKeyAction.pressedStamps.add(AbstractDelayedAction.lastActionTime);
                                        TimestampLog.timestamps.add(AbstractDelayedAction.lastActionTime);
                                    }
                                    playerController.syncProgress();
                                    playerController.sender.sendPacket(new SyncPacket(target, SyncMode.ATTACK));
                                    attacker.attack(target);
                                    continue;
                                }
                                case BLOCK: {
                                    int blockX = minecraft.cursor.left;
                                    int blockY = minecraft.cursor.right;
                                    int blockZ = minecraft.cursor.top;
                                    Block3 block = minecraft.world.getBlock(blockX, blockY, blockZ);
                                    // A block that isn't air passes its coordinates and face to
                                    // moveTo. Air only applies the same 10-tick block as a missing
                                    // target.
                                    if (block.material == Block.AIR) {
                                        if (minecraft.playerController.isInactive()) {
                                            minecraft.frameLimit = 10;
                                        }
                                        continue;
                                    }
                                    minecraft.playerController.moveTo(blockX, blockY, blockZ, minecraft.cursor.bottom);
                                    continue;
                                }
                                default:
                                    continue;
                            }
                        }
                    }

                    // Each use press runs processFrame, and each pick press runs applyTransition.
                    while (minecraft.gameSettings.useItemKey.consumePress()) {
                        minecraft.processFrame();
                    }
                    while (minecraft.gameSettings.pickBlockKey.consumePress()) {
                        minecraft.applyTransition();
                    }
                }

                // Holding use repeats processFrame whenever phase has counted down to 0 and no
                // item is in use.
                if (minecraft.gameSettings.useItemKey.active && minecraft.phase == 0 && !minecraft.context.isUsingItem()) {
                    minecraft.processFrame();
                }

                // throwaway is true only while attack is held with no screen open and the game
                // focused. Otherwise frameLimit is cleared, so the next press acts at once.
                boolean throwaway = minecraft.currentScreen == null && minecraft.gameSettings.attackKey.active && minecraft.inGameFocus;
                if (!throwaway) {
                    minecraft.frameLimit = 0;
                }

                // Holding attack on a block that isn't air breaks it over several ticks. A
                // positive cooldown counts down first, and creative mode breaks the block at once
                // and then waits 5 ticks. On the same target the block's per-tick hardness adds up
                // in distance, and a new target goes to moveTo.
                if (minecraft.frameLimit <= 0) {
                    if (throwaway && minecraft.cursor != null && minecraft.cursor.mode == HitType.BLOCK) {
                        int blockX = minecraft.cursor.left;
                        int blockY = minecraft.cursor.right;
                        int blockZ = minecraft.cursor.top;
                        Block3 block = minecraft.world.getBlock(blockX, blockY, blockZ);
                        if (block.material != Block.AIR) {
                            InteractionController playerController = minecraft.playerController;
                            int side = minecraft.cursor.bottom;
                            playerController.syncProgress();
                            if (playerController.cooldown > 0) {
                                playerController.cooldown--;
                            } else if (playerController.mode.isCreative()) {
                                playerController.cooldown = 5;
                                playerController.sender.sendPacket(new SpawnDataMessage(0, blockX, blockY, blockZ, side));
                                InteractionController.advanceNode(playerController.world, playerController, blockX, blockY, blockZ, side);
                            } else if (playerController.matchesPath(blockX, blockY, blockZ)) {
                                Block3 target = playerController.world.world.getBlock(blockX, blockY, blockZ);
                                if (target.material == Block.AIR) {
                                    playerController.hasTarget = false;
                                } else {
                                    playerController.distance += target.getPlayerRelativeBlockHardness(playerController.world.context,
                                            playerController.world.context.world, blockX, blockY, blockZ);
                                    // A step sound plays when progress is a multiple of 4, so at
                                    // 0, 4, 8 and so on. It is built from the step sound's volume
                                    // + 1 over 8, half its pitch and the block's centre.
                                    if (playerController.progress % 4.0F == 0.0F) {
                                        playerController.world.soundHandler.addSound(new ProjectileEntity(
                                                new ResourceLocation(target.stepSound.getSoundName()),
                                                (target.stepSound.volume + 1.0F) / 8.0F,
                                                target.stepSound.pitch * 0.5F,
                                                blockX + 0.5F, blockY + 0.5F, blockZ + 0.5F));
                                    }
                                    playerController.progress += 1.0F;
                                    // Example: a hardness of 0.25 per tick reaches 1.0 on the
                                    // fourth tick. The break packet then goes out, tryMove runs,
                                    // and the counters reset with a 5-tick cooldown.
                                    if (playerController.distance >= 1.0F) {
                                        playerController.hasTarget = false;
                                        playerController.sender.sendPacket(new SpawnDataMessage(2, blockX, blockY, blockZ, side));
                                        playerController.tryMove(blockX, blockY, blockZ);
                                        playerController.distance = 0.0F;
                                        playerController.progress = 0.0F;
                                        playerController.cooldown = 5;
                                    }
                                    // Break progress is sent as distance * 10 - 1, so 0.35 gives 2
                                    // and 0 gives -1.
                                    playerController.world.world.sendBlockBreakProgress(playerController.world.context.entityId,
                                            playerController.targetX, playerController.targetY, playerController.pathIndex,
                                            (int) (playerController.distance * 10.0F) - 1);
                                }
                            } else {
                                playerController.moveTo(blockX, blockY, blockZ, side);
                            }
                            if (minecraft.context.canHarvestAt(blockX, blockY, blockZ)) {
                                ParticleRenderer effects = minecraft.particleRenderer;
                                int faceHit = minecraft.cursor.bottom;
                                HitEffectsModule module = ClientContext.getInstance().modules.hitEffects;
                                Block3 hitBlock;
                                // ArgumentHolder particles are spawned unless the hit effects module is
                                // enabled without keepBlockParticles. They are never spawned for
                                // air.
                                if ((!module.enabled || module.keepBlockParticles.getBooleanValue())
                                        && (hitBlock = effects.world.getBlock(blockX, blockY, blockZ)).material != Block.AIR) {
                                    // Each coordinate is random inside the block's bounds, inset
                                    // by 0.1 on both sides. A full block (min 0, max 1) gives x
                                    // between blockX + 0.1 and blockX + 0.9.
                                    double px = blockX + effects.random.nextDouble()
                                            * (hitBlock.maxX - hitBlock.minX - 0.20000000298023224)
                                            + 0.10000000149011612 + hitBlock.minX;
                                    double py = blockY + effects.random.nextDouble()
                                            * (hitBlock.maxY - hitBlock.minY - 0.20000000298023224)
                                            + 0.10000000149011612 + hitBlock.minY;
                                    double pz = blockZ + effects.random.nextDouble()
                                            * (hitBlock.maxZ - hitBlock.minZ - 0.20000000298023224)
                                            + 0.10000000149011612 + hitBlock.minZ;
                                    // move the particle just outside the face that was hit
                                    if (faceHit == 0) {
                                        py = blockY + hitBlock.minY - 0.10000000149011612;
                                    }
                                    if (faceHit == 1) {
                                        py = blockY + hitBlock.maxY + 0.10000000149011612;
                                    }
                                    if (faceHit == 2) {
                                        pz = blockZ + hitBlock.minZ - 0.10000000149011612;
                                    }
                                    if (faceHit == 3) {
                                        pz = blockZ + hitBlock.maxZ + 0.10000000149011612;
                                    }
                                    if (faceHit == 4) {
                                        px = blockX + hitBlock.minX - 0.10000000149011612;
                                    }
                                    if (faceHit == 5) {
                                        px = blockX + hitBlock.maxX + 0.10000000149011612;
                                    }
                                    // The particle starts with zero velocity scaled by 0.2, a size
                                    // of 0.12 and 60% of its scale, after multiplyColor with the
                                    // block position.
                                    PhysicsParticle particle = new BlockParticle(effects.world, px, py, pz, 0.0, 0.0, 0.0, hitBlock,
                                            effects.world.getBlockMetadata(blockX, blockY, blockZ))
                                            .multiplyColor(blockX, blockY, blockZ).scaleVelocity(0.2F);
                                    particle.setSize(0.120000005F, 0.120000005F);
                                    particle.scale *= 0.6F;
                                    effects.addEffect(particle);
                                }
                                minecraft.context.swingItem();
                            }
                        }
                    } else {
                        // When not breaking, an unfinished target sends the abort packet, and
                        // progress -1 is sent for the target.
                        InteractionController playerController = minecraft.playerController;
                        if (playerController.hasTarget) {
                            playerController.sender.sendPacket(new SpawnDataMessage(1, playerController.targetX,
                                    playerController.targetY, playerController.pathIndex, -1));
                        }
                        playerController.hasTarget = false;
                        playerController.distance = 0.0F;
                        playerController.world.world.sendBlockBreakProgress(playerController.world.context.getEntityId(),
                                playerController.targetX, playerController.targetY, playerController.pathIndex, -1);
                    }
                }
            }

            if (minecraft.world != null) {
                if (minecraft.context != null) {
                    minecraft.autoSaveTicks++;
                    if (minecraft.autoSaveTicks == 30) {
                        minecraft.autoSaveTicks = 0;
                        // The player is re-joined to the world every 30 ticks.
                        minecraft.world.joinEntityInSurroundings(minecraft.context);
                    }
                }
                minecraft.profiler.switchSection(KeyTable.values[915]);
                if (!minecraft.demoMode) {
                    FrameRenderer renderer = minecraft.sceneRenderer;
                    if (GLState.isShaderSupported() && GameEngine.customEnabled == null) {
                        GameEngine.refreshDisplay();
                    }
                    if (renderer.display.currentView instanceof AbstractSkinPlayer) {
                        renderer.fovTarget = ((AbstractSkinPlayer) renderer.display.currentView).getFovModifier();
                    } else {
                        renderer.fovTarget = renderer.display.context.getFovModifier();
                    }
                    renderer.prevFov = renderer.fov;
                    // fov moves halfway to its target each tick and stays within 0.1 to 1.5. For
                    // example, from 1.0 toward 1.2 it goes to 1.1, then 1.15.
                    renderer.fov += (renderer.fovTarget - renderer.fov) * 0.5F;
                    if (renderer.fov > 1.5F) {
                        renderer.fov = 1.5F;
                    }
                    if (renderer.fov < 0.1F) {
                        renderer.fov = 0.1F;
                    }
                    // noiseX and noiseY walk randomly and shrink by 0.9 each tick. offset += noise
                    // - offset leaves offset equal to noise.
                    renderer.noiseX = (float) (renderer.noiseX
                            + (Math.random() - Math.random()) * Math.random() * Math.random());
                    renderer.noiseY = (float) (renderer.noiseY
                            + (Math.random() - Math.random()) * Math.random() * Math.random());
                    renderer.noiseX = (float) (renderer.noiseX * 0.9);
                    renderer.noiseY = (float) (renderer.noiseY * 0.9);
                    renderer.offsetX += renderer.noiseX - renderer.offsetX;
                    renderer.offsetY += renderer.noiseY - renderer.offsetY;
                    renderer.cameraUpdated = true;
                    renderer.prevBrightness = renderer.brightness;
                    renderer.prevCameraDistance = renderer.cameraDistance;
                    renderer.debugYaw = 0.0F;
                    renderer.prevDebugYaw = 0.0F;
                    renderer.debugPitch = 0.0F;
                    renderer.prevDebugPitch = 0.0F;
                    if (renderer.display.gameSettings.smoothCamera) {
                        // s = sensitivity * 0.6 + 0.2 and factor = s³ · 8. An option of 0.5 gives
                        // s 0.5 and factor 1.0, so the filters get 0.05.
                        float sensitivity = renderer.display.gameSettings.mouseSensitivity * 0.6F + 0.2F;
                        float factor = sensitivity * sensitivity * sensitivity * 8.0F;
                        renderer.smoothYaw = renderer.yawFilter.smooth(renderer.yawInput, 0.05F * factor);
                        renderer.smoothPitch = renderer.pitchFilter.smooth(renderer.pitchInput, 0.05F * factor);
                        renderer.smoothTicks = 0.0F;
                        renderer.yawInput = 0.0F;
                        renderer.pitchInput = 0.0F;
                    }
                    if (renderer.display.currentView == null) {
                        renderer.display.currentView = renderer.display.renderViewEntity = renderer.display.context;
                    }
                    float light = renderer.display.world.getBlockBrightness(MathHelper.floorDouble(renderer.display.currentView.posX),
                            MathHelper.floorDouble(renderer.display.currentView.posY),
                            MathHelper.floorDouble(renderer.display.currentView.posZ));
                    float distance = renderer.display.gameSettings.renderDistance / 16.0F;
                    // brightness closes 10% of the gap to light * (1 - d) + d each tick, with d =
                    // renderDistance / 16. A renderDistance of 8 gives d 0.5 and a target of 0.5 +
                    // light / 2.
                    renderer.brightness += (light * (1.0F - distance) + distance - renderer.brightness) * 0.1F;
                    renderer.updateCount++;
                    renderer.heldItemRenderer.updateEquipProgress();
                    renderer.addRainParticles();
                    renderer.prevBossTint = renderer.bossTint;
                    // The boss tint rises 0.05 for each tick it is requested, capped at 1, and the
                    // request is cleared each time. Otherwise it falls 0.0125 a tick, so fading
                    // fully out takes 80 ticks.
                    if (BossStatus.tintRequested) {
                        renderer.bossTint += 0.05F;
                        if (renderer.bossTint > 1.0F) {
                            renderer.bossTint = 1.0F;
                        }
                        BossStatus.tintRequested = false;
                    } else if (renderer.bossTint > 0.0F) {
                        renderer.bossTint -= 0.0125F;
                    }
                }
                minecraft.profiler.switchSection(KeyTable.values[935]);
                if (!minecraft.demoMode) {
                    minecraft.listRenderer.tick();
                }
                minecraft.profiler.switchSection(WordTable.values[561]);
                if (!minecraft.demoMode) {
                    // lightMaxX counts down to 0, one step per tick while not paused.
                    if (minecraft.world.lightMaxX > 0) {
                        minecraft.world.lightMaxX--;
                    }
                    minecraft.world.processTickQueue();
                }
            }
            if (!minecraft.demoMode) {
                minecraft.randomTicker.onAction();
                minecraft.soundHandler.onAction();
            }
            if (minecraft.world != null) {
                if (!minecraft.demoMode) {
                    // The first spawn flag is on for any difficulty but PEACEFUL; the second is
                    // passed as true.
                    minecraft.world.setSpawnFlags(minecraft.world.difficulty != Difficulty.PEACEFUL, true);
                    try {
                        // A world tick failure becomes a crash report with the world's details, or
                        // with a fixed section when the world is gone.
                        minecraft.world.tick();
                    } catch (Throwable throwable) {
                        CrashReport report = CrashReport.create(throwable, KeyTable.values[936]);
                        if (minecraft.world == null) {
                            CrashReportCategory category = report.makeCategory(NameTable.values[647]);
                            category.addCrashSection(KeyTable.values[937], KeyTable.values[938]);
                        } else {
                            minecraft.world.createSession(report);
                        }
                        throw new GeneratorException(report);
                    }
                }
                minecraft.profiler.switchSection(KeyTable.values[939]);
                if (!minecraft.demoMode && minecraft.world != null) {
                    // Random ticks run around the player's floored block position.
                    minecraft.world.randomTickChunk(MathHelper.floorDouble(minecraft.context.posX),
                            MathHelper.floorDouble(minecraft.context.posY),
                            MathHelper.floorDouble(minecraft.context.posZ));
                }
                minecraft.profiler.switchSection(StringConstants.stringTable[440]);
                if (!minecraft.demoMode) {
                    minecraft.particleRenderer.tick();
                }
            } else if (minecraft.loginFuture != null) {
                minecraft.profiler.switchSection(KeyTable.values[940]);
                minecraft.loginFuture.flushAndSync();
            }
            minecraft.profiler.endSection();
            // Read by the next tick's mouse handling for its 200 ms window.
            minecraft.lastTickTime = getSystemTimeMillis();
        }
        profiler.switchSection(KeyTable.values[912]);
        System.nanoTime();
        checkGLError(KeyTable.values[913]);
        BlockRenderer.fancyGraphics = gameSettings.fancyGraphics;
        profiler.switchSection(KeyTable.values[914]);
        SoundResourceLoader soundHandler = this.soundHandler;
        AbstractCombatEntity listenerEntity = this.context;
        float partialTicks = tickTimer.partialTicks;
        SoundManager soundManager = soundHandler.soundEngine;
        // The listener is placed by interpolating between the previous and current tick with
        // partialTicks; for example, yaw 10 to 20 at 0.25 gives 12.5. 0.017453292 is π/180, which
        // turns degrees into radians. The look vector comes from yaw + 90 and -pitch, and the up
        // vector from the same yaw with the pitch turned 90 degrees.
        if (soundManager.initialized && listenerEntity != null) {
            float pitch = listenerEntity.prevRotationPitch
                    + (listenerEntity.rotationPitch - listenerEntity.prevRotationPitch) * partialTicks;
            float yaw = listenerEntity.prevRotationYaw
                    + (listenerEntity.rotationYaw - listenerEntity.prevRotationYaw) * partialTicks;
            double x = listenerEntity.prevPosX
                    + (listenerEntity.posX - listenerEntity.prevPosX) * partialTicks;
            double y = listenerEntity.prevPosY
                    + (listenerEntity.posY - listenerEntity.prevPosY) * partialTicks;
            double z = listenerEntity.prevPosZ
                    + (listenerEntity.posZ - listenerEntity.prevPosZ) * partialTicks;
            float yawCos = MathHelper.cosTable((yaw + 90.0F) * 0.017453292F);
            float yawSin = MathHelper.sinTable((yaw + 90.0F) * 0.017453292F);
            float pitchCos = MathHelper.cosTable(-pitch * 0.017453292F);
            float pitchSin = MathHelper.sinTable(-pitch * 0.017453292F);
            float upCos = MathHelper.cosTable((-pitch + 90.0F) * 0.017453292F);
            float upSin = MathHelper.sinTable((-pitch + 90.0F) * 0.017453292F);
            float lookX = yawCos * pitchCos;
            float lookZ = yawSin * pitchCos;
            float upX = yawCos * upCos;
            float upZ = yawSin * upCos;
            soundManager.soundSystem.setListenerPosition((float) x, (float) y, (float) z);
            soundManager.soundSystem.setListenerOrientation(lookX, pitchSin, lookZ, upX, upSin, upZ);
        }
        profiler.endSection();
        profiler.startSection(ClientStrings.stringTable[931]);
        GL11.glPushMatrix();
        // 16640 is GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT. The scene is then drawn into
        // rendererSource, not into the window.
        GL11.glClear(16640);
        rendererSource.bindFramebuffer(true);
        profiler.startSection(WordTable.values[919]);
        GL11.glEnable(3553);
        // Inside an opaque block the view is forced to first person.
        if (this.context != null && this.context.isEntityInsideOpaqueBlock()) {
            gameSettings.thirdPersonView = 0;
        }
        profiler.endSection();
        profiler.switchSection(KeyTable.values[915]);
        sceneRenderer.renderFrame(tickTimer.partialTicks);
        profiler.endSection();
        GL11.glFlush();
        profiler.endSection();
        // Losing focus in fullscreen leaves fullscreen when windowToggle is on.
        if (!Display.isActive() && fullscreen
                && (Boolean) ClientContext.getInstance().state.windowToggle.getValue()) {
            toggleFullscreen();
        }
        // Losing the focus opens the pause menu when F3+P has set the option.
        if (!Display.isActive() && gameSettings.pauseOnLostFocus) {
            initializeIfNeeded();
        }
        // The profiler's data is reset when the chart turns on, and it collects data while the
        // chart is shown; turning the chart off disables it.
        if (gameSettings.showDebugInfo && gameSettings.showProfilerChart) {
            if (!profiler.enabled) {
                profiler.reset();
            }
            profiler.enabled = true;
            renderProfilerChart();
        } else {
            profiler.enabled = false;
            System.nanoTime();
        }
        drawToast: {
            ChannelState2 toast;
            // The toast is drawn only with an achievement, a non-zero startTime, a player and
            // statusToggle on. progress is the elapsed time over 3000 ms. A normal toast is
            // dropped outside 0 to 1, so after 3 s, while a permanent one stops at 0.5 and stays
            // in view.
            if ((toast = this.connectionHandler).achievement != null
                    && toast.startTime != 0L
                    && getInstance().context != null
                    && (Boolean) ClientContext.getInstance().state.statusToggle.getValue()) {
                double progress = (getSystemTimeMillis() - toast.startTime) / 3000.0;
                if (!toast.permanent) {
                    if (progress < 0.0 || progress > 1.0) {
                        toast.startTime = 0L;
                        break drawToast;
                    }
                } else if (progress > 0.5) {
                    progress = 0.5;
                }
                // The view is reset to an orthographic projection over the scaled size. The -2000
                // translate places drawing between the 1000 and 3000 depth planes, and depth
                // testing and depth writes are turned off.
                GL11.glViewport(0, 0, toast.client.displayWidth, toast.client.displayHeight);
                GL11.glMatrixMode(5889);
                GL11.glLoadIdentity();
                GL11.glMatrixMode(5888);
                GL11.glLoadIdentity();
                toast.width = toast.client.displayWidth;
                toast.height = toast.client.displayHeight;
                DownscaleCalculator scaled = new DownscaleCalculator(toast.client, toast.client.displayWidth, toast.client.displayHeight);
                toast.width = scaled.getWidth();
                toast.height = scaled.getDivisor();
                GL11.glClear(256);
                GL11.glMatrixMode(5889);
                GL11.glLoadIdentity();
                GL11.glOrtho(0.0, toast.width, toast.height, 0.0, 1000.0, 3000.0);
                GL11.glMatrixMode(5888);
                GL11.glLoadIdentity();
                GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
                GL11.glDisable(2929);
                GL11.glDepthMask(false);
                // slide the toast in and back out again
                double bounce = progress * 2.0;
                // Example: progress 0 gives top -36, fully above the screen. Progress 0.05 gives
                // bounce 0.1, hidden 0.6, slide 0.1296 and top -4. Between progress 0.125 and
                // 0.875 top is 0, and the toast slides out over the last 0.125.
                if (bounce > 1.0) {
                    bounce = 2.0 - bounce;
                }
                double hidden = 1.0 - bounce * 4.0;
                if (hidden < 0.0) {
                    hidden = 0.0;
                }
                double squared = hidden * hidden;
                double slide = squared * squared;
                // left = width - 160 places the toast's left edge 160 px from the right edge of
                // the scaled screen.
                int left = toast.width - 160;
                int top = 0 - (int) (slide * 36.0);
                GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                GL11.glEnable(3553);
                toast.client.getTextureManager().bindTexture(ChannelState2.TEXTURE);
                GL11.glDisable(2896);
                RenderHelper.drawTexturedQuad(left, top, 96.0F, 202.0F, 160, 32);
                // A permanent toast draws only its description; a normal one draws the title and
                // the description on two lines.
                if (toast.permanent) {
                    toast.client.fontRenderer2.drawStringAt(toast.description, left + 30, top + 7, 120, -1);
                } else {
                    toast.client.fontRenderer2.drawString(toast.title, left + 30, top + 7, -256);
                    toast.client.fontRenderer2.drawString(toast.description, left + 30, top + 18, -1);
                }
                Lighting.setupLightingView();
                GL11.glDisable(2896);
                GL11.glEnable(32826);
                GL11.glEnable(2903);
                GL11.glEnable(2896);
                toast.itemRenderer.renderItemAndEffectIntoGUI(toast.client.fontRenderer2, toast.client.getTextureManager(),
                        toast.achievement.holder, left + 8, top + 8);
                GL11.glDisable(2896);
                GL11.glDepthMask(true);
                GL11.glEnable(2929);
            }
        }
        // The framebuffer is drawn to the window at the display size, then the scene renderer's
        // overlay is drawn on top.
        RenderTarget.unbindFramebuffer();
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        rendererSource.drawTextureQuad(displayWidth, displayHeight);
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        sceneRenderer.renderOverlay();
        GL11.glPopMatrix();
        profiler.startSection(StringTable3.literals[549]);
        // updateDisplay presents the frame and applies any window resize.
        updateDisplay();
        Thread.yield();
        profiler.startSection(LiteralStrings.strings[875]);
        profiler.startSection(KeyTable.values[916]);
        profiler.switchSection(KeyTable.values[917]);
        profiler.endSection();
        profiler.endSection();
        checkGLError(KeyTable.values[918]);
        framesThisSecond++;
        // demoMode is the pause flag. It is set when a local world is open, the screen pauses the
        // game and the server's port isn't opened.
        demoMode = isWorldReady() && this.currentScreen != null
                && this.currentScreen.pausesGame() && !activeLayer.isPortOpened();
        long frameEnd = System.nanoTime();
        BitStorage timer = bitStorage;
        long frameTime = frameEnd - startTimeNanos;
        // This is a ring of 240 frame times: bitsPerEntry is the next index, wrapping to 0,
        // valuesPerLong the count, which stops growing at 240, and maxValue where the ring starts.
        timer.data[timer.bitsPerEntry] = frameTime;
        timer.bitsPerEntry++;
        if (timer.bitsPerEntry == 240) {
            timer.bitsPerEntry = 0;
        }
        if (timer.valuesPerLong < 240) {
            timer.maxValue = 0;
            timer.valuesPerLong++;
        } else {
            // Example: with 240 times stored, writing index 0 makes the next index 1 and maxValue
            // (1 + 1) % 240 = 2.
            timer.maxValue = (timer.bitsPerEntry + 1) % 240;
        }
        startTimeNanos = frameEnd;
        // A while, not an if: after a stall of several seconds, lastUpdate catches up in 1000 ms
        // steps, and every pass after the first reports 0 frames.
        while (getSystemTimeMillis() >= lastUpdate + 1000L) {
            ready = debugFps = framesThisSecond;
            label = debugFps
                    + KeyTable.values[919]
                    + ChunkRenderList.updateCounter
                    + KeyTable.values[920];
            ChunkRenderList.updateCounter = 0;
            lastUpdate += 1000L;
            framesThisSecond = 0;
            // Memory stats are collected each second, and the metrics reporter is started on the
            // first pass.
            sessionFetcher.collectMemoryStats();
            if (!sessionFetcher.isStarted()) {
                sessionFetcher.start();
            }
        }
        profiler.endSection();
        // Display.sync caps the frame rate when the limit is below the slider maximum, when a
        // custom limit toggle applies, or when a menu shows with no world.
        if (isFramerateLimited() || (Boolean) ClientContext.getInstance().state.firstLimitToggle.getValue()
                || !Display.isActive() && (Boolean) ClientContext.getInstance().state.secondLimitToggle.getValue()
                || world == null && this.currentScreen != null) {
            Display.sync(getFrameRateLimit());
        }
    }

   public FileResourceProvider resourceProvider;
   /**
    * Set when fullscreen was made as a borderless window, so leaving fullscreen restores resizing
    * and the window position.
    */
   private boolean windowedResized;
   /**
    * Windowed size saved by saveWindowedMode before entering fullscreen, and restored on leaving
    * it.
    */
   private int baseWidth;
   private int baseHeight;
   public PacketListener3 packetListener;
   public RequestEntry previousConnectionInfo;
   public TextureCache textureCache;

   public final boolean isFullscreen() {
      return this.fullscreen;
   }

   /**
    * previousConnectionInfo keeps the old entry; currentServerData and connectionInfo both take
    * entry, null included.
    */
   public final void setCurrentLayer(RequestEntry entry) {
      this.previousConnectionInfo = this.connectionInfo;
      this.currentServerData = this.connectionInfo = entry;
   }

   /**
    * The texture manager that loads and binds the game's textures.
    */
   public TextureManager2 getTextureManager() {
      // renderer2 and textureManager point at the same manager, made in run; this returns null
      // before run.
      return this.renderer2;
   }

   /**
    * Converts LWJGL timer ticks to milliseconds as ticks * 1000 / resolution. For example,
    * 5,000,000 ticks at a resolution of 1,000,000 per second give 5000 ms. Multiplying first keeps
    * the sub-second part.
    */
   public static long getSystemTimeMillis() {
      return Sys.getTime() * 1000L / Sys.getTimerResolution();
   }

   /**
    * Reports listRenderer's visited and total entries, a fixed 0, the entries not visited (total -
    * visited) and Config's buffer size.
    */
   public final String getDebugInfo() {
      DisplayListRenderer2 renderer = this.listRenderer;
      return ClientStrings.stringTable[926] + renderer.visitedCount + StringTable2.stringTable[92] + renderer.totalEntries + ClientStrings.stringTable[927] + 0 + ClientStrings.stringTable[928] + (renderer.totalEntries - renderer.visitedCount) + StringTable2.stringTable[56] + Config.getBufferSize();
   }

   public static boolean isDisplayActive() {
      // Reads the grabbed option of the current instance; returns false before any instance
      // exists.
      return instance != null && instance.gameSettings.grabbed;
   }

   /**
    * Reads an image and packs each ARGB pixel into 4 bytes in R, G, B, A order for
    * Display.setIcon. The buffer is flipped so that reading starts at position 0.
    */
   private static ByteBuffer readImageToBuffer(InputStream stream) throws IOException {
      BufferedImage image;
      int[] pixels = (image = ImageIO.read(stream)).getRGB(0, 0, image.getWidth(), image.getHeight(), (int[])null, 0, image.getWidth());
      ByteBuffer buffer = ByteBuffer.allocate(4 * pixels.length);
      int[] source = pixels;
      int count = pixels.length;

      int index;
      for(index = 0; index < count; ++index) {
         int pixel = source[index];
         // ARGB to RGBA
         buffer.putInt(pixel << 8 | pixel >>> 24);
      }

      buffer.flip();
      return buffer;
   }

   /**
    * Returns the driverInfo string passed to the constructor.
    */
   public static String getTitle(DisplayWindow window) {
      return window.driverInfo;
   }

   /**
    * Opens the game menu only when no screen is open. With a local world not opened to LAN, sounds
    * pause too, and displayScreen resumes them once the screen closes with none left.
    */
   public final void initializeIfNeeded() {
      if(this.currentScreen == null) {
         this.displayScreen(new GameMenuScreen());
         if(this.isWorldReady() && !this.activeLayer.portOpened) {
            this.soundHandler.soundEngine.pauseAll();
         }
      }
   }

   /**
    * Builds the pack list from the default listeners, the selected packs' streams and selectedPack
    * if set, in that order, and hands it to packetListener. A RuntimeException there is logged,
    * the selection and saved pack names are cleared, and the defaults alone are loaded. The
    * language manager then reloads from the same list, and chunks are rebuilt when the list
    * renderer exists.
    */
   public final void reloadResources() {
      ArrayList packs = Lists.newArrayList(this.listeners);

      // ImmutableList.copyOf iterates a snapshot, so the selection can change without breaking the
      // loop.
      for(Iterator iterator = ImmutableList.copyOf(this.integratedServer.selected).iterator(); iterator.hasNext();) {
         FileEntry2 entry = (FileEntry2)iterator.next();
         packs.add(entry.stream);
      }

      if(this.integratedServer.selectedPack != null) {
         packs.add(this.integratedServer.selectedPack);
      }

      try {
         this.packetListener.handlePackets(packs);
      } catch (RuntimeException e) {
         // fall back to the default packs only
         logger.info(MessageStrings.stringTable[902], e);
         packs.clear();
         packs.addAll(this.listeners);
         this.integratedServer.setSelected(Collections.emptyList());
         this.packetListener.handlePackets(packs);
         this.gameSettings.selectedNames.clear();
         this.gameSettings.saveOptions();
      }

      this.languageManager.reload(packs);
      if(this.listRenderer != null) {
         this.listRenderer.rebuild();
      }

   }

   /**
    * The player's connection, or null without a player.
    */
   public final ClientNetHandler getActiveState() {
      return this.context != null?this.context.connection:null;
   }

   /**
    * Sums particle layers 0 to 2 and the world's entity count; a world must be loaded.
    */
   public final String getStatusText() {
      int layerTotal = this.particleRenderer.layers[0].size() + this.particleRenderer.layers[1].size() + this.particleRenderer.layers[2].size();
      return MessageStrings.stringTable[950] + StringTable2.stringTable[3] + layerTotal + MessageStrings.stringTable[951] + StringConstants2.constantStrings[633] + this.world.entities.size();
   }

   /**
    * Flips fullscreen. Entering saves the windowed size and, with fullscreenToggle on, uses a
    * borderless, non-resizable window covering the default screen; otherwise it uses the current
    * display mode's size. Leaving restores the saved size and, after a borderless window, makes
    * the window resizable and moves it. Sizes below 1 become 1 either way. Then the screen or
    * buffers are resized, fullscreen and vsync are applied and the display is updated; exceptions
    * are logged, not thrown.
    */
   public final void toggleFullscreen() {
      try {
         this.fullscreen = !this.fullscreen;
         if(this.fullscreen) {
            this.saveWindowedMode();
            this.displayWidth = Display.getDisplayMode().getWidth();
            this.displayHeight = Display.getDisplayMode().getHeight();
            if((Boolean)ClientContext.getInstance().state.fullscreenToggle.value) {
               // borderless window covering the default screen
               this.windowedResized = true;
               System.setProperty(MessageStrings.stringTable[926], ClientStrings.stringTable[355]);
               GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
               Rectangle bounds = device.getDefaultConfiguration().getBounds();
               this.displayWidth = (int)bounds.getWidth();
               this.displayHeight = (int)bounds.getHeight();
               Display.setLocation((int)bounds.getX(), (int)bounds.getY());
               Display.setResizable(false);
               Display.setDisplayMode(new DisplayMode(this.displayWidth, this.displayHeight));
            } else {
               this.windowedResized = false;
            }

            if(this.displayWidth <= 0) {
               this.displayWidth = 1;
            }

            if(this.displayHeight <= 0) {
               this.displayHeight = 1;
            }
         } else {
            if(this.windowedResized) {
               System.setProperty(MessageStrings.stringTable[926], ClientStrings.stringTable[356]);
               Display.setResizable(true);
               // The window moves to a quarter of its current size from the corner, so 1920x1080
               // places it at 480, 270.
               Display.setLocation(Display.getWidth() / 4, Display.getHeight() / 4);
            }

            this.windowedResized = false;
            Display.setDisplayMode(new DisplayMode(this.baseWidth, this.baseHeight));
            this.displayWidth = this.baseWidth;
            this.displayHeight = this.baseHeight;
            if(this.displayWidth <= 0) {
               this.displayWidth = 1;
            }

            if(this.displayHeight <= 0) {
               this.displayHeight = 1;
            }
         }

         // With a screen open, applySize also lays the screen out again; otherwise flush only
         // resizes the buffers.
         if(this.currentScreen != null) {
            this.applySize(this.displayWidth, this.displayHeight);
         } else {
            this.flush();
         }

         Display.setFullscreen(this.fullscreen);
         Display.setVSyncEnabled(this.gameSettings.toggleVsync);
         this.updateDisplay();
      } catch (Exception e) {
         logger.error(MessageStrings.stringTable[927], e);
      }

   }

   public final void updateDisplay() {
      // Display.update swaps buffers and processes window messages, which is when wasResized gets
      // its value.
      Display.update();
      // Resize events are ignored while fullscreen is set. Size changes are applied only when
      // width or height actually changed.
      if(!this.fullscreen && Display.wasResized()) {
         int oldWidth = this.displayWidth;
         int oldHeight = this.displayHeight;
         this.displayWidth = Display.getWidth();
         this.displayHeight = Display.getHeight();
         if(this.displayWidth != oldWidth || this.displayHeight != oldHeight) {
            if(this.displayWidth <= 0) {
               this.displayWidth = 1;
            }

            if(this.displayHeight <= 0) {
               this.displayHeight = 1;
            }

            this.applySize(this.displayWidth, this.displayHeight);
         }
      }

   }

   /**
    * Clamps the size to at least 1, lays out the open screen at the scaled size (computed from the
    * values as passed), recreates reporter and resizes the buffers.
    */
   private void applySize(int width, int height) {
      this.displayWidth = width <= 0?1:width;
      this.displayHeight = height <= 0?1:height;
      if(this.currentScreen != null) {
         DownscaleCalculator scaled = new DownscaleCalculator(this, width, height);
         int scaledWidth = scaled.width;
         int scaledHeight = scaled.height;
         this.currentScreen.setWorldAndResolution(this, scaledWidth, scaledHeight);
      }

      this.reporter = new TextScreenRenderer(this);
      this.flush();
   }

   public final RenderTarget getRenderer() {
      return this.rendererSource;
   }

    /**
     * Created in run. runGameLoop updates its camera each tick and calls renderFrame and
     * renderOverlay each frame.
     */
    public FrameRenderer sceneRenderer;
    public SoundResourceLoader renderConfig;
    private RandomTickTimer randomTicker;
    /**
     * Created in run; setWorld rebinds it to each world, and several F3 keys and reloadResources
     * rebuild it.
     */
    public DisplayListRenderer2 listRenderer;
    public int serverPort;
    /**
     * Crash that the loop in run writes when exitOnDone is set.
     */
    public CrashReport pendingCrash;
    /**
     * Grabs and releases the mouse for dispatchNext and resetTimer.
     */
    public MouseInput mouseInput;
    public ChannelState2 connectionHandler;
    private ResourceLocation splashLocation;
    
    // Creates the display and loads all resources, then runs frames until stopped or crashed.
    public final void run() {
        // Startup runs in the first try, and any failure there writes a crash report and returns.
        // The second try runs frames until running turns false, with shutdown in its finally.
        this.running = true;
        try {
            DisplayWindow mc = this;
            mc.gameSettings = new GameOptions(mc, this.gameDir);
            new OptionsFile().loadOptions();
            // Saved options override the constructor's size only when both are positive: level
            // becomes the width and blockCount the height.
            if (mc.gameSettings.blockCount > 0 && mc.gameSettings.level > 0) {
                mc.displayWidth = mc.gameSettings.level;
                mc.displayHeight = mc.gameSettings.blockCount;
            }
            // A fullscreen start saves the windowed size first, so toggleFullscreen can return to
            // it, and clamps the display size to at least 1.
            if (mc.fullscreen) {
                mc.saveWindowedMode();
                Display.setFullscreen(true);
                mc.displayWidth = Display.getDisplayMode().getWidth();
                mc.displayHeight = Display.getDisplayMode().getHeight();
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
            final OperatingSystem os = OperatingSystemDetector.detectOperatingSystem();
            // The two icon images are loaded only on a known OS, and only when both streams open.
            // try-with-resources closes the streams that opened and skips a null one.
            if (os != OperatingSystem.UNKNOWN) {
                try (final InputStream iconStream = mc.resManager.openStream(new ResourceLocation(LocaleStrings.values[883]));
                     final InputStream iconStream2 = mc.resManager.openStream(new ResourceLocation(LocaleStrings.values[884]))) {
                    if (iconStream != null && iconStream2 != null) {
                        Display.setIcon(new ByteBuffer[] { this.readImageToBuffer(iconStream), this.readImageToBuffer(iconStream2) });
                    }
                }
                catch (IOException e) {
                    DisplayWindow.logger.error(LocaleStrings.values[885], e);
                }
            }
            // The first attempt asks for a 24-bit depth buffer. On failure it waits a second,
            // picks a mode when fullscreen, and retries with the default format; a second failure
            // goes to the crash handler below.
            try {
                Display.create(new PixelFormat().withDepthBits(24));
            }
            catch (LWJGLException e) {
                DisplayWindow.logger.error(LocaleStrings.values[886], e);
                try {
                    Thread.sleep(1000L);
                }
                catch (InterruptedException ex) {}
                if (mc.fullscreen) {
                    this.chooseDisplayMode();
                }
                Display.create();
            }
            // GL capabilities can only be read once Display.create has made a context.
            GLState.initCapabilities();
            // framebuffer and rendererSource are one object, cleared to transparent black.
            mc.framebuffer = mc.rendererSource = new RenderTarget(mc.displayWidth, mc.displayHeight, true);
            mc.rendererSource.resetClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            this.connectionHandler = new ChannelState2(this);
            // The adapters are registered before the pack repository, the resource index and the
            // language manager receive configReader.
            this.configReader.registerAdapter(new IntListJsonAdapter(), FilterSettings.class);
            this.configReader.registerAdapter(new CurveDeserializer(), VectorData.class);
            this.configReader.registerAdapter(new EntryListSerializer(), NodeGroup.class);
            this.configReader.registerAdapter(new OwnedLevelJsonAdapter(), PackMetadata.class);
            this.configReader.registerAdapter(new EntryMapDeserializer(), CollectionHolder.class);
            mc.resolver2 = mc.saveStorage = new RegionFolderLoader(new File(this.gameDir, StringConstants.stringTable[248]));
            mc.integratedServer = new CacheFile(this.cacheDir, new File(this.gameDir, LocaleStrings.values[887]), this.resManager, this.configReader, this.gameSettings);
            // resourceManager and packetListener are the same ResourceIndex. The language manager
            // is handed to it before the first reloadResources, and textures, sounds, fonts and
            // the renderer after it.
            this.resourceManager = this.packetListener = new ResourceIndex(this.configReader);
            this.languageManager = new ResourceEntryMap(this.configReader, this.gameSettings.title);
            this.packetListener.handlePacket(this.languageManager);
            this.reloadResources();
            mc.renderer2 = new TextureManager2(this.packetListener);
            TextureUtil.textureManager = mc.textureManager = mc.renderer2;
            this.packetListener.handlePacket(mc.renderer2);
            mc.textureCache = new TextureCache(this.renderer2, new File(this.tempDir, LocaleStrings.values[888]), this.sessionService);
            (this.loadingScreen = new LoadingScreen(30)).renderScaled(0.0f, 0.0f);
            this.loadingScreen.setTitle(LocaleStrings.values[889]);
            mc.soundHandler = new SoundResourceLoader(this.packetListener, this.gameSettings);
            this.packetListener.handlePacket(this.soundHandler);
            this.randomTicker = new RandomTickTimer(this);
            this.loadingScreen.setTitle(LocaleStrings.values[890]);
            // fontRenderer and fontRenderer2 are one renderer. With a title set, its unicode flag
            // follows isLoaded and its bidi flag follows the language manager.
            mc.fontRenderer = mc.fontRenderer2 = new FontRenderer(this.gameSettings, new ResourceLocation(LocaleStrings.values[891]), this.renderer2, false);
            if (this.gameSettings.title != null) {
                this.fontRenderer2.setUnicodeFlag(this.isLoaded());
                this.fontRenderer2.setBidiFlag(this.languageManager.hasEntry());
            }
            this.buildLabel = new FontRenderer(this.gameSettings, new ResourceLocation(LocaleStrings.values[892]), this.renderer2, false);
            this.packetListener.handlePacket(this.fontRenderer2);
            this.packetListener.handlePacket(this.buildLabel);
            this.packetListener.handlePacket(new GrassColorReloader());
            this.packetListener.handlePacket(new RequestHandler());
            this.loadingScreen.setTitle(Strings.values[944]);
            EntityRenderDispatcher.INSTANCE.renderManager = new HeldItemRenderer3(this);
            this.loadingScreen.setTitle(StringConstants.stringTable[310]);
            this.sceneRenderer = new FrameRenderer(this, this.packetListener);
            this.packetListener.handlePacket(this.sceneRenderer);
            // Item name formatting goes through formatMessage.
            ItemRegistry.emptyEntry.formatter = this::formatMessage;
            this.mouseInput = new MouseInput();
            this.checkGLError(LocaleStrings.values[893]);
            // Fixed-function defaults: 2D textures on, smooth shading (7425), depth cleared to 1.0
            // and tested with LEQUAL (515), and the alpha test passing above 0.1 (516 is GREATER).
            // Back faces are culled (1029), and the projection is reset to identity with modelview
            // left current.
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
            this.checkGLError(LocaleStrings.values[894]);
            this.loadingScreen.setTitle(LiteralStrings.values[591]);
            mc.listRenderer = new DisplayListRenderer2(this);
            this.loadingScreen.setTitle(StringConstants.stringTable[224]);
            this.modelRefresher = new AtlasStitcher(0, LocaleStrings.values[895]);
            this.loadingScreen.setTitle(LocaleStrings.values[896]);
            this.modelRefresher.mipmapFactor = this.gameSettings.maxFps;
            this.loadingScreen.setTitle(LocaleStrings.values[897]);
            this.modelRefresher.mipmapLevel = this.gameSettings.bufferSize;
            this.loadingScreen.setTitle(LocaleStrings.values[898]);
            this.renderer2.registerTexture(AtlasStitcher.blockAtlasLocation, this.modelRefresher);
            this.renderer2.registerTexture(AtlasStitcher.itemAtlasLocation, new AtlasStitcher(1, LocaleStrings.values[899]));
            GL11.glViewport(0, 0, mc.displayWidth, mc.displayHeight);
            this.loadingScreen.setTitle(LocaleStrings.values[900]);
            // world is still null here; setWorld points the particle renderer at each world later.
            this.particleRenderer = new ParticleRenderer(this.world, this.renderer2);
            this.checkGLError(LocaleStrings.values[901]);
            mc.ingameGui = mc.dispatcher = new InGameHud(this);
            ClientContext.getInstance().start();
            this.captureSession = new CaptureSession();
            this.frameState = new StateSynchronizer();
            // A server given at startup opens ConnectingScreen to it on serverPort and counts the
            // attempt. Otherwise the panorama menu opens, which displayScreen turns into the
            // factory's screen.
            if (this.moreOptions != null) {
                this.displayScreen(new ConnectingScreen(new PanoramaMenuScreen(), this, this.moreOptions, this.serverPort));
                ++ConnectionStats.connectAttempts;
            }
            else {
                this.displayScreen(new PanoramaMenuScreen());
            }
            this.renderer2.releaseTexture(this.splashLocation);
            this.splashLocation = null;
            this.reporter = new TextScreenRenderer(this);
            // A fullscreen start is skipped when the display is already fullscreen.
            if (this.gameSettings.startFullscreen && !this.fullscreen) {
                this.toggleFullscreen();
            }
            // When vsync can't be set, it is turned off in the options and the options are saved.
            try {
                Display.setVSyncEnabled(this.gameSettings.toggleVsync);
            }
            catch (OpenGLException e) {
                this.gameSettings.toggleVsync = false;
                this.gameSettings.saveOptions();
            }
        }
        catch (Throwable throwable) {
            // A startup failure skips shutdown, as that finally belongs to the second try;
            // writeCrashReport exits the JVM in any case.
            final CrashReport report = CrashReport.create(throwable, LocaleStrings.values[907]);
            report.addCategory(LocaleStrings.values[908], 1);
            this.writeCrashReport(this.addCrashDetails(report));
            return;
        }
        try {
            while (this.running) {
                // With exitOnDone set, a pending crash is written before the next frame.
                // writeCrashReport exits the JVM, so the finally doesn't run.
                if (this.exitOnDone && this.pendingCrash != null) {
                    this.writeCrashReport(this.pendingCrash);
                    return;
                }
                try {
                    this.runGameLoop();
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
            // Crash details are added before releaseResources leaves the world, so the world's own
            // sections are still included.
            this.addCrashDetails(e.report);
            this.releaseResources();
            DisplayWindow.logger.fatal(LocaleStrings.values[909], e);
            this.writeCrashReport(e.report);
        }
        catch (Throwable e) {
            // The report is built with the window's details before releaseResources leaves the
            // world, as in the branch above.
            final CrashReport report = this.addCrashDetails(new CrashReport(LocaleStrings.values[910], e));
            this.releaseResources();
            DisplayWindow.logger.fatal(LocaleStrings.values[911], e);
            this.writeCrashReport(report);
        }
        finally {
            this.shutdown();
        }
    }

	/**
	 * Registers this window's details in the given crash report.
	 */
	private CrashReport addCrashDetails(CrashReport report) {
		report.contextData.addCrashSectionCallable(LocaleStrings.stringTable[952], new CallableTask(this));
		report.contextData.addCrashSectionCallable(LocaleStrings.stringTable[953], new VersionQuery(this));
		report.contextData.addCrashSectionCallable(LocaleStrings.stringTable[954], new GlInfo(this));
		report.contextData.addCrashSectionCallable(LocaleStrings.stringTable[955], new ClassNameCallable2(this));
		report.contextData.addCrashSectionCallable(StringConstants.stringTable[253], new SignatureCheckTask(this));
		report.contextData.addCrashSectionCallable(Strings.stringTable[782], new CallableInfo(this));
		report.contextData.addCrashSectionCallable(LocaleStrings.stringTable[956], new DetailCallable(this));
		report.contextData.addCrashSectionCallable(LocaleStrings.stringTable[957], new ToStringCallable(this));
		report.contextData.addCrashSectionCallable(CrashMessages.stringTable[921], new ValueCallable(this));
		report.contextData.addCrashSectionCallable(CrashMessages.stringTable[922], new CallableStringBuilder(this));
		report.contextData.addCrashSectionCallable(LocaleStrings.stringTable[896], new CountReportTask(this));

		// The world adds its own sections only while one is loaded.
		if (this.world != null)
			this.world.createSession(report);

		return report;
	}
	
	/**
	 * Leaves or enters a world, showing a fixed table message on the reporter screen.
	 */
	public final void setWorld(ClientWorld region)
	{
		this.setWorld(region, Strings.stringTable[3]);
	}

	/**
	 * Adds this window's details to the given metrics.
	 */
	@Override
	public final void onDetach(MetricsReporter metrics) {
		// ready holds the last second's frame count.
		metrics.putCustomData(LocaleStrings.stringTable[958], Integer.valueOf(ready));
		// gameSettings and integratedServer must be non-null here, or this method throws.
		metrics.putCustomData(LocaleStrings.stringTable[959], Boolean.valueOf(this.gameSettings.hideGui));
		metrics.putCustomData(LocaleStrings.stringTable[960], Integer
				.valueOf(Display.getDisplayMode().getFrequency()));
		metrics.putCustomData(LocaleStrings.stringTable[961],
				this.fullscreen ? StringConstants.stringTable[457] : LocaleStrings.stringTable[962]);
		metrics.putCustomData(CrashMessages.stringTable[934], Long.valueOf((MinecraftServer.getCurrentTimeMillis() - metrics.interval)
				/ 60L * 1000L));
		metrics.putCustomData(LocaleStrings.stringTable[963],
				Integer.valueOf(ImmutableList.copyOf(this.integratedServer.entries).size()));
		// Each entry of integratedServer gets a key built from a prefix, its index counted from 0
		// and a suffix, with its source name as the value.
		int index = 0;
		Iterator iterator = ImmutableList.copyOf(this.integratedServer.entries).iterator();

		while (iterator.hasNext()) {
			FileEntry2 entry = (FileEntry2) iterator.next();
			metrics.putCustomData(LocaleStrings.stringTable[964] + index++ + Strings.stringTable[689], entry.getSourceName());
		}

		// The session id is written only when both the layer and its snooper exist. Otherwise the
		// key is left out.
		if (this.activeLayer != null && this.activeLayer.snooper != null)
			metrics.putCustomData(StringConstants.stringTable[254], this.activeLayer.snooper.sessionId);
	}

	/**
	 * True when the entry map reports ready or the loaded option is set; run uses it for the
	 * font's unicode flag.
	 */
	public final boolean isLoaded() {
		return ResourceEntryMap.isReady() || this.gameSettings.loaded;
	}

	/**
	 * Checks whether any of the listed system properties contains the marker value.
	 */
	private static boolean hasDebugProperty() {
		final String[] keys = new String[] { LiteralStrings.strings[823], LiteralStrings.strings[824], Strings.stringTable[697] };
		final int count = keys.length;

		for (int i = 0; i < count; ++i) {
			final String key = keys[i];
			final String value = System.getProperty(key);

			// A property that isn't set is skipped; the marker only has to appear somewhere in the
			// value.
			if (value != null && value.contains(LiteralStrings.strings[825]))
				return true;
		}

		return false;
	}

    /**
     * Whether the game has the input focus (mouse grabbed, no screen open).
     */
    public boolean inGameFocus;

    // Draws the profiler's section breakdown as a pie chart with a legend underneath.
    private void renderProfilerChart() {
        // Does nothing unless the profiler is enabled, which runGameLoop sets just before calling
        // it.
        if (this.profiler.enabled) {
            List stats = this.profiler.getSectionStats(this.autoCompletePrefix);
            // The first entry is the current section; the rest are its children, drawn as slices.
            PositionedName entry = (PositionedName)stats.remove(0);
            // 256 clears only the depth buffer, so the chart draws over the finished frame.
            GL11.glClear(256);
            GL11.glMatrixMode(5889);
            GL11.glEnable(2903);
            GL11.glLoadIdentity();
            // Translations is 0 and bottom is displayHeight, so y grows downward like the pixel maths
            // below. The -2000 translate keeps geometry between the 1000 and 3000 depth planes.
            GL11.glOrtho(0.0, (double)this.displayWidth, (double)this.displayHeight, 0.0, 1000.0, 3000.0);
            GL11.glMatrixMode(5888);
            GL11.glLoadIdentity();
            GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
            GL11.glLineWidth(1.0F);
            GL11.glDisable(3553);
            QuadBatch batch = QuadBatch.INSTANCE;
            // The pie's centre sits 170 px from the right edge and 320 px above the bottom; on an
            // 854x480 display it is at 684, 160.
            int centerX = this.displayWidth - 160 - 10;
            int centerY = this.displayHeight - 320;
            GL11.glEnable(3042);
            QuadBatch batchAlias = batch;
            // A backdrop 352 px wide runs from 112 px above the centre to 320 px below it, with
            // blending on for it alone.
            batch.begin(7);
            batch.setColor(0, 200);
            batch.addVertex((double)((float)centerX - 176.0F), (double)((float)centerY - 96.0F - 16.0F), 0.0);
            batch.addVertex((double)((float)centerX - 176.0F), (double)(centerY + 320), 0.0);
            batch.addVertex((double)((float)centerX + 176.0F), (double)(centerY + 320), 0.0);
            batch.addVertex((double)((float)centerX + 176.0F), (double)((float)centerY - 96.0F - 16.0F), 0.0);
            batch.finish();
            GL11.glDisable(3042);
            double angleSum = 0.0;

            // slice.x is a percentage. Each slice sweeps x * 2π / 100 radians from where the last
            // ended, in floor(x / 4) + 1 steps, so 30% gives 8 steps over 108 degrees. The y scale
            // of 0.5 makes an ellipse 320 px wide and 160 px tall.
            for(int i = 0; i < stats.size(); ++i) {
                PositionedName slice = (PositionedName)stats.get(i);
                int steps = MathHelper.floorDouble(slice.x / 4.0D) + 1;
                batch.begin(6);
                batch.setColorRgb(slice.hashKey());
                batch.addVertex((double)centerX, (double)centerY, 0.0);

                int step;
                float angle;
                for(step = steps; step >= 0; --step) {
                    angle = (float)((angleSum + slice.x * (double)step / (double)steps) * 3.141592653589793D * 2.0D / 100.0D);
                    batch.addVertex((double)((float)centerX + MathHelper.sinTable(angle) * 160.0F), (double)((float)centerY - MathHelper.cosTable(angle) * 160.0F * 0.5F), 0.0);
                }

                batch.finish();
                // The rim below each slice is a strip 10 px deep.
                batch.begin(5);
                // The mask clears the low bit of each channel, so the shift halves all three
                // without carrying into the next; 0x804020 becomes 0x402010.
                batch.setColorRgb((slice.hashKey() & 0xfefefe) >> 1);

                float px;
                float py;
                for(step = steps; step >= 0; --step) {
                    angle = (float)((angleSum + slice.x * (double)step / (double)steps) * 3.141592653589793D * 2.0D / 100.0D);
                    px = MathHelper.sinTable(angle) * 160.0F;
                    py = MathHelper.cosTable(angle) * 160.0F * 0.5F;
                    batch.addVertex((double)((float)centerX + px), (double)((float)centerY - py), 0.0);
                    batch.addVertex((double)((float)centerX + px), (double)((float)centerY - py + 10.0F), 0.0);
                }

                batch.finish();
                angleSum += slice.x;
            }

            DecimalFormat format = new DecimalFormat(LocaleStrings.TABLE[921]);
            GL11.glEnable(3553);
            String header = Strings.TABLE[3];
            if (!entry.name.equals(literals.TABLE[554])) {
                header = header + LocaleStrings.TABLE[922];
            }

            // An empty section name shows a table text instead of the name.
            if (entry.name.length() == 0) {
                header = header + LocaleStrings.TABLE[923];
            } else {
                header = header + entry.name + Strings.TABLE[113];
            }

            this.fontRenderer2.drawString(header, (float)(centerX - 160), (float)(centerY - 80 - 16), 16777215);
            header = format.format(entry.y) + Strings.TABLE[93];
            this.fontRenderer2.drawString(header, (float)(centerX + 160 - this.fontRenderer2.getStringWidth(header)), (float)(centerY - 80 - 16), 16777215);

            // Rows sit 8 px apart, starting 100 px below the centre. Children are numbered from 1,
            // the numbers that cycleAutocomplete takes, and the marker entry gets a table text
            // instead of a number.
            for(int j = 0; j < stats.size(); ++j) {
                PositionedName item = (PositionedName)stats.get(j);
                String base = Strings.TABLE[3];
                String prefix;
                if (item.name.equals(literals.TABLE[554])) {
                    prefix = base + LocaleStrings.TABLE[924];
                } else {
                    prefix = base + Strings.TABLE[726] + (j + 1) + Strings.TABLE[677];
                }

                prefix = prefix + item.name;
                this.fontRenderer2.drawString(prefix, (float)(centerX - 160), (float)(centerY + 80 + (j << 3) + 20), item.hashKey());
                prefix = format.format(item.x) + Strings.TABLE[93];
                this.fontRenderer2.drawString(prefix, (float)(centerX + 160 - 50 - this.fontRenderer2.getStringWidth(prefix)), (float)(centerY + 80 + (j << 3) + 20), item.hashKey());
                prefix = format.format(item.y) + Strings.TABLE[93];
                this.fontRenderer2.drawString(prefix, (float)(centerX + 160 - this.fontRenderer2.getStringWidth(prefix)), (float)(centerY + 80 + (j << 3) + 20), item.hashKey());
            }

        }
    }

    /**
     * Grabs the mouse and closes any screen, but only while the window is active and focus isn't
     * held yet. inGameFocus is set before displayScreen(null), so the nested call back here stops
     * at once. frameLimit 10000 keeps attack idle until the key is released.
     */
    public final void dispatchNext() {
        if (Display.isActive()) {
            if (!this.inGameFocus) {
                this.inGameFocus = true;
                this.mouseInput.grabFocus();
                this.displayScreen((WidgetScreen)null);
                this.frameLimit = 10000;
            }
        }

    }

    /**
     * Gives up focus: all key bindings are reset and the mouse is released, but only when focus
     * was held.
     */
    private void resetTimer() {
        if (this.inGameFocus) {
            RegisteredItem.resetAll();
            this.inGameFocus = false;
            this.mouseInput.releaseFocus();
        }

    }

    // Frame rate cap for the current focus and screen state.
    private int getFrameRateLimit() {
        // With no world and a screen open, the menu limit applies, and a fixed 30
        // otherwise.
        if (this.world == null && this.currentScreen != null) {
            // AccountListModel uses thirdLimit; any other menu shown without a world is capped at
            // 30.
            if (this.currentScreen instanceof AccountListModel) {
                return (Integer)ClientContext.getInstance().state.thirdLimit.value;
            } else {
                return 30;
            }
        } else if (!Display.isActive() && (Boolean)ClientContext.getInstance().state.secondLimitToggle.value) {
            // An inactive window with secondLimitToggle on uses secondLimit. Otherwise firstLimit
            // applies when its toggle is on, and the options' frameLimit when it is off.
            return (Integer)ClientContext.getInstance().state.secondLimit.value;
        } else {
            return (Boolean)ClientContext.getInstance().state.firstLimitToggle.value ? (Integer)ClientContext.getInstance().state.firstLimit.value : this.gameSettings.frameLimit;
        }
    }

    /**
     * True when the current cap is below the slider's maximum. A cap at the maximum leaves
     * Display.sync to the other conditions in runGameLoop.
     */
    public final boolean isFramerateLimited() {
        return this.getFrameRateLimit() < SliderOption.FPS_LIMIT.maxValue;
    }

    @Override
    public final boolean isActive() {
        // Answers EntityListener from the active option; gameSettings exists only once run has
        // started.
        return this.gameSettings.active;
    }

    /**
     * Chooses the load state by checks in order: ChangelogScreen open, then the type of the
     * player's world settings, then creative with flying, and MENU without a player. END_BOSS also
     * needs a boss name and displayTicks above 0.
     */
    public final LoadState getLoadState() {
        if (this.currentScreen instanceof ChangelogScreen) {
            return LoadState.CREDITS;
        } else if (this.context != null) {
            if (this.context.world.worldSettings instanceof EndDimension) {
                return LoadState.NETHER;
            } else if (this.context.world.worldSettings instanceof SessionStore) {
                return BossStatus.bossName != null && BossStatus.displayTicks > 0 ? LoadState.END_BOSS : LoadState.END;
            } else {
                return this.context.abilities.creative && this.context.abilities.allowFlying ? LoadState.CREATIVE : LoadState.GAME;
            }
        } else {
            return LoadState.MENU;
        }
    }

    /**
     * Keeps the windowed size, so that leaving fullscreen can restore it.
     */
    private void saveWindowedMode() {
        this.baseWidth = this.displayWidth;
        this.baseHeight = this.displayHeight;
    }
}
