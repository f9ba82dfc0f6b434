package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.HeadlessGame.allocate;
import static unnamed.HeadlessGame.set;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Collections;
import java.util.TreeSet;

import org.lwjgl.input.Keyboard;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The client layer's mod menu, HUD mods and profiles, from the menu the window opens (RShift or
 * the pause menu's Mods make an EditorScreen) to what the HUD's events reach and what the profile
 * files hold. There is no display: the window is made without its constructor (whose start needs
 * the game's resources) and given only the parts the client layer reads before it draws, and the
 * mods' draw handlers are followed up to their first GL call, which throws without a context and
 * is reported by the event bus.
 */
public class ClientModsTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    private static DisplayWindow window;
    private static ClientContext context;

    @BeforeClass
    public static void startClient() throws Exception {
        File dir = folder.getRoot();
        // The game's OS check reads a system property named by a hidden string.
        System.setProperty(Strings.stringTable[698], "linux");
        HeadlessGame.natives();
        // A client made by an earlier test in this JVM keeps that test's window.
        set(ClientContext.class, null, "instance", null);
        window = HeadlessGame.window(dir);
        // Two profiles on disk besides the stored-state one, as start lists them.
        File profiles = new File(dir, ClientStrings.stringTable[0] + File.separator + ClientStrings.stringTable[1] + File.separator + ClientStrings.stringTable[2]);
        assertTrue(profiles.mkdirs());
        assertTrue(new File(profiles, "first" + ClientStrings.stringTable[3]).createNewFile());
        assertTrue(new File(profiles, "second" + ClientStrings.stringTable[3]).createNewFile());
        context = ClientContext.getInstance();
        // The radio's station list is read from this machine, not the service.
        RemoteDataLoader.dataUrl = new File(folder.getRoot(), "stations.json").toURI().toString();
        context.start();
    }

    private static EditorScreen openMenu() {
        window.displayScreen(new EditorScreen());
        return (EditorScreen) window.currentScreen;
    }

    private static <T extends Widget2> T mod(Class<T> type) {
        for (Widget2 widget : context.modules.extraWidgets) {
            if (type.isInstance(widget)) {
                return type.cast(widget);
            }
        }
        for (Widget2 widget : context.modules.widgets) {
            if (type.isInstance(widget)) {
                return type.cast(widget);
            }
        }
        throw new AssertionError(type);
    }

    /** Posts the event as the HUD does and returns what the event bus reported of its handlers. */
    private static String post(StructureHolder event) {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            ClientContext.dispatch(event);
        } finally {
            System.setErr(err);
        }
        return out.toString();
    }

    private static ElementHolder hudEvent() {
        return new ElementHolder(new DownscaleCalculator(window, window.displayWidth, window.displayHeight));
    }

    private static Notification profile(String name) {
        for (Notification profile : context.notifications) {
            if (profile.text.equals(name)) {
                return profile;
            }
        }
        throw new AssertionError(name);
    }

    /** A click on the profile's row of the menu's profile list, laid out as the list draws it. */
    private static void clickProfile(EditorScreen menu, String name) {
        ReorderableListItem clicked = null;
        int rowY = menu.profileList.y;
        for (ReorderableListItem row : menu.profileList.entries) {
            row.guiScale = menu.profileList.guiScale;
            row.setBounds(menu.profileList.x, rowY, menu.profileList.width - 10, 20);
            rowY += 20;
            if (row.data == profile(name)) {
                clicked = row;
            }
        }
        menu.mouseClicked((int) ((clicked.x + 40) * clicked.guiScale), (int) ((clicked.y + 10) * clicked.guiScale), 0);
    }

    @Test
    public void textHudSwitchedOnFromItsTileIsDrawnOnTheHudRenderEvent() {
        MemoryMeter memory = mod(MemoryMeter.class);
        assertTrue(post(hudEvent()).isEmpty());
        openMenu();
        // The tile's status label opens the mod, and as it has an anchor, the anchor screen gets
        // the live menu; a click there places the mod and switches it on.
        memory.setOpen(true);
        window.displayScreen(new GridWidget((EditorScreen) window.currentScreen, memory));
        window.currentScreen.mouseClicked(5, 5, 0);
        assertTrue(window.currentScreen instanceof EditorScreen);
        assertTrue(memory.isEnabled());
        assertNotNull(memory.anchor);
        String reported = post(hudEvent());
        assertTrue(reported, reported.contains("LabelWidget3.render") && reported.contains("No OpenGL context"));
        memory.setEnabled(false);
        assertTrue(post(hudEvent()).isEmpty());
    }

    @Test
    public void settingChangedInTheMenuIsSavedIntoTheProfileAndReadBack() throws Exception {
        EditorScreen menu = openMenu();
        clickProfile(menu, "first");
        assertSame(profile("first"), context.selectedNotification);
        // A mod with a switch shown at the default customization level.
        Widget2 shown = null;
        Setting setting = null;
        for (Widget2 widget : context.modules.widgets) {
            for (Setting each : widget.settings) {
                if (setting == null && each.getKind() == ModelKind.BOOLEAN && !menu.settingsScreen.isEnabledFor(each)) {
                    shown = widget;
                    setting = each;
                }
            }
        }
        // What the tile's settings label does, then the page's row for that switch, as the page
        // lays it out; the page's sliders can't be made, as they parse a hidden string with the
        // value.
        menu.settingsScreen.opened = false;
        menu.settingsScreen.parentPanel = menu.modList;
        menu.settingsScreen.module = shown;
        menu.currentScreen = menu.settingsScreen;
        GuiComponent toggle = new ToggleButton2(setting, menu.settingsScreen.guiScale);
        menu.settingsScreen.rows.add(toggle);
        menu.settingsScreen.opened = true;
        boolean before = setting.getBooleanValue();
        toggle.guiScale = menu.settingsScreen.guiScale;
        toggle.setBounds(menu.settingsScreen.x + 4, menu.settingsScreen.y + 4, menu.settingsScreen.width - 18, toggle.height);
        menu.mouseClicked((int) ((toggle.x + toggle.width - 30) * toggle.guiScale), (int) ((toggle.y + 5) * toggle.guiScale), 0);
        assertEquals(!before, setting.getBooleanValue());
        // Escape goes back to the tiles; leaving the menu saves on the next tick.
        menu.keyTyped('\0', 1);
        assertSame(menu.modList, menu.currentScreen);
        window.displayScreen(new WidgetScreen());
        ClientContext.dispatch(new TickEvent());
        File saved = new File(folder.getRoot(), ClientStrings.stringTable[0] + File.separator + ClientStrings.stringTable[1] + File.separator + ClientStrings.stringTable[2] + File.separator + "first" + ClientStrings.stringTable[3]);
        assertTrue(new String(Files.readAllBytes(saved.toPath())).contains(setting.title + StringTable3.literals[759] + !before));
        setting.setValue(before, true);
        context.configManager.applySetting("first");
        assertEquals(!before, setting.getBooleanValue());
        setting.setValue(before, true);
        context.configManager.saveSetting("first");
    }

    @Test
    public void switchingProfilesAppliesTheOtherProfilesSettings() {
        EditorScreen menu = openMenu();
        clickProfile(menu, "first");
        Setting setting = mod(MemoryMeter.class).settings.get(0);
        Object first = setting.getValue();
        context.configManager.saveSetting("first");
        clickProfile(menu, "second");
        float changed = setting.getFloatValue() == 1.0F ? 1.25F : 1.0F;
        setting.setValue(changed, true);
        context.configManager.saveSetting("second");
        clickProfile(menu, "first");
        assertSame(profile("first"), context.selectedNotification);
        assertEquals(first, setting.getValue());
        clickProfile(menu, "second");
        assertEquals(changed, setting.getValue());
        clickProfile(menu, "first");
    }

    @Test
    public void clientKeyBindingIsSavedWhetherHeldOrNot() {
        RegisteredItem key = context.state.openMenuKey;
        int bound = key.registryId;
        key.setRegistryId(33);
        assertFalse(key.active);
        context.configManager.load();
        key.setRegistryId(bound);
        context.configManager.loadFile(context.configManager.settingsFile);
        assertEquals(33, key.registryId);
        key.setRegistryId(bound);
        context.configManager.load();
    }

    @Test
    public void idleHudTimesOutOnTheTick() {
        DoubleSettingWidget reach = mod(DoubleSettingWidget.class);
        reach.setOpen(true);
        try {
            AbstractDelayedAction.lastActionTime = System.currentTimeMillis() - 5000L;
            DoubleSettingWidget.value = 3.0D;
            ClientContext.dispatch(new TickEvent());
            assertEquals(0L, AbstractDelayedAction.lastActionTime);
            assertEquals(0.0D, DoubleSettingWidget.value, 0.0D);
        } finally {
            reach.setOpen(false);
        }
    }

    @Test
    public void hudModDraggedInTheMenuKeepsItsPlaceInTheProfile() throws Exception {
        EditorScreen menu = openMenu();
        clickProfile(menu, "first");
        MemoryMeter memory = mod(MemoryMeter.class);
        memory.setOpen(true);
        memory.setEnabled(true);
        memory.setAnchor(Anchor.TOP_LEFT);
        memory.setOffset(0.0F, 0.0F);
        // The size its draw gives it.
        memory.setSize(40.0F, 10.0F);
        try {
            menu.mouseClicked(5, 5, 0);
            assertSame(memory, menu.activeItem);
            menu.mouseClickMove(15, 9, 0, 0L);
            menu.mouseReleased(15, 9, 0);
            assertSame(menu.rootItem, menu.activeItem);
            assertEquals(10.0F, memory.offsetX, 0.0F);
            assertEquals(4.0F, memory.offsetY, 0.0F);
            window.displayScreen(new WidgetScreen());
            ClientContext.dispatch(new TickEvent());
            File saved = new File(folder.getRoot(), ClientStrings.stringTable[0] + File.separator + ClientStrings.stringTable[1] + File.separator + ClientStrings.stringTable[2] + File.separator + "first" + ClientStrings.stringTable[3]);
            assertTrue(new String(Files.readAllBytes(saved.toPath())).contains(ClientStringTable.strings[147] + 10.0F));
        } finally {
            memory.setEnabled(false);
        }
    }

    @Test
    public void clientSettingChangedOnItsPageIsSavedAndReadBack() {
        EditorScreen menu = openMenu();
        // The settings label above the profiles opens the client's own settings.
        menu.mouseClicked((int) ((menu.profileList.x + 10) * menu.profileList.guiScale), (int) (48 * menu.profileList.guiScale), 0);
        assertSame(menu.settingsScreen, menu.currentScreen);
        assertEquals(null, menu.settingsScreen.module);
        Setting setting = context.state.windowToggle;
        GuiComponent toggle = new ToggleButton2(setting, menu.settingsScreen.guiScale);
        menu.settingsScreen.rows.add(toggle);
        menu.settingsScreen.opened = true;
        toggle.guiScale = menu.settingsScreen.guiScale;
        toggle.setBounds(menu.settingsScreen.x + 4, menu.settingsScreen.y + 4, menu.settingsScreen.width - 18, toggle.height);
        menu.mouseClicked((int) ((toggle.x + toggle.width - 30) * toggle.guiScale), (int) ((toggle.y + 5) * toggle.guiScale), 0);
        assertTrue(setting.getBooleanValue());
        window.displayScreen(new WidgetScreen());
        ClientContext.dispatch(new TickEvent());
        setting.setValue(Boolean.FALSE, true);
        context.configManager.loadFile(context.configManager.settingsFile);
        assertTrue(setting.getBooleanValue());
        setting.setValue(Boolean.FALSE, true);
        context.configManager.load();
    }

    @Test
    public void lookAroundGivesTheViewBackOnTheNextTick() throws Exception {
        CameraController camera = context.camera;
        window.player = allocate(MotionEntity.class);
        try {
            // As the perspective key leaves it: the view switched and the old one kept.
            camera.inputMode = 0;
            window.gameSettings.thirdPersonView = 2;
            camera.hasMoved = true;
            ClientContext.dispatch(new TickEvent());
            assertEquals(0, window.gameSettings.thirdPersonView);
            assertFalse(camera.hasMoved);
        } finally {
            window.player = null;
        }
    }

    /** The colour the map put at one of its pixels (its texture keeps blue, green, red, alpha). */
    private static int mapPixel(GlTextureImage image, int x, int y) {
        int at = (x + y * image.getWidth()) * 4;
        return (image.pixels[at + 2] & 255) << 16 | (image.pixels[at + 1] & 255) << 8 | image.pixels[at] & 255;
    }

    @Test
    public void minimapDrawsTheBlocksAroundThePlayerAndItsWaypointsAndItsZoomKeyStepsTheZoom() throws Exception {
        // As the window's start makes the minimap's options; the mod opened and switched on, as its
        // tile leaves it.
        OptionsFile options = new OptionsFile();
        BootstrapRegistry.initialize();
        Accessor minimap = mod(Accessor.class);
        minimap.setOpen(true);
        minimap.setEnabled(true);
        // A client world whose chunk at the origin has a floor of stone, its east half of grass,
        // the player standing in the middle.
        ServerWorld world = new ServerWorld(new ClientNetHandler(window, null), new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT), 0, Difficulty.EASY, new Profiler());
        world.setChunkDirty(0, 0, true);
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                world.setBlock(x, 4, z, x < 8 ? Blocks.stone : Blocks.grass);
            }
        }
        window.player = allocate(MotionEntity.class);
        window.player.posX = 8.5;
        window.player.posZ = 8.5;
        window.player.boundingBox = BoundingBox2.create(8.2, 5.0, 8.2, 8.8, 6.8, 8.8);
        window.activeLayer = allocate(LanHost.class);
        window.activeLayer.subtitle = "Map World";
        window.world = window.resolver = world;
        // The waypoint files are kept under the user's home.
        String home = System.setProperty("user.home", folder.getRoot().getPath());
        context.eventBus.post(new SessionState4(world));
        try {
            // Two waypoints added in the list, one near and one further off.
            TreeSet<Integer> overworld = new TreeSet<Integer>(Collections.singleton(0));
            ItemContainer2 waypoints = minimap.connection.getHandler();
            waypoints.removeItem(new Waypoint2("Near", 2, 3, 5, true, 1.0F, 0.0F, 0.0F, "", "", overworld));
            waypoints.removeItem(new Waypoint2("Far", 40, -20, 5, true, 0.0F, 0.0F, 1.0F, "", "", overworld));

            // One frame: at zoom level 2 a pixel is a block, the player in the middle (64, 64).
            post(new RenderEvent(new DownscaleCalculator(window, window.displayWidth, window.displayHeight)));
            GlTextureImage map = minimap.connection.dispatcher.image;
            assertEquals(Blocks.stone.getStateForMeta(0).rgb, mapPixel(map, 60, 64));
            assertEquals(Blocks.grass.getStateForMeta(0).rgb, mapPixel(map, 70, 70));
            // Outside the loaded chunk there is nothing to show.
            assertEquals(0, mapPixel(map, 20, 20));
            assertEquals(0xFF0000, mapPixel(map, 58, 59));
            assertEquals(0x0000FF, mapPixel(map, 96, 36));
            // The waypoints' beams: the entity holding them is the world's last, drawn by theirs.
            Entity beams = (Entity) world.blockEventQueue.get(world.blockEventQueue.size() - 1);
            assertEquals(2, ((ScrollableEntryList2) beams).entries.size());
            assertTrue(EntityRenderDispatcher.INSTANCE.getRenderer(beams) instanceof NameTagRenderer2);

            // The zoom key, as the window reads it: the map spans twice as many blocks.
            RegisteredItem.press(options.zKeyBinding.registryId);
            Method tick = DisplayWindow.class.getDeclaredMethod("tickInputs");
            tick.setAccessible(true);
            tick.invoke(window);
            assertEquals(3, options.guiScaleFactor);
            post(new RenderEvent(new DownscaleCalculator(window, window.displayWidth, window.displayHeight)));
            assertEquals(0x0000FF, mapPixel(map, 80, 50));
        } finally {
            System.setProperty("user.home", home);
            minimap.setEnabled(false);
            window.player = null;
            window.world = window.resolver = null;
        }
    }

    @Test
    public void keysHeldWhenAWorldIsLeftArePressedAgainButSneakAndTheScreenKeys() throws Exception {
        // Modern Keybind Handling with its sneak exclusion on (the defaults); the keyboard as its
        // native poll leaves it, with forward, sneak and inventory held.
        Field buffer = Keyboard.class.getDeclaredField("keyDownBuffer");
        buffer.setAccessible(true);
        ByteBuffer down = (ByteBuffer) buffer.get(null);
        set(Keyboard.class, null, "created", true);
        GameOptions keys = window.gameSettings;
        try {
            for (RegisteredItem held : new RegisteredItem[] { keys.forwardKey, keys.sneakKey, keys.inventoryKey }) {
                down.put(held.registryId, (byte) 1);
            }
            window.world = allocate(ServerWorld.class);
            ClientContext.dispatch(new TickEvent());
            window.world = null;
            ClientContext.dispatch(new TickEvent());
            assertTrue(keys.forwardKey.active);
            assertFalse(keys.sneakKey.active);
            assertFalse(keys.inventoryKey.active);
        } finally {
            down.clear();
            down.put(new byte[down.capacity()]);
            set(Keyboard.class, null, "created", false);
            RegisteredItem.resetAll();
        }
    }
}
