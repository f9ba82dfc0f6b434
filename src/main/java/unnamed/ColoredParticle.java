package unnamed;

/**
 * A coloured spark of a burst effect: it starts in its primary colour and, when a second colour
 * is set, fades toward it over its life. A split spark leaves a trail of plain sparks behind it in
 * the same renderer; a stopped spark stays where it is spawned.
 */
public final class ColoredParticle extends PhysicsParticle {
   public boolean hasSplit;
   public boolean stopped;
   private final ParticleRenderer renderer;
   private boolean fading;
   private float fadeRed;
   private float fadeGreen;
   private float fadeBlue;

   public ColoredParticle(AbstractWorld world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, ParticleRenderer renderer) {
      super(world, x, y, z);
      this.motionX = velocityX;
      this.motionY = velocityY;
      this.motionZ = velocityZ;
      this.renderer = renderer;
      this.maxAge = 48 + this.rand.nextInt(12);
   }

   public void setPrimaryColor(int rgb) {
      this.setColor((float)(rgb >> 16 & 255) / 255.0F, (float)(rgb >> 8 & 255) / 255.0F, (float)(rgb & 255) / 255.0F);
   }

   public void setColor(int rgb) {
      this.fading = true;
      this.fadeRed = (float)(rgb >> 16 & 255) / 255.0F;
      this.fadeGreen = (float)(rgb >> 8 & 255) / 255.0F;
      this.fadeBlue = (float)(rgb & 255) / 255.0F;
   }

   @Override
   public void onUpdate() {
      if(this.stopped) {
         this.motionX = 0.0D;
         this.motionY = 0.0D;
         this.motionZ = 0.0D;
      }

      super.onUpdate();
      if(this.fading) {
         float step = 1.0F / (float)Math.max(1, this.maxAge - this.age);
         this.red += (this.fadeRed - this.red) * step;
         this.green += (this.fadeGreen - this.green) * step;
         this.blue += (this.fadeBlue - this.blue) * step;
      }

      if(this.hasSplit && this.age < this.maxAge / 2) {
         ColoredParticle trail = new ColoredParticle(this.world, this.prevPosX, this.prevPosY, this.prevPosZ, 0.0D, 0.0D, 0.0D, this.renderer);
         trail.setColor(this.red, this.green, this.blue);
         trail.stopped = true;
         trail.maxAge = this.maxAge / 4;
         this.renderer.addEffect(trail);
      }
   }
}
