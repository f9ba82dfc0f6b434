package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Sets up the view the game is drawn with: here the flat view the HUD is drawn in, and the
 * post-processing shader that may be applied over the world.
 */
public class CullingHelper implements Callback2 {
   public DisplayWindow display;
   /** Where the shader groups are read from. */
   private DataSource2 resources;
   private LayerStack shaderGroup;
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

   public CullingHelper(DisplayWindow display, PacketListener3 resources) {
      this.display = display;
      this.resources = resources;
   }

   /**
    * After the resources change, an active shader group is loaded again from them.
    */
   @Override
   public void onUpdate(DataSource2 manager) {
      if (this.shaderGroup != null) {
         this.reset();
         this.enable();
      }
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

   public final LayerStack getShaderGroup() {
      return this.shaderGroup;
   }

   /**
    * Loads the menu blur as the active shader group, unless one is already active. When the
    * resources lack it, no group is active.
    */
   public final void enable() {
      if (this.shaderGroup != null) {
         return;
      }
      try {
         this.shaderGroup = new LayerStack(this.display.renderer2, this.resources, this.display.framebuffer, new ResourceLocation("CullingHelper.text.0"));
         this.shaderGroup.resize(this.display.displayWidth, this.display.displayHeight);
      } catch (Exception e) {
         this.shaderGroup = null;
      }
   }

   /**
    * Drops the active shader group and releases its render targets.
    */
   public final void reset() {
      if (this.shaderGroup != null) {
         this.shaderGroup.clearLayers();
      }
      this.shaderGroup = null;
   }
}
