package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

/**
 * The game's options (jobs 11-17, 81, 86): the options screen and its pages, and options changed
 * on them, saved to options.txt and the graphics options file and read back by the next options.
 */
public class GameOptionsFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private DisplayWindow window;

    static {
        HeadlessGame.natives();
    }

    /** The snooper's data, the video reset and a pack reload read the display: the virtual one. */
    @BeforeClass
    public static void display() throws Exception {
        if (!Display.isCreated()) {
            Display.setDisplayMode(new DisplayMode(854, 480));
            Display.create();
        }
    }

    /** The window as its start makes the options and the parts the option screens read. */
    @Before
    public void window() throws Exception {
        File dir = this.folder.getRoot();
        // The screens' background reads the client's settings (ClientContext), which want the
        // renderer and a font; both are made without the display they need.
        this.window = HeadlessGame.window(new PlayerProfileEntry("Player", "", "", "{}"), dir);
        this.window.packetListener = new ResourceIndex(new GsonConfigReader());
        TextureUtil.textureManager = this.window.renderer2 = new TextureManager2(this.window.packetListener);
        this.window.languageManager = new ResourceEntryMap(new GsonConfigReader(), this.window.gameSettings.title);
        ClientContext.getInstance();
        this.window.captureSession = new CaptureSession();
        this.window.integratedServer = new CacheFile(dir, new File(dir, "resourcepacks"), this.window.resManager, new GsonConfigReader(), this.window.gameSettings);
    }

    private final WidgetScreen pauseMenu = new WidgetScreen();

    private GameOptionsScreen openOptions() {
        GameOptionsScreen options = new GameOptionsScreen(this.pauseMenu, this.window.gameSettings);
        this.window.displayScreen(options);
        return options;
    }

    private WidgetScreen click(WidgetScreen screen, int id) {
        screen.onComponentSelected(button(screen, id));
        return this.window.currentScreen;
    }

    private static ButtonWidget2 button(WidgetScreen screen, int id) {
        for (Object component : screen.components) {
            if (component instanceof ButtonWidget2 && ((ButtonWidget2) component).buttonId == id) {
                return (ButtonWidget2) component;
            }
        }
        throw new AssertionError("no button " + id);
    }

    private GameOptions reloaded() {
        return new GameOptions(this.window, this.folder.getRoot());
    }

    @Test
    public void theOptionsScreenOpensEachOfItsPagesAndComesBack() {
        GameOptionsScreen options = openOptions();
        assertTrue(click(options, 101) instanceof OptionsScreen5);
        assertTrue(click(options, 100) instanceof KeyBindingsScreen);
        assertTrue(click(options, 102) instanceof LanguageScreen);
        assertTrue(click(options, 103) instanceof FileManagerScreen);
        assertTrue(click(options, 106) instanceof SoundOptionsScreen);
        // The video page's Animations page is the one that threw as it opened.
        WidgetScreen video = click(options, 101);
        assertTrue(click(video, 211) instanceof OptionsScreen);
        assertTrue(click(video, 201) instanceof RpcOptionsScreen);
        assertTrue(click(video, 202) instanceof MenuScreen2);
        this.window.displayScreen(options);
        assertEquals(this.pauseMenu, click(options, 200));
        assertTrue(new File(this.folder.getRoot(), StringConstants.stringTable[395]).isFile());
    }

    @Test
    public void anOptionClickedOnTheAnimationsPageLeavesThePageAsItWas() {
        this.window.soundHandler = new SoundResourceLoader(null, this.window.gameSettings);
        WidgetScreen animations = click(click(openOptions(), 101), 211);
        ButtonWidget2 first = animations.components.get(0);
        int x = first.xPosition;
        String second = animations.components.get(1).text;
        animations.mouseClicked(x + 2, first.yPosition + 2, 0);
        // Laid out again at the window's scaled width: the buttons stay and only the one clicked
        // changes.
        assertEquals(x, animations.components.get(0).xPosition);
        assertEquals(second, animations.components.get(1).text);
    }

    @Test
    public void aKeyBoundOnTheControlsPageIsSavedAndReadBack() throws Exception {
        KeyBindingsScreen controls = (KeyBindingsScreen) click(openOptions(), 100);
        controls.heldOption = this.window.gameSettings.jumpKey;
        controls.keyTyped('j', Keyboard.KEY_J);
        assertEquals(Keyboard.KEY_J, reloaded().jumpKey.registryId);
        // Saved under the key's own name from the first commit's table.
        assertTrue(Files.readAllLines(new File(this.folder.getRoot(), StringConstants.stringTable[395]).toPath()).contains(StringConstants.stringTable[372] + ":" + Keyboard.KEY_J));
    }

    @Test
    public void aKeyBoundWhileTheGraphicsFileCannotBeWrittenIsStillSaved() throws Exception {
        // A folder stands where the graphics options file would be written.
        assertTrue(new File(this.folder.getRoot(), StringConstants.stringTable[396]).mkdir());
        // The keys as the start makes them: the game's, the minimap's, then the client layer's.
        new OptionsFile();
        HeadlessGame.set(ClientContext.class, null, "instance", null);
        ClientContext.getInstance();
        // The jump key's row, clicked, then J.
        this.window.displayHeight = 2400;
        KeyBindingsScreen controls = (KeyBindingsScreen) click(openOptions(), 100);
        controls.drawScreen(0, 0, 0.0F);
        KeyBindingList list = (KeyBindingList) HeadlessGame.get(KeyBindingsScreen.class, controls, "widgetList");
        for (int row = 0; row < list.getItemCount(); ++row) {
            if (list.getEntry(row) instanceof SlotWidget && HeadlessGame.get(SlotWidget.class, list.getEntry(row), "slot") == this.window.gameSettings.jumpKey) {
                ButtonWidget2 button = (ButtonWidget2) HeadlessGame.get(SlotWidget.class, list.getEntry(row), "hoverButton");
                controls.mouseClicked(button.xPosition + 2, button.yPosition + 2, 0);
            }
        }
        controls.keyTyped('j', Keyboard.KEY_J);
        assertEquals(Keyboard.KEY_J, reloaded().jumpKey.registryId);
    }

    @Test
    public void aClientKeyBoundOnTheControlsPageWorksAfterARestart() throws Exception {
        // The radio's station list is read from this machine, not the service.
        RemoteDataLoader.dataUrl = new File(this.folder.getRoot(), "stations.json").toURI().toString();
        ClientContext layer = ClientContext.instance;
        ClientContext.instance = null;
        try {
            ClientContext.getInstance().start();
            // The emote key's row, clicked, then G; the quit saves the options and the client layer.
            this.window.displayHeight = 2400;
            KeyBindingsScreen controls = (KeyBindingsScreen) click(openOptions(), 100);
            controls.drawScreen(0, 0, 0.0F);
            KeyBindingList list = (KeyBindingList) HeadlessGame.get(KeyBindingsScreen.class, controls, "widgetList");
            for (int row = 0; row < list.getItemCount(); ++row) {
                if (list.getEntry(row) instanceof SlotWidget && HeadlessGame.get(SlotWidget.class, list.getEntry(row), "slot") == ClientContext.getInstance().state.emoteKey) {
                    ButtonWidget2 button = (ButtonWidget2) HeadlessGame.get(SlotWidget.class, list.getEntry(row), "hoverButton");
                    controls.mouseClicked(button.xPosition + 2, button.yPosition + 2, 0);
                }
            }
            controls.keyTyped('g', Keyboard.KEY_G);
            this.window.gameSettings.saveOptions();
            ClientContext.getInstance().configManager.load();
            // The next start, as run() loads: the options, the minimap's, then the client layer.
            this.window.gameSettings = reloaded();
            new OptionsFile().loadOptions();
            ClientContext.instance = null;
            ClientContext.getInstance().start();
            this.window.world = new ClientWorld(new ClientNetHandler(this.window, null), new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT), 0, Difficulty.EASY, new Profiler());
            // G pressed in the world, as a frame hands on its key, opens the emote wheel.
            RegisteredItem.press(Keyboard.KEY_G);
            Method inputs = DisplayWindow.class.getDeclaredMethod("tickInputs");
            inputs.setAccessible(true);
            inputs.invoke(this.window);
            assertTrue(this.window.currentScreen instanceof AbstractButtonList);
            this.window.gameSettings.saveOptions();
            // The options' save keeps the key's own line.
            assertTrue(Files.readAllLines(new File(this.folder.getRoot(), StringConstants.stringTable[395]).toPath()).contains(ClientContext.getInstance().state.emoteKey.ownerId + ":" + Keyboard.KEY_G));
        } finally {
            this.window.world = null;
            ClientContext.instance = layer;
        }
    }

    @Test
    public void theMinimapsKeysInOptionsTxtAreReadByTheNextStart() throws Exception {
        File file = new File(this.folder.getRoot(), StringConstants.stringTable[395]);
        Files.write(file.toPath(), (StringConstants2.constantStrings[776] + ":" + Keyboard.KEY_K + "\n").getBytes());
        // As the start reads them: the game's options, then the minimap's store lists its keys.
        this.window.gameSettings = reloaded();
        assertEquals(Keyboard.KEY_K, new OptionsFile().zKeyBinding.registryId);
    }

    @Test
    public void theControlsPageTakesAReleaseAndDrawsToTheEndOfItsList() {
        // The keys as the start makes them: the game's, the minimap's, then the client layer's.
        OptionsFile minimap = new OptionsFile();
        HeadlessGame.set(ClientContext.class, null, "instance", null);
        ClientContext.getInstance();
        // A window tall enough to show every row.
        this.window.displayHeight = 2400;
        KeyBindingsScreen controls = (KeyBindingsScreen) click(openOptions(), 100);
        controls.mouseReleased(controls.screenWidth / 2, 100, 0);
        controls.drawScreen(controls.screenWidth / 2, 100, 0.0F);
        // Every row the page sizes holds a heading or a key, the minimap's keys among them, and
        // the last row was drawn: its button, which names its option until then, names its key.
        KeyBindingList list = (KeyBindingList) HeadlessGame.get(KeyBindingsScreen.class, controls, "widgetList");
        List<Object> keys = new ArrayList<>();
        for (int row = 0; row < list.getItemCount(); ++row) {
            assertNotNull(list.getEntry(row));
            keys.add(list.getEntry(row) instanceof SlotWidget ? HeadlessGame.get(SlotWidget.class, list.getEntry(row), "slot") : null);
        }
        assertTrue(keys.containsAll(Arrays.asList(minimap.mouseSetting)));
        RegisteredItem last = (RegisteredItem) keys.get(keys.size() - 1);
        ButtonWidget2 button = (ButtonWidget2) HeadlessGame.get(SlotWidget.class, list.getEntry(keys.size() - 1), "hoverButton");
        assertEquals(GameOptions.keyCodeToName(last.registryId), button.text);
    }

    @Test
    public void chatOptionsSetOnTheirPageAreSavedAndReadBack() {
        FileManagerScreen chat = (FileManagerScreen) click(openOptions(), 103);
        SliderButton3 opacity = (SliderButton3) button(chat, ActionListener2.CHAT_OPTION_5.ordinal());
        opacity.isMouseOver(this.window, opacity.xPosition + 4 + (opacity.width - 8) / 4, opacity.yPosition + 1);
        chat.onComponentSelected(button(chat, ActionListener2.CHAT_OPTION_2.ordinal()));
        click(chat, 200);
        GameOptions read = reloaded();
        assertEquals(this.window.gameSettings.chatOpacity, read.chatOpacity, 0.0F);
        assertTrue(read.chatOpacity > 0.2F && read.chatOpacity < 0.3F);
        assertTrue(read.noTranslate);
    }

    @Test
    public void aGraphicsOptionSetOnItsPageIsSavedToTheGraphicsFileAndReadBack() {
        // The video page's graphics button names its value by the table's entry: fancy, then fast.
        WidgetScreen video = click(openOptions(), 101);
        ButtonWidget2 graphics = button(video, ActionListener2.FIFTH_ROW_LEFT.ordinal());
        assertTrue(graphics.text.endsWith(GeneralUtils.translate(StringConstants.stringTable[431])));
        video.onComponentSelected(graphics);
        assertTrue(graphics.text.endsWith(GeneralUtils.translate(StringConstants.stringTable[432])));
        // Smooth lighting (saved under ao:) steps on its click; its label is its pair's key.
        ActionListener2 smoothLighting = Config.option(504);
        ButtonWidget2 ao = button(video, smoothLighting.ordinal());
        assertTrue(ao.text.startsWith(GeneralUtils.translate(ClientStrings.stringTable[586])));
        float before = this.window.gameSettings.getFloatSetting(smoothLighting);
        video.onComponentSelected(ao);
        assertFalse(before == this.window.gameSettings.getFloatSetting(smoothLighting));
        WidgetScreen quality = click(click(openOptions(), 101), 202);
        assertTrue(quality instanceof MenuScreen2);
        click(quality, ActionListener2.ROW3_LEFT.ordinal());
        click(quality, ActionListener2.ROW1_RIGHT.ordinal());
        click(quality, ActionListener2.ROW1_RIGHT.ordinal());
        click(quality, 200);
        // Custom colours, on the Performance page, come from the packs: turning them on reloads them.
        WidgetScreen performance = click(click(openOptions(), 101), 212);
        click(performance, ActionListener2.OPTION_8.ordinal());
        assertTrue(this.window.reloadScheduled);
        click(performance, 200);
        assertTrue(new File(this.folder.getRoot(), StringConstants.stringTable[396]).isFile());
        GameOptions read = reloaded();
        // The weather, on in a fresh file, was clicked off.
        assertFalse(read.getOptionBoolean(ActionListener2.ROW3_LEFT));
        assertEquals(2.0F, read.getSliderValue(ActionListener2.ROW1_RIGHT), 0.0F);
        // A button option steps round to its first value after its last.
        read.handleButton(ActionListener2.ROW1_RIGHT, 2);
        assertEquals(0.0F, read.getSliderValue(ActionListener2.ROW1_RIGHT), 0.0F);
        read.handleButton(ActionListener2.ROW1_RIGHT, -1);
        assertEquals(3.0F, read.getSliderValue(ActionListener2.ROW1_RIGHT), 0.0F);
    }

    @Test
    public void theStartAfterTheFramebufferIsTurnedOnDrawsItsLoadingScreen() throws Exception {
        WidgetScreen video = click(openOptions(), 101);
        click(video, ActionListener2.FOURTH_ROW_RIGHT.ordinal());
        click(video, 200);
        // The next start, up to its loading screen: no world renderer or client layer yet.
        ClientContext layer = ClientContext.instance;
        ClientContext.instance = null;
        this.window.gameSettings = reloaded();
        this.window.listRenderer = null;
        try {
            GLState.initCapabilities();
            this.window.framebuffer = this.window.rendererSource = new RenderTarget(854, 480, true);
            new LoadingScreen(30).renderScaled(0.0F, 0.0F);
            assertTrue(GLState.isSupported());
            assertEquals(null, ClientContext.instance);
        } finally {
            ClientContext.instance = layer;
        }
    }

    @Test
    public void theForceUnicodeOptionOfTheLanguagePageIsSavedWhenTheOptionsClose() {
        GameOptionsScreen options = openOptions();
        WidgetScreen language = click(options, 102);
        click(language, 100);
        assertTrue(this.window.gameSettings.loaded);
        // The font draws with the unicode glyphs and keeps the text's order.
        assertTrue(this.window.fontRenderer2.isUnicodeFlag());
        assertFalse(this.window.fontRenderer2.getBidiFlag());
        assertEquals(options, click(language, 6));
        click(options, 200);
        assertTrue(reloaded().loaded);
    }

    @Test
    public void aPackMovedOnThePackScreenIsSelectedSavedAndReloaded() throws Exception {
        File packs = new File(this.folder.getRoot(), "resourcepacks");
        File pack = new File(packs, "Stone");
        pack.mkdirs();
        // The pack's metadata file, under the two names its readers look it up by, and its icon.
        Files.write(new File(pack, Strings.strings[6]).toPath(), "{}".getBytes());
        new File(pack, FileNameStrings.values[6]).createNewFile();
        ImageIO.write(new BufferedImage(16, 16, 2), "png", new File(pack, StringConstants2.constantStrings[304]));
        this.window.integratedServer = new CacheFile(packs, new File(this.folder.getRoot(), "server-resource-packs"), this.window.resManager, new GsonConfigReader(), this.window.gameSettings);
        this.window.packetListener = new ResourceIndex(new GsonConfigReader());
        GameOptionsScreen options = openOptions();
        ResourcePackScreen screen = (ResourcePackScreen) click(options, 105);
        // What a click on the available list's pack selects (the click is read as the list draws,
        // which wants the display).
        Field field = ResourcePackScreen.class.getDeclaredField("itemSlots");
        field.setAccessible(true);
        ((ItemSlotList) field.get(screen)).selectEntry(0);
        assertEquals(options, click(screen, 2));
        assertEquals(1, this.window.integratedServer.selected.size());
        assertEquals(Arrays.asList("Stone"), reloaded().selectedNames);
    }

    @Test
    public void theFieldOfViewFullscreenAndMipmapLevelsOfOptionsTxtAreReadAndWrittenBack() throws Exception {
        File file = new File(this.folder.getRoot(), StringConstants.stringTable[395]);
        Files.write(file.toPath(), (StringConstants.stringTable[491] + "90.0\n" + StringConstants.stringTable[515] + "true\n" + StringConstants.stringTable[530] + "2\n").getBytes());
        this.window.gameSettings = reloaded();
        click(openOptions(), 200);
        GameOptions read = reloaded();
        assertEquals(90.0F, read.fogDistance, 0.0F);
        assertTrue(read.startFullscreen);
        assertEquals(2, read.bufferSize);
    }

    @Test
    public void theSnooperToggleTurnsUsageReportsOffAndStaysOff() {
        assertTrue(this.window.isActive());
        GameOptionsScreen options = openOptions();
        assertEquals(TaskHub.format(ClientStrings.stringTable[604]), button(options, 104).text);
        WidgetScreen snooper = click(options, 104);
        click(snooper, 1);
        assertFalse(this.window.isActive());
        assertEquals(options, click(snooper, 2));
        assertFalse(reloaded().active);
    }

    @Test
    public void theVideoResetPutsTheGraphicsOptionsBackOnlyWhenConfirmed() {
        WidgetScreen video = click(openOptions(), 101);
        // The Animations page's all-off, and the sky on the Quality page.
        click(click(video, 211), 211);
        click(click(video, 202), ActionListener2.ROW3_RIGHT.ordinal());
        assertFalse(Config.isEmitterEnabled() || Config.isSkyEnabled());
        WidgetScreen other = click(video, 222);
        ButtonWidget2 capes = button(other, ActionListener2.reserved14.ordinal());
        other.onComponentSelected(capes);
        String changed = capes.text;
        assertEquals(other, click(click(other, 210), 1));
        assertTrue(this.window.gameSettings.getOptionBoolean(ActionListener2.reserved14));
        assertEquals(other, click(click(other, 210), 0));
        assertFalse(this.window.gameSettings.getOptionBoolean(ActionListener2.reserved14));
        assertTrue(Config.isEmitterEnabled() && Config.isSkyEnabled());
        assertFalse(changed.equals(button(other, ActionListener2.reserved14.ordinal()).text));
        assertFalse(reloaded().getOptionBoolean(ActionListener2.reserved14));
    }

    @Test
    public void theMinimapsOptionsPageLabelsEachOptionByItsKey() {
        // The page the minimap's menu key opens, over the store the start makes.
        new OptionsFile();
        this.window.displayScreen(new MenuScreen(ClientContext.getInstance().modules.accessor.connection));
        ButtonWidget2 coordinates = button(this.window.currentScreen, SliderOption.TOGGLE_SPRINT.ordinal());
        assertTrue(coordinates.text.startsWith(GeneralUtils.translate(LiteralStrings.strings[8])));
    }

    @Test
    public void theMinimapsStoreReadsTheFileItWrites() {
        // As the window's start loads the minimap's store, which writes its file back. Its lines
        // are split on a separator from a table that did not come with the code, so most of their
        // values do not parse back; the file read is the one written.
        new OptionsFile().loadOptions();
        assertTrue(new File(this.folder.getRoot(), StringConstants2.constantStrings[782]).isFile());
    }

    @Test
    public void theMinimapsDistanceMarkerAndAutoRefreshOutliveTheRewriteOfTheirFile() throws Exception {
        // Lines as the store's load splits them, on the separator of the table that did not come
        // with the code.
        File file = new File(this.folder.getRoot(), StringConstants2.constantStrings[782]);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), (StringConstants2.constantStrings[803] + StringTable2.values[653] + "true\n" + StringConstants2.constantStrings[804] + StringTable2.values[653] + "true\n").getBytes());
        // The load writes the file back; the next start reads what it wrote.
        new OptionsFile().loadOptions();
        OptionsFile next = new OptionsFile();
        next.loadOptions();
        assertTrue(next.showDistanceMarker && next.autoRefresh);
    }

    @Test
    public void aSoundLevelSetOnTheOptionsReachesTheSoundHandler() {
        this.window.soundHandler = new SoundResourceLoader(null, this.window.gameSettings);
        SoundManager engine = this.window.soundHandler.soundEngine;
        engine.soundSystem = new SoundSystemExt(engine);
        engine.initialized = true;
        SoundOptionsScreen sounds = (SoundOptionsScreen) click(openOptions(), 106);
        ButtonWidget2 master = button(sounds, AttenuationModel.MASTER.ordinal());
        // Pressed at a quarter, dragged to the middle and released.
        sounds.mouseClicked(master.xPosition + 4 + (master.width - 8) / 4, master.yPosition + 1, 0);
        sounds.drawScreen(master.xPosition + 4 + (master.width - 8) / 2, master.yPosition + 1, 0.0F);
        sounds.mouseReleased(master.xPosition + 4 + (master.width - 8) / 2, master.yPosition + 1, 0);
        assertEquals(0.5F, engine.soundSystem.getMasterVolume(), 0.01F);
        // The label names the value once, in percent as the table writes it.
        assertEquals(master.text.indexOf(Strings.values[270]), master.text.lastIndexOf(Strings.values[270]));
        assertTrue(master.text.endsWith(StringTable2.values[93]));
        assertEquals(engine.soundSystem.getMasterVolume(), reloaded().getOptionLabel(AttenuationModel.MASTER), 0.0F);
    }

    @Test
    public void theSoundsPageSetsTheOtherCategoriesUnderTheirTablesNames() {
        this.window.soundHandler = new SoundResourceLoader(null, this.window.gameSettings);
        SoundOptionsScreen sounds = (SoundOptionsScreen) click(openOptions(), 106);
        // The slider after the master volume's: the music's.
        ButtonWidget2 music = sounds.components.get(1);
        assertTrue(music.text.startsWith(TaskHub.format(StringConstants2.constantStrings[606] + StringTable3.literals[13])));
        sounds.mouseClicked(music.xPosition + 4 + (music.width - 8) / 4, music.yPosition + 1, 0);
        float level = reloaded().getOptionLabel(AttenuationModel.fromName(StringTable3.literals[13]));
        assertTrue(level > 0.2F && level < 0.3F);
    }

    @Test
    public void theMinimapsWaypointListDrawsItsWaypoints() throws Exception {
        // The minimap's store as the start loads it, with a waypoint in a world the player is in;
        // the waypoint files are kept under the user's home.
        new OptionsFile().loadOptions();
        String home = System.setProperty("user.home", this.folder.getRoot().getPath());
        RequestContext minimap = ClientContext.getInstance().modules.accessor.connection;
        ClientWorld world = new ClientWorld(new ClientNetHandler(this.window, null), new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT), 0, Difficulty.EASY, new Profiler());
        this.window.context = this.window.player = HeadlessGame.allocate(MotionEntity.class);
        this.window.activeLayer = HeadlessGame.allocate(LanHost.class);
        this.window.activeLayer.worldName = "List World";
        this.window.world = this.window.resolver = world;
        this.window.sceneRenderer = new FrameRenderer(this.window, this.window.packetListener);
        try {
            ClientContext.getInstance().eventBus.post(new SessionState4(world));
            minimap.getHandler().addItem(new Waypoint2("Near", 2, 3, 5, true, 1.0F, 0.0F, 0.0F, "", "", new TreeSet<Integer>(Collections.singleton(0))));
            // The list as the waypoint key opens it, drawn.
            WaypointListScreen list = new WaypointListScreen(null, minimap);
            this.window.displayScreen(list);
            list.drawScreen(10, 10, 0.0F);
            assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
        } finally {
            System.setProperty("user.home", home);
            this.window.context = this.window.player = null;
            this.window.world = this.window.resolver = null;
        }
    }
}
