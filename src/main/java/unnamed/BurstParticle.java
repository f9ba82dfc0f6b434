/*
 * Models a short-lived drifting particle. The constructor damps the starting velocity, shrinks the
 * particle and picks a random lifetime. Each onUpdate call then moves the particle with a slight
 * upward pull and drag, and steps its texture frame. The particle dies once its age reaches
 * maxAge.
 */
package unnamed;

public final class BurstParticle extends PhysicsParticle {

    private HelpCommand model;
    private OreClusterFeature3 texture;
    private TreeFeature renderer;
    private AbstractProcess emitter;
    public int baseTextureIndex = 128;

    @Override
    public final void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;

        // The comparison uses age before the increment. setDead only marks the particle, so the
        // rest of this tick still runs.
        if (this.age++ >= this.maxAge) {
            this.setDead();
        }

        // Frames step down from baseTextureIndex + 7 toward baseTextureIndex as the particle ages. For example,
        // maxAge 16 and age 8 give 128 + 3 = 131.
        this.setTextureIndex(this.baseTextureIndex + (7 - this.age * 8 / this.maxAge));

        this.motionY += 0.004D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);

        // An unchanged height after moving means vertical movement was blocked. In that case
        // horizontal speed gets a 10% boost before the usual drag.
        if (this.posY == this.prevPosY) {
            this.motionX *= 1.1D;
            this.motionZ *= 1.1D;
        }
        this.motionX *= (double)0.96F;
        this.motionY *= (double)0.96F;
        this.motionZ *= (double)0.96F;

        if (this.onGround) {
            this.motionX *= (double)0.7F;
            this.motionZ *= (double)0.7F;
        }
    }

    @Override
    public final void renderBillboard(QuadBatch batch, float dx, float dy, float dz, float ex, float ey, float ez) {
        super.renderBillboard(batch, dx, dy, dz, ex, ey, ez);
    }
	
    public BurstParticle(AbstractWorld world, double x, double y, double z, double vx, double vy, double vz) {
        super(world, x, y, z, vx, vy, vz);

        this.motionY *= 0.2F;

        // When spawned with no horizontal velocity, whatever horizontal motion the superclass
        // constructor set is cut to a tenth.
        if (vx == 0.0D && vz == 0.0D) {
            this.motionX *= 0.1F;
            this.motionZ *= 0.1F;
        }

        this.scale *= 0.75F;
        // Math.random() is in [0, 1), so the divisor is in [0.2, 1.0) and the lifetime runs from 8
        // up to 40 ticks.
        this.maxAge = (int)(8.0D / (Math.random() * 0.8D + 0.2D));
        this.noClip = false;
    }

}
