/*
 * Screen that clears a GL buffer after overlay setup, except in demo mode, and saves the options
 * file when it closes.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ScreenClearer extends WidgetScreen {
   private LegacyPingHandler handler;
   private ToggleButton2 toggle;

   public final void clearScreen() {
      if(!this.minecraft.demoMode) {
         this.minecraft.sceneRenderer.setupOverlayRendering();
         GL11.glClear(256);
      }

   }

   @Override
   public void onGuiClosed() {
      OptionsFile.instance.saveOptions();
   }
}
