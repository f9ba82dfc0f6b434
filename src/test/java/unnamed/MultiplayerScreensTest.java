package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The multiplayer screens (jobs 48-54): the server list and its file, the add and edit screens,
 * the status ping, LAN rows, connecting and leaving.
 */
public class MultiplayerScreensTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private DisplayWindow window;
    private LanHost host;

    static {
        HeadlessGame.natives();
    }

    /** The window as its start builds the parts these screens read, without a display. */
    @Before
    public void window() throws Exception {
        File dir = this.folder.getRoot();
        this.window = HeadlessGame.window(new PlayerProfileEntry("Player", "", "", "{}"), dir);
        this.window.renderer2 = new TextureManager2(null);
        this.window.captureSession = new CaptureSession();
        this.window.connectionHandler = new ChannelState2(this.window);
        this.window.sceneRenderer = new FrameRenderer(this.window, null);
        this.window.soundHandler = new SoundResourceLoader(null, this.window.gameSettings);
        this.window.languageManager = new ResourceEntryMap(new GsonConfigReader(), this.window.gameSettings.title);
    }

    /** Closes the open screen, so a server list's LAN listener stops, and the server. */
    @After
    public void closeScreen() throws InterruptedException {
        if (this.window.currentScreen != null) {
            this.window.currentScreen.onGuiClosed();
        }
        HeadlessGame.stopThreads(this.host);
    }

    private ServerListScreen2 openList() {
        ServerListScreen2 list = new ServerListScreen2(null);
        this.window.displayScreen(list);
        return list;
    }

    private static ButtonWidget2 button(WidgetScreen screen, int id) {
        for (Object component : screen.components) {
            if (component instanceof ButtonWidget2 && ((ButtonWidget2) component).buttonId == id) {
                return (ButtonWidget2) component;
            }
        }
        throw new AssertionError("no button " + id);
    }

    /** Clicks the middle of a row, away from the icon's join and move zones. */
    private static void clickRow(ServerListScreen2 list, int row) {
        list.mouseClicked(list.screenWidth / 2, 32 + 4 + row * 36 + 10, 0);
    }

    @Test
    public void serversAddedEditedAndDeletedAreSavedAndReadBack() {
        ServerListScreen2 list = openList();
        list.onComponentSelected(button(list, 3));
        WidgetScreen add = this.window.currentScreen;
        add.onComponentSelected(button(add, 0));
        assertSame(list, this.window.currentScreen);
        assertEquals(1, new FileBackedList(this.window).size());

        clickRow(list, 0);
        assertTrue(button(list, 7).enabled);
        list.onComponentSelected(button(list, 7));
        WidgetScreen edit = this.window.currentScreen;
        // The server-pack mode goes from the default to accepting.
        edit.onComponentSelected(button(edit, 2));
        edit.onComponentSelected(button(edit, 0));
        FileBackedList saved = new FileBackedList(this.window);
        assertEquals(1, saved.size());
        assertSame(ProfileMap.FORCED, saved.get(0).mode);

        clickRow(list, 0);
        list.onComponentSelected(button(list, 2));
        WidgetScreen confirm = this.window.currentScreen;
        confirm.onComponentSelected(button(confirm, 0));
        assertSame(list, this.window.currentScreen);
        assertEquals(0, new FileBackedList(this.window).size());
    }

    private static int readVarInt(DataInputStream in) throws IOException {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            int part = in.readUnsignedByte();
            value |= (part & 127) << shift;
            if ((part & 128) == 0) {
                return value;
            }
        }
    }

    /** One frame as the client sent it, its length prefix included. */
    private static byte[] readFrame(DataInputStream in) throws IOException {
        byte[] body = new byte[readVarInt(in)];
        in.readFully(body);
        ByteBuf frame = Unpooled.buffer();
        new VarIntEncoder().encode(null, Unpooled.wrappedBuffer(body), frame);
        byte[] bytes = new byte[frame.readableBytes()];
        frame.readBytes(bytes);
        return bytes;
    }

    /**
     * The integrated server, started as DisplayWindow.connect starts it, listening on this
     * machine's loopback as opening the world to LAN makes it listen (without its announcements).
     */
    private int startServer() throws Exception {
        BootstrapRegistry.initialize();
        WorldSettings settings = new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT);
        new RegionFolderLoader(new File(this.folder.getRoot(), StringConstants.stringTable[248])).openFile("world", false).delete(new SavedRecord(settings, "world"));
        this.host = new LanHost(this.window, "world", "World", settings);
        this.host.begin();
        long deadline = System.currentTimeMillis() + 60000L;
        while (!this.host.done && System.currentTimeMillis() < deadline) {
            Thread.sleep(50L);
        }
        int port = HttpUtil.findFreePort();
        this.host.networkHost.bindAddress(InetAddress.getLoopbackAddress(), port);
        return port;
    }

    /** Pings the list's first row as its ping thread does, the list updated as frames pass. */
    private PlayerSkinLayer pingFirstRow(String address, java.util.function.Predicate<RequestEntry> answered) throws Exception {
        FileBackedList file = new FileBackedList(this.window);
        // The separator of host and port stands in a table that did not come with the code.
        file.entries.add(new RequestEntry("Test", "127.0.0.1" + StringTable2.stringTable[653] + address));
        file.save();
        ServerListScreen2 list = openList();
        PlayerSkinLayer row = (PlayerSkinLayer) list.entryList.getEntry(0);
        new PingRunnable(row).run();
        long end = System.currentTimeMillis() + 10000;
        // The list's update drops a connection whose channel is not active yet; in the game the
        // next frame comes well after the ping thread has connected.
        NetConnection connection = (NetConnection) list.serverEntries.connections.get(0);
        while (!connection.isConnected() && connection.disconnectReason == null && System.currentTimeMillis() < end) {
            Thread.sleep(1);
        }
        while (!answered.test(row.skinData) && System.currentTimeMillis() < end) {
            list.update();
            Thread.sleep(10);
        }
        return row;
    }

    @Test
    public void aServersStatusAnswerFillsItsRow() throws Exception {
        int port = startServer();
        PlayerSkinLayer row = pingFirstRow(String.valueOf(port), entry -> entry.pingMillis >= 0);
        assertTrue(row.skinData.statusText, row.skinData.pingMillis >= 0);
        assertTrue(row.skinData.statusText, row.skinData.statusText.contains(this.host.motd));
    }

    /**
     * A server that closes the status connection without an answer is asked again with the older
     * ping, which the server's older-ping handler answers: here a responder that closes the first
     * connection and hands the second to the integrated server. (The row can't show the answer:
     * the marker its first field is checked against is a hidden string.)
     */
    @Test
    public void aServerThatClosesIsAskedWithTheOlderPingAndAnswers() throws Exception {
        final int port = startServer();
        final ServerSocket closing = new ServerSocket(0, 2, InetAddress.getLoopbackAddress());
        final int[] firstBytes = {-1, -1};
        Thread responder = new Thread(() -> {
            try (Socket first = closing.accept()) {
                first.getInputStream().read();
            } catch (IOException e) {
                return;
            }
            try (Socket second = closing.accept(); Socket server = new Socket(InetAddress.getLoopbackAddress(), port)) {
                // The request goes on in one piece, as the client wrote it.
                byte[] request = new byte[4096];
                int length = second.getInputStream().read(request);
                Thread.sleep(200);
                length += second.getInputStream().read(request, length, Math.min(second.getInputStream().available(), request.length - length));
                firstBytes[0] = request[0] & 255;
                server.getOutputStream().write(request, 0, length);
                int reply = server.getInputStream().read();
                second.getOutputStream().write(reply);
                // A client that closed before the answer resets the connection: the rest fails.
                Thread.sleep(100);
                server.getInputStream().transferTo(second.getOutputStream());
                firstBytes[1] = reply;
            } catch (Exception e) {
                // The test closes the socket when it is done.
            }
        });
        responder.start();
        try {
            PlayerSkinLayer row = pingFirstRow(String.valueOf(closing.getLocalPort()), entry -> firstBytes[1] != -1);
            assertEquals(254, firstBytes[0]);
            assertEquals(255, firstBytes[1]);
            assertEquals(-1L, row.skinData.pingMillis);
        } finally {
            closing.close();
        }
    }

    @Test
    public void aLanAnnouncementListsALanRow() throws Exception {
        ServerListScreen2 list = openList();
        announceLan(list);
        int row = list.entryList.getItemCount() - 1;
        NamedValueEntry lan = (NamedValueEntry) list.entryList.getEntry(row);
        assertEquals("LAN World", lan.entry.name);
        assertTrue(lan.entry.label, lan.entry.label.startsWith("127.0.0.1") && lan.entry.label.endsWith("25571"));
        clickRow(list, row);
        assertTrue(button(list, 1).enabled);
    }

    @Test
    public void downOnTheLastRowLeavesTheSelection() throws Exception {
        ServerListScreen2 list = openList();
        announceLan(list);
        // The LAN row is the list's last; Down (208) without shift, the keyboard as its poll leaves it.
        clickRow(list, list.entryList.getItemCount() - 1);
        HeadlessGame.set(org.lwjgl.input.Keyboard.class, null, "created", true);
        try {
            list.keyTyped('\0', 208);
        } finally {
            HeadlessGame.set(org.lwjgl.input.Keyboard.class, null, "created", false);
        }
        assertEquals(-1, list.entryList.selectedIndex);
    }

    /** Announces a LAN world on the local network until the list shows a row. */
    private static void announceLan(ServerListScreen2 list) throws Exception {
        String announcement = StringConstants.stringTable[19] + "LAN World" + StringConstants.stringTable[20] + "25571" + StringConstants.stringTable[21];
        byte[] data = announcement.getBytes();
        try (DatagramSocket socket = new DatagramSocket()) {
            long end = System.currentTimeMillis() + 10000;
            while (list.entryList.children.isEmpty() && System.currentTimeMillis() < end) {
                socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), 4445));
                Thread.sleep(50);
                list.update();
            }
        }
    }

    /** A server that refuses each of as many logins as the array holds, and keeps their names. */
    private static ServerSocket refusingServer(final String[] logins) throws IOException {
        PacketByteBuf body = new PacketByteBuf(Unpooled.buffer());
        body.writeVarInt(0);
        new LoginDisconnectPacket(new PlainTextNode("Server full")).write(body);
        ByteBuf refusal = Unpooled.buffer();
        new VarIntEncoder().encode(null, body, refusal);
        final byte[] refusalBytes = new byte[refusal.readableBytes()];
        refusal.readBytes(refusalBytes);

        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            for (int i = 0; i < logins.length; ++i) {
                try (Socket socket = server.accept()) {
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    readFrame(in);
                    logins[i] = new String(readFrame(in), "UTF-8");
                    socket.getOutputStream().write(refusalBytes);
                    in.read();
                } catch (IOException e) {
                    // The test closes the socket when it is done.
                }
            }
        }).start();
        return server;
    }

    /** Ticks the open screen, as the frames do, until a refusal other than the given one shows. */
    private ConfirmScreen refusal(WidgetScreen shown) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000L;
        while ((!(this.window.currentScreen instanceof ConfirmScreen) || this.window.currentScreen == shown) && System.currentTimeMillis() < end) {
            this.window.currentScreen.update();
            Thread.sleep(10);
        }
        return (ConfirmScreen) this.window.currentScreen;
    }

    @Test
    public void connectingSendsTheLoginAndShowsTheServersRefusal() throws Exception {
        final String[] login = new String[1];
        try (ServerSocket server = refusingServer(login)) {
            ServerListScreen2 list = openList();
            this.window.displayScreen(new ConnectingScreen(list, this.window, "127.0.0.1", server.getLocalPort()));
            ConfirmScreen refused = refusal(null);
            assertTrue(login[0], login[0].endsWith("Player"));
            refused.onComponentSelected(button(refused, 0));
            assertSame(list, this.window.currentScreen);
        }
    }

    @Test
    public void reconnectAfterAStartWithAServerConnectsToItAgain() throws Exception {
        final String[] logins = new String[2];
        try (ServerSocket server = refusingServer(logins)) {
            // As the start connects when given --server and --port, not through the list's entry.
            this.window.displayScreen(new ConnectingScreen(openList(), this.window, "127.0.0.1", server.getLocalPort()));
            ConfirmScreen refused = refusal(null);
            refused.onComponentSelected(button(refused, 1));
            refusal(refused);
            assertTrue(String.valueOf(logins[1]), logins[1] != null && logins[1].endsWith("Player"));
        }
    }

    @Test
    public void leavingAskedToBeConfirmedShowsTheLeaveWarning() {
        ClientContext.getInstance().settings.confirmDisconnect.setValue(Boolean.TRUE, false);
        try {
            GameMenuScreen menu = new GameMenuScreen();
            this.window.displayScreen(menu);
            menu.onComponentSelected(button(menu, 1));
            assertTrue(String.valueOf(this.window.currentScreen), this.window.currentScreen instanceof ControlPanel);
        } finally {
            ClientContext.getInstance().settings.confirmDisconnect.setValue(Boolean.FALSE, false);
        }
    }

    @Test
    public void aServersPackOfferIsDownloadedAndScheduledForTheReload() throws Exception {
        final byte[] pack = new byte[1000];
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, pack.length);
            exchange.getResponseBody().write(pack);
            exchange.close();
        });
        http.start();
        try {
            File packs = this.folder.newFolder("server-resource-packs");
            CacheFile cache = new CacheFile(this.folder.newFolder("resourcepacks"), packs, null, null, this.window.gameSettings);
            this.window.integratedServer = cache;
            // The path's separator and the pack's suffix stand in a table that did not come with
            // the code.
            String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/packs" + StringTable2.strings[92] + "server" + StringTable2.strings[5];
            new ClientNetHandler(this.window, null).visit(new NamedBytesPacket(StringTable4.constants[873], url.getBytes("UTF-8")));
            long end = System.currentTimeMillis() + 5000;
            while (!this.window.reloadScheduled && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            assertTrue(this.window.reloadScheduled);
            assertTrue(cache.selectedPack != null);
            assertEquals(1, packs.listFiles().length);
            assertEquals(pack.length, packs.listFiles()[0].length());
        } finally {
            http.stop(0);
        }
    }
}
