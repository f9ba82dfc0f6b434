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
        this.window.sceneRenderer = new CullingHelper(this.window, null);
        this.window.soundHandler = new SoundResourceLoader(null, this.window.gameSettings);
        this.window.languageManager = new ResourceEntryMap(new GsonConfigReader(), this.window.gameSettings.title);
    }

    /** Closes the open screen, so a server list's LAN listener stops. */
    @After
    public void closeScreen() {
        if (this.window.currentScreen != null) {
            this.window.currentScreen.onGuiClosed();
        }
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
        assertEquals(1, new FileBackedList(this.window).size2());

        clickRow(list, 0);
        assertTrue(button(list, 7).enabled);
        list.onComponentSelected(button(list, 7));
        WidgetScreen edit = this.window.currentScreen;
        // The server-pack mode goes from the default to accepting.
        edit.onComponentSelected(button(edit, 2));
        edit.onComponentSelected(button(edit, 0));
        FileBackedList saved = new FileBackedList(this.window);
        assertEquals(1, saved.size2());
        assertSame(ProfileMap.FORCED, saved.get(0).mode);

        clickRow(list, 0);
        list.onComponentSelected(button(list, 2));
        WidgetScreen confirm = this.window.currentScreen;
        confirm.onComponentSelected(button(confirm, 0));
        assertSame(list, this.window.currentScreen);
        assertEquals(0, new FileBackedList(this.window).size2());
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

    @Test
    public void aServersStatusAnswerFillsItsRow() throws Exception {
        ResourceEntry2 status = new ResourceEntry2();
        status.nodes = new NamedNode2("A test server");
        status.count = new TextCount("1.7.10", 5);
        status.page = new ProfilePage(20, 3);
        status.key = StringTable3.literals[616] + "aWNvbg==";
        PacketByteBuf body = new PacketByteBuf(Unpooled.buffer());
        body.writeVarInt(0);
        new JsonPacket(status).write(body);
        ByteBuf answer = Unpooled.buffer();
        new VarIntEncoder().encode(null, body, answer);
        final byte[] answerBytes = new byte[answer.readableBytes()];
        answer.readBytes(answerBytes);

        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread serverThread = new Thread(() -> {
            try (Socket socket = server.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                OutputStream out = socket.getOutputStream();
                readFrame(in);
                readFrame(in);
                out.write(answerBytes);
                // The ping's frame comes back unchanged as the pong: same id, same time.
                out.write(readFrame(in));
                out.flush();
                in.read();
            } catch (IOException e) {
                // The test closes the socket when it is done.
            }
        });
        serverThread.start();
        try {
            FileBackedList file = new FileBackedList(this.window);
            // The separator of host and port stands in a table that did not come with the code.
            file.entries.add(new RequestEntry("Test", "127.0.0.1" + StringTable2.stringTable[653] + server.getLocalPort()));
            file.save();
            ServerListScreen2 list = openList();
            PlayerSkinLayer row = (PlayerSkinLayer) list.entryList.getEntry(0);
            new PingRunnable(row).run();
            long end = System.currentTimeMillis() + 10000;
            // The list's update drops a connection whose channel is not active yet; in the game
            // the next frame comes well after the ping thread has connected.
            NetConnection connection = (NetConnection) list.serverEntries.connections.get(0);
            while (!connection.isConnected() && System.currentTimeMillis() < end) {
                Thread.sleep(1);
            }
            while (row.skinData.pingMillis < 0 && System.currentTimeMillis() < end) {
                list.update();
                Thread.sleep(10);
            }
            assertTrue(row.skinData.statusText, row.skinData.pingMillis >= 0);
            assertTrue(row.skinData.statusText, row.skinData.statusText.contains("A test server"));
            assertEquals("1.7.10", row.skinData.versionName);
            assertEquals(5, row.skinData.valid);
            assertEquals("aWNvbg==", row.skinData.skinLocation);
            assertTrue(row.skinData.detailText, row.skinData.detailText.contains(CommonStrings.strings2[3] + 3 + CommonStrings.strings2[3]));
            assertTrue(row.skinData.detailText, row.skinData.detailText.endsWith("20"));
        } finally {
            server.close();
        }
    }

    @Test
    public void aLanAnnouncementListsALanRow() throws Exception {
        ServerListScreen2 list = openList();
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
        int row = list.entryList.getItemCount() - 1;
        NamedValueEntry lan = (NamedValueEntry) list.entryList.getEntry(row);
        assertEquals("LAN World", lan.entry.name);
        assertTrue(lan.entry.label, lan.entry.label.startsWith("127.0.0.1") && lan.entry.label.endsWith("25571"));
        clickRow(list, row);
        assertTrue(button(list, 1).enabled);
    }

    @Test
    public void connectingSendsTheLoginAndShowsTheServersRefusal() throws Exception {
        PacketByteBuf body = new PacketByteBuf(Unpooled.buffer());
        body.writeVarInt(0);
        new LoginDisconnectPacket(new NamedNode2("Server full")).write(body);
        ByteBuf refusal = Unpooled.buffer();
        new VarIntEncoder().encode(null, body, refusal);
        final byte[] refusalBytes = new byte[refusal.readableBytes()];
        refusal.readBytes(refusalBytes);
        final String[] login = new String[1];

        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread serverThread = new Thread(() -> {
            try (Socket socket = server.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                readFrame(in);
                login[0] = new String(readFrame(in), "UTF-8");
                socket.getOutputStream().write(refusalBytes);
                in.read();
            } catch (IOException e) {
                // The test closes the socket when it is done.
            }
        });
        serverThread.start();
        try {
            ServerListScreen2 list = openList();
            this.window.displayScreen(new ProgressScreen2(list, this.window, "127.0.0.1", server.getLocalPort()));
            WidgetScreen progress = this.window.currentScreen;
            long end = System.currentTimeMillis() + 5000;
            while (!(this.window.currentScreen instanceof ConfirmScreen) && System.currentTimeMillis() < end) {
                progress.update();
                Thread.sleep(10);
            }
            assertTrue(login[0], login[0].endsWith("Player"));
            ConfirmScreen refused = (ConfirmScreen) this.window.currentScreen;
            refused.onComponentSelected(button(refused, 0));
            assertSame(list, this.window.currentScreen);
        } finally {
            server.close();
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
