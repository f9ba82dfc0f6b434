package unnamed;

/**
 * The list of presets on a SettingsScreen: each row shows the preset's icon and name. Clicking a
 * row selects it and puts its text into the screen's text field.
 */
public final class ItemListEntry extends ScrollableSlotList {
    private SettingsScreen owner;
    public int selectedIndex = -1;

    public ItemListEntry(SettingsScreen owner) {
        super(owner.minecraft, owner.screenWidth, owner.screenHeight, 80, owner.screenHeight - 37, 24);
        this.owner = owner;
    }

    /** Draws the list for the pointer at the given position. */
    public final void updateMouse(int mouseX, int mouseY) {
        this.render(mouseX, mouseY);
    }

    @Override
    public final void updateLayout() {
    }

    @Override
    public final int getItemCount() {
        return SettingsScreen.getOptions().size();
    }

    @Override
    public final void onSlotClicked(int index, boolean doubleClick, int mouseX, int mouseY) {
        this.selectedIndex = index;
        this.owner.updateDoneButton();
        SettingsScreen.getTextField(this.owner).setText(((NamedEntry)SettingsScreen.getOptions().get(index)).type);
    }

    @Override
    public final boolean isSlotSelected(int index) {
        return index == this.selectedIndex;
    }

    @Override
    public final void drawSlot(int index, int x, int y, int height, QuadBatch tess, int mouseX, int mouseY) {
        NamedEntry entry = (NamedEntry)SettingsScreen.getOptions().get(index);
        SettingsScreen.getRegistry().renderItemIntoGUI(this.owner.fontRenderer, this.owner.minecraft.textureManager, new ItemStack(entry.owner, 1, 0), x + 3, y + 3);
        DrawUtils.drawString(this.owner.fontRenderer, entry.name, x + 28, y + 7, 16777215);
    }
}
