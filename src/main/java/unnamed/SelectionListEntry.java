/*
 * A scrolling list for the colour picker screen that shows the game's key entries, one 18-pixel
 * row each, with an icon marking whether each entry's index is in the edited waypoint's
 * dimensions. The constructor centres a 175-wide list and scrolls to the waypoint's first
 * dimension. drawSlot draws the label and icon and sets a tooltip while the row is hovered.
 * elementClicked writes the clicked entry to parentScreen.selectedDimension and asks the parent to
 * toggle it. All state lives on the parent screen, which must already have editedWaypoint set when
 * the list is built.
 */
package unnamed;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public final class SelectionListEntry extends ScrollableSlotList2 {

    private KeyValuePair slotType;
    private ColorPickerScreen parentScreen;
    private Object slotStyle;
    private SelectionListEntry slotGroup;
    private ItemSource entries;

    public SelectionListEntry(final ColorPickerScreen par1) {
        // With screenHeight 240 the list spans y 149 to 207 (240/6 + 109, 240/6 + 167), in
        // 18-pixel slots.
        super(DisplayWindow.getInstance(), par1.screenWidth, par1.screenHeight, (par1.screenHeight / 6) + 123 - 14, (par1.screenHeight / 6) + 164 + 3, 18);

        this.parentScreen = par1;
        width = 175;
        left = (this.parentScreen.screenWidth - width) / 2;
        right = this.left + this.listWidth;

        this.enabled = false;
        this.showEdges = false;
        this.showBackground = false;

        this.entries = this.parentScreen.game.getKeys();
        // Scroll so that the first selected entry is in view
        final int bannerPrefWidth = this.entries.getItems().indexOf(this.entries.getItem(this.parentScreen.editedWaypoint.dimensions.first())) * slotHeight;
        // The offset is the entry's position times slotHeight, so position 3 adds 54; if indexOf
        // finds nothing it returns -1 and clampScroll bounds the result.
        scrollAmount += bannerPrefWidth;
        clampScroll();
        this.dragFactor = -2.0F;
    }

    @Override
    public final int getSize() {
        return this.entries.getItems().size();
    }

    @Override
    public final boolean isSelected(final int listPosition) {
        return this.entries.getItems().get(listPosition).equals(this.parentScreen.selectedDimension);
    }

    @Override
    public final int getContentHeight() {
        // Uses the same 18 given as slot height in the constructor, so five entries give 90
        // pixels.
        return this.getSize() * 18;
    }

    @Override
    public final void drawSlot(final int listPos, final int topPos) {
        final NamedValue2 entry = this.entries.getItems().get(listPos);
        if (entry.label.equals(StringTable2.strings[838]) || entry.label.equals(StringTable.strings[334])) {
            final String b = StringTable.strings[335] + entry.index + StringTable2.strings[21] + DisplayWindow.getInstance().world.worldSettings.getClass().getSimpleName() + StringTable2.strings[22];
        }
        ColorPickerScreen.drawCenteredString(this.parentScreen.fontRenderer, entry.label, this.parentScreen.screenWidth / 2, topPos + 3, 16777215);

        // Left edge of a centred 175-wide row; with screenWidth 320 this is 160 - 87 = 73, making
        // ex 248.
        final int keyRowX = this.parentScreen.screenWidth / 2 - width / 2;
        final int ex = keyRowX + width;
        final int entryHeight = slotHeight;

        // The hover box runs from 4 pixels right of keyRowX to 4 pixels past ex, and one slot down
        // from topPos.
        if (this.mouseX >= keyRowX + 4 && this.mouseY >= topPos && this.mouseX <= ex + 4 && this.mouseY <= topPos + entryHeight) {
            String tooltip = null;
            // The icon zone is the 20 pixels left of ex, 228 to 248 in the example above;
            // elsewhere in the row tooltip stays null.
            if (this.mouseX >= ex - 16 - 4 && this.mouseX <= ex) {
                tooltip = this.parentScreen.editedWaypoint.dimensions.contains(entry.index) ? GeneralUtils.translate(StringTable.strings[909]) : GeneralUtils.translate(StringTable.strings[910]);
            }
            ColorPickerScreen.setTooltip(this.parentScreen, tooltip);
        }
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        DisplayWindow.getInstance().renderer2.bindTexture(new ResourceLocation(WorldView.strings[67]));
        // Texture column 91 is drawn for indexes in the waypoint's dimensions and 113 for the rest. Both icons are
        // 16x16 at row 222.
        DrawUtils.drawTexturedQuad(ex - 16, topPos - 2, this.parentScreen.editedWaypoint.dimensions.contains(entry.index) ? 91 : 113, 222.0F, 16, 16);
    }

    @Override
    public final void drawGradientRect(final int top, final int bottom, final int topColor, final int bottomColor) {

    }

    @Override
    public final void elementClicked(final int listPos, final boolean doubleClick) {
        // Set first, so parentScreen.selectedDimension already holds the clicked entry when either
        // toggle call below runs.
        this.parentScreen.selectedDimension = this.entries.getItems().get(listPos);

        final int keyRowX = this.parentScreen.screenWidth / 2 - width / 2;
        final int ex = keyRowX + width;
        // Same icon zone as the tooltip test in drawSlot; a single click there toggles, while
        // elsewhere in the row a double click is needed.
        if (this.mouseX >= ex - 16 - 4 && this.mouseX <= ex) {
            this.parentScreen.toggleSelectedDimension();
        } else if (doubleClick) {
            // Reads the next event off LWJGL's mouse queue before toggling; only done on the
            // double-click path.
            Mouse.next();
            this.parentScreen.toggleSelectedDimension();
        }
    }

}
