package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Sets up the view the game is drawn with: here the flat view the HUD is drawn in, and the
 * post-processing shader that may be applied over the world.
 */
public class CullingHelper {
   public DisplayWindow display;
   private ShaderEffect shaderGroup;
   /**
    * The per-tick camera state the game loop moves: the field of view eases toward fovTarget,
    * the camera noise is damped into offsetX and offsetY, brightness eases toward the light at
    * the view entity, and the boss tint rises while requested and fades after.
    */
   public float fov = 1.0F;
   public float prevFov = 1.0F;
   public float fovTarget = 1.0F;
   public float noiseX;
   public float noiseY;
   public float offsetX;
   public float offsetY;
   public boolean cameraUpdated;
   public float brightness;
   public float prevBrightness;
   public float cameraDistance = 4.0F;
   public float prevCameraDistance = 4.0F;
   public float debugYaw;
   public float prevDebugYaw;
   public float debugPitch;
   public float prevDebugPitch;
   public float smoothYaw;
   public float smoothPitch;
   public float smoothTicks;
   public float yawInput;
   public float pitchInput;
   public int updateCount;
   public float bossTint;
   public float prevBossTint;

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
