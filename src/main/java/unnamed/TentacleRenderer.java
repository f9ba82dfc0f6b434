/*
 * Renders entities with a ModelSquidTentacles model and one fixed texture. Each of the three
 * render entry points casts its entity to FlyingEntity and goes through doRenderFlying. That
 * method rebuilds the model if zLevel is not 8, then draws through the superclass renderLine.
 */
package unnamed;

public final class TentacleRenderer extends FishingLineRenderer {
   private static ResourceLocation texture = new ResourceLocation(StringTable4.constants[807]);
   private int zLevel = 8;

   private void doRenderFlying(FlyingEntity entity, double x, double y, double z, float yaw, float partialTicks) {
      if(8 != this.zLevel) {
         this.zLevel = 8;
         this.model = new ModelSquidTentacles();
      }

      super.renderLine(entity, x, y, z, yaw, partialTicks);
   }

   @Override
   public final void renderLine(CreatureEntity2 entity, double x, double y, double z, float yaw, float partialTicks) {
      // The cast throws ClassCastException for an entity that is not a FlyingEntity, and the same
      // holds in the two overrides below.
      this.doRenderFlying((FlyingEntity)entity, x, y, z, yaw, partialTicks);
   }

   @Override
   public final void doRenderLiving(LivingEntity entity, double x, double y, double z, float yaw, float partialTicks) {
      this.doRenderFlying((FlyingEntity)entity, x, y, z, yaw, partialTicks);
   }

   @Override
   public final void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      this.doRenderFlying((FlyingEntity)entity, x, y, z, yaw, partialTicks);
   }

   @Override
   public final ResourceLocation getEntityTexture(Entity entity) {
      return texture;
   }

   public TentacleRenderer() {
      super(new ModelSquidTentacles(), 0.5F);
   }
}
