package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Item names (issue 68): a stack's display name, which its tooltip and the creative inventory's
 * search read, is its item's own name.
 */
public class ItemNamesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static {
        HeadlessGame.natives();
    }

    @Test
    public void aStacksDisplayNameIsItsItemsName() {
        BootstrapRegistry.initialize();
        // A plain item, and a potion, whose kind names it by its effect.
        for (ItemStack stack : new ItemStack[] {new ItemStack(Item.fromId(280)), new ItemStack(Item.fromId(373), 1, 8193)}) {
            assertEquals(stack.item.describe(stack), stack.getDisplayName());
            assertEquals(stack.item.describe(stack), stack.getTooltip(null, false).get(0));
        }
    }

    @Test
    public void theCreativeInventorysSearchTabOpensOnItsClick() throws Exception {
        ConnectionManager.serviceAddress = "ws://127.0.0.1:9";
        DisplayWindow window = HeadlessGame.window(new PlayerProfileEntry("Alex", "00000000-0000-0000-0000-00000000000a", "", "{}"), this.folder.getRoot());
        HeadlessGame.display(window);
        window.gameSettings.pauseOnLostFocus = false;
        try {
            window.connect("World1", "World1", new WorldSettings(42L, ArgumentHolder.PRIVILEGED, true, false, ModeType.DEFAULT));
            frames(window, () -> window.player != null && window.currentScreen == null);
            // E, as the keyboard's poll leaves it: the creative inventory.
            ByteBuffer keys = (ByteBuffer) HeadlessGame.get(Keyboard.class, null, "readBuffer");
            keys.compact().putInt(Keyboard.KEY_E).put((byte) 1).putInt('e').putLong(System.nanoTime()).put((byte) 0).flip();
            frames(window, () -> window.currentScreen instanceof CreativeItemsScreen);
            CreativeItemsScreen screen = (CreativeItemsScreen) window.currentScreen;
            // The left button pressed and released on the search tab, the first of the row above
            // the window, in the window's pixels counted from the bottom.
            int scale = new DownscaleCalculator(window, window.displayWidth, window.displayHeight).divisor;
            int x = (screen.guiLeft + 14) * scale;
            int y = (screen.screenHeight - 1 - (screen.guiTop - 16)) * scale;
            ByteBuffer mouse = (ByteBuffer) HeadlessGame.get(Mouse.class, null, "readBuffer");
            mouse.compact();
            for (int state = 1; state >= 0; state--) {
                mouse.put((byte) 0).put((byte) state).putInt(x).putInt(y).putInt(0).putLong(System.nanoTime());
            }
            mouse.flip();
            frames(window, () -> CreativeItemsScreen.getSelectedTab() == EventType.NONE.ordinal);
            // With nothing typed, the search keeps every item.
            assertFalse(((CreativeContainer) screen.container).slots3.isEmpty());
        } finally {
            HeadlessGame.stopThreads(window.activeLayer);
        }
    }

    /** Runs the window's frames until the condition holds, for at most a minute. */
    private static void frames(DisplayWindow window, BooleanSupplier condition) throws Exception {
        Method frame = DisplayWindow.class.getDeclaredMethod("runGameLoop");
        frame.setAccessible(true);
        for (long deadline = System.currentTimeMillis() + 60000L; !condition.getAsBoolean() && System.currentTimeMillis() < deadline;) {
            frame.invoke(window);
        }
        assertTrue(condition.getAsBoolean());
    }
}
