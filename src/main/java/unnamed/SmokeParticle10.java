/*
 * Bright particle that is thrown upward, falls under gravity, shrinks toward zero over its life
 * and, while young, tends to emit further particles along its path.
 */
package unnamed;

public final class SmokeParticle10 extends PhysicsParticle {

    private float startScale;

    @Override
    public final float getBrightness(float partialTicks) {
        return 1.0F;
    }

    @Override
    public final void renderBillboard(QuadBatch quad, float partialTicks, float rotationX, float rotationYZ, float rotationXY, float rotationXZ, float rotationXY2) {
        // progress runs from 0 to 1 over the life; at 0.5 the scale is 0.75 of startScale, and it
        // reaches 0 at maxAge.
        float progress = ((float) this.age + partialTicks) / (float) this.maxAge;
        this.scale = this.startScale * (1.0F - progress * progress);
        super.renderBillboard(quad, partialTicks, rotationX, rotationYZ, rotationXY, rotationXZ, rotationXY2);
    }

    @Override
    public final int getBrightnessForRender(float partialTicks) {
        int baseColor = super.getBrightnessForRender(partialTicks);
        // Block light is forced to 240 in the low bits while the sky value from the parent's upper
        // 16 bits is kept.
        int blockLight = 240;
        int skyLight = baseColor >> 16 & 255;
        return blockLight | skyLight << 16;
    }

    public SmokeParticle10(AbstractWorld world, double x, double y, double z) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX *= 0.800000011920929D;
        this.motionY *= 0.800000011920929D;
        this.motionZ *= 0.800000011920929D;
        // motionY serves as the vertical velocity passed to moveEntity.
        this.motionY =  this.rand.nextFloat() * 0.4F + 0.05F;
        this.blue = 1.0F;
        this.green = 1.0F;
        this.red = 1.0F;
        this.scale *= this.rand.nextFloat() * 2.0F + 0.2F;
        this.startScale = this.scale;
        // The divisor lies in [0.2, 1.0), so the life spans about 16 to 80 ticks.
        this.maxAge = (int) (16.0D / (Math.random() * 0.8D + 0.2D));
        this.noClip = false;
        this.setTextureIndex(49);
    }

    @Override
    public final void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // setDead does not return early, so the final tick still moves the particle.
        if (this.age++ >= this.maxAge) {
            this.setDead();
        }

        float progress = (float) this.age / (float) this.maxAge;
        // Emission grows rarer with age: at progress 0.25 a particle spawns about 75% of the time.
        if (this.rand.nextFloat() > progress) {
            this.world.spawnParticle(StringTable2.entries[989], this.posX, this.posY, this.posZ, this.motionX, this.motionY, this.motionZ);
        }

        this.motionY -= 0.03D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.9990000128746033D;
        this.motionY *= 0.9990000128746033D;
        this.motionZ *= 0.9990000128746033D;
        if (this.onGround) {
            this.motionX *= 0.699999988079071D;
            this.motionZ *= 0.699999988079071D;
        }

    }
}
