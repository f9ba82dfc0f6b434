/*
 * Draws a WanderingFlyer at a block position, bobbing, turned to its interpolated heading, with
 * two tilt-driven swing values.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class SpinningRenderer extends AbstractRelay {
   private EnumOrdinalMap8 model;
   private HumanoidModel7 bodyModel = new HumanoidModel7();
   private SmokeParticle5 armModel;
   private static ResourceLocation texture = new ResourceLocation(StringTable2.strings[71]);
   private Scale3 headModel;
   private LiteralText tailModel;
   private OwnerDataRecord wingModel;

   @Override
   public final void moveTo(WorldTileEntity tileEntity, double x, double y, double z, float partialTicks) {
      WanderingFlyer castFlyer = (WanderingFlyer)tileEntity;
      float partial = partialTicks;
      double posZ = z;
      double posY = y;
      double posX = x;
      WanderingFlyer flyer = castFlyer;
      SpinningRenderer renderer = this;
      GL11.glPushMatrix();
      // Moves the origin to the block's centre on x and z and lifts it 0.75 on y.
      GL11.glTranslatef((float)posX + 0.5F, (float)posY + 0.75F, (float)posZ + 0.5F);
      float time = flyer.age + partial;
      // Adds a small vertical bob driven by the flyer's age plus partialTicks.
      GL11.glTranslatef(0.0F, 0.1F + MathHelper.sinTable(time * 0.1F) * 0.01F, 0.0F);

      // Wrap the heading delta into [-PI, PI)
      float headingDelta;
      // Wraps the delta so the turn takes the short way round. For example, heading 3.0 and
      // prevHeading -3.0 give a delta of 6.0, which becomes about -0.283.
      for(headingDelta = flyer.heading - flyer.prevHeading; headingDelta >= (float) Math.PI; headingDelta -= (float) (Math.PI * 2)) {
         ;
      }

      while(headingDelta < (float) -Math.PI) {
         headingDelta += (float) (Math.PI * 2);
      }

      float heading;
      // The interpolated heading is in radians and is converted to degrees for glRotatef.
      GL11.glRotatef(-(heading = flyer.prevHeading + headingDelta * partial) * 180.0F / (float) Math.PI, 0.0F, 1.0F, 0.0F);
      GL11.glRotatef(80.0F, 0.0F, 0.0F, 1.0F);
      renderer.dispatch(texture);
      // The two tilt phases sit 0.5 apart, so the two swings are offset by half a cycle.
      float tiltA = flyer.prevTilt + (flyer.tilt - flyer.prevTilt) * partial + 0.25F;
      float tiltB = flyer.prevTilt + (flyer.tilt - flyer.prevTilt) * partial + 0.75F;
      // Maps the tilt's offset from its rounded value to a swing. An offset of 0.5 gives 0.5 × 1.6
      // − 0.3 = 0.5, and the clamps below hold the result in [0, 1].
      float swingA = (tiltA - MathHelper.roundDouble((double)tiltA)) * 1.6F - 0.3F;
      float swingB = (tiltB - MathHelper.roundDouble((double)tiltB)) * 1.6F - 0.3F;
      if (swingA < 0.0F) {
         swingA = 0.0F;
      }

      if (swingB < 0.0F) {
         swingB = 0.0F;
      }

      if (swingA > 1.0F) {
         swingA = 1.0F;
      }

      if (swingB > 1.0F) {
         swingB = 1.0F;
      }

      // Lift is interpolated linearly between the previous tick and this one.
      float lift = flyer.prevLift + (flyer.lift - flyer.prevLift) * partial;
      GL11.glEnable(2884);
      renderer.bodyModel.addBoxAt(null, time, swingA, swingB, lift, 0.0F, 0.0625F);
      GL11.glPopMatrix();
   }
}
