package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.HeadlessGame.frames;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import io.netty.buffer.Unpooled;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.junit.Rule;
import org.lwjgl.BufferUtils;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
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
            HeadlessGame.pause(window, window.activeLayer, true);
            ((ServerPlayer) window.activeLayer.anchor.players.get(0)).setHealth(0.0F);
            HeadlessGame.pause(window, window.activeLayer, false);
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
            this.stop(window);
        }
    }

    @Test
    public void theTitleMenuDrawnWithTheFramebufferOptionOnCoversTheScreenAndLeavesTheWorldsSky() throws Exception {
        DisplayWindow window = this.window();
        window.gameSettings.enabled = true;
        HeadlessGame.display(window);
        window.gameSettings.pauseOnLostFocus = false;
        Method frame = DisplayWindow.class.getDeclaredMethod("runGameLoop");
        frame.setAccessible(true);
        try {
            window.displayScreen(null);
            frame.invoke(window);
            // The menu is drawn in the frame's target, which is then copied to the screen: past
            // its panorama's pass it must go on drawing in the target, or the copy covers it with
            // the target's one clear colour.
            assertTrue(Arrays.stream(shown(0, 0, window.displayWidth, window.displayHeight)).distinct().count() > 1);
            // In a world, the player looking straight up at the sky, where the world's frames
            // draw nothing: the pause menu, its darkening faded in, then closed, is not left in
            // the sky's top rows.
            window.connect("World1", "World1", new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT));
            frames(window, frame, () -> window.player != null && window.currentScreen == null);
            window.player.rotationPitch = -90.0F;
            window.displayScreen(new GameMenuScreen());
            frames(window, frame, () -> !WidgetScreen.colorTop.isActive());
            int[] paused = shown(0, 0, window.displayWidth, 20);
            window.displayScreen(null);
            frame.invoke(window);
            int[] sky = shown(0, 0, window.displayWidth, 20);
            assertTrue(java.util.stream.IntStream.range(0, sky.length).filter(at -> sky[at] == paused[at]).count() < sky.length / 2);
        } finally {
            this.stop(window);
        }
    }

    @Test
    public void theAchievementToastOfTheInventoryOpenedIsDrawnOverThePauseMenu() throws Exception {
        DisplayWindow window = this.started("World1");
        try {
            // The inventory opened: the server gives its achievement, whose toast slides in at the
            // top right, 160 by 32 GUI pixels, fully in from 375 ms after it starts.
            this.key(KeyEvent.VK_E);
            ChannelState2 toast = window.connectionHandler;
            frames(window, this.frame, () -> toast.startTime != 0L);
            frames(window, this.frame, () -> DisplayWindow.getSystemTimeMillis() - toast.startTime > 375L);
            this.frame.invoke(window);
            int scale = new DownscaleCalculator(window, window.displayWidth, window.displayHeight).divisor;
            int[] toastShown = shown(window.displayWidth - 160 * scale, 0, 160 * scale, 32 * scale);
            // The pause menu opened, its darkening of the whole screen faded in: in a frame of it
            // while the toast lasts, the toast is drawn as it was, over the menu.
            this.key(KeyEvent.VK_ESCAPE);
            frames(window, this.frame, () -> window.currentScreen == null);
            this.key(KeyEvent.VK_ESCAPE);
            frames(window, this.frame, () -> window.currentScreen instanceof GameMenuScreen && !WidgetScreen.colorTop.isActive());
            boolean over = false;
            while (!over && toast.startTime != 0L) {
                this.frame.invoke(window);
                over = Arrays.equals(toastShown, shown(window.displayWidth - 160 * scale, 0, 160 * scale, 32 * scale));
            }
            assertTrue(over);
        } finally {
            this.stop(window);
        }
    }

    @Test
    public void blocksLeftClickedWithTheHudModsOnDrawTheirDropsWithoutAGlError() throws Exception {
        // A client layer made by an earlier test in this JVM keeps that test's window.
        HeadlessGame.set(ClientContext.class, null, "instance", null);
        DisplayWindow window = this.window();
        HeadlessGame.display(window);
        window.gameSettings.pauseOnLostFocus = false;
        Method frame = DisplayWindow.class.getDeclaredMethod("runGameLoop");
        frame.setAccessible(true);
        // The GL errors of the frames, as the driver reports them, with the call that made each.
        java.util.List<String> errors = new java.util.ArrayList<>();
        GL11.glEnable(org.lwjgl.opengl.KHRDebug.GL_DEBUG_OUTPUT);
        GL11.glEnable(org.lwjgl.opengl.KHRDebug.GL_DEBUG_OUTPUT_SYNCHRONOUS);
        org.lwjgl.opengl.KHRDebug.glDebugMessageCallback(new org.lwjgl.opengl.KHRDebugCallback((source, type, id, severity, message) -> {
            if (type == org.lwjgl.opengl.KHRDebug.GL_DEBUG_TYPE_ERROR) {
                errors.add(message);
            }
        }));
        try {
            window.connect("World1", "World1", new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT));
            frames(window, frame, () -> window.player != null && window.currentScreen == null);
            for (Widget2 hud : ClientContext.getInstance().modules.extraWidgets) {
                hud.setEnabled(true);
            }
            // The player, at its block's middle, looks down at the floor two blocks ahead, so that
            // the drop falls out of its reach; the virtual display never gives the window the
            // focus, which the first click would hand to the game.
            IntegratedServerWorld server = window.activeLayer.getWorld(0);
            HeadlessGame.pause(window, window.activeLayer, true);
            int x = MathHelper.floorDouble(window.player.posX);
            int y = MathHelper.floorDouble(window.player.boundingBox.minY);
            int z = MathHelper.floorDouble(window.player.posZ);
            for (int dz = 0; dz <= 2; dz++) {
                server.setBlock(x, y - 1, z + dz, Blocks.stone, 0, 3);
                server.setBlock(x, y, z + dz, Blocks.air, 0, 3);
                server.setBlock(x, y + 1, z + dz, Blocks.air, 0, 3);
            }
            ((ServerPlayer) window.activeLayer.anchor.players.get(0)).setPositionAndUpdate(x + 0.5D, y, z + 0.5D);
            HeadlessGame.pause(window, window.activeLayer, false);
            frames(window, frame, () -> window.player.posX == x + 0.5D && window.player.posZ == z + 0.5D);
            window.player.rotationYaw = 0.0F;
            window.player.rotationPitch = 40.0F;
            window.inGameFocus = true;
            frames(window, frame, () -> window.cursor != null && window.cursor.mode == HitType.BLOCK);
            // The left button held on the block as the mouse's poll leaves it, until it breaks and
            // drops its item, then released; the frames of the drop's first second draw it.
            mouseButton(1);
            frames(window, frame, () -> window.world.blockEventQueue.stream().anyMatch(entity -> entity instanceof ItemEntity));
            mouseButton(0);
            frames(window, frame, () -> window.world.blockEventQueue.stream().anyMatch(entity -> entity instanceof ItemEntity && ((ItemEntity) entity).age > 20));
            assertEquals(java.util.Collections.emptyList(), errors);
        } finally {
            this.stop(window);
        }
    }

    /** What the virtual display shows of an area of the window, in window pixels. */
    private static int[] shown(int x, int y, int width, int height) throws Exception {
        return new Robot().createScreenCapture(new Rectangle(Display.getX() + x, Display.getY() + y, width, height)).getRGB(0, 0, width, height, null, 0, width);
    }

    /** A left-button event as the mouse's poll leaves it: pressed (1) or released (0). */
    private static void mouseButton(int state) {
        ByteBuffer events = (ByteBuffer) HeadlessGame.get(org.lwjgl.input.Mouse.class, null, "readBuffer");
        events.compact();
        events.put((byte) 0).put((byte) state).putInt(427).putInt(240).putInt(0).putLong(System.nanoTime());
        events.flip();
    }

    /**
     * The window as README starts it (no --uuid) with what run() gives it, on the virtual display,
     * its frames given real input (XTest, through Robot): in the world named, once its first
     * sections are built, or on the title menu for none.
     */
    private DisplayWindow started(String world) throws Exception {
        ConnectionManager.serviceAddress = "ws://127.0.0.1:9";
        DisplayWindow window = this.window("--username", "Player");
        ClientContext.instance = null;
        HeadlessGame.display(window);
        window.gameSettings.pauseOnLostFocus = false;
        this.frame = DisplayWindow.class.getDeclaredMethod("runGameLoop");
        this.frame.setAccessible(true);
        this.robot = new Robot();
        if (world != null) {
            WorldSettings settings = new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT);
            // Commands allowed (the cheats switch), for the owner's typed commands.
            settings.solid = true;
            window.connect(world, world, settings);
            frames(window, this.frame, () -> window.world != null && Arrays.stream(window.listRenderer.entries).anyMatch(section -> !section.layerDirty[0]));
        }
        return window;
    }

    private Method frame;
    private Robot robot;

    /** The real pointer to a point of the window, in GUI pixels of the scale given. */
    private void point(DisplayWindow window, double x, double y) throws Exception {
        int scale = new DownscaleCalculator(window, window.displayWidth, window.displayHeight).divisor;
        this.robot.mouseMove(Display.getX() + (int) (x * scale), Display.getY() + (int) (y * scale));
        frames(window, this.frame, () -> Mouse.getX() == (int) (x * scale));
    }

    private void key(int key) {
        this.robot.keyPress(key);
        this.robot.keyRelease(key);
    }

    /** Ends the test's game, so that none of its threads reaches the next test's client layer. */
    private void stop(DisplayWindow window) throws InterruptedException {
        HeadlessGame.stopThreads(window.activeLayer);
        Display.destroy();
        ClientContext.instance = null;
    }

    @Test
    public void emotePickedOnItsWheelWithoutAUuidIsPlayedForThePlayer() throws Exception {
        DisplayWindow window = this.started("World1");
        try {
            // The emote key, as the user bound it in the controls.
            ClientContext.getInstance().state.emoteKey.setRegistryId(Keyboard.KEY_B);
            RegisteredItem.rebuildRegistry();
            this.key(KeyEvent.VK_B);
            frames(window, this.frame, () -> window.currentScreen instanceof AbstractButtonList);
            DownscaleCalculator scaled = new DownscaleCalculator(window, window.displayWidth, window.displayHeight);
            // Its middle holds no emote; the first lies straight up from it.
            this.point(window, scaled.width / 2, scaled.height / 2);
            this.robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            this.robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            this.point(window, scaled.width / 2, scaled.height / 2 - 60);
            assertTrue(window.currentScreen instanceof AbstractButtonList);
            this.robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            this.robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            frames(window, this.frame, () -> window.currentScreen == null);
            assertTrue(Emote.playing.get(window.player.uuid) instanceof ArmPoseAnimator);
            assertEquals(1, window.gameSettings.thirdPersonView);
        } finally {
            this.stop(window);
        }
    }

    @Test
    public void leftClicksThatHitWhileSprintingAreCountedByTheComboCounter() throws Exception {
        DisplayWindow window = this.started("World1");
        try {
            ComboKeyAction combo = (ComboKeyAction) ClientContext.getInstance().modules.extraWidgets.stream().filter(mod -> mod instanceof ComboKeyAction).findFirst().get();
            combo.setEnabled(true);
            combo.setOpen(true);
            // A villager at the closed end of a corridor a block wide, four blocks ahead of the
            // player, who stands in its open end looking down it, made while the server is paused;
            // held still (no walking speed, no knockback, and a ceiling over its cell that it can't
            // jump into), so that it does not push the player against the corridor's side, where
            // the sprint stops.
            IntegratedServerWorld server = window.activeLayer.getWorld(0);
            HeadlessGame.pause(window, window.activeLayer, true);
            int x = MathHelper.floorDouble(window.player.posX);
            int y = MathHelper.floorDouble(window.player.boundingBox.minY);
            int z = MathHelper.floorDouble(window.player.posZ);
            for (int dz = 0; dz <= 5; dz++) {
                for (int dx = -1; dx <= 1; dx++) {
                    server.setBlock(x + dx, y - 1, z + dz, Blocks.stone, 0, 3);
                    for (int dy = 0; dy < 3; dy++) {
                        server.setBlock(x + dx, y + dy, z + dz, dx == 0 && dz < 5 && (dz < 4 || dy < 2) ? Blocks.air : Blocks.stone, 0, 3);
                    }
                }
            }
            ((ServerPlayer) window.activeLayer.anchor.players.get(0)).setPositionAndUpdate(x + 0.5D, y, z + 0.5D);
            Entity villager = EntityRegistry.createById(120, server);
            villager.setLocationAndAngles(x + 0.5D, y, z + 4.5D, 0.0F, 0.0F);
            ((LivingEntity) villager).getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.0D);
            ((LivingEntity) villager).getAttribute(AttributeSerializer.knockbackResistance).setBaseValue(1.0D);
            server.addEntity(villager);
            HeadlessGame.pause(window, window.activeLayer, false);
            frames(window, this.frame, () -> window.world.getEntityById(villager.entityId) != null && window.player.posX == x + 0.5D);
            window.player.rotationYaw = 0.0F;
            window.player.rotationPitch = 0.0F;
            this.point(window, 100, 100);
            // Forward and sprint held up to the villager; then five clicks, each held over a tick.
            this.robot.keyPress(KeyEvent.VK_W);
            this.robot.keyPress(KeyEvent.VK_CONTROL);
            frames(window, this.frame, () -> window.player.getFlag(3) && window.cursor != null && window.cursor.entity == window.world.getEntityById(villager.entityId));
            // The counter forgets its presses 2 s after the last hit, which slow frames may let
            // pass before a frame shows them: its history notes each press it counts.
            int[] counted = new int[1];
            HeadlessGame.set(ComboKeyAction.class, null, "pressHistory", new ArrayList<Long>() {
                @Override
                public boolean add(Long time) {
                    counted[0]++;
                    return super.add(time);
                }
            });
            for (int click = 0; click < 5; click++) {
                frames(window, this.frame, () -> window.player.getFlag(3));
                this.robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
                frames(window, this.frame, () -> window.gameSettings.attackKey.active);
                int pressed = window.player.ticksExisted;
                frames(window, this.frame, () -> window.player.ticksExisted > pressed + 1 && window.player.getFlag(3));
                this.robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
                frames(window, this.frame, () -> !window.gameSettings.attackKey.active);
                int released = window.player.ticksExisted;
                frames(window, this.frame, () -> window.player.ticksExisted > released);
            }
            // A hit is counted on the press after a release that followed a hit.
            assertEquals(2, counted[0]);
        } finally {
            this.robot.keyRelease(KeyEvent.VK_CONTROL);
            this.robot.keyRelease(KeyEvent.VK_W);
            this.stop(window);
        }
    }

    /**
     * A creative player turns flying on with the jump key pressed twice and rises while it is
     * held; let go, it keeps its height, and with forward held (0.98 of a step) it goes at the fly
     * speed: each tick's push against the air's drag of 0.91 settles at 0.98 x 0.05 / 0.09.
     */
    @Test
    public void aCreativePlayerFlyingByTheJumpKeyTwiceKeepsItsHeightAndGoesAtTheFlySpeed() throws Exception {
        DisplayWindow window = this.started(null);
        try {
            // A creative world, as the create screen's game-mode button makes it.
            window.connect("World1", "World1", new WorldSettings(42L, ArgumentHolder.PRIVILEGED, true, false, ModeType.DEFAULT));
            frames(window, this.frame, () -> window.world != null && Arrays.stream(window.listRenderer.entries).anyMatch(section -> !section.layerDirty[0]));
            this.onAFloor(window, 200);
            window.player.rotationYaw = 0.0F;
            for (int press = 0; press < 2; press++) {
                this.robot.keyPress(KeyEvent.VK_SPACE);
                int pressed = window.player.ticksExisted;
                frames(window, this.frame, () -> window.gameSettings.jumpKey.active && window.player.ticksExisted > pressed + 1);
                this.robot.keyRelease(KeyEvent.VK_SPACE);
                int up = window.player.ticksExisted;
                frames(window, this.frame, () -> !window.gameSettings.jumpKey.active && window.player.ticksExisted > up + 1);
            }
            assertTrue(window.player.abilities.isFlying);
            this.robot.keyPress(KeyEvent.VK_SPACE);
            frames(window, this.frame, () -> window.player.posY > 205.0D);
            this.robot.keyRelease(KeyEvent.VK_SPACE);
            frames(window, this.frame, () -> !window.gameSettings.jumpKey.active);
            int released = window.player.ticksExisted;
            frames(window, this.frame, () -> window.player.ticksExisted > released + 10);
            double y = window.player.posY;
            this.robot.keyPress(KeyEvent.VK_W);
            double step = this.stepAlongZ(window);
            assertEquals(y, window.player.posY, 0.01D);
            assertTrue(window.player.abilities.isFlying);
            assertEquals(window.player.abilities.getFlySpeed() * 0.98F / 0.09F, step, 0.01D);
            // The sprint mod turned on as its tile does, and its fly boost on and raised to 2 as its
            // page's switch and slider set them: with sprint held too, the same hold goes twice as far.
            ToggleSprintMod sprint = ClientContext.getInstance().modules.toggleSprintMod;
            sprint.setOpen(true);
            sprint.setEnabled(true);
            ToggleSprintMod.flyBoost.setValue(Boolean.TRUE, true);
            ToggleSprintMod.flyBoostAmount.setValue(Float.valueOf(2.0F), true);
            this.robot.keyPress(KeyEvent.VK_CONTROL);
            assertEquals(2.0D * step, this.stepAlongZ(window), 0.02D);
        } finally {
            ClientContext.getInstance().modules.toggleSprintMod.setEnabled(false);
            this.robot.keyRelease(KeyEvent.VK_CONTROL);
            this.robot.keyRelease(KeyEvent.VK_W);
            this.robot.keyRelease(KeyEvent.VK_SPACE);
            this.stop(window);
        }
    }

    @Test
    public void wheelOverTheModMenusTilesMovesThem() throws Exception {
        DisplayWindow window = this.started(null);
        try {
            window.displayScreen(new EditorScreen());
            EditorScreen menu = (EditorScreen) window.currentScreen;
            frames(window, this.frame, () -> menu.modList.rendering);
            // Three notches down over the tiles move them up; the profiles beside them stay.
            this.point(window, (menu.modList.x + 50) * menu.modList.guiScale, (menu.modList.y + 100) * menu.modList.guiScale);
            this.robot.mouseWheel(3);
            frames(window, this.frame, () -> menu.modList.scrollOffset < -100);
            assertEquals(0, menu.profileList.scrollOffset);
        } finally {
            this.stop(window);
        }
    }

    @Test
    public void endermanInViewIsDrawnWithoutAnError() throws Exception {
        DisplayWindow window = this.started("World1");
        List<LogEvent> errors = new ArrayList<LogEvent>();
        AbstractAppender appender = new AbstractAppender("errors", null, null) {
            public void append(LogEvent event) {
                errors.add(event);
            }
        };
        appender.start();
        org.apache.logging.log4j.core.Logger log = (org.apache.logging.log4j.core.Logger) LogManager.getLogger(LivingEntityRenderer.class);
        log.addAppender(appender);
        Map renderers = new HashMap(EntityRenderDispatcher.INSTANCE.renderers);
        try {
            // Four blocks ahead of the player, on the ground, added while the server is paused;
            // its kind's renderer notes it once the frames hand it over to be drawn.
            IntegratedServerWorld server = window.activeLayer.getWorld(0);
            double yaw = Math.toRadians(window.player.rotationYaw);
            double x = window.player.posX - Math.sin(yaw) * 4.0D;
            double z = window.player.posZ + Math.cos(yaw) * 4.0D;
            Set<Integer> drawn = new HashSet<Integer>();
            HeadlessGame.pause(window, window.activeLayer, true);
            Entity enderman = EntityRegistry.createById(58, server);
            HeadlessGame.noteDrawn(enderman, drawn);
            enderman.setLocationAndAngles(x, server.getPrecipitationHeight((int) Math.floor(x), (int) Math.floor(z)), z, 0.0f, 0.0f);
            server.addEntity(enderman);
            HeadlessGame.pause(window, window.activeLayer, false);
            // Without its model for the eyes' pass, the frame that draws it logs the failure.
            frames(window, this.frame, () -> drawn.contains(enderman.entityId));
            assertEquals(0, errors.size());
        } finally {
            EntityRenderDispatcher.INSTANCE.renderers.clear();
            EntityRenderDispatcher.INSTANCE.renderers.putAll(renderers);
            log.removeAppender(appender);
            this.stop(window);
        }
    }

    /**
     * The world's frames lit through the light texture, with Fullbright off: the player on a stone
     * floor high over the ground, open to the sky, looking down at it, sees it darker at midnight
     * than at noon (the typed time commands), and darker under a roof laid over it than in the
     * open sun.
     */
    @Test
    public void theFloorIsDrawnDarkerAtMidnightThanAtNoonAndUnderARoofThanInTheSun() throws Exception {
        DisplayWindow window = this.started("World1");
        try {
            // As the client layer's settings page sets a toggle (the page stops at a hidden string).
            ClientContext.getInstance().state.effectDetailToggle.setValue(false, true);
            IntegratedServerWorld server = window.activeLayer.getWorld(0);
            int[] at = this.onAFloor(window, 200);
            window.player.rotationPitch = 90.0F;
            this.time(window, 6000L);
            long noon = floor();
            this.time(window, 18000L);
            assertTrue(floor() < noon / 2);
            // A roof four blocks over the floor, eleven blocks wide, at noon again.
            this.time(window, 6000L);
            HeadlessGame.pause(window, window.activeLayer, true);
            for (int dx = -5; dx <= 5; dx++) {
                for (int dz = -5; dz <= 5; dz++) {
                    server.setBlock(at[0] + dx, 204, at[1] + dz, Blocks.stone, 0, 3);
                }
            }
            HeadlessGame.pause(window, window.activeLayer, false);
            frames(window, this.frame, () -> {
                try {
                    return floor() < noon / 2;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        } finally {
            this.stop(window);
        }
    }

    /**
     * The player's own model, the first entity of the frames' entity pass, is lit through the
     * light texture as the others are: seen from behind (F5) on a floor high over the ground, with
     * Fullbright off, it is drawn darker at midnight than at noon.
     */
    @Test
    public void thePlayersOwnModelIsDrawnDarkerAtMidnightThanAtNoonInThirdPerson() throws Exception {
        DisplayWindow window = this.started("World1");
        try {
            ClientContext.getInstance().state.effectDetailToggle.setValue(false, true);
            this.onAFloor(window, 200);
            window.player.rotationPitch = 0.0F;
            this.key(KeyEvent.VK_F5);
            frames(window, this.frame, () -> window.gameSettings.thirdPersonView == 1);
            this.time(window, 6000L);
            long noon = model();
            this.time(window, 18000L);
            assertTrue(model() < noon / 2);
        } finally {
            this.stop(window);
        }
    }

    /**
     * With the client layer's defaults, FPS Boost and its Fullbright on, the world's light goes
     * unspread and the light texture is at full brightness: a frame at midnight is drawn as bright
     * as at noon, and so are the walls of a shaft dug through blocks whose cells had no light
     * (built while Fullbright was off); with Fullbright off the shaft is dark.
     */
    @Test
    public void withFullbrightOnMidnightAndAShaftsWallsAreDrawnAsBrightAsNoonAndWithItOffDarker() throws Exception {
        DisplayWindow window = this.started("World1");
        try {
            ClientContext.getInstance().state.effectDetailToggle.setValue(false, true);
            int[] at = this.onAFloor(window, 196);
            ClientContext.getInstance().state.effectDetailToggle.setValue(true, true);
            window.player.rotationPitch = 90.0F;
            this.time(window, 6000L);
            long noon = floor();
            this.time(window, 18000L);
            assertEquals(noon, floor(), noon / 20);
            // At noon again, the floor's middle column dug out down to height 197, where the player
            // stands, under a block laid over it first: the column's top stays, so only the light
            // updates, skipped, would light the shaft's cells. Its walls are drawn lit; with
            // Fullbright off, as dark as their cells' light, none, makes them.
            this.time(window, 6000L);
            IntegratedServerWorld server = window.activeLayer.getWorld(0);
            HeadlessGame.pause(window, window.activeLayer, true);
            server.setBlock(at[0], 203, at[1], Blocks.stone, 0, 3);
            for (int y = 200; y >= 197; y--) {
                server.setBlock(at[0], y, at[1], Blocks.air, 0, 3);
            }
            ((ServerPlayer) window.activeLayer.anchor.players.get(0)).setPositionAndUpdate(at[0] + 0.5D, 197.0D, at[1] + 0.5D);
            HeadlessGame.pause(window, window.activeLayer, false);
            frames(window, this.frame, () -> window.player.boundingBox.minY == 197.0D && window.world.getBlockStateAt(at[0], 197, at[1]) == Blocks.air
                    && window.world.getBlockStateAt(at[0], 203, at[1]) == Blocks.stone && Arrays.stream(window.listRenderer.entries).anyMatch(section -> section.minY == 192
                    && section.minX == at[0] - 8 && section.minZ == at[1] - 8 && !section.needsRebuild && !section.compiling));
            this.frame.invoke(window);
            long walls = floor();
            ClientContext.getInstance().state.effectDetailToggle.setValue(false, true);
            this.frame.invoke(window);
            assertTrue(floor() < walls / 4);
        } finally {
            this.stop(window);
        }
    }

    /**
     * Standing in a cave at the world's bottom, the player sees the void particles of the air
     * around it; back on the ground, where none are made, each is gone once its lifetime, at most
     * 100 ticks, is over.
     */
    @Test
    public void theVoidParticlesOfACaveAtTheBottomGoOnceTheirLifetimeIsOver() throws Exception {
        DisplayWindow window = this.started("World1");
        try {
            // A cave nine blocks wide from height 1 to 7 on stone, the player moved into it.
            IntegratedServerWorld server = window.activeLayer.getWorld(0);
            ServerPlayer player = (ServerPlayer) window.activeLayer.anchor.players.get(0);
            int x = MathHelper.floorDouble(window.player.posX);
            int z = MathHelper.floorDouble(window.player.posZ);
            double ground = window.player.boundingBox.minY;
            HeadlessGame.pause(window, window.activeLayer, true);
            for (int dx = -4; dx <= 4; dx++) {
                for (int dz = -4; dz <= 4; dz++) {
                    for (int y = 0; y <= 8; y++) {
                        server.setBlock(x + dx, y, z + dz, y == 0 || y == 8 ? Blocks.stone : Blocks.air, 0, 3);
                    }
                }
            }
            player.setPositionAndUpdate(x + 0.5D, 1.0D, z + 0.5D);
            HeadlessGame.pause(window, window.activeLayer, false);
            frames(window, this.frame, () -> window.particleRenderer.layers[0].stream().anyMatch(particle -> particle instanceof SmokeParticle7));
            HeadlessGame.pause(window, window.activeLayer, true);
            player.setPositionAndUpdate(x + 0.5D, ground, z + 0.5D);
            HeadlessGame.pause(window, window.activeLayer, false);
            frames(window, this.frame, () -> window.player.boundingBox.minY == ground);
            int from = window.player.ticksExisted;
            frames(window, this.frame, () -> window.player.ticksExisted > from + 101);
            assertFalse(window.particleRenderer.layers[0].stream().anyMatch(particle -> particle instanceof SmokeParticle7));
        } finally {
            this.stop(window);
        }
    }

    /**
     * The player's mean step along z a tick over 20 ticks, once 60 ticks of the keys held have
     * let its speed settle.
     */
    private double stepAlongZ(DisplayWindow window) throws Exception {
        int held = window.player.ticksExisted;
        frames(window, this.frame, () -> window.player.ticksExisted > held + 60);
        int from = window.player.ticksExisted;
        double z = window.player.posZ;
        frames(window, this.frame, () -> window.player.ticksExisted > from + 20);
        return (window.player.posZ - z) / (window.player.ticksExisted - from);
    }

    /**
     * A stone floor filling the section of the player's column from the height given to 200, the
     * player moved onto its middle once the client has it and its section draws it; its middle
     * column, {x, z}.
     */
    private int[] onAFloor(DisplayWindow window, int bottom) throws Exception {
        IntegratedServerWorld server = window.activeLayer.getWorld(0);
        int x = (MathHelper.floorDouble(window.player.posX) & ~15) + 8;
        int z = (MathHelper.floorDouble(window.player.posZ) & ~15) + 8;
        HeadlessGame.pause(window, window.activeLayer, true);
        for (int dx = -8; dx < 8; dx++) {
            for (int dz = -8; dz < 8; dz++) {
                for (int y = bottom; y <= 200; y++) {
                    server.setBlock(x + dx, y, z + dz, Blocks.stone, 0, 3);
                }
            }
        }
        HeadlessGame.pause(window, window.activeLayer, false);
        frames(window, this.frame, () -> window.world.getBlockStateAt(x - 8, 200, z + 7) == Blocks.stone);
        HeadlessGame.pause(window, window.activeLayer, true);
        ((ServerPlayer) window.activeLayer.anchor.players.get(0)).setPositionAndUpdate(x + 0.5D, 201.0D, z + 0.5D);
        HeadlessGame.pause(window, window.activeLayer, false);
        frames(window, this.frame, () -> window.player.posX == x + 0.5D && window.player.boundingBox.minY == 201.0D
                && Arrays.stream(window.listRenderer.entries).anyMatch(section -> section.minY == 192 && section.minX == x - 8 && section.minZ == z - 8 && !section.layerDirty[0]));
        return new int[] {x, z};
    }

    /** The time of day typed as the owner's command, then frames until the client's world has it. */
    private void time(DisplayWindow window, long time) throws Exception {
        window.player.sendChatMessage(Strings.values[92] + String.join(Strings.values[113], "time", "set", String.valueOf(time)));
        frames(window, this.frame, () -> Math.abs(window.world.worldInfo.getExpiry() - time) < 200L);
        this.frame.invoke(window);
    }

    /** The summed colour channels of a part of the window the HUD leaves to the world. */
    private static long floor() throws Exception {
        return Arrays.stream(shown(100, 60, 200, 100)).mapToLong(rgb -> (rgb >> 16 & 255) + (rgb >> 8 & 255) + (rgb & 255)).sum();
    }

    /** The same of the window's middle above its crosshair: in F5, looking level, the model's back. */
    private static long model() throws Exception {
        return Arrays.stream(shown(407, 110, 40, 40)).mapToLong(rgb -> (rgb >> 16 & 255) + (rgb >> 8 & 255) + (rgb & 255)).sum();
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
        assertTrue(server.demo);
        assertFalse(new LanHost(this.window(), "World1", "World1", ParticleType.context).demo);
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
