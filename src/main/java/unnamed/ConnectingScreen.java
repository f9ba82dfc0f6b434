/*
 * Shows a waiting screen while a server connection is set up in the background. Either constructor
 * clears the world, records the target entry on the display window and starts a numbered lookup
 * thread for the host and port. Static accessors give other code the parent screen, the done flag
 * and the connection slot. Once a connection is stored, update flushes it each tick or, after it
 * closes, reports its disconnect reason to its listener, and drawScreen switches its message by
 * whether a connection exists yet. The single button cancels: it sets done, disconnects any
 * connection and returns to the parent.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ConnectingScreen extends WidgetScreen {

    private CooldownLabel cooldownLabel;
    /**
     * Shared by every instance, so each lookup thread's name carries a number unique for the life
     * of the process.
     */
    private static AtomicInteger threadCounter;
    private static ServerConnector instance;
    private boolean done;
    private ProgressTimer timer;
    private CappedHashSet cappedSet;
    private NetConnection connection;
    private static Logger logger;
    private WidgetScreen parent;
    private BlockPatchGeneratorHelper overlayRenderer;
    private ScreenRect rect;

    static {
        threadCounter = new AtomicInteger(0);
        logger = LogManager.getLogger();
        instance = new ServerConnector();
    }

    public static ServerConnector getInstance() {
        return instance;
    }

    // Key input is ignored on this screen.
    @Override
    public final void keyTyped(char c, int i) {
    }

    @Override
    public final void initGui() {
        // Clearing first means a repeated call still leaves a single cancel button rather than
        // duplicates.
        this.components.clear();
        // Id 0 is the id onComponentSelected checks; the button is placed 100 pixels left of
        // centre and 50 pixels below the vertical middle.
        this.components.add(new ButtonWidget2

                (0, this.screenWidth / 2 - 100, this.screenHeight / 2 + 50, TaskHub.format(StringTable2.constants[211])));
    }

    @Override
    public final void onComponentSelected(ButtonWidget2 button) {
        if (button.buttonId == 0) {
            // Set before disconnecting, so isDone already reports the cancel while the connection
            // is being closed.
            this.done = true;
            if (this.connection != null) {
                this.connection.disconnect(new PlainTextNode(StringTable4.constants[534]));
            }
            this.minecraft.displayScreen(this.parent);
        }
    }

    @Override
    public final void drawScreen(int i, int j, float f) {
        this.drawBackground();
        // With no connection stored yet the first message is shown; once one exists the second
        // replaces it.
        if (this.connection == null) {
            drawCenteredString(this.fontRenderer, TaskHub.format(StringTable4.constants[535]), this.screenWidth / 2, this.screenHeight / 2 - 50, 0xffffff);
        } else {
            drawCenteredString(this.fontRenderer, TaskHub.format(StringTable4.constants[536]), this.screenWidth / 2, this.screenHeight / 2 - 50, 0xffffff);
        }
        super.drawScreen(i, j, f);
    }

    @Override
    public final void update() {
        // With no connection yet there is nothing to pump. While connected the connection is
        // flushed every tick; after it closes, a recorded reason is passed to its listener once
        // per tick.
        if (this.connection != null) {
            if (this.connection.isConnected()) {
                this.connection.flushAndSync();
            } else {
                if (this.connection.disconnectReason != null) {
                    this.connection.listener.onDisconnect(this.connection.disconnectReason);
                }
            }
        }
    }

    /**
     * The lookup runs on a separate thread, so this call returns at once and the screen keeps
     * updating while the host is resolved.
     */
    private void startLookup(String s, int i) {
        logger.info(StringTable4.constants[532] + s + StringTable2.constants[56] + i);
        new HostLookupThread(this, StringTable4.constants[533] + threadCounter.incrementAndGet(), s, i).start();
    }

    public ConnectingScreen(WidgetScreen parent, DisplayWindow displayWindow, RequestEntry serverdata) {
        this.minecraft = displayWindow;
        this.parent = parent;
        // The entry's title holds the address text that is split here into host and port.
        ServerAddress serverAddress = ServerAddress.parse(serverdata.title);
        displayWindow.setWorld((ClientWorld) null);
        displayWindow.setCurrentLayer(serverdata);
        this.startLookup(serverAddress.host, serverAddress.port);
    }

    public ConnectingScreen(WidgetScreen parent, DisplayWindow displayWindow, String host, int port) {
        this.minecraft = displayWindow;
        this.parent = parent;
        displayWindow.setWorld((ClientWorld) null);
        // Recorded as the server list's entries are, so Reconnect finds it.
        displayWindow.setCurrentLayer(new RequestEntry(host, host + StringTable2.stringTable[653] + port));
        this.startLookup(host, port);
    }

    public static NetConnection getConnection(ConnectingScreen progressScreen) {
        return progressScreen.connection;
    }

    /**
     * Returns the stored value, so a caller can assign and use it in one expression.
     */
    public static NetConnection setConnection(ConnectingScreen progressScreen, NetConnection networkConnection) {
        progressScreen.connection = networkConnection;
        return networkConnection;
    }

    public static Logger getLogger() {
        return logger;
    }

    public static WidgetScreen getParent(ConnectingScreen progressScreen) {
        return progressScreen.parent;
    }

    public static boolean isDone(ConnectingScreen progressScreen) {
        return progressScreen.done;
    }
}
