package unnamed;

import java.util.Arrays;
import java.util.Random;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

/**
 * Sets up the view the game is drawn with and draws the frame: the world as the view entity sees
 * it, the post-processing shader that may be applied over the world, and the flat view the HUD and
 * the open screen are drawn in.
 */
public class FrameRenderer implements Callback2 {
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

   public FrameRenderer(DisplayWindow display, PacketListener3 resources) {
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
    * Draws the frame into the target bound now: the world while one is shown (after a shader
    * pack's shadow map), then the active shader group over it, then the HUD while the GUI is not hidden, then the open screen,
    * with the mouse in scaled units. What the frame draws after (the achievement toast) goes over
    * the screen.
    */
   public final void renderFrame(float partialTicks) {
      // The frame's target is cleared as the screen is with the framebuffer option off, so the
      // last frame's screen does not stay where the world draws nothing.
      GL11.glClear(16640);
      this.turnView(partialTicks);
      if (this.display.world != null && this.display.currentView != null) {
         this.updateLightTexture();
         if (Config.isShadersEnabled()) {
            // A shader pack's shadow map is drawn first; then the frame's target is bound again.
            FramebufferRenderer.renderBloomPass(this, partialTicks);
            this.display.framebuffer.bindFramebuffer(true);
         }
         this.render(partialTicks, 2, true, true, !this.display.gameSettings.hideGui);
         if (this.shaderGroup != null) {
            GL11.glMatrixMode(GL11.GL_TEXTURE);
            GL11.glPushMatrix();
            GL11.glLoadIdentity();
            this.shaderGroup.render(partialTicks);
            GL11.glPopMatrix();
            this.display.framebuffer.bindFramebuffer(true);
         }
      }
      if (this.display.world != null && this.display.dispatcher != null && !this.display.gameSettings.hideGui) {
         this.setupOverlayRendering();
         this.display.dispatcher.renderGameOverlay(partialTicks);
      }
      if (this.display.currentScreen != null) {
         DownscaleCalculator resolution = new DownscaleCalculator(this.display);
         int mouseX = (int) (org.lwjgl.input.Mouse.getX() * resolution.scaledWidth / this.display.displayWidth);
         int mouseY = (int) (resolution.scaledHeight - org.lwjgl.input.Mouse.getY() * resolution.scaledHeight / this.display.displayHeight - 1);
         this.setupOverlayRendering();
         this.display.currentScreen.drawScreen(mouseX, mouseY, partialTicks);
      }
   }

   /**
    * Turns the player by the mouse's movement since the last frame while the game holds the focus.
    * The movement is scaled by the sensitivity option (cubed, so 0.5 turns one to one); with the
    * smooth camera on, it goes into the per-tick filters and the frame takes its share of what
    * they hand out. While the free-look camera is moved, or drag-to-look is on, the camera turns
    * instead of the player.
    */
   public final void turnView(float partialTicks) {
      if (!this.display.inGameFocus || this.display.context == null) {
         return;
      }
      float sensitivity = this.display.gameSettings.mouseSensitivity * 0.6F + 0.2F;
      float factor = sensitivity * sensitivity * sensitivity * 8.0F;
      float dx = org.lwjgl.input.Mouse.getDX() * factor;
      float dy = org.lwjgl.input.Mouse.getDY() * factor;
      if (this.display.gameSettings.smoothCamera) {
         this.yawInput += dx;
         this.pitchInput += dy;
         float share = partialTicks - this.smoothTicks;
         this.smoothTicks = partialTicks;
         dx = this.smoothYaw * share;
         dy = this.smoothPitch * share;
      }
      CameraController camera = ClientContext.getInstance().camera;
      if (this.display.connecting || camera.hasMoved) {
         camera.turn(dx, dy);
      } else {
         this.display.context.setAngles(dx, dy);
      }
   }

   /**
    * Called after the frame's target was copied to the display. It draws nothing: the open screen
    * is drawn into the target by renderFrame, under the achievement toast.
    */
   public final void renderOverlay() {
   }

   /**
    * Draws the world as the view entity sees it at the partial tick, into the target bound now.
    * pass is the view pass: 0 and 1 the two colour passes of the two-colour view, 2 the single
    * view. The flags choose what is drawn: the terrain lists (solid, then translucent), the
    * entities with the block entities, and the held item.
    */
   public final void render(float partialTicks, int pass, boolean terrain, boolean entities, boolean hand) {
      LivingEntity viewer = this.display.currentView;
      DisplayListRenderer2 worldRenderer = this.display.listRenderer;
      if (viewer == null || this.display.world == null || worldRenderer == null) {
         return;
      }
      if (pass < 2) {
         colorChannel = pass;
      }
      this.setupCamera(partialTicks, pass);
      ProjectionHelper.update(viewer);
      BoxFrustumCuller culler = new BoxFrustumCuller(Frustum.extractFrustum());
      culler.setCenter(viewer.prevPosX + (viewer.posX - viewer.prevPosX) * partialTicks,
            viewer.prevPosY + (viewer.posY - viewer.prevPosY) * partialTicks,
            viewer.prevPosZ + (viewer.posZ - viewer.prevPosZ) * partialTicks);
      // The terrain sections drawn are those in the view (cleanFlag), tested as the entities are.
      for (ChunkRenderList section : worldRenderer.entries) {
         section.cleanFlag = culler.excludes(section.bounds);
      }
      if (Config.isSkyEnabled() && SkyRenderer.hasVisibleLayers(this.display.world)) {
         // The pack's sky layers stand behind everything, so they write no depth.
         GL11.glDepthMask(false);
         SkyRenderer.renderLayers(this.display.world, partialTicks);
         GL11.glDepthMask(true);
         GL11.glDisable(GL11.GL_BLEND);
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      }
      GL11.glEnable(GL11.GL_DEPTH_TEST);
      GL11.glEnable(GL11.GL_CULL_FACE);
      GL11.glEnable(GL11.GL_ALPHA_TEST);
      GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
      if (terrain) {
         this.display.renderer2.bindTexture(AtlasStitcher.blockAtlasLocation);
         // With a shader pack the terrain draws with its terrain program.
         if (Config.isShadersEnabled()) {
            GameEngine.beginRestore();
         }
         worldRenderer.renderWithOcclusion(viewer, 0, partialTicks);
         if (Config.isShadersEnabled()) {
            GameEngine.finishRestore();
         }
      }
      if (entities) {
         worldRenderer.renderWithInterpolation(viewer, culler, partialTicks);
         Lighting.disableLighting();
      }
      if (terrain) {
         GL11.glEnable(GL11.GL_BLEND);
         GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
         this.display.renderer2.bindTexture(AtlasStitcher.blockAtlasLocation);
         worldRenderer.renderWithOcclusion(viewer, 1, partialTicks);
         GL11.glDisable(GL11.GL_BLEND);
      }
      if (hand) {
         // The held item is drawn over the world, so it never sinks into a wall.
         GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
         if (Config.isShadersEnabled()) {
            // With a shader pack the hand draws with its hand program.
            FramebufferRenderer.renderOverlay(this.heldItemRenderer, partialTicks, false);
         } else {
            this.heldItemRenderer.renderItemInHand(partialTicks);
         }
      }
      colorChannel = 0;
   }

   /**
    * Sets the perspective projection and the view of the view entity's eyes at the partial tick.
    * The field of view is the option's angle scaled by the eased fov factor; the view reaches as
    * far as the render distance. In the two colour passes (0 and 1) the eyes stand a little apart
    * to either side.
    */
   public final void setupCamera(float partialTicks, int pass) {
      LivingEntity viewer = this.display.currentView;
      float fieldOfView = this.display.gameSettings.fogDistance * (this.prevFov + (this.fov - this.prevFov) * partialTicks);
      float farPlane = this.display.gameSettings.renderDistance * 16 * 2.0F;
      GL11.glMatrixMode(GL11.GL_PROJECTION);
      GL11.glLoadIdentity();
      if (pass < 2) {
         GL11.glTranslatef((pass * 2 - 1) * -EYE_OFFSET, 0.0F, 0.0F);
      }
      GLU.gluPerspective(fieldOfView, (float) this.display.displayWidth / (float) this.display.displayHeight, 0.05F, farPlane);
      GL11.glMatrixMode(GL11.GL_MODELVIEW);
      GL11.glLoadIdentity();
      if (pass < 2) {
         GL11.glTranslatef((pass * 2 - 1) * EYE_OFFSET, 0.0F, 0.0F);
      }
      float pitch = viewer.prevRotationPitch + (viewer.rotationPitch - viewer.prevRotationPitch) * partialTicks;
      float yaw = viewer.prevRotationYaw + (viewer.rotationYaw - viewer.prevRotationYaw) * partialTicks;
      CameraController camera = ClientContext.getInstance().camera;
      if (this.display.connecting || camera.hasMoved) {
         pitch = camera.pitch;
         yaw = camera.yaw;
      }
      if (this.display.gameSettings.thirdPersonView > 0) {
         // The eyes stand the eased camera distance away: behind the view entity (1), or in
         // front of it looking back (2).
         GL11.glTranslatef(0.0F, 0.0F, -(this.prevCameraDistance + (this.cameraDistance - this.prevCameraDistance) * partialTicks));
         if (this.display.gameSettings.thirdPersonView == 2) {
            GL11.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
         }
      }
      GL11.glRotatef(pitch, 1.0F, 0.0F, 0.0F);
      GL11.glRotatef(yaw + 180.0F, 0.0F, 1.0F, 0.0F);
      // The list renderer and the entity renderers place what they draw relative to the eyes.
      GL11.glTranslatef(0.0F, -(viewer.getEyeHeight() - viewer.yOffset), 0.0F);
   }

   /** How far, in view units, each eye of the two-colour view stands from the middle. */
   private static final float EYE_OFFSET = 0.07F;

   /** How many blocks around the view entity, in x and z, rain splashes land. */
   private static final int SPLASH_RADIUS = 8;
   /** The most rain splashes landed in one tick, at full rain strength. */
   private static final int SPLASHES_PER_TICK = 40;
   private final Random splashRandom = new Random();

   /**
    * Run each tick: while it rains, splashes (Particle2) land on columns around the view entity,
    * more the harder it rains. A column gets one only where its biome has rain and its rain height
    * is within SPLASH_RADIUS blocks of the view entity's height.
    */
   public final void addRainParticles() {
      ClientWorld world = this.display.world;
      LivingEntity viewer = this.display.currentView;
      if (world == null || viewer == null || this.display.particleRenderer == null) {
         return;
      }
      float rain = world.getRainStrength(1.0F);
      int count = (int) (SPLASHES_PER_TICK * rain * rain);
      int viewX = MathHelper.floorDouble(viewer.posX);
      int viewY = MathHelper.floorDouble(viewer.posY);
      int viewZ = MathHelper.floorDouble(viewer.posZ);
      for (int i = 0; i < count; ++i) {
         int x = viewX + this.splashRandom.nextInt(SPLASH_RADIUS * 2 + 1) - SPLASH_RADIUS;
         int z = viewZ + this.splashRandom.nextInt(SPLASH_RADIUS * 2 + 1) - SPLASH_RADIUS;
         int y = world.getPrecipitationHeight(x, z);
         if (Math.abs(y - viewY) > SPLASH_RADIUS || !world.getBiome(x, z).canSnow()) {
            continue;
         }
         if (world.getBlockStateAt(x, y - 1, z).material == Block.AIR) {
            continue;
         }
         this.display.particleRenderer.addEffect(new Particle2(world, x + this.splashRandom.nextDouble(), y + 0.1D, z + this.splashRandom.nextDouble()));
      }
   }

   /**
    * The light texture the terrain, entities, particles and held item are drawn through in the
    * light texture unit: 16 by 16 texels indexed (sky << 4) + block, made with the first frame of
    * a world.
    */
   private DynamicTexture lightTexture;

   /**
    * Fills the light texture for the frame: at full brightness in every texel while FPS Boost and
    * its Fullbright setting are both on (the settings the world's light updates read), else with
    * the graphics layer's palette where it gives one, else with the dimension's brightness of the
    * sky level, scaled by the sun's, plus that of the block level; it is uploaded in the light
    * texture unit, and the first unit made active again.
    */
   private void updateLightTexture() {
      ClientWorld world = this.display.world;
      GLState.bindTexture(GLState.lightmapTexture);
      if (this.lightTexture == null) {
         this.lightTexture = new DynamicTexture(16, 16);
      }
      if (ClientContext.getInstance().state.isFullbright()) {
         Arrays.fill(this.lightTexture.pixels, -1);
      } else if (!ColorMapLoader.computeColorTable(world, 0.0F, this.lightTexture.pixels, false)) {
         float sun = world.getSunBrightness(1.0F);
         for (int i = 0; i < 256; ++i) {
            int level = (int) (Config.clamp01(world.worldSettings.brightnessTable[i >> 4] * sun + world.worldSettings.brightnessTable[i & 15]) * 255.0F);
            this.lightTexture.pixels[i] = 255 << 24 | level << 16 | level << 8 | level;
         }
      }
      this.lightTexture.uploadTexture();
      GLState.bindTexture(GLState.cloudTexture);
   }

   /**
    * Turns texturing on in the light texture unit for the terrain lists or the entities drawn
    * next, with the light texture bound there and the light coordinates (16 times the levels)
    * scaled onto the middles of its texels, and makes the first unit active again.
    */
   public final void flush() {
      GLState.bindTexture(GLState.lightmapTexture);
      TextureUtils.bindTexture(this.lightTexture.getSize());
      GL11.glMatrixMode(GL11.GL_TEXTURE);
      GL11.glLoadIdentity();
      GL11.glScalef(1.0F / 256.0F, 1.0F / 256.0F, 1.0F);
      GL11.glTranslatef(8.0F, 8.0F, 0.0F);
      GL11.glMatrixMode(GL11.GL_MODELVIEW);
      GL11.glEnable(GL11.GL_TEXTURE_2D);
      GLState.bindTexture(GLState.cloudTexture);
   }

   /**
    * Turns texturing off in the light texture unit again, after the lists or block entities that
    * used it, and makes the first unit active again.
    */
   public static void disableLightTexture() {
      GLState.bindTexture(GLState.lightmapTexture);
      GL11.glDisable(GL11.GL_TEXTURE_2D);
      GLState.bindTexture(GLState.cloudTexture);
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
         this.shaderGroup = new LayerStack(this.display.renderer2, this.resources, this.display.framebuffer, new ResourceLocation(StringConstants2.constantStrings[758]));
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
