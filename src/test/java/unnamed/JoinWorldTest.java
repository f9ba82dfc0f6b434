package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Joining a world: the integrated server started as DisplayWindow.connect starts it, a client
 * connection over the local channel that logs in, the join the server sends and the client world
 * the client builds from it, and chat between the players.
 */
public class JoinWorldTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LanHost host;

    static {
        HeadlessGame.natives();
    }

    @After
    public void stopServer() throws InterruptedException {
        if (this.host != null) {
            this.host.stopLanThread();
            // The generators share their decorators: the next test's server starts once this one
            // stopped.
            while (!this.host.isStopped()) {
                Thread.sleep(50L);
            }
        }
    }

    /** The client as its start makes it, with the parts the join reads, without its assets. */
    private DisplayWindow client() throws Exception {
        // As the client's start does, before any block is read.
        BootstrapRegistry.initialize();
        DisplayWindow display = HeadlessGame.player(this.folder.getRoot());
        // Connect draws its progress and opens the title menu before it joins.
        HeadlessGame.glWindow();
        // The client layer (ClientContext), which world light reads, is made with the parts of
        // the window it reads; the world renderer is not kept.
        HeadlessGame.displayParts(display);
        display.ingameGui = display.dispatcher = new InGameHud(display);
        ClientContext.getInstance();
        display.listRenderer = null;
        // No skins are downloaded.
        ClientContext.getInstance().state.messagesToggle.value = Boolean.FALSE;
        // As the start makes the save list, the language look-up, the textures and the progress
        // screen; no game assets: no resource is found.
        display.resolver2 = display.saveStorage = new RegionFolderLoader(new File(display.gameDir, StringConstants.stringTable[248]));
        display.languageManager = new ResourceEntryMap(null, display.gameSettings.title);
        display.resourceManager = new ResourceLocator(null);
        display.renderer2 = new TextureManager2(display.resourceManager);
        display.reporter = new TextScreenRenderer(display);
        // The game loop does not run: the progress screen draws nothing.
        display.running = false;
        display.connectionHandler = new ChannelState2(display);
        display.sceneRenderer = new FrameRenderer(display, null);
        return display;
    }

    /**
     * Plays the save as the world list and the create screen do (DisplayWindow.connect: the
     * save's record, the integrated server, the local login), then ticks the login connection as
     * the client loop does until the join closed the downloading-terrain screen.
     */
    private NetConnection join(DisplayWindow display, String save, WorldSettings settings) throws Exception {
        display.connect(save, save, settings);
        this.host = display.activeLayer;
        Field login = DisplayWindow.class.getDeclaredField("loginFuture");
        login.setAccessible(true);
        NetConnection connection = (NetConnection) login.get(display);
        long deadline = System.currentTimeMillis() + 60000L;
        while ((display.world == null || display.currentScreen != null) && System.currentTimeMillis() < deadline) {
            connection.flushAndSync();
            Thread.sleep(10L);
        }
        return connection;
    }

    @Test
    public void aClientLogsInAndHoldsItsPlayerAtTheSpawnAndChatReachesEveryPlayer() throws Exception {
        DisplayWindow display = client();
        NetConnection connection = join(display, "world", new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT));
        long deadline = System.currentTimeMillis() + 60000L;
        assertNotNull(display.world);
        ServerPlayer serverPlayer = this.host.anchor.getPlayerByUsername("Alex");
        assertNotNull(serverPlayer);
        assertSame(display.player, display.world.getEntityById(serverPlayer.entityId));
        assertEquals(serverPlayer.posX, display.player.posX, 0.001D);
        assertEquals(serverPlayer.posZ, display.player.posZ, 0.001D);
        BlockPosition3 spawn = this.host.getWorld(0).getSpawnPoint();
        assertEquals(spawn.x, display.world.getSpawnPoint().x);
        assertEquals(spawn.z, display.world.getSpawnPoint().z);
        // The chunks around the player came over the connection: the top block of its column is
        // the server's.
        int x = MathHelper.floorDouble(serverPlayer.posX);
        int z = MathHelper.floorDouble(serverPlayer.posZ);
        int y = this.host.getWorld(0).getHeightValue2(x, z) - 1;
        while (display.world.getBlockStateAt(x, y, z) == Blocks.air && System.currentTimeMillis() < deadline) {
            connection.flushAndSync();
            Thread.sleep(10L);
        }
        assertTrue(display.world.getBlockStateAt(x, y, z).material != Block.AIR);
        assertSame(this.host.getWorld(0).getBlockStateAt(x, y, z), display.world.getBlockStateAt(x, y, z));

        // The player was told it joined; a chat line goes through the server to every player, the
        // sender among them.
        display.player.sendChatMessage("hello");
        while (display.ingameGui.chatGui.drawnLines.size() < 2 && System.currentTimeMillis() < deadline) {
            connection.flushAndSync();
            Thread.sleep(10L);
        }
        // The line the client shows is the server's chat line: the sender's name and the text.
        Field lines = ChatPanel.class.getDeclaredField("chatLines");
        lines.setAccessible(true);
        List shown = (List) lines.get(display.ingameGui.chatGui);
        assertEquals(2, shown.size());
        assertEquals(ClientStrings.stringTable[491], ((FormattedText) ((StackEntry) shown.get(1)).target).format);
        FormattedText line = (FormattedText) ((StackEntry) shown.get(0)).target;
        assertEquals(StringConstants.stringTable[67], line.format);
        assertEquals("hello", line.args[1]);
        assertEquals("Alex", ((FluentNodeList) line.args[0]).getLabel());

        // The pause menu of the world the integrated server runs offers to save and quit.
        GameMenuScreen menu = new GameMenuScreen();
        display.displayScreen(menu);
        assertEquals(TaskHub.format(StringTable4.constants[883]), menu.components.get(0).text);
    }

    @Test
    public void thePlayersDataReloadsWhenTheSaveIsPlayedAgain() throws Exception {
        DisplayWindow display = client();
        // Creative, so the player can take items, and commands allowed (the cheats switch), so it
        // can give itself levels.
        WorldSettings settings = new WorldSettings(42L, ArgumentHolder.PRIVILEGED, true, false, ModeType.DEFAULT);
        settings.solid = true;
        NetConnection connection = join(display, "world", settings);
        ServerPlayer player = this.host.anchor.getPlayerByUsername("Alex");
        // The command's mark and separator stand in a hidden table.
        display.player.sendChatMessage(Strings.values[92] + "xp" + Strings.values[113] + "5L");
        // As the creative inventory screen takes items: five stones into the first hotbar slot and
        // a block onto the head.
        display.playerController.enqueueNode(new ItemStack(Blocks.stone, 5), 36);
        display.playerController.enqueueNode(new ItemStack(Blocks.dirt, 1), 5);
        long deadline = System.currentTimeMillis() + 60000L;
        while ((player.experienceLevel != 5 || player.inventory2.peekEntry(39) == null) && System.currentTimeMillis() < deadline) {
            connection.flushAndSync();
            Thread.sleep(10L);
        }
        assertEquals(5, player.experienceLevel);
        // Quitting stops the server, which saves its players and worlds.
        this.stopServer();
        // The new save was written at the current version: nothing was converted.
        assertFalse(new File(this.folder.getRoot(), StringConstants.stringTable[248] + "/world/" + StringConstants.stringTable[784]).exists());
        display.world = null;
        join(display, "world", null);
        player = this.host.anchor.getPlayerByUsername("Alex");
        assertEquals(5, player.experienceLevel);
        assertSame(Item.fromSource(Blocks.stone), player.inventory2.peekEntry(0).item);
        assertEquals(5, player.inventory2.peekEntry(0).count);
        assertSame(Item.fromSource(Blocks.dirt), player.inventory2.peekEntry(39).item);
    }

    @Test
    public void aMapTakenIntoTheHotbarGetsItsDataOnTheServer() throws Exception {
        DisplayWindow display = client();
        WorldSettings settings = new WorldSettings(42L, ArgumentHolder.PRIVILEGED, true, false, ModeType.DEFAULT);
        NetConnection connection = join(display, "world", settings);
        ServerPlayer player = this.host.anchor.getPlayerByUsername("Alex");
        // As the creative inventory screen takes items: a map that has no data yet.
        display.playerController.enqueueNode(new ItemStack(DropTypes.filledMap), 36);
        AbstractWorld world = this.host.getWorld(0);
        long deadline = System.currentTimeMillis() + 60000L;
        // The server's player update hands the map a new id and makes its data.
        while ((player.inventory2.peekEntry(0) == null || world.getOrCreateStat(MapData.class, StringTable.strings[549] + player.inventory2.peekEntry(0).itemDamage) == null) && System.currentTimeMillis() < deadline) {
            connection.flushAndSync();
            Thread.sleep(10L);
        }
        assertNotNull(world.getOrCreateStat(MapData.class, StringTable.strings[549] + player.inventory2.peekEntry(0).itemDamage));
    }
}
