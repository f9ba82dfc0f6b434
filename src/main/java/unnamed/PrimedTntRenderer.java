package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Draws the primed explosive (DroppedItem) as the block it was lit from, at the entity's place
 * and lit by the light there.
 */
public final class PrimedTntRenderer extends BlockEntityRenderer {

   public PrimedTntRenderer() {
      this.shadowSize = 0.5F;
   }

   @Override
   public final void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      GL11.glPushMatrix();
      GL11.glTranslatef((float)x, (float)y, (float)z);
      this.bindEntityTexture(entity);
      this.blockRenderer.renderBlock(Blocks.tnt, 0, entity.getBrightness(partialTicks));
      GL11.glPopMatrix();
   }

   @Override
   public final ResourceLocation getEntityTexture(Entity entity) {
      return AtlasStitcher.blockAtlasLocation;
   }
}
