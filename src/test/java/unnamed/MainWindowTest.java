package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Queue;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import io.netty.buffer.Unpooled;
import org.junit.Rule;
import org.lwjgl.BufferUtils;
import org.lwjgl.input.Keyboard;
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
    public void framesInACreatedWorldDrawItAndCarryItsPlayerThroughDeathAndRespawnToTheTitleMenu() throws Exception {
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

            // A teammate ten blocks straight ahead of the player's eyes, sent by the server on its
            // client-feature channel: the team view marks it in the middle of the screen, where
            // the HUD drawn without it has nothing.
            ByteBuffer without = hud(window);
            ServerPlayer self = (ServerPlayer) window.activeLayer.anchor.players.get(0);
            double yaw = Math.toRadians(window.player.rotationYaw);
            double pitch = Math.toRadians(window.player.rotationPitch);
            PacketByteBuf team = new PacketByteBuf(Unpooled.buffer());
            team.writeVarInt(ServerFeatureChannel.TEAM_VIEW);
            team.writeBoolean(true);
            team.writeVarInt(1);
            team.writeUUID(UUID.randomUUID());
            team.writeDouble(window.player.posX - Math.sin(yaw) * Math.cos(pitch) * 10.0D);
            team.writeDouble(window.player.posY + window.player.getEyeHeight() - Math.sin(pitch) * 10.0D);
            team.writeDouble(window.player.posZ + Math.cos(yaw) * Math.cos(pitch) * 10.0D);
            team.writeInt(-1);
            team.writeLong(60000L);
            self.connection.sendPacket(new NamedBytesPacket(StringTable4.constants[58], team.copy().array()));
            EspRenderer teamView = ClientContext.getInstance().teamView;
            frames(window, frame, () -> !teamView.entities.isEmpty());
            frame.invoke(window);
            assertFalse(without.equals(hud(window)));
            teamView.setEnabled(false);

            // The player dies on the server: the death screen's title button asks to confirm; its
            // Cancel, pressed near its left end, respawns the player in the same world.
            ((ServerPlayer) window.activeLayer.anchor.players.get(0)).setHealth(0.0F);
            frames(window, frame, () -> window.currentScreen instanceof ExitConfirmScreen && window.currentScreen.components.get(0).enabled);
            click(window.currentScreen, 1);
            ButtonScreen2 confirm = (ButtonScreen2) window.currentScreen;
            frames(window, frame, () -> confirm.components.get(1).enabled);
            ButtonWidget2 cancel = confirm.components.get(1);
            confirm.mouseClicked(cancel.xPosition + 2, cancel.yPosition + 2, 0);
            frames(window, frame, () -> window.player != null && window.player.getHealth() > 0.0F);
            assertNull(window.currentScreen);
            assertNotNull(window.world);

            // The FPS HUD shows the frames of the last second.
            for (Widget2 hud : ClientContext.getInstance().modules.extraWidgets) {
                if (hud instanceof ProfileOption) {
                    assertTrue(((ProfileOption) hud).getLabel(), ((ProfileOption) hud).getLabel().matches("[1-9][0-9]*\\D.*"));
                }
            }

            // T pressed with F3 held reloads the resources, which make the default pack's icon
            // anew, and does not open the chat, whose key T is. The keyboard's poll at the end of
            // each frame reads the display's own keys, so F3 is put down again before each frame.
            ByteBuffer events = (ByteBuffer) HeadlessGame.get(Keyboard.class, null, "readBuffer");
            ByteBuffer held = (ByteBuffer) HeadlessGame.get(Keyboard.class, null, "keyDownBuffer");
            ResourceLocation icon = ClientContext.cloudTexture;
            events.compact();
            events.putInt(Keyboard.KEY_T).put((byte) 1).putInt('t').putLong(System.nanoTime()).put((byte) 0);
            events.flip();
            long until = System.currentTimeMillis() + 60000L;
            do {
                held.put(Keyboard.KEY_F3, (byte) 1);
                frame.invoke(window);
            } while (events.hasRemaining() && System.currentTimeMillis() < until);
            assertNotNull(ClientContext.cloudTexture);
            assertNotEquals(icon, ClientContext.cloudTexture);
            assertNull(window.currentScreen);

            // Pause, Disconnect, while a packet of the world waits to be handled: the title menu.
            Queue queued = (Queue) HeadlessGame.get(NetConnection.class, window.player.connection.connection, "outboundQueue");
            while (queued.isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(10L);
            }
            GameMenuScreen menu = new GameMenuScreen();
            window.displayScreen(menu);
            click(menu, 1);
            frames(window, frame, () -> window.currentScreen instanceof PanoramaMenuScreen);
            assertNull(window.world);
        } finally {
            if (window.activeLayer != null) {
                window.activeLayer.stopLanThread();
            }
            Display.destroy();
        }
    }

    /**
     * The HUD's client-layer drawing alone, on a cleared screen after a frame: the pixels of the
     * screen's middle.
     */
    private static ByteBuffer hud(DisplayWindow window) {
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        window.sceneRenderer.setupOverlayRendering();
        ClientContext.dispatch(new RenderEvent(new DownscaleCalculator(window, window.displayWidth, window.displayHeight)));
        ByteBuffer pixels = BufferUtils.createByteBuffer(128 * 128 * 3);
        GL11.glReadPixels(window.displayWidth / 2 - 64, window.displayHeight / 2 - 64, 128, 128, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, pixels);
        return pixels;
    }

    /** Runs the window's frames until the condition holds, for at most a minute. */
    private static void frames(DisplayWindow window, Method frame, BooleanSupplier condition) throws Exception {
        long deadline = System.currentTimeMillis() + 60000L;
        do {
            frame.invoke(window);
        } while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline);
        assertTrue(condition.getAsBoolean());
    }

    private static void click(WidgetScreen screen, int id) {
        for (ButtonWidget2 button : screen.components) {
            if (button.buttonId == id) {
                screen.mouseClicked(button.xPosition + 2, button.yPosition + 2, 0);
                return;
            }
        }
        throw new AssertionError("no button " + id);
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
