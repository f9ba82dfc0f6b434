package unnamed;

/**
 * A plain particle that drifts with the velocity it is spawned with, under the base particle
 * physics.
 */
public class FloatingParticle extends PhysicsParticle {
   public FloatingParticle(AbstractWorld world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
      super(world, x, y, z, velocityX, velocityY, velocityZ);
   }
}
