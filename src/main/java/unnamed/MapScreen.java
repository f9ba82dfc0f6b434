/*
 * Shows a scrollable, zoomable map of the markers in ItemRegistry.seedHint over a seeded tile
 * background, with each marker joined to its parent by an L-shaped connector. The constructor
 * centres the view on ItemRegistry.emptyEntry. initGui requests stats and adds a back button.
 * Until apply() runs, drawScreen only shows a loading message. After that, drawScreen handles drag
 * and wheel zoom, clamps the view to the static bounds, blends prevX/Y and scrollX/Y with the
 * partial tick, and draws tiles, connectors, markers, the panel frame and a tooltip. update()
 * eases scrollX/Y toward targetX/Y once per tick, and DepthTracker decides each marker's colour,
 * visibility and tooltip.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public final class MapScreen extends WidgetScreen implements NameTable {

    /**
     * Holds the panel frame, the marker frames and the connector arrow heads; it is loaded once,
     * in the static block.
     */
    private static final ResourceLocation backgroundTexture;
    /**
     * Size of the framed panel, which is centred on screen; the map viewport inside it is 224 by
     * 155 pixels.
     */
    private int panelWidth = 256;
    private int panelHeight = 202;
    /**
     * Top-left of the view in map pixels, where each grid cell is 24 pixels; a marker is drawn at
     * originX * 24 minus this value.
     */
    private double scrollX;
    private double scrollY;
    /**
     * Scroll position at the start of the current tick; drawScreen blends from here to scrollX/Y
     * with the partial tick.
     */
    private double prevX;
    private double prevY;
    /**
     * Position that update() eases toward; drawScreen clamps it to minX..maxX-1 and minY..maxY-1
     * every frame.
     */
    private double targetX;
    private double targetY;
    /**
     * Divisor of the map scale, kept between 1 and 2 in steps of 0.25; higher values draw the map
     * smaller, so more of it fits.
     */
    private float zoom = 1.0f;
    /**
     * Lower scroll bounds in map pixels, derived from the registry's extent; for example minU of
     * -5 gives -120 - 112 = -232.
     */
    private static int minX = ItemRegistry.minU * 24 - 112;
    private static int minY = ItemRegistry.stackSizeFlag * 24 - 112;
    /**
     * Exclusive upper bounds, set in the static block: clamped values become max - 1. For example
     * maxU of 10 gives 240 - 77 = 163.
     */
    private static int maxX;
    private static int maxY;
    /**
     * Cursor position from the previous frame of a drag, used to measure how far the mouse moved.
     */
    private int lastMouseX;
    private int lastMouseY;
    /**
     * 0 while the left button is up; it becomes 1 once a press starts inside the viewport.
     */
    private int dragState;
    /**
     * Answers hasDepth, isRootNode and getDepth for each marker, which choose connector colours,
     * marker tints, whether a marker shows at all and which tooltip it gets.
     */
    private DepthTracker depthTracker;
    private ScrollingListWidget scrollList;
    private TypeRegistry typeRegistry;
    /**
     * Screen reopened when button 1 is pressed.
     */
    private WidgetScreen parentScreen;
    /**
     * True from construction until apply(); while set, drawing shows only the loading text, and
     * buttons and easing are ignored.
     */
    private boolean isInitializing;

    static {
        maxX = ItemRegistry.maxU * 24 - 77;
        maxY = ItemRegistry.maxV * 24 - 77;
        backgroundTexture = new ResourceLocation(StringTable5.strings[670]);
    }

    public MapScreen(final WidgetScreen parentScreen, final DepthTracker depthTracker) {
        this.isInitializing = true;
        this.parentScreen = parentScreen;
        this.depthTracker = depthTracker;
        // All three positions start equal, so neither easing nor interpolation moves the view on
        // the first frames. The emptyEntry cell lands 82 map pixels from the left and 70 from the
        // top.
        this.targetX = this.scrollX = this.prevX = (double)(ItemRegistry.emptyEntry.originX * 24 - 70 - 12);
        this.targetY = this.scrollY = this.prevY = (double)(ItemRegistry.emptyEntry.originY * 24 - 70);
    }

    @Override
    public final boolean pausesGame() {
        // No input reaches the screen until apply() clears the loading state.
        return !this.isInitializing;
    }

    @Override
    public final void initGui() {
        // Every call sends a new stats request.
        this.minecraft.getActiveState().sendPacket(new TypedByteValue(ByteValueType.REQUEST_STATS));
        // Cleared first so that calling this again does not stack duplicate buttons.
        this.components.clear();
        // Id 1 is the only id onComponentSelected handles; it is placed relative to the screen
        // centre, below and right of the panel's middle.
        this.components.add(new Button2(1, this.screenWidth / 2 + 24, this.screenHeight / 2 + 74, 80, 20, TaskHub.format(StringTable2.strings[743])));
    }

    @Override
    public final void apply() {
        // The loading state only ends here; later calls change nothing.
        if (this.isInitializing) {
            this.isInitializing = false;
        }
    }

    @Override
    public final void drawScreen(final int n, final int n2, final float n3) {
        if (this.isInitializing) {
            this.drawBackground();
            this.drawCenteredString(this.fontRenderer, TaskHub.format(StringTable5.strings[665]), this.screenWidth / 2, this.screenHeight / 2, 16777215);
            // The label index moves on every 150 ms: at 1,050 ms with four labels, 1050 / 150 = 7
            // and 7 % 4 = 3.
            this.drawCenteredString(this.fontRenderer, MapScreen.labels[(int)(this.minecraft.getSystemTimeMillis() / 150L % MapScreen.labels.length)], this.screenWidth / 2, this.screenHeight / 2 + (this.fontRenderer.fontHeight << 1), 16777215);
            return;
        }
        if (Mouse.isButtonDown(0)) {
            // Hit area for dragging: 224 by 155 pixels starting 8 right of and 17 below the
            // panel's top-left.
            final int n4 = (this.screenWidth - this.panelWidth) / 2;
            final int n5 = (this.screenHeight - this.panelHeight) / 2;
            final int n6 = n4 + 8;
            final int n7 = n5 + 17;
            if ((this.dragState == 0 || this.dragState == 1) && n >= n6 && n < n6 + 224 && n2 >= n7 && n2 < n7 + 155) {
                // The first frame of a press only records the cursor, so the first delta is not
                // measured from a stale position.
                if (this.dragState == 0) {
                    this.dragState = 1;
                }
                else {
                    // One screen pixel covers zoom map pixels, so the delta is scaled; at zoom 2,
                    // moving the mouse 5 pixels right lowers scrollX by 10. Subtracting makes the
                    // map follow the cursor.
                    this.scrollX -= (n - this.lastMouseX) * this.zoom;
                    this.scrollY -= (n2 - this.lastMouseY) * this.zoom;
                    // Setting target and prev to the new position stops update() from easing back
                    // and removes interpolation lag while dragging.
                    this.targetX = (this.prevX = this.scrollX);
                    this.targetY = (this.prevY = this.scrollY);
                }
                this.lastMouseX = n;
                this.lastMouseY = n2;
            }
        }
        else {
            // Releasing the button resets the state, so the next press starts a fresh drag.
            this.dragState = 0;
        }
        final int dWheel = Mouse.getDWheel();
        final float zoom = this.zoom;
        // Scrolling down raises zoom, which shows more of the map; scrolling up lowers it.
        if (dWheel < 0) {
            this.zoom += 0.25f;
        }
        else if (dWheel > 0) {
            this.zoom -= 0.25f;
        }
        this.zoom = MathHelper.clampFloat(this.zoom, 1.0f, 2.0f);
        if (this.zoom != zoom) {
            // Keep the view centred while zooming
            final float n8 = zoom * this.panelWidth;
            final float n9 = zoom * this.panelHeight;
            final float n10 = this.zoom * this.panelWidth;
            final float n11 = this.zoom * this.panelHeight;
            // For example, going from zoom 1 to 1.25 with panelWidth 256 gives n8 = 256 and n10 =
            // 320, so scrollX drops by 32.
            this.scrollX -= (n10 - n8) * 0.5f;
            this.scrollY -= (n11 - n9) * 0.5f;
            this.targetX = (this.prevX = this.scrollX);
            this.targetY = (this.prevY = this.scrollY);
        }
        // Only the target is clamped here; scrollX/Y may stay out of range, so the drawn offset is
        // clamped again below.
        if (this.targetX < MapScreen.minX) {
            this.targetX = MapScreen.minX;
        }
        if (this.targetY < MapScreen.minY) {
            this.targetY = MapScreen.minY;
        }
        if (this.targetX >= MapScreen.maxX) {
            this.targetX = MapScreen.maxX - 1;
        }
        if (this.targetY >= MapScreen.maxY) {
            this.targetY = MapScreen.maxY - 1;
        }
        this.drawBackground();
        final float n12 = n3;
        final int mouseY = n2;
        final int n13 = n;
        final MapScreen screen = this;
        // Blends last tick's position with the current one: prev 100, scroll 110 and partial tick
        // 0.3 give 103.
        int floorDouble = MathHelper.floorDouble(this.prevX + (screen.scrollX - this.prevX) * n12);
        int floorDouble2 = MathHelper.floorDouble(screen.prevY + (screen.scrollY - this.prevY) * n12);
        if (floorDouble < MapScreen.minX) {
            floorDouble = MapScreen.minX;
        }
        if (floorDouble2 < MapScreen.minY) {
            floorDouble2 = MapScreen.minY;
        }
        if (floorDouble >= MapScreen.maxX) {
            floorDouble = MapScreen.maxX - 1;
        }
        if (floorDouble2 >= MapScreen.maxY) {
            floorDouble2 = MapScreen.maxY - 1;
        }
        final int n14 = (screen.screenWidth - screen.panelWidth) / 2;
        final int n15 = (screen.screenHeight - screen.panelHeight) / 2;
        // The map origin sits 16 right of and 17 below the panel's top-left; markers, tiles and
        // the cursor hit test all measure from this point.
        final int n16 = n14 + 16;
        final int n17 = n15 + 17;
        this.zLevel = 0.0f;
        GL11.glDepthFunc(518);
        GL11.glPushMatrix();
        // Everything until the matching pop is drawn in map pixels scaled by 1/zoom, so one unit
        // becomes 1/zoom screen pixels.
        GL11.glTranslatef((float)n16, (float)n17, -200.0f);
        GL11.glScalef(1.0f / screen.zoom, 1.0f / screen.zoom, 0.0f);
        GL11.glEnable(3553);
        GL11.glDisable(2896);
        GL11.glEnable(32826);
        GL11.glEnable(2903);
        // Splits the offset, shifted by 288, into a 16-pixel tile index and a pixel remainder:
        // floorDouble 40 gives 328 >> 4 = 20 and 328 % 16 = 8.
        final int n18 = floorDouble + 288 >> 4;
        final int n19 = floorDouble2 + 288 >> 4;
        final int n20 = (floorDouble + 288) % 16;
        final int n21 = (floorDouble2 + 288) % 16;
        final Random random = new Random();
        final float n22 = 16.0f / screen.zoom;
        final float n23 = 16.0f / screen.zoom;
        // Background tiles, seeded by the player and the tile position
        for (int n24 = 0; n24 * n22 - n21 < 155.0f; ++n24) {
            // Rows darken with depth: absolute row 0 gets 0.6 and row 25 gets 0.3.
            final float n25 = 0.6f - (n19 + n24) / 25.0f * 0.3f;
            GL11.glColor4f(n25, n25, n25, 1.0f);
            for (int n26 = 0; n26 * n23 - n20 < 224.0f; ++n26) {
                random.setSeed(screen.minecraft.profile.uuid.hashCode() + n18 + n26 + (n19 + n24 << 4));
                // The value falls between row / 2 and row + row / 2, so deeper rows give larger
                // values; at row 20, nextInt(21) + 10 lies between 10 and 30.
                final int n27 = random.nextInt(n19 + 1 + n24) + (n19 + n24) / 2;
                BlockStateValue registryObject = Blocks.DEFAULT.getSubItem(0, 0);
                // Values above 37, and every tile in absolute row 35, become boundary. Otherwise
                // 22 gives grass or dirt, 10 stone, 8 ore, other values from 5 to 37 water, 1 to 4
                // sand, and 0 keeps the default.
                if (n27 <= 37 && n19 + n24 != 35) {
                    if (n27 == 22) {
                        if (random.nextInt(2) == 0) {
                            registryObject = Blocks.grass.getSubItem(0, 0);
                        }
                        else {
                            registryObject = Blocks.dirt.getSubItem(0, 0);
                        }
                    }
                    else if (n27 == 10) {
                        registryObject = Blocks.stone.getSubItem(0, 0);
                    }
                    else if (n27 == 8) {
                        registryObject = Blocks.ore.getSubItem(0, 0);
                    }
                    else if (n27 > 4) {
                        registryObject = Blocks.water.getSubItem(0, 0);
                    }
                    else if (n27 > 0) {
                        registryObject = Blocks.sand.getSubItem(0, 0);
                    }
                }
                else {
                    registryObject = Blocks.boundary.getSubItem(0, 0);
                }
                screen.minecraft.renderer2.bindTexture(AtlasStitcher.blockAtlasLocation);
                // Tile positions are in map pixels, shifted left and up by the remainder so tiles
                // scroll smoothly between whole tiles.
                drawSprite((n26 << 4) - n20, (n24 << 4) - n21, registryObject, 16, 16);
            }
        }
        GL11.glEnable(2929);
        GL11.glDepthFunc(515);
        screen.minecraft.renderer2.bindTexture(MapScreen.backgroundTexture);
        // Connector lines from each marker to its parent, with an arrow head
        for (int i = 0; i < ItemRegistry.seedHint.size(); ++i) {
            final AtlasSprite atlasSprite = ItemRegistry.seedHint.get(i);
            // Markers with no parent get no connector.
            if (atlasSprite.parentSprite != null) {
                // Adding 11 puts each end at the centre of the 26-pixel frame, which is drawn 2
                // pixels up and left of the cell.
                final int n28 = atlasSprite.originX * 24 - floorDouble + 11;
                final int n29 = atlasSprite.originY * 24 - floorDouble2 + 11;
                final int n30 = atlasSprite.parentSprite.originX * 24 - floorDouble + 11;
                final int n31 = atlasSprite.parentSprite.originY * 24 - floorDouble2 + 11;
                final boolean hasDepth = screen.depthTracker.hasDepth(atlasSprite);
                final boolean rootNode = screen.depthTracker.isRootNode(atlasSprite);
                int depth;
                // Connectors are drawn only for depth 4 or less.
                if ((depth = screen.depthTracker.getDepth(atlasSprite)) <= 4) {
                    // hasDepth takes precedence over rootNode when the colour is chosen.
                    int n32 = -16777216;
                    if (hasDepth) {
                        n32 = -6250336;
                    }
                    else if (rootNode) {
                        n32 = -16711936;
                    }
                    // The horizontal leg runs along the child's row to the parent's column; the
                    // ends are swapped so drawRect gets left before right.
                    int lineLeft = n28;
                    int lineRight = n30;
                    if (lineRight < lineLeft) {
                        final int swap = lineLeft;
                        lineLeft = lineRight;
                        lineRight = swap;
                    }
                    DrawUtils.drawRect(lineLeft, n29, lineRight + 1, n29 + 1, n32);
                    int lineBottom = n31;
                    int lineTop = n29;
                    if (lineBottom < lineTop) {
                        final int swap = lineTop;
                        lineTop = lineBottom;
                        lineBottom = swap;
                    }
                    // The vertical leg runs along the parent's column. With the +1 and the
                    // exclusive bottom, it never redraws the child's row, which the horizontal leg
                    // already covers.
                    DrawUtils.drawRect(n30, lineTop + 1, n30 + 1, lineBottom, n32);
                    // The arrow head sits beside the child and points along the horizontal leg; a
                    // vertical arrow is used only when both markers share a column.
                    if (n28 > n30) {
                        drawTexturedQuad(n28 - 11 - 7, n29 - 5, 114.0f, 234.0f, 7, 11);
                    }
                    else if (n28 < n30) {
                        drawTexturedQuad(n28 + 11, n29 - 5, 107.0f, 234.0f, 7, 11);
                    }
                    else if (n29 > n31) {
                        drawTexturedQuad(n28 - 5, n29 - 11 - 7, 96.0f, 234.0f, 11, 7);
                    }
                    else if (n29 < n31) {
                        drawTexturedQuad(n28 - 5, n29 + 11, 96.0f, 241.0f, 11, 7);
                    }
                }
            }
        }
        // When markers overlap, the last one drawn under the cursor wins.
        AtlasSprite hitboxUnderCursor = null;
        final EntityItemRenderer itemRenderer = new EntityItemRenderer();
        // Converts the cursor into map pixels relative to the map origin, undoing the 1/zoom
        // scale.
        final float n33 = (n13 - n16) * screen.zoom;
        final float n34 = (mouseY - n17) * screen.zoom;
        Lighting.setupLightingView();
        GL11.glDisable(2896);
        GL11.glEnable(32826);
        GL11.glEnable(2903);
        for (int j = 0; j < ItemRegistry.seedHint.size(); ++j) {
            final AtlasSprite atlasSprite2 = ItemRegistry.seedHint.get(j);
            final int n35 = atlasSprite2.originX * 24 - floorDouble;
            final int n36 = atlasSprite2.originY * 24 - floorDouble2;
            // Skips markers wholly left of or above the viewport, and those past its scaled far
            // edges.
            if (n35 >= -24 && n36 >= -24 && n35 <= 224.0f * screen.zoom && n36 <= 155.0f * screen.zoom) {
                final int depth2 = screen.depthTracker.getDepth(atlasSprite2);
                // Tint precedence: hasDepth, then root, then depth below 3, 3 or 4. Markers
                // matching none are neither drawn nor hoverable.
                if (screen.depthTracker.hasDepth(atlasSprite2)) {
                    GL11.glColor4f(0.75f, 0.75f, 0.75f, 1.0f);
                }
                else if (screen.depthTracker.isRootNode(atlasSprite2)) {
                    GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                }
                else if (depth2 < 3) {
                    GL11.glColor4f(0.3f, 0.3f, 0.3f, 1.0f);
                }
                else if (depth2 == 3) {
                    GL11.glColor4f(0.2f, 0.2f, 0.2f, 1.0f);
                }
                else {
                    if (depth2 != 4) {
                        continue;
                    }
                    GL11.glColor4f(0.1f, 0.1f, 0.1f, 1.0f);
                }
                screen.minecraft.renderer2.bindTexture(MapScreen.backgroundTexture);
                final AtlasSprite atlasSprite3 = atlasSprite2;
                final int n37 = n35 - 2;
                final int n38 = n36 - 2;
                // Dirty markers use the frame 26 pixels to the right in the texture.
                if (atlasSprite2.dirty) {
                    drawTexturedQuad(n37, n38, 26.0f, 202.0f, 26, 26);
                }
                else {
                    drawTexturedQuad(n37, n38, 0.0f, 202.0f, 26, 26);
                }
                // Non-root icons are drawn dark with tinting turned off; tinting is turned back on
                // right after, so the shared renderer is ready for the next marker.
                if (!screen.depthTracker.isRootNode(atlasSprite2)) {
                    GL11.glColor4f(0.1f, 0.1f, 0.1f, 1.0f);
                    itemRenderer.shouldTint = false;
                }
                GL11.glEnable(2896);
                GL11.glEnable(2884);
                itemRenderer.renderItemIntoGUI(screen.minecraft.fontRenderer2, screen.minecraft.renderer2, atlasSprite2.holder, n35 + 3, n36 + 3);
                GL11.glBlendFunc(770, 771);
                GL11.glDisable(2896);
                if (!screen.depthTracker.isRootNode(atlasSprite2)) {
                    itemRenderer.shouldTint = true;
                }
                GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                // Inclusive bounds make the hit area 23 by 23 pixels from the cell's top-left.
                if (n33 >= n35 && n33 <= n35 + 22 && n34 >= n36 && n34 <= n36 + 22) {
                    hitboxUnderCursor = atlasSprite2;
                }
            }
        }
        GL11.glDisable(2929);
        GL11.glEnable(3042);
        GL11.glPopMatrix();
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        screen.minecraft.renderer2.bindTexture(MapScreen.backgroundTexture);
        // The frame is drawn over the map after the pop, hiding tiles and markers that spill past
        // the viewport.
        drawTexturedQuad(n14, n15, 0.0f, 0.0f, screen.panelWidth, screen.panelHeight);
        this.zLevel = 0.0f;
        GL11.glDepthFunc(515);
        GL11.glDisable(2929);
        GL11.glEnable(3553);
        // Widgets are drawn after the frame but before the tooltip, so the tooltip covers them.
        super.drawScreen(n13, mouseY, n12);
        if (hitboxUnderCursor != null) {
            String s = hitboxUnderCursor.buildChain().getKey();
            final String label = hitboxUnderCursor.formatText();
            final int n39 = n13 + 12;
            final int n40 = mouseY - 4;
            final int depth3 = screen.depthTracker.getDepth(hitboxUnderCursor);
            // Non-root markers at depth 3 swap the title for a fixed string. Depth 3 and below
            // show the parent's chain as the body. Depth 4 clears the title, so no tooltip is
            // drawn.
            if (!screen.depthTracker.isRootNode(hitboxUnderCursor)) {
                if (depth3 == 3) {
                    s = TaskHub.format(StringTable5.strings[667]);
                    // The tooltip is at least 120 pixels wide, or as wide as the title.
                    final int max = Math.max(screen.fontRenderer.getStringWidth(s), 120);
                    final String last = new FormattedText(StringTable5.strings[668], hitboxUnderCursor.parentSprite.buildChain()).getLabel();
                    final int n41 = max;
                    // Box height is the wrapped body plus 12 for the title line, with 3 pixels of
                    // padding on each side.
                    drawGradientRect(n39 - 3, n40 - 3, n39 + n41 + 3, n40 + screen.fontRenderer.getWrappedHeight(last, n41) + 12 + 3, -1073741824, -1073741824);
                    screen.fontRenderer.drawStringAt(last, n39, n40 + 12, n41, -9416624);
                }
                else if (depth3 < 3) {
                    final int max2 = Math.max(screen.fontRenderer.getStringWidth(s), 120);
                    final String last2 = new FormattedText(StringTable5.strings[668], hitboxUnderCursor.parentSprite.buildChain()).getLabel();
                    final int n42 = max2;
                    drawGradientRect(n39 - 3, n40 - 3, n39 + n42 + 3, n40 + screen.fontRenderer.getWrappedHeight(last2, n42) + 12 + 3, -1073741824, -1073741824);
                    screen.fontRenderer.drawStringAt(last2, n39, n40 + 12, n42, -9416624);
                }
                else {
                    s = null;
                }
            }
            else {
                final int max3 = Math.max(screen.fontRenderer.getStringWidth(s), 120);
                // Root markers show their own formatted text, with 12 extra pixels for the line
                // added when hasDepth is true.
                int n43 = screen.fontRenderer.getWrappedHeight(label, max3);
                if (screen.depthTracker.hasDepth(hitboxUnderCursor)) {
                    n43 += 12;
                }
                drawGradientRect(n39 - 3, n40 - 3, n39 + max3 + 3, n40 + n43 + 3 + 12, -1073741824, -1073741824);
                screen.fontRenderer.drawStringAt(label, n39, n40 + 12, max3, -6250336);
                if (screen.depthTracker.hasDepth(hitboxUnderCursor)) {
                    screen.fontRenderer.drawString(TaskHub.format(StringTable5.strings[669]), (float)n39, (float)(n40 + n43 + 4), -7302913);
                }
            }
            if (s != null) {
                // The title colour depends on whether the marker is a root and whether it is
                // dirty.
                screen.fontRenderer.drawString(s, (float)n39, (float)n40, screen.depthTracker.isRootNode(hitboxUnderCursor) ? (hitboxUnderCursor.dirty ? -128 : -1) : (hitboxUnderCursor.dirty ? -8355776 : -8355712));
            }
        }
        GL11.glEnable(2929);
        GL11.glEnable(2896);
        Lighting.enableLighting();
        GL11.glDisable(2896);
        GL11.glDisable(2929);
        final MapScreen titleScreen = this;
        // The panel title goes 15 right of and 5 below the panel's top-left.
        titleScreen.fontRenderer.drawStringPlain(TaskHub.format(StringTable5.strings[666]), (titleScreen.screenWidth - titleScreen.panelWidth) / 2 + 15, (titleScreen.screenHeight - titleScreen.panelHeight) / 2 + 5, 4210752);
        GL11.glEnable(2896);
        GL11.glEnable(2929);
    }

    @Override
    public final void onComponentSelected(final ButtonWidget2 buttonWidget2) {
        // Buttons are ignored while loading; button 1 returns to the parent screen.
        if (!this.isInitializing) {
            switch (buttonWidget2.buttonId) {
                case 1: {
                    this.minecraft.displayScreen(this.parentScreen);
                    break;
                }
            }
        }
    }

    @Override
    public final void update() {
        if (!this.isInitializing) {
            // The old position is saved before moving, so drawScreen blends from last tick's
            // position.
            this.prevX = this.scrollX;
            this.prevY = this.scrollY;
            final double n = this.targetX - this.scrollX;
            final double n2 = this.targetY - this.scrollY;
            // Snap when close, otherwise ease towards the target
            if (n * n + n2 * n2 < 4.0) {
                this.scrollX += n;
                this.scrollY += n2;
            }
            else {
                this.scrollX += n * 0.85;
                this.scrollY += n2 * 0.85;
            }
        }
    }

    @Override
    public final void keyTyped(final char c, final int n) {
        // The inventory key closes this screen and then calls dispatchNext; every other key goes
        // to the superclass.
        if (n == this.minecraft.gameSettings.inventoryKey.registryId) {
            this.minecraft.displayScreen((WidgetScreen)null);
            this.minecraft.dispatchNext();
        }
        else {
            super.keyTyped(c, n);
        }
    }
}
