package unnamed;

/**
 * One row of the resource pack lists: the pack's icon, held in owner once it is loaded, and its
 * label beside it. A row only draws itself; moving packs between the lists is left to the screen.
 */
public class PackEntry implements RegionVisitor {
    public DisplayWindow mc;
    public ResourcePackListScreen screen;
    public ResourceLocation owner;
    public String label;

    public PackEntry(final ResourcePackListScreen screen) {
        this.screen = screen;
        this.mc = DisplayWindow.getInstance();
    }

    /**
     * Draws the 32 by 32 icon at the row's left edge, when there is one, and the label to its
     * right.
     */
    @Override
    public void visitRegion(int index, int x, int y, int width, int height, int mouseX, int mouseY, boolean hovered) {
        if (this.owner != null) {
            this.mc.renderer2.bindTexture(this.owner);
            DrawUtils.drawScaledTexture(x, y, 0.0F, 0.0F, 32, 32, 32.0F, 32.0F);
        }

        if (this.label != null) {
            this.mc.fontRenderer.drawStringWithShadow(this.label, (float)(x + 32 + 2), (float)(y + 1), 16777215);
        }
    }

    /**
     * A click on a row does nothing by itself, so it is never consumed.
     */
    @Override
    public boolean testRegion(int index, int mouseX, int mouseY, int relativeX, int relativeY) {
        return false;
    }

    @Override
    public void visitPoint(int mouseX, int mouseY) {
    }
}
