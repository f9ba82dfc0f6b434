/*
 * A short-lived coloured particle that starts nearly still with an upward push. Each tick it damps
 * its motion. Its drawn size ramps up from zero over the first part of its life.
 */
package unnamed;

public final class Particle3 extends PhysicsParticle {

    @Override
    public final void onUpdate() {
        // Saving the previous position first lets the check after moveEntity see whether the
        // vertical position changed during this tick.
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        // The post-increment compares the old age. With maxAge 6, setDead is called on the tick
        // where age goes from 6 to 7. The move below still runs on that tick.
        if (age++ >= maxAge) setDead();
        moveEntity(motionX, motionY, motionZ);
        // An unchanged Y after the move is taken as blocked vertical movement, and horizontal
        // speed gets a 10% boost before the damping below.
        if (posY == prevPosY) {
            motionX *= 1.1D;
            motionZ *= 1.1D;
        }
        motionX *= 0.6600000262260437D;
        motionY *= 0.6600000262260437D;
        motionZ *= 0.6600000262260437D;
        if (onGround) {
            motionX *= 0.699999988079071D;
            motionZ *= 0.699999988079071D;
        }
    }

    /**
     * velX alone sets the colour. Each channel reads the sine table at velX plus 0, 1/3 or 2/3,
     * each scaled by 2π, which gives three phases a third of a cycle apart. The inherited motion
     * is cut to 1% before a fixed 0.2 upward push is added.
     */
    public Particle3(AbstractWorld world, double x, double y, double z, double velX, double velY, double velZ, float scale) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        motionX *= 0.009999999776482582D;
        motionY *= 0.009999999776482582D;
        motionZ *= 0.009999999776482582D;
        motionY += 0.2D;
        red = MathHelper.sinTable(((float) velX + 0.0F) * 3.1415927F * 2.0F) * 0.65F + 0.35F;
        green = MathHelper.sinTable(((float) velX + 0.33333334F) * 3.1415927F * 2.0F) * 0.65F + 0.35F;
        blue = MathHelper.sinTable(((float) velX + 0.6666667F) * 3.1415927F * 2.0F) * 0.65F + 0.35F;
        this.scale *= 0.75F;
        this.scale *= scale;
        // baseSize keeps the full size because renderBillboard overwrites scale on every frame.
        baseSize = this.scale;
        maxAge = 6;
        noClip = false;
        setTextureIndex(64);
    }

    public Particle3(AbstractWorld world, double x, double y, double z, double velX, double velY, double velZ) {
        this(world, x, y, z, velX, velY, velZ, 2.0F);
    }

    @Override
    public final void renderBillboard(QuadBatch softwareRenderer, float delta, float camX, float camY, float camZ, float cornerX, float cornerY) {
        // The factor of 32 makes alpha reach 1 once age+delta ≥ 6/32 = 0.1875, so with maxAge 6
        // the particle grows to full size during its first tick.
        float alpha = ((float) age + delta) / (float) maxAge * 32F;
        if (alpha < 0.0F) alpha = 0.0F;
        if (alpha > 1.0F) alpha = 1.0F;
        scale = baseSize * alpha;
        super.renderBillboard(softwareRenderer, delta, camX, camY, camZ, cornerX, cornerY);
    }

    private BoundingBox boundingBox;
    private TextComponent textComponent;
    private float baseSize;
}
