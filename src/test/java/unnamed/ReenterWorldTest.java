package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static unnamed.HeadlessGame.frames;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.opengl.Display;

/**
 * Leaving a world by the pause menu's Save and Quit and entering it again, or another, on the
 * window's own frames under the virtual display, as MainWindowTest drives them.
 */
public class ReenterWorldTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    static {
        HeadlessGame.natives();
    }

    private DisplayWindow window;
    private Method frame;

    @Test
    public void aSurvivalAndACreativePlayerAwayFromTheSpawnEnterAgainAliveAndOutOfTheBlocks() throws Exception {
        this.start();
        try {
            for (ArgumentHolder mode : new ArgumentHolder[] {ArgumentHolder.DEFAULT, ArgumentHolder.PRIVILEGED}) {
                WorldSettings settings = new WorldSettings(42L, mode, true, false, ModeType.DEFAULT);
                this.enter("World" + mode.id, settings);
                // The server takes its player 100 blocks from the world's spawn point (not from
                // the player's, which is drawn at random near it), onto that column's top.
                HeadlessGame.pause(this.window, this.window.activeLayer, true);
                ServerPlayer player = this.player();
                int x = player.world.getSpawnPoint().x + 100;
                int z = player.world.getSpawnPoint().z;
                player.connection.setPlayerLocation(x + 0.5D, player.world.getPrecipitationHeight(x, z), z + 0.5D, 0.0F, 0.0F);
                HeadlessGame.pause(this.window, this.window.activeLayer, false);
                frames(this.window, this.frame, () -> this.window.world.getPrecipitationHeight(x, z) > 0 && this.window.player.posX == x + 0.5D);
                this.saveAndQuit();

                // As the world list enters a save. While its player's chunk is on its way, the
                // client's player sinks; the server holds its own and puts the client's back.
                this.enter("World" + mode.id, null);
                ServerPlayer back = this.player();
                frames(this.window, this.frame, () -> this.window.world.getPrecipitationHeight(x, z) == back.world.getPrecipitationHeight(x, z));
                int tick = this.window.activeLayer.tickCounter;
                frames(this.window, this.frame, () -> this.window.activeLayer.tickCounter > tick + 60);
                HeadlessGame.pause(this.window, this.window.activeLayer, true);
                assertEquals(back.getMaxHealth(), back.getHealth(), 0.0F);
                assertTrue(back.world.getCollidingBoundingBoxes(back, back.boundingBox.deflate(0.001D, 0.001D, 0.001D)).isEmpty());
                assertTrue(this.window.world.getCollidingBoundingBoxes(this.window.player, this.window.player.boundingBox.deflate(0.001D, 0.001D, 0.001D)).isEmpty());
                if (mode.isCreative()) {
                    // Stone in the creative player's place harms it not; below the world it is
                    // hurt all the same (out-of-world damage).
                    int y = MathHelper.floorDouble(back.posY);
                    back.world.setBlock(x, y, z, Blocks.stone);
                    back.world.setBlock(x, y + 1, z, Blocks.stone);
                    HeadlessGame.pause(this.window, this.window.activeLayer, false);
                    int stone = this.window.activeLayer.tickCounter;
                    frames(this.window, this.frame, () -> this.window.activeLayer.tickCounter > stone + 40);
                    assertEquals(back.getMaxHealth(), back.getHealth(), 0.0F);
                    HeadlessGame.pause(this.window, this.window.activeLayer, true);
                    back.connection.setPlayerLocation(back.posX, -70.0D, back.posZ, 0.0F, 0.0F);
                    HeadlessGame.pause(this.window, this.window.activeLayer, false);
                    frames(this.window, this.frame, () -> back.getHealth() <= 0.0F);
                } else {
                    HeadlessGame.pause(this.window, this.window.activeLayer, false);
                    this.saveAndQuit();
                }
            }
        } finally {
            this.stop();
        }
    }

    @Test
    public void enteringAnotherWorldRightAfterLeavingOneWithASectionStillPendingDoesNotEndTheGame() throws Exception {
        this.start();
        try {
            this.window.gameSettings.renderDistance = 2;
            this.enter("World1", new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT));
            TimeSlicedScheduler scheduler = (TimeSlicedScheduler) HeadlessGame.get(GraphicsBridge.class, null, "activeDelegate");
            frames(this.window, this.frame, () -> HeadlessGame.get(TimeSlicedScheduler.class, scheduler, "pending") == null && Arrays.stream(this.window.listRenderer.entries).noneMatch(section -> section.needsRebuild));
            // Still water in the middle of the empty top section over the player: the change marks
            // that section alone, and built with no time to spare, as on a machine too slow for
            // the slice, it is left pending with its translucent pass to come.
            HeadlessGame.set(TimeSlicedScheduler.class, scheduler, "sliceNanos", 0L);
            HeadlessGame.pause(this.window, this.window.activeLayer, true);
            ServerPlayer player = this.player();
            int x = MathHelper.floorDouble(player.posX) >> 4 << 4 | 8;
            int z = MathHelper.floorDouble(player.posZ) >> 4 << 4 | 8;
            player.world.setBlock(x, 248, z, Blocks.water);
            HeadlessGame.pause(this.window, this.window.activeLayer, false);
            frames(this.window, this.frame, () -> {
                HeadlessGame.set(TimeSlicedScheduler.class, scheduler, "sliceNanos", 0L);
                DisplayListChunk pending = (DisplayListChunk) HeadlessGame.get(TimeSlicedScheduler.class, scheduler, "pending");
                return pending != null && pending.minX == x - 8 && pending.minY == 240 && pending.minZ == z - 8;
            });
            this.saveAndQuit();
            // Entering another world finishes that section; its frames throw nothing.
            this.enter("World2", new WorldSettings(43L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT));
            assertNotNull(this.window.player);
        } finally {
            this.stop();
        }
    }

    @Test
    public void aFrameWithNoSectionToBuildShrinksTheTimeSliceByAFifthOfAMillisecond() throws Exception {
        this.start();
        try {
            this.window.gameSettings.renderDistance = 2;
            this.enter("World1", new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT));
            TimeSlicedScheduler scheduler = (TimeSlicedScheduler) HeadlessGame.get(GraphicsBridge.class, null, "activeDelegate");
            // The server changes no block while the sections are built and the queue empties.
            HeadlessGame.pause(this.window, this.window.activeLayer, true);
            frames(this.window, this.frame, () -> HeadlessGame.get(TimeSlicedScheduler.class, scheduler, "pending") == null && Arrays.stream(this.window.listRenderer.entries).noneMatch(section -> section.needsRebuild) && this.window.listRenderer.depthCache.items.stream().allMatch(section -> section == null));
            // The slice a new scheduler starts with, 10 ms.
            HeadlessGame.set(TimeSlicedScheduler.class, scheduler, "sliceNanos", 10000000L);
            this.frame.invoke(this.window);
            assertEquals(9800000L, HeadlessGame.get(TimeSlicedScheduler.class, scheduler, "sliceNanos"));
            HeadlessGame.pause(this.window, this.window.activeLayer, false);
        } finally {
            this.stop();
        }
    }

    /** The window as the launcher's arguments make it, on the virtual display. */
    private void start() throws Exception {
        this.window = Main.create(new String[] {"--gameDir", this.temp.newFolder().getPath(), "--assetsDir", this.temp.newFolder().getPath()});
        this.window.gameSettings = new GameOptions(this.window, this.window.gameDir);
        HeadlessGame.display(this.window);
        // The virtual display never has the focus, which would pause the game.
        this.window.gameSettings.pauseOnLostFocus = false;
        // Peaceful: no monster hurts the survival player while it stands away from the spawn.
        this.window.gameSettings.difficulty = Difficulty.PEACEFUL.id;
        this.frame = DisplayWindow.class.getDeclaredMethod("runGameLoop");
        this.frame.setAccessible(true);
    }

    /**
     * Enters the save as the create-world screen (settings) or the world list (none) does, until
     * its first sections are built.
     */
    private void enter(String name, WorldSettings settings) throws Exception {
        this.window.connect(name, name, settings);
        frames(this.window, this.frame, () -> this.window.world != null && Arrays.stream(this.window.listRenderer.entries).anyMatch(section -> !section.layerDirty[0]));
    }

    /** The pause menu's Save and Quit, then frames on the title menu until the save is written. */
    private void saveAndQuit() throws Exception {
        LanHost server = this.window.activeLayer;
        GameMenuScreen menu = new GameMenuScreen();
        this.window.displayScreen(menu);
        for (ButtonWidget2 button : menu.components) {
            if (button.buttonId == 1) {
                menu.mouseClicked(button.xPosition + 2, button.yPosition + 2, 0);
            }
        }
        frames(this.window, this.frame, () -> this.window.world == null && server.isStopped());
    }

    private ServerPlayer player() {
        return (ServerPlayer) this.window.activeLayer.anchor.players.get(0);
    }

    private void stop() throws InterruptedException {
        HeadlessGame.stopThreads(this.window.activeLayer);
        Display.destroy();
        ClientContext.instance = null;
    }
}
