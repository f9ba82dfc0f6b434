/*
 * A particle that starts at its spawn point plus its motion, swings outward, then pulls back to
 * the spawn point over its lifetime. Meanwhile it fades toward full brightness and grows from zero
 * to its base scale. Motion is never integrated: each tick, onUpdate recomputes the position from
 * the stored start coordinates and the age.
 */
package unnamed;

public final class SmokeParticle8 extends PhysicsParticle
{
    private double startY;
    private float baseScale;
    private double startZ;
    private double startX;
    private MoveGoal goal;
    private CrashReportCategory report;
    private Object switchMap;

    public SmokeParticle8(AbstractWorld world, double x, double y, double z, double motionX, double motionY, double motionZ)
    {
        super(world, x, y, z, motionX, motionY, motionZ);
        this.motionX = motionX;
        this.motionY = motionY;
        this.motionZ = motionZ;
        this.posX = x;
        this.startX = x;
        this.posY = y;
        this.startY = y;
        this.posZ = z;
        this.startZ = z;
        float colorBase = this.rand.nextFloat() * 0.6F + 0.4F;
        // The random 0.5-0.7 size is kept in baseScale because renderBillboard rewrites scale
        // every frame.
        this.baseScale = this.scale = this.rand.nextFloat() * 0.2F + 0.5F;
        // colorBase is 0.4-1.0; green is then cut to 30% and red to 90%, while blue stays full.
        this.blue = colorBase * 1.0F;
        this.green = colorBase * 1.0F;
        this.red = colorBase * 1.0F;
        this.green *= 0.3F;
        this.red *= 0.9F;
        // Lifetime is 40 to 49 ticks.
        this.maxAge = (int)(Math.random() * 10.0D) + 40;
        this.noClip = true;
        this.setTextureIndex((int)(Math.random() * 8.0D));
    }

    @Override
    public final void onUpdate()
    {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        float progress;
        float linearProgress = progress = (float)this.age / (float)this.maxAge;
        // curve = 1 + p - 2p²: it is 1 at p = 0, peaks at 1.125 at p = 0.25, returns to 1 at p =
        // 0.5, and reaches 0 at p = 1, where the particle sits on its start point.
        float curve = 1.0F - (-progress + progress * progress * 2.0F);
        this.posX = this.startX + this.motionX * curve;
        // posY is the vertical position. The (1 - linear) term starts the particle one
        // unit above startY and lowers it to startY.
        this.posY = this.startY + this.motionY * curve + (1.0F - linearProgress);
        this.posZ = this.startZ + this.motionZ * curve;

        // The post-increment means the check sees the old age, so the particle dies on the update
        // where age already equals maxAge.
        if (this.age++ >= this.maxAge)
        {
            this.setDead();
        }
    }

    @Override
    public final float getBrightness(float partialTicks)
    {
        float brightness = super.getBrightness(partialTicks);
        float progress;
        // fade = p⁴, so brightness blends toward 1 late in life; at p = 0.5 the blend is only
        // 6.25% toward full.
        float fade = (progress = (float)this.age / (float)this.maxAge) * progress * progress * progress;
        return brightness * (1.0F - fade) + fade;
    }

    // Raises the block light part of the packed value as the particle ages, capped at 240.
    @Override
    public final int getBrightnessForRender(float partialTicks)
    {
        int packed = super.getBrightnessForRender(partialTicks);
        float progress;
        // fade becomes p⁴ after the next line; the boost is fade × 240, so at p = 1 the high byte
        // gains 240 before the cap.
        float fade = (progress = (float)this.age / (float)this.maxAge) * progress;
        fade *= fade;
        // Only the lowest 8 bits of the lower half survive; bits 8-15 are dropped from the result.
        int low = packed & 255;
        int high = packed >> 16 & 255;
        int boosted;

        if ((boosted = high + (int)(fade * 15.0F * 16.0F)) > 240)
        {
            boosted = 240;
        }

        return low | boosted << 16;
    }

    @Override
    public final void renderBillboard(QuadBatch batch, float partialTicks, float rotX, float rotXZ, float rotZ, float rotYZ, float rotXY)
    {
        float remaining;
        // shrink = 1 - (1 - t)², with t the age fraction: the scale is 0 at spawn, 0.75 ×
        // baseScale halfway, and the full baseScale at the end.
        float shrink = 1.0F - (remaining = 1.0F - ((float)this.age + partialTicks) / (float)this.maxAge) * remaining;
        this.scale = this.baseScale * shrink;
        super.renderBillboard(batch, partialTicks, rotX, rotXZ, rotZ, rotYZ, rotXY);
    }
}
