package unnamed;

import org.lwjgl.opengl.GL11;

public final class Background extends AbstractInventoryGui {
    private static ResourceLocation backgroundTexture3 = new ResourceLocation(ModStrings.entries[115]);
    private ItemInventory chestInventory;
    private ItemInventory playerInventory;
    private int rowCount;

    public Background(ItemInventory chest, ItemInventory player) {
        super(new ChestContainer2(chest, player));
        this.chestInventory = chest;
        this.playerInventory = player;
        this.drawingEnabled = false;
        // Integer division drops a partial row. For example, 27 slots gives 3 rows and a guiHeight
        // of 114 + 54 = 168.
        this.rowCount = player.getCapacity() / 9;
        this.guiHeight = 114 + this.rowCount * 18;
    }

    @Override
    public final void drawBackground(float partialTicks, int mouseX, int mouseY) {
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        DisplayWindow game;
        (game = this.minecraft).renderer2.bindTexture(backgroundTexture3);
        int left = (this.screenWidth - this.guiWidth) / 2;
        int top = (this.screenHeight - this.guiHeight) / 2;
        // The top part is rows*18+17 pixels tall. A fixed 96-pixel strip taken from v=126 is drawn
        // directly under it.
        this.drawTexturedQuad(left, top, 0.0F, 0.0F, this.guiWidth, this.rowCount * 18 + 17);
        this.drawTexturedQuad(left, top + this.rowCount * 18 + 17, 0.0F, 126.0F, this.guiWidth, 96);
    }

    @Override
    public final void drawForeground(int mouseX, int mouseY) {
        this.fontRenderer.drawString(this.playerInventory.hasCustomInventoryName() ? this.playerInventory.getName() : TextFormatter.translate(this.playerInventory.getName()), 8, 6, 4210752);
        // The title is placed 2 pixels into the 96-pixel bottom strip, so it follows guiHeight.
        this.fontRenderer.drawString(this.chestInventory.hasCustomInventoryName() ? this.chestInventory.getName() : TextFormatter.translate(this.chestInventory.getName()), 8, this.guiHeight - 96 + 2, 4210752);
    }
}
