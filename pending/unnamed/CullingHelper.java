package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Sets up the view the game is drawn with: here the flat view the HUD is drawn in, and the
 * post-processing shader that may be applied over the world.
 */
public class CullingHelper {
   private DisplayWindow display;
   private ShaderEffect shaderGroup;

   public CullingHelper(DisplayWindow display) {
      this.display = display;
   }

   /**
    * Clears the depth buffer and switches to an orthographic view one unit per scaled pixel, with
    * the origin at the top left, for drawing the HUD.
    */
   public final void setupOverlayRendering() {
      DownscaleCalculator resolution = new DownscaleCalculator(this.display);
      GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
      GL11.glMatrixMode(GL11.GL_PROJECTION);
      GL11.glLoadIdentity();
      GL11.glOrtho(0.0D, resolution.scaledWidth, resolution.scaledHeight, 0.0D, 1000.0D, 3000.0D);
      GL11.glMatrixMode(GL11.GL_MODELVIEW);
      GL11.glLoadIdentity();
      GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
   }

   public final boolean isShaderActive() {
      return this.shaderGroup != null;
   }

   public final ShaderEffect getShaderGroup() {
      return this.shaderGroup;
   }
}
