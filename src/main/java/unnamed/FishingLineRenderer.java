/*
 * Draws a creature with the living-entity renderer and, when it has a leash holder, a line from a
 * point beside the creature's body to a point offset from the holder. Both render entry points
 * cast to CreatureEntity2 and pass through renderLine. renderLine interpolates positions and
 * rotations by partialTicks with lerp, then builds two triangle strips in the shared QuadBatch.
 * Three GL capabilities are turned off before the strips are built and back on after them.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public abstract class FishingLineRenderer extends LivingEntityRenderer {
   private PathPoints modelHolder;
   private GeneralUtils dispatcher;

   @Override
   public final boolean shouldShowName(LivingEntity entity) {
      CreatureEntity2 creature = (CreatureEntity2)entity;
      // && binds tighter than ||, so the base check must pass and then either being in water or
      // having a custom name and being the pointed-at entity suffices.
      return super.shouldShowName(creature) && (creature.isInWater() || creature.hasCustomNameTag() && creature == this.renderManager.renderEntity);
   }

   public FishingLineRenderer(ModelPartBase model, float shadow) {
      super(model, shadow);
   }

   @Override
   public void doRenderLiving(LivingEntity entity, double x, double y, double z, float yaw, float partialTicks) {
      // Any entity reaching either override must be a CreatureEntity2, or the cast throws
      // ClassCastException.
      this.renderLine((CreatureEntity2)entity, x, y, z, yaw, partialTicks);
   }

   @Override
   public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      this.renderLine((CreatureEntity2)entity, x, y, z, yaw, partialTicks);
   }

   public void renderLine(CreatureEntity2 creature, double x, double y, double z, float yaw, float partialTicks) {
      // The creature's body is drawn before any check, so the early return below skips only the
      // line, never the body.
      super.doRenderLiving(creature, x, y, z, yaw, partialTicks);
      if (Config.isFeatureEnabled()) {
         // When the feature is on and GameEngine.suppressed is set, the body stays drawn but no
         // line is built.
         if (GameEngine.suppressed) {
            return;
         }
      }

      Entity holder;
      // Without a leash holder nothing more happens after the body is rendered.
      if ((holder = creature.leashedToEntity) != null) {
         // Lowers the start by half the gap between 1.6 and height; height 0.6 lowers it by
         // 0.5.
         y -= (1.6 - (double)creature.height) * 0.5;
         QuadBatch renderer = QuadBatch.INSTANCE;
         // Rotation uses half of partialTicks, so at partialTicks 1 the angle sits midway between
         // the previous and current value; the factor is π/180, turning degrees into radians.
         double yawRadians = lerp(holder.prevRotationYaw, holder.rotationYaw, (double)(partialTicks * 0.5F)) * 0.01745329238474369;
         double pitchRadians = lerp(holder.prevRotationPitch, holder.rotationPitch, (double)(partialTicks * 0.5F)) * 0.01745329238474369;
         double cos = Math.cos(yawRadians);
         double sin = Math.sin(yawRadians);
         double sinPitch = Math.sin(pitchRadians);
         // For an AbstractRotatableTile holder the rotation is ignored: with cos and sin at 0 and
         // sinPitch at -1, the hand point sits at the holder's interpolated x and z, and 0.25 (0.5
         // - 0.25) above the point 0.7 of its height up.
         if (holder instanceof AbstractRotatableTile) {
            cos = 0.0;
            sin = 0.0;
            sinPitch = -1.0;
         }

         double cosPitch = Math.cos(pitchRadians);
         // Point near the holder's hand where the line starts
         double handX = lerp(holder.prevPosX, holder.posX, (double)partialTicks) - cos * 0.7 - sin * 0.5 * cosPitch;
         double handY = lerp(holder.prevPosY + (double)holder.height * 0.7, holder.posY + (double)holder.height * 0.7, (double)partialTicks) - sinPitch * 0.5 - 0.25;
         double handZ = lerp(holder.prevPosZ, holder.posZ, (double)partialTicks) - sin * 0.7 + cos * 0.5 * cosPitch;
         // A quarter turn puts the attachment point beside the body, 0.4 × width away;
         // width 2 gives 0.8.
         double bodyYaw = lerp(creature.prevRenderYawOffset, creature.renderYawOffset, (double)partialTicks) * 0.01745329238474369 + Math.PI/2.0;
         cos = Math.cos(bodyYaw) * (double)creature.width * 0.4;
         sin = Math.sin(bodyYaw) * (double)creature.width * 0.4;
         double lineX = lerp(creature.prevPosX, creature.posX, (double)partialTicks) + cos;
         double lineY = lerp(creature.prevPosY, creature.posY, (double)partialTicks);
         double lineZ = lerp(creature.prevPosZ, creature.posZ, (double)partialTicks) + sin;
         // x and z are render-relative, so they get the same side offset that lineX and lineZ got
         // in world space, and the deltas below apply from this shifted start.
         x += cos;
         z += sin;
         // Each difference is rounded through float before being stored as a double.
         double deltaX = (float)(handX - lineX);
         double deltaY = (float)(handY - lineY);
         double deltaZ = (float)(handZ - lineZ);
         // The same three capabilities are switched back on after both strips, in a different
         // order, which glEnable does not care about.
         GL11.glDisable(3553);
         GL11.glDisable(2896);
         GL11.glDisable(2884);
         // The push here and the pop after both strips sit under the same Config check, so they
         // are paired.
         if (Config.isFeatureEnabled()) {
            GameEngine.pushRenderState();
         }

         int segment;
         float progress;
         // Two sagging triangle strips with alternating colors form the line
         renderer.begin(5);

         // The inclusive bound gives 25 steps and 50 vertices per strip, with colours alternating
         // by step parity.
         for(segment = 0; segment <= 24; ++segment) {
            if (segment % 2 == 0) {
               renderer.setColor(0.5F, 0.4F, 0.3F, 1.0F);
            } else {
               renderer.setColor(0.35F, 0.28F, 0.21000001F, 1.0F);
            }

            float fraction = (float)segment / 24.0F;
            // Height follows deltaY·(f²+f)/2, which is 0 at f=0, 0.375·deltaY at f=0.5 and deltaY
            // at f=1, plus a linear offset falling from 24/18+0.125≈1.458 at step 0 to 0.125 at
            // step 24.
            float sag = (float)(24 - segment) / 18.0F + 0.125F;
            renderer.addVertex(x + deltaX * fraction + 0.0, y + deltaY * (fraction * fraction + fraction) * 0.5 + (double)sag, z + deltaZ * fraction);
            // Here the second vertex is shifted 0.025 in x and y. The second strip shifts its
            // first vertex in y and its second in x and z, so the two ribbons cross and the line
            // shows width from different sides.
            renderer.addVertex(x + deltaX * fraction + 0.025, y + deltaY * (fraction * fraction + fraction) * 0.5 + (double)sag + 0.025, z + deltaZ * fraction);
         }

         renderer.finish();
         // The shared builder is finished before it is begun again for the second strip.
         renderer.begin(5);

         for(segment = 0; segment <= 24; ++segment) {
            if (segment % 2 == 0) {
               renderer.setColor(0.5F, 0.4F, 0.3F, 1.0F);
            } else {
               renderer.setColor(0.35F, 0.28F, 0.21000001F, 1.0F);
            }

            progress = (float)segment / 24.0F;
            float sag = (float)(24 - segment) / 18.0F + 0.125F;
            renderer.addVertex(x + deltaX * progress + 0.0, y + deltaY * (progress * progress + progress) * 0.5 + (double)sag + 0.025, z + deltaZ * progress);
            renderer.addVertex(x + deltaX * progress + 0.025, y + deltaY * (progress * progress + progress) * 0.5 + (double)sag, z + deltaZ * progress + 0.025);
         }

         renderer.finish();
         if (Config.isFeatureEnabled()) {
            GameEngine.popRenderState();
         }

         GL11.glEnable(2896);
         GL11.glEnable(3553);
         GL11.glEnable(2884);
      }
   }

   /**
    * Linear interpolation: t=0 returns a, t=1 returns b, and a=10, b=20, t=0.25 gives 12.5; t is
    * not clamped.
    */
   private static double lerp(double a, double b, double t) {
      return a + (b - a) * t;
   }
}
