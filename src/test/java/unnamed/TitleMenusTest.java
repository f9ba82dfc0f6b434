package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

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
        HeadlessGame.set(FontRenderer2.class, ClientContext.getInstance().fontRenderer, "textureId", 0);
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
        assertTrue(AccountEntry.switchTo(menu.entries.get(1)));
        assertSame(beth, this.window.profile);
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
}
