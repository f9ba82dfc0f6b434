/*
 * Shows a translated text line as a RegionVisitor entry inside a KeyBindingList. The constructor
 * translates the key and measures its width once with the owner's font renderer. visitRegion then
 * centres the text across the current screen width in white. Point visits do nothing, and region
 * tests never match.
 */
package unnamed;

public final class TextLabelWidget implements RegionVisitor {
    private String label;
    private int labelWidth;
    private KeyBindingList parentScreen;
    private Object font;

    @Override
    public final void visitPoint(final int x, final int y) {
    }

    public TextLabelWidget(final KeyBindingList parentScreen, String s) {
        this.parentScreen = parentScreen;
        label = TaskHub.format(s);
        // The width is measured only here and reused on every draw, which is consistent because
        // label is never reassigned.
        this.labelWidth = KeyBindingList.getOwner(parentScreen).fontRenderer.getStringWidth(this.label);
    }

    @Override
    public final boolean testRegion(int i, int i1, int i2, int i3, int i4) {
        // This returns false for any coordinates.
        return false;
    }

    /**
     * For example, a screen width of 320 and a label width of 60 give x = 160 - 30 = 130. 16777215
     * is 0xFFFFFF.
     */
    @Override
    public final void visitRegion(final int topY, final int bottomY, final int rightX, final int leftX, final int entrySpacing, final int mouseX, final int mouseY, final boolean hovered) {
        // centred horizontally, one font line above the bottom edge
        KeyBindingList.getOwner(parentScreen).fontRenderer.drawString(this.label, KeyBindingList.getOwner(parentScreen).currentScreen.screenWidth / 2 - this.labelWidth / 2, rightX + entrySpacing - KeyBindingList.getOwner(parentScreen).fontRenderer.fontHeight - 1, 16777215);
    }
}
