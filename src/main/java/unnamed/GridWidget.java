/*
 * Lets the user place a widget by dragging it over a grid. Each frame, drawScreen finds the grid
 * cell under the cursor, switches the widget to that anchor, and sets its offset so the widget
 * follows the cursor, then draws its box and, if enabled, its name. The grid is three by three
 * with the bottom middle cell split in half. Cell origins and alignment points are rebuilt from
 * the scaled resolution every frame. A left click commits the hovered anchor and opens a fresh
 * editor screen that takes its scale from the parent editor's root item.
 */
package unnamed;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public final class GridWidget extends WidgetScreen {
    /**
     * Read only on a left click, to copy its root item's scale into the new editor.
     */
    private EditorScreen parentScreen;
    private GaussianJitterGoal jitter;
    /**
     * The widget being moved; it is enabled in the constructor and again when a click commits its
     * anchor.
     */
    private Widget2 widget;
    private StatusEffect item;
    private AggressiveEntity entity;
    private StateHolder activeState;

    @Override
    public final void mouseClicked(final int x, final int y, final int button) {
        if (button != 0) {
            return;
        }
        // Builds the scaled resolution from the raw display size, the same inputs drawScreen uses,
        // so the committed anchor is the cell that was highlighted.
        final Anchor pick = AnchorUtil.pick(x, y, new DownscaleCalculator(super.minecraft, super.minecraft.displayWidth, super.minecraft.displayHeight));
        this.widget.setAnchor(pick);

        final DisplayWindow mc = DisplayWindow.getInstance();
        mc.soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.strings[105]), 1.0f));

        this.widget.setEnabled(true);
        final EditorScreen displayScreen = new EditorScreen();
        super.minecraft.displayScreen(displayScreen);
        (displayScreen.activeItem = displayScreen.rootItem).selected = false;
        displayScreen.activeItem.scale = this.parentScreen.rootItem.scale;
        displayScreen.activeItem.offsetX = 0;
    }

    @Override
    public final void drawScreen(final int x, final int y, final float partialTicks) {
        super.drawDefaultBackground();
        // 3x3 grid; the bottom middle cell is split into two halves
        RenderHelper.drawRoundedRectFilled(0.0, this.screenHeight / 3, this.screenWidth, this.screenHeight / 3 + 0.5f, 0.0, 1862270976);
        // Shifting left by one doubles the integer third. With a height of 241 the lines sit at 80
        // and 160, so the bottom row absorbs the leftover pixel and is 81 high.
        RenderHelper.drawRoundedRectFilled(0.0, (this.screenHeight / 3) << 1, this.screenWidth, ((this.screenHeight / 3) << 1) + 0.5f, 0.0, 1862270976);
        RenderHelper.drawRoundedRectFilled(this.screenWidth / 3, 0.0, this.screenWidth / 3 + 0.5f, this.screenHeight, 0.0, 1862270976);
        RenderHelper.drawRoundedRectFilled((this.screenWidth / 3) << 1, 0.0, ((this.screenWidth / 3) << 1) + 0.5f, this.screenHeight, 0.0, 1862270976);
        // This vertical line starts at two thirds of the height, so it splits only the bottom
        // middle cell, at w/3 + w/6.
        RenderHelper.drawRoundedRectFilled(this.screenWidth / 3 + this.screenWidth / 6, (this.screenHeight / 3) << 1, this.screenWidth / 3 + this.screenWidth / 6 + 0.5f, this.screenHeight, 0.0, 1862270976);
        // Text is drawn inside the widget transform at this scale, so widget sizes are divided by
        // it to get text units. With a scale factor of 2 and a widget scale of 1 it is 0.5, and a
        // widget 100 wide spans 200 text units.
        final float textScale = 1.0f / ClientContext.getScaleFactor() / this.widget.getScale();
        final DownscaleCalculator resolution = new DownscaleCalculator(super.minecraft, super.minecraft.displayWidth, super.minecraft.displayHeight);
        final float mouseY = y;
        final float mouseX = x;
        final float areaWidth = resolution.width;
        final float areaHeight = resolution.height;
        final Anchor hovered = AnchorUtil.pick(mouseX, mouseY, resolution);
        // top-left corner of the hovered cell
        float cellX = 0.0f;
        float cellY = 0.0f;
        // BOTTOM_CENTER is the left half of the split cell, and BOTTOM_RIGHT is its right half
        // starting at w/2. BOTTOM_RIGHT_FINAL is the bottom right third. NONE keeps the origin at
        // 0,0.
        switch (hovered) {
            case TOP_LEFT:
                cellX = 0.0f;
                cellY = 0.0f;
                break;
            case TOP_RIGHT:
                cellX = areaWidth / 3.0f * 2.0f;
                cellY = 0.0f;
                break;
            case TOP_CENTER:
                cellX = areaWidth / 3.0f;
                cellY = 0.0f;
                break;
            case CENTER_LEFT:
                cellX = 0.0f;
                cellY = areaHeight / 3.0f;
                break;
            case CENTER_RIGHT:
                cellX = areaWidth / 3.0f * 2.0f;
                cellY = areaHeight / 3.0f;
                break;
            case CENTER:
                cellX = areaWidth / 3.0f;
                cellY = areaHeight / 3.0f;
                break;
            case BOTTOM_LEFT:
                cellX = 0.0f;
                cellY = areaHeight / 3.0f * 2.0f;
                break;
            case BOTTOM_RIGHT:
                cellX = areaWidth / 3.0f + areaWidth / 6.0f;
                cellY = areaHeight / 3.0f * 2.0f;
                break;
            case BOTTOM_CENTER:
                cellX = areaWidth / 3.0f;
                cellY = areaHeight / 3.0f * 2.0f;
                break;
            case BOTTOM_RIGHT_FINAL:
                cellX = areaWidth / 3.0f * 2.0f;
                cellY = areaHeight / 3.0f * 2.0f;
                break;
            default:
                break;
        }
        final float[] cellOrigin = {cellX, cellY};

        final Anchor target;
        // NONE draws no highlight. BOTTOM_CENTER and BOTTOM_RIGHT highlight a column one sixth of the
        // width wide; every other anchor highlights a full third. The division is on ints, so a
        // width of 427 gives 71.
        if ((target = AnchorUtil.pick(x, y, resolution)) != Anchor.NONE) {
            if (target == Anchor.BOTTOM_CENTER || target == Anchor.BOTTOM_RIGHT) {
                final float left = cellOrigin[0];
                final float top = cellOrigin[1];
                final float right = cellOrigin[0] + resolution.width / 6;
                DrawUtils.drawRect(left, top, right, cellOrigin[1] + resolution.height / 3, 788529152);
            } else {
                final float left = cellOrigin[0];
                final float top = cellOrigin[1];
                final float right = cellOrigin[0] + resolution.width / 3;
                DrawUtils.drawRect(left, top, right, cellOrigin[1] + resolution.height / 3, 788529152);
            }
        }
        final int width = resolution.width;
        final int height = resolution.height;
        final Anchor hoveredAgain = AnchorUtil.pick(mouseX, mouseY, resolution);
        final float scaledWidth = this.widget.width * this.widget.getScale();
        final float scaledHeight = this.widget.height * this.widget.getScale();
        // point inside the cell that the cursor is aligned to
        float alignX = 0.0f;
        float alignY = 0.0f;
        // In outer columns and rows the point sits half the scaled widget size in from the outer
        // edge; in middle ones it sits at the cell centre. For width 480 and scaled width 60,
        // TOP_RIGHT gives 160 - 30 = 130. In the split cell, BOTTOM_RIGHT uses the left-column
        // rule and BOTTOM_CENTER uses w/6 minus half the widget.
        switch (hoveredAgain) {
            case TOP_LEFT:
                alignX = scaledWidth / 2.0f;
                alignY = scaledHeight / 2.0f;
                break;
            case TOP_RIGHT:
                alignX = areaWidth / 3.0f - scaledWidth / 2.0f;
                alignY = scaledHeight / 2.0f;
                break;
            case TOP_CENTER:
                alignX = areaWidth / 6.0f;
                alignY = scaledHeight / 2.0f;
                break;
            case CENTER_LEFT:
                alignX = scaledWidth / 2.0f;
                alignY = areaHeight / 6.0f;
                break;
            case CENTER_RIGHT:
                alignX = areaWidth / 3.0f - scaledWidth / 2.0f;
                alignY = areaHeight / 6.0f;
                break;
            case CENTER:
                alignX = areaWidth / 6.0f;
                alignY = areaHeight / 6.0f;
                break;
            case BOTTOM_LEFT:
                alignX = scaledWidth / 2.0f;
                alignY = areaHeight / 3.0f - scaledHeight / 2.0f;
                break;
            case BOTTOM_RIGHT:
                alignX = scaledWidth / 2.0f;
                alignY = areaHeight / 3.0f - scaledHeight / 2.0f;
                break;
            case BOTTOM_CENTER:
                alignX = areaWidth / 6.0f - scaledWidth / 2.0f;
                alignY = areaHeight / 3.0f - scaledHeight / 2.0f;
                break;
            case BOTTOM_RIGHT_FINAL:
                alignX = areaWidth / 3.0f - scaledWidth / 2.0f;
                alignY = areaHeight / 3.0f - scaledHeight / 2.0f;
                break;
            default:
                break;
        }
        final float[] alignment = {alignX, alignY};
        // On a change of cell the widget takes the new anchor, NONE included, and its offset is
        // zeroed. The setOffset after clamping then replaces that zero.
        if (target != this.widget.anchor) {
            this.widget.setAnchor(target);
            this.widget.setOffset(0.0f, 0.0f);
        }
        // The four margin lines are drawn only while the right button is up, matching the clamping
        // below, which is skipped while the right button is held.
        if (!Mouse.isButtonDown(1)) {
            RenderHelper.drawRoundedRectFilled(2.0, 0.0, 2.5, height, 0.0, -15599126);
            RenderHelper.drawRoundedRectFilled(width - 2.5f, 0.0, width - 2, height, 0.0, -15599126);
            RenderHelper.drawRoundedRectFilled(0.0, 2.0, width, 2.5, 0.0, -15599126);
            RenderHelper.drawRoundedRectFilled(0.0, height - 3.5f, width, height - 3, 0.0, -15599126);
        }
        // The offset is the cursor's distance from the cell's alignment point. With origin 320 and
        // alignment 130, a cursor at x 450 gives offset 0, and at 470 gives 20.
        float offsetX = x - cellOrigin[0] - alignment[0];
        float offsetY = y - cellOrigin[1] - alignment[1];
        // Keeps at least 3 units of margin horizontally and 2 vertically, using the inset the
        // widget reports for this resolution. On the far side the inset is multiplied by the
        // widget scale and the result is cut to an int.
        if (!Mouse.isButtonDown(1)) {
            final float[] inset = this.widget.computeOffsets(resolution, false);
            // keep the widget inside the screen borders
            final float boxWidth = (int) (this.widget.width * this.widget.getScale());
            if (offsetX + inset[0] < 3.0f) {
                offsetX = -inset[0] + 3.0f;
            } else if (offsetX + inset[0] * this.widget.getScale() + boxWidth > this.screenWidth - 3) {
                offsetX = (int) (this.screenWidth - inset[0] * this.widget.getScale() - boxWidth - 3.0f);
            }
            final float boxHeight = (int) (this.widget.height * this.widget.getScale());
            if (offsetY + inset[1] < 2.0f) {
                offsetY = -inset[1] + 2.0f;
            } else if (offsetY + inset[1] * this.widget.getScale() + boxHeight > this.screenHeight - 2) {
                offsetY = (int) (this.screenHeight - inset[1] * this.widget.getScale() - boxHeight - 2.0f);
            }
        }
        // Applied every frame, so with the right button held the raw, unclamped cursor offset is
        // used.
        this.widget.setOffset(offsetX, offsetY);
        // The outer matrix holds the widget transform and the inner one adds the text scale; both
        // are popped at the end in reverse order.
        GL11.glPushMatrix();
        this.widget.applyTransform(resolution);
        // Background box in widget units, padded by 2 on each side with corner radius 4.
        RenderHelper.drawRoundedRectFilled(-2.0, -2.0, this.widget.width + 2.0f, this.widget.height + 2.0f, 4.0, 551805923);
        GL11.glPushMatrix();
        GL11.glScalef(textScale, textScale, textScale);
        // The name label is drawn only while this setting holds true.
        if ((Boolean) ClientContext.getInstance().state.hudInfoToggle.value) {
            // label goes below the widget near the top edge, above it otherwise
            final float labelY = (y < 9) ? (this.widget.height / textScale) : (-ClientContext.getInstance().font.getHeight() - 4);
            switch (AnchorUtil.toAlignment(this.widget.anchor)) {
                case CENTER:
                    ClientContext.getInstance().font.drawStringWithShadow(this.widget.name, this.widget.width / textScale / 2.0f, labelY, -1);
                    break;
                case LEFT:
                    ClientContext.getInstance().font.drawString(this.widget.name, 0.0, labelY, -1);
                    break;
                case RIGHT:
                    // Right-aligned anchors end the label at the widget's right edge by
                    // subtracting the string width from the widget width in text units.
                    final float labelX = this.widget.width / textScale - ClientContext.getInstance().font.getStringWidth(this.widget.name);
                    ClientContext.getInstance().font.drawString(this.widget.name, (double) labelX, (double) labelY, -1);
                    break;
                default:
                    break;
            }
        }
        GL11.glPopMatrix();
        GL11.glPopMatrix();
    }

    /**
     * Nothing to prepare, since drawScreen derives all layout from the current resolution on each
     * call.
     */
    @Override
    public final void initGui() {

    }

    @Override
    public final void mouseReleased(final int x, final int y, final int button) {
    }

    @Override
    public final void keyTyped(final char typedChar, final int keyCode) {
    }

    /**
     * Enables the widget before storing it, so it is active from the moment this screen exists.
     */
    public GridWidget(final EditorScreen parentScreen, final Widget2 widget) {
        widget.setEnabled(true);
        this.widget = widget;
        this.parentScreen = parentScreen;
    }

    @Override
    public final void update() {
    }
}
