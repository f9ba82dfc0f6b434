/*
 * Renders SeasonalFlyer entities with an OverlayModel and a single fixed texture, scaled to 0.35.
 * Each doRender and doRenderLiving entry point casts its entity to SeasonalFlyer and routes it
 * through renderFlyer, which then calls the superclass living render. applyRotations adds a
 * vertical bob driven by f while the flyer is not resting, and a fixed drop of 0.1 while it rests.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ModelItemRenderer extends LivingEntityRenderer {
   private RequestEntry modelHolder;
   private static ResourceLocation defaultLocation = new ResourceLocation(StringConstants.stringTable[156]);
   private int currentModelId;

   public ModelItemRenderer() {
      super(new OverlayModel(), 0.25F);
      // Model id 36 matches the check in renderFlyer, so the model built here is kept and not
      // rebuilt on each frame.
      this.currentModelId = 36;
   }

   @Override
   public final void doRender(Entity entity, double d, double d1, double d2, float f, float f1) {
      this.renderFlyer((SeasonalFlyer)entity, d, d1, d2, f, f1);
   }

   @Override
   public final void translateToEntity(LivingEntity entity, double d, double d1, double d2) {
      super.translateToEntity((SeasonalFlyer)entity, d, d1, d2);
   }

   @Override
   public final ResourceLocation getEntityTexture(Entity entity) {
      return defaultLocation;
   }

   private void renderFlyer(SeasonalFlyer seasonalFlyer, double d, double d1, double d2, float f, float f1) {
      // Recreate the model when the model id differs
      if(36 != this.currentModelId) {
         this.currentModelId = 36;
         this.model = new OverlayModel();
      }

      super.doRenderLiving(seasonalFlyer, d, d1, d2, f, f1);
   }

   public final void doRender(CreatureEntity2 creatureEntity, double d, double d1, double d2, float f, float f1) {
      this.renderFlyer((SeasonalFlyer)creatureEntity, d, d1, d2, f, f1);
   }

   @Override
   public final void preRender(LivingEntity livingEntity, float f) {
      // Shrinks the model to 35% on each axis before it is drawn.
      GL11.glScalef(0.35F, 0.35F, 0.35F);
   }

   @Override
   public final void doRenderLiving(LivingEntity livingEntity, double d, double d1, double d2, float f, float f1) {
      this.renderFlyer((SeasonalFlyer)livingEntity, d, d1, d2, f, f1);
   }

   @Override
   public final void applyRotations(LivingEntity livingEntity, float f, float f1, float f2) {
      SeasonalFlyer seasonalFlyer = (SeasonalFlyer)livingEntity;
      if(!seasonalFlyer.isResting()) {
         // The offset is the cosine table value at f * 0.3, scaled by 0.1.
         GL11.glTranslatef(0.0F, MathHelper.cosTable(f * 0.3F) * 0.1F, 0.0F);
      } else {
         GL11.glTranslatef(0.0F, -0.1F, 0.0F);
      }

      super.applyRotations(seasonalFlyer, f, f1, f2);
   }
}
