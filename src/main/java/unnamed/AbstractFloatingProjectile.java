/*
 * Abstract projectile entity that moves by its motion each tick, slows by drag, falls by a
 * subclass-tunable gravity and hands block or entity hits to the subclass through onImpact. Each
 * tick it ray-traces the step against blocks, then on the server scans nearby collidable entities
 * and lets the nearest one it clips replace the block hit. The owner is kept as a cached reference
 * plus a name, and getOwner looks a player up by that name when no reference is held.
 * Stuck-in-ground state and the owner name go through NBT.
 */
package unnamed;

import java.util.List;

public abstract class AbstractFloatingProjectile extends Entity implements ModifiedResult {

    /**
     * Filled by the owner constructor or lazily by getOwner; writeEntityToNBT may copy its name
     * into ownerName.
     */
    private LivingEntity cachedOwner;
    private String ownerName;
    /**
     * Coordinates of the block the projectile is stuck in; each constructor starts them at -1.
     */
    private int xTile;
    private int yTile;
    private int zTile;
    private Block3 inBlock;
    private boolean inGround;
    /**
     * Decremented once per tick while positive; stored as one byte and read back masked with 0xff,
     * so 300 would come back as 44.
     */
    private int shakeTimer;
    private int ticksInGround;
    private int ticksInAir;

    /**
     * The lookup runs only while no owner is cached and the name is non-empty, so a failed lookup
     * is retried on every later call.
     */
    public final LivingEntity getOwner() {
        if (cachedOwner == null && ownerName != null && ownerName.length() > 0) {
            cachedOwner = world.getPlayerByName(ownerName);
        }
        return cachedOwner;
    }

    public abstract void onImpact(HitResult hitResult);

    /**
     * Subtracted from motionY once per tick, after drag.
     */
    public float getGravity() {
        return 0.03F;
    }

    /**
     * Added to the pitch only when the owner constructor computes the vertical launch component.
     */
    public float getPitchOffset() {
        return 0.0f;
    }

    public AbstractFloatingProjectile(AbstractWorld world) {
        super(world);
        xTile = -1;
        yTile = -1;
        zTile = -1;
        setSize(0.25F, 0.25F);
    }

    public AbstractFloatingProjectile(AbstractWorld world, double x, double y, double z) {
        super(world);
        xTile = -1;
        yTile = -1;
        zTile = -1;
        ticksInGround = 0;
        setSize(0.25F, 0.25F);
        setPosition(x, y, z);
        fallDistance = 0.0F;
    }

    // The squared distance is compared against a range scaled from the bounding box size
    @Override
    public final boolean isInRangeToRenderDist(double distance) {
        // For a 0.25 box the average size gives viewRange 1.0 and maxDistance 64, so the argument
        // is compared against 4096.
        double viewRange = boundingBox.getAverageSize() * 4D;
        double maxDistance = viewRange * 64D;
        if (distance < maxDistance * maxDistance) {
            return true;
        }
        return false;
    }

    @Override
    public final void entityInit() {
    }

    @Override
    public void writeEntityToNBT(NBTTagCompound nbt) {
        // Tile coordinates are narrowed to shorts, so values outside the short range wrap.
        nbt.setShort(Strings.literals[990], (short) xTile);
        nbt.setShort(Strings.literals[991], (short) yTile);
        nbt.setShort(Strings.literals[992], (short) zTile);
        // The block id is narrowed to a byte; reading masks it with 0xff, so ids 0 to 255
        // round-trip.
        nbt.setByte(Strings.literals[993], (byte) Block3.getIdFromBlock(inBlock));
        nbt.setByte(StringTable3.literals[660], (byte) shakeTimer);
        nbt.setByte(Strings.literals[994], (byte) (inGround ? 1 : 0));
        // A missing name is filled from the cached owner only when that owner is an
        // AbstractCombatEntity.
        if ((ownerName == null || ownerName.length() == 0) && cachedOwner != null && (cachedOwner instanceof AbstractCombatEntity)) {
            ownerName = cachedOwner.getName();
        }
        // A null name is written as a fixed default literal instead of being omitted.
        nbt.setString(StringTable3.literals[661], (ownerName == null) ? Strings.literals[3] : ownerName);
    }

    @Override
    public void readEntityFromNBT(NBTTagCompound nbt) {
        xTile = nbt.getShort(Strings.literals[990]);
        yTile = nbt.getShort(Strings.literals[991]);
        zTile = nbt.getShort(Strings.literals[992]);
        inBlock = Block3.getBlockById(nbt.getByte(Strings.literals[993]) & 0xff);
        shakeTimer = nbt.getByte(StringTable3.literals[660]) & 0xff;
        inGround = (nbt.getByte(Strings.literals[994]) == 1);
        ownerName = nbt.getString(StringTable3.literals[661]);
        // An empty stored name becomes null, which stops getOwner from doing a lookup.
        if (ownerName != null && ownerName.length() == 0) {
            ownerName = null;
        }
    }

    public float getInitialSpeed() {
        return 1.5F;
    }

    @Override
    public final void onUpdate() {
        // The previous position is saved before the parent update and before this tick's move
        // changes posX, posY and posZ.
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        super.onUpdate();
        if (shakeTimer > 0) {
            shakeTimer--;
        }
        if (inGround) {
            // Stays stuck while the block it hit is unchanged; despawns after 1200 ticks
            if (world.getBlockStateAt(xTile, yTile, zTile) == inBlock) {
                ticksInGround++;
                if (ticksInGround == 1200) {
                    setDead();
                }
                return;
            }
            // The block changed, so the projectile is freed: each motion axis drops to a random 0
            // to 20 percent, and both tick counters restart.
            inGround = false;
            motionX *= rand.nextFloat() * 0.2F;
            motionY *= rand.nextFloat() * 0.2F;
            motionZ *= rand.nextFloat() * 0.2F;
            ticksInGround = 0;
            ticksInAir = 0;
        } else {
            ticksInAir++;
        }
        Vec3 vec3d = Vec3.of(posX, posY, posZ);
        Vec3 vec3d1 = Vec3.of(posX + motionX, posY + motionY, posZ + motionZ);
        HitResult movingObjectPosition = world.rayTrace(vec3d, vec3d1);
        // The second segment ends at the block hit point when there is one, so only entities in
        // front of that block can be hit.
        Vec3 vec3d2 = Vec3.of(posX, posY, posZ);
        Vec3 vec3d3 = Vec3.of(posX + motionX, posY + motionY, posZ + motionZ);
        if (movingObjectPosition != null) {
            vec3d3 = Vec3.of(movingObjectPosition.offset.x, movingObjectPosition.offset.y, movingObjectPosition.offset.z);
        }
        if (!world.isRemote) {
            Entity entity = null;
            // Candidates come from the box swept by this tick's motion, grown by 1 on every side.
            List list = world.getEntitiesInBox(this, boundingBox.addCoord(motionX, motionY, motionZ).inflate(1D, 1D, 1D), null);
            double d = 0.0D;
            LivingEntity entityliving = getOwner();
            for (int j = 0; j < list.size(); j++) {
                Entity entity1 = (Entity) list.get(j);
                // The owner is ignored during the first ticks of flight
                if (!entity1.canBeCollidedWith() || (entity1 == entityliving && ticksInAir < 5)) {
                    continue;
                }
                // Each entity's box is grown by about 0.3 before the segment is clipped against
                // it.
                BoundingBox2 axisalignedbb1 = entity1.boundingBox.inflate(0.30000001192092896D, 0.30000001192092896D, 0.30000001192092896D);
                HitResult movingobjectposition1 = axisalignedbb1.clip(vec3d2, vec3d3);
                if (movingobjectposition1 == null) {
                    continue;
                }
                double d1 = vec3d2.distance(movingobjectposition1.offset);
                // d starts at 0, so the first clipped entity is taken and later ones replace it
                // only when nearer.
                if (d1 < d || d == 0.0D) {
                    entity = entity1;
                    d = d1;
                }
            }
            if (entity != null) {
                // An entity hit replaces any block hit found by the ray trace.
                movingObjectPosition = new HitResult(entity);
            }
        }
        if (movingObjectPosition != null) {
            // A block hit on BLOCK_MARK calls setInPortal in place of onImpact; in both cases the
            // full motion is still applied below.
            if (movingObjectPosition.mode == HitType.BLOCK && world.getBlockStateAt(movingObjectPosition.left, movingObjectPosition.right, movingObjectPosition.top) == Blocks.BLOCK_MARK) {
                setInPortal();
            } else {
                onImpact(movingObjectPosition);
            }
        }
        posX += motionX;
        posY += motionY;
        posZ += motionZ;
        float f2 = MathHelper.sqrtDouble(motionX * motionX + motionZ * motionZ);
        // Yaw is derived from atan2(x, z) and pitch from the vertical speed against horizontal
        // speed, both in degrees.
        rotationYaw = (float) ((Math.atan2(motionX, motionZ) * 180D) / 3.141592653589793D);
        rotationPitch = (float) ((Math.atan2(motionY, f2) * 180D) / 3.141592653589793D);
        // These loops move the previous angles by 360 until the difference lies in [-180, 180):
        // prev 170 and new -170 make prev -190, so the 0.2 blend gives -186 and turns the short
        // way.
        for (; rotationPitch - prevRotationPitch < -180F; prevRotationPitch -= 360F) {
        }
        for (; rotationPitch - prevRotationPitch >= 180F; prevRotationPitch += 360F) {
        }
        for (; rotationYaw - prevRotationYaw < -180F; prevRotationYaw -= 360F) {
        }
        for (; rotationYaw - prevRotationYaw >= 180F; prevRotationYaw += 360F) {
        }
        rotationPitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2F;
        rotationYaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2F;
        // Drag is 0.99 per tick in air and 0.8 in water, where four particles are also spawned a
        // quarter step behind.
        float f3 = 0.99F;
        float f4 = getGravity();
        if (isInWater()) {
            for (int i1 = 0; i1 < 4; i1++) {
                world.spawnParticle(Strings.literals[988], posX - motionX * 0.25D, posY - motionY * 0.25D, posZ - motionZ * 0.25D, motionX, motionY, motionZ);
            }
            f3 = 0.8F;
        }
        motionX *= f3;
        motionY *= f3;
        motionZ *= f3;
        // Gravity comes after drag: a projectile with motionY 0 has -0.03 after its first tick
        // with the default gravity.
        motionY -= f4;
        setPosition(posX, posY, posZ);
    }

    /**
     * The projectile spawns at the owner's eye height, 0.16 to the side along the yaw and 0.1
     * lower, and its launch direction comes from the owner's yaw and pitch.
     */
    public AbstractFloatingProjectile(AbstractWorld world, LivingEntity owner) {
        super(world);
        xTile = -1;
        yTile = -1;
        zTile = -1;
        cachedOwner = owner;
        setSize(0.25F, 0.25F);
        setLocationAndAngles(owner.posX, owner.posY + owner.getEyeHeight(), owner.posZ, owner.rotationYaw, owner.rotationPitch);
        posX -= MathHelper.cosTable((rotationYaw / 180F) * 3.1415927F) * 0.16F;
        posY -= 0.10000000149011612D;
        posZ -= MathHelper.sinTable((rotationYaw / 180F) * 3.1415927F) * 0.16F;
        setPosition(posX, posY, posZ);
        fallDistance = 0.0F;
        // The 0.4 factor only fixes a direction, because setThrowableHeading normalizes the vector
        // and rescales it by getInitialSpeed.
        motionX = (-MathHelper.sinTable((rotationYaw / 180F) * 3.1415927F) * MathHelper.cosTable((rotationPitch / 180F) * 3.1415927F)) * 0.4F;
        motionZ = (MathHelper.cosTable((rotationYaw / 180F) * 3.1415927F) * MathHelper.cosTable((rotationPitch / 180F) * 3.1415927F)) * 0.4F;
        motionY = (-MathHelper.sinTable(((rotationPitch + getPitchOffset()) / 180F) * 3.1415927F)) * 0.4F;
        setThrowableHeading(motionX, motionY, motionZ, getInitialSpeed(), 1.0F);
    }

    @Override
    public final void setThrowableHeading(double x, double y, double z, float initialSpeed, float f1) {
        float distance = MathHelper.sqrtDouble(x * x + y * y + z * z);
        x /= distance;
        y /= distance;
        z /= distance;
        // Gaussian spread of about 0.0075 per axis, scaled by f1, is added to the unit vector
        // before it is scaled by initialSpeed, so the default 1.5 gives a speed near 1.5 per tick.
        x += rand.nextGaussian() * 0.0074999998323619366D * f1;
        y += rand.nextGaussian() * 0.0074999998323619366D * f1;
        z += rand.nextGaussian() * 0.0074999998323619366D * f1;
        x *= initialSpeed;
        y *= initialSpeed;
        z *= initialSpeed;
        motionX = x;
        motionY = y;
        motionZ = z;
        float f2 = MathHelper.sqrtDouble(x * x + z * z);
        // Previous and current angles are set equal, so the first tick's rotation blend starts
        // from the launch heading.
        prevRotationPitch = rotationPitch = (float) ((Math.atan2(y, f2) * 180D) / 3.141592653589793D);
        prevRotationYaw = rotationYaw = (float) ((Math.atan2(x, z) * 180D) / 3.141592653589793D);
        ticksInGround = 0;
    }

    @Override
    public final void setVelocity(double x, double y, double z) {
        motionX = x;
        motionY = y;
        motionZ = z;
        // Rotation is derived from the velocity only while both previous angles are still zero, so
        // a heading already set is kept.
        if (prevRotationPitch == 0.0F && prevRotationYaw == 0.0F) {
            float f = MathHelper.sqrtDouble(x * x + z * z);
            prevRotationYaw = rotationYaw = (float) ((Math.atan2(x, z) * 180D) / 3.141592653589793D);
            prevRotationPitch = rotationPitch = (float) ((Math.atan2(y, f) * 180D) / 3.141592653589793D);
        }
    }

    @Override
    public final float getShadowSize() {
        return 0F;
    }

}
