/*
 * A scaled GUI component that hit-tests clicks against a narrow strip to the right of its
 * position. The strip is shifted by its vertical offset and multiplied by the GUI scale.
 */
package unnamed;

public final class InputHandler extends GuiComponent
{
   private IntArrayTag2 soundData;
   private  float progress;
   private  float renderer;
   private  LongValue screen;
   private  boolean pressed;
   private TimestampFormat layout ;
   private OptionsScreen9 tooltip;
   private ChatCommand sound;
   private StringArrayPacket button;
   private Setting theme;
   
   @Override
   public final void drawScreen(final int mouseX, final int mouseY,  final float partialTicks)
   {
      final TrueTypeFontRenderer fontRenderer = ClientContext.getInstance().fontRenderer;
      throw null;
   }
   
   @Override
   public final void mouseClicked(final int mouseX,  final int mouseY, final int mouseButton)
   {
      // ArgumentHolder test in scaled coordinates with exclusive bounds: x between this.x+170 and this.x+338,
      // y between this.y+offsetY+4 and this.y+offsetY+10.
      final boolean b = mouseX > (this.x + 170) * guiScale && mouseX < (this.x + 170 + 170 - 2) * guiScale && mouseY > (this.y + 4 + this.yOffset) * guiScale && mouseY < (this.y + 10 + this.yOffset) * guiScale;
      // Only button 0 reacts, and only strictly inside the strip. For example, with x 10 and scale
      // 2, mouseX must lie from 361 to 695.
      if(mouseButton == 0 && b)
      {
         throw null;
      }
   }

   public InputHandler(float scale) {
      // The scale goes straight to GuiComponent.
      super(scale);
   }
}
