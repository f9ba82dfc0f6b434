package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import io.netty.channel.embedded.EmbeddedChannel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The integrated server's commands, each typed as a player's chat line on its play connection:
 * the command changes the server and its answer reaches the player who typed it, while a player
 * without rights is refused. One world, of the owner's with commands allowed (the cheats switch),
 * serves every test.
 */
public class ServerCommandsTest {
    @ClassRule
    public static TemporaryFolder temp = new TemporaryFolder();

    private static LanHost server;
    private static EmbeddedChannel owner;
    private static EmbeddedChannel guest;

    static {
        HeadlessGame.natives();
    }

    /** The client as far as the server needs it, then the server on a new world and two players. */
    @BeforeClass
    public static void startServer() throws Exception {
        File gameDir = temp.newFolder("game");
        DisplayWindow window = new DisplayWindow(new PlayerProfileEntry("Owner", "0f0e0d0c-0b0a-0908-0706-050403020100", "-", null), 854, 480, false, false, gameDir, temp.newFolder("assets"), temp.newFolder("cache"), Proxy.NO_PROXY, "", null, null);
        window.gameSettings = new GameOptions(window, gameDir);
        // The client layer's first setting asks the renderer to rebuild; one not bound to a world
        // does nothing, and it is made here without the display its constructor needs. Its huds
        // measure text when they are made: a font that knows no widths.
        HeadlessGame.displayParts(window);

        WorldSettings settings = new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT);
        settings.solid = true;
        server = new LanHost(window, "World1", "My World", settings);
        assertTrue(server.start());
        owner = join("Owner");
        guest = join("Guest");
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stopServer();
        }
    }

    /** A player joined on a connection of its own, whose packets the test reads. */
    private static EmbeddedChannel join(String name) {
        ConfigSource world = server.getWorld(0);
        ServerPlayer player = new ServerPlayer(server, world, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name), new RedstoneWire5(world));
        NetConnection connection = new NetConnection(true);
        EmbeddedChannel channel = new EmbeddedChannel(connection);
        server.anchor.connectPlayer(connection, player);
        received(channel);
        return channel;
    }

    private static ServerPlayer player(EmbeddedChannel channel) {
        return ((ClientPacketHandler) ((NetConnection) channel.pipeline().first()).listener).player;
    }

    /**
     * The command line typed as chat: the words parted and led in as the registry reads them
     * (both marks stand in a hidden table), handed to the player's play handler as the chat
     * packet. Returns the text messages the player got for it.
     */
    private static List<FormattedText> type(EmbeddedChannel channel, String... words) {
        received(channel);
        new LiteralText(Strings.values[92] + String.join(Strings.values[113], words)).handle(((NetConnection) channel.pipeline().first()).listener);
        return received(channel);
    }

    /** The text messages the player has been sent since last asked. */
    private static List<FormattedText> received(EmbeddedChannel channel) {
        List<FormattedText> messages = new ArrayList<>();
        Object packet;
        while ((packet = channel.readOutbound()) != null) {
            if (packet instanceof BoolValuePacket && ((BoolValuePacket) packet).value instanceof FormattedText) {
                messages.add((FormattedText) ((BoolValuePacket) packet).value);
            }
        }
        return messages;
    }

    private static String last(List<FormattedText> answer) {
        assertFalse("no answer", answer.isEmpty());
        return answer.get(answer.size() - 1).format;
    }

    @Test
    public void timeAndWeatherChangeTheWorldAndAnswerTheOwner() {
        ConfigSource world = server.getWorld(0);
        List<FormattedText> answer = type(owner, "time", "set", "1000");
        assertEquals(1000L, world.getWorldTime());
        assertEquals("commands.time.set", last(answer));
        assertEquals(1000, answer.get(0).args[0]);
        assertEquals("commands.time.added", last(type(owner, "time", "add", "500")));
        assertEquals(1500L, world.getWorldTime());

        assertEquals("commands.weather.rain", last(type(owner, "weather", "rain")));
        assertTrue(world.worldInfo.isSolid());
        assertEquals("commands.downfall.success", last(type(owner, "toggledownfall")));
        assertFalse(world.worldInfo.isSolid());
    }

    @Test
    public void aGuestIsRefusedUntilTheWorldIsOpenedWithCommandsAndOperatorsAreToldWhatItDid() {
        ConfigSource world = server.getWorld(0);
        long time = world.getWorldTime();
        assertEquals(CrashMessages.messages[789], last(type(guest, "time", "set", "20000")));
        assertEquals(time, world.getWorldTime());
        // As opening the world to the network with commands allowed does (LanHost.openToLan).
        server.anchor.openToPublic = true;
        try {
            assertEquals("commands.time.set", last(type(guest, "time", "set", "3000")));
            assertEquals(3000L, world.getWorldTime());
            List<FormattedText> notice = received(owner);
            assertEquals(StringTable4.constants[896], last(notice));
            assertEquals("Guest", notice.get(0).args[0]);
        } finally {
            server.anchor.openToPublic = false;
        }
    }

    @Test
    public void gameRulesAndTheModeNewPlayersJoinIn() {
        SettingsStore rules = server.getWorld(0).worldInfo.getExtras();
        assertEquals("commands.gamerule.success", last(type(owner, "gamerule", "doDaylightCycle", "false")));
        assertFalse(rules.isFlagSet("doDaylightCycle"));
        type(owner, "gamerule", "doDaylightCycle", "true");
        assertEquals("commands.defaultgamemode.success", last(type(owner, "defaultgamemode", "1")));
        try {
            assertSame(ArgumentHolder.PRIVILEGED, player(join("Newcomer")).interactionManager.state);
        } finally {
            type(owner, "defaultgamemode", "0");
        }
    }

    @Test
    public void experienceAndItemsOfThePlayer() {
        ServerPlayer player = player(owner);
        int level = player.experienceLevel;
        assertEquals("commands.xp.success.levels", last(type(owner, "xp", "5L")));
        assertEquals(level + 5, player.experienceLevel);
        player.inventory2.mainSlots[3] = new ItemStack(Block3.getBlockById(1), 5);
        assertEquals(LiteralStrings.strings[717], last(type(owner, "clear")));
        assertEquals(null, player.inventory2.mainSlots[3]);
    }

    @Test
    public void blocksAreSetAndTestedAndOnlyACommandBlockTestsForAPlayer() {
        ConfigSource world = server.getWorld(0);
        BlockPosition3 spawn = player(owner).getSettings();
        String x = String.valueOf(spawn.x), z = String.valueOf(spawn.z);
        assertEquals("commands.setblock.success", last(type(owner, "setblock", x, "200", z, "1")));
        assertSame(Block3.getBlockById(1), world.getBlockStateAt(spawn.x, 200, spawn.z));
        assertEquals("commands.testforblock.success", last(type(owner, "testforblock", x, "200", z, "1")));

        assertEquals("commands.testfor.failed", last(type(owner, "testfor", "Owner")));
        // A command block in a minecart runs its line when its rail powers it, at most once in
        // four ticks of the cart's life.
        ManagedTileEntity cart = new ManagedTileEntity(world, spawn.x, 100.0D, spawn.z);
        cart.packet.setFileName("testfor" + Strings.values[113] + "Owner");
        cart.ticksExisted = 4;
        cart.setOnGround(true);
        assertEquals(1, cart.packet.errorCount);
    }

    @Test
    public void theSeedTheWorldSpawnAndAPlayersSpawn() {
        // The seed command's name stands in a hidden table.
        List<FormattedText> answer = type(owner, Strings.values[11]);
        assertEquals(Strings.values[13], last(answer));
        assertEquals(42L, answer.get(answer.size() - 1).args[0]);
        assertEquals("commands.setworldspawn.success", last(type(owner, "setworldspawn", "16", "70", "-32")));
        BlockPosition3 spawn = server.getWorld(0).getSpawnPoint();
        assertEquals(16, spawn.x);
        assertEquals(70, spawn.y);
        assertEquals(-32, spawn.z);
        assertEquals("commands.spawnpoint.success", last(type(owner, "spawnpoint", "Guest", "5", "64", "6")));
        BlockPosition3 guestSpawn = player(guest).spawnChunk;
        assertEquals(5, guestSpawn.x);
        assertEquals(6, guestSpawn.z);
    }

    @Test
    public void messagesReachTheirPlayersAndHelpListsTheCommands() {
        assertEquals("commands.message.display.outgoing", last(type(owner, "tell", "Guest", "hello")));
        assertEquals("commands.message.display.incoming", last(received(guest)));
        type(guest, "me", "waves");
        assertEquals("chat.type.emote", last(received(owner)));

        // A page header, one usage line for each of seven commands, then a hint on the first page.
        List<FormattedText> page = type(owner, "help");
        assertEquals(CommandStrings.entries[1014], page.get(0).format);
        assertEquals(9, page.size());
        // Each line shows a command's usage text, not the name it is filed under.
        List<String> usages = new ArrayList<>();
        for (Object command : server.commandManager.listAll(server.anchor.getPlayerByUsername("Owner"))) {
            usages.add(((Command2) command).getName4());
        }
        for (int i = 1; i <= 7; ++i) {
            assertTrue(page.get(i).format, usages.contains(page.get(i).format));
            assertFalse(page.get(i).format, server.commandManager.getLookup().containsKey(page.get(i).format));
        }
    }

    @Test
    public void theScoreboardIsTheServersOwn() {
        String criteria = (String) Directions2.byName.keySet().iterator().next();
        assertEquals("commands.scoreboard.objectives.add.success", last(type(owner, "scoreboard", "objectives", "add", "kills", criteria)));
        NameRegistry scoreboard = server.getWorld(0).getBlockStateCache();
        assertTrue(scoreboard instanceof DependencyTracker);
        ChatComponentEntry kills = scoreboard.getEntry("kills");
        assertNotNull(kills);
        type(owner, "scoreboard", StringTable2.stringTable[953], "set", "Owner", "kills", "3");
        assertEquals(3, scoreboard.getOrCreateBinding("Owner", kills).getValue());
    }

    @Test
    public void administrationListsKicksAndLimitsIdling() {
        // The list command's and the idle limit's names stand in hidden tables.
        List<FormattedText> list = type(owner, StringConstants2.strings[682]);
        assertEquals("commands.players.list", list.get(0).format);
        assertEquals(server.anchor.getPlayerCount(), list.get(0).args[0]);

        EmbeddedChannel kicked = join("Kicked");
        assertEquals("commands.kick.success", last(type(owner, "kick", "Kicked")));
        assertFalse(kicked.isOpen());

        type(owner, AttributeNames.entries[761], "5");
        try {
            assertEquals(5, server.level);
        } finally {
            type(owner, AttributeNames.entries[761], "0");
        }
    }

    @Test
    public void profilingRunsFromTheNextTickUntilStopped() {
        assertEquals("commands.debug.start", last(type(owner, "debug", "start")));
        server.tick();
        assertTrue(server.hostFlag.enabled);
        assertEquals("commands.debug.stop", last(type(owner, "debug", "stop")));
        assertFalse(server.hostFlag.enabled);
        assertEquals(1, server.getFile("debug").list().length);
    }
}
