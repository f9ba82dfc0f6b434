/*
 * Draws the furnace-style screen for a container tile entity. drawBackground lays the full texture
 * centred on screen. While the entity's cooldown is positive, it overlays a progress bar and a
 * cycling bubble strip cut from the texture's right-hand columns. drawForeground adds the title
 * and the inventory label.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class FurnaceGui extends AbstractInventoryGui {
   private ContainerTileEntity tileEntity;
   private static ResourceLocation furnaceTexture = new ResourceLocation(StringTable.strings[391]);

   public FurnaceGui(PlayerInventory i, ContainerTileEntity tileEntity) {
      super(new PlayerInventoryContainer(i, tileEntity));
      this.tileEntity = tileEntity;
   }

   @Override
   public final void drawForeground(int mouseX, int mouseY) {
      // A custom name is shown as typed. Otherwise the name is used as a translation key.
      String s = this.tileEntity.hasCustomInventoryName() ? this.tileEntity.getName() : TextFormatter.translate(this.tileEntity.getName());
      // Subtracting half the string width centres the title horizontally at y 6.
      this.fontRenderer.drawString(s, this.guiWidth / 2 - this.fontRenderer.getStringWidth(s) / 2, 6, 4210752);
      // The inventory label sits 94 pixels above the screen's bottom edge.
      this.fontRenderer.drawString(TextFormatter.translate(Strings.strings[86]), 8, this.guiHeight - 96 + 2, 4210752);
   }

   @Override
   public final void drawBackground(float f, int mouseX, int mouseY) {
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      DisplayWindow mc = this.minecraft;
      mc.renderer2.bindTexture(furnaceTexture);
      int i = (this.screenWidth - this.guiWidth) / 2;
      int j = (this.screenHeight - this.guiHeight) / 2;
      this.drawTexturedQuad(i, j, 0.0F, 0.0F, this.guiWidth, this.guiHeight);
      ContainerTileEntity entity = this.tileEntity;
      if (entity.cooldown > 0) {
         int l = entity.cooldown;
         // The bar grows as cooldown shrinks. Cooldown 400 gives 0 and draws nothing, 200 gives
         // 14, and 1 gives 27.
         int k1 = (int)(28.0F * (1.0F - (float)l / 400.0F));
         if (k1 > 0) {
            this.drawTexturedQuad(i + 97, j + 16, 176.0F, 0.0F, 9, k1);
         }

         // The phase changes every two cooldown units and repeats every fourteen. For example,
         // cooldown 9 gives 4/2 = 4, so the height is 11.
         int j1 = l / 2 % 7;
         byte bubbleHeight;
         switch(j1) {
            case 0:
               bubbleHeight = 29;
               break;
            case 1:
               bubbleHeight = 24;
               break;
            case 2:
               bubbleHeight = 20;
               break;
            case 3:
               bubbleHeight = 16;
               break;
            case 4:
               bubbleHeight = 11;
               break;
            case 5:
               bubbleHeight = 6;
               break;
            case 6:
               bubbleHeight = 0;
               break;
            default:
               bubbleHeight = 0;
         }

         int k = bubbleHeight;
         if (k > 0) {
            // The strip is anchored at its bottom. Both the screen y and the texture v start 29 -
            // k down, so only the lowest k rows show.
            this.drawTexturedQuad(i + 65, j + 14 + 29 - k, 185.0F, (float)(29 - k), 12, k);
         }
      }

   }
}
