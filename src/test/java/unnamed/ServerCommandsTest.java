package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import com.mojang.authlib.GameProfile;
import com.sun.net.httpserver.HttpServer;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPromise;
import io.netty.channel.embedded.EmbeddedChannel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The integrated server's commands, each typed as chat by the owner's client, which joined over
 * the local channel: the server's ticks run the command and send what it changed, and the client
 * shows the answer and holds the change. A second player, on a connection of its own whose packets
 * the test reads, is refused without rights. One world, of the owner's with commands allowed (the
 * cheats switch), serves every test.
 */
public class ServerCommandsTest {
    @ClassRule
    public static TemporaryFolder temp = new TemporaryFolder();

    private static LanHost server;
    private static DisplayWindow client;
    private static NetConnection connection;
    private static EmbeddedChannel guest;
    private static HttpServer reportServer;
    private static final List<String> reports = new CopyOnWriteArrayList<>();

    static {
        HeadlessGame.natives();
    }

    /** The client as JoinWorldTest makes it, the server on a new world, the owner's client joined and a guest. */
    @BeforeClass
    public static void startServer() throws Exception {
        // The game's window on the virtual display: the join hands the mouse over once it has the focus.
        HeadlessGame.glWindow();
        File gameDir = temp.newFolder("game");
        BootstrapRegistry.initialize();
        client = HeadlessGame.player(gameDir);
        HeadlessGame.displayParts(client);
        client.ingameGui = client.dispatcher = new InGameHud(client);
        ClientContext.getInstance();
        client.listRenderer = null;
        ClientContext.getInstance().state.messagesToggle.value = Boolean.FALSE;

        WorldSettings settings = new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT);
        settings.solid = true;
        // The usage reports go to a server on this machine that keeps what it is sent.
        reportServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        reportServer.createContext("/", exchange -> {
            reports.add(exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        reportServer.start();
        MetricsReporter.address = "http://127.0.0.1:" + reportServer.getAddress().getPort() + "/";
        // Peaceful: no monster kills the survival players the class joins through its nights.
        client.gameSettings.difficulty = Difficulty.PEACEFUL.id;
        server = new LanHost(client, "World1", "My World", settings);
        assertTrue(server.start());
        SocketAddress address = server.networkHost.bindLocal();
        connection = NetConnection.connectLocal(address);
        connection.setListener(new LoginEncryptionHandler(connection, client, null));
        connection.sendPacket(new ResourceTag(5, address.toString(), 0, ResourceType.LOGIN));
        connection.sendPacket(new ProfilePacket(client.profile.toGameProfile()));
        until(() -> client.world != null && client.currentScreen == null);
        guest = join("Guest");
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stopServer();
        }
        if (reportServer != null) {
            reportServer.stop(0);
        }
    }

    /** Runs server ticks, the client handling what it was sent after each, until the condition holds. */
    private static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            server.tick();
            connection.flushAndSync();
        }
    }

    /** Runs the given number of server ticks, with what the client has been sent by then. */
    private static void ticks(int count) {
        int end = server.tickCounter + count;
        until(() -> server.tickCounter >= end);
    }

    /**
     * A player joined on a connection of its own, whose packets the test reads, once the owner's
     * client showed that it joined (else that line may come in as the answer to the next command).
     */
    private static EmbeddedChannel join(String name) {
        IntegratedServerWorld world = server.getWorld(0);
        ServerPlayer player = new ServerPlayer(server, world, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name), new PlayerInteractionManager(world));
        NetConnection connection = new NetConnection(true);
        EmbeddedChannel channel = new EmbeddedChannel(connection);
        // The owner's answers to keep-alives are handled on the local channel's thread, where
        // every player is sent the owner's ping, this one too: writes and reads take turns.
        channel.pipeline().addLast(new ChannelOutboundHandlerAdapter() {
            @Override
            public void write(ChannelHandlerContext context, Object packet, ChannelPromise promise) {
                synchronized (channel) {
                    context.write(packet, promise);
                }
            }

            @Override
            public void flush(ChannelHandlerContext context) {
                synchronized (channel) {
                    context.flush();
                }
            }
        });
        chat().clear();
        server.anchor.connectPlayer(connection, player);
        until(() -> chat().stream().anyMatch(line -> ((StackEntry) line).target instanceof FormattedText && ClientStrings.stringTable[491].equals(((FormattedText) ((StackEntry) line).target).format)));
        received(channel);
        return channel;
    }

    private static ServerPlayer player(EmbeddedChannel channel) {
        return ((ClientPacketHandler) ((NetConnection) channel.pipeline().first()).listener).player;
    }

    /** The owner's player on the server. */
    private static ServerPlayer owner() {
        return server.anchor.getPlayerByUsername(client.profile.name);
    }

    /** The command line, its words parted and led in as the registry reads them (both marks stand in a hidden table). */
    private static String line(String... words) {
        return Strings.values[92] + String.join(Strings.values[113], words);
    }

    /**
     * The command line typed by the owner as chat, run until the client shows an answer; returns
     * the text messages the client shows for it, oldest first.
     */
    private static List<FormattedText> type(String... words) {
        return type(1, words);
    }

    /** As above, until the client shows at least the given count of lines (they come over the local channel's own thread). */
    private static List<FormattedText> type(int count, String... words) {
        List shown = chat();
        shown.clear();
        client.player.sendChatMessage(line(words));
        until(() -> shown.size() >= count);
        ticks(1);
        List<FormattedText> lines = new ArrayList<>();
        for (Object entry : shown) {
            if (((StackEntry) entry).target instanceof FormattedText) {
                lines.add(0, (FormattedText) ((StackEntry) entry).target);
            }
        }
        return lines;
    }

    /** The lines the client's chat holds, newest first. */
    private static List chat() {
        try {
            Field lines = ChatPanel.class.getDeclaredField("chatLines");
            lines.setAccessible(true);
            return (List) lines.get(client.ingameGui.chatGui);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The guest's command line handed to its play handler as the chat packet; returns the text messages it got. */
    private static List<FormattedText> type(EmbeddedChannel channel, String... words) {
        received(channel);
        new LiteralText(line(words)).handle(((NetConnection) channel.pipeline().first()).listener);
        return received(channel);
    }

    /** The text messages the player has been sent since last asked. */
    private static List<FormattedText> received(EmbeddedChannel channel) {
        List<FormattedText> messages = new ArrayList<>();
        Object packet;
        synchronized (channel) {
            while ((packet = channel.readOutbound()) != null) {
                if (packet instanceof BoolValuePacket && ((BoolValuePacket) packet).value instanceof FormattedText) {
                    messages.add((FormattedText) ((BoolValuePacket) packet).value);
                }
            }
        }
        return messages;
    }

    private static String last(List<FormattedText> answer) {
        assertFalse("no answer", answer.isEmpty());
        return answer.get(answer.size() - 1).format;
    }

    @Test
    public void timeAndWeatherReachTheClient() {
        IntegratedServerWorld world = server.getWorld(0);
        List<FormattedText> answer = type("time", "set", "1000");
        assertEquals("commands.time.set", last(answer));
        assertEquals(1000, answer.get(0).args[0]);
        // Within a second the client's world has the server's time of day.
        until(() -> client.world.worldInfo.getExpiry() >= 1000L);
        assertTrue(world.worldInfo.getExpiry() - client.world.worldInfo.getExpiry() < 40L);
        assertEquals("commands.time.added", last(type("time", "add", "500")));
        until(() -> client.world.worldInfo.getExpiry() >= 1500L);

        // The rain stays on the server and reaches the client, until it is switched off again.
        assertEquals("commands.weather.rain", last(type("weather", "rain")));
        until(() -> client.world.worldInfo.isSolid());
        ticks(30);
        assertTrue(world.worldInfo.isSolid());
        assertTrue(client.world.worldInfo.isSolid());
        assertTrue(client.world.getRainStrength(1.0F) > 0.0F);
        assertEquals("commands.downfall.success", last(type("toggledownfall")));
        until(() -> !client.world.worldInfo.isSolid());
        assertFalse(world.worldInfo.isSolid());
    }

    /**
     * The sky's level, which the creatures' day and night rules read, follows the typed time of
     * day on the server's world and on the client's, which ticks after what it was sent as the
     * window's loop ticks it (the time is sent within 40 ticks). isDaytime is the day's test: the
     * level is under 4. The presets' words are the command's table entries.
     */
    @Test
    public void theSkyLevelFollowsTheTypedTimeOnTheServerAndTheClient() {
        IntegratedServerWorld world = server.getWorld(0);
        for (boolean night : new boolean[] {false, true, false}) {
            assertEquals("commands.time.set", last(type("time", "set", StringTable3.literals[night ? 971 : 970])));
            ticks(40);
            client.world.tick();
            assertEquals(!night, world.isDaytime());
            assertEquals(!night, client.world.isDaytime());
        }
    }

    @Test
    public void aGuestIsRefusedUntilTheWorldIsOpenedWithCommandsAndOperatorsAreToldWhatItDid() {
        IntegratedServerWorld world = server.getWorld(0);
        long time = world.worldInfo.getExpiry();
        assertEquals(CrashMessages.messages[789], last(type(guest, "time", "set", "20000")));
        assertEquals(time, world.worldInfo.getExpiry());
        // As opening the world to the network with commands allowed does (LanHost.openToLan).
        server.anchor.openToPublic = true;
        try {
            chat().clear();
            assertEquals("commands.time.set", last(type(guest, "time", "set", "3000")));
            assertEquals(3000L, world.worldInfo.getExpiry());
            until(() -> !chat().isEmpty());
            FormattedText notice = (FormattedText) ((StackEntry) chat().get(0)).target;
            assertEquals(StringTable4.constants[896], notice.format);
            assertEquals("Guest", notice.args[0]);
        } finally {
            server.anchor.openToPublic = false;
        }
    }

    @Test
    public void gameRulesAndTheModeNewPlayersJoinIn() {
        SettingsStore rules = server.getWorld(0).worldInfo.getExtras();
        IntegratedServerWorld world = server.getWorld(0);
        assertEquals("commands.gamerule.success", last(type("gamerule", ClientStrings.stringTable[504], "false")));
        assertFalse(rules.isFlagSet(ClientStrings.stringTable[504]));
        try {
            // The time of day stands on the server, and the client, told so with the time, holds it;
            // the total time, which the scheduled block updates follow, goes on and reaches the client.
            long time = world.worldInfo.getExpiry();
            long total = world.getWorldTime();
            until(() -> !client.world.worldInfo.getExtras().isFlagSet(ClientStrings.stringTable[504]));
            ticks(40);
            assertEquals(time, world.worldInfo.getExpiry());
            assertEquals(time, client.world.worldInfo.getExpiry());
            until(() -> client.world.getWorldTime() >= total + 40L);
        } finally {
            type("gamerule", ClientStrings.stringTable[504], "true");
        }
        // The mode by its name, as by its id; another word is refused.
        assertEquals("commands.defaultgamemode.success", last(type("defaultgamemode", ArgumentHolder.PRIVILEGED.value)));
        try {
            assertSame(ArgumentHolder.PRIVILEGED, player(join("Newcomer")).interactionManager.state);
            assertEquals("commands.defaultgamemode.success", last(type("defaultgamemode", "2")));
            assertSame(ArgumentHolder.RESTRICTED, server.anchor.hit);
            assertEquals("commands.generic.num.invalid", last(type("defaultgamemode", "flying")));
            assertSame(ArgumentHolder.RESTRICTED, server.anchor.hit);
        } finally {
            type("defaultgamemode", "0");
        }
    }

    @Test
    public void experienceItemsAndKillingOfThePlayer() {
        ServerPlayer player = owner();
        int total = player.experienceTotal;
        assertEquals("commands.xp.success", last(type("xp", "100")));
        until(() -> client.player.experienceTotal == total + 100);
        assertEquals(player.experienceLevel, client.player.experienceLevel);
        assertEquals("commands.xp.success.levels", last(type("xp", "5L")));
        until(() -> client.player.experienceLevel == player.experienceLevel);
        player.inventory2.mainSlots[3] = new ItemStack(Block3.getBlockById(1), 5);
        assertEquals(LiteralStrings.strings[717], last(type("clear")));
        assertEquals(null, player.inventory2.mainSlots[3]);

        // A player just joined, within spawn protection, is killed all the same (the command's
        // name stands in a hidden table).
        EmbeddedChannel newcomer = join("Doomed");
        server.anchor.openToPublic = true;
        try {
            assertEquals(StringTable.strings[436], last(type(newcomer, StringTable.strings[435])));
        } finally {
            server.anchor.openToPublic = false;
        }
        assertEquals(0.0F, player(newcomer).getHealth(), 0.0F);
    }

    @Test
    public void blocksAreSetAndTestedAndOnlyACommandBlockTestsForAPlayer() {
        IntegratedServerWorld world = server.getWorld(0);
        BlockPosition3 spawn = owner().getBlockPosition();
        String x = String.valueOf(spawn.x), z = String.valueOf(spawn.z);
        assertEquals("commands.setblock.success", last(type("setblock", x, "200", z, "1")));
        assertSame(Block3.getBlockById(1), world.getBlockStateAt(spawn.x, 200, spawn.z));
        assertEquals("commands.testforblock.success", last(type("testforblock", x, "200", z, "1")));

        assertEquals("commands.testfor.failed", last(type("testfor", client.profile.name)));
        // A command block in a minecart runs its line when its rail powers it, at most once in
        // four ticks of the cart's life.
        ManagedTileEntity cart = new ManagedTileEntity(world, spawn.x, 100.0D, spawn.z);
        cart.packet.setFileName("testfor" + Strings.values[113] + client.profile.name);
        cart.ticksExisted = 4;
        cart.setOnGround(true);
        assertEquals(1, cart.packet.errorCount);
    }

    @Test
    public void aRepeaterSetOnStoneStaysWhenABlockIsSetBesideIt() {
        IntegratedServerWorld world = server.getWorld(0);
        BlockPosition3 spawn = owner().getBlockPosition();
        String x = String.valueOf(spawn.x + 2), z = String.valueOf(spawn.z);
        assertEquals("commands.setblock.success", last(type("setblock", x, "210", z, "1")));
        assertEquals("commands.setblock.success", last(type("setblock", x, "211", z, "93")));
        // The block set beside it tells the repeater that a neighbour changed; the stone below
        // still holds it.
        assertEquals("commands.setblock.success", last(type("setblock", String.valueOf(spawn.x + 3), "211", z, "1")));
        assertSame(Block3.getBlockById(93), world.getBlockStateAt(spawn.x + 2, 211, spawn.z));
    }

    @Test
    public void theSeedTheWorldSpawnAndAPlayersSpawn() {
        // The seed command's name stands in a hidden table.
        List<FormattedText> answer = type(Strings.values[11]);
        assertEquals(Strings.values[13], last(answer));
        assertEquals(42L, answer.get(answer.size() - 1).args[0]);
        assertEquals("commands.setworldspawn.success", last(type("setworldspawn", "16", "70", "-32")));
        BlockPosition3 spawn = server.getWorld(0).getSpawnPoint();
        assertEquals(16, spawn.x);
        assertEquals(70, spawn.y);
        assertEquals(-32, spawn.z);
        assertEquals("commands.spawnpoint.success", last(type("spawnpoint", "Guest", "5", "64", "6")));
        BlockPosition3 guestSpawn = player(guest).spawnChunk;
        assertEquals(5, guestSpawn.x);
        assertEquals(6, guestSpawn.z);
    }

    @Test
    public void messagesReachTheirPlayersAndHelpListsTheCommands() {
        assertEquals("commands.message.display.outgoing", last(type("tell", "Guest", "hello")));
        assertEquals("commands.message.display.incoming", last(received(guest)));
        chat().clear();
        type(guest, "me", "waves");
        until(() -> !chat().isEmpty());
        assertEquals("chat.type.emote", ((FormattedText) ((StackEntry) chat().get(0)).target).format);

        // A page header, one usage line for each of seven commands, then a hint on the first page.
        List<FormattedText> page = type(9, "help");
        assertEquals(CommandStrings.entries[1014], page.get(0).format);
        assertEquals(9, page.size());
        // Each line shows a command's usage text, not the name it is filed under.
        List<String> usages = new ArrayList<>();
        for (Object command : server.commandManager.listAll(server.anchor.getPlayerByUsername(client.profile.name))) {
            usages.add(((Command2) command).getCommandUsage());
        }
        for (int i = 1; i <= 7; ++i) {
            assertTrue(page.get(i).format, usages.contains(page.get(i).format));
            assertFalse(page.get(i).format, server.commandManager.getLookup().containsKey(page.get(i).format));
        }
    }

    /**
     * A sound played for a player at a spot five blocks off, well within the 16 blocks a sound
     * at the default volume reaches, is sent to that player at that spot (in eighths of a block).
     * The command's name and the relative mark stand in hidden tables.
     */
    @Test
    public void aSoundFiveBlocksFromAPlayerReachesThatPlayerThere() {
        ServerPlayer target = player(guest);
        received(guest);
        String here = StringTable3.literals[49];
        assertEquals(StringConstants.stringTable[237], last(type(StringConstants.stringTable[234], "random.click", "Guest", here + "5", here, here)));
        BoxPacket sound = null;
        Object packet;
        synchronized (guest) {
            while ((packet = guest.readOutbound()) != null) {
                if (packet instanceof BoxPacket) {
                    sound = (BoxPacket) packet;
                }
            }
        }
        assertNotNull(sound);
        assertEquals((int) ((target.posX + 5.0D) * 8.0D), sound.x);
        assertEquals((int) (target.posZ * 8.0D), sound.z);
    }

    @Test
    public void theScoreboardIsTheServersOwn() {
        assertEquals("commands.scoreboard.objectives.add.success", last(type("scoreboard", "objectives", "add", "kills", LiteralStrings.strings[725])));
        Scoreboard scoreboard = server.getWorld(0).getBlockStateCache();
        assertTrue(scoreboard instanceof DependencyTracker);
        ScoreObjective kills = scoreboard.getEntry("kills");
        assertNotNull(kills);
        type("scoreboard", StringTable2.stringTable[953], "set", client.profile.name, "kills", "3");
        assertEquals(3, scoreboard.getOrCreateBinding(client.profile.name, kills).getValue());
    }

    @Test
    public void administrationListsKicksAndLimitsIdling() {
        // The list command's and the idle limit's names stand in hidden tables.
        List<FormattedText> list = type(StringConstants2.strings[682]);
        assertEquals("commands.players.list", list.get(0).format);
        assertEquals(server.anchor.getPlayerCount(), list.get(0).args[0]);

        EmbeddedChannel kicked = join("Kicked");
        assertEquals("commands.kick.success", last(type("kick", "Kicked")));
        assertFalse(kicked.isOpen());

        // Players online are found by name: whitelisted, and banned, which kicks them and refuses
        // them from then on with the ban's text.
        assertEquals("commands.whitelist.add.success", last(type("whitelist", "add", "Guest")));
        assertTrue(server.anchor.whitelist.contains(player(guest).gameProfile));
        EmbeddedChannel banned = join("Banned");
        GameProfile profile = player(banned).gameProfile;
        assertEquals(AttributeNames.strings[246], last(type("ban", "Banned")));
        assertFalse(banned.isOpen());
        assertTrue(server.anchor.allowUserToConnect(banned.remoteAddress(), profile).startsWith(ClientStrings.stringTable[495]));

        type(AttributeNames.entries[761], "5");
        try {
            assertEquals(5, server.idleTimeoutMinutes);
        } finally {
            type(AttributeNames.entries[761], "0");
        }
    }

    /** From the server's first tick its usage, with its own figures, is reported while the player's snooper switch is on. */
    @Test
    public void theServersUsageIsReported() {
        until(() -> !reports.isEmpty());
        assertTrue(reports.get(0), reports.get(0).startsWith("/" + ClientStrings.stringTable[11] + StringConstants.stringTable[91]));
        assertTrue(reports.get(0), reports.get(0).contains(StringConstants.stringTable[98] + "="));
    }

    /** A server-list ping of the host gets its status, whose version is the client's. */
    @Test
    public void theHostsStatusIsUpToDate() throws Exception {
        // As opening the world to the network binds it (LanHost.openToLan), on this machine's
        // address; the host and port separator stands in a hidden table.
        int port = HttpUtil.findFreePort();
        server.networkHost.bindAddress(InetAddress.getLoopbackAddress(), port);
        RequestEntry entry = new RequestEntry("World", "127.0.0.1" + StringTable2.stringTable[653] + port);
        ServerConnector connector = new ServerConnector();
        connector.ping(entry);
        NetConnection ping = (NetConnection) connector.connections.get(0);
        until(ping::isConnected);
        until(() -> {
            ping.flushAndSync();
            return entry.detailText != null;
        });
        assertEquals(5, entry.valid);
    }

    @Test
    public void spreadPlayersMovesThePlayerOnItsClient() {
        // The command's name stands in a hidden table.
        ServerPlayer player = owner();
        int x = (int) player.posX + 40;
        type(ClientStringTable.strings[728], String.valueOf(x), String.valueOf((int) player.posZ), "0", "1", "false", client.profile.name);
        assertEquals(x, player.posX, 2.0D);
        until(() -> Math.abs(client.player.posX - player.posX) < 0.01D && Math.abs(client.player.posZ - player.posZ) < 0.01D);
    }

    @Test
    public void everyoneIsToldWhoJoinsAndWhoLeaves() {
        chat().clear();
        EmbeddedChannel visitor = join("Visitor");
        // As the host keeps each connection it accepted, and sees it close.
        NettyServerHost.getConnections(server.networkHost).add(visitor.pipeline().first());
        until(() -> !chat().isEmpty());
        FormattedText joined = (FormattedText) ((StackEntry) chat().get(0)).target;
        assertEquals(ClientStrings.stringTable[491], joined.format);
        chat().clear();
        visitor.close();
        until(() -> !chat().isEmpty());
        FormattedText left = (FormattedText) ((StackEntry) chat().get(0)).target;
        assertEquals(StringConstants.stringTable[59], left.format);
        assertEquals(((FluentNodeList) joined.args[0]).getLabel(), ((FluentNodeList) left.args[0]).getLabel());
    }

    @Test
    public void profilingRunsFromTheNextTickUntilStopped() {
        assertEquals("commands.debug.start", last(type("debug", "start")));
        server.tick();
        assertTrue(server.profiler.enabled);
        // The dump lists what lies under the root section: the tick's own sections (the path's
        // start and separator stand in a hidden table).
        String root = Strings.strings[3] + Strings.strings[203] + StringTable3.literals[549];
        assertTrue(server.profiler.getSectionStats(root).size() > 1);
        assertEquals("commands.debug.stop", last(type("debug", "stop")));
        assertFalse(server.profiler.enabled);
        assertEquals(1, server.getFile("debug").list().length);
    }
}
