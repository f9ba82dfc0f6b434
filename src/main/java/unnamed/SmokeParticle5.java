package unnamed;

public final class SmokeParticle5 extends PhysicsParticle {

   private float initialAlpha;
   private Object sprite7;
   private NamedStringPair level;

   public SmokeParticle5(AbstractWorld world, double x, double y, double z, double vx, double vy, double vz) {
      this(world, x, y, z, vx, vy, vz, 1.0F);
   }

   @Override
   public final void onUpdate() {
      // Store previous position
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;

      // Check for expiration
      if (this.age++ >= this.maxAge) {
         this.setDead();
      }

      // Apply velocity
      this.moveEntity(this.motionX, this.motionY, this.motionZ);

      // Fade green and blue
      this.green = (float)((double)this.green * 0.96D);
      this.blue = (float)((double)this.blue * 0.9D);

      // Apply drag
      this.motionX *= (double)0.7F;
      this.motionY *= (double)0.7F;
      this.motionZ *= (double)0.7F;

      // Gravity
      this.motionY -= (double)0.02F;

      // Ground friction
      if (this.onGround) {
         // On the ground the horizontal drag compounds to 0.49 per tick.
         this.motionX *= (double)0.7F;
         this.motionZ *= (double)0.7F;
      }

   }

   public SmokeParticle5(AbstractWorld world, double x, double y, double z, double vx, double vy, double vz, float scale) {
      super(world, x, y, z, 0.0D, 0.0D, 0.0D);

      // Scale initial velocity
      this.motionX *= 0.1F;
      this.motionY *= 0.1F;
      this.motionZ *= 0.1F;

      // Add external velocity
      this.motionX += vx * 0.4D;
      this.motionY += vy * 0.4D;
      this.motionZ += vz * 0.4D;

      // Random grey shade
      float shade = (float)(Math.random() * 0.3F + 0.6F);
      this.red = this.green = this.blue = shade;

      // Apply scale
      this.scale *= 0.75F;
      this.scale *= scale;
      // initialAlpha keeps the full scale that rendering grows toward.
      this.initialAlpha = this.scale;

      // Randomized lifetime
      this.maxAge = (int)(6.0D / (Math.random() * 0.8D + 0.6D));
      this.maxAge = (int)((float)this.maxAge * scale);

      this.noClip = false;
      this.setTextureIndex(65);

      // Run one update tick
      this.onUpdate();
   }

   @Override
   public final void renderBillboard(QuadBatch buffer, float partialTick, float cosX, float cosZ, float sinXZ, float dx, float dz) {
      // Grow scale in over the start of the lifetime
      float progress;
      // Full size is reached after 1/32 of the lifetime; for example, maxAge 8 takes a quarter
      // tick.
      if ((progress = ((float)this.age + partialTick) / (float)this.maxAge * 32.0F) < 0.0F) {
         progress = 0.0F;
      }

      if (progress > 1.0F) {
         progress = 1.0F;
      }

      // Update scale
      this.scale = this.initialAlpha * progress;

      // Call parent with modified state
      super.renderBillboard(buffer, partialTick, cosX, cosZ, sinXZ, dx, dz);
   }
}
