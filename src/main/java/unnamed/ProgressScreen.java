/*
 * Draws a furnace-style screen for a SlottedTickingNode. drawForeground writes a centred title and
 * a second label, and drawBackground paints the textured panel plus two progress overlays sized
 * from the node's burnTime, transferCooldown and ticksSinceReset. The same node is handed to the
 * FurnaceContainer built in the constructor, so both read the same live values.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ProgressScreen extends AbstractInventoryGui {
    private MainMenuScreen3 mainMenu;
    private static ResourceLocation backgroundTexture = new ResourceLocation(Strings.table[87]);
    private Settings decoration;
    private SlottedTickingNode progressData;
    private RandomMaskLayer progressBar;

    public ProgressScreen(PlayerInventory inventory, SlottedTickingNode progressData) {
        super(new FurnaceContainer(inventory, progressData));
        this.progressData = progressData;
    }

    @Override
    public final void drawForeground(int mouseX, int mouseY) {
        // The name is used as is when hasCustomInventoryName is true, and formatted otherwise.
        String title = this.progressData.hasCustomInventoryName() ? this.progressData.getName() : TaskHub.format(this.progressData.getName());
        // Centres the title by subtracting half its rendered width from the panel midpoint.
        this.fontRenderer.drawString(title, this.guiWidth / 2 - this.fontRenderer.getStringWidth(title) / 2, 6, 4210752);
        this.fontRenderer.drawString(TaskHub.format(Strings.table[86]), 8, this.guiHeight - 96 + 2, 4210752);
    }

    @Override
    public final void drawBackground(float partialTicks, int mouseX, int mouseY) {
        // Resets the tint to opaque white so the texture draws in its own colours.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        DisplayWindow mc = this.minecraft;
        mc.renderer2.bindTexture(backgroundTexture);
        int left = (this.screenWidth - this.guiWidth) / 2;
        int top = (this.screenHeight - this.guiHeight) / 2;
        this.drawTexturedQuad(left, top, 0.0F, 0.0F, this.guiWidth, this.guiHeight);
        int scale;
        if (this.progressData.isBurning()) {
            SlottedTickingNode burnData = this.progressData;
            scale = 12;
            // A zero cooldown is replaced with 200 on the node itself, which keeps the next line
            // from dividing by zero.
            if (burnData.transferCooldown == 0) {
                burnData.transferCooldown = 200;
            }

            // The result is scaled to 12 rows, for example burnTime 100 over 200 gives 6. The quad
            // grows upward from a 12 px baseline.
            int burnHeight = burnData.burnTime * scale / burnData.transferCooldown;
            this.drawTexturedQuad(left + 56, top + 36 + 12 - burnHeight, 176.0F, (float) (12 - burnHeight), 14, burnHeight + 1);
            SlottedTickingNode cookData = this.progressData;
            scale = 24;
            SlottedTickingNode cookDataRef = cookData;
            // The arrow width grows with ticksSinceReset over a fixed 200, for example 100 ticks
            // gives 100 * 24 / 200 + 1 = 13 px.
            this.drawTexturedQuad(left + 79, top + 34, 176.0F, 14.0F, cookData.ticksSinceReset * scale / 200 + 1, 16);
        }
    }
}
