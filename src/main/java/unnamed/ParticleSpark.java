/*
 * A particle that starts at its base position plus the motion offset and slides linearly back to
 * the base over its life. At the same time it drops by up to 1.2 units. Its brightness and packed
 * sky light rise with the fourth power of age/maxAge, so it stays dim early and glows near its
 * end.
 */
package unnamed;

public final class ParticleSpark extends PhysicsParticle
{
    private double baseX;
    private double baseY;
    private Object texture;
    private VariantGroupProvider randomSource;
    private double currentY;
    private float particleScale;

    public ParticleSpark(AbstractWorld par1World, double par2, double par4, double par6, double par8, double par10, double par12)
    {
        super(par1World, par2, par4, par6, par8, par10, par12);
        // The motion fields hold a fixed start offset, which onUpdate scales down each tick rather
        // than adding as a velocity.
        this.motionX = par8;
        this.motionY = par10;
        this.motionZ = par12;
        this.posX = par2;
        this.baseX = par2;
        this.posY = par4;
        this.baseY = par4;
        this.posZ = par6;
        // currentY stores the base Z coordinate, and onUpdate reads it for posZ.
        this.currentY = par6;
        float brightness = RandomSource.nextFloat() * 0.6F + 0.4F;
        this.scale = RandomSource.nextFloat() * 0.5F + 0.2F;
        // With brightness from 0.4 to 1.0, red and green are then scaled by 0.9 while blue is not,
        // so a brightness of 1.0 gives (0.9, 0.9, 1.0).
        this.blue = this.green = this.red = 1.0F * brightness;
        this.green *= 0.9F;
        this.red *= 0.9F;
        // Gives a lifetime of 30 to 39 ticks.
        this.maxAge = (int)(Math.random() * 10D) + 30;
        this.noClip = true;
        // Math.random() * 26 lies in [0, 26), so the index falls between 225 and 250.
        this.setTextureIndex((int)(Math.random() * 26D + 1.0D + 224.0D));
    }

    @Override
    public int getBrightnessForRender(float partialTicks)
    {
        int baseBrightness = super.getBrightnessForRender(partialTicks);
        float progress = (float)this.age / (float)this.maxAge;
        progress *= progress;
        progress *= progress;
        int blockLight = baseBrightness & 255;
        int skyLight = baseBrightness >> 16 & 255;
        // At age/maxAge = 0.5 the progress is 0.0625, adding (int)(0.0625 * 240) = 15 sky light;
        // 240 is the ceiling.
        skyLight += (int)(progress * 15.0F * 16.0F);

        if (skyLight > 240)
        {
            skyLight = 240;
        }

        // Block light keeps its low byte, and the adjusted sky light goes back into bits 16 and
        // up.
        return blockLight | skyLight << 16;
    }

    @Override
    public void onUpdate()
    {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // Moves linearly back toward the base position while dropping with the fourth power of age
        float remaining = 1.0F - (float)this.age / (float)this.maxAge;
        float drop = 1.0F - remaining;
        drop *= drop;
        drop *= drop;
        this.posX = this.baseX + this.motionX * (double)remaining;
        // At age 0 the position is base plus motion; at age == maxAge, remaining is 0 and drop is
        // 1, giving the base position 1.2 lower.
        this.posY = this.baseY + this.motionY * (double)remaining - (double)(drop * 1.2F);
        this.posZ = this.currentY + this.motionZ * (double)remaining;

        // The check uses the value before the increment, so one last update is computed at age ==
        // maxAge before the particle dies.
        if (this.age++ >= this.maxAge)
        {
            this.setDead();
        }
    }

    @Override
    public float getBrightness(float partialTicks)
    {
        float baseBrightness = super.getBrightness(partialTicks);
        float progress = (float)this.age / (float)this.maxAge;
        progress *= progress;
        progress *= progress;
        // Blends from the inherited brightness toward 1.0 as progress rises from 0 to 1.
        return baseBrightness * (1.0F - progress) + progress;
    }
}
