/*
 * Drives a short-lived grey smoke particle that drifts upward, slows under drag and fades through
 * its sprite frames over a random lifetime. The constructor fixes size, colour and lifetime. Each
 * tick, onUpdate advances age, moves the particle and damps its motion. Each frame,
 * renderBillboard grows the drawn scale from zero to full size early in that lifetime.
 */
package unnamed;

public final class SmokeParticle extends PhysicsParticle {

    private KeyedLookup tracker;

    private float baseScale;

    private ResourceLoader4 textureAtlas;

    private PropertyIndexLoader spriteSet;

    @Override
    public final void renderBillboard(QuadBatch batch, float partialTicks, float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
        // Scale reaches full size after 1/32 of the lifetime. For example, with maxAge 64, age 0
        // and partialTicks 0.5, growth is 0.5 / 64 * 32 = 0.25.
        float growth = ((float) this.age + partialTicks) / (float) this.maxAge * 32.0F;
        if (growth < 0.0F) {
            growth = 0.0F;
        }

        if (growth > 1.0F) {
            growth = 1.0F;
        }

        this.scale = this.baseScale * growth;
        super.renderBillboard(batch, partialTicks, rotX, rotZ, rotYZ, rotXY, rotXZ);
    }

    public SmokeParticle(AbstractWorld world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, float scaleFactor) {
        // Any motion set up by the superclass is cut to 10%, then the caller's velocity is added
        // on top.
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX *= 0.10000000149011612D;
        this.motionY *= 0.10000000149011612D;
        this.motionZ *= 0.10000000149011612D;
        this.motionX += velocityX;
        this.motionY += velocityY;
        this.motionZ += velocityZ;
        // All three channels share one random value below 0.3, so the smoke is always a dark grey.
        this.green = this.blue = this.red = (float) (Math.random() * 0.30000001192092896D);
        this.scale *= 0.75F;
        this.scale *= scaleFactor;
        this.baseScale = this.scale;
        // The divisor lies between 0.2 and 1.0, so the base lifetime is 8 to 40 ticks. For
        // example, a random value of 0.5 gives 8 / 0.6 = 13 before scaleFactor is applied.
        this.maxAge = (int) (8.0D / (Math.random() * 0.8D + 0.2D));
        this.maxAge = (int) ((float) this.maxAge * scaleFactor);
        this.noClip = false;
    }

    @Override
    public final void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // The post-increment compares the age from before this tick against maxAge.
        if (this.age++ >= this.maxAge) {
            this.setDead();
        }

        // The frame index counts down from 7 as age climbs toward maxAge.
        this.setTextureIndex(7 - this.age * 8 / this.maxAge);
        this.motionY += 0.004D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        // An unchanged height means vertical movement was blocked, so the particle spreads
        // sideways faster instead.
        if (this.posY == this.prevPosY) {
            this.motionX *= 1.1D;
            this.motionZ *= 1.1D;
        }

        this.motionX *= 0.9599999785423279D;
        this.motionY *= 0.9599999785423279D;
        this.motionZ *= 0.9599999785423279D;
        if (this.onGround) {
            this.motionX *= 0.699999988079071D;
            this.motionZ *= 0.699999988079071D;
        }

    }

    /**
     * Uses a scale factor of 1, which keeps the default size and lifetime.
     */
    public SmokeParticle(AbstractWorld world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        this(world, x, y, z, velocityX, velocityY, velocityZ, 1.0F);
    }
}
