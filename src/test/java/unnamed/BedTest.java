package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.opengl.Display;

/**
 * Beds in a world the create-world screen starts, on the game's window under the virtual display,
 * through the window's own frames: the bed placed and used with the use key, broken with the
 * attack key, its underside drawn, and the server's answer to sleeping in it.
 */
public class BedTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private DisplayWindow window;

    private Method frame;

    private LanHost host;

    /** What ended a thread of the game's, such as the one that builds chunk sections. */
    private volatile Throwable failure;

    static {
        HeadlessGame.natives();
    }

    @After
    public void stop() throws InterruptedException {
        RegisteredItem.resetAll();
        Thread.setDefaultUncaughtExceptionHandler(null);
        HeadlessGame.stopThreads(this.host);
        Display.destroy();
    }

    /**
     * Runs the window's frames until the condition holds (at most 60 s); a frame that throws, or
     * a thread of the game's that dies, ends the test.
     */
    private void frames(BooleanSupplier condition) throws Exception {
        long deadline = System.currentTimeMillis() + 60000L;
        while (!condition.getAsBoolean()) {
            if (this.failure != null) {
                throw new AssertionError(this.failure);
            }
            assertTrue(System.currentTimeMillis() < deadline);
            this.frame.invoke(this.window);
        }
    }

    /** Whether the chunk section was built since it last changed: neither waiting nor being built. */
    private static boolean built(ChunkRenderList section) {
        return !section.needsRebuild && !section.compiling;
    }

    /** Whether the window's chunk section holding the block was built since it last changed. */
    private boolean built(int x, int y, int z) {
        for (ChunkRenderList section : this.window.listRenderer.entries) {
            if (section.minX == (x & ~15) && section.minY == (y & ~15) && section.minZ == (z & ~15)) {
                return built(section);
            }
        }
        return false;
    }

    /**
     * The window as the launcher's arguments make it, with what run() gives it, in a new world
     * the create-world screen starts, its frames run until the section the player stands in is
     * built.
     */
    private void play(WorldSettings settings) throws Exception {
        String dir = this.temp.newFolder("game").getPath();
        this.window = Main.create(new String[]{"--gameDir", dir, "--assetsDir", dir});
        this.window.gameSettings = new GameOptions(this.window, this.window.gameDir);
        ClientContext.instance = null;
        HeadlessGame.display(this.window);
        this.window.gameSettings.pauseOnLostFocus = false;
        this.frame = DisplayWindow.class.getDeclaredMethod("runGameLoop");
        this.frame.setAccessible(true);
        Thread.setDefaultUncaughtExceptionHandler((thread, thrown) -> this.failure = thrown);
        this.window.connect("World", "World", settings);
        this.host = this.window.activeLayer;
        frames(() -> this.window.player != null && this.window.currentScreen == null
                && built(MathHelper.floorDouble(this.window.player.posX), MathHelper.floorDouble(this.window.player.posY), MathHelper.floorDouble(this.window.player.posZ)));
    }

    /** Runs the change to the server's world with the integrated server paused, as the pause menu pauses it. */
    private void whilePaused(Runnable change) throws Exception {
        HeadlessGame.pause(this.window, this.host, true);
        change.run();
        HeadlessGame.pause(this.window, this.host, false);
    }

    /**
     * In a creative world that allows commands: the server lays a row of three stones high above
     * the ground from the player's column along +z and moves the player onto the first, looking
     * down, with a bed in its hand; the use key places the bed, foot on the first stone and head
     * on the second. The foot's position.
     */
    private int[] placeABed() throws Exception {
        WorldSettings settings = new WorldSettings(42L, ArgumentHolder.PRIVILEGED, true, false, ModeType.DEFAULT);
        settings.solid = true;
        play(settings);
        ServerPlayer player = this.host.anchor.getPlayerByUsername(this.window.player.getName());
        AbstractWorld world = this.host.getWorld(0);
        int x = MathHelper.floorDouble(this.window.player.posX);
        int z = MathHelper.floorDouble(this.window.player.posZ);
        whilePaused(() -> {
            for (int i = 0; i < 3; ++i) {
                world.setBlock(x, 200, z + i, Blocks.stone);
            }
            player.inventory2.mainSlots[0] = new ItemStack(DropTypes.bed, 1);
        });
        frames(() -> this.window.player.inventory2.mainSlots[0] != null && this.window.world.getBlockStateAt(x, 200, z + 2) == Blocks.stone);
        whilePaused(() -> player.connection.setPlayerLocation(x + 0.5D, 201.0D, z + 0.5D, 0.0F, 90.0F));
        frames(() -> this.window.player.boundingBox.minY == 201.0D);
        RegisteredItem.press(this.window.gameSettings.useItemKey.registryId);
        frames(() -> world.getBlockStateAt(x, 201, z + 1) == Blocks.ladder && this.window.world.getBlockStateAt(x, 201, z) == Blocks.ladder);
        return new int[]{x, 201, z};
    }

    @Test
    public void aBedOverAHoleIsDrawn() throws Exception {
        int[] bed = placeABed();
        AbstractWorld world = this.host.getWorld(0);
        // The block under the foot is taken away: the foot's underside is drawn.
        whilePaused(() -> world.setBlock(bed[0], 200, bed[2], Blocks.air));
        frames(() -> this.window.world.getBlockStateAt(bed[0], 200, bed[2]) == Blocks.air && built(bed[0], 200, bed[2]));
    }

    @Test
    public void theAttackKeyBreaksABedWithTheParticlesOfItsFaces() throws Exception {
        int[] bed = placeABed();
        AbstractWorld world = this.host.getWorld(0);
        // At once in creative, with the particles of its faces.
        RegisteredItem.press(this.window.gameSettings.attackKey.registryId);
        frames(() -> world.getBlockStateAt(bed[0], 201, bed[2]) == Blocks.air && world.getBlockStateAt(bed[0], 201, bed[2] + 1) == Blocks.air);
    }

    @Test
    public void theVillageOfSeedFiveIsDrawn() throws Exception {
        // A superflat world with structures: a village stands by the spawn, its beds over paths
        // and blocks that are no opaque cube. The chunks the client was sent are searched for its
        // beds, the server moves the player onto the first, and the sections of the beds near it
        // are drawn.
        play(new WorldSettings(5L, ArgumentHolder.DEFAULT, true, false, ModeType.ALT));
        ServerPlayer player = this.host.anchor.getPlayerByUsername(this.window.player.getName());
        List<int[]> beds = new java.util.ArrayList<>();
        int spawnX = MathHelper.floorDouble(this.window.player.posX) >> 4;
        int spawnZ = MathHelper.floorDouble(this.window.player.posZ) >> 4;
        frames(() -> {
            for (int i = 0; i < 21 * 21 * 16 * 16 * 32; i++) {
                int x = (spawnX - 10 + i / (21 * 16 * 16 * 32)) * 16 + i % 16, y = i / 256 % 32, z = (spawnZ - 10 + i / (16 * 16 * 32) % 21) * 16 + i / 16 % 16;
                if (this.window.world.getBlockStateAt(x, y, z) == Blocks.ladder && (beds.isEmpty() || Math.abs(x - beds.get(0)[0]) + Math.abs(z - beds.get(0)[2]) < 64)) {
                    beds.add(new int[]{x, y, z});
                }
            }
            return !beds.isEmpty();
        });
        whilePaused(() -> player.connection.setPlayerLocation(beds.get(0)[0] + 0.5D, beds.get(0)[1] + 1.0D, beds.get(0)[2] + 0.5D, 0.0F, 90.0F));
        frames(() -> beds.stream().allMatch(bed -> this.window.world.getBlockStateAt(bed[0], bed[1], bed[2]) == Blocks.ladder && built(bed[0], bed[1], bed[2])));
    }

    /**
     * Sends the chat line (a command or the use key's press) and runs the frames until the
     * client shows the server's answer; the answer's table entry.
     */
    private String answer(Runnable send) throws Exception {
        List lines = (List) HeadlessGame.get(ChatPanel.class, this.window.ingameGui.chatGui, "chatLines");
        int before = lines.size();
        send.run();
        frames(() -> lines.size() > before);
        return ((FormattedText) ((StackEntry) lines.get(0)).target).format;
    }

    /** Sets the time of day with the time command's preset (its table entry), as the player types it. */
    private void setTime(String preset) throws Exception {
        String line = Strings.values[92] + new TimeCommand().getCommandName() + Strings.values[113] + ClientStrings.stringTable[323] + Strings.values[113] + preset;
        assertEquals(StringTable3.literals[972], answer(() -> this.window.player.sendChatMessage(line)));
    }

    private String useTheBed() throws Exception {
        return answer(() -> RegisteredItem.press(this.window.gameSettings.useItemKey.registryId));
    }

    @Test
    public void theBedSleepsOnlyByNightAndWithNoMonsterBesideIt() throws Exception {
        int[] bed = placeABed();
        ServerPlayer player = this.host.anchor.getPlayerByUsername(this.window.player.getName());
        AbstractWorld world = this.host.getWorld(0);
        setTime(StringTable3.literals[970]);
        assertEquals(StringConstants2.constantStrings[163], useTheBed());
        assertFalse(player.sleeping);
        setTime(StringTable3.literals[971]);
        // A monster beside the head, walled in on the stone row's end.
        AggressiveMob monster = new AggressiveMob(world);
        whilePaused(() -> {
            for (int y = 201; y <= 202; ++y) {
                world.setBlock(bed[0] - 1, y, bed[2] + 2, Blocks.stone);
                world.setBlock(bed[0] + 1, y, bed[2] + 2, Blocks.stone);
                world.setBlock(bed[0], y, bed[2] + 3, Blocks.stone);
            }
            monster.setLocationAndAngles(bed[0] + 0.5D, 201.0D, bed[2] + 2.5D, 0.0F, 0.0F);
            world.addEntity(monster);
        });
        assertEquals(StringConstants2.constantStrings[164], useTheBed());
        assertFalse(player.sleeping);
        whilePaused(() -> world.removeEntity(monster));
        RegisteredItem.press(this.window.gameSettings.useItemKey.registryId);
        frames(() -> this.window.player.sleeping);
        assertTrue(player.sleeping);
    }
}
