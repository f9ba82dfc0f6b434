/*
 * A flying boss mob that steers toward a target point or a randomly chosen player, records its yaw
 * and height each tick in a 64-slot ring buffer, and places seven OverlayWidget parts (head, body,
 * three tail segments, two wings) from that history. Health changes only through tryApply, which a
 * part hit routes here; attackEntityFrom itself refuses every hit. aiStep runs physics on the
 * server and interpolation on the client, heals from the nearest WanderingMob, pushes entities
 * under the wings, hurts those touching the head, and clears blocks in the head and body boxes.
 * After death, onDeathUpdate runs a 200-tick sequence ending in experience drops, a built
 * structure and setDead.
 */
package unnamed;

import java.util.List;

public class DragonEntity extends CreatureEntity2 implements Generator, Boss, Hoverable {

    /**
     * animTime from the previous tick; the client compares both to detect the wing-flap moment for
     * the sound.
     */
    public float prevAnimTime;
    private OverlayWidget tailPart3;
    /**
     * Point the server steers toward; while target is set, X and Z are copied from it every tick.
     */
    private double targetZ;
    /**
     * Set on the server when the head or body box meets a block it cannot clear; it halves the
     * animation step and scales movement by 0.8.
     */
    private boolean slowed;
    private double targetY;
    public int deathTicks;
    /**
     * Player being chased; null means the dragon wanders around targetX/Y/Z instead.
     */
    private Entity target;
    private OverlayWidget tailPart2;
    private Object linkedEntity;
    private OverlayWidget[] parts;
    private OverlayWidget wingPart2;
    /**
     * Starts at -1 so the first aiStep fills every slot before writing; afterwards stays in 0..63.
     */
    private int ringBufferIndex;
    /**
     * 64 entries of {yaw, posY, unused third slot}, indexed modulo 64 by getInterpolatedPositions.
     */
    private double[][] ringBuffer;
    private OverlayWidget tailPart1;
    public float animTime;
    private OverlayWidget bodyPart;
    private double targetX;
    /**
     * When true, forces a fresh target choice on the next server step, which also clears it.
     */
    private boolean retargeted;
    private OverlayWidget headPart;
    /**
     * Nearest WanderingMob from the periodic scan; while alive it heals 1 health every 10 ticks.
     */
    public WanderingMob healingSource;
    private OverlayWidget wingPart1;
    
    @Override
    public final boolean tryApply(OverlayWidget part, DamageSource source, float amount) {
        if (part != this.headPart) {
            amount = amount / 4.0F + 1.0F;
        }
        // Forward in this class is (sin yaw, -cos yaw) in X/Z, the same convention as the facing
        // vector in aiStep.
        final float yawSin = MathHelper.sinTable(this.rotationYaw * 3.1415927f / 180.0f);
        final float yawCos = MathHelper.cosTable(this.rotationYaw * 3.1415927f / 180.0f);
        this.targetX = this.posX + yawSin * 5.0f + (this.rand.nextFloat() - 0.5f) * 2.0f;
        this.targetY = this.posY + this.rand.nextFloat() * 3.0f + 1.0;
        this.targetZ = this.posZ - yawCos * 5.0f + (this.rand.nextFloat() - 0.5f) * 2.0f;
        this.target = null;
        // Damage only reaches health when the source entity is an AbstractCombatEntity or the
        // source is indirect; other hits still retarget the dragon.
        if (source.getParent() instanceof AbstractCombatEntity || source.isNegated) {
            super.attackEntityFrom(source, amount);
        }
        return true;
    }
    
    @Override
    public final void entityInit() {
        super.entityInit();
    }
    
    @Override
    public final boolean attackEntityFrom(final DamageSource source, final float amount) {
        return false;
    }
    
    @Override
    public final void onDeathUpdate() {
        ++this.deathTicks;
        // Particles spread over ±4 horizontally and ±2 vertically around a point 2 above the body,
        // during ticks 180 to 200.
        if (this.deathTicks >= 180 && this.deathTicks <= 200) {
            final float offsetX = (this.rand.nextFloat() - 0.5f) * 8.0f;
            final float offsetY = (this.rand.nextFloat() - 0.5f) * 4.0f;
            final float offsetZ = (this.rand.nextFloat() - 0.5f) * 8.0f;
            this.world.spawnParticle(ClientStrings.stringTable[938], this.posX + offsetX, this.posY + 2.0 + offsetY, this.posZ + offsetZ, 0.0, 0.0, 0.0);
        }
        if (!this.world.isRemote) {
            // Ticks 155, 160, ... 200 each drop 1000 experience, ten drops in all, split into orbs
            // until the remainder reaches 0.
            if (this.deathTicks > 150 && this.deathTicks % 5 == 0) {
                int remainingXp = 1000;
                while (remainingXp > 0) {
                    final int orbXp = ExperienceOrb.getXPSplit(remainingXp);
                    remainingXp -= orbXp;
                    this.world.addEntity(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, orbXp));
                }
            }
            if (this.deathTicks == 1) {
                this.world.playWorldEvent(1018, (int)this.posX, (int)this.posY, (int)this.posZ, 0);
            }
        }
        this.moveEntity(0.0, 0.10000000149011612, 0.0);
        this.prevRotationYaw = (this.rotationYaw += 20.0f);
        // Server only, once: a final 2000 experience, the structure, then removal.
        if (this.deathTicks == 200 && !this.world.isRemote) {
            int remainingXp = 2000;
            while (remainingXp > 0) {
                final int orbXp = ExperienceOrb.getXPSplit(remainingXp);
                remainingXp -= orbXp;
                this.world.addEntity(new ExperienceOrb(this.world, this.posX, this.posY, this.posZ, orbXp));
            }
            // Flooring centers the structure on the block column that contains the dragon.
            final int floorX = MathHelper.floorDouble(this.posX);
            final int centerZ = MathHelper.floorDouble(this.posZ);
            final int centerX = floorX;
            // The flag stays set for the whole placement below; it must be cleared again before
            // setDead.
            FluidBlock.disableTicks = true;
            // Build the circular structure around the death position
            for (int y = 63; y <= 96; ++y) {
                for (int x = centerX - 4; x <= centerX + 4; ++x) {
                    for (int z = centerZ - 4; z <= centerZ + 4; ++z) {
                        final double dx = x - centerX;
                        final double dz = z - centerZ;
                        // Example: offset (3,2) gives 13 and is skipped, (3,1) gives 10 and lands
                        // in the ring, and (2,1) gives 5 and lands inside.
                        final double distanceSq = dx * dx + dz * dz;
                        // The outer radius is 3.5 (12.25 squared) and the inner radius 2.5 (6.25
                        // squared). BlockStateValue 63 gets an inner bedrock disc, layer 64 a bedrock ring
                        // around glass panes, and layers 65 to 96 fill the full disc with
                        // endStone.
                        if (distanceSq <= 12.25) {
                            if (y < 64) {
                                if (distanceSq > 6.25) {
                                    continue;
                                }
                                this.world.setBlockState(x, y, z, Blocks.bedrock);
                            }
                            else if (y > 64) {
                                this.world.setBlockState(x, y, z, Blocks.endStone);
                            }
                            else if (distanceSq > 6.25) {
                                this.world.setBlockState(x, y, z, Blocks.bedrock);
                            }
                            else {
                                this.world.setBlockState(x, y, z, Blocks.glassPane);
                            }
                        }
                    }
                }
            }
            // Overwrites the center column from 64 to 68 placed by the loop: bedrock at 64 to 67,
            // cage blocks on the four sides at 66 and a lid at 68.
            this.world.setBlockState(centerX, 64, centerZ, Blocks.bedrock);
            this.world.setBlockState(centerX, 65, centerZ, Blocks.bedrock);
            this.world.setBlockState(centerX, 66, centerZ, Blocks.bedrock);
            this.world.setBlockState(centerX - 1, 66, centerZ, Blocks.cage);
            this.world.setBlockState(centerX + 1, 66, centerZ, Blocks.cage);
            this.world.setBlockState(centerX, 66, centerZ - 1, Blocks.cage);
            this.world.setBlockState(centerX, 66, centerZ + 1, Blocks.cage);
            this.world.setBlockState(centerX, 67, centerZ, Blocks.bedrock);
            this.world.setBlockState(centerX, 68, centerZ, Blocks.lid);
            FluidBlock.disableTicks = false;
            this.setDead();
        }
    }
    
    @Override
    public final void registerGoals() {
        super.registerGoals();
        // Base maximum health is 200.
        this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(200.0);
    }
    
    @Override
    public final boolean canBeCollidedWith() {
        // The dragon itself is not collidable; its parts, exposed through getParts, take that
        // role.
        return false;
    }
    
    @Override
    public final AbstractWorld getSource() {
        return this.world;
    }
    
    @Override
    public final void setInWeb() {
    }
    
    public DragonEntity(final AbstractWorld worldIn) {
        super(worldIn);
        this.ringBuffer = new double[64][3];
        this.ringBufferIndex = -1;
        // Array order is head, body, three tail segments, two wings; aiStep overwrites these
        // initial sizes every tick.
        this.parts = new OverlayWidget[] { this.headPart = new OverlayWidget(this, ClientStrings.stringTable[408], 6.0f, 6.0f), this.bodyPart = new OverlayWidget(this, ClientStrings.stringTable[416], 8.0f, 8.0f), this.tailPart1 = new OverlayWidget(this, StringConstants.stringTable[983], 4.0f, 4.0f), this.tailPart2 = new OverlayWidget(this, StringConstants.stringTable[983], 4.0f, 4.0f), this.tailPart3 = new OverlayWidget(this, StringConstants.stringTable[983], 4.0f, 4.0f), this.wingPart1 = new OverlayWidget(this, ClientStrings.stringTable[417], 4.0f, 4.0f), this.wingPart2 = new OverlayWidget(this, ClientStrings.stringTable[417], 4.0f, 4.0f) };
        this.setHealth(this.getMaxHealth());
        this.setSize(16.0f, 8.0f);
        this.isImmuneToFire = true;
        this.persistenceRequired = true;
        // Initial steering height, so the first server steps climb toward y = 100.
        this.targetY = 100.0;
        this.ignoreFrustumCheck = true;
    }
    
    @Override
    public final Entity[] getParts() {
        return this.parts;
    }
    
    @Override
    public final String getName() {
        return StringConstants.stringTable[986];
    }
    
    @Override
    public final void aiStep() {
        // The phase is animTime times 2π, so the cosine crossing -0.3 upward happens once per flap
        // cycle and plays one sound.
        if (this.world.isRemote) {
            final float animCos = MathHelper.cosTable(this.animTime * 3.1415927f * 2.0f);
            final float prevAnimCos = MathHelper.cosTable(this.prevAnimTime * 3.1415927f * 2.0f);
            if (prevAnimCos <= -0.3f && animCos >= -0.3f) {
                this.world.playSound(this.posX, this.posY, this.posZ, StringConstants.stringTable[984], 5.0f, 0.8f + this.rand.nextFloat() * 0.3f, false);
            }
        }
        this.prevAnimTime = this.animTime;
        // While dead, aiStep only emits particles and skips movement and parts; onDeathUpdate
        // drives the rest.
        if (this.getHealth() <= 0.0f) {
            final float offsetX = (this.rand.nextFloat() - 0.5f) * 8.0f;
            final float offsetY = (this.rand.nextFloat() - 0.5f) * 4.0f;
            final float offsetZ = (this.rand.nextFloat() - 0.5f) * 8.0f;
            this.world.spawnParticle(ClientStrings.stringTable[939], this.posX + offsetX, this.posY + 2.0 + offsetY, this.posZ + offsetZ, 0.0, 0.0, 0.0);
            return;
        }
        if (this.healingSource != null) {
            if (this.healingSource.isDead) {
                if (!this.world.isRemote) {
                    // Routed through the head part, so the 10 is not reduced, and the hit also
                    // resets the steering point.
                    this.tryApply(this.headPart, DamageSource.fromEntityHolder(null), 10.0f);
                }
                this.healingSource = null;
            }
            else if (this.ticksExisted % 10 == 0 && this.getHealth() < this.getMaxHealth()) {
                this.setHealth(this.getHealth() + 1.0f);
            }
        }
        // One tick in ten rescans a box grown by 32 in each direction; with no candidates closest
        // stays null and the healer is cleared.
        if (this.rand.nextInt(10) == 0) {
            final List nearby = this.world.getEntitiesOfClassInBox(WanderingMob.class, this.boundingBox.inflate(32.0, 32.0, 32.0), null);
            WanderingMob closest = null;
            double closestDistance = Double.MAX_VALUE;
            for (final WanderingMob candidate : (List<WanderingMob>) nearby) {
                final double distance = candidate.getDistanceSqToEntity(this);
                if (distance < closestDistance) {
                    closestDistance = distance;
                    closest = candidate;
                }
            }
            this.healingSource = closest;
        }
        // 0.2 / (10·horizontal speed + 1): at rest 0.2, at speed 0.5 about 0.033. Multiplying by
        // 2^motionY makes climbing flap faster and falling slower, e.g. motionY -1 halves it.
        final float speedFactor = 0.2f / (MathHelper.sqrtDouble(this.motionX * this.motionX + this.motionZ * this.motionZ) * 10.0f + 1.0f);
        final float animStep = speedFactor * (float)Math.pow(2.0, this.motionY);
        if (this.slowed) {
            this.animTime += animStep * 0.5f;
        }
        else {
            this.animTime += animStep;
        }
        this.rotationYaw = MathHelper.wrapDegreesFloat(this.rotationYaw);
        // Seeding the whole buffer gives the tail lookups up to 16 ticks back real values on the
        // first tick.
        if (this.ringBufferIndex < 0) {
            for (int index = 0; index < this.ringBuffer.length; ++index) {
                this.ringBuffer[index][0] = this.rotationYaw;
                this.ringBuffer[index][1] = this.posY;
            }
        }
        if (++this.ringBufferIndex == this.ringBuffer.length) {
            this.ringBufferIndex = 0;
        }
        this.ringBuffer[this.ringBufferIndex][0] = this.rotationYaw;
        this.ringBuffer[this.ringBufferIndex][1] = this.posY;
        if (this.world.isRemote) {
            // Moves 1/n of the way toward the server position. Yaw uses the wrapped difference, so
            // going from 170 to -170 turns +20 instead of -340.
            if (this.newPosRotationIncrements > 0) {
                final double nextX = this.posX + (this.newPosX - this.posX) / this.newPosRotationIncrements;
                final double nextY = this.posY + (this.newPosY - this.posY) / this.newPosRotationIncrements;
                final double nextZ = this.posZ + (this.newPosZ - this.posZ) / this.newPosRotationIncrements;
                final double yawChange = MathHelper.wrapDegreesDouble(this.newRotationYaw - this.rotationYaw);
                this.rotationYaw = (float)(this.rotationYaw + yawChange / this.newPosRotationIncrements);
                this.rotationPitch = (float)(this.rotationPitch + (this.newRotationPitch - this.rotationPitch) / this.newPosRotationIncrements);
                --this.newPosRotationIncrements;
                this.setPosition(nextX, nextY, nextZ);
                this.setRotation(this.rotationYaw, this.rotationPitch);
            }
        }
        else {
            // These deltas use last tick's target, so distance, climb and yaw below steer toward
            // the previous point even if it changes just after.
            final double dx = this.targetX - this.posX;
            final double dy = this.targetY - this.posY;
            final double dz = this.targetZ - this.posZ;
            final double distanceSq = dx * dx + dy * dy + dz * dz;
            if (this.target != null) {
                this.targetX = this.target.posX;
                this.targetZ = this.target.posZ;
                final double targetDx = this.targetX - this.posX;
                final double targetDz = this.targetZ - this.posZ;
                // Height above the player's feet is horizontal distance/80 - 0.6, capped at 10: 80
                // blocks away gives 0.4 and 40 blocks gives -0.1.
                double heightOffset = 0.4000000059604645 + Math.sqrt(targetDx * targetDx + targetDz * targetDz) / 80.0 - 1.0;
                if (heightOffset > 10.0) {
                    heightOffset = 10.0;
                }
                this.targetY = this.target.boundingBox.minY + heightOffset;
            }
            else {
                // Without a player, the point drifts by Gaussian jitter with a standard deviation
                // of 2 each tick.
                this.targetX += this.rand.nextGaussian() * 2.0;
                this.targetZ += this.rand.nextGaussian() * 2.0;
            }
            // Retargets when closer than 10 blocks, farther than 150, blocked horizontally, or
            // flagged. Half the time it picks a random player, if any; otherwise it tries random
            // points within ±60 of the world origin at heights 70 to 120 until one is over 10
            // blocks away.
            if (distanceSq < 100.0 || distanceSq > 22500.0 || this.isCollidedHorizontally || this.retargeted) {
                this.retargeted = false;
                if (this.rand.nextInt(2) == 0 && !this.world.worldPlayers.isEmpty()) {
                    this.target = this.world.worldPlayers.get(this.rand.nextInt(this.world.worldPlayers.size()));
                }
                else {
                    int farEnough = 0;
                    do {
                        this.targetX = 0.0;
                        this.targetY = 70.0f + this.rand.nextFloat() * 50.0f;
                        this.targetZ = 0.0;
                        this.targetX += this.rand.nextFloat() * 120.0f - 60.0f;
                        this.targetZ += this.rand.nextFloat() * 120.0f - 60.0f;
                        final double offsetX = this.posX - this.targetX;
                        final double offsetY = this.posY - this.targetY;
                        final double offsetZ = this.posZ - this.targetZ;
                        farEnough = ((offsetX * offsetX + offsetY * offsetY + offsetZ * offsetZ > 100.0) ? 1 : 0);
                    } while (farEnough == 0);
                    this.target = null;
                }
            }
            double climb;
            // Clamps the climb ratio to ±0.6, the loops running at most once: dy 10 over 5
            // horizontal gives 2, clamped to 0.6, adding 0.06 to motionY.
            for (climb = dy / MathHelper.sqrtDouble(dx * dx + dz * dz); climb < -0.6000000238418579; climb = -0.6000000238418579) {}
            while (climb > 0.6000000238418579) {
                climb = 0.6000000238418579;
            }
            this.motionY += climb * 0.10000000149011612;
            this.rotationYaw = MathHelper.wrapDegreesFloat(this.rotationYaw);
            // The yaw toward the target, wrapped and limited to ±50 degrees per tick.
            final double targetYaw = 180.0 - Math.atan2(dx, dz) * 180.0 / 3.141592653589793;
            double yawDelta = MathHelper.wrapDegreesDouble(targetYaw - this.rotationYaw);
            if (yawDelta > 50.0) {
                yawDelta = 50.0;
            }
            if (yawDelta < -50.0) {
                yawDelta = -50.0;
            }
            final Vec3 toTarget = Vec3.of(this.targetX - this.posX, this.targetY - this.posY, this.targetZ - this.posZ).normalize();
            final Vec3 facing = Vec3.of(MathHelper.sinTable(this.rotationYaw * 3.1415927f / 180.0f), this.motionY, -MathHelper.cosTable(this.rotationYaw * 3.1415927f / 180.0f)).normalize();
            // Maps the dot product from [-1,1] to [-1/3,1] and floors it at 0, so facing away
            // gives no alignment and facing straight at it gives 1.
            float alignment = (float)(facing.dot(toTarget) + 0.5) / 1.5f;
            if (alignment < 0.0f) {
                alignment = 0.0f;
            }
            this.randomYawVelocity *= 0.8f;
            final float horizontalSpeed = MathHelper.sqrtDouble(this.motionX * this.motionX + this.motionZ * this.motionZ) + 1.0f;
            double speedLimit = Math.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ) + 1.0;
            if (speedLimit > 40.0) {
                speedLimit = 40.0;
            }
            // Turn velocity decays by 0.8 and gains yawDelta·0.7 divided by two factors near
            // speed+1; at rest a 50-degree delta adds 35, of which 10% (3.5 degrees) is applied.
            this.randomYawVelocity = (float)(this.randomYawVelocity + yawDelta * (0.699999988079071 / speedLimit / horizontalSpeed));
            this.rotationYaw += this.randomYawVelocity * 0.1f;
            // 2/(speed+1) is 1 at rest, so thrust then depends fully on alignment; at higher speed
            // the thrust tends toward a constant 0.06.
            final float thrustFactor = (float)(2.0 / (speedLimit + 1.0));
            this.moveFlying(0.0f, -1.0f, 0.06f * (alignment * thrustFactor + (1.0f - thrustFactor)));
            if (this.slowed) {
                this.moveEntity(this.motionX * 0.800000011920929, this.motionY * 0.800000011920929, this.motionZ * 0.800000011920929);
            }
            else {
                this.moveEntity(this.motionX, this.motionY, this.motionZ);
            }
            final Vec3 motionDirection = Vec3.of(this.motionX, this.motionY, this.motionZ).normalize();
            // Horizontal drag runs from 0.8 when moving opposite the facing to 0.95 when moving
            // along it; vertical drag is fixed at 0.91.
            final float drag = 0.8f + 0.15f * ((float)(motionDirection.dot(facing) + 1.0) / 2.0f);
            this.motionX *= (double)drag;
            this.motionZ *= (double)drag;
            this.motionY *= 0.9100000262260437;
        }
        this.prevRotationYaw = this.rotationYaw;
        this.headPart.width = 3.0f;
        this.headPart.height = 3.0f;
        this.tailPart1.width = 2.0f;
        this.tailPart1.height = 2.0f;
        this.tailPart2.width = 2.0f;
        this.tailPart2.height = 2.0f;
        this.tailPart3.width = 2.0f;
        this.tailPart3.height = 2.0f;
        this.bodyPart.width = 3.0f;
        this.bodyPart.height = 5.0f;
        this.wingPart1.width = 2.0f;
        this.wingPart1.height = 4.0f;
        this.wingPart2.width = 3.0f;
        this.wingPart2.height = 4.0f;
        // Pitch is 10 degrees per block of height change between 5 and 10 ticks ago, so a 1-block
        // climb tilts the body 10 degrees.
        final float bodyPitch = (float)(this.getInterpolatedPositions(5, 1.0f)[1] - this.getInterpolatedPositions(10, 1.0f)[1]) * 10.0f / 180.0f * 3.1415927f;
        final float pitchCos = MathHelper.cosTable(bodyPitch);
        final float negPitchSin = -MathHelper.sinTable(bodyPitch);
        final float yawSin = MathHelper.sinTable(this.rotationYaw * 3.1415927f / 180.0f);
        final float yawCos = MathHelper.cosTable(this.rotationYaw * 3.1415927f / 180.0f);
        this.bodyPart.onUpdate();
        this.bodyPart.setLocationAndAngles(this.posX + yawSin * 0.5f, this.posY, this.posZ - yawCos * 0.5f, 0.0f, 0.0f);
        this.wingPart1.onUpdate();
        this.wingPart1.setLocationAndAngles(this.posX + yawCos * 4.5f, this.posY + 2.0, this.posZ + yawSin * 4.5f, 0.0f, 0.0f);
        this.wingPart2.onUpdate();
        this.wingPart2.setLocationAndAngles(this.posX - yawCos * 4.5f, this.posY + 2.0, this.posZ - yawSin * 4.5f, 0.0f, 0.0f);
        // Wing knockback and head contact damage run only on the server, and only while
        // hurtTime is 0.
        if (!this.world.isRemote && this.hurtTime == 0) {
            // Each wing box is grown and shifted down 2 so the knockback covers the space below
            // the wings.
            this.damageEntities(this.world.getEntitiesInBox(this, this.wingPart1.boundingBox.inflate(4.0, 2.0, 4.0).offset(0.0, -2.0, 0.0), null));
            this.damageEntities(this.world.getEntitiesInBox(this, this.wingPart2.boundingBox.inflate(4.0, 2.0, 4.0).offset(0.0, -2.0, 0.0), null));
            final List touching = this.world.getEntitiesInBox(this, this.headPart.boundingBox.inflate(1.0, 1.0, 1.0), null);
            for (int index = 0; index < touching.size(); ++index) {
                final Entity entity = (Entity)touching.get(index);
                if (entity instanceof LivingEntity) {
                    entity.attackEntityFrom(DamageSource.fromLiving(this), 10.0f);
                }
            }
        }
        final double[] pastOffsets = this.getInterpolatedPositions(5, 1.0f);
        final double[] currentOffsets = this.getInterpolatedPositions(0, 1.0f);
        // The head's yaw lags the body by randomYawVelocity·0.01 radians and sits 5.5 ahead,
        // scaled by the pitch.
        final float headSin = MathHelper.sinTable(this.rotationYaw * 3.1415927f / 180.0f - this.randomYawVelocity * 0.01f);
        final float headCos = MathHelper.cosTable(this.rotationYaw * 3.1415927f / 180.0f - this.randomYawVelocity * 0.01f);
        this.headPart.onUpdate();
        this.headPart.setLocationAndAngles(this.posX + headSin * 5.5f * pitchCos, this.posY + (currentOffsets[1] - pastOffsets[1]) + negPitchSin * 5.5f, this.posZ - headCos * 5.5f * pitchCos, 0.0f, 0.0f);
        for (int index = 0; index < 3; ++index) {
            OverlayWidget tail = null;
            if (index == 0) {
                tail = this.tailPart1;
            }
            if (index == 1) {
                tail = this.tailPart2;
            }
            if (index == 2) {
                tail = this.tailPart3;
            }
            // Segments read history 12, 14 and 16 ticks back and sit 2, 4 and 6 behind, bending by
            // that old yaw relative to 5 ticks ago.
            final double[] tailOffsets = this.getInterpolatedPositions(12 + (index << 1), 1.0f);
            final float tailYaw = this.rotationYaw * 3.1415927f / 180.0f + (float)MathHelper.wrapDegreesDouble(tailOffsets[0] - pastOffsets[0]) * 3.1415927f / 180.0f;
            final float tailSin = MathHelper.sinTable(tailYaw);
            final float tailCos = MathHelper.cosTable(tailYaw);
            final float distance = (index + 1) * 2.0f;
            tail.onUpdate();
            tail.setLocationAndAngles(this.posX - (yawSin * 1.5f + tailSin * distance) * pitchCos, this.posY + (tailOffsets[1] - pastOffsets[1]) - (distance + 1.5f) * negPitchSin + 1.5, this.posZ + (yawCos * 1.5f + tailCos * distance) * pitchCos, 0.0f, 0.0f);
        }
        if (!this.world.isRemote) {
            // The non-short-circuit | makes both boxes clear their blocks even when the head box
            // already reports blocked.
            this.slowed = this.collideWithBox(this.headPart.boundingBox) | this.collideWithBox(this.bodyPart.boundingBox);
        }
    }
    
    @Override
    public final float getEyeHeight() {
        return 5.0f;
    }
    
    /**
     * Visits every block cell the box overlaps, with max corners inclusive. Solid blocks other
     * than obsidian, endRock and bedrock are turned to air only while the world flag is set;
     * everything else solid counts as blocking. Returns only the blocking result, so with the flag
     * unset any solid block slows the dragon.
     */
    private boolean collideWithBox(final BoundingBox2 area) {
        final int fromX = MathHelper.floorDouble(area.minX);
        final int fromY = MathHelper.floorDouble(area.minY);
        final int fromZ = MathHelper.floorDouble(area.minZ);
        final int toX = MathHelper.floorDouble(area.maxX);
        final int toY = MathHelper.floorDouble(area.maxY);
        final int toZ = MathHelper.floorDouble(area.maxZ);
        boolean blocked = false;
        boolean removedAny = false;
        for (int x = fromX; x <= toX; ++x) {
            for (int y = fromY; y <= toY; ++y) {
                for (int z = fromZ; z <= toZ; ++z) {
                    final Block3 block = this.world.getBlockStateAt(x, y, z);
                    if (block.material != Block.hollowComponent) {
                        if (block != Blocks.obsidian && block != Blocks.endRock && block != Blocks.bedrock && this.world.worldInfo.getExtras().isFlagSet(JndiStrings.stringTable[85])) {
                            // The call comes first so every block is cleared even after one
                            // succeeded.
                            removedAny = this.world.setBlockToAir(x, y, z) || removedAny;
                        }
                        else {
                            blocked = true;
                        }
                    }
                }
            }
        }
        // A single particle at a random point in the box marks that something was removed.
        if (removedAny) {
            final double particleX = area.minX + (area.maxX - area.minX) * this.rand.nextFloat();
            final double particleY = area.minY + (area.maxY - area.minY) * this.rand.nextFloat();
            final double particleZ = area.minZ + (area.maxZ - area.minZ) * this.rand.nextFloat();
            this.world.spawnParticle(ClientStrings.stringTable[939], particleX, particleY, particleZ, 0.0, 0.0, 0.0);
        }
        return blocked;
    }
    
    @Override
    public final String getAmbientSound() {
        return StringConstants.stringTable[985];
    }
    
    /**
     * With partialTicks 1 the result is the entry offset ticks back exactly; with 0 (always while
     * dead) it is the entry one tick older. Example: index 2, offset 5 gives current slot 61 and
     * previous slot 60.
     */
    public final double[] getInterpolatedPositions(final int offset, float partialTicks) {
        if (this.getHealth() <= 0.0f) {
            partialTicks = 0.0f;
        }
        final float inverse = 1.0f - partialTicks;
        // & 0x3F wraps the index around the 64-entry ring buffer
        final int current = this.ringBufferIndex - offset & 0x3F;
        final int previous = this.ringBufferIndex - offset - 1 & 0x3F;
        final double[] result = new double[3];
        final double yaw = this.ringBuffer[current][0];
        result[0] = yaw + MathHelper.wrapDegreesDouble(this.ringBuffer[previous][0] - yaw) * inverse;
        final double height = this.ringBuffer[current][1];
        result[1] = height + (this.ringBuffer[previous][1] - height) * inverse;
        result[2] = this.ringBuffer[current][2] + (this.ringBuffer[previous][2] - this.ringBuffer[current][2]) * inverse;
        return result;
    }
    
    /**
     * Pushes only, dealing no damage: velocity is the offset from the body center divided by its
     * squared length times 4, plus 0.2 upward, so an entity 2 blocks east gets +2 in X.
     */
    private void damageEntities(final List entities) {
        final double centerX = (this.bodyPart.boundingBox.minX + this.bodyPart.boundingBox.maxX) / 2.0;
        final double centerZ = (this.bodyPart.boundingBox.minZ + this.bodyPart.boundingBox.maxZ) / 2.0;
        for (final Entity candidate : (List<Entity>) entities) {
            final Entity entity = candidate;
            if (entity instanceof LivingEntity) {
                final double dx = entity.posX - centerX;
                final double dz = entity.posZ - centerZ;
                final double distanceSq = dx * dx + dz * dz;
                entity.addVelocity(dx / distanceSq * 4.0, 0.20000000298023224, dz / distanceSq * 4.0);
            }
        }
    }
}
