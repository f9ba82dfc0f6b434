/*
 * Simulates a short-lived white particle that rises, falls under gravity and slows on each update.
 * It dies when its lifetime runs out, at random when it lands, or when it sinks below the surface
 * of the block it is in. The constructor sets the starting motion, look and lifetime, and onUpdate
 * advances the particle once per call using the parent's position, motion and world.
 */
package unnamed;

public class Particle2 extends PhysicsParticle {
   private EntryListPacket sprite3;
   private Object velocityY;
   private Object velocityX;

   public Particle2(AbstractWorld world, double x, double y, double z) {
      super(world, x, y, z, 0.0, 0.0, 0.0);
      // Horizontal motion left by the parent is cut to 30%, and the upward speed is replaced by a
      // random value in [0.1, 0.3).
      this.motionX *= 0.30000001192092896;
      this.motionY = (double)((float)Math.random() * 0.2F + 0.1F);
      this.motionZ *= 0.30000001192092896;
      this.red = 1.0F;
      this.green = 1.0F;
      this.blue = 1.0F;
      // The texture index is one of 19 to 22.
      this.setTextureIndex(19 + this.rand.nextInt(4));
      this.setSize(0.01F, 0.01F);
      this.gravity = 0.06F;
      // Lifetime is 8 divided by a value in [0.2, 1.0): a draw of 0 gives 40 updates, a draw of
      // 0.5 gives 8/0.6, truncated to 13.
      this.maxAge = (int)(8.0 / (Math.random() * 0.8 + 0.2));
   }

   @Override
   public void onUpdate() {
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      // Gravity is applied before the move and damping after it, so motionY 0.1 moves by 0.04 and
      // then keeps 0.0392.
      this.motionY -= (double)this.gravity;
      this.moveEntity(this.motionX, this.motionY, this.motionZ);
      this.motionX *= 0.9800000190734863;
      this.motionY *= 0.9800000190734863;
      this.motionZ *= 0.9800000190734863;
      // Because of the post-decrement, a lifetime of 13 lives through 13 updates and dies on the
      // 14th.
      if (this.maxAge-- <= 0) {
         this.setDead();
      }

      if (this.onGround) {
         if (Math.random() < 0.5) {
            this.setDead();
         }

         this.motionX *= 0.699999988079071;
         this.motionZ *= 0.699999988079071;
      }

      Block3 block = this.world.getBlockStateAt(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.posY), MathHelper.floorDouble(this.posZ));
      Block material = block.material;
      if (material.isTransparent() || material.isSolid()) {
         // The surface is the top of the block cell minus the height fraction taken from its
         // metadata; a particle below that line is removed.
         double surfaceY = MathHelper.floorDouble(this.posY) + 1 - BlockFluid.getHeightFraction(this.world.getBlockMetadata(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.posY), MathHelper.floorDouble(this.posZ)));
         if (this.posY < surfaceY) {
            this.setDead();
         }
      }

   }
}
