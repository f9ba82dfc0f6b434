/*
 * Simulates a projectile that flies under drag and gravity, strikes entities or blocks, lodges in
 * blocks and can be collected by a player. Each onUpdate tick does one of two things. If the arrow
 * is stuck, it checks that the remembered block and metadata still match and counts time.
 * Otherwise it ray-traces one motion step, picks the nearest collidable entity, applies damage or
 * lodges in the block hit, then moves and re-aims. The constructors place and aim the arrow
 * through setThrowableHeading, and the critical flag lives in bit 0 of data watcher slot 16.
 */
package unnamed;

import java.util.List;

/**
 * Item that flies, sticks in a block and can be picked up. While stuck it remembers the
 * block's position (xTile, yTile, zTile), the block (inTile) and its metadata (inData), and it
 * stays put only while both still match.
 */
public class ArrowEntity extends Entity implements ModifiedResult {
	/**
	 * Tile coordinates start at -1 on every axis (zTile is set by each constructor) until a block
	 * hit in onUpdate records real ones.
	 */
	private int xTile = -1;
	private int yTile = -1;
    private int zTile;
    /**
     * Compared by reference against the block now at the tile, so replacing the block with any
     * other instance frees the arrow.
     */
    private Block3 inTile;
    private int inData;
    private ArrowEntity stuckTarget;
    public boolean inGround;
    /**
     * Set to 7 on a block hit and lowered by one each tick; pickup is refused while it is above
     * zero.
     */
    public int arrowShake;

    public Entity shootingEntity;
    /**
     * Counts ticks while stuck; the arrow dies when it reaches exactly 1200, and any release
     * resets it.
     */
    private int ticksInGround;
    /**
     * Counts flight ticks; the shooter cannot be hit while this is below 5, and a bounce resets it
     * to 0.
     */
    private int ticksInAir;
    /**
     * Each constructor that takes a shooter sets this to 1 when the shooter is an
     * AbstractCombatEntity; otherwise it stays 0.
     */
    public int canBePickedUp;
    /**
     * Base multiplier applied to the arrow's speed at impact; every constructor sets it to 2.
     */
    public double damage;
    public int knockbackStrength;
    private KeyBindingPoller keyBindingPoller;
    
    @Override
    public final void onCollideWithPlayer(AbstractCombatEntity player)
    {
        // Only the non-remote side handles pickup, so the item is granted once.
        if (world.isRemote) return;
        
		if (!inGround) return;
		
		if (arrowShake > 0) return;
		
		// canBePickedUp 0 never allows pickup. A value of 1 requires room for the arrow, which goes into the
		// inventory, and 2 requires abilities.creative.
		boolean fg = false;
		if (canBePickedUp == 1 || (canBePickedUp == 2 && player.abilities.creative))
		{
			fg = true;
        }

        if (canBePickedUp == 1)
        {
			// insertStack reporting false means the stack did not fit, so in mode 1 the arrow
			// stays in the world. Mode 2 grants no item at all.
			if (!player.inventory2.insertStack(new ItemStack(DropTypes.arrow, 1)))
			{
				fg = false;
			}
        }

        
		if (fg)
		{
			// The random difference lies in (-1, 1), so the pitch ranges from (1 - 0.7) * 2 = 0.6
			// to (1 + 0.7) * 2 = 3.4.
			playSound(LocaleStrings.EventHub[91], 0.2F, ((RandomSource.nextFloat() - RandomSource.nextFloat()) * 0.7F + 1.0F) * 2.0F);
			player.onItemPickup(this, 1);
			setDead();
		}
	}
    
    @Override
    public final void writeEntityToNBT(NBTTagCompound nbt)
    {
    	// Coordinates and the tick count are narrowed to short, and block id, data, shake and
    	// pickup mode to byte. Values outside those ranges wrap on save.
    	nbt.setShort(Strings.EventHub[990], (short)xTile);
    	nbt.setShort(Strings.EventHub[991], (short)yTile);
    	nbt.setShort(Strings.EventHub[992], (short)zTile);
    	nbt.setShort(LocaleStrings.EventHub[88], (short)ticksInGround);
    	nbt.setByte(Strings.EventHub[993], (byte)Block3.getIdFromBlock(inTile));
    	nbt.setByte(LocaleStrings.EventHub[89], (byte)inData);
        nbt.setByte(StringTable3.literals[660], (byte)arrowShake);
        nbt.setByte(Strings.EventHub[994], (byte)(inGround ? 1 : 0));
        nbt.setByte(LocaleStrings.EventHub[90], (byte)canBePickedUp);
        nbt.setDouble(LiteralStrings.strings[634], damage);
    }

    @Override
    public final float getShadowSize()
    {
        return 0.0F;
    }

    @Override
    public final void readEntityFromNBT(NBTTagCompound nbt) {
        xTile = nbt.getShort(Strings.EventHub[990]);
        yTile = nbt.getShort(Strings.EventHub[991]);
        zTile = nbt.getShort(Strings.EventHub[992]);
        ticksInGround = nbt.getShort(LocaleStrings.EventHub[88]);
        // Bytes are masked with 0xff so ids and data above 127 read back unsigned.
        inTile = Block3.getBlockById(nbt.getByte(Strings.EventHub[993]) & 0xff);
        inData = nbt.getByte(LocaleStrings.EventHub[89]) & 0xff;
        arrowShake = nbt.getByte(StringTable3.literals[660]) & 0xff;
        inGround = nbt.getByte(Strings.EventHub[994]) == 1;

        // Damage keeps the constructor value when its key is absent.
        if (nbt.hasKeyOfType(LiteralStrings.strings[634], 99)) {
            damage = nbt.getDouble(LiteralStrings.strings[634]);
        }

        if (nbt.hasKeyOfType(LocaleStrings.EventHub[90], 99)) {
            canBePickedUp = nbt.getByte(LocaleStrings.EventHub[90]);
        } else if (nbt.hasKeyOfType(StringTable3.literals[24], 99)) {
            canBePickedUp = nbt.getBoolean(StringTable3.literals[24]) ? 1 : 0;
        }
    }

    @Override
    public final void setThrowableHeading(double d, double d1, double d2, float f, float f1) {
        // The direction is first reduced to unit length, so only f sets the speed.
        float f2 = MathHelper.sqrtDouble(d * d + d1 * d1 + d2 * d2);
        d /= f2;
        d1 /= f2;
        d2 /= f2;
        // Each axis gets a gaussian offset with a random sign, scaled by 0.0075 * f1, so f1 acts
        // as inaccuracy. With f1 = 0 the heading is exact.
        d += RandomSource.nextGaussian() * (RandomSource.nextBoolean() ? -1 : 1) * 0.0075F * f1;
        d1 += RandomSource.nextGaussian() * (RandomSource.nextBoolean() ? -1 : 1) * 0.0075F * f1;
        d2 += RandomSource.nextGaussian() * (RandomSource.nextBoolean() ? -1 : 1) * 0.0075F * f1;
        d *= f;
        d1 *= f;
        d2 *= f;
        // Example: unit vector (0, 0, 1) with f = 3 gives motion near (0, 0, 3), yaw atan2(0, 3) =
        // 0 and pitch 0.
        motionX = d;
        motionY = d1;
        motionZ = d2;
        f2 = MathHelper.sqrtDouble(d * d + d2 * d2);
        prevRotationYaw = rotationYaw = (float)(Math.atan2(d, d2) * 180D / Math.PI);
        prevRotationPitch = rotationPitch = (float)(Math.atan2(d1, f2) * 180D / Math.PI);
        ticksInGround = 0;
    }

    public final void setCritical(boolean flag) {
        // Only bit 0 of slot 16 is touched; OR with 1 sets it and AND with -2 clears it, leaving
        // the other bits as they were.
        byte byte0 = dataWatcher.getByte(16);

        if (flag) {
            dataWatcher.updateObject(16, (byte)(byte0 | 1));
        } else {
            dataWatcher.updateObject(16, (byte)(byte0 & -2));
        }
    }

    @Override
    public final void onUpdate() {
        super.onUpdate();
        float f;

        // Both previous angles being zero is taken to mean the arrow was never oriented, so the
        // facing is derived from motion.
        if (prevRotationPitch == 0.0F && prevRotationYaw == 0.0F) 
        {
        	f = MathHelper.sqrtDouble(motionX * motionX + motionZ * motionZ);
        	prevRotationYaw = rotationYaw = (float)(Math.atan2(motionX, motionZ) * 180D / Math.PI);
        	prevRotationPitch = rotationPitch = (float)(Math.atan2(motionY, f) * 180D / Math.PI);
        }

        // If the arrow's position lies strictly inside the remembered block's collision box, it
        // counts as stuck even without a hit this tick.
        Block3 block3 = world.getBlockStateAt(xTile, yTile, zTile);
        if (block3.material != Block.hollowComponent) {
        	block3.setBlockBoundsBasedOnState((BlockAccess) world, xTile, yTile, zTile);
            BoundingBox2 axisalignedbb = block3.getCollisionBoundingBox(world, xTile, yTile, zTile);

            if (axisalignedbb != null && axisalignedbb.containsStrictly(Vec3.of(posX, posY, posZ))) {
            	inGround = true;
            }
        }

        if (arrowShake > 0) {
        	arrowShake--;
        }

        if (inGround)
        {
            int j = world.getBlockMetadata(xTile, yTile, zTile);

            // The arrow stays stuck only while the same block and metadata remain. Otherwise it
            // drops with each motion axis scaled by a random factor below 0.2, and both counters
            // restart.
            if ((block3 == inTile) && (j == inData))
            {
                ticksInGround++;

                if (ticksInGround == 1200) 
                {
                    setDead();
                }

            } 
            else
            {
            	inGround = false;
                motionX *= RandomSource.nextFloat() * 0.2F;
                motionY *= RandomSource.nextFloat() * 0.2F;
                motionZ *= RandomSource.nextFloat() * 0.2F;
                ticksInGround = 0;
                ticksInAir = 0;
            }
            
            // Stuck arrows skip movement, collision and drag entirely.
            return;
        }
        ticksInAir++;

        Vec3 vec3d = Vec3.of(posX, posY, posZ);
        Vec3 vec3d1 = Vec3.of(posX + motionX, posY + motionY, posZ + motionZ);
        HitResult movingobjectposition = world.rayTrace(vec3d, vec3d1, false, true, false);
        vec3d = Vec3.of(posX, posY, posZ);
        vec3d1 = Vec3.of(posX + motionX, posY + motionY, posZ + motionZ);

        // A block hit shortens the segment to the hit point, so entities behind the block are not
        // considered.
        if (movingobjectposition != null) {
            vec3d1 = Vec3.of(movingobjectposition.offset.x, movingobjectposition.offset.y, movingobjectposition.offset.z);
        }

        Entity entity = null;
        // Candidates come from the swept box grown by 1 on each side; the precise test is the clip
        // below.
        List list = world.getEntitiesInBox(this, boundingBox.addCoord(motionX, motionY, motionZ).inflate(1.0D, 1.0D, 1.0D), null);
        double d = 0.0D;

        for (int i = 0; i < list.size(); i++) {
            Entity entity1 = (Entity)list.get(i);

            // ticksInAir is already incremented, so the shooter is skipped for flight ticks 1 to
            // 4, letting the arrow leave the launcher.
            if (!entity1.canBeCollidedWith() || (entity1 == shootingEntity) && (ticksInAir < 5)) {
                continue;
            }

            float f1 = 0.3F;
            // Growing each box by 0.3 lets near misses count as hits.
            BoundingBox2 axisalignedbb1 = entity1.boundingBox.inflate(f1, f1, f1);
            HitResult movingobjectposition1 = axisalignedbb1.clip(vec3d, vec3d1);

            if (movingobjectposition1 == null) {
                continue;
            }

            double d1 = vec3d.distance(movingobjectposition1.offset);

            // d == 0 marks that no hit is chosen yet; after that the closest clip point along the
            // segment wins.
            if (d1 < d || d == 0.0D) {
                entity = entity1;
                d = d1;
            }
        }

        // An entity hit replaces the block hit, which is safe because the segment was already cut
        // at the block.
        if (entity != null) {
            movingobjectposition = new HitResult(entity);
        }

        if (movingobjectposition != null) {

            if ((movingobjectposition.entity != null) && (movingobjectposition.entity instanceof AbstractCombatEntity)) {
                AbstractCombatEntity entityplayer = (AbstractCombatEntity)movingobjectposition.entity;

                // Hits on invulnerable players or the shooter's teammates are dropped, and the
                // arrow flies on as if nothing was struck.
                if (entityplayer.abilities.invulnerable || ((shootingEntity instanceof AbstractCombatEntity) && ((AbstractCombatEntity)shootingEntity).isOnSameTeam(entityplayer))) {
                    movingobjectposition = null;
                }
            }

            if (movingobjectposition != null) {

                if (movingobjectposition.entity != null) {
                    float f2 = MathHelper.sqrtDouble(motionX * motionX + motionY * motionY + motionZ * motionZ);
                    // Damage is speed times damage, rounded up. Example: speed 3 and damage 2 give
                    // 6; a critical adds nextInt(6 / 2 + 2), i.e. 0 to 4, for 6 to 10.
                    int k = MathHelper.ceilDouble((double)f2 * damage);
                    DamageSource damagesource;

                    if (isCritical()) {
                        k += RandomSource.nextInt((k / 2) + 2);
                    }

                    if (shootingEntity == null) {
                        // With no shooter, the arrow is both the direct source and the cause of
                        // the damage.
                        damagesource = DamageSource.fromLaunched(this, this);
                    } else {
                        damagesource = DamageSource.fromLaunched(this, shootingEntity);
                    }

                    if (isBurning() && !(movingobjectposition.entity instanceof AirborneMob)) {
                    	movingobjectposition.entity.setFire(5);
                    }

                    // When the target rejects the damage, the else branch bounces the arrow
                    // instead of removing it.
                    if (movingobjectposition.entity.attackEntityFrom(damagesource, k)) {
                        if (movingobjectposition.entity instanceof LivingEntity) {
                            LivingEntity entityliving = (LivingEntity)movingobjectposition.entity;

                            if (!world.isRemote) {
                                // The count of arrows in the entity is changed only on the
                                // non-remote side.
                                entityliving.setArrowCountInEntity(entityliving.getArrowCountInEntity() + 1);
                            }

                            // HopperTileEntity pushes the target along the horizontal motion by
                            // knockbackStrength * 0.6 and lifts it by 0.1; strength 2 gives 1.2.
                            // The f2 > 0 test avoids dividing by zero for purely vertical motion.
                            if ((knockbackStrength > 0) && ((f2 = MathHelper.sqrtDouble((motionX * motionX) + (motionZ * motionZ))) > 0.0F))
                            {
                            	movingobjectposition.entity.addVelocity((motionX * (double)knockbackStrength * 0.60000002384185791D) / (double)f2, 0.10000000000000001D, (motionZ * (double)knockbackStrength * 0.60000002384185791D) / (double)f2);
                            }

                            // Enchantment effects run in both directions, and only when the
                            // shooter is living.
                            if ((shootingEntity != null) && (shootingEntity instanceof LivingEntity)) {
                                EnchantmentHelper.applyEnchantmentEffects(entityliving, shootingEntity);
                                EnchantmentHelper.applyEffectsToAll((LivingEntity)shootingEntity, entityliving);
                            }
                            
                            // A server-player shooter is sent a packet when the arrow hits some
                            // other AbstractCombatEntity.
                            if ((shootingEntity != null) && (movingobjectposition.entity != shootingEntity) && (movingobjectposition.entity instanceof AbstractCombatEntity) && (shootingEntity instanceof ServerPlayer)) 
                            {
                                ((ServerPlayer)shootingEntity).connection.sendPacket(new AnglePacket(6, 0.0F));
                            }
                        }

                        playSound(LocaleStrings.EventHub[87], 1.0F, 1.2F / (RandomSource.nextFloat() * 0.2F + 0.9F));

                        // Arrows that hit an AirborneMob are not removed.
                        if (!(movingobjectposition.entity instanceof AirborneMob)) {
                            setDead();
                        }
                    } 
                    else
                    {
                        // The bounce reverses the arrow at a tenth of its speed and turns the yaw
                        // by 180. Resetting ticksInAir makes the shooter immune again for the next
                        // few ticks.
                        motionX *= -0.10000000149011612D;
                        motionY *= -0.10000000149011612D;
                        motionZ *= -0.10000000149011612D;
                        rotationYaw += 180F;
                        prevRotationYaw += 180F;
                        ticksInAir = 0;
                    }
                } 
                else
                {
                	// The hit result's left, right and top fields serve as the block's x, y and z.
                	xTile = movingobjectposition.left;
                	yTile = movingobjectposition.right;
                	zTile = movingobjectposition.top;
                	inTile = world.getBlockStateAt(xTile, yTile, zTile);
                	inData = world.getBlockMetadata(xTile, yTile, zTile);
                    // Motion becomes the vector to the hit point. The position is pulled back 0.05
                    // along it, so after the step at the end of this method the arrow rests 0.05
                    // short of the surface.
                    motionX = (float)(movingobjectposition.offset.x - posX);
                    motionY = (float)(movingobjectposition.offset.y - posY);
                    motionZ = (float)(movingobjectposition.offset.z - posZ);
                    float f2 = MathHelper.sqrtDouble(motionX * motionX + motionY * motionY + motionZ * motionZ);
                    posX -= (motionX / f2) * 0.050000000745058060D;
                    posY -= (motionY / f2) * 0.050000000745058060D;
                    posZ -= (motionZ / f2) * 0.050000000745058060D;
                    playSound(LocaleStrings.EventHub[87], 1.0F, 1.2F / (RandomSource.nextFloat() * 0.2F + 0.9F));
                    inGround = true;
                    // Shaking blocks pickup for 7 ticks, and a lodged arrow loses its critical
                    // flag.
                    arrowShake = 7;
                    setCritical(false);

                    // The block is told of the collision unless its material is
                    // Block.hollowComponent.
                    if (inTile.material != Block.hollowComponent) {
                    	inTile.onEntityCollidedWithBlock(world, xTile, yTile, zTile, this);
                    }
                }
            }
        }

        if (isCritical()) {

            // Four particles are spread at 0, 1/4, 2/4 and 3/4 of this tick's step.
            for (int j = 0; j < 4; j++) {
            	world.spawnParticle(Strings.EventHub[1018], posX + (motionX * (double)j) / 4D, posY + (motionY * (double)j) / 4D, posZ + (motionZ * (double)j) / 4D, -motionX, -motionY + 0.20000000000000001D, -motionZ);
            }
        }

        posX += motionX;
        posY += motionY;
        posZ += motionZ;
        float f3 = MathHelper.sqrtDouble(motionX * motionX + motionZ * motionZ);
        rotationYaw = (float)(Math.atan2(motionX, motionZ) * 180D / Math.PI);

        rotationPitch = (float)(Math.atan2(motionY, f3) * 180D / Math.PI);

        // These loops shift the previous angles by 360 until the difference lies in [-180, 180),
        // so smoothing turns the short way. Example: prev 170 and new -170 give -340, so prev
        // becomes -190 and the difference is 20.
        for (; (rotationPitch - prevRotationPitch) < -180F; prevRotationPitch -= 360F) { }

        for (; (rotationPitch - prevRotationPitch) >= 180F; prevRotationPitch += 360F) { }

        for (; (rotationYaw - prevRotationYaw) < -180F; prevRotationYaw -= 360F) { }

        for (; (rotationYaw - prevRotationYaw) >= 180F; prevRotationYaw += 360F) { }

        // Each tick moves the rotation 20% of the way toward the motion direction, which smooths
        // the turn.
        rotationPitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2F;
        rotationYaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2F;

        // Drag is 0.99 in air and 0.8 in water, and gravity subtracts 0.05 after drag. Example:
        // motionY 1 becomes 0.99 - 0.05 = 0.94.
        float f4 = 0.99F;

        if (isInWater()) {

            for (int l = 0; l < 4; l++) {
            	world.spawnParticle(Strings.EventHub[988], posX - motionX * 0.25D, posY - motionY * 0.25D, posZ - motionZ * 0.25D, motionX, motionY, motionZ);
            }

            f4 = 0.8F;
        }

        if (isWet()) {
            // Being wet puts out the fire timer.
            fireTimer = 0;
        }

        motionX *= f4;
        motionY *= f4;
        motionZ *= f4;
        motionY -= 0.05000000074505806D;
        setPosition(posX, posY, posZ);
        doBlockCollisions();
    }

    public ArrowEntity(AbstractWorld world, LivingEntity shooter, float f) {
        super(world);
        zTile = -1;
        damage = 2D;
        shootingEntity = shooter;
        renderDistanceWeight = 10D;
        if (shooter instanceof AbstractCombatEntity) {
            canBePickedUp = 1;
        }
        setSize(0.5F, 0.5F);
        setLocationAndAngles(shooter.posX, shooter.posY + shooter.getEyeHeight(), shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
        // The spawn point is shifted 0.16 sideways from the facing and 0.1 down from eye height.
        // Example: yaw 0 moves x by -0.16 and leaves z.
        posX -= MathHelper.cosTable((rotationYaw / 180F) * 3.1415927F) * 0.16F;
        posY -= 0.10000000149011612D;
        posZ -= MathHelper.sinTable((rotationYaw / 180F) * 3.1415927F) * 0.16F;
        setPosition(posX, posY, posZ);
        fallDistance = 0.0F;
        // This is the unit facing from yaw and pitch; yaw 0 and pitch 0 give (0, 0, 1). Speed
        // becomes f * 1.5 with inaccuracy 1.
        motionX = -MathHelper.sinTable((rotationYaw / 180F) * 3.1415927F) * MathHelper.cosTable((rotationPitch / 180F) * 3.1415927F);
        motionZ = MathHelper.cosTable((rotationYaw / 180F) * 3.1415927F) * MathHelper.cosTable((rotationPitch / 180F) * 3.1415927F);
        motionY = -MathHelper.sinTable((rotationPitch / 180F) * 3.1415927F);
        setThrowableHeading(motionX, motionY, motionZ, f * 1.5F, 1.0F);
    }

    @Override
    public final void entityInit() {
        // Slot 16 starts at 0, so an arrow is not critical until setCritical(true).
        dataWatcher.addObject(16, (byte)0);
    }

    /**
     * Aims from the shooter toward a point one third of the target's height above its bounding
     * box's minY. f is speed and f1 is inaccuracy.
     */
    public ArrowEntity(AbstractWorld world, LivingEntity shooter, LivingEntity target, float f, float f1) {
        super(world);
        zTile = -1;
        damage = 2D;
        shootingEntity = shooter;
        renderDistanceWeight = 10D;
        if (shooter instanceof AbstractCombatEntity) {
            canBePickedUp = 1;
        }
        setSize(0.5F, 0.5F);
        posY = shooter.posY + shooter.getEyeHeight() - 0.10000000149011612D;
        double d = target.posX - shooter.posX;
        double d1 = (target.boundingBox.minY + (double)(target.height / 3.0F)) - posY;
        double d2 = target.posZ - shooter.posZ;
        double d3 = MathHelper.sqrtDouble(d * d + d2 * d2);

        // When the target is within 1e-7 horizontally, position and heading are left unset and the
        // arrow has no motion.
        if (d3 >= 1.0E-7D) {
            float f2 = (float)(Math.atan2(d2, d) * 180D / Math.PI) - 90.0F;
            float f3 = (float)(-(Math.atan2(d1, d3) * 180D / Math.PI));
            // The arrow starts one unit from the shooter, horizontally toward the target.
            setLocationAndAngles(shooter.posX + d / d3, posY, shooter.posZ + d2 / d3, f2, f3);
            fallDistance = 0.0F;
            // Adds 0.2 per block of horizontal distance to the vertical aim to offset the drop.
            // Example: a target 10 away adds 2.
            float f4 = (float)d3 * 0.2F;
            setThrowableHeading(d, d1 + f4, d2, f, f1);
        }
    }

    private boolean isCritical() {
        byte byte0 = dataWatcher.getByte(16);
        return (byte0 & 1) != 0;
    }

    @Override
    public final void setPositionAndRotationDirect(double d, double d1, double d2, float f, float f1, int i) {
        // Position and rotation are applied at once and the int argument is ignored.
        setPosition(d, d1, d2);
        setRotation(f, f1);
    }

    @Override
    public final boolean canTriggerWalking() {
        return false;
    }

    /**
     * With no shooter, canBePickedUp stays 0 and motion stays zero.
     */
    public ArrowEntity(AbstractWorld world) {
        super(world);
        zTile = -1;
        damage = 2D;
        renderDistanceWeight = 10D;
        setSize(0.5F, 0.5F);
    }

    @Override
    public final boolean canAttackWithItem() {
        return false;
    }

    /**
     * Places an arrow at a given point with no shooter and no motion.
     */
    public ArrowEntity(AbstractWorld world, double d, double d1, double d2) {
        super(world);
        zTile = -1;
        damage = 2D;
        renderDistanceWeight = 10D;
        setSize(0.5F, 0.5F);
        setPosition(d, d1, d2);
        fallDistance = 0.0F;
    }

    @Override
    public final void setVelocity(double d, double d1, double d2) {
        motionX = d;
        motionY = d1;
        motionZ = d2;
        
        // Facing is derived from the new motion only if the arrow was never oriented; later calls
        // change speed without turning it.
        if (prevRotationPitch == 0.0F && prevRotationYaw == 0.0F)
        {
            float f = MathHelper.sqrtDouble(d * d + d2 * d2);
            prevRotationYaw = rotationYaw = (float)(Math.atan2(d, d2) * 180D / Math.PI);
            prevRotationPitch = rotationPitch = (float)(Math.atan2(d1, f) * 180D / Math.PI);
            prevRotationPitch = rotationPitch;
            prevRotationYaw = rotationYaw;
            setLocationAndAngles(posX, posY, posZ, rotationYaw, rotationPitch);
            ticksInGround = 0;
        }
    }
}
