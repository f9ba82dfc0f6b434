package unnamed;

import com.mojang.authlib.minecraft.MinecraftSessionService;
import java.io.File;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.FutureTask;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

public class DisplayWindow implements EntityListener {
    public CacheFile integratedServer;
    private int phase;
    public File gameDir;
    public boolean exitOnDone;
    public MetricsReporter sessionFetcher;
    public FontRenderer fontRenderer2;
    public boolean demoMode;
    private long startTimeNanos;
    public FontRenderer buildLabel;
    public Entity initialize;
    public Profiler isFinishedState;
    public SoundResourceLoader fontRenderer;
    private String lastText;
    public int displayHeight;
    public boolean enabledOption;
    public boolean extraOption;
    private long storedTime;
    public ClientComponent component;
    public GuiScreen savedScreen;
    private static Logger logger = LogManager.getLogger();
    public RequestEntry connectionInfo;
    private NetConnection loginFuture;
    public boolean connecting;
    public AtlasStitcher modelRefresher;
    private AbstractSampleWriter sampleWriter;
    public boolean isFinished;
    public LanHost activeLayer;
    public RenderTarget rendererSource;
    public FileResourceProvider loginHandler;
    private long lastUpdate;
    public TextureCache worldRenderer;
    public TextureManager2 renderer2;
    public Screen screen;
    private Queue pendingQueue;
    public ClientState context;
    public CullingHelper listener;
    public static int frameCounter;
    private int frameLimit;
    public boolean interrupted;
    private int autoSaveTicks;
    public HitResult cursor;
    public TextScreenRenderer reporter;
    public int displayWidth;
    public volatile boolean running;
    public Proxy proxy;
    public InGameHud dispatcher;
    private ExperienceOrb orbEntity;
    public ResourceEntryMap resourceMap;
    public String label;
    public boolean ready2;
    public MinecraftSessionService sessionService;
    public ParticleRenderer particleRenderer;
    public String moreOptions;
    public FileStore resolver2;

    private void runGameLoop() {
        isFinishedState.startSection(TextTable.values[549]);
        if (Display.isCreated() && Display.isCloseRequested()) {
            DisplayWindow game = this;
            game.running = false;
        }
        if (demoMode && world != null) {
            // keep the partial tick fixed while the game is paused
            float partialTicks = tickTimer.partialTicks;
            tickTimer.advance();
            tickTimer.partialTicks = partialTicks;
        } else {
            tickTimer.advance();
        }
        if ((this.world == null || this.currentScreen == null) && demo) {
            demo = false;
            applyTransition();
        }
        System.nanoTime();
        isFinishedState.startSection(LabelTable.values[916]);
        // elapsedTicks can be zero on a fast frame, so the whole tick body may be skipped and only
        // rendering runs.
        for (int i = 0; i < tickTimer.elapsedTicks; ++i) {
            DisplayWindow minecraft = this;
            minecraft.isFinishedState.startSection(KeyTable.values[928]);
            // The queue is filled from other threads. Every task is drained and run on this thread
            // while holding the queue's lock.
            synchronized (minecraft.pendingQueue) {
                while (!minecraft.pendingQueue.isEmpty()) {
                    FutureTask<?> futureTask = (FutureTask) minecraft.pendingQueue.poll();
                    futureTask.run();
                }
            }
            minecraft.isFinishedState.endSection();
            if (minecraft.phase > 0) {
                --minecraft.phase;
            }
            minecraft.isFinishedState.startSection(NameTable.values[709]);
            if (!minecraft.demoMode) {
                InGameHud hud = minecraft.dispatcher;
                if (hud.recordTicks > 0) {
                    --hud.recordTicks;
                }
                ++hud.updateCounter;
                if (hud.client.context != null) {
                    ItemStack current;
                    highlight: {
                        if ((current = hud.client.context.inventory.getCurrentItem()) == null) {
                            hud.highlightTicks = 0;
                        } else if (hud.highlightedStack != null) {
                            if (current.item == hud.highlightedStack.item
                                    && ItemStack.tagsEqual(current, hud.highlightedStack)) {
                                if (!current.isDamageable()) {
                                    if (current.damage != hud.highlightedStack.damage) {
                                        hud.highlightTicks = 40;
                                        break highlight;
                                    }
                                }
                                if (hud.highlightTicks > 0) {
                                    --hud.highlightTicks;
                                }
                            } else {
                                hud.highlightTicks = 40;
                            }
                        } else {
                            hud.highlightTicks = 40;
                        }
                    }
                    hud.highlightedStack = current;
                }
            }
            minecraft.isFinishedState.endStartSection(NameTable.values[715]);
            minecraft.listener.updateMouseOver(1.0F);
            minecraft.isFinishedState.endStartSection(KeyTable.values[929]);
            if (!minecraft.demoMode && minecraft.world != null) {
                LookHelper playerController = minecraft.interactionController;
                playerController.syncHeldItem();
                ClientNetHandler networkHandler = playerController.netHandler;
                // A closed channel reports its own termination reason if one is set, otherwise a
                // default message.
                if (networkHandler.connection.isChannelOpen()) {
                    playerController.netHandler.connection.processReceivedPackets();
                } else {
                    NetConnection connection = playerController.netHandler.connection;
                    if (connection.terminationReason != null) {
                        connection.packetListener.onDisconnect(connection.terminationReason);
                    } else {
                        connection.packetListener.onDisconnect(new TextComponent(PhraseTable.values[1005]));
                    }
                }
            }
            minecraft.isFinishedState.endStartSection(TextTable.values[830]);
            if (!minecraft.demoMode) minecraft.renderer2.tick();

            if (minecraft.currentScreen == null && minecraft.context != null) {
                if (minecraft.context.getHealth() <= 0.0F) {
                    minecraft.displayScreen((GuiScreen) null);
                } else if (minecraft.context.sleeping && minecraft.world != null) {
                    minecraft.displayScreen(new SleepScreen());
                }
            } else if (minecraft.currentScreen != null && minecraft.currentScreen instanceof SleepScreen && !minecraft.context.sleeping) {
                minecraft.displayScreen((GuiScreen) null);
            }
            // An open screen sets the attack cooldown to 10000 ticks. The cooldown only drops back
            // to zero once attack is no longer held with focus and no screen. So a button still
            // held after a screen closes does not start mining until it is released.
            if (minecraft.currentScreen != null) minecraft.frameLimit = 10000;

            ClientCore instance = ClientCore.getInstance();
            instance.eventBus.post(new TickEvent());
            // Exceptions from screen input or updates are wrapped in a crash report naming the
            // screen, then rethrown.
            if (minecraft.currentScreen != null) {
                try {
                    GuiScreen activeScreen = minecraft.currentScreen;
                    if (Mouse.isCreated()) {
                        while (Mouse.next()) {
                            activeScreen.handleMouseInput();
                        }
                    }

                    if (Keyboard.isCreated()) {
                        while (Keyboard.next()) {
                            activeScreen.handleKeyboardInput();
                        }
                    }

                    AsyncTaskExecutor.get().processQueue();
                } catch (Throwable throwable) {
                    CrashReport report = CrashReport.create(throwable, KeyTable.values[930]);
                    CrashCategory category = report.makeCategoryDepth(KeyTable.values[931], 1);
                    category.addDetail(NameTable.values[712], new ScreenNameDetail(minecraft));
                    throw new ReportedException(report);
                }
                if (minecraft.currentScreen != null) {
                    try {
                        minecraft.currentScreen.updateScreen();
                    } catch (Throwable throwable) {
                        CrashReport report = CrashReport.create(throwable, KeyTable.values[932]);
                        CrashCategory category = report.makeCategoryDepth(KeyTable.values[931], 1);
                        category.addDetail(NameTable.values[712], new ScreenDetail(minecraft));
                        throw new ReportedException(report);
                    }
                }
            }

            // Game input is read only with no screen or with a screen that allows user input.
            if (minecraft.currentScreen == null || minecraft.currentScreen.allowUserInput) {
                AsyncTaskExecutor.get().processQueue();
                minecraft.isFinishedState.endStartSection(NameTable.values[708]);
                ArrayList<Long> timesWithinLast200Tick = new ArrayList<>();

                while (Mouse.next()) {
                    int key = Mouse.getEventButton();
                    // Mouse buttons share the key bind table at an offset of -100, so button 0 is
                    // stored as -100 and button 1 as -101.
                    KeyBind.setKeyState(key - 100, Mouse.getEventButtonState());
                    if (Mouse.getEventButtonState()) {
                        instance = ClientCore.getInstance();
                        instance.eventBus.post(new MouseClickEvent(key));
                        KeyBind.onTick(key - 100);
                        if ((key - 100) == minecraft.gameSettings.attackKey.keyCode) {
                            long eventNanoseconds = Mouse.getEventNanoseconds();
                            timesWithinLast200Tick.add(eventNanoseconds);
                        }
                    }

                    instance = ClientCore.getInstance();
                    instance.eventBus.post(new MouseButtonEvent(key, Mouse.getEventButtonState()));
                    // Scroll and focus clicks count only if the last tick finished within 200 ms.
                    // Events read after a longer stall are still consumed but ignore those two
                    // actions.
                    long sinceLastTick = getSystemTime() - minecraft.lastTickTime;
                    if (sinceLastTick <= 200L) {
                        int scroll = Mouse.getEventDWheel();
                        if (scroll != 0) {
                            minecraft.context.inventory.scrollHotbar(scroll);
                        }

                        if (minecraft.currentScreen == null) {
                            // The first click on an unfocused game window regains focus.
                            if (!minecraft.inGameFocus && Mouse.getEventButtonState()) {
                                minecraft.setInGameFocus();
                            }
                        } else if (minecraft.currentScreen != null) {
                            minecraft.currentScreen.handleMouseInput();
                        }
                    }
                }

                if (minecraft.frameLimit > 0) minecraft.frameLimit--;

                minecraft.isFinishedState.endStartSection(KeyTable.values[933]);
                minecraft.updateInputState();

                while (Keyboard.next()) {
                    int key = Keyboard.getEventKey();
                    boolean state = Keyboard.getEventKeyState();
                    KeyBind.setKeyState(key, state);
                    if (Keyboard.getEventKeyState()) {
                        KeyBind.onTick(Keyboard.getEventKey());
                    }

                    // holding F3 + C for six seconds forces a crash
                    if (minecraft.debugCrashKeyTime > 0L) {
                        if (getSystemTime() - minecraft.debugCrashKeyTime >= 6000L) {
                            throw new ReportedException(new CrashReport(KeyTable.values[934], new Throwable()));
                        }

                        // The crash timer resets as soon as C or F3 is released.
                        if (!Keyboard.isKeyDown(46) || !Keyboard.isKeyDown(61)) {
                            minecraft.debugCrashKeyTime = -1L;
                        }
                    } else if (Keyboard.isKeyDown(46) && Keyboard.isKeyDown(61)) {
                        minecraft.debugCrashKeyTime = getSystemTime();
                    }

                    minecraft.dispatchKeypress();

                    if (Keyboard.getEventKeyState()) {
                        instance = ClientCore.getInstance();
                        instance.eventBus.post(new KeyPressEvent(Keyboard.getEventKey()));

                        if (Keyboard.isKeyDown(42) && Keyboard.getEventKey() == 15) {
                            minecraft.displayScreen(AsyncTaskExecutor.openFor(minecraft.currentScreen));
                        }

                        if (Keyboard.getEventKey() == 62 && minecraft.listener != null) {
                            minecraft.listener.deactivateShader();
                        }

                        if (minecraft.currentScreen != null) {
                            minecraft.currentScreen.handleKeyboardInput();
                        } else {
                            if (Keyboard.getEventKey() == 1) {
                                minecraft.openPauseMenu();
                            }

                            if (Keyboard.getEventKey() == 31 && Keyboard.isKeyDown(61)) {
                                minecraft.applyTransition();
                            }

                            if (Keyboard.getEventKey() == 20 && Keyboard.isKeyDown(61)) {
                                minecraft.applyTransition();
                            }

                            if (Keyboard.getEventKey() == 33 && Keyboard.isKeyDown(61)) {
                                // With either shift key held, the render distance goes down by one
                                // instead of up.
                                boolean shiftDown = Keyboard.isKeyDown(42) | Keyboard.isKeyDown(54);
                                minecraft.gameSettings.setOptionValue(GameOption.RENDER_DISTANCE, shiftDown ? -1 : 1);
                            }

                            if (Keyboard.getEventKey() == 30 && Keyboard.isKeyDown(61)) {
                                minecraft.levelRenderer.reloadChunks();
                            }

                            if (Keyboard.getEventKey() == 35 && Keyboard.isKeyDown(61)) {
                                minecraft.gameSettings.advancedTooltips = !minecraft.gameSettings.advancedTooltips;
                                minecraft.gameSettings.saveOptions();
                            }

                            if (Keyboard.getEventKey() == 48 && Keyboard.isKeyDown(61)) {
                                EntityRenderDispatcher.showHitboxes = !EntityRenderDispatcher.showHitboxes;
                            }

                            if (Keyboard.getEventKey() == 25 && Keyboard.isKeyDown(61)) {
                                minecraft.gameSettings.pauseOnLostFocus = !minecraft.gameSettings.pauseOnLostFocus;
                                minecraft.gameSettings.saveOptions();
                            }

                            if (Keyboard.getEventKey() == 59) {
                                minecraft.gameSettings.hideGui = !minecraft.gameSettings.hideGui;
                            }

                            if (Keyboard.getEventKey() == 61) {
                                minecraft.gameSettings.showDebugInfo = !minecraft.gameSettings.showDebugInfo;
                                // The profiler chart is shown only if shift was held when the
                                // debug screen was toggled on.
                                minecraft.gameSettings.showProfilerChart = GuiScreen.isShiftKeyDown();
                            }

                            if (minecraft.gameSettings.smoothCameraKey.isPressed()) {
                                minecraft.gameSettings.smoothCamera = !minecraft.gameSettings.smoothCamera;
                            }
                        }

                        if (minecraft.gameSettings.showDebugInfo && minecraft.gameSettings.showProfilerChart) {
                            if (Keyboard.getEventKey() == 11) {
                                minecraft.selectProfilerSection(0);
                            }

                            // Keys 1 to 9 select profiler sections 1 to 9, and key 0 selects
                            // section 0.
                            for (int section = 0; section < 9; ++section) {
                                if (Keyboard.getEventKey() == section + 2) {
                                    minecraft.selectProfilerSection(section + 1);
                                }
                            }
                        }
                    }
                }

                // Hotbar keys select slots 0 to 8.
                for (int slot = 0; slot < 9; ++slot) {
                    if (minecraft.gameSettings.hotbarKeys[slot].isPressed()) {
                        minecraft.context.inventory.currentSlot = slot;
                    }
                }

                // The chat and command keys work only while chat visibility is not HIDDEN. Their
                // presses are still consumed otherwise only for the chat key while visible.
                boolean ctrlDown = minecraft.gameSettings.chatVisibility != ChatMode.HIDDEN;
                while (minecraft.gameSettings.inventoryKey.isPressed()) {
                    LookHelper playerController = minecraft.interactionController;
                    // When riding a RideableEntity, the inventory key sends an entity action
                    // instead of opening the player inventory.
                    if (playerController.client.context.isRiding() && playerController.client.context.ridingEntity instanceof RideableEntity) {
                        ClientState rider = minecraft.context;
                        rider.sendQueue.sendPacket(new EntityActionPacket(rider, 7));
                    } else {
                        minecraft.getNetHandler().sendPacket(new ClientStatusPacket(ClientStatusAction.OPEN_INVENTORY));
                        minecraft.displayScreen(new InventoryScreen(minecraft.context));
                    }
                }

                while (minecraft.gameSettings.dropKey.isPressed()) {
                    minecraft.context.dropItem(GuiScreen.isCtrlKeyDown());
                }

                while (minecraft.gameSettings.chatKey.isPressed() && ctrlDown) {
                    minecraft.displayScreen(new ChatScreen());
                }

                if (minecraft.currentScreen == null && minecraft.gameSettings.commandKey.isPressed() && ctrlDown) {
                    minecraft.displayScreen(new ChatScreen(WordTable.values[92]));
                }

                if (minecraft.context.isUsingItem()) {
                    // When the use key is let go during an item use, the server is sent the packet
                    // before the local use is stopped.
                    if (!minecraft.gameSettings.useItemKey.pressed) {
                        LookHelper playerController = minecraft.interactionController;
                        PlayerBase user = minecraft.context;
                        playerController.syncHeldItem();
                        playerController.netHandler.sendPacket(new DiggingPacket(5, 0, 0, 0, 255));
                        user.stopUsingItem();
                    }

                    // Clicks queued while an item is in use are drained and dropped, so they do
                    // not fire once the use ends.
                    while (minecraft.gameSettings.attackKey.isPressed()) {
                    }

                    while (minecraft.gameSettings.useItemKey.isPressed()) {
                    }

                    while (minecraft.gameSettings.pickBlockKey.isPressed()) {
                    }
                } else {
                    while (minecraft.gameSettings.attackKey.isPressed()) {
                        if (minecraft.frameLimit <= 0) {
                            minecraft.context.swingItem();
                            // With no target, the swing still happens. If the controller has a
                            // click delay, a 10-tick cooldown is set.
                            if (minecraft.cursor == null) {
                                logger.error(KeyTable.values[925]);
                                if (minecraft.interactionController.hasClickDelay()) {
                                    minecraft.frameLimit = 10;
                                }
                                continue;
                            }
                            switch (minecraft.cursor.type) {
                                case ENTITY: {
                                    LookHelper playerController = minecraft.interactionController;
                                    PlayerBase attacker = minecraft.context;
                                    Entity target = minecraft.cursor.entity;
                                    // Reach and hit time are recorded only when the attacker is
                                    // the client's own player.
                                    if (attacker == playerController.client.context) {
                                        Vec3 eyes = playerController.client.viewEntity.getEyePosition(1.0F);
                                        ReachDisplay.lastReach = playerController.client.cursor.hitVec.distanceTo(eyes);
                                        ReachDisplay.lastHitTime = System.currentTimeMillis();
                                    }
                                    playerController.syncHeldItem();
                                    playerController.netHandler.sendPacket(new UseEntityPacket(target, UseAction.ATTACK));
                                    attacker.attack(target);
                                    continue;
                                }
                                case BLOCK: {
                                    int blockX = minecraft.cursor.blockX;
                                    int blockY = minecraft.cursor.blockY;
                                    int blockZ = minecraft.cursor.blockZ;
                                    Block block = minecraft.world.getBlock(blockX, blockY, blockZ);
                                    // Clicking air only sets the 10-tick cooldown when a click
                                    // delay applies.
                                    if (block.material == Material.AIR) {
                                        if (minecraft.interactionController.hasClickDelay()) {
                                            minecraft.frameLimit = 10;
                                        }
                                        continue;
                                    }
                                    minecraft.interactionController.clickBlock(blockX, blockY, blockZ, minecraft.cursor.sideHit);
                                    continue;
                                }
                                default:
                                    continue;
                            }
                        }
                    }

                    while (minecraft.gameSettings.useItemKey.isPressed()) {
                        minecraft.useItem();
                    }
                    while (minecraft.gameSettings.pickBlockKey.isPressed()) {
                        minecraft.pickBlock();
                    }
                }

                // Holding use repeats it only once the phase counter, which counts down one per
                // tick, reaches zero and no item is in use.
                if (minecraft.gameSettings.useItemKey.pressed && minecraft.phase == 0 && !minecraft.context.isUsingItem()) {
                    minecraft.useItem();
                }

                // The cooldown is cleared whenever attack is not held in game with focus. It can
                // only stay above zero while the button stays down.
                boolean throwaway = minecraft.currentScreen == null && minecraft.gameSettings.attackKey.pressed && minecraft.inGameFocus;
                if (!throwaway) {
                    minecraft.frameLimit = 0;
                }

                if (minecraft.frameLimit <= 0) {
                    if (throwaway && minecraft.cursor != null && minecraft.cursor.type == HitType.BLOCK) {
                        int blockX = minecraft.cursor.blockX;
                        int blockY = minecraft.cursor.blockY;
                        int blockZ = minecraft.cursor.blockZ;
                        Block block = minecraft.world.getBlock(blockX, blockY, blockZ);
                        if (block.material != Material.AIR) {
                            LookHelper playerController = minecraft.interactionController;
                            int side = minecraft.cursor.sideHit;
                            playerController.syncHeldItem();
                            // A broken or creative-hit block sets a 5-tick delay, so the next
                            // block is not started until 5 more ticks have passed.
                            if (playerController.blockHitDelay > 0) {
                                playerController.blockHitDelay--;
                            } else if (playerController.gameMode.isCreative()) {
                                playerController.blockHitDelay = 5;
                                playerController.netHandler.sendPacket(new DiggingPacket(0, blockX, blockY, blockZ, side));
                                LookHelper.breakInCreative(playerController.client, playerController, blockX, blockY, blockZ, side);
                            } else if (playerController.isCurrentBlock(blockX, blockY, blockZ)) {
                                Block target = playerController.client.world.getBlock(blockX, blockY, blockZ);
                                if (target.material == Material.AIR) {
                                    playerController.hittingBlock = false;
                                } else {
                                    // Damage grows by the block's break speed each tick, and the
                                    // block breaks at 1.0. At 0.25 per tick it breaks on the
                                    // fourth tick.
                                    playerController.blockDamage += target.getBreakSpeed(playerController.client.context,
                                            playerController.client.context.level, blockX, blockY, blockZ);
                                    // The step sound plays on ticks 0, 4, 8 and so on, at (volume
                                    // + 1) / 8 and half pitch. A volume of 1.0 plays at 0.25.
                                    if (playerController.stepSoundTicks % 4.0F == 0.0F) {
                                        playerController.client.fontRenderer.playSound(new PositionedSound(
                                                new ResourceKey(target.stepSound.getSoundName()),
                                                (target.stepSound.volume + 1.0F) / 8.0F,
                                                target.stepSound.pitch * 0.5F,
                                                blockX + 0.5F, blockY + 0.5F, blockZ + 0.5F));
                                    }
                                    playerController.stepSoundTicks += 1.0F;
                                    if (playerController.blockDamage >= 1.0F) {
                                        playerController.hittingBlock = false;
                                        playerController.netHandler.sendPacket(new DiggingPacket(2, blockX, blockY, blockZ, side));
                                        playerController.breakBlock(blockX, blockY, blockZ);
                                        playerController.blockDamage = 0.0F;
                                        playerController.stepSoundTicks = 0.0F;
                                        playerController.blockHitDelay = 5;
                                    }
                                    // The crack stage is damage * 10 - 1. Damage 0.35 gives stage
                                    // 2, and damage under 0.1 gives -1, which shows no crack.
                                    playerController.client.world.sendBlockBreakProgress(playerController.client.context.entityId,
                                            playerController.currentX, playerController.currentY, playerController.currentZ,
                                            (int) (playerController.blockDamage * 10.0F) - 1);
                                }
                            } else {
                                playerController.clickBlock(blockX, blockY, blockZ, side);
                            }
                            if (minecraft.context.canHarvestAt(blockX, blockY, blockZ)) {
                                ParticleRenderer effects = minecraft.particleRenderer;
                                int faceHit = minecraft.cursor.sideHit;
                                HitEffectsModule module = ClientCore.getInstance().modules.hitEffects;
                                Block hitBlock;
                                // Hit particles are spawned unless the hit effects module is
                                // enabled without keepBlockParticles. They are never spawned for
                                // air.
                                if ((!module.enabled || module.keepBlockParticles.isEnabled())
                                        && (hitBlock = effects.world.getBlock(blockX, blockY, blockZ)).getMaterial() != Material.AIR) {
                                    // Each axis picks a point inside the block's bounds, inset 0.1
                                    // from both sides. A full cube gives 0.1 to 0.9.
                                    double px = blockX + effects.random.nextDouble()
                                            * (hitBlock.getMaxX() - hitBlock.getMinX() - 0.20000000298023224)
                                            + 0.10000000149011612 + hitBlock.getMinX();
                                    double py = blockY + effects.random.nextDouble()
                                            * (hitBlock.getMaxY() - hitBlock.getMinY() - 0.20000000298023224)
                                            + 0.10000000149011612 + hitBlock.getMinY();
                                    double pz = blockZ + effects.random.nextDouble()
                                            * (hitBlock.getMaxZ() - hitBlock.getMinZ() - 0.20000000298023224)
                                            + 0.10000000149011612 + hitBlock.getMinZ();
                                    // move the particle just outside the face that was hit
                                    if (faceHit == 0) {
                                        py = blockY + hitBlock.getMinY() - 0.10000000149011612;
                                    }
                                    if (faceHit == 1) {
                                        py = blockY + hitBlock.getMaxY() + 0.10000000149011612;
                                    }
                                    if (faceHit == 2) {
                                        pz = blockZ + hitBlock.getMinZ() - 0.10000000149011612;
                                    }
                                    if (faceHit == 3) {
                                        pz = blockZ + hitBlock.getMaxZ() + 0.10000000149011612;
                                    }
                                    if (faceHit == 4) {
                                        px = blockX + hitBlock.getMinX() - 0.10000000149011612;
                                    }
                                    if (faceHit == 5) {
                                        px = blockX + hitBlock.getMaxX() + 0.10000000149011612;
                                    }
                                    Particle particle = new BlockDustParticle(effects.world, px, py, pz, 0.0, 0.0, 0.0, hitBlock,
                                            effects.world.getMetadata(blockX, blockY, blockZ))
                                            .applyBlockColor(blockX, blockY, blockZ).scaleVelocity(0.2F);
                                    particle.setSize(0.120000005F, 0.120000005F);
                                    particle.scale *= 0.6F;
                                    effects.addEffect(particle);
                                }
                                minecraft.context.swingItem();
                            }
                        }
                    } else {
                        LookHelper playerController = minecraft.interactionController;
                        if (playerController.hittingBlock) {
                            playerController.netHandler.sendPacket(new DiggingPacket(1, playerController.currentX,
                                    playerController.currentY, playerController.currentZ, -1));
                        }
                        playerController.hittingBlock = false;
                        playerController.blockDamage = 0.0F;
                        playerController.client.world.sendBlockBreakProgress(playerController.client.context.getEntityId(),
                                playerController.currentX, playerController.currentY, playerController.currentZ, -1);
                    }
                }
            }

            if (minecraft.world != null) {
                if (minecraft.context != null) {
                    // Every 30 ticks with a player present, the player is joined to the world
                    // again.
                    minecraft.autoSaveTicks++;
                    if (minecraft.autoSaveTicks == 30) {
                        minecraft.autoSaveTicks = 0;
                        minecraft.world.joinEntity(minecraft.context);
                    }
                }
                minecraft.isFinishedState.endStartSection(KeyTable.values[915]);
                if (!minecraft.demoMode) {
                    CullingHelper renderer = minecraft.listener;
                    if (GlCapabilities.shadersSupported && ShaderLinker.current() == null) {
                        ShaderLinker.init();
                    }
                    if (renderer.client.viewEntity instanceof AbstractPlayer) {
                        renderer.fovTarget = ((AbstractPlayer) renderer.client.viewEntity).getFovModifier();
                    } else {
                        renderer.fovTarget = renderer.client.context.getFovModifier();
                    }
                    renderer.prevFov = renderer.fov;
                    // Field of view moves halfway to its target each tick, then is clamped to
                    // 0.1..1.5. From 1.0 toward 1.3 it becomes 1.15.
                    renderer.fov += (renderer.fovTarget - renderer.fov) * 0.5F;
                    if (renderer.fov > 1.5F) {
                        renderer.fov = 1.5F;
                    }
                    if (renderer.fov < 0.1F) {
                        renderer.fov = 0.1F;
                    }
                    renderer.noiseX = (float) (renderer.noiseX
                            + (Math.random() - Math.random()) * Math.random() * Math.random());
                    renderer.noiseY = (float) (renderer.noiseY
                            + (Math.random() - Math.random()) * Math.random() * Math.random());
                    renderer.noiseX = (float) (renderer.noiseX * 0.9);
                    renderer.noiseY = (float) (renderer.noiseY * 0.9);
                    // Adding noise minus offset sets each offset equal to the damped noise value.
                    renderer.offsetX += renderer.noiseX - renderer.offsetX;
                    renderer.offsetY += renderer.noiseY - renderer.offsetY;
                    renderer.cameraUpdated = true;
                    renderer.prevBrightness = renderer.brightness;
                    renderer.prevCameraDistance = renderer.cameraDistance;
                    renderer.debugYaw = 0.0F;
                    renderer.prevDebugYaw = 0.0F;
                    renderer.debugPitch = 0.0F;
                    renderer.prevDebugPitch = 0.0F;
                    if (renderer.client.gameSettings.smoothCamera) {
                        // Sensitivity 0.5 maps to 0.5 * 0.6 + 0.2 = 0.5, and cubed times 8 gives
                        // 1.0. That makes the smoothing step 0.05.
                        float sensitivity = renderer.client.gameSettings.mouseSensitivity * 0.6F + 0.2F;
                        float factor = sensitivity * sensitivity * sensitivity * 8.0F;
                        renderer.smoothYaw = renderer.yawFilter.smooth(renderer.yawInput, 0.05F * factor);
                        renderer.smoothPitch = renderer.pitchFilter.smooth(renderer.pitchInput, 0.05F * factor);
                        renderer.smoothTicks = 0.0F;
                        renderer.yawInput = 0.0F;
                        renderer.pitchInput = 0.0F;
                    }
                    if (renderer.client.viewEntity == null) {
                        renderer.client.viewEntity = renderer.client.context;
                    }
                    float light = renderer.client.world.getLightBrightness(MathUtil.floor(renderer.client.viewEntity.posX),
                            MathUtil.floor(renderer.client.viewEntity.posY),
                            MathUtil.floor(renderer.client.viewEntity.posZ));
                    // The target brightness blends light toward 1 by renderDistance / 16 and is
                    // eased 10% per tick. Distance 8 with light 0.2 targets 0.6.
                    float distance = renderer.client.gameSettings.renderDistance / 16.0F;
                    renderer.brightness += (light * (1.0F - distance) + distance - renderer.brightness) * 0.1F;
                    renderer.updateCount++;
                    renderer.itemRenderer.updateEquippedItem();
                    renderer.addRainParticles();
                    renderer.prevBossTint = renderer.bossTint;
                    // The tint rises 0.05 per requested tick, full after 20 ticks, and fades
                    // 0.0125 per tick, empty after 80. The request flag is consumed here.
                    if (BossBar.tintRequested) {
                        renderer.bossTint += 0.05F;
                        if (renderer.bossTint > 1.0F) {
                            renderer.bossTint = 1.0F;
                        }
                        BossBar.tintRequested = false;
                    } else if (renderer.bossTint > 0.0F) {
                        renderer.bossTint -= 0.0125F;
                    }
                }
                minecraft.isFinishedState.endStartSection(KeyTable.values[935]);
                if (!minecraft.demoMode) {
                    minecraft.levelRenderer.tick();
                }
                minecraft.isFinishedState.endStartSection(WordTable.values[561]);
                if (!minecraft.demoMode) {
                    if (minecraft.world.flashTicks > 0) {
                        minecraft.world.flashTicks--;
                    }
                    minecraft.world.updateEntities();
                }
            }
            if (!minecraft.demoMode) {
                minecraft.musicTicker.update();
                minecraft.fontRenderer.update();
            }
            if (minecraft.world != null) {
                if (!minecraft.demoMode) {
                    // Hostile spawning is enabled only when the difficulty is not PEACEFUL.
                    minecraft.world.setSpawnTypes(minecraft.world.difficulty != Difficulty.PEACEFUL, true);
                    try {
                        minecraft.world.tick();
                    } catch (Throwable throwable) {
                        CrashReport report = CrashReport.create(throwable, KeyTable.values[936]);
                        // The world may already be null here, so a placeholder detail is added
                        // instead of world info.
                        if (minecraft.world == null) {
                            CrashCategory category = report.makeCategory(NameTable.values[647]);
                            category.addDetail(KeyTable.values[937], KeyTable.values[938]);
                        } else {
                            minecraft.world.addCrashInfo(report);
                        }
                        throw new ReportedException(report);
                    }
                }
                minecraft.isFinishedState.endStartSection(KeyTable.values[939]);
                if (!minecraft.demoMode && minecraft.world != null) {
                    minecraft.world.animateTick(MathUtil.floor(minecraft.context.posX),
                            MathUtil.floor(minecraft.context.posY),
                            MathUtil.floor(minecraft.context.posZ));
                }
                minecraft.isFinishedState.endStartSection(TokenTable.values[440]);
                if (!minecraft.demoMode) {
                    minecraft.particleRenderer.tick();
                }
            } else if (minecraft.loginFuture != null) {
                minecraft.isFinishedState.endStartSection(KeyTable.values[940]);
                minecraft.loginFuture.processReceivedPackets();
            }
            minecraft.isFinishedState.endSection();
            minecraft.lastTickTime = getSystemTime();
        }
        isFinishedState.endStartSection(KeyTable.values[912]);
        System.nanoTime();
        checkGlError(KeyTable.values[913]);
        BlockRenderer.fancyGraphics = gameSettings.fancyGraphics;
        isFinishedState.endStartSection(KeyTable.values[914]);
        SoundResourceLoader soundHandler = fontRenderer;
        PlayerBase listenerEntity = this.context;
        float partialTicks = tickTimer.partialTicks;
        SoundManager soundManager = soundHandler.soundManager;
        if (soundManager.loaded && listenerEntity != null) {
            // The listener pose is interpolated between the previous and current tick by
            // partialTicks. 0.017453292 converts degrees to radians.
            float pitch = listenerEntity.prevPitch
                    + (listenerEntity.pitch - listenerEntity.prevPitch) * partialTicks;
            float yaw = listenerEntity.prevYaw
                    + (listenerEntity.yaw - listenerEntity.prevYaw) * partialTicks;
            double x = listenerEntity.prevPosX
                    + (listenerEntity.posX - listenerEntity.prevPosX) * partialTicks;
            double y = listenerEntity.prevPosY
                    + (listenerEntity.posY - listenerEntity.prevPosY) * partialTicks;
            double z = listenerEntity.prevPosZ
                    + (listenerEntity.posZ - listenerEntity.prevPosZ) * partialTicks;
            // The +90 on yaw turns the entity's yaw into the angle used for the look and up
            // vectors.
            float yawCos = MathUtil.cos((yaw + 90.0F) * 0.017453292F);
            float yawSin = MathUtil.sin((yaw + 90.0F) * 0.017453292F);
            float pitchCos = MathUtil.cos(-pitch * 0.017453292F);
            float pitchSin = MathUtil.sin(-pitch * 0.017453292F);
            float upCos = MathUtil.cos((-pitch + 90.0F) * 0.017453292F);
            float upSin = MathUtil.sin((-pitch + 90.0F) * 0.017453292F);
            float lookX = yawCos * pitchCos;
            float lookZ = yawSin * pitchCos;
            float upX = yawCos * upCos;
            float upZ = yawSin * upCos;
            soundManager.soundSystem.setListenerPosition((float) x, (float) y, (float) z);
            soundManager.soundSystem.setListenerOrientation(lookX, pitchSin, lookZ, upX, upSin, upZ);
        }
        isFinishedState.endSection();
        isFinishedState.startSection(TermTable.values[931]);
        GL11.glPushMatrix();
        // This clears both the color and depth buffers before the frame is drawn into the render
        // target.
        GL11.glClear(16640);
        rendererSource.bind(true);
        isFinishedState.startSection(WordTable.values[919]);
        GL11.glEnable(3553);
        // Inside an opaque block the view is forced back to first person.
        if (this.context != null && this.context.isInsideOpaqueBlock()) {
            gameSettings.thirdPersonView = 0;
        }
        isFinishedState.endSection();
        isFinishedState.endStartSection(KeyTable.values[915]);
        listener.renderFrame(tickTimer.partialTicks);
        isFinishedState.endSection();
        GL11.glFlush();
        isFinishedState.endSection();
        // When the window loses focus in fullscreen and the setting is on, fullscreen is left.
        if (!Display.isActive() && fullscreen
                && (Boolean) ClientCore.getInstance().getSettings().leaveFullscreenWhenInactive.getValue()) {
            toggleFullscreen();
        }
        if (gameSettings.showDebugInfo && gameSettings.showProfilerChart) {
            // Profiling data is cleared only when profiling is switched on, so old samples are not
            // shown.
            if (!isFinishedState.profilingEnabled) {
                isFinishedState.clearProfiling();
            }
            isFinishedState.profilingEnabled = true;
            renderProfilerChart();
        } else {
            isFinishedState.profilingEnabled = false;
            System.nanoTime();
        }
        drawToast: {
            AchievementToast toast;
            if ((toast = this.achievementToast).achievement != null
                    && toast.startTime != 0L
                    && getInstance().context != null
                    && (Boolean) ClientCore.getInstance().getSettings().showAchievementToasts.getValue()) {
                // Progress runs over 3000 ms. A normal toast is dropped outside 0..1. A permanent
                // one stops at 0.5, where it is fully shown.
                double progress = (getSystemTime() - toast.startTime) / 3000.0;
                if (!toast.permanent) {
                    if (progress < 0.0 || progress > 1.0) {
                        toast.startTime = 0L;
                        break drawToast;
                    }
                } else if (progress > 0.5) {
                    progress = 0.5;
                }
                GL11.glViewport(0, 0, toast.client.displayWidth, toast.client.displayHeight);
                GL11.glMatrixMode(5889);
                GL11.glLoadIdentity();
                GL11.glMatrixMode(5888);
                GL11.glLoadIdentity();
                toast.width = toast.client.displayWidth;
                toast.height = toast.client.displayHeight;
                ScaledSize scaled = new ScaledSize(toast.client, toast.client.displayWidth, toast.client.displayHeight);
                toast.width = scaled.getScaledWidth();
                toast.height = scaled.getScaledHeight();
                GL11.glClear(256);
                GL11.glMatrixMode(5889);
                GL11.glLoadIdentity();
                // The orthographic depth range is 1000..3000, and the translate of -2000 puts the
                // 2D drawing in its middle.
                GL11.glOrtho(0.0, toast.width, toast.height, 0.0, 1000.0, 3000.0);
                GL11.glMatrixMode(5888);
                GL11.glLoadIdentity();
                GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
                GL11.glDisable(2929);
                GL11.glDepthMask(false);
                // slide the toast in and back out again
                double bounce = progress * 2.0;
                if (bounce > 1.0) {
                    bounce = 2.0 - bounce;
                }
                double hidden = 1.0 - bounce * 4.0;
                if (hidden < 0.0) {
                    hidden = 0.0;
                }
                double squared = hidden * hidden;
                double slide = squared * squared;
                // The toast is 160 wide by 32 high and aligned to the right edge of the scaled
                // screen.
                int left = toast.width - 160;
                int top = 0 - (int) (slide * 36.0);
                GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                GL11.glEnable(3553);
                toast.client.getTextureManager().bindTexture(AchievementToast.TEXTURE);
                GL11.glDisable(2896);
                AchievementToast.drawTexturedRect(left, top, 96.0F, 202.0F, 160, 32);
                if (toast.permanent) {
                    toast.client.fontRenderer2.drawSplitString(toast.description, left + 30, top + 7, 120, -1);
                } else {
                    toast.client.fontRenderer2.drawString(toast.title, left + 30, top + 7, -256);
                    toast.client.fontRenderer2.drawString(toast.description, left + 30, top + 18, -1);
                }
                Lighting.enableGui();
                GL11.glDisable(2896);
                GL11.glEnable(32826);
                GL11.glEnable(2903);
                GL11.glEnable(2896);
                toast.itemRenderer.renderItem(toast.client.fontRenderer2, toast.client.getTextureManager(),
                        toast.achievement.icon, left + 8, top + 8);
                GL11.glDisable(2896);
                GL11.glDepthMask(true);
                GL11.glEnable(2929);
            }
        }
        RenderTarget.unbindAll();
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        rendererSource.render(displayWidth, displayHeight);
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        listener.renderOverlay();
        GL11.glPopMatrix();
        isFinishedState.startSection(TextTable.values[549]);
        updateDisplay();
        Thread.yield();
        isFinishedState.startSection(MessageTable.values[875]);
        isFinishedState.startSection(KeyTable.values[916]);
        isFinishedState.endStartSection(KeyTable.values[917]);
        isFinishedState.endSection();
        isFinishedState.endSection();
        checkGlError(KeyTable.values[918]);
        framesThisSecond++;
        // The pause flag is recomputed only after the frame. A screen opened during this frame
        // pauses ticks from the next frame on.
        demoMode = isSingleplayer() && this.currentScreen != null
                && this.currentScreen.pausesGame() && !activeLayer.isLanOpen();
        long frameEnd = System.nanoTime();
        FrameTimer timer = frameTimes;
        long frameTime = frameEnd - startTimeNanos;
        // This is a ring of 240 frame times. The index wraps to 0, and the count stops growing
        // once it reaches 240.
        timer.samples[timer.index] = frameTime;
        timer.index++;
        if (timer.index == 240) {
            timer.index = 0;
        }
        if (timer.count < 240) {
            timer.start = 0;
            timer.count++;
        } else {
            timer.start = (timer.index + 1) % 240;
        }
        startTimeNanos = frameEnd;
        // lastUpdate advances by exactly 1000 ms, so second boundaries do not drift. After a stall
        // of several seconds the loop runs once per missed second, and the later passes report
        // zero frames.
        while (getSystemTime() >= lastUpdate + 1000L) {
            frameCounter = framesThisSecond;
            label = frameCounter
                    + KeyTable.values[919]
                    + ChunkRenderer.updateCount
                    + KeyTable.values[920];
            ChunkRenderer.updateCount = 0;
            lastUpdate += 1000L;
            framesThisSecond = 0;
            sessionFetcher.addMemoryStats();
            if (!sessionFetcher.isRunning()) {
                sessionFetcher.start();
            }
        }
        isFinishedState.endSection();
        // The frame rate is capped by the setting, while the window is inactive if so configured,
        // or in a menu with no world.
        if (isFramerateLimited() || (Boolean) ClientCore.getInstance().getSettings().limitFrameRate.getValue()
                || !Display.isActive() && (Boolean) ClientCore.getInstance().getSettings().limitWhenInactive.getValue()
                || world == null && this.currentScreen != null) {
            Display.sync(getFrameRateLimit());
        }
    }
}
