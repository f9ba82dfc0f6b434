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
    public void stopServer() {
        if (this.host != null) {
            this.host.stopLanThread();
        }
    }

    @Test
    public void aClientLogsInAndHoldsItsPlayerAtTheSpawnAndChatReachesEveryPlayer() throws Exception {
        File dir = this.folder.getRoot();
        // As the client's start does, before any block is read.
        BootstrapRegistry.initialize();
        DisplayWindow display = HeadlessGame.player(dir);
        // The client layer (ClientContext), which world light reads, is made with the parts of
        // the window that need a display made without it; the world renderer is not kept.
        HeadlessGame.displayParts(display);
        display.ingameGui = display.dispatcher = new InGameHud(display);
        ClientContext.getInstance();
        display.listRenderer = null;
        // No skins are downloaded (no texture manager without the display).
        ClientContext.getInstance().state.messagesToggle.value = Boolean.FALSE;

        // As DisplayWindow.connect: the save's record, the integrated server on the save folder,
        // then the local channel, the handshake asking for login, and the profile.
        WorldSettings settings = new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT);
        new RegionFolderLoader(new File(dir, StringConstants.stringTable[248])).openFile("world", false).delete(new SavedRecord(settings, "world"));
        this.host = new LanHost(display, "world", "World", settings);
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

        // The client loop ticks the connection; the join closes the downloading-terrain screen
        // once the first position arrived.
        while ((display.world == null || display.currentScreen != null) && System.currentTimeMillis() < deadline) {
            try {
                connection.flushAndSync();
            } catch (ExceptionInInitializerError | NoClassDefFoundError noDisplay) {
                // Closing the downloading-terrain screen hands the mouse to the game, which needs
                // the display; the screen is closed by then.
            }
            Thread.sleep(10L);
        }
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
        assertEquals(StringConstants.stringTable[67], line.format);
        assertEquals("hello", line.args[1]);
        assertEquals("Alex", ((FluentNodeList) line.args[0]).getLabel());
    }
}
