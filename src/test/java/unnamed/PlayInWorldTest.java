package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import io.netty.channel.embedded.EmbeddedChannel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Playing in a joined world, without a display or a server: the client is made as
 * JoinWorldTest makes it, its play handler is given the server's join packet on a connection
 * whose sent packets the test reads, and the player's controls, screens and chat are driven
 * from there.
 */
public class PlayInWorldTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private DisplayWindow display;
    private ClientNetHandler handler;
    private EmbeddedChannel channel;

    static {
        HeadlessGame.natives();
    }

    @Before
    public void joinWorld() throws Exception {
        File dir = this.folder.getRoot();
        BootstrapRegistry.initialize();
        this.display = HeadlessGame.player(dir);
        // No game assets: every resource the client opens reads empty.
        this.display.resourceManager = new DataSource2() {
            public ResourceProvider getSource(ResourceLocation location) {
                return new ResourceProvider() {
                    public InputStream openStream() {
                        return new ByteArrayInputStream(new byte[0]);
                    }

                    public boolean isAvailable() {
                        return true;
                    }

                    public PanelListener getResource(String name) {
                        return null;
                    }
                };
            }

            public Set getKeys() {
                return Collections.emptySet();
            }

            public List listEntries(ResourceLocation location) {
                return Collections.emptyList();
            }
        };
        this.display.fontRenderer = this.display.fontRenderer2 = new FontRenderer(this.display.gameSettings, new ResourceLocation(LocaleStrings.values[891]), null, false);
        // The glyph sheet is not read: every character is given the width the sheet gives a letter.
        Field widths = FontRenderer.class.getDeclaredField("charWidthTable");
        widths.setAccessible(true);
        java.util.Arrays.fill((float[]) widths.get(this.display.fontRenderer), 6.0F);
        this.display.ingameGui = this.display.dispatcher = new InGameHud(this.display);
        if (ClientContext.instance == null) {
            // The client layer's first setting asks the list renderer to rebuild; one bound to no
            // world does nothing. It is made without the display its constructor needs.
            this.display.listRenderer = HeadlessGame.allocate(DisplayListRenderer2.class);
            ClientContext.getInstance();
            ClientContext.getInstance().state.messagesToggle.value = Boolean.FALSE;
        }
        this.display.listRenderer = null;
        // As ClientContext.start and DisplayWindow.run make them.
        this.display.languageManager = new ResourceEntryMap(null, this.display.gameSettings.title);
        ClientContext.getInstance().camera = new CameraController();
        this.display.sceneRenderer = new CullingHelper(this.display, this.display.packetListener);

        NetConnection connection = new NetConnection(false);
        this.channel = new EmbeddedChannel(connection);
        this.handler = new ClientNetHandler(this.display, connection);
        connection.setListener(this.handler);
        this.handler.visit(new JoinGamePacket(7, ArgumentHolder.DEFAULT, false, 0, Difficulty.NORMAL, 8, ModeType.DEFAULT));
        this.display.currentScreen = null;
        sent();
    }

    /** Sets one of the mouse's own fields, as its native poll would. */
    private static void mouse(String name, int value) {
        HeadlessGame.set(org.lwjgl.input.Mouse.class, null, name, value);
    }

    /** The packets the client has sent since last asked. */
    private List<Object> sent() {
        List<Object> packets = new ArrayList<>();
        Object packet;
        while ((packet = this.channel.readOutbound()) != null) {
            packets.add(packet);
        }
        return packets;
    }

    @Test
    public void theMouseTurnsThePlayerAndTheFreeLookCameraWhileItIsMoved() throws Exception {
        MotionEntity player = this.display.context;
        player.rotationYaw = 10.0F;
        player.rotationPitch = 0.0F;
        this.display.inGameFocus = true;
        // Sensitivity 0.5 turns one to one: 10 counts are 1.5 degrees; up looks up.
        mouse("dx", 10);
        mouse("dy", 10);
        this.display.sceneRenderer.turnView(0.5F);
        assertEquals(11.5F, player.rotationYaw, 0.001F);
        assertEquals(-1.5F, player.rotationPitch, 0.001F);

        CameraController camera = ClientContext.getInstance().camera;
        camera.yaw = 0.0F;
        camera.hasMoved = true;
        mouse("dx", 20);
        this.display.sceneRenderer.turnView(0.5F);
        assertEquals(11.5F, player.rotationYaw, 0.001F);
        assertEquals(3.0F, camera.yaw, 0.001F);
        camera.hasMoved = false;

        // Without the focus the movement is not the game's.
        this.display.inGameFocus = false;
        mouse("dx", 10);
        this.display.sceneRenderer.turnView(0.5F);
        assertEquals(11.5F, player.rotationYaw, 0.001F);
    }

    @Test
    public void droppingTheHeldItemAsksTheServer() {
        MotionEntity player = this.display.context;
        player.inventory2.currentSlot = 0;
        player.inventory2.mainSlots[0] = new ItemStack(Block3.getBlockById(1), 5);
        player.dropItem(false);
        assertEquals(4, player.inventory2.mainSlots[0].count);
        SpawnDataMessage drop = (SpawnDataMessage) sent().get(0);
        assertEquals(4, drop.packetType);
        player.dropItem(true);
        assertNull(player.inventory2.mainSlots[0]);
        assertEquals(3, ((SpawnDataMessage) sent().get(0)).packetType);
    }

    /** A chat line whose one part has the click action with the value. */
    private void printLink(ClickAction action, String value) {
        NamedNode2 part = new NamedNode2("click here");
        part.getHead().setClickEvent(new ResourceKey(action, value));
        this.display.ingameGui.chatGui.printMessage(part);
    }

    /**
     * Clicks the part just printed, on the open chat screen, in the window's pixels: the scale
     * divisor at 854x480 is 2, the newest line is drawn 28 scaled pixels up and 2 in, and each
     * line starts with a part of its own (a hidden string, so of the placeholder's width).
     */
    private void clickNewestLine() throws Exception {
        mouse("x", 2 * (2 + this.display.fontRenderer2.getStringWidth(Strings.table[3]) + 3));
        mouse("y", 58);
        this.display.currentScreen.mouseClicked(5, 200, 0);
    }

    @Test
    public void aClickedLinkIsOpenedOnlyAfterTheConfirmScreen() throws Exception {
        ChatInputScreen chat = new ChatInputScreen();
        this.display.displayScreen(chat);
        printLink(ClickAction.fromName(StringTable4.constants[103]), "http://localhost/");
        clickNewestLine();
        assertTrue(this.display.currentScreen instanceof MenuScreen5);
        // "No" goes back to the chat.
        ((MenuScreen5) this.display.currentScreen).onComponentSelected(new ButtonWidget2(1, 0, 0, ""));
        assertSame(chat, this.display.currentScreen);
    }

    @Test
    public void aClickedCommandIsRunOrPutIntoTheLine() throws Exception {
        ChatInputScreen chat = new ChatInputScreen();
        this.display.displayScreen(chat);
        printLink(ClickAction.SUGGEST_COMMAND, "/msg Alex ");
        clickNewestLine();
        assertEquals("/msg Alex ", chat.inputField.text);
        assertTrue(sent().isEmpty());

        printLink(ClickAction.RUN_COMMAND, "/seed");
        clickNewestLine();
        assertEquals("/seed", ((LiteralText) sent().get(0)).text);
    }

    @Test
    public void aContainerTheServerOpensShowsItsScreenAndClicksGoToItsWindow() {
        this.handler.visit(new OpenWindowPacket(3, 0, "Chest", 27, true));
        assertTrue(this.display.currentScreen instanceof Background);
        assertEquals(3, this.display.player.openContainer.windowId);
        ((AbstractInventoryGui) this.display.currentScreen).clickSlot(null, 0, 0, 0);
        assertEquals(3, ((BlockEntityData2) sent().get(0)).posX);
    }

    @Test
    public void theSignTheServerAsksForIsEditedAndItsLinesSentOnClose() {
        this.handler.visit(new BlockPosition(4, 70, 5));
        assertTrue(this.display.currentScreen instanceof NameEntryScreen);
        this.display.currentScreen.onGuiClosed();
        UpdateSignPacket update = (UpdateSignPacket) sent().get(0);
        assertEquals(70, update.posY);
        assertEquals(4, update.lines.length);
    }

    @Test
    public void thePlayerSleepsWhenTheServerSaysAndLeavingTheBedAsksTheServer() {
        MotionEntity player = this.display.player;
        this.handler.visit(new StatePacket2(player, 1, 64, 1));
        assertTrue(player.sleeping);
        this.display.displayScreen(new ChatScreen());
        this.display.currentScreen.keyTyped((char) 0, 1);
        assertEquals(3, ((BlockEntityData) sent().get(0)).x);
        this.handler.visit(new AnimationPacket(player, 2));
        assertTrue(!player.sleeping);
    }

    @Test
    public void theDeathScreenAsksForTheRespawnAfterItsDelayAndClosesOnceThePlayerLives() {
        this.display.player.setHealth(0.0F);
        this.display.displayScreen((WidgetScreen) null);
        ExitConfirmScreen screen = (ExitConfirmScreen) this.display.currentScreen;
        ButtonWidget2 respawn = (ButtonWidget2) screen.components.get(0);
        assertTrue(!respawn.enabled);
        for (int tick = 0; tick < 20; ++tick) {
            screen.update();
        }
        assertTrue(respawn.enabled);
        MotionEntity dead = this.display.player;
        screen.onComponentSelected(respawn);
        assertSame(ByteValueType.RESPAWN, ((TypedByteValue) sent().get(0)).enumValue);
        // The server's answer: the player lives again in the same world, the screen closes.
        try {
            this.handler.visit(new SpawnEntity(0, Difficulty.NORMAL, ModeType.DEFAULT, ArgumentHolder.DEFAULT));
        } catch (ExceptionInInitializerError | NoClassDefFoundError noDisplay) {
            // Closing the screen hands the mouse to the game, which needs the display; the screen
            // is closed by then.
        }
        assertTrue(this.display.player != dead);
        assertTrue(this.display.player.getHealth() > 0.0F);
        assertNull(this.display.currentScreen);
    }

    @Test
    public void theStatisticsFillTheOpenScreenAndANewAchievementShowsItsToast() {
        this.display.connectionHandler = new ChannelState2(this.display);
        MapScreen stats = new MapScreen(null, this.display.statWriter);
        this.display.displayScreen(stats);
        assertSame(ByteValueType.REQUEST_STATS, ((TypedByteValue) sent().get(0)).enumValue);
        assertTrue(!stats.pausesGame());
        java.util.Map<Object, Object> entries = new java.util.HashMap<>();
        entries.put(ItemRegistry.emptyEntry, 1);
        this.handler.visit(new IntegerMapData(entries));
        assertTrue(stats.pausesGame());
        assertEquals(1, this.display.statWriter.getStoredDepth(ItemRegistry.emptyEntry));
        assertSame(ItemRegistry.emptyEntry, this.display.connectionHandler.achievement);
        assertTrue(this.display.connectionHandler.startTime > 0L);
        // Taken before, no toast again.
        this.display.connectionHandler.startTime = 0L;
        this.handler.visit(new IntegerMapData(entries));
        assertEquals(0L, this.display.connectionHandler.startTime);
    }
}
