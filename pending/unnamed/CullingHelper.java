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
   /**
    * The colour channel the two-colour view draws in the current pass: 0 the first pass, 1 the
    * second; DisplayListRenderer2 masks the colours it writes by it.
    */
   public static int colorChannel;

   /** Eases the mouse turn while the smooth camera is on. */
   public final MouseSmoother yawFilter = new MouseSmoother();
   public final MouseSmoother pitchFilter = new MouseSmoother();
   /** Draws the held item and eases it into view when it changes. */
   public final HeldItemRenderer3 heldItemRenderer;
   /** Draws the maps and keeps their textures. */
   public final MapRenderer mapRenderer;

   public CullingHelper(DisplayWindow display, PacketListener3 resources) {
      this.display = display;
      this.resources = resources;
      this.heldItemRenderer = new HeldItemRenderer3(display);
      this.mapRenderer = new MapRenderer(display.renderer2);
   }

   /**
    * Finds what the view entity looks at within the player's reach and keeps it as the window's
    * cursor: the nearest entity that can be hit along the look ray before the first block hit,
    * else that block hit (or none).
    */
   public final void updateMouseOver(float partialTicks) {
      LivingEntity viewer = this.display.currentView;
      if (viewer == null || this.display.world == null || this.display.playerController == null) {
         return;
      }
      double reach = this.display.playerController.getSpeed();
      HitResult hit = viewer.rayTrace(reach, partialTicks);
      Vec3 eye = viewer.getPosition(partialTicks);
      Vec3 look = viewer.getLook(partialTicks);
      Vec3 end = eye.plus(look.x * reach, look.y * reach, look.z * reach);
      double nearestDistance = hit != null && hit.offset != null ? hit.offset.distance(eye) : reach;
      Entity nearest = null;
      Vec3 nearestPoint = null;
      BoundingBox2 sweep = viewer.boundingBox.addCoord(look.x * reach, look.y * reach, look.z * reach).inflate(1.0D, 1.0D, 1.0D);
      for (Object candidate : this.display.world.getEntitiesInBox(viewer, sweep, null)) {
         Entity entity = (Entity) candidate;
         if (!entity.canBeCollidedWith()) {
            continue;
         }
         double border = entity.getCollisionBorderSize();
         BoundingBox2 box = entity.boundingBox.inflate(border, border, border);
         HitResult clip = box.clip(eye, end);
         if (box.containsStrictly(eye)) {
            // Standing inside an entity's box picks it at distance 0.
            nearest = entity;
            nearestPoint = clip == null ? eye : clip.offset;
            nearestDistance = 0.0D;
         } else if (clip != null && eye.distance(clip.offset) < nearestDistance) {
            nearest = entity;
            nearestPoint = clip.offset;
            nearestDistance = eye.distance(clip.offset);
         }
      }
      this.display.cursor = nearest != null ? new HitResult(nearest, nearestPoint) : hit;
   }

   /**
    * Draws the frame's flat layers: the HUD while a world is shown and the GUI is not hidden,
    * then the open screen, with the mouse in scaled units. The world itself is not drawn here.
    */
   public final void renderFrame(float partialTicks) {
      DownscaleCalculator resolution = new DownscaleCalculator(this.display);
      int mouseX = (int) (org.lwjgl.input.Mouse.getX() * resolution.scaledWidth / this.display.displayWidth);
      int mouseY = (int) (resolution.scaledHeight - org.lwjgl.input.Mouse.getY() * resolution.scaledHeight / this.display.displayHeight - 1);
      if (this.display.world != null && this.display.dispatcher != null && !this.display.gameSettings.hideGui) {
         this.display.dispatcher.renderGameOverlay(partialTicks);
      }
      if (this.display.currentScreen != null) {
         this.setupOverlayRendering();
         this.display.currentScreen.drawScreen(mouseX, mouseY, partialTicks);
      }
   }

   /**
    * After the window changed size, an active shader group is sized to it.
    */
   public final void applySize(int width, int height) {
      if (this.shaderGroup != null) {
         this.shaderGroup.resize(width, height);
      }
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
