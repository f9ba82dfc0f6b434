/*
 * Draws one kind of creature by casting each entity it gets to Wolf and passing it through a
 * private helper to the superclass line renderer. Before drawing, tamed ones get a uniform scale
 * on top of the superclass transform. The texture is chosen from four shared locations by the
 * creature's skin type.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ScaledLayerRenderer extends FishingLineRenderer {
   private static ResourceLocation defaultTexture;
   private static ResourceLocation firstTexture;
   private static ResourceLocation secondTexture;
   private static ResourceLocation thirdTexture;

   /**
    * Every draw entry point in this class funnels here, and it calls super.renderLine rather than
    * this.renderLine, because the override below calls back into this helper and would recurse
    * without end.
    */
   private void renderModel(Wolf wolf, double x, double y, double z, float yaw, float partialTicks) {
      super.renderLine(wolf, x, y, z, yaw, partialTicks);
   }

   @Override
   public final void renderLine(CreatureEntity2 creature, double x, double y, double z, float yaw, float partialTicks) {
      // The cast throws ClassCastException for any creature that is not a Wolf, so this renderer
      // must only be given Wolf instances.
      renderModel((Wolf)creature, x, y, z, yaw, partialTicks);
   }

   @Override
   public final void preRender(LivingEntity entitylivingbase, float partialTicks) {
      Wolf wolf = (Wolf)entitylivingbase;
      super.preRender(wolf, partialTicks);
      // Tamed ones (isTamed reads the tamed bit) are drawn at 80% size on all three axes. The scale is applied after
      // super.preRender, so it stacks on that transform.
      if (wolf.isTamed()) {
         GL11.glScalef(0.8F, 0.8F, 0.8F);
      }
   }

   public ScaledLayerRenderer(ModelPartBase modelwolf, float f) {
      super(modelwolf, f);
   }

   @Override
   public final ResourceLocation getEntityTexture(Entity entity) {
      Wolf wolf = (Wolf)entity;
      // Skin types 1 to 3 map to their own textures, and any other value, such as 0, 4 or a
      // negative, falls through to the default.
      switch(wolf.getSkinType()) {
      case 1:
         return firstTexture;
      case 2:
         return secondTexture;
      case 3:
         return thirdTexture;
      default:
         return defaultTexture;
      }
   }

   @Override
   public final void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      renderModel((Wolf)entity, x, y, z, yaw, partialTicks);
   }

   @Override
   public final void doRenderLiving(LivingEntity entity, double x, double y, double z, float yaw, float partialTicks) {
      renderModel((Wolf)entity, x, y, z, yaw, partialTicks);
   }

   static {
      // These run once when the class loads, so all instances share the same four locations.
      firstTexture = new ResourceLocation(StringTable3.literals[985]);
      defaultTexture = new ResourceLocation(StringTable3.literals[986]);
      secondTexture = new ResourceLocation(StringTable3.literals[987]);
      thirdTexture = new ResourceLocation(StringTable3.literals[988]);
   }
}
