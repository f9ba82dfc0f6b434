package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.HeadlessGame.allocate;


import com.mojang.authlib.GameProfile;
import com.sun.net.httpserver.HttpServer;

import io.netty.channel.embedded.EmbeddedChannel;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The graphics layer: its switches follow the option pages, the time option keeps the server's
 * day, the resource reload hook reads a pack's custom colours, a downloaded cape reaches the
 * player as a cape, unchanged, and a shader pack is chosen, kept and, with a GL context under the
 * virtual display, given the shadow map its shadow pass draws into.
 */
public class GraphicsLayerTest {
    @ClassRule
    public static TemporaryFolder temp = new TemporaryFolder();
    private static DisplayWindow window;

    @BeforeClass
    public static void startWindow() throws Exception {
        HeadlessGame.natives();
        BootstrapRegistry.initialize();
        window = Main.create(new String[] {"--gameDir", temp.newFolder("game").getPath(), "--assetsDir", temp.newFolder("assets").getPath()});
        window.gameSettings = new GameOptions(window, window.gameDir);
        // The client's HUD lays out its text when the client starts, with a font that has no
        // glyphs; the world renderer as it stands before any world is loaded.
        HeadlessGame.displayParts(window);
        // The option pages' labels are translated.
        window.languageManager = new ResourceEntryMap(new GsonConfigReader(), window.gameSettings.title);
        window.captureSession = new CaptureSession();
    }

    /** Writes the file a resource pack folder holds for the location. */
    private static void writeResource(File pack, ResourceLocation location, String text) throws IOException {
        File file = new File(pack, String.format(StringTable4.constants[568], LiteralStrings.strings[816], location.namespace, location.path));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
    }

    @Test
    public void theReloadHookReadsThePacksCustomColours() throws IOException {
        File pack = temp.newFolder("colours");
        writeResource(pack, new ResourceLocation(StringTable2.messages[638]),
                StringTable2.messages[647] + "3=123456\n" + StringTable2.messages[647] + "40=654321\n");
        ResourceLocator resources = new ResourceLocator(new GsonConfigReader());
        resources.entries.add(new FolderResourcePack(pack));
        window.resourceManager = resources;
        // The custom-colours option, on the Performance page.
        click(page(new PackSelectionScreen(null, window.gameSettings)), ActionListener2.OPTION_8.ordinal());

        // The item atlas calls this after every stitch.
        CacheClearer.clearCache(null);

        assertEquals(0x123456, ColorMapLoader.getLevelColor(3, -1));
        // Index 40 is past the 32 colour codes, so it is left out.
        assertEquals(-1, ColorMapLoader.getLevelColor(31, -1));

        resources.entries.clear();
        CacheClearer.clearCache(null);
        assertEquals(-1, ColorMapLoader.getLevelColor(3, -1));
    }

    /** The option page as the video page opens it. */
    private static WidgetScreen page(WidgetScreen page) {
        page.setWorldAndResolution(window, 854, 480);
        return page;
    }

    /** Clicks the page's button with the id, as the player does. */
    private static void click(WidgetScreen page, int id) {
        for (Object component : page.components) {
            if (component instanceof ButtonWidget2 && ((ButtonWidget2) component).buttonId == id) {
                page.onComponentSelected((ButtonWidget2) component);
                return;
            }
        }
        throw new AssertionError("no button " + id);
    }

    @Test
    public void theRenderersSwitchesFollowTheOptionPages() {
        WidgetScreen animations = page(new OptionsScreen(null, window.gameSettings));
        click(animations, 210);
        assertTrue(Config.isEmitterEnabled() && Config.isTerrainEnabled() && Config.isWispEnabled());
        click(animations, 211);
        assertFalse(Config.isEmitterEnabled() || Config.isTerrainEnabled() || Config.isWispEnabled());

        WidgetScreen quality = page(new MenuScreen2(null, window.gameSettings));
        boolean sky = Config.isSkyEnabled();
        boolean fog = Config.isFogEnabled();
        click(quality, ActionListener2.ROW3_RIGHT.ordinal());
        click(quality, ActionListener2.ROW8_LEFT.ordinal());
        assertEquals(!sky, Config.isSkyEnabled());
        assertEquals(!fog, Config.isFogEnabled());

        // Load far: the world renderer then keeps 16 chunks in view.
        WidgetScreen details = page(new RpcOptionsScreen(null, window.gameSettings));
        boolean far = Config.isSmoothLighting();
        click(details, ActionListener2.BUTTON_5.ordinal());
        assertEquals(!far, Config.isSmoothLighting());
    }

    @Test
    public void theMorningOptionMovesTheServersEveningToTheNextMorningAndLetsTheDayRun() throws Exception {
        WidgetScreen quality = page(new MenuScreen2(null, window.gameSettings));
        click(quality, ActionListener2.ROW7_LEFT.ordinal());
        assertTrue(Config.shouldSetMorning());
        ClientContext.getInstance();
        // The time option acts on worlds of the mode with id 1.
        LanHost server = new LanHost(window, "Morning", "Morning", new WorldSettings(42L, ArgumentHolder.PRIVILEGED, true, false, ModeType.DEFAULT));
        assertTrue(server.start());
        try {
            IntegratedServerWorld world = server.getWorld(0);
            world.setWorldTime2(12000L);
            server.tick();
            assertEquals(24001L, world.worldInfo.getExpiry());
            server.tick();
            server.tick();
            assertEquals(25002L, world.worldInfo.getExpiry());
        } finally {
            server.stopServer();
            // Round to the option's first value: the time of day left alone.
            click(quality, ActionListener2.ROW7_LEFT.ordinal());
            click(quality, ActionListener2.ROW7_LEFT.ordinal());
        }
    }

    @Test
    public void withLazyChunkLoadingAFartherViewIsQueuedAndItsChunksSentOneATick() throws Exception {
        // Lazy chunk loading, on the Other page.
        click(page(new OptionsMenuScreen(null, window.gameSettings)), ActionListener2.reserved15.ordinal());
        LanHost server = new LanHost(window, "Lazy", "Lazy", new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT));
        assertTrue(server.start());
        try {
            IntegratedServerWorld world = server.getWorld(0);
            ServerPlayer player = new ServerPlayer(server, world, new GameProfile(UUID.randomUUID(), "Alex"), new PlayerInteractionManager(world));
            NetConnection connection = new NetConnection(true);
            EmbeddedChannel channel = new EmbeddedChannel(connection);
            server.anchor.connectPlayer(connection, player);
            server.tick();
            chunksSent(channel);
            // F3+F: the view reaches a chunk farther, and the server follows on its next tick.
            window.gameSettings.handleButton(ActionListener2.RENDER_DISTANCE, 1);
            server.tick();
            int queued = queued(world);
            assertTrue(queued > 0);
            // One queued chunk a tick leaves the queue and is sent to the player.
            server.tick();
            server.tick();
            assertEquals(queued - 2, queued(world));
            assertTrue(chunksSent(channel) >= 2);
        } finally {
            server.stopServer();
            window.gameSettings.handleButton(ActionListener2.RENDER_DISTANCE, -1);
            click(page(new OptionsMenuScreen(null, window.gameSettings)), ActionListener2.reserved15.ordinal());
        }
    }

    /** How many chunks wait in the world's queue (a sent one leaves a null until compacted). */
    private static int queued(IntegratedServerWorld world) {
        List items = world.playerManager.slots.items;
        return items.size() - Collections.frequency(items, null);
    }

    /** How many chunk packets the player was sent since last asked. */
    private static int chunksSent(EmbeddedChannel channel) {
        int count = 0;
        Object packet;
        while ((packet = channel.readOutbound()) != null) {
            if (packet instanceof SpriteFrameSet) {
                ++count;
            }
        }
        return count;
    }

    @Test
    public void aDownloadedCapeIsKeptAsTheCapeAndLeftAsItCame() throws Exception {
        // A cape whose corner is see-through; the skin converter would make it opaque.
        BufferedImage cape = new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB);
        cape.setRGB(1, 1, 0xFFFF0000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(cape, "png", png);
        // Every request goes through a proxy on this machine, which answers with the cape.
        HttpServer proxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        proxy.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        proxy.start();
        // Show capes, on the Other page.
        click(page(new OptionsMenuScreen(null, window.gameSettings)), ActionListener2.reserved14.ordinal());
        try {
            window.proxy = new Proxy(Proxy.Type.HTTP, proxy.getAddress());
            window.textureManager = window.renderer2 = new TextureManager2(new ResourceLocator(new GsonConfigReader()));
            window.textureCache = new TextureCache(window.renderer2, temp.newFolder("skins"), window.sessionService);
            ClientWorld world = allocate(ClientWorld.class);
            world.worldSettings = allocate(EndDimension.class);
            world.isRemote = true;

            InterpolatingPlayer player = new InterpolatingPlayer(world, new GameProfile(UUID.randomUUID(), "Cloaked"));

            long deadline = System.currentTimeMillis() + 5000L;
            while (player.capeLocation == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20L);
            }
            assertNull(player.skinLocation);
            DownloadedImageTexture texture = (DownloadedImageTexture) window.renderer2.findTexture(player.capeLocation);
            assertEquals(0, texture.image.getRGB(5, 5));
            assertEquals(0xFFFF0000, texture.image.getRGB(1, 1));
        } finally {
            proxy.stop(0);
            window.proxy = Proxy.NO_PROXY;
        }
    }

    @Test
    public void aShaderPackFolderIsListedOpenedAndItsBlockAliasesRead() throws Exception {
        File pack = new File(window.gameDir, GameEngine.jarName + File.separator + "Glow");
        write(new File(pack, StringConstants2.constantStrings[344]), StringTable3.literals[758] + "200=4\n");

        GameEngine.customEnabled = null;
        OptionsScreen9 shaders = (OptionsScreen9) page(new OptionsScreen9(new WidgetScreen()));
        // The pack's row in the screen's list, clicked.
        Field list = OptionsScreen9.class.getDeclaredField("slider");
        list.setAccessible(true);
        ((SelectionList) list.get(shaders)).onSlotClicked(GameEngine.getEntries().indexOf("Glow"), false, 0, 0);

        assertSame(GameEngine.shaderPack, window.resourceLoader);
        assertEquals(200, PropertyIndexLoader.getMappedId(4, 0));
        // Done keeps the choice in the engine's options file, which the next start reads.
        click(shaders, 202);
        assertTrue(new File(window.gameDir, LiteralStrings.strings[176]).isFile());
        // Under the keys the table holds for them: the shadow clip and the texture filters.
        Properties saved = new Properties();
        try (FileInputStream in = new FileInputStream(new File(window.gameDir, LiteralStrings.strings[176]))) {
            saved.load(in);
        }
        for (int key : new int[] {1, 7, 10, 13, 25, 28}) {
            assertTrue(saved.containsKey(StringConstants2.constantStrings[key]));
        }
        GameEngine.setSelectedEntry(GameEngine.stopOpen);
        GameEngine.refreshDisplay();
        assertEquals("Glow", GameEngine.defaultEntry);

        GameEngine.setSelectedEntry(GameEngine.stopOpen);
        GameEngine.refreshState();
        assertEquals(4, PropertyIndexLoader.getMappedId(4, 0));
    }

    @Test
    public void aPacksShadowProgramGetsTheShadowMapItsPassDrawsInto() throws Exception {
        // A GL context, under the virtual display.
        Display.setDisplayMode(new DisplayMode(320, 240));
        Display.create();
        try {
            GLState.initCapabilities();
            File pack = new File(window.gameDir, GameEngine.jarName + File.separator + "Shadows");
            String shadow = StringTable5.strings[489] + StringTable2.strings[92] + GameEngine.programNames[GameEngine.PROGRAM_SHADOW];
            String vertex = StringTable5.strings[700].substring(StringTable5.strings[700].lastIndexOf('.'));
            String fragment = StringTable5.strings[702].substring(StringTable5.strings[702].lastIndexOf('.'));
            // The sources are read with each line ended by a hidden separator (README): one line
            // each, which comments the separator out.
            write(new File(pack, shadow + vertex), "void main() { gl_Position = ftransform(); } //");
            write(new File(pack, shadow + fragment), "void main() { gl_FragColor = vec4(1.0); } //");

            GameEngine.customEnabled = null;
            WidgetScreen shaders = page(new OptionsScreen9(new WidgetScreen()));
            Field list = OptionsScreen9.class.getDeclaredField("slider");
            list.setAccessible(true);
            ((SelectionList) list.get(shaders)).onSlotClicked(GameEngine.getEntries().indexOf("Shadows"), false, 0, 0);

            assertTrue(GameEngine.passCounts[GameEngine.PROGRAM_SHADOW] != 0);
            assertEquals(1, GameEngine.colorCount);
            // The target the pass binds is complete with the depth texture it attaches.
            EXTFramebufferObject.glBindFramebufferEXT(36160, GameEngine.framebufferId);
            GL20.glDrawBuffers(GameEngine.drawBuffersSet);
            GL11.glReadBuffer(0);
            EXTFramebufferObject.glFramebufferTexture2DEXT(36160, 36096, 3553, GameEngine.colorTextures.get(0), 0);
            assertEquals(36053, EXTFramebufferObject.glCheckFramebufferStatusEXT(36160));
            EXTFramebufferObject.glBindFramebufferEXT(36160, 0);

            // The off row.
            ((SelectionList) list.get(shaders)).onSlotClicked(0, false, 0, 0);
            assertEquals(0, GameEngine.colorCount);
        } finally {
            GameEngine.setSelectedEntry(GameEngine.stopOpen);
            GameEngine.refreshState();
            Display.destroy();
        }
    }

    @Test
    public void theShadersPagesZoomLabelFollowsItsButton() throws Exception {
        // The page reads the Shift key, which the display's keyboard holds.
        HeadlessGame.glWindow();
        try {
            WidgetScreen shaders = page(new OptionsScreen9(new WidgetScreen()));
            ButtonWidget2 zoom = null;
            for (ButtonWidget2 button : shaders.components) {
                zoom = button.buttonId == ButtonId.OPTION_6.ordinal() ? button : zoom;
            }
            // Three presses step through the three zooms; the label names each in turn.
            java.util.Set<String> shown = new java.util.HashSet<>();
            for (int i = 0; i < 3; ++i) {
                click(shaders, ButtonId.OPTION_6.ordinal());
                for (int label : new int[] {180, 182, 184}) {
                    if (zoom.text.endsWith(LiteralStrings.strings[label])) {
                        shown.add(LiteralStrings.strings[label]);
                    }
                }
            }
            assertEquals(3, shown.size());
        } finally {
            Display.destroy();
        }
    }

    @Test
    public void theFramebufferOptionIsKeptAndLetsPostEffectsRun() throws Exception {
        // The option on the video settings page; Done saves the options.
        WidgetScreen video = page(new OptionsScreen5(new WidgetScreen(), window.gameSettings));
        click(video, ActionListener2.FOURTH_ROW_RIGHT.ordinal());
        click(video, 200);
        // The next start reads it back.
        window.gameSettings = new GameOptions(window, window.gameDir);
        HeadlessGame.glWindow();
        try {
            GLState.initCapabilities();
            assertTrue(GLState.isSupported());
        } finally {
            click(page(new OptionsScreen5(new WidgetScreen(), window.gameSettings)), ActionListener2.FOURTH_ROW_RIGHT.ordinal());
            Display.destroy();
        }
    }

    @Test
    public void loadFarOnTheDetailsPageRebuildsTheWorldsChunks() throws Exception {
        HeadlessGame.glWindow();
        try {
            // The world renderer as the start makes it, and the world it draws, as joining one
            // hands it over.
            window.listRenderer = new DisplayListRenderer2(window);
            window.listRenderer.owner = new ClientWorld(new ClientNetHandler(window, null), new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT), 0, Difficulty.EASY, new Profiler());
            WidgetScreen details = page(new RpcOptionsScreen(null, window.gameSettings));
            if (Config.isSmoothLighting()) {
                click(details, ActionListener2.BUTTON_5.ordinal());
            }
            click(details, ActionListener2.BUTTON_5.ordinal());
            // Sixteen chunks each way around the middle one, sixteen sections high.
            assertEquals(33 * 16 * 33, window.listRenderer.entries.length);
            click(details, ActionListener2.BUTTON_5.ordinal());
        } finally {
            window.listRenderer = allocate(DisplayListRenderer2.class);
            Display.destroy();
        }
    }

    @Test
    public void aResourceReloadWithAPacksCustomSkyGoesThrough() throws Exception {
        HeadlessGame.glWindow();
        try {
            GLState.initCapabilities();
            File pack = temp.newFolder("sky");
            String sky = LiteralStrings.strings[486] + 0 + LiteralStrings.strings[487];
            // One layer of the overworld: it fades in from 7 to 8 o'clock and out from 3 to 4
            // (hours and minutes apart by the times' separator, which is hidden (README)).
            String minutes = Strings.values[653] + "00\n";
            writeResource(pack, new ResourceLocation(sky + 1 + StringTable3.literals[438]), LiteralStrings.strings[445] + "=./stars.png\n"
                    + LiteralStrings.strings[446] + "=07" + minutes + LiteralStrings.strings[447] + "=08" + minutes + LiteralStrings.strings[449] + "=04" + minutes);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "png", png);
            // The layer's "./" names the folder of its properties file.
            writeResource(pack, new ResourceLocation(LiteralStrings.strings[486] + 0 + "/stars.png"), png.toString("ISO-8859-1"));
            ResourceLocator resources = new ResourceLocator(new GsonConfigReader());
            resources.entries.add(new FolderResourcePack(pack));
            window.resourceManager = resources;
            // The texture manager and its atlases, as the start makes them.
            window.textureManager = window.renderer2 = new TextureManager2(resources);
            window.renderer2.registerTexture(AtlasStitcher.blockAtlasLocation, new AtlasStitcher(0, LocaleStrings.values[895]));
            window.renderer2.registerTexture(AtlasStitcher.itemAtlasLocation, new AtlasStitcher(1, LocaleStrings.values[899]));

            // The reload hands the packs to the texture manager, which loads the atlases again;
            // the item atlas's reads the sky's layers, which store their texture meanwhile.
            window.renderer2.onUpdate(resources);
            assertTrue(window.renderer2.findTexture(AtlasStitcher.itemAtlasLocation) instanceof AtlasStitcher);
            // The overworld then has the pack's layer.
            ClientWorld world = allocate(ClientWorld.class);
            world.worldSettings = allocate(LocalizedLabel.class);
            assertTrue(SkyRenderer.hasVisibleLayers(world));
        } finally {
            window.resourceManager = new ResourceLocator(new GsonConfigReader());
            SkyRenderer.reload();
            Display.destroy();
        }
    }

    @Test
    public void theAnimatedWaterToggleStopsTheWatersFramesInTheAtlas() throws Exception {
        HeadlessGame.glWindow();
        try {
            GLState.initCapabilities();
            // Every block sprite is read from one location (its path is hidden), here a strip of
            // two frames with its animation metadata, so every sprite is animated.
            File pack = temp.newFolder("animated");
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(16, 32, BufferedImage.TYPE_INT_ARGB), "png", png);
            AtlasStitcher atlas = new AtlasStitcher(0, LocaleStrings.values[895]);
            ResourceLocation sprite = atlas.getMipLocation(new ResourceLocation(LiteralStrings.strings[191]), 0);
            writeResource(pack, sprite, png.toString("ISO-8859-1"));
            Field suffix = ResourceLocator.class.getDeclaredField("METADATA_SUFFIX");
            suffix.setAccessible(true);
            writeResource(pack, new ResourceLocation(sprite.namespace, sprite.path + suffix.get(null)), "{\"" + LiteralStrings.strings[685] + "\": {}}");
            GsonConfigReader reader = new GsonConfigReader();
            reader.registerAdapter(new EntryListSerializer(), NodeGroup.class);
            ResourceLocator resources = new ResourceLocator(reader);
            resources.entries.add(new FolderResourcePack(pack));
            window.resourceManager = resources;
            window.textureManager = window.renderer2 = new TextureManager2(resources);
            window.renderer2.registerTexture(AtlasStitcher.blockAtlasLocation, atlas);

            // Each game tick moves the water on a frame while animated water is on, on the
            // Animations page, and leaves it while off; lava goes on either way.
            WidgetScreen animations = page(new OptionsScreen(null, window.gameSettings));
            click(animations, 210);
            int water = IconCategory.FLUIDS.frameIndex;
            window.renderer2.perform();
            assertEquals(1 - water, IconCategory.FLUIDS.frameIndex);
            click(animations, ActionListener2.MOUSE.ordinal());
            int lava = IconCategory.TERRAIN.frameIndex;
            window.renderer2.perform();
            assertEquals(1 - water, IconCategory.FLUIDS.frameIndex);
            assertEquals(1 - lava, IconCategory.TERRAIN.frameIndex);
        } finally {
            window.resourceManager = new ResourceLocator(new GsonConfigReader());
            Display.destroy();
        }
    }

    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
