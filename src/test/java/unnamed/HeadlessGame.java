package unnamed;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Proxy;
import java.nio.file.Files;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import com.google.common.collect.HashMultimap;
import com.mojang.authlib.GameProfile;
import io.netty.channel.embedded.EmbeddedChannel;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.PixelFormat;

/**
 * The game's window as the tests make it without a display: what they all set up before the
 * window's class loads, and the parts of the window that need a display, made without it.
 */
final class HeadlessGame {
    private HeadlessGame() {
    }

    /**
     * Lets the window's class load and its clock run: the client reads the platform's name from a
     * system property whose key is a hidden string (the placeholder key is given a value), and the
     * clock's native library comes out of the natives jar on the class path.
     */
    static void natives() {
        if (System.getProperty(Strings.stringTable[698]) == null) {
            System.setProperty(Strings.stringTable[698], "-");
        }
        // The usage reports of the servers and clients the tests run go to this machine, where
        // nothing answers them.
        if (System.getProperty("snooperAddress") == null) {
            System.setProperty("snooperAddress", "http://127.0.0.1:9/");
        }
        if (System.getProperty("org.lwjgl.librarypath") == null) {
            try (InputStream library = HeadlessGame.class.getResourceAsStream("/liblwjgl64.so")) {
                File natives = Files.createTempDirectory("natives").toFile();
                natives.deleteOnExit();
                File file = new File(natives, "liblwjgl64.so");
                Files.copy(library, file.toPath());
                file.deleteOnExit();
                System.setProperty("org.lwjgl.librarypath", natives.getPath());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** An object of the type made without its constructor. */
    @SuppressWarnings("unchecked")
    static <T> T allocate(Class<T> type) {
        try {
            Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            unsafe.setAccessible(true);
            return (T) ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object get(Class<?> type, Object target, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Class<?> type, Object target, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Pauses the integrated server as the pause menu does (LanHost.tick), or lets it go on, and
     * waits until it has: paused once the tick that paused it (which saves its worlds) is over and
     * its thread sleeps, so that what the test changes or reads of its state meets no tick of its.
     * Fails if that does not come within a minute.
     */
    static void pause(DisplayWindow window, LanHost host, boolean paused) throws InterruptedException {
        window.demoMode = paused;
        long deadline = System.currentTimeMillis() + 60000L;
        while ((Boolean) get(LanHost.class, host, "lanActive") != paused || paused && host.serverThread.getState() != Thread.State.TIMED_WAITING) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError(paused ? "the server did not pause" : "the server did not go on");
            }
            Thread.sleep(10L);
        }
    }

    /** Runs the window's frames until the condition holds, for at most a minute. */
    static void frames(DisplayWindow window, Method frame, BooleanSupplier condition) throws Exception {
        long deadline = System.currentTimeMillis() + 60000L;
        do {
            frame.invoke(window);
        } while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline);
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A new survival player, joined as the server joins one, at night on open stone laid 33 blocks
     * square at height 140 around the spawn point, where no creature spawns by itself. The host
     * keeps its connection, as it keeps each one it accepted: the connection's poll in each tick
     * runs the player's own update, which hands it the entities around it.
     */
    static ServerPlayer playerOnStone(LanHost server) {
        IntegratedServerWorld world = server.getWorld(0);
        BlockPosition3 spawn = world.getSpawnPoint();
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                for (int y = 140; y < 148; y++) {
                    world.setBlockAndMeta(spawn.x + x, y, spawn.z + z, y == 140 ? Blocks.stone : Blocks.air, 0, 2);
                }
            }
        }
        world.worldInfo.getExtras().setValue(ClientStrings.stringTable[815], "false");
        world.setWorldTime2(18000L);
        ServerPlayer player = join(server, world);
        NettyServerHost.getConnections(server.networkHost).add(player.connection.networkManager);
        player.setPositionAndUpdate(spawn.x + 0.5D, 141.0D, spawn.z + 0.5D);
        return player;
    }

    /** A new survival player, joined to the world as the server joins one, on a test channel. */
    static ServerPlayer join(LanHost server, IntegratedServerWorld world) {
        ServerPlayer player = new ServerPlayer(server, world, new GameProfile(UUID.randomUUID(), "Alex"), new PlayerInteractionManager(world));
        NetConnection connection = new NetConnection(true);
        new EmbeddedChannel(connection);
        server.anchor.connectPlayer(connection, player);
        return player;
    }

    /**
     * Stops the test's integrated server and waits for its thread, and tells every online
     * service's delayed join still waiting (25 s after a client layer started) to give up: either
     * would make the next test's client layer anew.
     */
    static void stopThreads(LanHost host) throws InterruptedException {
        if (host != null) {
            host.stopLanThread();
            host.serverThread.join(60000L);
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof DelayedUpdateCheckThread) {
                thread.interrupt();
            }
        }
    }

    /**
     * Puts in place of the renderer of the entity's kind one that notes the ids of the entities
     * the frames hand it, and draws them with it.
     */
    static void noteDrawn(Entity entity, java.util.Set<Integer> drawn) {
        BlockEntityRenderer renderer = EntityRenderDispatcher.INSTANCE.getRenderer(entity);
        BlockEntityRenderer noting = new BlockEntityRenderer() {
            @Override
            public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
                drawn.add(entity.entityId);
                renderer.doRender(entity, x, y, z, yaw, partialTicks);
            }

            @Override
            public ResourceLocation getEntityTexture(Entity entity) {
                return renderer.getEntityTexture(entity);
            }
        };
        noting.renderManager = renderer.renderManager;
        noting.shadowSize = renderer.shadowSize;
        noting.shadowOpacity = renderer.shadowOpacity;
        EntityRenderDispatcher.INSTANCE.renderers.put(entity.getClass(), noting);
    }

    /**
     * A font that knows no glyph widths and draws from the sheet its placeholder location names:
     * the real one reads them from the game's assets.
     */
    static FontRenderer font() {
        FontRenderer font = allocate(FontRenderer.class);
        set(FontRenderer.class, font, "charWidthTable", new float[256]);
        set(FontRenderer.class, font, "charWidths", new byte[65536]);
        set(FontRenderer.class, font, "renderCache", new ScreenController());
        set(FontRenderer.class, font, "fontLocation", new ResourceLocation(LocaleStrings.values[891]));
        font.colorCode = new int[32];
        return font;
    }

    /**
     * Gives the window what the client layer (ClientContext) reads of it as it is made: a world
     * renderer not yet bound to a world, which does nothing when asked to rebuild, and a font.
     */
    static void displayParts(DisplayWindow window) {
        window.listRenderer = allocate(DisplayListRenderer2.class);
        window.fontRenderer = window.fontRenderer2 = font();
    }

    /**
     * The window made by its constructor, as the launcher makes it on one folder for the game, its
     * assets and its packs, with its options and the parts the client layer reads.
     */
    static DisplayWindow window(PlayerProfileEntry profile, File dir) {
        DisplayWindow window = new DisplayWindow(profile, 854, 480, false, false, dir, dir, new File(dir, "resourcepacks"), Proxy.NO_PROXY, "release", HashMultimap.create(), null);
        window.gameSettings = new GameOptions(window, dir);
        displayParts(window);
        return window;
    }

    /**
     * The window made by its constructor for a player who joins a world, on one folder for the
     * game, its assets and its cache, with its options, its sound and its capture session.
     */
    static DisplayWindow player(File dir) {
        DisplayWindow window = new DisplayWindow(new PlayerProfileEntry("Alex", "00000000-0000-0000-0000-000000000001", "", null), 854, 480, false, false, dir, dir, dir, null, "", null, "index");
        window.gameSettings = new GameOptions(window, dir);
        window.soundHandler = new SoundResourceLoader(null, window.gameSettings);
        window.captureSession = new CaptureSession();
        return window;
    }

    /**
     * The game's GL window on the virtual display, made once for the test class as run() makes it.
     * Like the running game's under the virtual display, it never has the focus, so the join's
     * hand-over of the mouse (dispatchNext) waits for it; without a window, asking for the focus
     * throws.
     */
    static void glWindow() throws Exception {
        if (!Display.isCreated()) {
            Display.setDisplayMode(new DisplayMode(854, 480));
            Display.create(new PixelFormat().withDepthBits(24));
        }
    }

    /**
     * Gives the window made by its constructor what run() gives it up to its first screen, on the
     * virtual display: the GL window, its frame target, packs, textures, sound, renderers and the
     * client layer, with fonts that read no glyph sheet (its path is hidden).
     */
    static void display(DisplayWindow mc) throws Exception {
        stopThreads(null);
        new OptionsFile().loadOptions();
        glWindow();
        GLState.initCapabilities();
        mc.framebuffer = mc.rendererSource = new RenderTarget(mc.displayWidth, mc.displayHeight, true);
        mc.connectionHandler = new ChannelState2(mc);
        GsonConfigReader reader = (GsonConfigReader) get(DisplayWindow.class, mc, "configReader");
        mc.resolver2 = mc.saveStorage = new RegionFolderLoader(new File(mc.gameDir, StringConstants.stringTable[248]));
        mc.integratedServer = new CacheFile(mc.gameDir, new File(mc.gameDir, LocaleStrings.values[887]), mc.resManager, reader, mc.gameSettings);
        mc.resourceManager = mc.packetListener = new ResourceIndex(reader);
        mc.languageManager = new ResourceEntryMap(reader, mc.gameSettings.title);
        mc.reloadResources();
        TextureUtil.textureManager = mc.textureManager = mc.renderer2 = new TextureManager2(mc.packetListener);
        mc.textureCache = new TextureCache(mc.renderer2, mc.gameDir, mc.sessionService);
        mc.soundHandler = new SoundResourceLoader(mc.packetListener, mc.gameSettings);
        set(DisplayWindow.class, mc, "randomTicker", new RandomTickTimer(mc));
        mc.fontRenderer = mc.fontRenderer2 = mc.buildLabel = font();
        EntityRenderDispatcher.INSTANCE.renderManager = new HeldItemRenderer3(mc);
        mc.sceneRenderer = new FrameRenderer(mc, mc.packetListener);
        mc.mouseInput = new MouseInput();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        mc.listRenderer = new DisplayListRenderer2(mc);
        mc.modelRefresher = new AtlasStitcher(0, LocaleStrings.values[895]);
        mc.renderer2.registerTexture(AtlasStitcher.blockAtlasLocation, mc.modelRefresher);
        mc.renderer2.registerTexture(AtlasStitcher.itemAtlasLocation, new AtlasStitcher(1, LocaleStrings.values[899]));
        mc.particleRenderer = new ParticleRenderer(mc.world, mc.renderer2);
        mc.ingameGui = mc.dispatcher = new InGameHud(mc);
        ClientContext.getInstance().start();
        mc.captureSession = new CaptureSession();
        mc.frameState = new StateSynchronizer();
        mc.reporter = new TextScreenRenderer(mc);
    }

    /**
     * The window made without its constructor (whose start needs the game's resources), as the
     * running game, with the parts the client layer reads before it draws.
     */
    static DisplayWindow window(File dir) {
        DisplayWindow window = allocate(DisplayWindow.class);
        DisplayWindow.instance = window;
        window.gameDir = dir;
        window.displayWidth = 854;
        window.displayHeight = 480;
        window.gameSettings = new GameOptions(window, dir);
        displayParts(window);
        window.ingameGui = window.dispatcher = new InGameHud(window);
        window.soundHandler = new SoundResourceLoader(null, window.gameSettings);
        window.captureSession = new CaptureSession();
        return window;
    }
}
