/*
 * Scrollable list that shows the elements of ListScreen.getEntries(screen).parts in 24-pixel rows,
 * with the last stored element shown first. Clicking a row stores its index and asks the screen to
 * sync its buttons. drawSlot maps the row back to the list in reverse and draws an 18-pixel frame,
 * the item icon and name, and a right-aligned count label whose format depends on whether the row
 * is first, last or in between.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ItemListWidget2 extends ScrollableSlotList {
    /**
     * -1 means no row is selected, so isSlotSelected is false for every row until a click.
     */
    public int selectedIndex = -1;
    private ListScreen screen;

    public ItemListWidget2(ListScreen listScreen) {
        // The last argument, 24, matches the row height that getContentHeight multiplies by.
        super(listScreen.minecraft, listScreen.screenWidth, listScreen.screenHeight, 43, listScreen.screenHeight - 60, 24);
        this.screen = listScreen;
    }

    @Override
    public final int getItemCount() {
        return ListScreen.getEntries(this.screen).parts.size();
    }

    @Override
    public final void updateLayout() {
    }

    @Override
    public final void onSlotClicked(int index, boolean selected, int i1, int i2) {
        // selectedIndex is set first so it already holds the new row when syncButtons runs.
        this.selectedIndex = index;
        this.screen.syncButtons();
    }

    @Override
    public final boolean isSlotSelected(int index) {
        return index == this.selectedIndex;
    }

    @Override
    public final int getContentHeight() {
        // For example, 5 entries give 120 pixels.
        return this.getItemCount() * 24;
    }

    @Override
    public final void drawSlot(int index, int x, int y, int slotWidth, QuadBatch batch, int mouseX, int mouseY) {
        // entries are listed in reverse order of storage
        StackedItem sprite = (StackedItem) ListScreen.getEntries(this.screen).parts.get(ListScreen.getEntries(this.screen).parts.size() - index - 1);
        final Item item = Item.fromSource(sprite.itemType);
        final int subId = (sprite).subtype;
        // An air entry gets no stack, which skips icon rendering and falls back to a fixed table
        // label.
        ItemStack icon = sprite.itemType == Blocks.air ? null : new ItemStack(item, 1, subId);
        String label = icon != null && item != null ? item.describe(icon) : StringTable5.strings[870];
        int slotX = x + 1;
        int slotY = y + 1;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        DisplayWindow display;
        (display = this.screen.minecraft).renderer2.bindTexture(DrawUtils.optionsTexture);
        QuadBatch batch2;
        (batch2 = QuadBatch.INSTANCE).begin(7);
        // The four vertices form an 18-by-18 quad one pixel inside the slot, taking texture
        // coordinates 0 to 0.140625 from the bound texture's top-left corner.
        batch2.addVertexWithTexture(slotX, slotY + 18, DrawUtils.zLevel, 0.0, 0.140625);
        batch2.addVertexWithTexture(slotX + 18, slotY + 18, DrawUtils.zLevel, 0.140625, 0.140625);
        batch2.addVertexWithTexture(slotX + 18, slotY, DrawUtils.zLevel, 0.140625, 0.0);
        batch2.addVertexWithTexture(slotX, slotY, DrawUtils.zLevel, 0.0, 0.0);
        batch2.finish();
        GL11.glEnable(32826);
        if (icon != null) {
            Lighting.setupLightingView();
            ListScreen.getItemRenderer().renderItemIntoGUI(this.screen.minecraft.fontRenderer, this.screen.minecraft.renderer2, icon, x + 2, y + 2);
            Lighting.disableLighting();
        }

        GL11.glDisable(32826);
        this.screen.fontRenderer.drawString(label, x + 18 + 5, y + 3, 16777215);
        // With a single entry, row 0 is also the last row and takes this first format.
        if (index == 0) {
            label = TaskHub.format(StringTable5.strings[871], new Object[] { sprite.count });
        } else if (index == ListScreen.getEntries(this.screen).parts.size() - 1) {
            label = TaskHub.format(StringTable5.strings[872], new Object[] { sprite.count });
        } else {
            label = TaskHub.format(StringTable5.strings[873], new Object[] { sprite.count });
        }

        // Right-aligns the count label to x + 215; a label 40 pixels wide starts at x + 175.
        this.screen.fontRenderer.drawString(label, x + 2 + (240 - 27) - this.screen.fontRenderer.getStringWidth(label), y + 3, 16777215);
    }
}
