package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

/**
 * The client layer's online features: the online service (a web socket server this test opens on
 * the loopback address, which the setting serviceAddress points the client at) and the server's
 * client-feature messages on the plugin channel. There is no display: the window is made without
 * its constructor and given the parts the client layer reads, as in ClientModsTest, and the client
 * is started as the window starts it.
 */
public class OnlineFeaturesTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    private static DisplayWindow window;
    private static ClientContext context;
    private static Service service;

    /** The service: it keeps each connection's handshake and each packet it is sent. */
    static class Service extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        final BlockingQueue<ClientHandshake> handshakes = new LinkedBlockingQueue<ClientHandshake>();
        final BlockingQueue<PacketByteBuf> packets = new LinkedBlockingQueue<PacketByteBuf>();
        volatile WebSocket client;

        Service() {
            super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        }

        public void onStart() {
            this.started.countDown();
        }

        public void onOpen(WebSocket client, ClientHandshake handshake) {
            this.client = client;
            this.handshakes.add(handshake);
        }

        public void onMessage(WebSocket client, ByteBuffer message) {
            this.packets.add(new PacketByteBuf(Unpooled.wrappedBuffer(message)));
        }

        public void onMessage(WebSocket client, String message) {
        }

        public void onClose(WebSocket client, int code, String reason, boolean remote) {
        }

        public void onError(WebSocket client, Exception e) {
            e.printStackTrace();
        }

        /** The next packet the client sent: its id read, its body left. */
        PacketByteBuf next(int id) throws InterruptedException {
            PacketByteBuf packet = this.packets.poll(5, TimeUnit.SECONDS);
            assertEquals(id, packet.readVarInt());
            return packet;
        }

        /** Sends the packet as the service frames it: its id, its body. */
        void send(Packet3 packet) {
            PacketByteBuf body = new PacketByteBuf(Unpooled.buffer());
            body.writeVarInt(Packet3.idRegistry.get(packet.getClass()));
            packet.processClient(body);
            send(body);
        }

        void send(PacketByteBuf body) {
            byte[] bytes = new byte[body.readableBytes()];
            body.readBytes(bytes);
            this.client.send(bytes);
        }
    }

    @BeforeClass
    public static void startClient() throws Exception {
        service = new Service();
        service.start();
        assertTrue(service.started.await(5, TimeUnit.SECONDS));
        System.setProperty("serviceAddress", "ws://127.0.0.1:" + service.getPort());
        File dir = folder.getRoot();
        HeadlessGame.natives();
        BootstrapRegistry.initialize();
        window = HeadlessGame.window(dir);
        window.profile = new PlayerProfileEntry("Tester", UUID.randomUUID().toString(), "token", "legacy");
        context = ClientContext.getInstance();
        // The radio's station list is read from this machine, not the service.
        RemoteDataLoader.dataUrl = new File(folder.getRoot(), "stations.json").toURI().toString();
        context.start();
    }

    @AfterClass
    public static void stopService() throws Exception {
        service.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); ++i) {
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Joins the service, as start does a little after the window opens. */
    private static void connected() throws Exception {
        context.initializeIfNeeded();
        waitFor(() -> context.connection.isConnected() && service.client != null && service.client.isOpen());
    }

    @Test
    public void friendsArriveFromTheServiceAndTheirRowsAndTheRequestListSendToIt() throws Exception {
        // Picked in the click GUI's header before the service is joined: it waits for the connection.
        context.connection.sendPacket(new SessionInfo("", "", WidgetCache.BUSY.ordinal(), true));
        connected();
        // The handshake names the player and the machine.
        ClientHandshake handshake = service.handshakes.peek();
        assertEquals(window.profile.uuid, handshake.getFieldValue(StringTable4.constants[627]));
        assertTrue(handshake.hasFieldValue(StringTable4.constants[628]));
        SessionInfo presence = new SessionInfo();
        presence.processServer(service.next(18));
        assertEquals(WidgetCache.BUSY.ordinal(), presence.timestamp);

        // The service names the fields as the entry's own text spells them.
        String[] names = ClientStrings.stringTable;
        service.send(new StringHolder("[{\"" + names[888].substring(names[888].indexOf('(') + 1, names[888].length() - 1) + "\":\"f-1\",\""
                + names[889].substring(2, names[889].length() - 1) + "\":\"Friend\",\"" + names[892].substring(2, names[892].length() - 1)
                + "\":true,\"" + names[894].substring(2, names[894].length() - 1) + "\":\"DEFAULT\"}]"));
        service.send(new TextPairPacket("f-1", "AWAY"));
        waitFor(() -> context.messageLog.findEntry("f-1") != null && context.messageLog.findEntry("f-1").state == WidgetCache.AWAY);
        CooldownLabel friend = context.messageLog.findEntry("f-1");
        assertEquals("Friend", friend.title);
        assertTrue(friend.active);

        // The friend's row in the click GUI laid out on the window, its search field holding the
        // hidden empty string as the search compares it: a press on the row's remove strip tells
        // the service.
        ClickGuiScreen gui = ClickGuiScreen.getInstance();
        Field search = SearchableScrollList.class.getDeclaredField("searchField");
        search.setAccessible(true);
        ((TextField3) search.get(gui.modulePanel)).text = Strings.stringTable[3];
        gui.setWorldAndResolution(window, window.displayWidth, window.displayHeight);
        TextureManager row = gui.modulePanel.children.stream().filter(r -> r.module == friend).findFirst().get();
        gui.mouseClickedScaled(row.x + row.width - 5.0F, row.y + 5.0F, 0);
        assertEquals("f-1", service.next(17).readString(52));
        assertNull(context.messageLog.findEntry("f-1"));

        // The requests list: a name submitted from it goes to the service, and its footer switches
        // incoming requests. Typed keys land after the field's hidden empty string, so the field is
        // given the text typing is to leave.
        ScrollableEntryList requests = gui.filterPanel;
        requests.setBounds(0.0F, 49.0F, 140.0F, 351.0F);
        Field input = ScrollableEntryList.class.getDeclaredField("inputField");
        input.setAccessible(true);
        ((TextField3) input.get(requests)).text = "Alex";
        try {
            requests.handleMouseEvent(120.0F, 393.0F, 0, true);
        } catch (RuntimeException e) {
            // The field is emptied once sent, which measures it with the client's font: that needs GL.
        }
        PacketByteBuf request = service.next(9);
        assertEquals(Strings.values[3], request.readString(52));
        assertEquals("Alex", request.readString(32));
        boolean incoming = context.enabled;
        requests.handleMouseEvent(70.0F, 380.0F, 0, true);
        assertEquals(!incoming, service.next(22).readBoolean());
        assertEquals(!incoming, context.enabled);
        assertTrue(service.packets.isEmpty());
    }

    @Test
    public void richPresenceToggleClosesAndReopensTheServiceConnectionFromTheModMenu() throws Exception {
        connected();
        int opened = service.handshakes.size();
        window.displayScreen(new EditorScreen());
        ToggleButton2 toggle = new ToggleButton2(context.state.connectionToggle, 1.0F);
        toggle.setBounds(0, 0, 200, 12);
        toggle.mouseClicked(170, 5, 0);
        waitFor(() -> !context.connection.isConnected());
        toggle = new ToggleButton2(context.state.connectionToggle, 1.0F);
        toggle.setBounds(0, 0, 200, 12);
        toggle.mouseClicked(170, 5, 0);
        waitFor(() -> context.connection.isConnected() && service.handshakes.size() == opened + 1);
    }

    @Test
    public void emotePickedOnTheWheelPosesThePlayerAndGoesToTheServiceAndOnesThatArriveArePlayed() throws Exception {
        connected();
        // The user's player, made as joining a world makes it, from the window's profile; no skin
        // is downloaded.
        context.state.messagesToggle.value = Boolean.FALSE;
        ClientWorld world = new ClientWorld(new ClientNetHandler(window, null), new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT), 0, Difficulty.EASY, new Profiler());
        window.world = window.resolver = world;
        MotionEntity player = new InteractionController(window, null).createPath(world, null);
        window.context = window.player = player;
        AbstractButtonList wheel = new AbstractButtonList();
        window.displayScreen(wheel);
        // The first sector lies straight up from the middle of the scaled screen.
        DownscaleCalculator scaled = new DownscaleCalculator(window, window.displayWidth, window.displayHeight);
        try {
            wheel.mouseClicked(scaled.width / 2, scaled.height / 2 - 60, 0);
        } catch (LinkageError | IllegalStateException e) {
            // Closing the wheel hands the mouse back to the game, which needs a display window.
        }
        assertEquals(null, window.currentScreen);
        UuidIndexPacket sent = new UuidIndexPacket();
        sent.processServer(service.next(4));
        assertEquals(player.uuid, sent.id);
        assertEquals(0, sent.index);
        assertEquals(1, window.gameSettings.thirdPersonView);

        // Drawn a moment later, the player's model takes the emote's pose (arm raised to -90
        // degrees while the pose is held); once the emote has run out it is dropped.
        ModelPart2 model = new ModelPart2();
        Thread.sleep(400L);
        context.eventBus.post(new LocatedBlockState(RenderPhase.RENDER_PRE, player, model, 0.0625F));
        assertEquals(Math.toRadians(-90.0), model.rightArm.rotationX, 1.0E-4);
        Thread.sleep(700L);
        context.eventBus.post(new LocatedBlockState(RenderPhase.RENDER_PRE, player, model, 0.0625F));
        assertEquals(null, Emote.playing.get(player.uuid));
        assertEquals(0, window.gameSettings.thirdPersonView);

        // From the service: an emote with no such index is reported and the connection reads on,
        // so another player's emote that follows is played.
        UuidIndexPacket other = new UuidIndexPacket();
        other.id = UUID.randomUUID();
        other.index = 99;
        service.send(other);
        other.index = 5;
        service.send(other);
        waitFor(() -> Emote.playing.get(other.id) instanceof SwingAnimation);
        assertTrue(context.connection.isConnected());
    }

    @Test
    public void cosmeticsFromTheServiceAreWornByThePlayerTheyName() throws Exception {
        connected();
        GameProfile profile = new GameProfile(UUID.randomUUID(), "Wearer");
        // One record of the kind that takes the skin's place, one worn: the service's body for
        // them (a record: id, weight, on, its texture, name, kind).
        PacketByteBuf body = new PacketByteBuf(Unpooled.buffer());
        body.writeVarInt(Packet3.idRegistry.get(EntryListPacket.class));
        body.writeString(profile.getId().toString());
        body.writeInt(2);
        for (String kind : Arrays.asList(LocaleStrings.table[63], AttributeNames.names[828])) {
            body.writeLong(1L);
            body.writeFloat(0.5F);
            body.writeBoolean(true);
            body.writeString("cosmetics/" + kind);
            body.writeString("Cosmetic");
            body.writeString(kind);
        }
        service.send(body);
        waitFor(() -> context.activeChunkKeys.size() == 1);

        ClientWorld world = new ClientWorld(new ClientNetHandler(window, null), new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT), 0, Difficulty.EASY, new Profiler());
        InterpolatingPlayer wearer = new InterpolatingPlayer(world, profile);
        assertEquals("cosmetics/" + LocaleStrings.table[63], wearer.customCape.path);
        assertSame(context.activeChunkKeys.get(0), wearer.playerRecord);
        assertEquals(AttributeNames.names[828], wearer.playerRecord.kind);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void theUsersCosmeticsFromTheServiceAreListedOnTheCosmeticsScreen() throws Exception {
        connected();
        PacketByteBuf body = new PacketByteBuf(Unpooled.buffer());
        body.writeVarInt(Packet3.idRegistry.get(EntryListPacket.class));
        body.writeString(window.profile.uuid);
        body.writeInt(1);
        body.writeLong(7L);
        body.writeFloat(0.5F);
        body.writeBoolean(false);
        body.writeString("cosmetics/cape");
        body.writeString("Cape");
        body.writeString(LocaleStrings.table[63]);
        service.send(body);
        waitFor(() -> !context.getItems().isEmpty());

        // The title screen's COSMETICS button.
        ProfileTitleScreen title = HeadlessGame.allocate(ProfileTitleScreen.class);
        title.minecraft = window;
        title.onComponentSelected(new GuiToggleButton(66, 145, 0, 65, 25, ClientStrings.stringTable[537], false));
        java.util.List<ToggleButton3> rows = (java.util.List<ToggleButton3>) HeadlessGame.get(PageListScreen.class, window.currentScreen, "entries3");
        assertEquals(1, rows.size());
        ItemRecord shown = (ItemRecord) HeadlessGame.get(ToggleButton3.class, rows.get(0), "setting");
        assertEquals(7L, shown.serial);
        assertEquals("cosmetics/cape", shown.model.path);
    }

    /**
     * A row picked on the cosmetics screen sends the user's whole list back to the service: each
     * record's id, whether it is on, its name, its kind, its weight and its texture.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void aCosmeticPickedOnTheCosmeticsScreenGoesToTheServiceWithItsNameAndKind() throws Exception {
        connected();
        PacketByteBuf body = new PacketByteBuf(Unpooled.buffer());
        body.writeVarInt(Packet3.idRegistry.get(EntryListPacket.class));
        body.writeString(window.profile.uuid);
        body.writeInt(1);
        body.writeLong(9L);
        body.writeFloat(0.5F);
        body.writeBoolean(false);
        body.writeString("cosmetics/hat");
        body.writeString("Hat");
        body.writeString(LocaleStrings.table[63]);
        service.send(body);
        waitFor(() -> !context.getItems().isEmpty() && context.getItems().get(0).serial == 9L);
        try {
            ProfileTitleScreen title = HeadlessGame.allocate(ProfileTitleScreen.class);
            title.minecraft = window;
            title.onComponentSelected(new GuiToggleButton(66, 145, 0, 65, 25, ClientStrings.stringTable[537], false));
            PageListScreen cosmetics = (PageListScreen) window.currentScreen;
            // The first row where drawing the screen lays it out, which needs GL.
            ToggleButton3 row = ((java.util.List<ToggleButton3>) HeadlessGame.get(PageListScreen.class, cosmetics, "entries3")).get(0);
            row.setBounds((int) cosmetics.originX / 2 - 76, (int) (cosmetics.originY / 2.0f - 72.0f), 152, row.height);
            service.packets.clear();
            cosmetics.mouseReleasedScaled(cosmetics.originX / 2.0f, cosmetics.originY / 2.0f - 60.0f, 0);

            PacketByteBuf sent = service.next(Packet3.idRegistry.get(EntryListTag.class));
            assertEquals(1, sent.readInt());
            assertEquals(9L, sent.readLong());
            assertTrue(sent.readBoolean());
            assertEquals("Hat", sent.readString(128));
            assertEquals(LocaleStrings.table[63], sent.readString(128));
            assertEquals(0.5F, sent.readFloat(), 0.0F);
            String texture = sent.readString(512);
            assertTrue(texture, texture.endsWith("cosmetics/hat"));
            assertEquals(0, sent.readableBytes());
        } finally {
            context.getItems().clear();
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
}
