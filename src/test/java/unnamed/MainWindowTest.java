package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Rule;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The main window's jobs: the launch arguments it is made from, the demo world they start, a
 * crash of the integrated server reaching the frame loop, the music the loop's ticker plays, and,
 * on the virtual display, the frames in a world.
 */
public class MainWindowTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    static {
        HeadlessGame.natives();
    }

    /** The window as the launcher's arguments make it, with the options run() gives it. */
    private DisplayWindow window(String... flags) throws Exception {
        String[] args = new String[flags.length + 4];
        args[0] = "--gameDir";
        args[1] = this.temp.newFolder().getPath();
        args[2] = "--assetsDir";
        args[3] = this.temp.newFolder().getPath();
        System.arraycopy(flags, 0, args, 4, flags.length);
        DisplayWindow window = Main.create(args);
        window.gameSettings = new GameOptions(window, window.gameDir);
        return window;
    }

    @Test
    public void framesInACreatedWorldDrawItAndBuildItsChunks() throws Exception {
        DisplayWindow window = this.window();
        HeadlessGame.display(window);
        // The virtual display never has the focus, which would pause the game.
        window.gameSettings.pauseOnLostFocus = false;
        Method frame = DisplayWindow.class.getDeclaredMethod("runGameLoop");
        frame.setAccessible(true);
        try {
            // As the create-world screen does; the frames then tick the login and draw the world.
            window.connect("World1", "World1", new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT));
            long deadline = System.currentTimeMillis() + 60000L;
            int built = 0;
            while (built == 0 && System.currentTimeMillis() < deadline) {
                frame.invoke(window);
                if (window.world != null) {
                    // The chunk sections rebuilt with the blocks the server sent.
                    built = 0;
                    for (ChunkRenderList section : window.listRenderer.entries) {
                        built += section.layerDirty[0] ? 0 : 1;
                    }
                }
            }
            assertNotNull(window.world);
            assertNull(window.currentScreen);
            assertTrue(built > 0);
            // The next frame draws the sections in the view.
            frame.invoke(window);
            assertTrue(window.listRenderer.drawnCount > 0);
            // The HUD's view is the window's scaled size: before, an empty one gave GL error 1281.
            window.sceneRenderer.setupOverlayRendering();
            assertEquals(0, GL11.glGetError());
        } finally {
            if (window.activeLayer != null) {
                window.activeLayer.stopLanThread();
            }
            Display.destroy();
        }
    }

    @Test
    public void theDemoFlagMakesTheIntegratedServerADemo() throws Exception {
        DisplayWindow window = this.window("--demo");
        // The flag the server's start and login read to build the demo world and its time limit.
        LanHost server = new LanHost(window, "Demo_World", "Demo_World", ParticleType.context);
        assertTrue(server.cloudListId);
        assertFalse(new LanHost(this.window(), "World1", "World1", ParticleType.context).cloudListId);
    }

    /**
     * run() reads these to open a connect screen first and to make the display fullscreen; both
     * need a display, so only the way in from the launcher is checked here.
     */
    @Test
    public void theServerAndFullscreenArgumentsReachTheWindow() throws Exception {
        DisplayWindow window = this.window("--fullscreen", "--server", "localhost", "--port", "25570");
        assertTrue(window.fullscreen);
        assertEquals("localhost", window.moreOptions);
        assertEquals(25570, window.serverPort);
    }

    @Test
    public void aCrashOfTheIntegratedServerReachesTheLoop() throws Exception {
        DisplayWindow window = this.window();
        // A plain file where the saves folder belongs: the server fails as it opens the world, on
        // its own thread's path.
        File saves = new File(window.gameDir, StringConstants.stringTable[248]);
        saves.delete();
        assertTrue(saves.createNewFile());
        LanHost server = new LanHost(window, "World1", "World1", new WorldSettings(1L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT));
        server.run();
        assertTrue(window.exitOnDone);
        assertNotNull(window.pendingCrash);
    }

    @Test
    public void theTickerPlaysTheMenuMusicThroughTheSoundHandler() throws Exception {
        DisplayWindow window = this.window();
        window.soundHandler = new SoundResourceLoader(null, window.gameSettings);
        RandomTickTimer ticker = new RandomTickTimer(window);
        // The first track starts after about 100 ticks.
        for (int tick = 0; tick <= 100; ++tick) {
            ticker.onAction();
        }
        Field target = RandomTickTimer.class.getDeclaredField("target");
        target.setAccessible(true);
        Animatable playing = (Animatable) target.get(ticker);
        assertNotNull(playing);
        assertEquals(new ResourceLocation("minecraft:music.menu"), playing.getLayout());
    }
}
