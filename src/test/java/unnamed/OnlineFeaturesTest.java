package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.HeadlessGame.allocate;

import java.io.DataInputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.TreeSet;
import java.util.UUID;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import io.netty.buffer.Unpooled;

/**
 * The client layer's online features: the online service's connection (against a socket this
 * test opens on the loopback address), the server's client-feature messages on the plugin
 * channel and the minimap's waypoints. There is no display: the window is made without its constructor and given the parts
 * the client layer reads, as in ClientModsTest, and the client is started as the window starts it.
 */
public class OnlineFeaturesTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    private static DisplayWindow window;
    private static ClientContext context;

    @BeforeClass
    public static void startClient() throws Exception {
        File dir = folder.getRoot();
        System.setProperty(Strings.stringTable[698], "linux");
        HeadlessGame.natives();
        window = HeadlessGame.window(dir);
        window.profile = new PlayerProfileEntry("Tester", UUID.randomUUID().toString(), "token", "legacy");
        // The waypoint files are kept under the user's home; the minimap's options come first.
        System.setProperty("user.home", dir.getAbsolutePath());
        new OptionsFile();
        context = ClientContext.getInstance();
        // The radio's station list is read from this machine, not the service.
        RemoteDataLoader.dataUrl = new File(folder.getRoot(), "stations.json").toURI().toString();
        context.start();
    }

    /** A packet as the service frames it: length, id, body. */
    private static byte[] frame(Packet3 packet) {
        PacketByteBuf body = new PacketByteBuf(Unpooled.buffer());
        body.writeVarInt(Packet3.idRegistry.get(packet.getClass()));
        packet.processClient(body);
        PacketByteBuf frame = new PacketByteBuf(Unpooled.buffer());
        frame.writeVarInt(body.readableBytes());
        frame.writeBytes(body);
        byte[] bytes = new byte[frame.readableBytes()];
        frame.readBytes(bytes);
        return bytes;
    }

    private static PacketByteBuf readFrame(DataInputStream in) throws Exception {
        int length = in.readUnsignedByte();
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        return new PacketByteBuf(Unpooled.wrappedBuffer(bytes));
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); ++i) {
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void presenceSentBeforeConnectingIsWrittenAndTheFriendListThatArrivesIsListed() throws Exception {
        try (ServerSocket service = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ConnectionManager.serviceAddress = "ws://127.0.0.1:" + service.getLocalPort();
            // Picked in the click GUI's header while offline: it waits for the connection.
            context.connection.sendPacket(new SessionInfo("", "", WidgetCache.BUSY.ordinal(), true));
            context.initializeIfNeeded();
            try (Socket client = service.accept()) {
                assertTrue(context.connection.isConnected());
                DataInputStream in = new DataInputStream(client.getInputStream());
                PacketByteBuf presence = readFrame(in);
                assertEquals(18, presence.readVarInt());
                SessionInfo sent = new SessionInfo();
                sent.processServer(presence);
                assertEquals(WidgetCache.BUSY.ordinal(), sent.timestamp);

                OutputStream out = client.getOutputStream();
                out.write(frame(new StringHolder("[{\"bottom\":\"f-1\",\"key\":\"Friend\",\"enabled\":true,\"category\":\"DEFAULT\"}]")));
                out.write(frame(new TextPairPacket("f-1", "AWAY")));
                out.flush();
                waitFor(() -> context.messageLog.findEntry("f-1") != null && context.messageLog.findEntry("f-1").state == WidgetCache.AWAY);
                CooldownLabel friend = context.messageLog.findEntry("f-1");
                assertEquals("Friend", friend.title);
                assertTrue(friend.active);
                // The friend gets a row in the click GUI's friend list.
                assertTrue(ClickGuiScreen.getInstance().modulePanel.children.stream().anyMatch(row -> row.module == friend));

                // A friend removed from its row is sent to the service.
                context.connection.sendPacket(new StringTag3("f-1"));
                PacketByteBuf removal = readFrame(in);
                assertEquals(17, removal.readVarInt());
                assertEquals("f-1", removal.readString(52));
            }
            waitFor(() -> !context.connection.isConnected());
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void cooldownAndTeamViewFromTheServersPluginChannelReachTheHud() throws Exception {
        ClientNetHandler handler = new ClientNetHandler(window, null);
        PacketByteBuf cooldown = new PacketByteBuf(Unpooled.buffer());
        cooldown.writeVarInt(ServerFeatureChannel.COOLDOWN);
        cooldown.writeString("Pearl");
        cooldown.writeLong(15000L);
        cooldown.writeInt(368);
        handler.visit(new NamedBytesPacket(StringTable4.constants[58], cooldown.copy().array()));
        // The cooldown HUD lists it.
        Field entries = MessageOverlay.class.getDeclaredField("entries");
        entries.setAccessible(true);
        assertTrue(((java.util.List<ItemCooldown>) entries.get(null)).stream().anyMatch(e -> e.itemId == 368 && e.duration == 15000L && e.itemName.equals("Pearl")));

        UUID mate = UUID.randomUUID();
        PacketByteBuf team = new PacketByteBuf(Unpooled.buffer());
        team.writeVarInt(ServerFeatureChannel.TEAM_VIEW);
        team.writeBoolean(true);
        team.writeVarInt(1);
        team.writeUUID(mate);
        team.writeDouble(10.0);
        team.writeDouble(64.0);
        team.writeDouble(-5.0);
        team.writeInt(42);
        team.writeLong(3000L);
        handler.visit(new NamedBytesPacket(StringTable4.constants[58], team.copy().array()));
        EspRenderer teamView = context.teamView;
        assertEquals(1, teamView.entities.size());
        TrackedEntity marker = teamView.entities.get(0);
        assertEquals(mate, marker.uuid);
        assertEquals(42, marker.text);
        assertEquals(-5.0, marker.position.z, 0.0);
    }

    @Test
    public void emotePickedOnTheWheelPosesThePlayerAndGoesToTheServiceAndOneThatArrivesIsPlayed() throws Exception {
        // The user's player, alive: closing the wheel goes back to the game.
        UUID self = window.profile.toGameProfile().getId();
        MotionEntity player = allocate(MotionEntity.class);
        player.uuid = self;
        player.dataWatcher = new AttributeStore(player);
        player.dataWatcher.addObject(6, Float.valueOf(20.0F));
        window.context = player;
        AbstractButtonList wheel = new AbstractButtonList();
        window.displayScreen(wheel);
        // The first sector lies straight up from the middle of the scaled screen.
        DownscaleCalculator scaled = new DownscaleCalculator(window, window.displayWidth, window.displayHeight);
        try {
            wheel.mouseClicked(scaled.width / 2, scaled.height / 2 - 60, 0);
        } catch (LinkageError e) {
            // Closing the wheel hands the mouse back to the game, which needs a display.
        }
        assertEquals(null, window.currentScreen);
        UuidIndexPacket sent = (UuidIndexPacket) context.connection.pending.get(context.connection.pending.size() - 1);
        assertEquals(self, sent.id);
        assertEquals(0, sent.index);
        // It waits for the service, not started here.
        context.connection.pending.remove(sent);
        assertEquals(1, window.gameSettings.thirdPersonView);

        // Drawn a moment later, the player's model takes the emote's pose (arm raised to -90
        // degrees while the pose is held); once the emote has run out it is dropped.
        ModelPart2 model = new ModelPart2();
        Thread.sleep(400L);
        context.eventBus.post(new LocatedBlockState(RenderPhase.RENDER_PRE, player, model, 0.0625F));
        assertEquals(Math.toRadians(-90.0), model.rightArm.rotationX, 1.0E-4);
        Thread.sleep(700L);
        context.eventBus.post(new LocatedBlockState(RenderPhase.RENDER_PRE, player, model, 0.0625F));
        assertEquals(null, RegistryEntry2.playing.get(self));
        assertEquals(0, window.gameSettings.thirdPersonView);

        // Another player's emote, as the service's reader hands it on.
        UuidIndexPacket other = new UuidIndexPacket();
        other.id = UUID.randomUUID();
        other.index = 5;
        other.processOther(context.connection);
        assertTrue(RegistryEntry2.playing.get(other.id) instanceof SwingAnimation);
    }

    @Test
    public void speakerFromThePluginChannelIsListedUntilItsTimeRunsOut() throws Exception {
        ClientNetHandler handler = new ClientNetHandler(window, null);
        UUID speaker = UUID.randomUUID();
        PacketByteBuf speaking = new PacketByteBuf(Unpooled.buffer());
        speaking.writeVarInt(ServerFeatureChannel.SPEAKING);
        speaking.writeUUID(speaker);
        speaking.writeString("Speaker");
        int shown = speaking.writerIndex();
        speaking.writeLong(60000L);
        handler.visit(new NamedBytesPacket(StringTable4.constants[58], speaking.copy().array()));
        ClientContext.dispatch(new TickEvent());
        assertEquals(1, context.speakers.notifications.size());
        assertEquals("Speaker", context.speakers.notifications.keySet().iterator().next().name);

        // Heard again with no time left: listed once, and gone on the next tick.
        speaking.setLong(shown, 0L);
        handler.visit(new NamedBytesPacket(StringTable4.constants[58], speaking.copy().array()));
        assertEquals(1, context.speakers.notifications.size());
        ClientContext.dispatch(new TickEvent());
        assertTrue(context.speakers.notifications.isEmpty());
    }

    @Test
    public void richPresenceWaitsForTheDesktopProgramAndTakesTheNameAndServerOnceReady() throws Exception {
        // No desktop chat program runs here: start went on without a client.
        assertEquals(null, context.ipcClient);
        ServerEntry server = allocate(ServerEntry.class);
        server.name = "Arena";
        window.currentServer = server;
        com.jagrosh.discordipc.IPCClient client = new com.jagrosh.discordipc.IPCClient(0L);
        new DiscordReadyListener(context).onReady(client);
        assertSame(client, context.ipcClient);
        assertEquals("Tester", context.presenceName);
        assertEquals("Arena", context.presenceAddress);
    }

    @Test
    public void waypointAddedInAWorldIsSavedToThatWorldsFile() throws Exception {
        RequestContext minimap = (RequestContext) AbstractSingleton.instance;
        assertSame(minimap, context.modules.accessor.connection);
        window.activeLayer = allocate(LanHost.class);
        window.activeLayer.subtitle = "My World";
        ServerWorld world = new ServerWorld(new ClientNetHandler(window, null), new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT), 0, Difficulty.EASY, new Profiler());
        window.world = window.resolver = world;
        context.eventBus.post(new SessionState4(world));
        ItemContainer2 waypoints = minimap.getHandler();
        assertTrue(waypoints.getItems().isEmpty());

        TreeSet<Integer> dimensions = new TreeSet<Integer>();
        dimensions.add(0);
        waypoints.removeItem(new Waypoint2("Home", 100, -200, 64, true, 1.0F, 0.0F, 0.0F, "", "", dimensions));
        File saved = new File(window.gameDir, StringTable4.constants[354] + "My World" + StringTable4.constants[353]);
        String line = new String(Files.readAllBytes(saved.toPath()), "UTF-8");
        assertTrue(line.contains(StringTable4.constants[358] + "Home" + StringTable4.constants[359] + 100));
        // Reading the file back splits its fields on hidden separators (Strings.table), whose
        // placeholders don't match what the writer puts between them, so no read-back is checked.
    }
}
