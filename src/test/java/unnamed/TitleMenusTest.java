package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.HeadlessGame.frames;

import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

/**
 * The title menus' panes that run without a display (jobs 4 and 5): the stored accounts read into
 * the animated menu's account list and switched to, and the menu's changelog with a row opened as
 * its text page.
 */
public class TitleMenusTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private DisplayWindow window;

    static {
        HeadlessGame.natives();
    }

    /** The menus' panorama is a texture: a GL context, under the virtual display. */
    @BeforeClass
    public static void display() throws Exception {
        Display.setDisplayMode(new DisplayMode(854, 480));
        Display.create();
    }

    private static Object get(Class<?> type, Object target, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /** The window as its start builds the parts these menus read, without a display. */
    @Before
    public void window() throws Exception {
        File dir = this.folder.getRoot();
        this.window = HeadlessGame.window(new PlayerProfileEntry("Alex", "00000000-0000-0000-0000-00000000000a", "", "{}"), dir);
        this.window.captureSession = new CaptureSession();
        this.window.soundHandler = new SoundResourceLoader(null, this.window.gameSettings);
        HeadlessGame.set(ClientContext.class, null, "instance", null);
        // The head images are downloaded by name; the test's are there already.
        @SuppressWarnings("unchecked")
        Map<String, ResourceLocation> icons = (Map<String, ResourceLocation>) get(ClientContext.class, ClientContext.getInstance(), "icons");
        icons.put("Alex", new ResourceLocation("alex"));
        icons.put("Beth", new ResourceLocation("beth"));
        // The client's font measures its glyphs as it first draws them, which needs a GL context.
        HeadlessGame.set(TrueTypeFontRenderer.class, ClientContext.getInstance().fontRenderer, "textureId", 0);
        // No packs: the splash texts are not found.
        this.window.resourceManager = new ResourceIndex(new GsonConfigReader());
        this.window.renderer2 = new TextureManager2(this.window.resourceManager);
        this.window.languageManager = new ResourceEntryMap(new GsonConfigReader(), this.window.gameSettings.title);
        this.window.resolver2 = this.window.saveStorage = new RegionFolderLoader(new File(dir, StringConstants.stringTable[248]));
    }

    /** One stored account as the accounts file keeps it, under the profiles object. */
    private static JsonObject account(String name, String id, String token) {
        JsonObject account = new JsonObject();
        account.addProperty(ClientStrings.stringTable[549], name);
        account.addProperty(CommonStrings.STRINGS[183], id);
        account.addProperty(ClientStrings.stringTable[550], token);
        return account;
    }

    @Test
    public void storedAccountsAreListedAndSwitchTheGameProfile() throws Exception {
        JsonObject accounts = new JsonObject();
        accounts.add("a", account("Alex", "00000000-0000-0000-0000-00000000000a", "token-a"));
        accounts.add("b", account("Beth", "00000000-0000-0000-0000-00000000000b", "token-b"));
        JsonObject file = new JsonObject();
        file.add(ClientStrings.stringTable[557], accounts);
        File accountsFile = new File(this.window.gameDir, ClientStrings.stringTable[547]);
        Files.write(accountsFile.toPath(), file.toString().getBytes(StandardCharsets.UTF_8));
        HudOverlay menu = new HudOverlay();
        this.window.displayScreen(menu);
        assertEquals(2, menu.entries.size());
        assertEquals("Beth", menu.entries.get(1).lookupKey);
        assertEquals("00000000-0000-0000-0000-00000000000b", menu.entries.get(1).description);
        assertEquals("token-b", menu.entries.get(1).displayName);
        assertEquals("Alex", menu.accountEntry.username);
        assertTrue(menu.widgets.contains(menu.accountEntry));

        // With no session for the account yet, the stand-in sign-in refuses and nothing changes.
        PlayerProfileEntry before = this.window.profile;
        assertFalse(AccountEntry.switchTo(menu.entries.get(1)));
        assertSame(before, this.window.profile);

        // A session made earlier in this run is taken up again without signing in.
        PlayerProfileEntry beth = new PlayerProfileEntry("Beth", "00000000-0000-0000-0000-00000000000b", "token-b", "{}");
        ClientContext.getInstance().accounts.add(beth);
        // Held on the header, the list unfolds: frames until its unfold has run, for at most a
        // minute; the press on its second row then switches to that account.
        AccountEntry header = menu.accountEntry;
        float scale = menu.getScale();
        int x = (int) ((header.x + 10.0f) * scale);
        EasedTimer unfold = (EasedTimer) HeadlessGame.get(AccountEntry.class, header, "hoverAnimation");
        long deadline = System.currentTimeMillis() + 60000L;
        do {
            menu.drawScreen(x, (int) ((header.y + 10.0f) * scale), 0.0f);
        } while (unfold.isActive() && System.currentTimeMillis() < deadline);
        assertFalse(unfold.isActive());
        int row = (int) ((header.y + 20.0f + 2 * 16 - 8 + 8) * scale);
        menu.drawScreen(x, row, 0.0f);
        menu.mouseClicked(x, row, 0);
        assertSame(beth, this.window.profile);
        assertEquals("Beth", menu.accountEntry.username);
        // Switching to the account in use does nothing.
        assertFalse(AccountEntry.switchTo(menu.entries.get(1)));
    }

    @Test
    public void theAnimatedMenusChangelogOpensARowsTextPage() throws Exception {
        HudOverlay menu = new HudOverlay();
        this.window.displayScreen(menu);
        // The changelog's button is in the top left corner.
        menu.mouseReleasedScaled(10, 10, 0);
        assertTrue(this.window.currentScreen instanceof SelectionListPanel);
        SelectionListPanel changelog = (SelectionListPanel) this.window.currentScreen;
        // The third row: rows are 23 apart from y 60 in the panel's middle.
        changelog.mouseReleasedScaled(changelog.screenWidth / 2.0f, 60 + 2 * 23 + 10, 0);
        assertTrue(this.window.currentScreen instanceof MultiLineTextPanel);
        assertEquals(StringTable.strings[173], get(MultiLineTextPanel.class, this.window.currentScreen, "title"));
        assertEquals(StringTable.strings[174], get(MultiLineTextPanel.class, this.window.currentScreen, "subtitle"));
    }

    private static ButtonWidget2 button(WidgetScreen screen, int id) {
        for (ButtonWidget2 component : screen.components) {
            if (component.buttonId == id) {
                return component;
            }
        }
        return null;
    }

    private static void click(WidgetScreen screen, ButtonWidget2 button) {
        screen.mouseClicked(button.xPosition + 2, button.yPosition + 2, 0);
    }

    @Test
    public void theDefaultMenuOpensWithItsButtonsAndCosmeticsGoBackToIt() {
        // No screen and no world: the menu, in the default style.
        this.window.displayScreen(null);
        WidgetScreen menu = this.window.currentScreen;
        assertTrue(String.valueOf(menu), menu instanceof MainMenuScreen4);
        click(menu, button(menu, 1));
        assertTrue(this.window.currentScreen instanceof FileListScreen);

        this.window.displayScreen(null);
        menu = this.window.currentScreen;
        click(menu, button(menu, 66));
        PageListScreen cosmetics = (PageListScreen) this.window.currentScreen;
        // Offline, BACK stands under the message, placed as the screen is drawn.
        cosmetics.drawScreen(0, 0, 0.0f);
        cosmetics.mouseReleasedScaled(cosmetics.originX / 2.0f, cosmetics.originY / 2.0f + 34.0f, 0);
        assertTrue(String.valueOf(this.window.currentScreen), this.window.currentScreen instanceof MainMenuScreen4);
    }

    /**
     * A superflat world of twenty layers, more than its list shows: the wheel turned down past its
     * end leaves the last layer's row inside the list.
     */
    @Test
    public void aSuperflatListOfMoreLayersThanItShowsScrollsToItsLastLayer() throws Exception {
        this.window.displayScreen(null);
        RecordScreen create = new RecordScreen(this.window.currentScreen);
        this.window.displayScreen(create);
        // More options, then the world type once round to superflat, whose customize button opens
        // its layers.
        click(create, button(create, 3));
        click(create, button(create, 5));
        create.activeState = "2;" + String.join(",", java.util.Collections.nCopies(20, "1")) + ";1";
        click(create, button(create, 8));
        ListScreen layers = (ListScreen) this.window.currentScreen;
        assertEquals(20, layers.entries.parts.size());
        ScrollableSlotList list = (ScrollableSlotList) get(ListScreen.class, layers, "selection");
        // Forty notches of the wheel down, as the mouse's poll leaves them, then a frame with the
        // pointer over the list.
        ByteBuffer mouse = (ByteBuffer) HeadlessGame.get(org.lwjgl.input.Mouse.class, null, "readBuffer");
        mouse.compact();
        for (int i = 0; i < 40; i++) {
            mouse.put((byte) -1).put((byte) 0).putInt(0).putInt(0).putInt(-120).putLong(System.nanoTime());
        }
        mouse.flip();
        layers.drawScreen(layers.screenWidth / 2, (list.top + list.bottom) / 2, 0.0f);
        // The last row, 24 high less its 4 gap, ends inside the list.
        int lastRowBottom = list.top + 4 - (int) list.scrollAmount + 19 * 24 + 20;
        assertTrue(lastRowBottom + " > " + list.bottom, lastRowBottom <= list.bottom);
    }

    @Test
    public void theDemoMenuPlaysTheDemoWorldAndResetsItOnlyOnceSaved() {
        this.window.demo = true;
        this.window.displayScreen(null);
        WidgetScreen menu = this.window.currentScreen;
        assertTrue(menu instanceof MainMenuScreen4);
        assertEquals(null, button(menu, 1));
        assertTrue(button(menu, 11).enabled);
        // No demo world saved yet: nothing to reset.
        assertFalse(button(menu, 12).enabled);
    }

    @Test
    public void cancelOnTheDemoResetsConfirmReturnsToTheMenuAndKeepsTheWorld() {
        this.window.demo = true;
        // The demo world saved, as the server saves it.
        String demo = StringConstants.stringTable[802];
        this.window.saveStorage.openFile(demo, true).delete(new SavedRecord(new WorldSettings(1L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT), demo));
        this.window.displayScreen(null);
        WidgetScreen menu = this.window.currentScreen;
        assertTrue(button(menu, 12).enabled);
        click(menu, button(menu, 12));
        WidgetScreen confirm = this.window.currentScreen;
        assertTrue(String.valueOf(confirm), confirm instanceof ButtonScreen2);
        click(confirm, button(confirm, 1));
        assertTrue(String.valueOf(this.window.currentScreen), this.window.currentScreen instanceof MainMenuScreen4);
        assertTrue(this.window.saveStorage.getEntry(demo) != null);
    }

    /**
     * The demo played from the title menu, its HUD drawn and left by Save and Quit: the reset's
     * confirm then draws its buttons over its background, as it does before any world.
     */
    @Test
    public void theDemoResetsConfirmDrawsItsButtonsAfterTheDemoWasPlayed() throws Exception {
        // The window as the launcher makes it with --demo, on a display with a depth buffer.
        Display.destroy();
        DisplayWindow window = Main.create(new String[] {"--gameDir", this.folder.newFolder().getPath(), "--assetsDir", this.folder.newFolder().getPath(), "--demo"});
        window.gameSettings = new GameOptions(window, window.gameDir);
        HeadlessGame.set(ClientContext.class, null, "instance", null);
        HeadlessGame.display(window);
        window.gameSettings.pauseOnLostFocus = false;
        Method frame = DisplayWindow.class.getDeclaredMethod("runGameLoop");
        frame.setAccessible(true);
        try {
            window.displayScreen(null);
            click(window.currentScreen, button(window.currentScreen, 11));
            frames(window, frame, () -> window.player != null && window.currentScreen == null);
            frame.invoke(window);
            GameMenuScreen pause = new GameMenuScreen();
            window.displayScreen(pause);
            click(pause, button(pause, 1));
            frames(window, frame, () -> window.world == null && window.currentScreen != null && button(window.currentScreen, 12) != null);
            click(window.currentScreen, button(window.currentScreen, 12));
            WidgetScreen confirm = window.currentScreen;
            assertTrue(String.valueOf(confirm), confirm instanceof ButtonScreen2);

            // The confirm drawn on a cleared screen: its first button's face, the missing
            // texture's bright magenta, is on the screen, above the darkened background.
            GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
            window.sceneRenderer.setupOverlayRendering();
            confirm.drawScreen(0, 0, 0.0f);
            ButtonWidget2 yes = button(confirm, 0);
            int scale = new DownscaleCalculator(window, window.displayWidth, window.displayHeight).divisor;
            int width = yes.width * scale;
            int height = yes.height * scale;
            ByteBuffer pixels = BufferUtils.createByteBuffer(width * height * 3);
            GL11.glReadPixels(yes.xPosition * scale, window.displayHeight - (yes.yPosition + yes.height) * scale, width, height, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, pixels);
            int bright = 0;
            for (int i = 0; i < width * height; ++i) {
                bright += (pixels.get(i * 3) & 255) > 200 && (pixels.get(i * 3 + 2) & 255) > 200 ? 1 : 0;
            }
            assertTrue(String.valueOf(bright), bright > width * height / 4);
        } finally {
            HeadlessGame.stopThreads(window.activeLayer);
            ClientContext.instance = null;
        }
    }

    /**
     * The default menu drawn on a cleared screen: the Singleplayer button's label stands centred
     * on the button, its light text as far left of the button's middle as right of it.
     */
    @Test
    public void theDefaultMenusButtonLabelsAreCentredOnTheirButtons() throws Exception {
        Display.destroy();
        DisplayWindow window = Main.create(new String[] {"--gameDir", this.folder.newFolder().getPath(), "--assetsDir", this.folder.newFolder().getPath()});
        window.gameSettings = new GameOptions(window, window.gameDir);
        HeadlessGame.set(ClientContext.class, null, "instance", null);
        HeadlessGame.display(window);
        try {
            window.displayScreen(null);
            WidgetScreen menu = window.currentScreen;
            assertTrue(String.valueOf(menu), menu instanceof MainMenuScreen4);
            GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
            window.sceneRenderer.setupOverlayRendering();
            menu.drawScreen(0, 0, 0.0f);
            ButtonWidget2 play = button(menu, 1);
            int scale = new DownscaleCalculator(window, window.displayWidth, window.displayHeight).divisor;
            int width = play.width * scale;
            int height = play.height * scale;
            ByteBuffer pixels = BufferUtils.createByteBuffer(width * height * 3);
            GL11.glReadPixels(play.xPosition * scale, window.displayHeight - (play.yPosition + play.height) * scale, width, height, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, pixels);
            // The label's light columns, where no channel is below 150 (the face is dark grey).
            int left = width;
            int right = -1;
            for (int i = 0; i < width * height; ++i) {
                if ((pixels.get(i * 3) & 255) > 150 && (pixels.get(i * 3 + 1) & 255) > 150 && (pixels.get(i * 3 + 2) & 255) > 150) {
                    left = Math.min(left, i % width);
                    right = Math.max(right, i % width);
                }
            }
            assertTrue(left + ".." + right + " of " + width, right >= left && Math.abs(left + right - (width - 1)) <= 2 * scale);
        } finally {
            HeadlessGame.stopThreads(window.activeLayer);
            ClientContext.instance = null;
        }
    }
}
