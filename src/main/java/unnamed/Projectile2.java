/*
 * A flying entity that moves along its velocity each tick, pushed by a fixed acceleration and
 * slowed by drag, and hands whatever it hits to a subclass through onHitTarget. The constructors
 * set velocity and acceleration to the same vector of length 0.1. onUpdate ray-traces the step
 * against blocks, looks for a nearer entity hit, moves, turns toward its heading, then adds
 * acceleration and applies drag. The stored block coordinates, stored block and inGround let a
 * lodged projectile count ticks until it expires, or come loose when that block changes. NBT keeps
 * velocity, block position, block id and inGround, and load rebuilds the acceleration.
 */
package unnamed;

import java.util.List;

public abstract class Projectile2 extends Entity
{

    public double motionZ;
    public FarmlandBlock shooter;
    public double motionX;
    /**
     * With blockX and blockY, the block a lodged projectile sits in; every constructor starts the
     * coordinates at -1.
     */
    private int blockZ;
    private int blockY;
    /**
     * Can't be hit until idleTicks reaches 25, and on the server its death removes the projectile;
     * attackEntityFrom replaces it with a living attacker.
     */
    public LivingEntity target;
    /**
     * Block expected at the stored coordinates while inGround; saved as a byte id and read back
     * masked to 0..255.
     */
    private Block3 color;

    /** Ticks spent in the ground; only counted while inGround is true. */
    private int age;
    private int blockX = -1;
    private Object strings;

    /** Ticks spent outside the ground. */
    private int idleTicks;
    public double motionY;
    /**
     * Fixed per-tick push; the constructors make it equal to the starting velocity.
     */
    public double accelerationX, accelerationY, accelerationZ;

    /** true when the projectile's location is a block the projectile extends into */
    private boolean inGround;

    @Override
    public final float getBrightness(float par1)
    {
        return 1.0F;
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound par1NBTTagCompound)
    {
        this.blockX = par1NBTTagCompound.getShort(StringTable2.table[990]);
        this.blockY = par1NBTTagCompound.getShort(StringTable2.table[991]);
        this.blockZ = par1NBTTagCompound.getShort(StringTable2.table[992]);
        // Masking with 255 undoes the signed byte cast in writeEntityToNBT, so ids 128..255 come
        // back positive.
        this.color = Block3.getBlockById(par1NBTTagCompound.getByte(StringTable2.table[993]) & 255);
        this.inGround = par1NBTTagCompound.getByte(StringTable2.table[994]) == 1;

        // In the NBT format, type 9 is a list and element type 6 is a double.
        if (par1NBTTagCompound.hasKeyOfType(StringTable2.table[995], 9))
        {
            ListTag nbttaglist = par1NBTTagCompound.getList(StringTable2.table[995], 6);
            // Indices 0, 1 and 2 are x, y and z, the order writeEntityToNBT stores them in.
            this.motionX = nbttaglist.getDouble(0);
            this.motionY = nbttaglist.getDouble(1);
            this.motionZ = nbttaglist.getDouble(2);
            // The acceleration is not saved; it is taken again along the saved velocity, with the
            // length 0.1 the constructors give it. A zero velocity leaves it zero.
            double d6 = (double)MathHelper.sqrtDouble(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
            if (d6 > 0.0D)
            {
                this.accelerationX = this.motionX / d6 * 0.1D;
                this.accelerationY = this.motionY / d6 * 0.1D;
                this.accelerationZ = this.motionZ / d6 * 0.1D;
            }
        }
        else
        {
            // Data without a saved velocity removes the entity instead of leaving it motionless.
            setDead();
        }
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound par1NBTTagCompound)
    {
        // Coordinates are narrowed to short, so values outside -32768..32767 wrap.
        par1NBTTagCompound.setShort(StringTable2.table[990], (short)this.blockX);
        par1NBTTagCompound.setShort(StringTable2.table[991], (short)this.blockY);
        par1NBTTagCompound.setShort(StringTable2.table[992], (short)this.blockZ);
        par1NBTTagCompound.setByte(StringTable2.table[993], (byte)Block3.getIdFromBlock(this.color));
        par1NBTTagCompound.setByte(StringTable2.table[994], (byte)(this.inGround ? 1 : 0));
        par1NBTTagCompound.put(StringTable2.table[995], this.newDoubleList(new double[] {this.motionX, this.motionY, this.motionZ}));
    }

    @Override
    public final int getBrightnessForRender(float par1)
    {
        return 15728880;
    }

    @Override
    public final float getCollisionBorderSize()
    {
        return 1.0F;
    }

    /**
     * Factor velocity is multiplied by each tick after acceleration is added; water replaces it
     * with 0.8 for that tick.
     */
    public float getDrag()
    {
        return 0.95F;
    }

    /**
     * Direction (par8, par10, par12) is scaled to length 0.1, e.g. (3, 0, 4) has length 5 and
     * becomes (0.06, 0, 0.08), used as both velocity and acceleration.
     */
    public Projectile2(AbstractWorld par1World, double par2, double par4, double par6, double par8, double par10, double par12)
    {
        super(par1World);
        this.blockY = -1;
        this.blockZ = -1;
        this.setSize(1.0F, 1.0F);
        this.setLocationAndAngles(par2, par4, par6, this.rotationYaw, this.rotationPitch);
        this.setPosition(par2, par4, par6);
        double d6 = (double)MathHelper.sqrtDouble(par8 * par8 + par10 * par10 + par12 * par12);
        this.motionX = par8 / d6 * 0.1D;
        this.motionY = par10 / d6 * 0.1D;
        this.motionZ = par12 / d6 * 0.1D;
        this.accelerationX = this.motionX;
        this.accelerationY = this.motionY;
        this.accelerationZ = this.motionZ;
    }

    @Override
    public final float getShadowSize()
    {
        return 0f;
    }

    /**
     * Updates projectile2's position/logic.
     */
    @Override
    public final void onUpdate()
    {
        // Server side only: removal happens when the target is dead or no block exists at the
        // position truncated toward zero.
        if (!this.world.isRemote && (this.target != null && this.target.isDead || !this.world.blockExists((int)this.posX, (int)this.posY, (int)this.posZ)))
        {
            this.setDead();
        }
        else
        {
            super.onUpdate();

            setFire(1);

            if (this.inGround)
            {
                // While the stored block is still there, each tick only ages the projectile; at
                // 600 it is removed, and the return skips all movement.
                if (this.world.getBlockStateAt(this.blockX, this.blockY, this.blockZ) == this.color)
                {
                    ++this.age;

                    if (this.age == 600)
                    {
                        this.setDead();
                    }

                    return;
                }

                // The block changed, so the projectile is loose again: each axis keeps a random 0
                // to 20 percent of its speed and both counters restart.
                this.inGround = false;
                this.motionX *= (double)(this.rand.nextFloat() * 0.2F);
                this.motionY *= (double)(this.rand.nextFloat() * 0.2F);
                this.motionZ *= (double)(this.rand.nextFloat() * 0.2F);
                this.age = 0;
                this.idleTicks = 0;
            }
            else
            {
                ++this.idleTicks;
            }

            // The first pair of points feeds the block ray trace; the second pair is a copy whose
            // end is pulled back to the block hit.
            Vec3 Vec3 = unnamed.Vec3.of(this.posX, this.posY, this.posZ);
            Vec3 Vec31 = Vec3.of(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
            HitResult movingobjectposition = this.world.rayTrace(Vec3, Vec31);
            Vec3 PathNode = Vec3.of(this.posX, this.posY, this.posZ);
            Vec3 Vec33 = Vec3.of(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);

            if (movingobjectposition != null)
            {
                // Ending the entity test at the block hit means entities behind that block are
                // never chosen.
                Vec33 = Vec3.of(movingobjectposition.offset.x, movingobjectposition.offset.y, movingobjectposition.offset.z);
            }

            Entity entity = null;
            // Candidates come from the bounding box stretched along this tick's motion and grown
            // by 1 on every side.
            List list = this.world.getEntitiesInBox(this, this.boundingBox.addCoord(this.motionX, this.motionY, this.motionZ).inflate(1.0D, 1.0D, 1.0D), null);
            // Zero means no hit yet, so the first hit is always taken and later ones only if
            // nearer.
            double d0 = 0.0D;

            for (int i = 0; i < list.size(); ++i)
            {
                Entity entity1 = (Entity)list.get(i);

                // The target, whose position the second constructor starts from, is skipped for
                // the first 25 ticks out of the ground.
                if (entity1.canBeCollidedWith() && (!entity1.equals(this.target) || this.idleTicks >= 25))
                {
                    float f = 0.3F;
                    // Each candidate box is grown by 0.3 on every side before clipping the path
                    // against it.
                    BoundingBox2 axisalignedbb = entity1.boundingBox.inflate((double)f, (double)f, (double)f);
                    HitResult movingobjectposition1 = axisalignedbb.clip(PathNode, Vec33);

                    if (movingobjectposition1 != null)
                    {
                        double d1 = PathNode.distance(movingobjectposition1.offset);

                        if (d1 < d0 || d0 == 0.0D)
                        {
                            entity = entity1;
                            d0 = d1;
                        }
                    }
                }
            }

            if (entity != null)
            {
                // An entity hit replaces the block hit, since its segment already stopped at that
                // block.
                movingobjectposition = new HitResult(entity);
            }

            if (movingobjectposition != null)
            {
                // Movement still runs after the hit is handed over.
                this.onHitTarget(movingobjectposition);
            }

            this.posX += this.motionX;
            this.posY += this.motionY;
            this.posZ += this.motionZ;
            float f2 = (float)MathHelper.sqrtDouble(this.motionX * this.motionX + this.motionZ * this.motionZ);
            // Example: motion (0.1, 0, 0) gives yaw 0 + 90 = 90 and pitch atan2(0.1, 0) = 90 minus
            // 90 = 0.
            this.rotationYaw = (float)(Math.atan2(this.motionZ, this.motionX) * 180.0D / Math.PI) + 90.0F;
            this.rotationPitch = (float)(Math.atan2((double)f2, this.motionY) * 180.0D / Math.PI) - 90.0F;

            // These loops move the previous angles by whole turns until the difference lies in
            // [-180, 180), so the easing below turns the short way.
            while (this.rotationPitch - this.prevRotationPitch < -180.0F)
            {
                this.prevRotationPitch -= 360.0F;
            }

            while (this.rotationPitch - this.prevRotationPitch >= 180.0F)
            {
                this.prevRotationPitch += 360.0F;
            }

            while (this.rotationYaw - this.prevRotationYaw < -180.0F)
            {
                this.prevRotationYaw -= 360.0F;
            }

            while (this.rotationYaw - this.prevRotationYaw >= 180.0F)
            {
                this.prevRotationYaw += 360.0F;
            }

            // Each tick closes 20 percent of the gap, e.g. previous 0 and new 90 give 18.
            this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
            this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
            float f3 = getDrag();

            if (this.isInWater())
            {
                // Four particles are placed a quarter step behind the position, moving with the
                // projectile.
                for (int l = 0; l < 4; ++l)
                {
                    float f4 = 0.25F;
                    this.world.spawnParticle(StringTable2.table[988], this.posX - this.motionX * (double)f4, this.posY - this.motionY * (double)f4, this.posZ - this.motionZ * (double)f4, this.motionX, this.motionY, this.motionZ);
                }
                f3 = 0.8F;
            }

            // The acceleration fields act as a constant acceleration added before drag. Speed settles
            // where v = (v + a)·d: with a = 0.1 and d = 0.95 that is 1.9 per tick, and in water it
            // is 0.4.
            this.motionX += this.accelerationX;
            this.motionY += this.accelerationY;
            this.motionZ += this.accelerationZ;
            this.motionX *= (double)f3;
            this.motionY *= (double)f3;
            this.motionZ *= (double)f3;
            // One particle per tick half a block above the position, with no motion.
            this.world.spawnParticle(StringTable2.table[989], this.posX, this.posY + 0.5D, this.posZ, 0.0D, 0.0D, 0.0D);
            // Passes the position changed directly above back through setPosition.
            this.setPosition(this.posX, this.posY, this.posZ);
        }
    }

    /**
     * Called when the projectile2 impacts something - a target or the ground.
     */
    public abstract void onHitTarget(HitResult projectile2);

    @Override
    public void entityInit()
    {
        ;
    }

    /**
     * Returns false when invulnerable or when the source has no parent; with a parent it returns
     * true even if no look vector comes back.
     */
    @Override
    public boolean attackEntityFrom(DamageSource source, float par2)
    {
        if(this.invulnerable)
        {
            return false;
        }

        this.setBeenAttacked();

        if (source.getParent() != null)
        {
            // The parent's look vector times 0.1 becomes both velocity and acceleration, so the
            // projectile flies the way the parent faces.
            Vec3 Vec3 = source.getParent().getLookVec();

            if (Vec3 != null)
            {
                this.motionX = Vec3.x;
                this.motionY = Vec3.y;
                this.motionZ = Vec3.z;
                this.motionX = this.motionX * 0.1D;
                this.motionY = this.motionY * 0.1D;
                this.motionZ = this.motionZ * 0.1D;
                this.accelerationX = this.motionX;
                this.accelerationY = this.motionY;
                this.accelerationZ = this.motionZ;
            }

            if (source.getParent() instanceof LivingEntity)
            {
                this.target = (LivingEntity)source.getParent();
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Starts at the entity's position and rotation; each direction component gets Gaussian noise
     * with spread 0.4 before scaling to length 0.1, e.g. (1, 0, 0) with zero noise gives (0.1, 0,
     * 0).
     */
    public Projectile2(AbstractWorld par1World, LivingEntity par2EntityLiving, double par3, double par5, double par7)
    {
        super(par1World);
        this.blockY = -1;
        this.blockZ = -1;
        this.target = par2EntityLiving;
        this.setSize(1.0F, 1.0F);
        this.setLocationAndAngles(par2EntityLiving.posX, par2EntityLiving.posY, par2EntityLiving.posZ, par2EntityLiving.rotationYaw, par2EntityLiving.rotationPitch);
        this.setPosition(this.posX, this.posY, this.posZ);
        this.fallDistance = 0.0F;
        // Velocity is cleared first, then set below from the jittered direction.
        this.motionX = this.motionY = this.motionZ = 0.0D;
        double d3 = par3 + this.rand.nextGaussian() * 0.4D;
        double d4 = par5 + this.rand.nextGaussian() * 0.4D;
        double d5 = par7 + this.rand.nextGaussian() * 0.4D;
        double d6 = (double)MathHelper.sqrtDouble(d3 * d3 + d4 * d4 + d5 * d5);
        this.motionX = d3 / d6 * 0.1D;
        this.motionY = d4 / d6 * 0.1D;
        this.motionZ = d5 / d6 * 0.1D;
        this.accelerationX = this.motionX;
        this.accelerationY = this.motionY;
        this.accelerationZ = this.motionZ;
    }

    /**
     * Leaves velocity and acceleration at zero; readEntityFromNBT can fill them afterwards.
     */
    public Projectile2(AbstractWorld par1World)
    {
        super(par1World);
        this.blockY = -1;
        this.blockZ = -1;
        this.setSize(1.0F, 1.0F);
    }

    @Override
    public boolean canBeCollidedWith()
    {
        // Makes this projectile a candidate in the entity scan of onUpdate.
        return true;
    }

    @Override
    public final boolean isInRangeToRenderDist(double par1)
    {
        // If getAverageSize gives 1 for the 1.0 size set in the constructors, d1 is 4 × 64 = 256;
        // par1 is compared against its square, 65536, so it is read as a squared distance.
        double d1 = this.boundingBox.getAverageSize() * 4.0D;
        d1 *= 64.0D;
        return par1 < d1 * d1;
    }
}
