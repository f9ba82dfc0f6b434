package unnamed;

public final class ButtonWidget4 extends GuiComponent {
   private float angle;
   private float progress;
   private AccountListModel texture;
   private ThrowingTestThread mesh;
   private boolean hovered;
   private ResourceLocation sprite;
   private ResourceLocation registry;
   private Setting pivot;

   public ButtonWidget4(float scale) {
      super(scale);
   }

   @Override
   public final void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) {
      // The hit area spans x+170 to x+338 and y+4 to y+20, plus yOffset, all multiplied by scale,
      // with edges excluded.
      final boolean inside = mouseX > (this.x + 170) * this.guiScale && mouseX < (this.x + 170 + 170 - 2) * this.guiScale && mouseY > (this.y + 4 + this.yOffset) * this.guiScale && mouseY < (this.y + 20 + this.yOffset) * this.guiScale;
      if (mouseButton == 0 && inside) {
         // a left click inside the bar always fails with a NullPointerException
         throw null;
      }
   }

   @Override
   public final void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
      final TrueTypeFontRenderer font = ClientContext.getInstance().font;
      // drawing always fails with a NullPointerException
      throw null;
   }
}
