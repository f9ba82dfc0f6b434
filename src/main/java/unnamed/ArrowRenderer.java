/*
 * Draws an arrow as textured quads. doRender may skip the arrow depending on two boolean options.
 * Otherwise it orients the model from interpolated yaw and pitch and adds a wobble while
 * arrowShake is counting down. It then emits a back square drawn from both sides and four shaft
 * planes through the shared QuadBatch, between a matched glPushMatrix and glPopMatrix.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ArrowRenderer extends BlockEntityRenderer {
   private static ResourceLocation arrowTexture = new ResourceLocation(StringTable5.strings[948]);

   @Override
   public final ResourceLocation getEntityTexture(Entity entity) {
      return arrowTexture;
   }

   @Override
   public final void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      ArrowEntity arrowCast = (ArrowEntity)entity;
      float partial = partialTicks;
      double zPos = z;
      double yPos = y;
      double xPos = x;
      ArrowEntity arrow = arrowCast;
      ArrowRenderer renderer = this;
      ArrowEntity arrowB = arrow;
      ArrowEntity arrowC = arrowB;
      boolean grounded = arrow.inGround;
      // Any nonzero velocity component counts as moving, so a grounded arrow with zero motion is
      // never hidden by the first option.
      boolean moving = arrowB.motionX != 0.0D || arrowB.motionY != 0.0D || arrowB.motionZ != 0.0D;
      boolean hiddenWhileFlying = ClientContext.getInstance().modules.optionsScreen.particles.getBooleanValue() && moving && !grounded;
      // Returning before the texture bind and glPushMatrix leaves GL state untouched, so no pop is
      // needed on this path.
      if(hiddenWhileFlying || ClientContext.getInstance().modules.optionsScreen.dateformat.getBooleanValue() && grounded) {
         return;
      }

      renderer.bindEntityTexture(arrow);
      GL11.glPushMatrix();
      GL11.glTranslatef((float)xPos, (float)yPos, (float)zPos);
      // Interpolates between the last and current tick: prev 10, current 20 and partial 0.5 give
      // 15, minus 90 gives -75 degrees about Y.
      GL11.glRotatef(arrow.prevRotationYaw + (arrow.rotationYaw - arrow.prevRotationYaw) * partial - 90.0F, 0.0F, 1.0F, 0.0F);
      GL11.glRotatef(arrow.prevRotationPitch + (arrow.rotationPitch - arrow.prevRotationPitch) * partial, 0.0F, 0.0F, 1.0F);
      QuadBatch batch = QuadBatch.INSTANCE;
      GL11.glEnable(32826);
      float hurtShake;
      // Partial ticks are subtracted first, so arrowShake 3 at partial 0.5 leaves 2.5 and a
      // rotation of minus MathHelper.sinTable(7.5) times 2.5; at zero or below no wobble is added.
      if((hurtShake = (float)arrow.arrowShake - partial) > 0.0F) {
         float shakeAngle = -MathHelper.sinTable(hurtShake * 3.0F) * hurtShake;
         GL11.glRotatef(shakeAngle, 0.0F, 0.0F, 1.0F);
      }

      GL11.glRotatef(45.0F, 1.0F, 0.0F, 0.0F);
      // Model units are scaled by 0.05625, so the shaft from -8 to 8 spans 0.9 blocks and the -4
      // shift moves it 0.225 blocks along X.
      GL11.glScalef(0.05625F, 0.05625F, 0.05625F);
      GL11.glTranslatef(-4.0F, 0.0F, 0.0F);
      GL11.glNormal3f(0.05625F, 0.0F, 0.0F);
      QuadBatch batchA = batch;
      batch.begin(7);
      batchA.addVertexWithTexture(-7.0D, -2.0D, -2.0D, 0.0D, 0.15625D);
      batchA.addVertexWithTexture(-7.0D, -2.0D, 2.0D, 0.15625D, 0.15625D);
      batchA.addVertexWithTexture(-7.0D, 2.0D, 2.0D, 0.15625D, 0.3125D);
      batchA.addVertexWithTexture(-7.0D, 2.0D, -2.0D, 0.0D, 0.3125D);
      batch.finish();
      // The same square with the opposite normal and reversed vertex order, so the back end shows
      // from both directions.
      GL11.glNormal3f(-0.05625F, 0.0F, 0.0F);
      QuadBatch batchB = batch;
      batch.begin(7);
      batchB.addVertexWithTexture(-7.0D, 2.0D, -2.0D, 0.0D, 0.15625D);
      batchB.addVertexWithTexture(-7.0D, 2.0D, 2.0D, 0.15625D, 0.15625D);
      batchB.addVertexWithTexture(-7.0D, -2.0D, 2.0D, 0.15625D, 0.3125D);
      batchB.addVertexWithTexture(-7.0D, -2.0D, -2.0D, 0.0D, 0.3125D);
      batch.finish();

      // Each pass turns another 90 degrees about X before drawing, so on top of the initial 45 the
      // planes sit at 135, 225, 315 and 405 degrees.
      for(int side = 0; side < 4; ++side) {
         GL11.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
         GL11.glNormal3f(0.0F, 0.0F, 0.05625F);
         QuadBatch batchC = batch;
         batch.begin(7);
         batchC.addVertexWithTexture(-8.0D, -2.0D, 0.0D, 0.0D, 0.0D);
         batchC.addVertexWithTexture(8.0D, -2.0D, 0.0D, 0.5D, 0.0D);
         batchC.addVertexWithTexture(8.0D, 2.0D, 0.0D, 0.5D, 0.15625D);
         batchC.addVertexWithTexture(-8.0D, 2.0D, 0.0D, 0.0D, 0.15625D);
         batch.finish();
      }

      // glPopMatrix restores only the matrix, so the capability enabled above is switched off
      // explicitly.
      GL11.glDisable(32826);
      GL11.glPopMatrix();
   }
}
