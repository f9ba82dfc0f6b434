package unnamed;

/**
 * A spark that flies off with the velocity it is spawned with and falls under gravity.
 */
public final class SparkParticle3 extends PhysicsParticle {
   public SparkParticle3(AbstractWorld world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
      super(world, x, y, z, velocityX, velocityY, velocityZ);
      this.gravity = 1.0F;
   }
}
