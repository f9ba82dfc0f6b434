/*
 * Runs a short-lived particle that starts with the caller's velocity and has zero gravity. Each
 * tick it damps its motion, grows and cycles through four texture frames, and it dies when its
 * countdown runs out.
 */
package unnamed;

public final class SmokeParticle6 extends PhysicsParticle {

   private AbstractMinecart minecart;
   private WeightedPicker picker;


   @Override
   public final void onUpdate() {
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      this.motionY -= (double)this.gravity;
      this.moveEntity(this.motionX, this.motionY, this.motionZ);
      // Motion decays by 2 percent per tick.
      this.motionX *= 0.9800000190734863D;
      this.motionY *= 0.9800000190734863D;
      this.motionZ *= 0.9800000190734863D;
      // age rises as maxAge falls: maxAge 10 gives age 50, size 0.05 and frame 19 + 2 = 21.
      int age = 60 - this.maxAge;
      float size = (float)age * 0.001F;
      this.setSize(size, size);
      this.setTextureIndex(19 + age % 4);
      // The post-decrement kills the particle on the tick after maxAge reaches 0.
      if(this.maxAge-- <= 0) {
         this.setDead();
      }

   }

   public SmokeParticle6(AbstractWorld world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
      super(world, x, y, z, 0.0D, 0.0D, 0.0D);
      this.motionX *= 0.30000001192092896D;
      this.motionY = (float)Math.random() * 0.2F + 0.1F;
      this.motionZ *= 0.30000001192092896D;
      this.red = 1.0F;
      this.green = 1.0F;
      this.blue = 1.0F;
      this.setTextureIndex(19);
      this.setSize(0.01F, 0.01F);
      // Lifetime ranges from 10 ticks (random near 1) up to 40 (random 0).
      this.maxAge = (int)(8.0D / (Math.random() * 0.8D + 0.2D));
      this.gravity = 0.0F;
      this.motionX = velocityX;
      this.motionY = velocityY;
      this.motionZ = velocityZ;
   }
}
