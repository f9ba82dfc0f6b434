package unnamed;

import org.lwjgl.opengl.GL11;

public final class HopperScreen extends AbstractInventoryGui {
    private HopperScreen containerView;
    private ItemInventory hopperInventory;
    private IntRange2 slotRange;
    private Object slotHighlight;
    private ItemInventory playerInventory;
    private static ResourceLocation texture = new ResourceLocation(CrashMessages.strings[106]);

    public HopperScreen(PlayerInventory inventory, ItemInventory container) {
        super(new SlotContainer(inventory, container));
        this.playerInventory = inventory;
        this.hopperInventory = container;
        this.drawingEnabled = false;
        this.guiHeight = 133;
    }

    @Override
    public final void drawForeground(int mouseX, int mouseY) {
        // A custom name is drawn as given; otherwise the name is treated as a key and translated
        // first.
        this.fontRenderer.drawString(this.hopperInventory.hasCustomInventoryName() ? this.hopperInventory.getName() : TextFormatter.translate(this.hopperInventory.getName()), 8, 6, 4210752);
        // The label sits a fixed 94 pixels above the bottom of the panel, so with guiHeight 133
        // it is drawn at y = 133 - 96 + 2 = 39.
        this.fontRenderer.drawString(this.playerInventory.hasCustomInventoryName() ? this.playerInventory.getName() : TextFormatter.translate(this.playerInventory.getName()), 8, this.guiHeight - 96 + 2, 4210752);
    }

    @Override
    public final void drawBackground(float partialTicks, int mouseX, int mouseY) {
        // Reset the colour to opaque white so the texture is not tinted by an earlier colour.
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.minecraft.renderer2.bindTexture(texture);
        // This centres the panel: its width is guiWidth and its height is guiHeight.
        this.drawTexturedQuad((this.screenWidth - this.guiWidth) / 2, (this.screenHeight - this.guiHeight) / 2, 0.0f, 0.0f, this.guiWidth, this.guiHeight);
    }
}
