/*
 * Edits one color setting, stored as an ARGB Integer in setting.value, through a header row and an
 * expandable picker panel. The header shows the title, a swatch and hex text of the current color,
 * and a button that adds the color to or removes it from the saved colors kept in shared client
 * state. Expanded, the panel offers a saturation/brightness grid, a hue strip, an alpha strip, two
 * checkboxes, and three swatch columns: a fixed palette, recent colors and saved colors.
 * drawScreen computes all geometry and swatch bounds and applies drags every frame, while
 * mouseClicked reads that geometry from the last frame to toggle, pick swatches and start drags,
 * so a frame must be drawn before clicks can hit the panel.
 */
package unnamed;
import org.w3c.dom.NodeList;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public final class ColorPickerWidget extends GuiComponent
{
    private ComponentHolder holder;
    /**
     * Chooses the panel height in drawScreen: 130 when true, 18 (the header row alone) when false;
     * only the header click flips it.
     */
    private boolean expanded = false;
    /**
     * Set by a press inside the saturation/brightness grid; while true, drawScreen writes the
     * color of the cell under the mouse into the setting, and drawScreen also detects the release.
     */
    private boolean hueDragging = false;
    /**
     * Set by a press on the hue strip to the right of the grid; drawScreen then replaces only the
     * hue of the current value.
     */
    private boolean saturationDragging;
    private NodeList nodeList;
    /**
     * Origins of the recent and saved swatch columns, together with recentX, stored by drawScreen
     * so that mouseClicked hit-tests the same positions that were drawn.
     */
    private int blockX;
    private int recentY;
    private int lastTop;
    /**
     * The fixed palette of 16 colors taken from the font renderer; compared by identity in the
     * layout methods to pick palette-specific placement and opaque picking.
     */
    private List<TintedRect> swatches;
    /**
     * Grid geometry in widget units, recomputed at the start of every drawScreen; until the first
     * draw it is zero, so a header click before then yields hoverCell {0, 0}.
     */
    private float gridTop;
    private float gridBottom;
    private int recentX;
    /**
     * Small swatch in the header showing the current color, recolored and repositioned every
     * frame.
     */
    private TintedRect indicator;
    /**
     * Alpha slider position from 0 at the top (opaque) to 1 at the bottom; it starts at 1 and only
     * follows drags of the alpha strip.
     */
    private float alpha;
    private float cellHeight;
    private float right;
    private float left;
    /**
     * Set by a press on the alpha strip; drawScreen then replaces the alpha of the value.
     */
    private boolean topDragging;
    private float gridWidth;
    /**
     * Current hue in 0..1 used to color the grid; derived from the value on header clicks and
     * swatch picks, and set directly by dragging the hue strip.
     */
    private float hue;
    private AnchorUtil pickService;

    // keeps at most 16 recent colors, dropping the oldest first
    private void recordRecentColor() {
        // Recent colors live in the shared client state, so every color picker appends to and
        // evicts from the same list; index 0 is the oldest because new entries go to the end.
        if (ClientContext.getInstance().state.extraEntries.size() >= 16) {
            ClientContext.getInstance().state.extraEntries.remove(0);
        }
        final ClientContext context = ClientContext.getInstance();
        final List<TintedRect> leftWingTip = context.state.extraEntries;
        final float guiScale = this.guiScale;
        final Setting setting = this.setting;
        // Stores the value as it stands when a drag ends; drawScreen calls this once per released
        // drag flag.
        leftWingTip.add(new TintedRect(guiScale, (int)setting.value, 1.0f));
        DisplayWindow.getInstance().soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(Strings.constantStrings[105]), 1.0f));
    }
    
    /**
     * Starts with hue and alpha at 1.0 and all drag flags cleared; the header indicator and the
     * palette are built here, while the recent and saved lists come from shared state.
     */
    public ColorPickerWidget(final Setting setting, final float scale) {
        super(scale);
        this.saturationDragging = false;
        this.topDragging = false;
        this.hue = 1.0f;
        this.alpha = 1.0f;
        this.setting = setting;
        this.indicator = new TintedRect(scale, (int)setting.value, 1.0f);
        this.swatches = new ArrayList<TintedRect>();
        // Expects the font renderer's colorCode to hold at least 16 entries.
        for (int i = 0; i < 16; ++i) {
            final int n = DisplayWindow.getInstance().fontRenderer.colorCode[i];
            this.swatches.add(new TintedRect(scale, n, 1.0f));
        }
    }
    
    /**
     * Hit-tests a swatch list for a click rather than drawing it. Recent and saved lists are laid
     * out again with the same formula as drawSwatchRow (eight per column, columns 12 apart), while
     * palette swatches keep the bounds drawSwatchRow last gave them, which is why startX and
     * startY go unused for the palette. A hit sets the value, plays the sound, and moves hue and
     * the grid marker to match the picked color.
     */
    private void drawSwatchGrid(final List<TintedRect> list, final int startX, final int startY, final int mouseX, final int mouseY) {
        int col = 0;
        int row = 0;
        for (final TintedRect swatch : list) {
            if (list != this.swatches) {
                // Eight swatches per column: index 9 gives row 1, col 1, so x = startX + 12 and y
                // = startY + 12.
                if (col == 8) {
                    ++row;
                    col = 0;
                }
                final int x = startX + row * 12;
                final int y = startY + col * 12;
                swatch.yOffset = this.yOffset;
                swatch.setBounds(x, y, 10, 10);
            }
            if (swatch.isHovered(mouseX, mouseY)) {
                if (list == this.swatches) {
                    final Setting s = this.setting;
                    // new Color(int) ignores the top byte and makes a palette pick fully opaque,
                    // whereas the two-argument form below keeps the stored alpha of recent and
                    // saved colors.
                    final Integer i = new Color(swatch.color).getRGB();
                    s.setValue(i, true);
                }
                else {
                    final Setting s3 = this.setting;
                    final Integer i2 = new Color(swatch.color, true).getRGB();
                    s3.setValue(i2, true);
                }
                DisplayWindow.getInstance().soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(Strings.constantStrings[105]), 1.0f));
                final int color = swatch.color;
                // Maps the picked color back onto the grid: with gridWidth 120 and cellHeight 94,
                // saturation 0.5 and brightness 0.5 give cell {60, 47}, where drawScreen places
                // the marker.
                final float[] rgbtoHSB = Color.RGBtoHSB(color >> 16 & 0xFF, color >> 8 & 0xFF, color & 0xFF, null);
                this.hue = rgbtoHSB[0];
                final int cellX = (int)(rgbtoHSB[1] * this.gridWidth);
                final int cellY = (int)(this.cellHeight - rgbtoHSB[2] * this.cellHeight);
                this.setting.hoverCell = new int[] { cellX, cellY };
            }
            ++col;
        }
    }
    
    /**
     * Mouse coordinates arrive in screen pixels, so every bound is a widget-unit coordinate
     * multiplied by guiScale, with yOffset added to y positions. Any mouse button is handled the
     * same way. Presses in the expanded panel only start drags, which drawScreen carries out and
     * ends on later frames.
     */
    @Override
    public final void mouseClicked(final int mouseX, final int mouseY, final int button) {
        // button at the right end of the header row
        final int headerButtonHovered = (mouseX > (this.x + this.width - 40) * this.guiScale && mouseX < (this.x + this.width - 12) * this.guiScale && mouseY > (this.y + this.yOffset) * this.guiScale && mouseY < (this.y + 18 + this.yOffset) * this.guiScale) ? 1 : 0;
        // The header label area spans from x to 40 units before the right edge and is 18 units
        // tall, the same height as the collapsed widget.
        final int headerHovered = (mouseX > this.x * this.guiScale && mouseX < (this.x + this.width - 40) * this.guiScale && mouseY > (this.y + this.yOffset) * this.guiScale && mouseY < (this.y + 18 + this.yOffset) * this.guiScale) ? 1 : 0;
        if (headerHovered != 0) {
            DisplayWindow.getInstance().soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(Strings.constantStrings[105]), 1.0f));
            final Setting value = this.setting;
            // Re-derives hue and marker cell from the stored value on every header click, so the
            // grid opens on the current color even if it was changed outside this widget.
            final float[] rgbtoHSB = Color.RGBtoHSB((Integer)value.value >> 16 & 0xFF, (Integer)value.value >> 8 & 0xFF, (Integer)value.value & 0xFF, null);
            this.hue = rgbtoHSB[0];
            final int cellX = (int)(rgbtoHSB[1] * this.gridWidth);
            final int cellY = (int)(this.cellHeight - rgbtoHSB[2] * this.cellHeight);
            this.setting.hoverCell = new int[] { cellX, cellY };
            this.expanded = !this.expanded;
        }
        else if (headerButtonHovered != 0) {
            // The same button removes the value from the saved colors if present, otherwise adds it to
            // the saved colors, dropping the oldest entry once 16 are held.
            if (ClientContext.getInstance().state.hasEntry((Integer)this.setting.value)) {
                ClientContext.getInstance().state.removeEntry((Integer)this.setting.value);
            }
            else {
                if (ClientContext.getInstance().state.entries.size() >= 16) {
                    ClientContext.getInstance().state.entries.remove(0);
                }
                ClientContext.getInstance().state.entries.add(new TintedRect(this.guiScale, (int)this.setting.value, 1.0f));
            }
            DisplayWindow.getInstance().soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(Strings.constantStrings[105]), 1.0f));
        }
        else if (this.expanded) {
            // The palette origin passed here is unused; the recent and saved origins come from the
            // last drawScreen.
            this.drawSwatchGrid(this.swatches, 0, 0, mouseX, mouseY);
            this.drawSwatchGrid(ClientContext.getInstance().state.extraEntries, this.recentX, this.recentY, mouseX, mouseY);
            this.drawSwatchGrid(ClientContext.getInstance().state.entries, this.blockX, this.lastTop, mouseX, mouseY);
            // The two checkbox hit areas sit 51 to 43 units left of the grid; the second is only
            // live while the first is on, matching drawScreen, which only draws it then.
            final int primaryToggleHovered = (mouseX > (this.left - 51.0f) * this.guiScale && mouseY > (this.gridTop + 1.0f + this.yOffset) * this.guiScale && mouseX < (this.left - 43.0f) * this.guiScale && mouseY < (this.gridTop + 9.0f + this.yOffset) * this.guiScale) ? 1 : 0;
            final int secondaryToggleHovered = (mouseX > (this.left - 51.0f) * this.guiScale && mouseY > (this.gridTop + 10.0f + this.yOffset) * this.guiScale && mouseX < (this.left - 43.0f) * this.guiScale && mouseY < (this.gridTop + 19.0f + this.yOffset) * this.guiScale) ? 1 : 0;
            // A press inside the grid, on the hue strip (4 to 14 units right of it) or on the
            // alpha strip (18 to 28 units right) only raises a flag; the value changes on the
            // following frames in drawScreen.
            if (mouseX > this.left * this.guiScale && mouseX < (this.left + this.gridWidth) * this.guiScale && mouseY > (this.gridTop + this.yOffset) * this.guiScale && mouseY < (this.gridTop + this.cellHeight + this.yOffset) * this.guiScale) {
                this.hueDragging = true;
            }
            if (mouseX > (this.left + this.gridWidth + 4.0f) * this.guiScale && mouseX < (this.left + this.gridWidth + 14.0f) * this.guiScale && mouseY > (this.gridTop - 1.0f + this.yOffset) * this.guiScale && mouseY < (this.gridTop + 1.0f + this.cellHeight + this.yOffset) * this.guiScale) {
                this.saturationDragging = true;
            }
            if (mouseX > (this.left + this.gridWidth + 18.0f) * this.guiScale && mouseX < (this.left + this.gridWidth + 28.0f) * this.guiScale && mouseY > (this.gridTop - 1.0f + this.yOffset) * this.guiScale && mouseY < (this.gridTop + 1.0f + this.cellHeight + this.yOffset) * this.guiScale) {
                this.topDragging = true;
            }
            if (primaryToggleHovered != 0) {
                DisplayWindow.getInstance().soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(Strings.constantStrings[105]), 1.0f));
                this.setting.primaryToggle = !this.setting.primaryToggle;
            }
            // Checked after the first toggle may have flipped, but the two areas do not overlap,
            // so one click changes at most one of them.
            if (secondaryToggleHovered != 0 && this.setting.primaryToggle) {
                DisplayWindow.getInstance().soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(Strings.constantStrings[105]), 1.0f));
                this.setting.secondaryToggle = !this.setting.secondaryToggle;
            }
        }
        // Runs after every click on this widget, whatever was hit, and marks all list entries
        // dirty when the setting is the options screen's old_opacity setting.
        if (this.setting == ClientContext.getInstance().modules.optionsScreen.old_opacity) {
            DisplayWindow.getInstance().listRenderer.markAllDirty();
        }
    }
    
    /**
     * Draws the widget and also applies active drags, because it receives the mouse position every
     * frame. The geometry comes first: left = x + 56 and right = x + 176 give a 120-unit-wide
     * grid, gridTop = y + 25 and gridBottom = y + 119 give 94 rows, and mouseClicked relies on
     * these values from the last frame.
     */
    @Override
    public final void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.height = (this.expanded ? 130 : 18);
        this.left = this.x + 56;
        this.right = this.x + 176;
        this.gridTop = this.y + 25;
        this.gridBottom = this.y + 119;
        this.gridWidth = this.right - this.left;
        this.cellHeight = this.gridBottom - this.gridTop;
        ClientContext.getInstance().font.drawString(this.setting.title.toUpperCase(), this.x + 10, this.y + 4, Theme.current.isDark() ? ThemeColors.titleDark : ThemeColors.titleLight);
        this.indicator.color = this.setting.getColor();
        this.indicator.setBounds(this.x + 160, this.y + 3, 14, 14);
        this.indicator.yOffset = this.yOffset;
        this.indicator.drawScreen(mouseX, mouseY, partialTicks);
        RenderHelper.fillRect(this.x + 186, this.y + 16, this.x + this.width - 16, this.y + 17, Theme.current.isDark() ? ThemeColors.lineDark : ThemeColors.lineLight);
        ClientContext.getInstance().fontRenderer.drawString(Strings.constantStrings[498], this.x + 188, this.y + 4, Theme.current.isDark() ? ThemeColors.textDark : ThemeColors.textLight);
        // Integer.toHexString drops leading zeros, so an opaque value such as 0xFF00FF00 shows as
        // ff00ff00 while 0x00123456 shows as only 123456.
        ClientContext.getInstance().fontRenderer.drawString(Integer.toHexString(this.setting.getColor()), this.x + 194, this.y + 4, Theme.current.isDark() ? ThemeColors.textDark : ThemeColors.textLight);
        // Same hit area as the header button in mouseClicked.
        final int expandHover = (mouseX > (this.x + this.width - 40) * this.guiScale && mouseX < (this.x + this.width - 12) * this.guiScale && mouseY > (this.y + this.yOffset) * this.guiScale && mouseY < (this.y + 18 + this.yOffset) * this.guiScale) ? 1 : 0;
        // The label depends on hover and on whether the value is already saved, so it
        // matches what a click on the button will do.
        String s3 = expandHover != 0 ? StringConstants2.constantStrings[156] : StringConstants2.constantStrings[157];
        if (ClientContext.getInstance().state.hasEntry((Integer)this.setting.value)) {
            s3 = ((expandHover != 0) ? StringConstants2.constantStrings[158] : StringConstants2.constantStrings[159]);
        }
        // Right-aligns the label so it ends 16 units before the widget's right edge whatever its
        // width.
        final int n9 = this.x + this.width - 16 - ClientContext.getInstance().fontRenderer.getStringWidth(s3);
        final int n10 = this.y + 4;
        ClientContext.getInstance().fontRenderer.drawString(s3, n9, n10, (expandHover != 0) ? (Theme.current.isDark() ? ThemeColors.highlightDark : ThemeColors.highlightLight) : (Theme.current.isDark() ? ThemeColors.textDark : ThemeColors.textLight));
        if (this.expanded) {
            // A drag ends when the left button is no longer held, and each ending adds the final
            // value to the recent colors; these checks only run while expanded.
            if (this.hueDragging && !Mouse.isButtonDown(0)) {
                this.hueDragging = false;
                this.recordRecentColor();
            }
            if (this.saturationDragging && !Mouse.isButtonDown(0)) {
                this.saturationDragging = false;
                this.recordRecentColor();
            }
            if (this.topDragging && !Mouse.isButtonDown(0)) {
                this.topDragging = false;
                this.recordRecentColor();
            }
            RenderHelper.fillRect(this.x + 55, this.y + 24, this.x + 177, this.y + 120, Theme.current.isDark() ? ThemeColors.highlightDark : ThemeColors.highlightLight);
            final QuadBatch tessellator = QuadBatch.INSTANCE;
            // 3553 is GL_TEXTURE_2D, turned off so the flat quads take the glColor; mode 7 passed
            // to begin is GL_QUADS.
            GL11.glDisable(3553);
            tessellator.begin(7);
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            tessellator.addVertex(this.left, this.gridBottom, 0.0);
            tessellator.addVertex(this.right, this.gridBottom, 0.0);
            tessellator.addVertex(this.right, this.gridTop, 0.0);
            tessellator.addVertex(this.left, this.gridTop, 0.0);
            tessellator.finish();
            int[] array = null;
            // saturation/brightness grid, one quad per cell
            for (int cellX = 0; cellX < this.gridWidth; ++cellX) {
                for (int cellY = 0; cellY < this.cellHeight; ++cellY) {
                    // Saturation grows left to right and brightness falls top to bottom: cell {60,
                    // 47} gives saturation 0.5 and brightness 1 - 47/94 = 0.5. The alpha byte of
                    // the current value is kept, so grid picks do not change transparency.
                    final float saturation = cellX / this.gridWidth;
                    final float brightness = 1.0f - cellY / this.cellHeight;
                    final int color = (int)this.setting.value & 0xFF000000 | Color.HSBtoRGB(this.hue, saturation, brightness) & 0xFFFFFF;
                    final boolean hoveredX = mouseX >= (this.left + cellX) * this.guiScale && mouseX <= (this.left + cellX + 1.0f) * this.guiScale;
                    final boolean hoveredY = mouseY <= (this.gridTop + cellY + 1.0f + this.yOffset) * this.guiScale && mouseY > (this.gridTop + cellY + this.yOffset) * this.guiScale;
                    final boolean hovered = hoveredX && hoveredY;
                    // The four edge flags extend the first and last columns and rows to a mouse
                    // outside the grid, so a drag past an edge clamps to the edge cell instead of
                    // stopping.
                    final boolean hoveredLeft = cellX == 0 && mouseX < this.left * this.guiScale && hoveredY;
                    final boolean hoveredTop = cellY == 0 && mouseY < (this.gridTop + this.yOffset) * this.guiScale && hoveredX;
                    final boolean hoveredRight = cellX == this.gridWidth - 1.0f && mouseX > (this.left + this.gridWidth) * this.guiScale && hoveredY;
                    final boolean hoveredBottom = cellY == this.cellHeight - 1.0f && mouseY > (this.gridTop + this.cellHeight + this.yOffset) * this.guiScale && hoveredX;
                    if (this.hueDragging && (hovered || hoveredLeft || hoveredTop || hoveredRight || hoveredBottom)) {
                        final Integer value = color;
                        this.setting.setValue(value, true);
                        this.setting.hoverCell = new int[] { cellX, cellY };
                    }
                    // A stored hoverCell always wins; otherwise the marker goes to a cell whose
                    // color equals the value exactly, the last such cell in scan order, and with
                    // no match no marker is drawn.
                    if (this.setting.hoverCell != null) {
                        array = this.setting.hoverCell;
                    }
                    else if (color == (int)this.setting.value) {
                        array = new int[] { cellX, cellY };
                    }
                    // Each cell is its own 1x1 quad, 120 * 94 = 11280 per frame, drawn with alpha
                    // 1 so the grid is opaque whatever the value's alpha.
                    tessellator.begin(7);
                    GL11.glColor4f((color >> 16 & 0xFF) / 255.0f, (color >> 8 & 0xFF) / 255.0f, (color & 0xFF) / 255.0f, 1.0f);
                    tessellator.addVertex(this.left + cellX, this.gridTop + cellY + 1.0f, 0.0);
                    tessellator.addVertex(this.left + cellX + 1.0f, this.gridTop + cellY + 1.0f, 0.0);
                    tessellator.addVertex(this.left + cellX + 1.0f, this.gridTop + cellY, 0.0);
                    tessellator.addVertex(this.left + cellX, this.gridTop + cellY, 0.0);
                    tessellator.finish();
                }
            }
            if (array != null) {
                GL11.glPushMatrix();
                GL11.glColor4f(0.0f, 0.0f, 0.0f, 0.75f);
                // Two concentric circles, radius 4.0 at 75 percent black and then 2.7 in white,
                // centered about one unit into the marked cell.
                RenderHelper.drawCircle(this.left + array[0] + 1.115f, this.gridTop + array[1] + 1.115f, 4.0);
                GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                RenderHelper.drawCircle(this.left + array[0] + 1.115f, this.gridTop + array[1] + 1.115f, 2.7);
                GL11.glPopMatrix();
            }
            // Outer box and inner fill of the first checkbox; the fill color shows its state.
            RenderHelper.fillRect(this.left - 51.0f, this.gridTop + 1.0f, this.left - 43.0f, this.gridTop + 9.0f, -16777216);
            RenderHelper.fillRect(this.left - 50.0f, this.gridTop + 2.0f, this.left - 44.0f, this.gridTop + 8.0f, this.setting.primaryToggle ? -13369549 : -1);
            ClientContext.getInstance().fontRenderer.drawString(StringConstants2.constantStrings[160], this.left - 40.0f, this.gridTop, Theme.current.isDark() ? ThemeColors.textDark : ThemeColors.textLight);
            if (this.setting.primaryToggle) {
                RenderHelper.fillRect(this.left - 51.0f, this.gridTop + 10.0f, this.left - 43.0f, this.gridTop + 18.0f, -16777216);
                RenderHelper.fillRect(this.left - 50.0f, this.gridTop + 11.0f, this.left - 44.0f, this.gridTop + 17.0f, this.setting.secondaryToggle ? -13369549 : -1);
                ClientContext.getInstance().fontRenderer.drawString(StringConstants2.constantStrings[161], this.left - 40.0f, this.gridTop + 10.0f, Theme.current.isDark() ? ThemeColors.textDark : ThemeColors.textLight);
            }
            // hue slider
            RenderHelper.fillRect(this.left + this.gridWidth + 4.0f, this.gridTop - 1.0f, this.left + this.gridWidth + 14.0f, this.gridTop + 1.0f + this.cellHeight, Theme.current.isDark() ? ThemeColors.highlightDark : ThemeColors.highlightLight);
            // One hue row per grid row: row i shows hue i / 94 at full saturation and brightness.
            // While dragging, the row under the mouse sets the hue and rebuilds the value, keeping
            // its alpha, saturation and brightness; a mouse above or below the strip matches no
            // row, so the hue stays put.
            for (int i = 0; i < this.cellHeight; ++i) {
                if (this.saturationDragging && mouseY >= (this.yOffset + this.gridTop + i) * this.guiScale && mouseY <= (this.yOffset + this.gridTop + i + 1.0f) * this.guiScale) {
                    final int current = (Integer)this.setting.value;
                    // Saturation and brightness come from the stored value, so at brightness 0 the
                    // saturation reads as 0 and a hue change leaves the color black.
                    final float[] hsb = Color.RGBtoHSB(current >> 16 & 0xFF, current >> 8 & 0xFF, current & 0xFF, null);
                    this.hue = i / this.cellHeight;
                    final Integer hueColor = current & 0xFF000000 | Color.HSBtoRGB(this.hue, hsb[1], hsb[2]) & 0xFFFFFF;
                    this.setting.setValue(hueColor, true);
                }
                final int stripColor = Color.HSBtoRGB(i / this.cellHeight, 1.0f, 1.0f);
                RenderHelper.fillRect(this.left + this.gridWidth + 5.0f, this.gridTop + i, this.left + this.gridWidth + 13.0f, this.gridTop + i + 1.0f, stripColor);
            }
            // The marker is a 3-unit band starting one unit above the hue position: hue 0.5 puts
            // it at rows 46 to 49.
            final float hueIndicatorY = -1.0f + this.cellHeight * this.hue;
            RenderHelper.fillRect(this.left + this.gridWidth + 4.0f, this.gridTop + hueIndicatorY, this.left + this.gridWidth + 14.0f, this.gridTop + hueIndicatorY + 3.0f, -822083584);
            RenderHelper.fillRect(this.left + this.gridWidth + 4.0f, this.gridTop + hueIndicatorY + 1.0f, this.left + this.gridWidth + 14.0f, this.gridTop + hueIndicatorY + 2.0f, -805306369);
            // alpha slider over a checkerboard background
            RenderHelper.fillRect(this.left + this.gridWidth + 18.0f, this.gridTop - 1.0f, this.left + this.gridWidth + 28.0f, this.gridTop + 1.0f + this.cellHeight, Theme.current.isDark() ? ThemeColors.highlightDark : ThemeColors.highlightLight);
            // Alternates so only every other 4-unit step draws an 8-unit block of four squares:
            // steps 6, 14, ..., 86 give 11 blocks, the last ending at row 94.
            int diamondSpacing = 1;
            for (int n16 = 2; n16 < this.cellHeight - 4.0f; n16 += 4) {
                if (diamondSpacing == 0) {
                    RenderHelper.fillRect(this.left + this.gridWidth + 19.0f, this.gridTop + n16, this.left + this.gridWidth + 23.0f, this.gridTop + n16 + 4.0f, -1);
                    RenderHelper.fillRect(this.left + this.gridWidth + 23.0f, this.gridTop + n16 + 4.0f, this.left + this.gridWidth + 27.0f, this.gridTop + n16 + 8.0f, -1);
                    RenderHelper.fillRect(this.left + this.gridWidth + 23.0f, this.gridTop + n16, this.left + this.gridWidth + 27.0f, this.gridTop + n16 + 4.0f, -7303024);
                    RenderHelper.fillRect(this.left + this.gridWidth + 19.0f, this.gridTop + n16 + 4.0f, this.left + this.gridWidth + 23.0f, this.gridTop + n16 + 8.0f, -7303024);
                }
                diamondSpacing = ((diamondSpacing == 0) ? 1 : 0);
            }
            for (int i = 0; i < this.cellHeight; ++i) {
                final int current = (Integer)this.setting.value;
                // Alpha falls from 255 at the top to 0 at the bottom, keeping the value's RGB: row
                // 47 gives round(127.5) = 128. The value is read again for every row, so rows
                // after a drag update use the new value.
                final int targetColor = new Color(current >> 16 & 0xFF, current >> 8 & 0xFF, current & 0xFF, Math.round(255.0f - i / this.cellHeight * 255.0f)).getRGB();
                if (this.topDragging && mouseY >= (this.yOffset + this.gridTop + i) * this.guiScale && mouseY <= (this.yOffset + this.gridTop + i + 1.0f) * this.guiScale) {
                    // Stores the row fraction, so row 47 sets 0.5 and the marker below sits at row
                    // 46.
                    this.alpha = i / this.cellHeight;
                    final Integer value = targetColor;
                    this.setting.setValue(value, true);
                }
                RenderHelper.fillRect(this.left + this.gridWidth + 19.0f, this.gridTop + i, this.left + this.gridWidth + 27.0f, this.gridTop + i + 1.0f, targetColor);
            }
            final float alphaIndicatorY = -1.0f + this.cellHeight * this.alpha;
            RenderHelper.fillRect(this.left + this.gridWidth + 18.0f, this.gridTop + alphaIndicatorY, this.left + this.gridWidth + 28.0f, this.gridTop + alphaIndicatorY + 3.0f, -822083584);
            RenderHelper.fillRect(this.left + this.gridWidth + 18.0f, this.gridTop + alphaIndicatorY + 1.0f, this.left + this.gridWidth + 28.0f, this.gridTop + alphaIndicatorY + 2.0f, -805306369);
            // The column origins are saved for mouseClicked's hit tests; recent colors sit 64
            // units right of the grid, saved colors 94, and the palette 34.
            this.recentX = (int)(this.left + this.gridWidth + 64.0f);
            this.recentY = (int)this.gridTop;
            this.drawSwatchRow(ClientContext.getInstance().state.extraEntries, this.recentX, this.recentY, mouseX, mouseY, (int)partialTicks);
            this.blockX = (int)(this.left + this.gridWidth + 94.0f);
            this.lastTop = (int)this.gridTop;
            this.drawSwatchRow(ClientContext.getInstance().state.entries, this.blockX, this.lastTop, mouseX, mouseY, (int)partialTicks);
            // The palette is laid out last, and its bounds stay as drawn until the next click
            // hit-tests them.
            this.drawSwatchRow(this.swatches, (int)(this.left + this.gridWidth + 34.0f), (int)this.gridTop, mouseX, mouseY, (int)partialTicks);
        }
    }
    
    /**
     * Positions and draws one swatch list, eight per column. Recent and saved lists fill a column
     * downward from the origin and then start a new column 12 units to the right. The palette
     * fills a column 12 units right of the origin first and then one at the origin, and a hovered
     * palette swatch gets a tooltip built from one character of a fixed string chosen by the
     * swatch's index, which needs that string to be at least as long as the list.
     */
    private void drawSwatchRow(final List<TintedRect> list, final int startX, final int startY, final int mouseX, final int mouseY, final int tick) {
        int col = 0;
        int row = 0;
        for (final TintedRect swatch : list) {
            swatch.guiScale = this.guiScale;
            if (col == 8) {
                ++row;
                col = 0;
            }
            if (list == this.swatches) {
                // Palette example: index 10 is row 1, col 2, giving x = startX + 24 - 12 - 12 =
                // startX and y = startY + 48 - 24 = startY + 24.
                final int x = startX + 24 - row * 12 - 12;
                final int y = startY + col * 24 - col * 12;
                swatch.yOffset = this.yOffset;
                swatch.setBounds(x, y, 10, 10);
                final String s = Strings.constantStrings[902];
                // j is the swatch's index in the list, col + row * 8.
                final int j = col + (row << 3);
                final String letter = s.substring(j, j + 1);
                if (swatch.isHovered(mouseX, mouseY)) {
                    // The tooltip background sits to the right of the swatch, from 12 to 26 units
                    // past its left edge.
                    RenderHelper.fillRect(x + 12, y - 1, x + 26, y + 11, -1087492562);
                    ClientContext.getInstance().font.drawString(TooltipStrings.constantStrings[225] + letter, (double)(x + 14), (double)y, -1);
                }
            }
            else {
                final int x = startX + row * 12;
                final int y = startY + col * 12;
                swatch.yOffset = this.yOffset;
                swatch.setBounds(x, y, 10, 10);
            }
            // The tick is partialTicks truncated to an int and turned back into a float, so
            // swatches receive a whole number.
            swatch.drawScreen(mouseX, mouseY, (float)tick);
            ++col;
        }
    }
}
