package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Draws players with the biped model and the skin each player has loaded
 * (AbstractSkinPlayer.getSkinLocation, which falls back to the shared default skin), with the cape.
 */
public final class PlayerRenderer extends LivingEntityRenderer {

   public PlayerRenderer() {
      super(new ModelPart2(0.0F), 0.5F);
   }

   @Override
   public final ResourceLocation getEntityTexture(Entity entity) {
      return ((AbstractSkinPlayer)entity).getSkinLocation();
   }

   /**
    * After the body: the cape (the listed or downloaded one, else the profile's), hanging from
    * the shoulders, then the player's model layers.
    */
   @Override
   public final void postRender(LivingEntity entity, float partialTicks) {
      AbstractSkinPlayer player = (AbstractSkinPlayer)entity;
      ResourceLocation cape = player.customCape != null ? player.customCape : player.capeLocation;
      if (cape != null && !player.getFlag(5)) {
         this.bindTexture(cape);
         GL11.glPushMatrix();
         GL11.glTranslatef(0.0F, 0.0F, 0.125F);
         GL11.glRotatef(6.0F, 1.0F, 0.0F, 0.0F);
         GL11.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
         ((ModelPart2)this.model).renderCape(0.0625F);
         GL11.glPopMatrix();
      }
      ConfigLoader.applyLayers((ModelPart2)this.model, player, 0.0625F, partialTicks);
   }
}
