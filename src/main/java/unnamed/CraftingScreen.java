/*
 * Shows a crafting GUI whose slots come from a CraftingContainer built for a player inventory, a
 * world and a block position. The foreground draws two translated titles, and the background binds
 * a texture and centres it on the screen.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class CraftingScreen extends AbstractInventoryGui {
    private static ResourceLocation backgroundTexture = new ResourceLocation(StringConstants.stringTable[982]);

    @Override
    public final void drawForeground(int x, int y) {
        this.fontRenderer.drawString(TaskHub.format(ClientStrings.stringTable[1020]), 28, 6, 4210752);
        // The second title sits at guiHeight minus 94. 4210752 is 0x404040, a dark gray.
        this.fontRenderer.drawString(TaskHub.format(StringTable2.stringTable[86]), 8, this.guiHeight - 96 + 2, 4210752);
    }


    public CraftingScreen(PlayerInventory inventory, AbstractWorld world, int x, int y, int z) {
        super(new CraftingContainer(inventory, world, x, y, z));
    }

    @Override
    public final void drawBackground(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        DisplayWindow mc;
        (mc = this.minecraft).renderer2.bindTexture(backgroundTexture);
        // Centres the panel, so a 427-wide screen with a 176-wide GUI gives left 125.
        int left = (this.screenWidth - this.guiWidth) / 2;
        int top = (this.screenHeight - this.guiHeight) / 2;
        this.drawTexturedQuad(left, top, 0.0F, 0.0F, this.guiWidth, this.guiHeight);
    }
}
