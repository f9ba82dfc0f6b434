/*
 * Renders an AggressiveMob with a HeadwearModel. Both getEntityTexture overloads cast the entity
 * and defer to selectTexture, which picks a texture by variant. preRender scales variant 1 up by
 * 1.2 on every axis before drawing.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class HeldItemRenderer4 extends HeldItemRenderer {

   private static ResourceLocation fallbackTexture = new ResourceLocation(Strings.table[73]);
   private static ResourceLocation normalTexture = new ResourceLocation(Strings.table[74]);


   public HeldItemRenderer4() {
      super(new HeadwearModel(), 0.5F);
   }

   @Override
   public final void applyHeldTranslation() {
      // Shifts the held item by 3/32 on x and 3/16 on y.
      GL11.glTranslatef(0.09375F, 0.1875F, 0.0F);
   }

   @Override
   public final ResourceLocation getEntityTexture(CreatureEntity2 entity) {
      // Throws ClassCastException if the entity is not an AggressiveMob.
      return selectTexture((AggressiveMob)entity);
   }

   @Override
   public final void preRender(LivingEntity entity, float partialTicks) {
      AggressiveMob mob = (AggressiveMob)entity;
      // variant 1 is drawn slightly larger
      if(mob.getVariant() == 1) {
         // glScalef multiplies the current matrix, so everything drawn after it in this pass is
         // scaled.
         float scale = 1.2F;
         GL11.glScalef(scale, scale, scale);
      }

   }

   @Override
   public final ResourceLocation getEntityTexture(Entity entity) {
      return selectTexture((AggressiveMob)entity);
   }

   private static ResourceLocation selectTexture(AggressiveMob mob) {
      // Variant 1 gets normalTexture; any other value, including 0, gets fallbackTexture.
      return mob.getVariant() == 1?normalTexture:fallbackTexture;
   }
}
