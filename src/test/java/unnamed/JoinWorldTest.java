package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.net.SocketAddress;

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

    /** The client as its start makes it, with the parts the join reads, without a display. */
    private DisplayWindow client() {
        // As the client's start does, before any block is read.
        BootstrapRegistry.initialize();
        DisplayWindow display = HeadlessGame.player(this.folder.getRoot());
        // The client layer (ClientContext), which world light reads, is made with the parts of
        // the window that need a display made without it; the world renderer is not kept.
        HeadlessGame.displayParts(display);
        display.ingameGui = display.dispatcher = new InGameHud(display);
        ClientContext.getInstance();
        display.listRenderer = null;
        // No skins are downloaded (no texture manager without the display).
        ClientContext.getInstance().state.messagesToggle.value = Boolean.FALSE;
        // The progress screen draws nothing while the game loop does not run.
        display.running = false;
        display.reporter = new TextScreenRenderer(display);
        // As the start makes the save list.
        display.resolver2 = display.saveStorage = new RegionFolderLoader(new File(display.gameDir, StringConstants.stringTable[248]));
        display.connectionHandler = new ChannelState2(display);
        display.sceneRenderer = new CullingHelper(display, null);
        display.languageManager = new ResourceEntryMap(null, display.gameSettings.title);
        // No game assets: no resource is found.
        display.resourceManager = new ResourceLocator(null);
        return display;
    }

    /**
     * Plays the save as DisplayWindow.connect does (the save's record, the integrated server on
     * the save folder, the local channel, the handshake asking for login, and the profile), then
     * ticks the login connection as the client loop does until the join closed the
     * downloading-terrain screen.
     */
    private NetConnection join(DisplayWindow display, String save, WorldSettings settings) throws Exception {
        ResourceStorage storage = display.saveStorage.openFile(save, false);
        if (storage.getCurrent() == null) {
            storage.delete(new SavedRecord(settings, save));
        }
        this.host = new LanHost(display, save, save, settings != null ? settings : new WorldSettings(storage.getCurrent()));
        this.host.begin();
        long deadline = System.currentTimeMillis() + 60000L;
        while (!this.host.done && System.currentTimeMillis() < deadline) {
            Thread.sleep(50L);
        }
        assertTrue(this.host.done);
        SocketAddress address = this.host.cachedViewDist.bindLocal();
        NetConnection connection = NetConnection.connectLocal(address);
        connection.setListener(new LoginEncryptionHandler(connection, display, null));
        connection.sendPacket(new ResourceTag(5, address.toString(), 0, ResourceType.LOGIN));
        connection.sendPacket(new ProfilePacket(display.profile.toGameProfile()));
        while ((display.world == null || display.currentScreen != null) && System.currentTimeMillis() < deadline) {
            try {
                connection.flushAndSync();
            } catch (ExceptionInInitializerError | NoClassDefFoundError noDisplay) {
                // Closing the downloading-terrain screen hands the mouse to the game, which needs
                // the display; the screen is closed by then.
            }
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
        assertSame(display.player, display.world.getChunkByIndex(serverPlayer.entityId));
        assertEquals(serverPlayer.posX, display.player.posX, 0.001D);
        assertEquals(serverPlayer.posZ, display.player.posZ, 0.001D);
        BlockPosition3 spawn = this.host.getWorld(0).getSpawnPoint();
        assertEquals(spawn.x, display.world.getSpawnPoint().x);
        assertEquals(spawn.z, display.world.getSpawnPoint().z);
        // The chunks around the player came over the connection: the block it stands on is the
        // server's.
        int x = MathHelper.floorDouble(serverPlayer.posX);
        int y = MathHelper.floorDouble(serverPlayer.boundingBox.minY) - 1;
        int z = MathHelper.floorDouble(serverPlayer.posZ);
        while (display.world.getBlockStateAt(x, y, z) == Blocks.air && System.currentTimeMillis() < deadline) {
            connection.flushAndSync();
            Thread.sleep(10L);
        }
        assertTrue(display.world.getBlockStateAt(x, y, z).material != Block.AIR);
        assertSame(this.host.getWorld(0).getBlockStateAt(x, y, z), display.world.getBlockStateAt(x, y, z));

        // A chat line goes through the server to every player, the sender among them.
        display.player.sendChatMessage("hello");
        while (display.ingameGui.chatGui.drawnLines.isEmpty() && System.currentTimeMillis() < deadline) {
            connection.flushAndSync();
            Thread.sleep(10L);
        }
        // The line the client shows is the server's chat line: the sender's name and the text.
        Field lines = ChatPanel.class.getDeclaredField("chatLines");
        lines.setAccessible(true);
        List shown = (List) lines.get(display.ingameGui.chatGui);
        assertEquals(1, shown.size());
        FormattedText line = (FormattedText) ((StackEntry) shown.get(0)).target;
        assertEquals("hello", line.args[1]);
        assertEquals("Alex", ((FluentNodeList) line.args[0]).getLabel());
    }

    @Test
    public void thePlayersDataReloadsWhenTheSaveIsPlayedAgain() throws Exception {
        DisplayWindow display = client();
        WorldSettings settings = new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT);
        // Commands allowed (the cheats switch), so the player can give itself levels.
        settings.solid = true;
        NetConnection connection = join(display, "world", settings);
        ServerPlayer player = this.host.anchor.getPlayerByUsername("Alex");
        // The command's mark and separator stand in a hidden table.
        display.player.sendChatMessage(Strings.values[92] + "xp" + Strings.values[113] + "5L");
        long deadline = System.currentTimeMillis() + 60000L;
        while (player.experienceLevel != 5 && System.currentTimeMillis() < deadline) {
            connection.flushAndSync();
            Thread.sleep(10L);
        }
        assertEquals(5, player.experienceLevel);
        // Quitting stops the server, which saves its players and worlds.
        this.stopServer();
        display.world = null;
        join(display, "world", null);
        player = this.host.anchor.getPlayerByUsername("Alex");
        assertEquals(5, player.experienceLevel);
    }
}
