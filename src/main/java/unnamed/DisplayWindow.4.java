package unnamed;

public class DisplayWindow implements EntityListener {

    public WidgetScreen screen;
    public LanHost activeLayer;

    private static DisplayWindow instance;
    public boolean ready;

    public boolean ready2;

    public ClientResources resources;
    public ClientServices services;
    public SoundManager soundManager;
    private String statusMessage;
    public int displayHeight;
    public PlayerEntity context;
    public CaptureSession captureSession;
    private int frameCounter;
    public int displayWidth;
    public boolean depthCache;
    public ClientWorld serverWorld;
    public ClientState clientState;
    public GameOptions gameOptions;
    public WorldRenderer worldRenderer;

    public static void stopLanHost() {
        if (instance != null) {
            if (instance.activeLayer != null) {
                instance.activeLayer.stopLanThread();
            }
        }
    }

    public final String describeCounts() {
        WorldRenderer stats = worldRenderer;
        String data = ClientStrings.stringTable[922];
        data = data +
                stats.drawnCount +
                StringTable2.stringTable[92] +

                stats.totalChecked +
                ClientStrings.stringTable[923] +

                stats.culledCount +
                ClientStrings.stringTable[924] +

                stats.hiddenCount +
                ClientStrings.stringTable[925] +

                stats.occludedCount;
        return data;
    }

    /**
     * Each while loop drains every queued press of its key, so several presses queued in one tick
     * are all handled here. For the toggle keys, an even count leaves the flag where it started.
     */
    private void tickInputs() {
        while (this.gameOptions.controller.hasNext()) {
            {
                // The offset cycles 0 → 1 → 2 → 0, one step per press.
                this.gameOptions.offset++;
                if (this.gameOptions.offset > 2) {
                    this.gameOptions.offset = 0;
                }
            }
        }
        while (RenderContext.getRenderContext().colorLookup.minecraft.hasNext()) {
            // The editor opens only when inspector or cloudTexFlag is unflagged. When both are
            // flagged, the press shows at most a notice, and only if ready is also flagged.
            if (RenderContext.getRenderContext().colorLookup.inspector.isFlagged()) {
                if (RenderContext.getRenderContext().colorLookup.cloudTexFlag.isFlagged()) {
                    if (RenderContext.getRenderContext().colorLookup.ready.isFlagged()) {
                        String slotData = (RenderContext.getRenderContext().colorLookup.label.isFlagged() ?
                                StringTable3.stringTable[941] +
                                        TextFormat.ACCENT +
                                        StringTable4.stringTable[956] +
                                        TextFormat.RESET +
                                        StringTable3.stringTable[942] +
                                        TextFormat.HIGHLIGHT +
                                        RenderContext.getRenderContext().colorLookup.shortcutKey.getDisplayName() +
                                        StringTable2.stringTable[864]
                                : StringTable3.stringTable[943] +
                                        TextFormat.ACCENT +
                                        StringTable4.stringTable[956]);
                        RenderContext.getRenderContext().minecraft.renderer2.addNotification(StringTable2.stringTable[906],
                                StringTable3.stringTable[944] +
                                        TextFormat.HEADER +
                                        StringTable4.stringTable[932] +
                                        TextFormat.RESET +
                                        StringTable3.stringTable[945] + slotData +
                                        TextFormat.RESET +
                                        StringTable3.stringTable[946], 5000L);
                    }
                    // This skips the EditorScreen below for this press.
                    continue;
                }
            }
            setScreen(new EditorScreen());
        }
        while (RenderContext.getRenderContext().colorLookup.connectingKey.hasNext()) {
            connecting = !connecting;
        }
        while (RenderContext.getRenderContext().colorLookup.compressedKey.hasNext()) {
            compressed = !compressed;
        }
        while (RenderContext.getRenderContext().colorLookup.ready2Key.hasNext()) {
            ready2 = !ready2;
        }
        while (RenderContext.getRenderContext().colorLookup.frameLimitSource.hasNext()) {
            FramePacer pacer = RenderContext.getRenderContext().minecraft.displayWindow;
            if (pacer.renderContext.minecraft.settings.active) {
                // These values are copied into the pacer before the offset is overwritten below.
                // pauseOnFocusLoss therefore receives the offset as it was before this press.
                pacer.frameLimit = pacer.owner.context.frameLimit;
                pacer.animationsEnabled = pacer.owner.context.animationsEnabled;
                pacer.animatedBlocksEnabled = pacer.owner.context.animatedBlocksEnabled;
                pacer.occlusionEnabled = pacer.owner.context.occlusionEnabled;
                pacer.pauseOnFocusLoss = pacer.owner.gameOptions.offset;

                // The cast fails if the mode value is not a String. A null value fails at hashCode
                // below.
                String s = (String) pacer.renderContext.minecraft.settings.mode.enabled;

                // Pick the view offset that belongs to the configured mode
                byte b = -1;
                // The hash only narrows the choice. equals confirms the match, so a different
                // string with the same hash falls through and gets offset 0.
                switch (s.hashCode()) {
                    case -1530467646:
                        if (s.equals(ClientStrings.stringTable[783])) {
                            b = 1;
                        }
                        break;
                    case 80778567:
                        if (s.equals(ClientStrings.stringTable[782])) {
                            b = 0;
                        }
                        break;
                    default:
                        break;
                }
                // Mode 782 maps to offset 1 and mode 783 to offset 2. Any other mode resets the
                // offset to 0.
                switch (b) {
                    case 0:
                        pacer.owner.gameOptions.offset = 1;
                        break;
                    case 1:
                        pacer.owner.gameOptions.offset = 2;
                        break;
                    default:
                        pacer.owner.gameOptions.offset = 0;
                        break;
                }
                pacer.saved = true;
            }
        }
        while (RenderContext.getRenderContext().colorLookup.hidden.hasNext()) {
            RenderContext.getRenderContext().minecraft.frameState.advance(1);
        }
        while (RenderContext.getRenderContext().colorLookup.other.hasNext()) {
            RenderContext.getRenderContext().minecraft.frameState.advance(2);
        }
    }

    public InGameHud dispatcher;
    public final void setScreen(WidgetScreen screen) {
        // The outgoing screen is kept here before it is replaced.
        this.currentTransport = this.screen;
        if (this.screen != null) {
            // An exception from release is printed and does not stop the close. onGuiClosed still
            // runs.
            if (this.captureSession.isActive()) {
                try {
                    this.captureSession.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.screen.onGuiClosed();
        }
        // A null request becomes the EventBus2 menu when there is no world. It becomes the
        // game-over screen when the player's health is zero or below. Otherwise it stays null,
        // which closes the screen.
        if (screen == null && this.serverWorld == null) {
            screen = new EventBus2();
        } else if (screen == null && this.context.getHealth() <= 0.0F) {
            screen = new GameOverScreen();
        }
        if (screen instanceof EventBus2) {
            this.gameOptions.hideGui = false;
            if (RenderContext.getRenderContext().minecraft.colorLookup.lightHandle
                    && (Boolean) RenderContext.getRenderContext().minecraft.colorLookup.ready2.enabled) {
                this.dispatcher.chatGui.clear();
            }
        }
        // This must come after the block above, because the replacement is no longer an EventBus2
        // and would skip the hideGui reset and chat clear.
        if (screen instanceof EventBus2) {
            screen = ScreenFactory.create(RenderContext.getRenderContext().colorLookup.getMainMenuType());
        }
        this.screen = screen;
        if (screen != null) {
            resetTimer();
            // The new screen is laid out at the scaled size, not the raw display size.
            DownscaleCalculator il = new DownscaleCalculator(this, this.displayWidth, this.displayHeight);
            screen.setWorldAndResolution(this, il.scaledWidth, il.scaledHeight);
            this.depthCache = false;
        } else {
            this.soundManager.soundEngine.reload();
            dispatchNext();

        }

    }

    public WidgetScreen currentTransport;
    public boolean compressed;
    public boolean connecting;
}
