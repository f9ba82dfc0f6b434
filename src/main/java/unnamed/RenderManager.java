/*
 * Holds one renderer object per tile-entity class, binds each renderer to this manager when
 * constructed, and resolves renderers for subclasses by walking up the superclass chain.
 * setupCamera must run before renderEntity: it notifies every renderer when the world changes and
 * stores the viewer position used for distance culling. renderEntity culls by squared distance,
 * sets the lightmap coordinates and a white color, then draws relative to the static origin, while
 * renderEntityAt turns any renderer failure into a crash report.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.lwjgl.opengl.GL11;

public final class RenderManager {
   private StructureGenerator2 modelCache;
   public static RenderManager instance = new RenderManager();
   private FileListTransferable textureManager;
   public TextureManager2 textureEngine;
   public FontRenderer viewport;
   /**
    * Subtracted from tile-entity positions in renderEntity, so renderers draw relative to this
    * origin.
    */
   public static double originX;
   public static double originY;
   public static double originZ;
   public double renderPosX;
   public double renderPosY;
   public double renderPosZ;
   private AbstractWorld currentWorld;
   private LivingEntity renderViewEntity;
   private float renderPartialTicks;
   private float brightness;
   /**
    * Keyed by Class; getRenderer adds entries for looked-up subclasses, and those entries can be
    * null.
    */
   private Map renderers;

   public RenderManager() {
      this.renderers = new HashMap();
      this.renderers.put(SignBlock.class, new SignRenderer());
      this.renderers.put(ChunkDataTag.class, new MobSpawnerRenderer());
      this.renderers.put(EntityLiving.class, new EntityShadowRenderer());
      this.renderers.put(ChestTileEntity.class, new ChestRenderer());
      this.renderers.put(WanderingFlyer.class, new SpinningRenderer());
      this.renderers.put(CameraRotator.class, new ProjectileRenderer());
      this.renderers.put(Projectile2.class, new WaveEffectRenderer());
      this.renderers.put(SkullTileEntity.class, new PlayerHeadRenderer());
      Iterator iterator = this.renderers.values().iterator();

      while(true) {
         AbstractRelay renderer;
         if (!iterator.hasNext()) {
            return;
         }

         renderer = (AbstractRelay)iterator.next();
         renderer.setHandler(this);
      }
   }

   private AbstractRelay getRenderer(WorldTileEntity tileEntity) {
      return tileEntity == null ? null : this.getRenderer(tileEntity.getClass());
   }

   // Falls back to the superclass's renderer and caches it for this class.
   private AbstractRelay getRenderer(Class type) {
      AbstractRelay renderer;
      // The climb stops at WorldTileEntity, so a class with no mapped ancestor resolves to null,
      // and that null is cached too.
      if ((renderer = (AbstractRelay)this.renderers.get(type)) == null && type != WorldTileEntity.class) {
         renderer = this.getRenderer(type.getSuperclass());
         this.renderers.put(type, renderer);
      }

      return renderer;
   }

   private void setWorld(AbstractWorld world) {
      this.currentWorld = world;
      Iterator iterator = this.renderers.values().iterator();

      while(true) {
         AbstractRelay renderer;
         do {
            if (!iterator.hasNext()) {
               return;
            }
         } while((renderer = (AbstractRelay)iterator.next()) == null);

         renderer.onEvent(world);
      }
   }

   public final boolean hasRenderer(WorldTileEntity tileEntity) {
      return this.getRenderer(tileEntity) != null;
   }

   public final void setupCamera(AbstractWorld world, TextureManager2 textureEngine, FontRenderer viewport, LivingEntity entity, float partialTicks) {
      // Renderers are notified only when the world actually changes, not on every frame.
      if (this.currentWorld != world) {
         this.setWorld(world);
      }

      this.textureEngine = textureEngine;
      this.viewport = viewport;
      // Interpolates between ticks, e.g. lastTickPosX 10, posX 12 and partialTicks 0.25 give 10.5.
      this.renderPosX = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks;
      this.renderPosY = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks;
      this.renderPosZ = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks;
   }

   public final void renderEntity(WorldTileEntity tileEntity, float partialTicks) {
      // Relies on setupCamera having run; before that currentWorld is null and the viewer position
      // is zero.
      if (tileEntity.getDistanceSq(this.renderPosX, this.renderPosY, this.renderPosZ) < tileEntity.renderDistanceSq()) {
         int light = this.currentWorld.getLightBrightness(tileEntity.posX, tileEntity.posY, tileEntity.posZ, 0);
         // The packed light value holds both lightmap coordinates.
         int lightU = light % 65536;
         // For a non-negative light of 240 * 65536 + 15, lightU is 15 and lightV is 240.
         int lightV = light / 65536;
         GLState.multiTexCoord2(GLState.lightmapTexture, lightU, lightV);
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         this.renderEntityAt(tileEntity, tileEntity.posX - originX, tileEntity.posY - originY, tileEntity.posZ - originZ, partialTicks);
      }

   }

   public final void renderEntityAt(WorldTileEntity tileEntity, double x, double y, double z, float partialTicks) {
      AbstractRelay renderer;
      // A tile entity with no resolved renderer is silently not drawn.
      if ((renderer = this.getRenderer(tileEntity)) != null) {
         try {
            renderer.moveTo(tileEntity, x, y, z, partialTicks);
         } catch (Throwable throwable) {
            CrashReport report = CrashReport.reportAndWrap(throwable, StringTable3.literals[515]);
            tileEntity.addCrashInfo(report.pushFrame(StringTable3.literals[516], 1));
            throw new GeneratorException(report);
         }
      }

   }
}
