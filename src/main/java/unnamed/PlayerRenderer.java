package unnamed;

/**
 * Draws players with the biped model and the skin each player has loaded
 * (AbstractSkinPlayer.getSkinLocation, which falls back to the shared default skin).
 */
public final class PlayerRenderer extends LivingEntityRenderer {

   public PlayerRenderer() {
      super(new ModelPart2(0.0F), 0.5F);
   }

   @Override
   public final ResourceLocation getEntityTexture(Entity entity) {
      return ((AbstractSkinPlayer)entity).getSkinLocation();
   }
}
