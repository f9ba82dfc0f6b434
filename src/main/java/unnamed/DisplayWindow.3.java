package unnamed;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.Validate;
import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

public class DisplayWindow implements EntityListener
{
    public PackRepository packRepository;
    public File gameDir;
    public boolean connecting;
    public Entity pointedEntity;
    public FontRenderer fontRenderer;
    public boolean demoMode;
    public FontRenderer fontRenderer2;
    public Profiler profiler;
    public SoundController soundController;
    private String autoCompletePrefix;
    public int displayHeight;
    public boolean exitOnDone;
    public PlayerProfileEntry profile;
    private static DisplayWindow instance;
    public ServerData currentServerData;
    private NetConnection connection;
    public boolean paused;
    public boolean serverRunning;
    public IntegratedServer integratedServer;
    public Framebuffer framebuffer;
    private Queue pendingQueue;
    public LocalPlayer player;
    public GameRenderer gameRenderer;
    public static int ready;
    private static List<DisplayMode> desiredDisplayModes;
    private int frameLimit;
    private Thread gameThread;
    public MetricsReporter metricsReporter;
    public TextScreenRenderer reporter;
    public int displayWidth;
    public ResourceLoader resourceLoader;
    public MinecraftSessionService sessionService;
    public ParticleRenderer particleRenderer;
    public IngameOverlay ingameOverlay;
    public boolean running;
    public boolean focused;
    public ServerWorld world;
    private long lastUpdateMillis;
    public LivingEntity currentView;
    public WidgetScreen widgetScreen;
    public Notification notification;
    public PlayerController playerController;
    public GameOptions gameOptions;
    public DisplayListRenderer2 displayList;
    public boolean reloadScheduled;

    public static boolean isInGame()
    {
        // Both checks are false-safe before the instance exists.
        return instance != null && instance.gameOptions.anisotropy != 0;
    }

    public final void handleKeyboard()
    {
        int input;

        // Only the first event of a key with a nonzero code counts. Auto-repeats are skipped, and
        // releases fall through below.
        if ((input = Keyboard.getEventKey()) != 0 && !Keyboard.isRepeatEvent())
        {
            // Key presses within 20 ms of the screen's recorded time are ignored
            if (widgetScreen instanceof OptionsScreen6 && ((OptionsScreen6)widgetScreen).lastTime > DisplayWindow.getSystemTimeMillis() - 20L)
            {
                return;
            }

            if (Keyboard.getEventKeyState())
            {
                KeyBinding binding;

                // Fullscreen is tested first, so if both actions share a key, only fullscreen
                // toggles.
                if (input == (binding = gameOptions.fullscreenKey).keyCode)
                {
                    toggleFullscreen();
                    return;
                }

                if (input == (binding = gameOptions.screenshotKey).keyCode)
                {
                    ScreenshotHelper.saveScreenshot(gameDir, displayWidth, displayHeight, framebuffer);
                    return;
                }
            }
        }
    }

    private void setWorld(ServerWorld newWorld, String message)
    {
        if (newWorld == null)
        {
            PacketHandler2 handler;

            if ((handler = getPacketHandler()) != null)
            {
                handler.world = null;
            }

            if (integratedServer != null)
            {
                integratedServer.shutdown();
            }

            integratedServer = null;
            Notification current;
            (current = notification).content = null;
            current.startTime = 0L;

            // Releases the textures of all loaded maps
            MapRenderer maps = gameRenderer.mapRenderer;

            for (MapInstance entry : (Collection<MapInstance>) maps.instances.values())
            {
                maps.textureManager.deleteTexture(entry.location);
            }

            maps.instances.clear();
        }

        // These are cleared for both a new world and no world.
        currentView = null;
        connection = null;

        if (reporter != null)
        {
            reporter.setMessage(message);
            reporter.setTitle(Strings.literals[3]);
        }

        // This runs only when leaving a world, and must come before world is reassigned below. The
        // server pack is checked before clearServerPack, so a reload is scheduled only if a pack
        // was active.
        if (newWorld == null && world != null)
        {
            if (packRepository.serverPack != null)
            {
                reloadScheduled = true;
            }

            packRepository.clearServerPack();
            setServerData((ServerData)null);
            serverRunning = false;
        }

        soundController.soundEngine.stopAll();
        world = newWorld;

        if (newWorld != null)
        {
            Minecraft.getInstance().eventBus.post(new WorldLoadEvent(newWorld));
            Minecraft.getInstance().positions.names.clear();

            if (displayList != null)
            {
                DisplayListRenderer2 renderer = displayList;

                // The renderer is detached from its previous world's accessors before it is bound
                // to the new one.
                if (renderer.owner != null)
                {
                    ((ServerWorld)renderer.owner).accessors.remove(renderer);
                }

                // Marks the cached view positions as stale so they are recomputed
                renderer.lastFrustumX = -9999.0;
                renderer.lastFrustumY = -9999.0;
                renderer.lastFrustumZ = -9999.0;
                renderer.lastViewX = -9999.0;
                renderer.lastViewY = -9999.0;
                renderer.lastViewZ = -9999.0;
                renderer.lastChunkX = -9999;
                renderer.lastChunkY = -9999;
                renderer.lastChunkZ = -9999;
                EntityRenderDispatcher.INSTANCE.world = newWorld;
                renderer.owner = newWorld;
                renderer.blockRenderer = new BlockRenderer(newWorld);

                if (Config.isDisplayCreated())
                {
                    LightEngine.invalidate();
                }

                if (newWorld != null)
                {
                    newWorld.onWorldAttached(renderer);
                    renderer.flush();
                }
            }

            if (particleRenderer != null)
            {
                ParticleRenderer particles;
                (particles = particleRenderer).world = newWorld;

                // Exactly four layers are cleared, so layers must hold at least four entries.
                for (int layer = 0; layer < 4; ++layer)
                {
                    particles.layers[layer].clear();
                }
            }

            // The player is created only once, facing yaw -180, and reused across later world
            // switches. Each switch it is prepared and added to the new world again.
            if (player == null)
            {
                (player = playerController.createPlayer(newWorld, new StatWriter())).yaw = -180.0F;
            }

            player.prepareForSpawn();
            newWorld.addEntity(player);
            player.movementInput = new KeyboardMovementInput(gameOptions);
            playerController.setupPlayer(player);
            currentView = player;
        }
        else
        {
            WorldLoadEvent.clear();
            player = null;
        }

        // lastUpdateMillis is reset on every switch, including when leaving a world.
        System.gc();
        lastUpdateMillis = 0L;
        Minecraft.getInstance().eventBus.post(new WorldSwitchEvent());
    }

    public static boolean isNotInGame()
    {
        return instance == null || !instance.gameOptions.depth;
    }

    public final boolean isWorldReady()
    {
        return serverRunning && integratedServer != null;
    }

    private void cycleAutocomplete(int startArg)
    {
        List sections;

        if ((sections = profiler.getSectionStats(autoCompletePrefix)) != null && !sections.isEmpty())
        {
            SectionStat first = (SectionStat)sections.remove(0);

            // An argument of 0 climbs up a level. Any other value is a 1-based index into the
            // stats left after the first entry was removed. For example, 3 selects the entry now
            // at index 2.
            if (startArg == 0)
            {
                // Steps back up one level of the section path
                if (first.name.length() > 0)
                {
                    int separator = autoCompletePrefix.lastIndexOf(Strings.literals[203]);

                    // With no separator the prefix is left unchanged.
                    if (separator >= 0)
                    {
                        autoCompletePrefix = autoCompletePrefix.substring(0, separator);
                    }
                    return;
                }
            }
            else
            {
                startArg--;

                // An out-of-range index or the excluded name leaves the prefix as it is.
                if (startArg < sections.size() && !((SectionStat)sections.get(startArg)).name.equals(StringTable3.literals[554]))
                {
                    if (autoCompletePrefix.length() > 0)
                    {
                        autoCompletePrefix = autoCompletePrefix + Strings.literals[203];
                    }

                    autoCompletePrefix = autoCompletePrefix + ((SectionStat)sections.get(startArg)).name;
                }
            }
        }
    }

    private void chooseDisplayMode() throws LWJGLException
    {
        HashSet available;
        Collections.addAll(available = new HashSet<>(), Display.getAvailableDisplayModes());
        DisplayMode mode = Display.getDesktopDisplayMode();

        // When the desktop mode is not offered, a supported high-resolution mode is replaced by its half-size mode
        if (!available.contains(mode) && OperatingSystemDetector.detectOperatingSystem() == OperatingSystem.solaris)
        {
            for (DisplayMode desired : desiredDisplayModes)
            {
                boolean missing = true;

                for (DisplayMode candidate : (HashSet<DisplayMode>) available)
                {
                    // The outer loop does not stop at a match, so the last desired mode in list
                    // order that has a 32-bit half-size mode wins. For example, a 32-bit 2560x1600
                    // match leads to a search for 1280x800. If nothing matches, the desktop mode
                    // is kept.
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
        // The stored size follows the mode actually set, not the desktop size.
        displayWidth = mode.getWidth();
        displayHeight = mode.getHeight();
    }

    public final ListenableFuture scheduleTask(Callable task)
    {
        // A null task is rejected here before anything is queued.
        Validate.notNull(task);

        // Calls from any thread other than the game thread are only queued and get back a pending
        // future; the queue is locked on itself, so whatever drains it must hold the same lock.
        if (Thread.currentThread() != gameThread)
        {
            ListenableFutureTask futureTask = ListenableFutureTask.create(task);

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
                // On the game thread the task runs at once, and its result is wrapped in a future
                // that is already complete.
                return Futures.immediateFuture(task.call());
            }
            catch (Exception e)
            {
                // A checked or runtime exception from the task comes back as a failed future
                // instead of being thrown; an Error still propagates.
                return Futures.immediateFailedCheckedFuture(e);
            }
        }
    }

}
