/*
 * A short-lived, non-collidable entity that steers toward (targetX, targetZ), drifts vertically
 * toward waterLevel and leaves a particle trail each tick. onUpdate moves it by its motion,
 * derives yaw and pitch from that motion and eases them, then on the server recomputes the
 * velocity for the next tick. A tick counter removes it after 80 server ticks. setVelocity seeds
 * the facing only while both previous angles are zero. Nothing is written to or read from NBT.
 */
package unnamed;

public class BoatEntity extends Entity
{
	
	public double waterLevel;
	public int stuckTicks;
	private AbstractWorld parentWorld;
	private ContainerWrapper owner;
	public boolean canDismount;
	public double targetX;
	public double targetZ;
	private EntityTracker tracker;

    @Override
    public final float getEyeHeight()
    {
        return 0.0F;
    }

    @Override
    public final void onUpdate()
    {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        super.onUpdate();
        
        posX += motionX;
        posY += motionY;
        posZ += motionZ;
        
        // Horizontal speed; it feeds the pitch angle and is the base for the next tick's speed.
        float f = MathHelper.sqrtDouble(motionX * motionX + motionZ * motionZ);
        rotationYaw = (float)((Math.atan2(motionX, motionZ) * 180D) / 3.1415926535897931D);
        rotationPitch = (float)((Math.atan2(motionY, f) * 180D) / 3.1415926535897931D);
        
        // Shifts the previous angles so each difference lies in [-180, 180) and the easing below
        // turns the short way: yaw 170 and prev -170 differ by 340, so prev becomes 190 and the
        // difference is -20.
        while(rotationPitch - prevRotationPitch < -180F)
        {
            prevRotationPitch -= 360F;
        }
        
        while(rotationPitch - prevRotationPitch >= 180F)
        {
            prevRotationPitch += 360F;
        }
        
        while(rotationYaw - prevRotationYaw < -180F)
        {
            prevRotationYaw -= 360F;
        }
        
        while(rotationYaw - prevRotationYaw >= 180F)
        {
            prevRotationYaw += 360F;
        }
        
        // Moves each angle 20% of the way toward its target per tick.
        rotationPitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2F;
        rotationYaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2F;
        
        if(!world.isRemote)
        {
            double d = targetX - posX;
            double d1 = targetZ - posZ;
            float f1 = (float)Math.sqrt(d * d + d1 * d1);
            // Heading in radians with X on the cosine axis, matching how motionX and motionZ are
            // rebuilt below.
            float f2 = (float)Math.atan2(d1, d);
            // Speed creeps 0.25% of the gap between distance and speed per tick: speed 0.2 at
            // distance 40 gives 0.2 + 39.8 * 0.0025 = 0.2995.
            double d2 = (double)f + (double)(f1 - f) * 0.0025000000000000001D;
            
            // Within one block of the target, both horizontal and vertical speed shrink by 20%.
            if(f1 < 1.0F)
            {
                d2 *= 0.80000000000000004D;
                motionY *= 0.80000000000000004D;
            }
            
            motionX = Math.cos(f2) * d2;
            motionZ = Math.sin(f2) * d2;
            
            // motionY eases 1.5% toward +1 below waterLevel and toward -1 above it, so height
            // oscillates around waterLevel.
            if(posY < waterLevel)
            {
                motionY += (1.0D - motionY) * 0.014999999664723873D;
            } else
            {
                motionY += (-1D - motionY) * 0.014999999664723873D;
            }
        }
        
        if(isInWater())
        {
        	int i;
        	
            // In water four particles spawn; otherwise one, jittered by up to 0.3 on X and Z and
            // placed 0.5 lower.
            for(i = 0; i < 4; i++)
            {
                world.spawnParticle(Strings.strings[988], posX - motionX * 0.25D, posY - motionY * 0.25D, posZ - motionZ * 0.25D, motionX, motionY, motionZ);
            }
            
        } else
        {
            world.spawnParticle(Strings.strings[401], posX - motionX * 0.25D + rand.nextDouble() * 0.59999999999999998D - 0.29999999999999999D, posY - motionY * 0.25D - 0.5D, posZ - motionZ * 0.25D + rand.nextDouble() * 0.59999999999999998D - 0.29999999999999999D, motionX, motionY, motionZ);
        }
        
        if(!world.isRemote)
        {
            setPosition(posX, posY, posZ);
            // Counts every server tick, whether or not the entity moved.
            stuckTicks++;
            
            // After the 80th tick it is removed; with canDismount it spawns a boat item and
            // returns early.
            if(stuckTicks > 80 && !world.isRemote)
            {
                doBlockCollisions();
                setDead();
                
                if(canDismount)
                {
                    world.addEntity(new ItemEntity(world, posX, posY, posZ, new ItemStack(DropTypes.boat)));
                    return;
                }
                
                // Reached only without canDismount, at the rounded position.
                world.playWorldEvent(2003, (int)Math.round(posX), (int)Math.round(posY), (int)Math.round(posZ), 0);
            }
        }
    }

    @Override
    public final void setVelocity(double x, double y, double z)
    {
        motionX = x;
        motionY = y;
        motionZ = z;
        
        // Seeds current and previous angles together so the first velocity sets the facing without
        // easing.
        if(prevRotationPitch == 0.0F && prevRotationYaw == 0.0F)
        {
        	float f = MathHelper.sqrtDouble(x * x + z * z);
            prevRotationYaw = rotationYaw = (float)((Math.atan2(x, z) * 180D) / 3.1415926535897931D);
            prevRotationPitch = rotationPitch = (float)((Math.atan2(y, f) * 180D) / 3.1415926535897931D);
        }
    }

    public BoatEntity(AbstractWorld world)
    {
        super(world);
        setSize(0.25F, 0.25F);
    }

    /**
     * targetX, targetZ and waterLevel stay 0 unless set after construction.
     */
    public BoatEntity(AbstractWorld world, double d, double d1, double d2)
    {
        super(world);
        stuckTicks = 0;
        setSize(0.25F, 0.25F);
        setPosition(d, d1, d2);
        fallDistance = 0.0F;
    }

    /**
     * Empty, so no state survives a save and load.
     */
    @Override
    public final void writeEntityToNBT(NBTTagCompound ii)
    {}

    @Override
    public final int getBrightnessForRender(float f)
    {
        return 0xf000f0;
    }

    @Override
    public final boolean isInRangeToRenderDist(double d)
    {
    	double d1;
        // If the average size is 0.25, the limit is 64, and d must stay below 4096.
        double d2 = (d1 = (boundingBox.getAverageSize() * 4D)) * 64D;
        return d < d2 * d2;
    }

    @Override
    public final void readEntityFromNBT(NBTTagCompound ii)
    {}

    @Override
    public final void entityInit()
    {}

    @Override
    public final boolean canBeCollidedWith()
    {
        return false;
    }

    @Override
    public final float getBrightness(float f)
    {
        return 1.0F;
    }
    
}
