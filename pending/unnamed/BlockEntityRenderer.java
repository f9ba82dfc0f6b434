package unnamed;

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
}
