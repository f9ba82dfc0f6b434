/*
 * Defines a short-lived, slowly drifting grey particle that passes through blocks and loses 1% of
 * its speed each update.
 */
package unnamed;

public final class SmokeParticle7
extends PhysicsParticle {
    private HttpUtils particleAge;
    private SmokeParticle3 particleScale;

    public SmokeParticle7(AbstractWorld world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        super(world, x, y, z, motionX, motionY, motionZ);
        // Each channel gets the same random value between 0.2 and 0.3, so the tint is always a
        // shade of grey.
        this.red = this.green = this.blue = this.rand.nextFloat() * 0.1f + 0.2f;
        this.setTextureIndex(0);
        this.setSize(0.02f, 0.02f);
        this.scale *= this.rand.nextFloat() * 0.6f + 0.5f;
        this.motionX *= 0.02f;
        this.motionY *= 0.02f;
        this.motionZ *= 0.02f;
        // The divisor falls between 0.2 and 1.0, so the lifetime ranges from 20 updates up to
        // about 100.
        this.maxAge = (int)(20.0 / (Math.random() * 0.8 + 0.2));
        this.noClip = true;
    }

    @Override
    public final void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.99;
        this.motionY *= 0.99;
        this.motionZ *= 0.99;
        // The check runs before the decrement, so a lifetime of 20 dies on the 21st update.
        if (this.maxAge-- <= 0) {
            this.setDead();
        }
    }
}
