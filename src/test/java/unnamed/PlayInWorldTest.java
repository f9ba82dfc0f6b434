package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.SocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Playing in a joined world, on the game's window under the virtual display: the client and the
 * integrated server are joined as JoinWorldTest joins them, and the player's controls, screens and
 * chat are driven from the client, what crosses the connection seen at the other end.
 */
public class PlayInWorldTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private DisplayWindow display;
    private LanHost host;
    private NetConnection connection;
    /** The server's player of the client logged in. */
    private ServerPlayer server;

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
        // Screens are drawn on the game's GL window on the virtual display; no texture is found.
        HeadlessGame.glWindow();
        GLState.initCapabilities();
        this.display.textureManager = this.display.renderer2 = new TextureManager2(new ResourceIndex((GsonConfigReader) HeadlessGame.get(DisplayWindow.class, this.display, "configReader")));
        this.display.fontRenderer = this.display.fontRenderer2 = new FontRenderer(this.display.gameSettings, new ResourceLocation(LocaleStrings.values[891]), this.display.renderer2, false);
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
        this.display.sceneRenderer = new FrameRenderer(this.display, this.display.packetListener);

        // As JoinWorldTest joins them: the integrated server on a new save, the client logged in
        // over the local channel, until the first position closed the downloading-terrain screen.
        WorldSettings settings = new WorldSettings(42L, ArgumentHolder.DEFAULT, true, false, ModeType.DEFAULT);
        new RegionFolderLoader(new File(dir, StringConstants.stringTable[248])).openFile("world", false).delete(new SavedRecord(settings, "world"));
        this.host = new LanHost(this.display, "world", "World", settings);
        this.host.begin();
        until(() -> this.host.done);
        SocketAddress address = this.host.networkHost.bindLocal();
        this.connection = NetConnection.connectLocal(address);
        this.connection.setListener(new LoginEncryptionHandler(this.connection, this.display, null));
        this.connection.sendPacket(new ResourceTag(5, address.toString(), 0, ResourceType.LOGIN));
        this.connection.sendPacket(new ProfilePacket(this.display.profile.toGameProfile()));
        until(() -> this.display.world != null && this.display.currentScreen == null);
        this.server = this.host.anchor.getPlayerByUsername("Alex");
        // The server takes the client's packets in order: once it holds the hotbar slots the
        // client picks next, it took the client's answer to the first position, which, if still
        // queued when a test pauses the server to move the player, puts the server's player back.
        for (int slot : new int[] {1, 0}) {
            this.display.player.inventory2.currentSlot = slot;
            this.display.playerController.syncProgress();
            until(() -> this.server.inventory2.currentSlot == slot);
        }
        // The chunk the player stands in came over the connection: its column is the server's.
        int x = MathHelper.floorDouble(this.server.posX);
        int z = MathHelper.floorDouble(this.server.posZ);
        until(() -> this.display.world.getPrecipitationHeight(x, z) == this.host.getWorld(0).getPrecipitationHeight(x, z));
    }

    @After
    public void stopServer() throws InterruptedException {
        RegisteredItem.resetAll();
        HeadlessGame.set(org.lwjgl.input.Keyboard.class, null, "created", false);
        if (this.host != null) {
            this.host.stopLanThread();
            // The next test's server starts once this one stopped (the biomes' decorators are shared).
            this.host.serverThread.join(60000L);
        }
    }

    /** Runs the client's network tick, as its loop does, until the condition holds (at most 60 s). */
    private void until(java.util.function.BooleanSupplier condition) throws Exception {
        long deadline = System.currentTimeMillis() + 60000L;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < deadline);
            if (this.connection != null) {
                try {
                    this.connection.flushAndSync();
                } catch (LinkageError | IllegalStateException noWindow) {
                    // Closing a screen hands the mouse to the game's window, which is not made
                    // (no display, or a virtual one without it); the screen is closed by then.
                }
            }
            Thread.sleep(10L);
        }
    }

    /** Sets one of the mouse's own fields, as its native poll would. */
    private static void mouse(String name, int value) {
        HeadlessGame.set(org.lwjgl.input.Mouse.class, null, name, value);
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
    public void walkingTurningAndSneakingReachTheServer() throws Exception {
        // W and shift held and the mouse moved, as the key poll and the mouse's own poll leave them.
        RegisteredItem.setActive(this.display.gameSettings.forwardKey.registryId, true);
        RegisteredItem.setActive(this.display.gameSettings.sneakKey.registryId, true);
        this.display.inGameFocus = true;
        mouse("dx", 300);
        this.display.sceneRenderer.turnView(0.5F);
        MotionEntity player = this.display.player;
        double x = player.posX;
        for (int tick = 0; tick < 10; ++tick) {
            this.display.world.processTickQueue();
        }
        until(() -> this.server.rotationYaw == 45.0F && this.server.posX == player.posX && this.server.getFlag(1));
        assertTrue(player.posX != x);
        // The server's player stands where the client's feet are.
        assertEquals(player.boundingBox.minY, this.server.posY, 0.0D);
        RegisteredItem.setActive(this.display.gameSettings.sneakKey.registryId, false);
        this.display.world.processTickQueue();
        until(() -> !this.server.getFlag(1));
    }

    /**
     * Runs the change to the server's state (or reads it) with the integrated server paused, as
     * the pause menu pauses it, so that no tick of its runs beside the change and loses it.
     */
    private void whilePaused(Runnable change) throws Exception {
        HeadlessGame.pause(this.display, this.host, true);
        change.run();
        HeadlessGame.pause(this.display, this.host, false);
    }

    /**
     * The spot the cases play on, whatever the spawn column holds (a flower, a mob): the server
     * lays a row of three stones high above the ground, from the player's column along +z (where
     * yaw 0 faces), and moves the player onto the first; the client has both.
     */
    private void standOnARowOfStone() throws Exception {
        AbstractWorld world = this.host.getWorld(0);
        int x = MathHelper.floorDouble(this.server.posX);
        int z = MathHelper.floorDouble(this.server.posZ);
        whilePaused(() -> {
            for (int i = 0; i < 3; ++i) {
                world.setBlock(x, 200, z + i, Block3.getBlockById(1));
            }
            this.server.connection.setPlayerLocation(x + 0.5D, 201.0D, z + 0.5D, 0.0F, 0.0F);
        });
        until(() -> this.display.player.boundingBox.minY == 201.0D && this.display.world.getBlockStateAt(x, 200, z + 2) == Block3.getBlockById(1));
    }

    /**
     * The server puts the stack (if any) in the player's first hotbar slot; once it reached the
     * client the player looks straight down and uses it, as the use key does, on the block below.
     */
    private HitResult useOnTheGround(ItemStack stack) throws Exception {
        whilePaused(() -> this.server.inventory2.mainSlots[0] = stack);
        until(() -> this.display.player.inventory2.mainSlots[0] != null || stack == null);
        this.display.inGameFocus = true;
        mouse("dy", -900);
        this.display.sceneRenderer.turnView(0.5F);
        // The game has no mouse to release when a screen opens.
        this.display.inGameFocus = false;
        use();
        return this.display.cursor;
    }

    @Test
    public void aPlacedBlockReachesTheServerAndTheServersChangesReachTheClient() throws Exception {
        standOnARowOfStone();
        Block3 stone = Block3.getBlockById(1);
        HitResult below = useOnTheGround(new ItemStack(stone, 1));
        AbstractWorld world = this.host.getWorld(0);
        // The last block of the stack is placed: the used-up stack goes from the slot.
        until(() -> world.getBlockStateAt(below.left, below.right + 1, below.top) == stone && this.server.inventory2.mainSlots[0] == null);
        // A block the server sets, and a slot it fills, reach the client.
        whilePaused(() -> {
            world.setBlock(below.left + 1, below.right + 1, below.top, Blocks.chest);
            this.server.inventory2.mainSlots[1] = new ItemStack(stone, 2);
        });
        until(() -> this.display.world.getBlockStateAt(below.left + 1, below.right + 1, below.top) == Blocks.chest && this.display.player.inventory2.mainSlots[1] != null);
    }

    @Test
    public void aPlacedSignIsEditedAndItsLinesReachTheServer() throws Exception {
        standOnARowOfStone();
        HitResult below = useOnTheGround(new ItemStack(DropTypes.sign, 1));
        until(() -> this.display.currentScreen instanceof NameEntryScreen);
        // Its first frame shows the new sign.
        RenderManager.instance.setupCamera(this.display.world, this.display.renderer2, this.display.fontRenderer, this.display.player, 0.0F);
        this.display.currentScreen.drawScreen(0, 0, 0.0F);
        AbstractWorld world = this.host.getWorld(0);
        SignBlock sign = (SignBlock) world.getTileEntity(below.left, below.right + 1, below.top);
        // A new sign's lines hold the empty string's entry, a hidden string longer than a line
        // may grow to: the edit is a backspace. Escape is the done button.
        String line = sign.lines[0];
        this.display.currentScreen.keyTyped((char) 0, 14);
        try {
            this.display.currentScreen.keyTyped((char) 0, 1);
        } catch (LinkageError | IllegalStateException noWindow) {
            // Closing the screen hands the mouse to the game's window, which is not made.
        }
        until(() -> line.substring(0, line.length() - 1).equals(sign.lines[0]));
        assertSame(sign, world.getTileEntity(below.left, below.right + 1, below.top));
    }

    @Test
    public void theBedItemPlacesBothHalvesOfTheBed() throws Exception {
        standOnARowOfStone();
        HitResult below = useOnTheGround(new ItemStack(DropTypes.bed, 1));
        AbstractWorld world = this.host.getWorld(0);
        // Yaw 0 faces +z, where the head goes.
        until(() -> world.getBlockStateAt(below.left, below.right + 1, below.top + 1) == Blocks.ladder);
        assertSame(Blocks.ladder, world.getBlockStateAt(below.left, below.right + 1, below.top));
    }

    @Test
    public void aRepeatersNewDelayTellsTheBlocksBesideIt() throws Exception {
        standOnARowOfStone();
        AbstractWorld world = this.host.getWorld(0);
        int x = MathHelper.floorDouble(this.server.posX);
        int z = MathHelper.floorDouble(this.server.posZ);
        Block3 repeater = Block3.getBlockById(93);
        Block3 flower = Block3.getBlockById(37);
        // The repeater, on a stone, takes the first stone's place; beside it a flower with nothing
        // under it, set without telling the blocks round it.
        whilePaused(() -> {
            world.setBlock(x, 199, z, Block3.getBlockById(1));
            world.setBlock(x, 200, z, repeater);
            world.setBlock(x + 1, 200, z, flower, 0, 2);
        });
        until(() -> this.display.world.getBlockStateAt(x, 200, z) == repeater && this.display.world.getBlockStateAt(x + 1, 200, z) == flower);
        // The use key on the repeater sets its next delay and tells its neighbours: the flower
        // finds it cannot stay.
        useOnTheGround(null);
        until(() -> world.getBlockMetadata(x, 200, z) == 4);
        whilePaused(() -> assertSame(Blocks.air, world.getBlockStateAt(x + 1, 200, z)));
    }

    @Test
    public void aLeafLeftWithNoLogNearDecaysOnItsRandomTick() throws Exception {
        standOnARowOfStone();
        AbstractWorld world = this.host.getWorld(0);
        int x = MathHelper.floorDouble(this.server.posX) + 2;
        int z = MathHelper.floorDouble(this.server.posZ);
        // Two leaves beside the row, high above any tree; the lower one goes, which flags the
        // upper one for its check.
        whilePaused(() -> {
            world.setBlock(x, 201, z, Blocks.leaves);
            world.setBlock(x, 202, z, Blocks.leaves);
            world.setBlockToAir(x, 201, z);
        });
        until(() -> this.display.world.getBlockStateAt(x, 202, z) == Blocks.leaves);
        // The random tick the server gives a block that ticks randomly, on the upper leaf.
        whilePaused(() -> Blocks.leaves.updateTick(world, x, 202, z, world.rand));
        whilePaused(() -> assertSame(Blocks.air, world.getBlockStateAt(x, 202, z)));
        until(() -> this.display.world.getBlockStateAt(x, 202, z) == Blocks.air);
    }

    @Test
    public void aTripwireHookWhoseBlockGoesIsRemoved() throws Exception {
        standOnARowOfStone();
        AbstractWorld world = this.host.getWorld(0);
        int x = MathHelper.floorDouble(this.server.posX) + 2;
        int z = MathHelper.floorDouble(this.server.posZ);
        Block3 hook = Block3.getBlockById(131);
        // The hook hangs on a stone at +x (side 1), with nothing else beside it.
        whilePaused(() -> {
            world.setBlock(x + 1, 201, z, Block3.getBlockById(1));
            world.setBlock(x, 201, z, hook, 1, 2);
        });
        until(() -> this.display.world.getBlockStateAt(x, 201, z) == hook);
        // The stone goes, as a broken block goes: the hook drops and leaves its place.
        whilePaused(() -> world.setBlockToAir(x + 1, 201, z));
        whilePaused(() -> assertSame(Blocks.air, world.getBlockStateAt(x, 201, z)));
        until(() -> this.display.world.getBlockStateAt(x, 201, z) == Blocks.air);
    }

    @Test
    public void aPoweredPistonPushesTheBlockInFrontOfItOneStep() throws Exception {
        standOnARowOfStone();
        AbstractWorld world = this.host.getWorld(0);
        int x = MathHelper.floorDouble(this.server.posX) + 3;
        int z = MathHelper.floorDouble(this.server.posZ);
        Block3 cobble = Block3.getBlockById(4);
        // A piston facing +z (3) with a block in front; behind it an active hook on a stone
        // (side 1) comes, as a placed block comes, and tells the piston.
        whilePaused(() -> {
            world.setBlock(x + 1, 201, z - 1, Block3.getBlockById(1));
            world.setBlock(x, 201, z + 1, cobble);
            world.setBlock(x, 201, z, Blocks.piston, 3, 2);
            world.setBlock(x, 201, z - 1, Block3.getBlockById(131), 1 | 8, 3);
        });
        until(() -> world.getBlockStateAt(x, 201, z + 2) == cobble);
        whilePaused(() -> {
            assertSame(Blocks.extensionHead, world.getBlockStateAt(x, 201, z + 1));
            assertSame(Blocks.piston, world.getBlockStateAt(x, 201, z));
            assertEquals(3 | 8, world.getBlockMetadata(x, 201, z));
        });
    }

    @Test
    public void aMinecartOnAGlassPaneRestsThereOnBothEnds() throws Exception {
        standOnARowOfStone();
        AbstractWorld world = this.host.getWorld(0);
        int x = MathHelper.floorDouble(this.server.posX) + 2;
        int z = MathHelper.floorDouble(this.server.posZ);
        // A glass pane is no rail: a cart on it is a cart off the rails.
        RideableMinecart cart = new RideableMinecart(world, x + 0.5D, 202.0D, z + 0.5D);
        whilePaused(() -> {
            world.setBlock(x, 201, z, Blocks.glassPane);
            world.addEntity(cart);
        });
        until(() -> !this.host.serverThread.isAlive() || cart.ticksExisted >= 20 && this.display.world.getEntityById(cart.entityId) != null);
        assertTrue(this.host.serverThread.isAlive());
        // The client's cart moves on its own ticks.
        Entity seen = this.display.world.getEntityById(cart.entityId);
        for (int tick = 0; tick < 20; ++tick) {
            this.display.world.processTickQueue();
        }
        assertTrue(seen.ticksExisted >= 20);
    }

    @Test
    public void aWrittenBookIsSignedOnTheServer() throws Exception {
        standOnARowOfStone();
        useOnTheGround(new ItemStack(DropTypes.writableBook, 1));
        BookEditScreen book = (BookEditScreen) this.display.currentScreen;
        // Screens ask the keyboard whether shift is held; it holds no key.
        HeadlessGame.set(org.lwjgl.input.Keyboard.class, null, "created", true);
        book.keyTyped('a', 30);
        // Sign, the title, then Enter.
        book.onComponentSelected((ButtonWidget2) book.components.get(0));
        book.keyTyped('T', 20);
        try {
            book.keyTyped((char) 13, 28);
        } catch (LinkageError | IllegalStateException noWindow) {
            // Closing the screen hands the mouse to the game's window, which is not made.
        }
        until(() -> this.server.inventory2.mainSlots[0].item == DropTypes.writtenBook);
        ListTag pages = this.server.inventory2.mainSlots[0].tagCompound.getList(StringTable2.strings[292], 8);
        // A new page holds the empty string's entry (a hidden string) before the typed text.
        assertEquals(StringTable2.strings[3] + "a", pages.getString(0));
    }

    /**
     * A book written before, with a page longer than a line, opened as the player uses it: the
     * page's lines are drawn in one colour, the second in that of the first.
     */
    @Test
    public void aBookPagesSecondLineIsDrawnInTheColourOfItsFirst() throws Exception {
        standOnARowOfStone();
        String page = "one two three four five six seven eight nine ten";
        ItemStack written = new ItemStack(DropTypes.writableBook, 1);
        written.tagCompound = new NBTTagCompound();
        ListTag pages = new ListTag();
        pages.addTag(new StringTag2(page));
        written.tagCompound.put(StringTable2.strings[292], pages);
        useOnTheGround(written);
        this.display.currentScreen.drawScreen(0, 0, 0.0F);
        // The font keeps each string it drew under the colour it drew it in.
        List lines = this.display.fontRenderer.listFormattedStringToWidth(page, 116);
        Pool drawn = (Pool) HeadlessGame.get(FontRenderer.class, this.display.fontRenderer, "renderCache");
        Integer[] colours = new Integer[2];
        for (Object key : drawn.keys) {
            for (int line = 0; line < 2; line++) {
                if (key instanceof KeyTuple && !((KeyTuple) key).enabled && ((KeyTuple) key).name.equals(lines.get(line))) {
                    colours[line] = ((KeyTuple) key).version;
                }
            }
        }
        assertTrue("the first line drawn", colours[0] != null);
        assertEquals(colours[0], colours[1]);
    }

    @Test
    public void droppingTheHeldItemAsksTheServer() throws Exception {
        MotionEntity player = this.display.player;
        whilePaused(() -> this.server.inventory2.mainSlots[0] = new ItemStack(Block3.getBlockById(1), 5));
        until(() -> player.inventory2.mainSlots[0] != null);
        player.dropItem(false);
        assertEquals(4, player.inventory2.mainSlots[0].count);
        until(() -> this.server.inventory2.mainSlots[0].count == 4);
        player.dropItem(true);
        assertNull(player.inventory2.mainSlots[0]);
        until(() -> this.server.inventory2.mainSlots[0] == null);
    }

    /** A chat line whose one part has the click action with the value. */
    private void printLink(ClickAction action, String value) {
        PlainTextNode part = new PlainTextNode("click here");
        part.getStyle().setClickEvent(new ResourceKey(action, value));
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

        // The server runs the command and answers in the chat.
        printLink(ClickAction.RUN_COMMAND, "/seed");
        clickNewestLine();
        until(() -> this.display.ingameGui.chatGui.drawnLines.size() == 3);
    }

    @Test
    public void theStopCommandDisconnectsThePlayer() throws Exception {
        // Commands allowed, as opening the world to the network with them does (LanHost.openToLan);
        // the command's mark stands in a hidden table.
        whilePaused(() -> this.host.anchor.openToPublic = true);
        this.display.player.sendChatMessage(Strings.values[92] + StringTable3.literals[531]);
        until(() -> !this.connection.isConnected());
        assertEquals(ClientStrings.stringTable[505], ((PlainTextNode) this.connection.disconnectReason).name);
    }

    @Test
    public void aChestTheServerOpensShowsItsScreenAndClicksGoToItsWindow() throws Exception {
        standOnARowOfStone();
        AbstractWorld world = this.host.getWorld(0);
        int x = MathHelper.floorDouble(this.server.posX);
        int y = MathHelper.floorDouble(this.server.posY) - 1;
        int z = MathHelper.floorDouble(this.server.posZ);
        whilePaused(() -> world.setBlock(x, y, z, Blocks.chest));
        until(() -> this.display.world.getBlockStateAt(x, y, z) == Blocks.chest);
        useOnTheGround(new ItemStack(Block3.getBlockById(1), 3));
        // The server sends the window before it holds it.
        until(() -> this.display.currentScreen instanceof Background && this.server.openContainer.windowId == this.display.player.openContainer.windowId);
        // The held stack (the first hotbar slot, the ninth slot from the end) is put into the
        // chest's first slot.
        AbstractInventoryGui screen = (AbstractInventoryGui) this.display.currentScreen;
        int hotbar = this.display.player.openContainer.slots.size() - 9;
        screen.clickSlot(this.display.player.openContainer.getSlot(hotbar), hotbar, 0, 0);
        screen.clickSlot(this.display.player.openContainer.getSlot(0), 0, 0, 0);
        until(() -> ((ItemInventory) world.getTileEntity(x, y, z)).peekEntry(0) != null);
        assertNull(this.server.inventory2.mainSlots[0]);
    }

    /** Runs the use key's action on what the player looks at, as the use key does. */
    private void use() throws Exception {
        this.display.sceneRenderer.updateMouseOver(1.0F);
        Method use = DisplayWindow.class.getDeclaredMethod("processFrame");
        use.setAccessible(true);
        use.invoke(this.display);
    }

    @Test
    public void aVillagerTheServerHoldsTradesThroughItsWindow() throws Exception {
        standOnARowOfStone();
        EntityVillager villager = new EntityVillager(this.host.getWorld(0));
        villager.setLocationAndAngles(this.server.posX, this.server.posY, this.server.posZ + 2.0D, 0.0F, 0.0F);
        whilePaused(() -> {
            this.host.getWorld(0).addEntity(villager);
            this.server.inventory2.mainSlots[0] = new ItemStack(DropTypes.emerald, 1);
        });
        until(() -> this.display.world.getEntityById(villager.entityId) != null && this.display.player.inventory2.mainSlots[0] != null);
        // Its first tick on the client gives it the size its timer scales.
        this.display.world.processTickQueue();
        // The player looks at it (yaw 0 faces it) and uses it: the window and its two offers.
        use();
        until(() -> this.display.currentScreen instanceof BookNavigationPanel && ((BookNavigationPanel) this.display.currentScreen).eventListener.getHandler() != null);
        BookNavigationPanel screen = (BookNavigationPanel) this.display.currentScreen;
        assertEquals(2, screen.eventListener.getHandler().size());
        assertSame(this.server, villager.getCustomer());
        // The chunks round the join reached the client once: none was made anew after a mob came
        // into it, which would have left the mob in no chunk the crosshair looks through.
        DummyChunkProvider chunks = (DummyChunkProvider) HeadlessGame.get(ClientWorld.class, this.display.world, "chunkManager");
        assertEquals(chunks.counter.entryCount, chunks.chunks.size());
        // The emerald goes into the first pay slot: the server offers the book.
        AbstractContainer window = this.server.openContainer;
        screen.clickSlot(this.display.player.openContainer.getSlot(30), 30, 0, 0);
        screen.clickSlot(this.display.player.openContainer.getSlot(0), 0, 0, 0);
        until(() -> window.getSlot(2).peekStack() != null && window.getSlot(2).peekStack().item == DropTypes.book);
        // The second offer (a book for an emerald) matches nothing paid; back to the first.
        screen.initGui();
        screen.onComponentSelected((ButtonWidget2) screen.components.get(screen.components.size() - 2));
        until(() -> window.getSlot(2).peekStack() == null);
        screen.onComponentSelected((ButtonWidget2) screen.components.get(screen.components.size() - 1));
        until(() -> window.getSlot(2).peekStack() != null);
        // Taking the book pays the emerald: the server puts the book on the cursor before it
        // empties the pay slot.
        screen.clickSlot(this.display.player.openContainer.getSlot(2), 2, 0, 0);
        until(() -> this.server.inventory2.offhandSlot != null && this.server.inventory2.offhandSlot.item == DropTypes.book && window.getSlot(0).peekStack() == null);
        // Escape closes the window on both sides: the villager trades with the next customer.
        try {
            screen.keyTyped((char) 0, 1);
        } catch (LinkageError | IllegalStateException noWindow) {
            // Closing the screen hands the mouse to the game's window, which is not made.
        }
        until(() -> villager.getCustomer() == null);
    }

    @Test
    public void aSurvivalPlayerWalksOntoADroppedStackAndAnOrbAndHoldsThem() throws Exception {
        standOnARowOfStone();
        AbstractWorld world = this.host.getWorld(0);
        double z = this.server.posZ + 1.0D;
        // A dirt stack (no pickup delay) and an orb falling straight onto the second stone; the
        // player holds two dirt.
        ItemEntity stack = new ItemEntity(world, this.server.posX, 201.5D, z, new ItemStack(Block3.getBlockById(3), 1));
        ExperienceOrb orb = new ExperienceOrb(world, this.server.posX, 201.5D, z, 3);
        stack.motionX = stack.motionZ = orb.motionX = orb.motionZ = 0.0D;
        whilePaused(() -> {
            this.server.inventory2.mainSlots[0] = new ItemStack(Block3.getBlockById(3), 2);
            world.addEntity(stack);
            world.addEntity(orb);
        });
        // W held (yaw 0 faces +z) until the player stands where they lie.
        RegisteredItem.setActive(this.display.gameSettings.forwardKey.registryId, true);
        until(() -> {
            this.display.world.processTickQueue();
            return this.display.player.posZ >= z;
        });
        RegisteredItem.setActive(this.display.gameSettings.forwardKey.registryId, false);
        until(() -> stack.isDead && orb.isDead && this.display.player.experienceTotal == 3);
        // The picked-up dirt joins the two the player held, on both ends.
        assertEquals(3, this.server.inventory2.mainSlots[0].count);
        until(() -> this.display.player.inventory2.mainSlots[0].count == 3);
    }

    @Test
    public void aStackTheServerMovesFarAndThenALittleLiesWhereTheServerPutIt() throws Exception {
        standOnARowOfStone();
        AbstractWorld world = this.host.getWorld(0);
        int x = MathHelper.floorDouble(this.server.posX);
        int z = MathHelper.floorDouble(this.server.posZ);
        // A dirt stack lying still on the row's last stone.
        ItemEntity stack = new ItemEntity(world, x + 0.5D, 201.125D, z + 2.5D, new ItemStack(Block3.getBlockById(3), 1));
        stack.motionX = stack.motionY = stack.motionZ = 0.0D;
        whilePaused(() -> world.addEntity(stack));
        until(() -> this.display.world.getEntityById(stack.entityId) != null);
        Entity seen = this.display.world.getEntityById(stack.entityId);
        // The server moves it eight blocks on, farther than a relative move reaches, onto stone...
        whilePaused(() -> {
            world.setBlock(x, 200, z + 10, Block3.getBlockById(1));
            world.setBlock(x, 200, z + 11, Block3.getBlockById(1));
            stack.setPosition(x + 0.5D, 201.125D, z + 10.5D);
        });
        until(() -> seen.posZ == z + 10.5D);
        // ...then one block on.
        whilePaused(() -> stack.setPosition(x + 0.5D, 201.125D, z + 11.5D));
        until(() -> seen.posZ != z + 10.5D);
        assertEquals(stack.posZ, seen.posZ, 0.0D);
    }

    @Test
    public void theCursorNamesACowAndAHorseAndTheAttackHurtsThem() throws Exception {
        standOnARowOfStone();
        AbstractWorld world = this.host.getWorld(0);
        // Turned 28.5 degrees down, the crosshair meets an animal two blocks ahead.
        this.display.inGameFocus = true;
        mouse("dy", -190);
        this.display.sceneRenderer.turnView(0.5F);
        this.display.inGameFocus = false;
        for (LivingEntity animal : new LivingEntity[] {new MobEntity(world), new PetAnimal(world)}) {
            animal.setLocationAndAngles(this.server.posX, this.server.posY, this.server.posZ + 2.0D, 0.0F, 0.0F);
            whilePaused(() -> world.addEntity(animal));
            until(() -> this.display.world.getEntityById(animal.entityId) != null);
            this.display.world.processTickQueue();
            float health = animal.getHealth();
            this.display.sceneRenderer.updateMouseOver(1.0F);
            Entity named = this.display.cursor.entity;
            assertSame(this.display.world.getEntityById(animal.entityId), named);
            // What the attack key does with an entity under the cursor (DisplayWindow.runGameLoop).
            this.display.playerController.syncProgress();
            this.display.playerController.sender.sendPacket(new SyncPacket(named, SyncMode.ATTACK));
            this.display.player.attack(named);
            until(() -> animal.getHealth() < health);
            whilePaused(() -> world.removeEntity(animal));
            until(() -> this.display.world.getEntityById(animal.entityId) == null);
        }
    }

    @Test
    public void holdingJumpOnAHorseTheServerMountedChargesTheJumpBar() throws Exception {
        standOnARowOfStone();
        AbstractWorld world = this.host.getWorld(0);
        PetAnimal horse = new PetAnimal(world);
        // Tame, so that it throws no rider off.
        horse.setPetFlag(2, true);
        horse.setLocationAndAngles(this.server.posX, this.server.posY, this.server.posZ, 0.0F, 0.0F);
        whilePaused(() -> world.addEntity(horse));
        until(() -> this.display.world.getEntityById(horse.entityId) != null);
        whilePaused(() -> this.server.mountEntity(horse));
        until(() -> this.display.player.ridingEntity == this.display.world.getEntityById(horse.entityId));
        RegisteredItem.setActive(this.display.gameSettings.jumpKey.registryId, true);
        for (int tick = 0; tick < 5; ++tick) {
            this.display.world.processTickQueue();
        }
        // What the hud's jump bar shows.
        assertTrue(this.display.player.getHeldItemAnimation() > 0.0F);
    }

    @Test
    public void theFireCreaturesFireballHurtsASurvivalPlayer() throws Exception {
        standOnARowOfStone();
        AbstractWorld world = this.host.getWorld(0);
        // Once the join's spawn protection is over.
        until(() -> (Integer) HeadlessGame.get(ServerPlayer.class, this.server, "invulnerableTime") <= 0);
        FlyingEntity creature = new FlyingEntity(world);
        creature.setLocationAndAngles(this.server.posX, this.server.posY, this.server.posZ + 3.0D, 180.0F, 0.0F);
        whilePaused(() -> {
            world.addEntity(creature);
            // The fireball as its attack (FlyingEntity.onTargetUpdate) makes it, aimed at the
            // player without the attack's scatter, the aim so long that the fireball's own jitter
            // turns it by a hair.
            SmallFireballEntity fireball = new SmallFireballEntity(world, creature, 0.0D, 0.0D, -100.0D);
            fireball.posY = creature.posY + creature.height / 2.0F + 0.5D;
            world.addEntity(fireball);
        });
        until(() -> this.display.player.getHealth() < 20.0F);
    }

    /** The client's tab list entry of the name, or null. */
    private PlayerEntry listed(String name) {
        for (Object entry : this.display.player.connection.playerInfoList) {
            if (((PlayerEntry) entry).name.equals(name)) {
                return (PlayerEntry) entry;
            }
        }
        return null;
    }

    @Test
    public void holdingTabListsThePlayersWithTheirPing() throws Exception {
        // A second player logs in over the local channel; its own packets are never read.
        SocketAddress address = this.host.networkHost.bindLocal();
        NetConnection guest = NetConnection.connectLocal(address);
        guest.setListener(new LoginEncryptionHandler(guest, this.display, null));
        guest.sendPacket(new ResourceTag(5, address.toString(), 0, ResourceType.LOGIN));
        guest.sendPacket(new ProfilePacket(new com.mojang.authlib.GameProfile(null, "Guest")));
        until(() -> this.display.player.connection.playerInfoList.size() == 2);
        // Tab held: the frame's overlay draws both.
        RegisteredItem.setActive(this.display.gameSettings.playerListKey.registryId, true);
        this.display.ingameGui.renderGameOverlay(0.0F);
        assertTrue(listed("Guest") != null && listed("Alex") != null);
        // The client's network thread stalls, as on a slow link, until 200 ms after the server sent
        // a keep-alive: it is answered late, and the list gets the player's ping.
        ClientPacketHandler handler = this.server.connection;
        this.connection.channel.eventLoop().submit(() -> {
            Object pending = HeadlessGame.get(ClientPacketHandler.class, handler, "keepAliveId");
            Object sent = pending;
            for (int i = 0; i < 1000 && (sent.equals(pending) || sent.equals(0)); ++i) {
                Thread.sleep(10L);
                sent = HeadlessGame.get(ClientPacketHandler.class, handler, "keepAliveId");
            }
            Thread.sleep(200L);
            return null;
        }).get();
        until(() -> listed("Alex").ping >= 200);
        // The guest leaves the list.
        guest.disconnect(new PlainTextNode("gone"));
        until(() -> listed("Guest") == null);
    }

    @Test
    public void thePlayerSleepsWhenTheServerSaysAndLeavingTheBedAsksTheServer() throws Exception {
        MotionEntity player = this.display.player;
        // As a bed the player uses at night, with no monster beside it (the spawn column's dark
        // spots may have one), puts it to sleep on the server.
        whilePaused(() -> {
            this.host.getWorld(0).setWorldTime2(13000L);
            for (Object monster : this.host.getWorld(0).getEntitiesOfClassInBox(CreatureType.MONSTER.entityClass, BoundingBox2.create(this.server.posX - 8.0D, this.server.posY - 3.0D, this.server.posZ - 8.0D, this.server.posX + 8.0D, this.server.posY + 3.0D, this.server.posZ + 8.0D))) {
                this.host.getWorld(0).removeEntity((Entity) monster);
            }
            this.server.trySleep(MathHelper.floorDouble(this.server.posX), MathHelper.floorDouble(this.server.posY), MathHelper.floorDouble(this.server.posZ));
        });
        until(() -> player.sleeping);
        this.display.displayScreen(new ChatScreen());
        this.display.currentScreen.keyTyped((char) 0, 1);
        until(() -> !this.server.sleeping && !player.sleeping);
    }

    @Test
    public void theDeathScreenAsksForTheRespawnAfterItsDelayAndClosesOnceThePlayerLives() throws Exception {
        MotionEntity dead = this.display.player;
        // Out-of-world damage, as the kill command deals, gets through the spawn protection.
        whilePaused(() -> this.server.attackEntityFrom(DamageSource.DEFAULT_VALUE, 100.0F));
        until(() -> dead.getHealth() <= 0.0F);
        this.display.displayScreen((WidgetScreen) null);
        ExitConfirmScreen screen = (ExitConfirmScreen) this.display.currentScreen;
        ButtonWidget2 respawn = (ButtonWidget2) screen.components.get(0);
        assertTrue(!respawn.enabled);
        for (int tick = 0; tick < 20; ++tick) {
            screen.update();
        }
        assertTrue(respawn.enabled);
        screen.onComponentSelected(respawn);
        // The server's answer: the player lives again in the same world, the screen closes.
        until(() -> this.display.player != dead && this.display.currentScreen == null);
        assertTrue(this.display.player.getHealth() > 0.0F);
        // The server sends the respawn before it lists the new player.
        whilePaused(() -> assertTrue(this.host.anchor.getPlayerByUsername("Alex").getHealth() > 0.0F));
    }

    @Test
    public void theEnderChestKeepsItsStacksWhenThePlayerDiesAndRespawns() throws Exception {
        MotionEntity dead = this.display.player;
        ItemStack stone = new ItemStack(Block3.getBlockById(1), 3);
        // Three stone in the ender chest's first slot; out-of-world damage kills the player.
        whilePaused(() -> {
            this.server.enderChestInventory.setEntry(0, stone);
            this.server.attackEntityFrom(DamageSource.DEFAULT_VALUE, 100.0F);
        });
        until(() -> dead.getHealth() <= 0.0F);
        // The death screen's respawn button, once its delay is over.
        this.display.displayScreen((WidgetScreen) null);
        ExitConfirmScreen screen = (ExitConfirmScreen) this.display.currentScreen;
        for (int tick = 0; tick < 20; ++tick) {
            screen.update();
        }
        screen.onComponentSelected((ButtonWidget2) screen.components.get(0));
        until(() -> this.display.player != dead && this.display.currentScreen == null);
        // The server's new player holds the stack in its ender chest.
        whilePaused(() -> {
            ItemStack kept = this.host.anchor.getPlayerByUsername("Alex").enderChestInventory.peekEntry(0);
            assertTrue(kept != null && kept.item == stone.item && kept.count == 3);
        });
    }

    @Test
    public void thePlayerEntersTheEndAboveItsIslandAndItsChunksReachTheClient() throws Exception {
        // The travel the End's portal asks for, with no server tick beside it.
        whilePaused(() -> this.server.travelToDimension(1));
        IntegratedServerWorld end = this.host.getWorld(1);
        // The server ticks on and sends the End's chunks: the client has the island's centre,
        // where the server put the player, as the server has it.
        until(() -> !this.host.serverThread.isAlive() || this.display.world.worldSettings.dimensionId == 1 && this.display.world.getPrecipitationHeight(0, 0) > 0 && this.display.world.getPrecipitationHeight(0, 0) == end.getPrecipitationHeight(0, 0));
        assertTrue(this.host.serverThread.isAlive());
        assertSame(end, this.server.world);
        assertEquals(0.0D, this.display.player.posX, 0.0D);
        assertEquals(0.0D, this.display.player.posZ, 0.0D);
    }

    @Test
    public void theStatisticsFillTheOpenScreenAndANewAchievementShowsItsToast() throws Exception {
        this.display.connectionHandler = new ChannelState2(this.display);
        // The inventory key tells the server (DisplayWindow's loop): the first achievement.
        this.display.getActiveState().sendPacket(new TypedByteValue(ByteValueType.OPEN_INVENTORY));
        until(() -> this.server.advancements.hasDepth(ItemRegistry.emptyEntry));
        MapScreen stats = new MapScreen(null, this.display.statWriter);
        this.display.displayScreen(stats);
        assertTrue(!stats.pausesGame());
        until(stats::pausesGame);
        assertEquals(1, this.display.statWriter.getStoredDepth(ItemRegistry.emptyEntry));
        assertSame(ItemRegistry.emptyEntry, this.display.connectionHandler.achievement);
    }

}
