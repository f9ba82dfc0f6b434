/*
 * Short-lived white smoke particle that starts from the given velocity plus a small share of its
 * inherited random motion. It shrinks toward half size as it ages. Its brightness starts at full
 * and fades toward the world value, while its packed light value rises. Each tick it moves, slows
 * by drag and is removed once its age passes maxAge.
 */
package unnamed;

public final class SmokeParticle9 extends PhysicsParticle {
    private Object settings;
    private float baseScale;
    private ParticleEmitter emitter;

    public SmokeParticle9(AbstractWorld entityplayer, double d, double d1, double d2, double d3, double d4, double d5) {
        super(entityplayer, d, d1, d2, d3, d4, d5);
        // Keeps 1% of the motion set by the superclass and adds the given velocity, so d3, d4 and
        // d5 decide most of the initial speed.
        motionX = motionX * 0.009999999776482582 + d3;
        motionY = motionY * 0.009999999776482582 + d4;
        motionZ = motionZ * 0.009999999776482582 + d5;
        // Six random floats are drawn and discarded, which advances rand's sequence before any
        // later use.
        rand.nextFloat();
        rand.nextFloat();
        rand.nextFloat();
        rand.nextFloat();
        rand.nextFloat();
        rand.nextFloat();
        baseScale = scale;
        blue = red = green = 1.0F;
        // The divisor lies in [0.2, 1.0), so maxAge falls between 12 and 44; for example a random
        // value of 0.5 gives 8 / 0.6 = 13, plus 4 = 17.
        maxAge = (int) (8D / (Math.random() * 0.80000000000000004D + 0.20000000000000001D)) + 4;
        noClip = true;
        setTextureIndex(48);
    }

    @Override
	public final void renderBillboard(QuadBatch tessellator, float f, float f1, float f2, float f3, float f4, float f5) {
        float f6 = ((float) age + f) / (float) maxAge;
        // Scale shrinks quadratically: at half life it is 0.875 of baseScale and at the end 0.5.
        scale = baseScale * (1.0F - f6 * f6 * 0.5F);
        super.renderBillboard(tessellator, f, f1, f2, f3, f4, f5);
    }

    @Override
	public final int getBrightnessForRender(float f) {
        float f1 = ((float) age + f) / (float) maxAge;
        if (f1 < 0.0F) {
            f1 = 0.0F;
        }
        if (f1 > 1.0F) {
            f1 = 1.0F;
        }
        int i = super.getBrightnessForRender(f);
        int j = i & 255;
        int k = i >> 16 & 255;
        // The low 16-bit light part rises with age, by up to 240, and is capped at 240; at half
        // life 120 is added, while the high part k stays the same.
        j += (int) (f1 * 15F * 16F);
        if (j > 240) {
            j = 240;
        }
        return j | k << 16;
    }

    @Override
	public final float getBrightness(float f) {
        float f1 = ((float) age + f) / (float) maxAge;
        if (f1 < 0.0F) {
            f1 = 0.0F;
        }
        if (f1 > 1.0F) {
            f1 = 1.0F;
        }
        float f2 = super.getBrightness(f);
        // At age 0 this returns 1, so the particle is fully bright, and it blends linearly to the
        // superclass brightness by maxAge.
        return f2 * f1 + (1.0F - f1);
    }

    @Override
	public final void onUpdate() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        // The age check runs before the move, so the particle still moves on the tick it is marked
        // dead.
        if (age++ >= maxAge) {
            setDead();
        }
        moveEntity(motionX, motionY, motionZ);
        // Drag of 0.96 per tick on every axis, plus an extra 0.7 on horizontal motion while the
        // particle is on the ground.
        motionX *= 0.95999997854232788D;
        motionY *= 0.95999997854232788D;
        motionZ *= 0.95999997854232788D;
        if (onGround) {
            motionX *= 0.69999998807907104D;
            motionZ *= 0.69999998807907104D;
        }
    }

}
