/*
 * Renders a two-inventory container screen for a PetAnimal. The labels of both inventories are
 * drawn in the foreground. The background is a panel texture centred on screen, with extra texture
 * regions shown according to the model's state and the model itself drawn turned toward the
 * cursor. drawScreen stores the cursor position that drawBackground uses for that turn.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * ItemInventory screen for a mount entity. The upper inventory's label sits above the lower part of
 * the panel, and the lower inventory's label is at the top.
 */
public final class ContainerGui extends AbstractInventoryGui {
   private static ResourceLocation texture = new ResourceLocation(ModStrings.entries[196]);
   private Object hoverText;
   private float mouseX;
   private float mouseY;
   private Object widget;
   private ClickGuiScreen screenState;
   private ItemInventory upperInventory;
   private ItemInventory lowerInventory;
   private PetAnimal model;

   @Override
   public final void drawForeground(int var1, int var2) {
      this.fontRenderer.drawString(
         this.lowerInventory.hasCustomInventoryName()
            ? this.lowerInventory.getName()
            : TextFormatter.translate(this.lowerInventory.getName()),
         8,
         6,
         4210752
      );
      this.fontRenderer.drawString(
         this.upperInventory.hasCustomInventoryName()
            ? this.upperInventory.getName()
            : TextFormatter.translate(this.upperInventory.getName()),
         8,
         this.guiHeight - 96 + 2,
         4210752
      );
   }

   @Override
   public final void drawBackground(float var1, int var2, int var3) {
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      DisplayWindow var4;
      (var4 = minecraft).renderer2.bindTexture(texture);
      // Centres the panel: a screen width of 320 with a guiWidth of 176 gives x 72.
      int var5 = (this.screenWidth - this.guiWidth) / 2;
      int var6 = (this.screenHeight - this.guiHeight) / 2;
      this.drawTexturedQuad(var5, var6, 0.0F, 0.0F, this.guiWidth, this.guiHeight);
      PetAnimal var7;
      // flag 8 enables the extra storage slots
      if ((var7 = this.model).hasFlag(8)) {
         // The 90 by 54 block comes from the texture just below the panel image (v = guiHeight)
         // and is placed at (79, 17) inside the panel.
         this.drawTexturedQuad(var5 + 79, var6 + 17, 0.0F, this.guiHeight, 90, 54);
      }

      if (this.model.isResting()) {
         // An 18 by 18 region taken directly below that block (v = guiHeight + 54), drawn at (7,
         // 35).
         this.drawTexturedQuad(7 + var5, 35 + var6, 0.0F, this.guiHeight + 54, 18, 18);
      }

      // The model sits at (51, 60) in the panel at scale 17; the look offsets are the distances
      // from panel point (51, 25) to the cursor.
      InventoryOverlay.drawEntityOnScreen(var5 + 51, var6 + 60, 17, var5 + 51 - this.mouseX, var6 + 75 - 50 - this.mouseY, this.model);
   }

   @Override
   public final void drawScreen(int var1, int var2, float var3) {
      this.mouseX = var1;
      this.mouseY = var2;
      super.drawScreen(var1, var2, var3);
   }

   public ContainerGui(ItemInventory var1, ItemInventory var2, PetAnimal var3) {
      // The container is built from the same two inventories and model that this screen keeps for
      // drawing.
      super(new HorseContainer(var1, var2, var3));
      this.upperInventory = var1;
      this.lowerInventory = var2;
      this.model = var3;
      this.drawingEnabled = false;
   }
}
