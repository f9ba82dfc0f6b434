package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The base of the entity renderers. EntityRenderDispatcher keeps one per entity class, hands
 * itself to each as renderManager, and after doRender draws the shadow of shadowSize and
 * shadowOpacity that the renderer sets.
 */
public abstract class BlockEntityRenderer {
   /**
    * The texture of the round shadow under entities. No table entry of the first commit names
    * it, so this is a placeholder location.
    */
   public static ResourceLocation shadowTexture = new ResourceLocation("BlockEntityRenderer.shadowTexture");
   public EntityRenderDispatcher renderManager;
   /**
    * The shadow's radius; 0 draws none.
    */
   public float shadowSize;
   public float shadowOpacity = 1.0F;
   /**
    * Draws blocks inside entity models, such as the mushrooms on a mooshroom-like creature.
    */
   public BlockRenderer blockRenderer = new BlockRenderer();

   /**
    * Draws the entity at the given offset from the viewer.
    */
   public abstract void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks);

   public abstract ResourceLocation getEntityTexture(Entity entity);

   public void bindTexture(ResourceLocation location) {
      this.renderManager.renderModel.bindTexture(location);
   }

   public void bindEntityTexture(Entity entity) {
      this.bindTexture(this.getEntityTexture(entity));
   }

   /**
    * Called for each renderer when the atlas is stitched; renderers that need icons of their own
    * look them up here, and the base needs none.
    */
   public void renderAllLayers(AtlasStitcher effect) {
   }

   public FontRenderer getFontRenderer() {
      return this.renderManager.rendererState;
   }

   /**
    * The icon-register hook: a renderer that draws block sprites of its own resolves them here
    * from the block atlas. The base needs none.
    */
   public void init(KeyedLookup lookup) {
   }

   /**
    * Draws the text as a label over the entity at the render offset x, y, z, when the entity is
    * within maxDistance blocks of the viewer: turned to face the camera, white over a translucent
    * dark quad.
    */
   public void renderLabel(Entity entity, String text, double x, double y, double z, int maxDistance) {
      double distance = entity.getDistanceSqToEntity(this.renderManager.currentEntity);
      if (distance > (double)(maxDistance * maxDistance)) {
         return;
      }

      FontRenderer font = this.getFontRenderer();
      GL11.glPushMatrix();
      GL11.glTranslatef((float)x + 0.0F, (float)y + entity.height + 0.5F, (float)z);
      GL11.glNormal3f(0.0F, 1.0F, 0.0F);
      GL11.glRotatef(-this.renderManager.renderYaw, 0.0F, 1.0F, 0.0F);
      GL11.glRotatef(this.renderManager.renderPitch, 1.0F, 0.0F, 0.0F);
      GL11.glScalef(-0.02666667F, -0.02666667F, 0.02666667F);
      GL11.glDisable(2896);
      GL11.glDepthMask(false);
      GL11.glEnable(3042);
      GL11.glBlendFunc(770, 771);
      QuadBatch tessellator = QuadBatch.INSTANCE;
      GL11.glDisable(3553);
      tessellator.begin(7);
      int halfWidth = font.getStringWidth(text) / 2;
      tessellator.setColor(0.0F, 0.0F, 0.0F, 0.25F);
      tessellator.addVertex((double)(-halfWidth - 1), -1.0D, 0.0D);
      tessellator.addVertex((double)(-halfWidth - 1), 8.0D, 0.0D);
      tessellator.addVertex((double)(halfWidth + 1), 8.0D, 0.0D);
      tessellator.addVertex((double)(halfWidth + 1), -1.0D, 0.0D);
      tessellator.finish();
      GL11.glEnable(3553);
      GL11.glDepthMask(true);
      font.drawStringPlain(text, -halfWidth, 0, -1);
      GL11.glEnable(2896);
      GL11.glDisable(3042);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      GL11.glPopMatrix();
   }
}
