/*
 * Holds the game client's shared state: window size, options, profiler, current world and player,
 * open screens and font. drawStatsChart reads the profiler and draws its section breakdown as a
 * tilted pie with a legend. dispatchNext and resetTimer flip the initialized flag in opposite
 * directions, so focus is claimed once and released once. computeFrameLimit and getLoadState turn
 * the current screen, world, focus and boss state into a frame cap and a LoadState. The two static
 * methods forward to DisplayWindow.
 */
package unnamed;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Queue;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

public class Minecraft implements EntityListener {
    /**
     * Section path handed to getSectionStats when the chart is drawn.
     */
    private String autoCompletePrefix;
    private int cloudSpacing;
    private Queue pendingQueue;
    /**
     * Volatile, so a write from one thread is seen by reads on others.
     */
    public volatile boolean swampColorMap;
    public AbstractWorld lastLayerIndex;
    public boolean cachedViewDist;
    /**
     * Set only by dispatchNext and cleared only by resetTimer; each checks it first, so neither
     * acts twice in a row.
     */
    public boolean initialized;
    public boolean compressed;
    public Profiler isFinishedState;
    public int displayWidth;
    public int displayHeight;
    public MotionEntity context;
    /**
     * Supplies the fallback frame cap and the value isActive returns.
     */
    public GameOptions cellCountY;
    public TextScreenRenderer cloudListId;
    public FontRenderer biomeTint;
    public WidgetScreen currentScreen;
    public SoundResourceLoader cooldownOwner;
    /**
     * Open screen checked by computeFrameLimit and getLoadState.
     */
    public WidgetScreen activeTool;
    public Entity initialize;
    public Object stateTracker;

    // Draws the profiler's section breakdown as a pie chart with a legend underneath.
    private void drawStatsChart() {
        if (this.isFinishedState.enabled) {
            // The first element is removed as the header entry, whose y is printed top right; only
            // the remaining elements become slices and legend rows.
            List stats = this.isFinishedState.getSectionStats(this.autoCompletePrefix);
            PositionedName entry = (PositionedName)stats.remove(0);
            GL11.glClear(256);
            GL11.glMatrixMode(5889);
            GL11.glEnable(2903);
            GL11.glLoadIdentity();
            // Translations is 0 and bottom is displayHeight, so y grows downward like the pixel maths
            // below. The -2000 translate keeps geometry between the 1000 and 3000 depth planes.
            GL11.glOrtho(0.0, (double)this.displayWidth, (double)this.displayHeight, 0.0, 1000.0, 3000.0);
            GL11.glMatrixMode(5888);
            GL11.glLoadIdentity();
            GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
            GL11.glLineWidth(1.0F);
            GL11.glDisable(3553);
            QuadBatch batch = QuadBatch.INSTANCE;
            // 160 is the pie radius and 10 a margin, so the pie ends 10 px from the right edge;
            // with width 854, centerX is 684.
            int centerX = this.displayWidth - 160 - 10;
            int centerY = this.displayHeight - 320;
            GL11.glEnable(3042);
            QuadBatch batchAlias = batch;
            batch.begin(7);
            batch.setColor(0, 200);
            // Backdrop spans centerX±176 and centerY-112 to centerY+320, covering both the pie and
            // the legend, with alpha 200 under blending.
            batch.addVertex((double)((float)centerX - 176.0F), (double)((float)centerY - 96.0F - 16.0F), 0.0);
            batch.addVertex((double)((float)centerX - 176.0F), (double)(centerY + 320), 0.0);
            batch.addVertex((double)((float)centerX + 176.0F), (double)(centerY + 320), 0.0);
            batch.addVertex((double)((float)centerX + 176.0F), (double)((float)centerY - 96.0F - 16.0F), 0.0);
            batch.finish();
            GL11.glDisable(3042);
            // Sum of slice.x values so far, in percent; 100 is one full turn.
            double angleSum = 0.0;

            for(int i = 0; i < stats.size(); ++i) {
                PositionedName slice = (PositionedName)stats.get(i);
                // One segment per 4 percent plus one: x = 25 gives floor(6.25)+1 = 7 segments, or
                // 8 rim points.
                int steps = MathHelper.floorDouble(slice.x / 4.0D) + 1;
                batch.begin(6);
                batch.setColorRgb(slice.hashKey());
                // The centre vertex comes first, then rim points walking from the slice's end
                // angle back to its start.
                batch.addVertex((double)centerX, (double)centerY, 0.0);

                int step;
                float angle;
                for(step = steps; step >= 0; --step) {
                    // Percent is turned into radians by *2π/100. Halving the vertical radius makes
                    // an ellipse, and subtracting cos puts angle 0 at the top (cx, cy-80) and
                    // moves clockwise, reaching (cx+160, cy) at π/2.
                    angle = (float)((angleSum + slice.x * (double)step / (double)steps) * 3.141592653589793D * 2.0D / 100.0D);
                    batch.addVertex((double)((float)centerX + MathHelper.sinTable(angle) * 160.0F), (double)((float)centerY - MathHelper.cosTable(angle) * 160.0F * 0.5F), 0.0);
                }

                batch.finish();
                batch.begin(5);
                // Masking with 0xfefefe clears each channel's low bit so the shift cannot carry
                // into the next channel; each channel is halved, so 0xFF8040 becomes 0x7F4020 for
                // the darker side wall.
                batch.setColorRgb((slice.hashKey() & 0xfefefe) >> 1);

                float px;
                float py;
                // Each rim point is paired with one 10 px lower, forming the disc's side band.
                for(step = steps; step >= 0; --step) {
                    angle = (float)((angleSum + slice.x * (double)step / (double)steps) * 3.141592653589793D * 2.0D / 100.0D);
                    px = MathHelper.sinTable(angle) * 160.0F;
                    py = MathHelper.cosTable(angle) * 160.0F * 0.5F;
                    batch.addVertex((double)((float)centerX + px), (double)((float)centerY - py), 0.0);
                    batch.addVertex((double)((float)centerX + px), (double)((float)centerY - py + 10.0F), 0.0);
                }

                batch.finish();
                // The next slice starts where this one ended.
                angleSum += slice.x;
            }

            DecimalFormat format = new DecimalFormat(LocaleStrings.TABLE[921]);
            GL11.glEnable(3553);
            String header = Strings.TABLE[3];
            // The extra text is added unless the entry name matches the table value, and an empty
            // name gets fixed text instead of the name.
            if (!entry.name.equals(literals.TABLE[554])) {
                header = header + LocaleStrings.TABLE[922];
            }

            if (entry.name.length() == 0) {
                header = header + LocaleStrings.TABLE[923];
            } else {
                header = header + entry.name + Strings.TABLE[113];
            }

            // Drawn at the chart's left edge, 96 px above centre, in 0xFFFFFF.
            this.biomeTint.drawString(header, (float)(centerX - 160), (float)(centerY - 80 - 16), 16777215);
            header = format.format(entry.y) + Strings.TABLE[93];
            // Right-aligned to centerX+160 by subtracting the string's width.
            this.biomeTint.drawString(header, (float)(centerX + 160 - this.biomeTint.getStringWidth(header)), (float)(centerY - 80 - 16), 16777215);

            for(int j = 0; j < stats.size(); ++j) {
                PositionedName item = (PositionedName)stats.get(j);
                String base = Strings.TABLE[3];
                String prefix;
                if (item.name.equals(literals.TABLE[554])) {
                    prefix = base + LocaleStrings.TABLE[924];
                } else {
                    // Rows other than the special name show their 1-based position.
                    prefix = base + Strings.TABLE[726] + (j + 1) + Strings.TABLE[677];
                }

                prefix = prefix + item.name;
                // Rows are 8 px apart (j<<3), starting 100 px below centre, in the slice's colour
                // so each row matches its wedge.
                this.biomeTint.drawString(prefix, (float)(centerX - 160), (float)(centerY + 80 + (j << 3) + 20), item.hashKey());
                prefix = format.format(item.x) + Strings.TABLE[93];
                // The x column ends 50 px left of the right-aligned y column.
                this.biomeTint.drawString(prefix, (float)(centerX + 160 - 50 - this.biomeTint.getStringWidth(prefix)), (float)(centerY + 80 + (j << 3) + 20), item.hashKey());
                prefix = format.format(item.y) + Strings.TABLE[93];
                this.biomeTint.drawString(prefix, (float)(centerX + 160 - this.biomeTint.getStringWidth(prefix)), (float)(centerY + 80 + (j << 3) + 20), item.hashKey());
            }

        }
    }

    /**
     * The running game window. Callers that name this class mean the game's one instance.
     */
    public static DisplayWindow getInstance() {
        return DisplayWindow.getInstance();
    }

    /**
     * The game's clock in milliseconds, as the game window reads it.
     */
    public static long getSystemTimeMillis() {
        return DisplayWindow.getSystemTimeMillis();
    }

    /**
     * Runs only while the display has focus and the flag is clear: it sets the flag, grabs focus
     * on currentScreen, passes null to setTransport and sets cloudSpacing to 10000.
     */
    public final void dispatchNext() {
        if (Display.isActive()) {
            if (!this.initialized) {
                this.initialized = true;
                this.currentScreen.grabFocus();
                this.setTransport((WidgetScreen)null);
                this.cloudSpacing = 10000;
            }
        }

    }

    /**
     * Undoes dispatchNext: only when the flag is set, it calls RegisteredItem.resetAll, clears the
     * flag and releases focus.
     */
    private void resetTimer() {
        if (this.initialized) {
            RegisteredItem.resetAll();
            this.initialized = false;
            WidgetScreen.releaseFocus();
        }

    }

    public final boolean isFinished() {
        return this.cachedViewDist;
    }

    // Frame rate cap for the current focus and screen state.
    private int computeFrameLimit() {
        // With no world and a screen open, the cap is thirdLimit for an AccountListModel screen
        // and 30 for any other. Otherwise an unfocused window uses secondLimit if its toggle is
        // on, then firstLimit if its toggle is on, else the options' frameLimit.
        if (this.lastLayerIndex == null && this.activeTool != null) {
            if (this.activeTool instanceof AccountListModel) {
                return (Integer)ClientContext.getInstance().state.thirdLimit.value;
            } else {
                return 30;
            }
        } else if (!Display.isActive() && (Boolean)ClientContext.getInstance().state.secondLimitToggle.value) {
            return (Integer)ClientContext.getInstance().state.secondLimit.value;
        } else {
            return (Boolean)ClientContext.getInstance().state.firstLimitToggle.value ? (Integer)ClientContext.getInstance().state.firstLimit.value : this.cellCountY.frameLimit;
        }
    }

    public final boolean isBelowFrameLimit() {
        // Compares the chosen cap with the frame-limit slider's maximum.
        return this.computeFrameLimit() < SliderOption.FRAME_LIMIT.maxValue;
    }

    @Override
    public final boolean isActive() {
        return this.cellCountY.active;
    }

    /**
     * Order matters: a ScrollingTextPanel screen wins even with a player present. END_BOSS needs
     * both a non-null bossName and displayTicks above 0, CREATIVE needs both creative and
     * allowFlying, and with no player the result is MENU.
     */
    public final LoadState getLoadState() {
        if (this.activeTool instanceof ScrollingTextPanel) {
            return LoadState.CREDITS;
        } else if (this.context != null) {
            if (this.context.world.worldSettings instanceof EndDimension) {
                return LoadState.NETHER;
            } else if (this.context.world.worldSettings instanceof SessionStore) {
                return BossStatus.bossName != null && BossStatus.displayTicks > 0 ? LoadState.END_BOSS : LoadState.END;
            } else {
                return this.context.abilities.creative && this.context.abilities.allowFlying ? LoadState.CREATIVE : LoadState.GAME;
            }
        } else {
            return LoadState.MENU;
        }
    }
}
