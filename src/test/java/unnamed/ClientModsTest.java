package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import java.util.List;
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
        // The start's language, which names the keys and mouse buttons.
        window.languageManager = new ResourceEntryMap(null, window.gameSettings.title);
        // The start reads the minimap's key options before the client layer starts.
        new OptionsFile();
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

    /** The mod menu, as its key (RShift) opens it. */
    private static EditorScreen openMenu() throws Exception {
        press(context.state.openMenuKey);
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

    /** A press of the key, as the window's input step takes it. */
    private static void press(RegisteredItem key) throws Exception {
        RegisteredItem.press(key.registryId);
        Method step = DisplayWindow.class.getDeclaredMethod("tickInputs");
        step.setAccessible(true);
        step.invoke(window);
    }

    private static Object field(Class<?> type, Object target, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * A click on the mod's tile: on its settings strip (the title label) or on its status label,
     * the tile laid out at the grid's top left as the grid draws it and the label as the tile
     * draws it.
     */
    @SuppressWarnings("unchecked")
    private static void clickTile(EditorScreen menu, Widget2 mod, boolean settings) throws Exception {
        for (ModuleButton tile : (List<ModuleButton>) field(SlotGridScreen2.class, menu.modList, "slots")) {
            if (field(ModuleButton.class, tile, "element") == mod) {
                tile.guiScale = menu.modList.guiScale;
                tile.setBounds(menu.modList.x + 4, menu.modList.y + 4, 116, 108);
                GuiComponent label = (GuiComponent) field(ModuleButton.class, tile, settings ? "titleLabel" : "statusLabel");
                label.setBounds(tile.x + 4, tile.y + tile.height - (settings ? 20 : 38), settings || mod.visible ? tile.width - 8 : tile.width / 2 + 2, settings ? 16 : 14);
                menu.mouseClicked((int) ((tile.x + 10) * tile.guiScale), (int) ((label.y + 7) * tile.guiScale), 0);
            }
        }
    }

    /**
     * Switches the mod on as its tile does: the status label opens the anchor screen, and a click
     * there places the mod. Returns the menu the anchor screen goes back to.
     */
    private static EditorScreen switchOn(Widget2 mod, int x, int y) throws Exception {
        clickTile(openMenu(), mod, false);
        assertTrue(window.currentScreen instanceof GridWidget);
        window.currentScreen.mouseClicked(x, y, 0);
        assertTrue(mod.isEnabled() && mod.isOpen());
        return (EditorScreen) window.currentScreen;
    }

    /** Where the mod is drawn on the HUD, in GUI pixels: the place its transform translates to. */
    private static float[] drawnAt(Widget2 mod) {
        float[] at = mod.computeOffsets(new DownscaleCalculator(window, window.displayWidth, window.displayHeight), true);
        return new float[] { at[0] * mod.getScale(), at[1] * mod.getScale() };
    }

    @Test
    public void textHudSwitchedOnFromItsTileIsDrawnOnTheHudRenderEvent() throws Exception {
        TextureStore saturation = mod(TextureStore.class);
        switchOn(saturation, 5, 5);
        window.player = allocate(MotionEntity.class);
        window.player.foodStats = new FoodStats();
        try {
            // The saturation shows only while sneak is held.
            assertTrue(post(hudEvent()).isEmpty());
            RegisteredItem.setActive(window.gameSettings.sneakKey.registryId, true);
            String reported = post(hudEvent());
            assertTrue(reported, reported.contains("LabelWidget3.render") && reported.contains("No OpenGL context"));
        } finally {
            RegisteredItem.setActive(window.gameSettings.sneakKey.registryId, false);
            saturation.setEnabled(false);
            window.player = null;
        }
    }

    @Test
    public void comboCounterOnTheAttackKeysMouseButtonIsDrawnOnTheHudRenderEvent() throws Exception {
        ComboKeyAction combo = mod(ComboKeyAction.class);
        switchOn(combo, 5, 5);
        try {
            // The attack key is bound to a mouse button by default; the tick takes its code.
            assertTrue(window.gameSettings.attackKey.registryId < 0);
            ClientContext.dispatch(new TickEvent());
            String reported = post(hudEvent());
            assertTrue(reported, reported.contains("LabelWidget3.render") && reported.contains("No OpenGL context"));
        } finally {
            combo.setEnabled(false);
        }
    }

    @Test
    public void itemHudWithAnItemHeldIsDrawnInTheEditorsPreview() throws Exception {
        IconBar items = mod(IconBar.class);
        switchOn(items, 5, 5);
        window.player = allocate(MotionEntity.class);
        window.player.inventory2 = new PlayerInventory(window.player);
        window.player.inventory2.mainSlots[0] = new ItemStack(Item.fromId(276));
        try {
            String reported = post(new RenderWrapper(new DownscaleCalculator(window, window.displayWidth, window.displayHeight)));
            assertTrue(reported, reported.contains("IconBar.renderIcons") && reported.contains("No OpenGL context"));
        } finally {
            items.setEnabled(false);
            window.player = null;
        }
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
        // The tile's settings strip opens its page; then the page's row for that switch, as the
        // page lays it out; the page's sliders can't be made, as they parse a hidden string with
        // the value.
        clickTile(menu, shown, true);
        assertSame(shown, menu.settingsScreen.module);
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
    public void switchingProfilesAppliesTheOtherProfilesSettings() throws Exception {
        EditorScreen menu = openMenu();
        clickProfile(menu, "first");
        // A mod's key binding, a setting without a range.
        Setting setting = mod(IntegerListFilter.class).glyphs;
        Object first = setting.getValue();
        context.configManager.saveSetting("first");
        clickProfile(menu, "second");
        int changed = setting.getIntValue() + 33;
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
    public void hudModDraggedInTheMenuMovesWhereItIsDrawnAndKeepsItsPlaceInTheProfile() throws Exception {
        clickProfile(openMenu(), "first");
        MemoryMeter memory = mod(MemoryMeter.class);
        EditorScreen menu = switchOn(memory, 5, 5);
        // The size its draw gives it.
        memory.setSize(40.0F, 10.0F);
        try {
            // Twice: the second press is where the first drag left it.
            for (int drag = 0; drag < 2; drag++) {
                float[] at = drawnAt(memory);
                int x = (int) at[0] + 3;
                int y = (int) at[1] + 3;
                menu.mouseClicked(x, y, 0);
                assertSame(memory, menu.activeItem);
                menu.mouseClickMove(x + 40, y + 10, 0, 0L);
                menu.mouseReleased(x + 40, y + 10, 0);
                assertSame(menu.rootItem, menu.activeItem);
                assertEquals(at[0] + 40.0F, drawnAt(memory)[0], 0.01F);
                assertEquals(at[1] + 10.0F, drawnAt(memory)[1], 0.01F);
            }
            window.displayScreen(new WidgetScreen());
            ClientContext.dispatch(new TickEvent());
            File saved = new File(folder.getRoot(), ClientStrings.stringTable[0] + File.separator + ClientStrings.stringTable[1] + File.separator + ClientStrings.stringTable[2] + File.separator + "first" + ClientStrings.stringTable[3]);
            assertTrue(new String(Files.readAllBytes(saved.toPath())).contains(ClientStringTable.strings[147] + memory.offsetX));
        } finally {
            memory.setEnabled(false);
        }
    }

    @Test
    public void clientSettingChangedOnItsPageIsSavedAndReadBack() throws Exception {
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
    public void lookKeysTurnTheViewFromWhereThePlayerLooks() throws Exception {
        CameraController camera = context.camera;
        RegisteredItem freeLook = context.state.thirdActionKey;
        window.player = window.context = allocate(MotionEntity.class);
        window.context.rotationYaw = 135.0F;
        window.context.rotationPitch = 20.0F;
        // The free-look key comes unbound; the user binds it.
        freeLook.setRegistryId(34);
        RegisteredItem.rebuildRegistry();
        try {
            // Drag to look, on and off.
            press(context.state.secondaryMenuKey);
            assertTrue(window.connecting);
            assertEquals(135.0F, camera.yaw, 0.0F);
            assertEquals(20.0F, camera.pitch, 0.0F);
            press(context.state.secondaryMenuKey);
            assertFalse(window.connecting);
            // Free look takes the view from the player while its key is held, and gives it back
            // once the key is released.
            window.context.rotationYaw = -45.0F;
            RegisteredItem.setActive(freeLook.registryId, true);
            press(freeLook);
            assertTrue(camera.hasMoved);
            assertEquals(-45.0F, camera.yaw, 0.0F);
            ClientContext.dispatch(new TickEvent());
            assertTrue(camera.hasMoved);
            RegisteredItem.setActive(freeLook.registryId, false);
            ClientContext.dispatch(new TickEvent());
            assertEquals(0, window.gameSettings.thirdPersonView);
            assertFalse(camera.hasMoved);
        } finally {
            freeLook.setRegistryId(0);
            RegisteredItem.rebuildRegistry();
            window.player = window.context = null;
        }
    }

    @Test
    public void menuKeyInStreamerModeShowsANotificationInstead() throws Exception {
        OptionsMenu state = context.state;
        // Streamer mode on; by default it blocks the menu key and tells so.
        state.mainToggle.setValue(Boolean.TRUE, true);
        window.displayScreen(new WidgetScreen());
        try {
            press(state.openMenuKey);
            assertFalse(window.currentScreen instanceof EditorScreen);
            String reported = post(new RenderEvent(new DownscaleCalculator(window, window.displayWidth, window.displayHeight)));
            assertTrue(reported, reported.contains("NotificationManager.renderNotifications") && reported.contains("No OpenGL context"));
        } finally {
            state.mainToggle.setValue(Boolean.FALSE, true);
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
        ClientWorld world = new ClientWorld(new ClientNetHandler(window, null), new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT), 0, Difficulty.EASY, new Profiler());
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
        window.activeLayer.worldName = "Map World";
        window.world = window.resolver = world;
        // The waypoint files are kept under the user's home.
        String home = System.setProperty("user.home", folder.getRoot().getPath());
        // The notifications are drawn first on a frame, and drawing text needs a display.
        context.modules.notificationManager.setEnabled(false);
        context.eventBus.post(new SessionState4(world));
        try {
            // Two waypoints added in the list, one near and one further off.
            TreeSet<Integer> overworld = new TreeSet<Integer>(Collections.singleton(0));
            ItemContainer2 waypoints = minimap.connection.getHandler();
            waypoints.addItem(new Waypoint2("Near", 2, 3, 5, true, 1.0F, 0.0F, 0.0F, "", "", overworld));
            waypoints.addItem(new Waypoint2("Far", 40, -20, 5, true, 0.0F, 0.0F, 1.0F, "", "", overworld));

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
            assertEquals(2, ((WaypointOverlayEntity) beams).entries.size());
            assertTrue(EntityRenderDispatcher.INSTANCE.getRenderer(beams) instanceof WaypointBeamRenderer);

            // The zoom key, as the window reads it: the map spans twice as many blocks.
            press(options.zKeyBinding);
            assertEquals(3, options.guiScaleFactor);
            post(new RenderEvent(new DownscaleCalculator(window, window.displayWidth, window.displayHeight)));
            assertEquals(0x0000FF, mapPixel(map, 80, 50));
        } finally {
            System.setProperty("user.home", home);
            context.modules.notificationManager.setEnabled(true);
            context.modules.notificationManager.setOpen(true);
            minimap.setEnabled(false);
            window.player = null;
            window.world = window.resolver = null;
        }
    }

    @Test
    public void aWaypointSavedFromTheListIsListedAndOneDeletedThereGoes() throws Exception {
        // The minimap switched on, with the player in a world, as its waypoint key finds them.
        OptionsFile options = new OptionsFile();
        BootstrapRegistry.initialize();
        Accessor minimap = mod(Accessor.class);
        minimap.setOpen(true);
        minimap.setEnabled(true);
        ClientWorld world = new ClientWorld(new ClientNetHandler(window, null), new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT), 0, Difficulty.EASY, new Profiler());
        window.context = window.player = allocate(MotionEntity.class);
        window.player.posX = 8.5;
        window.player.posY = 5.0;
        window.player.posZ = 8.5;
        window.activeLayer = allocate(LanHost.class);
        window.activeLayer.worldName = "List World";
        window.world = window.resolver = world;
        String home = System.setProperty("user.home", folder.getRoot().getPath());
        context.eventBus.post(new SessionState4(world));
        try {
            ItemContainer2 waypoints = minimap.connection.getHandler();
            int listed = waypoints.getItems().size();
            // A frame of the minimap, which follows the player; the list's key, its new-waypoint button, and Done on the waypoint's page.
            post(new RenderEvent(new DownscaleCalculator(window, window.displayWidth, window.displayHeight)));
            press(options.bKeyBinding);
            WidgetScreen list = window.currentScreen;
            assertTrue(list instanceof WaypointListScreen);
            list.mouseClicked(list.screenWidth / 2 - 150, list.screenHeight - 20, 0);
            WidgetScreen page = window.currentScreen;
            assertTrue(page instanceof ColorPickerScreen);
            // Its coordinate boxes start with the hidden empty string: they are given the text
            // typing is to leave.
            for (String box : new String[] {"xField", "zField", "yField"}) {
                ((TextBox) field(ColorPickerScreen.class, page, box)).text = "8";
            }
            page.mouseClicked(page.screenWidth / 2 - 150, page.screenHeight / 6 + 175, 0);
            assertSame(list, window.currentScreen);
            assertEquals(listed + 1, waypoints.getItems().size());
            // The new waypoint is the one selected: its delete button, confirmed.
            list.mouseClicked(list.screenWidth / 2 - 45, list.screenHeight - 45, 0);
            WidgetScreen confirm = window.currentScreen;
            assertTrue(confirm instanceof ButtonScreen2);
            confirm.mouseClicked(confirm.screenWidth / 2 - 100, confirm.screenHeight / 6 + 100, 0);
            assertEquals(listed, waypoints.getItems().size());
        } finally {
            System.setProperty("user.home", home);
            minimap.setEnabled(false);
            window.currentScreen = null;
            window.context = window.player = null;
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
            window.world = allocate(ClientWorld.class);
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
