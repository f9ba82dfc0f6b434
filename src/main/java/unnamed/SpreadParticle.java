package unnamed;

/**
 * A bubble rising through water. It drifts up a little faster each tick and bursts as soon as it
 * leaves water or its age runs out.
 */
public final class SpreadParticle extends PhysicsParticle {

    @Override
    public final void onUpdate() {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        motionY += 0.002D;
        moveEntity(motionX, motionY, motionZ);
        motionX *= 0.8500000238418579D;
        motionY *= 0.8500000238418579D;
        motionZ *= 0.8500000238418579D;
        if (world.getBlockStateAt(MathHelper.floorDouble(posX), MathHelper.floorDouble(posY), MathHelper.floorDouble(posZ)).material != Block.waterComponent) {
            setDead();
        }

        // The remaining age counts down, so a bubble lives at most the maxAge it started with.
        if (maxAge-- <= 0) {
            setDead();
        }
    }

    public SpreadParticle(AbstractWorld world, double x, double y, double z, double velX, double velY, double velZ) {
        super(world, x, y, z, velX, velY, velZ);
        red = 1.0F;
        green = 1.0F;
        blue = 1.0F;
        setTextureIndex(32);
        setSize(0.02F, 0.02F);
        // Between 0.2 and 0.8 of the usual size.
        scale *= rand.nextFloat() * 0.6F + 0.2F;
        // A fifth of the given velocity, plus a small random push of up to 0.02 on each axis.
        motionX = velX * 0.20000000298023224D + (Math.random() * 2.0D - 1.0D) * 0.019999999552965164D;
        motionY = velY * 0.20000000298023224D + (Math.random() * 2.0D - 1.0D) * 0.019999999552965164D;
        motionZ = velZ * 0.20000000298023224D + (Math.random() * 2.0D - 1.0D) * 0.019999999552965164D;
        // Between 8 and 40 ticks.
        maxAge = (int)(8.0D / (Math.random() * 0.8D + 0.2D));
    }
}
