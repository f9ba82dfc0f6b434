/*
 * Draws a screen for a dispenser inventory. drawBackground centers one texture of guiWidth by
 * guiHeight on the screen, and drawForeground writes a centered title and a second label in
 * GUI-relative coordinates. The constructor wraps the player inventory and tile entity in a
 * DispenserContainer and keeps the tile entity so the title can be read from it.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ContainerScreen extends AbstractInventoryGui {

    private static ResourceLocation backgroundTexture;

    @Override
    public final void drawBackground(
            float partialTicks,
            int mouseX,
            int mouseY) {
        // Resets the draw color to opaque white so the texture is not tinted by color state left
        // from earlier drawing.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        DisplayWindow mc = this.minecraft;
        mc.renderer2.bindTexture(backgroundTexture);
        // Integer centering: for example, screenWidth 427 and guiWidth 176 give (427 - 176) / 2 =
        // 125.
        int left = (this.screenWidth - this.guiWidth) / 2;
        int top = (this.screenHeight - this.guiHeight) / 2;
        this.drawTexturedQuad(left, top, 0.0F, 0.0F, this.guiWidth, this.guiHeight);
    }

    @Override
    public final void drawForeground(int mouseX, int mouseY) {
        // Custom names are drawn as given, and all other names go through
        // TaskHub.format.
        String title = this.handler.hasCustomInventoryName() ? this.handler.getName()
                                                        : TaskHub.format(this.handler.getName());
        this.fontRenderer.drawString(title,
                                     this.guiWidth / 2 - this.fontRenderer.getStringWidth(title) / 2, 6, 4210752);
        // The label sits a fixed offset above the bottom edge: for example, guiHeight 166 gives y
        // = 166 - 96 + 2 = 72.
        this.fontRenderer.drawString(TaskHub.format(StringTable2.strings[86]), 8,
                                     this.guiHeight - 96 + 2, 4210752);
    }

    public ContainerScreen(
            PlayerInventory playerInventory,
            DispenserTileEntity inventory) {
        super(new DispenserContainer(playerInventory, inventory));
        this.handler = inventory;
    }

    private DispenserTileEntity handler;
    private BadStateException textureSet;
    private Log4jConfigHolder layoutProvider;
    private AbstractMinecart renderer;

    static {
        backgroundTexture = new ResourceLocation(StringConstants.stringTable[833]);
    }
}
