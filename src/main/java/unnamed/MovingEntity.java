package unnamed;

public final class MovingEntity extends Particle2 {
    private VelocityPacket velocityMover;

    public MovingEntity(AbstractWorld world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z);
        this.gravity = 0.04f;
        this.nextFrame();
        // the given motion is only taken when it has no vertical part but a horizontal one
        if (velocityY == 0.0 && (velocityX != 0.0 || velocityZ != 0.0)) {
            this.motionX = velocityX;
            // Adding 0.1 makes the stored vertical speed 0.1, which gives a small upward push.
            this.motionY = velocityY + 0.1;
            this.motionZ = velocityZ;
        }
    }
}
