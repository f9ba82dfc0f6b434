/*
 * A creature whose spawn may add a rider and a permanent status effect, whose pursuit depends on
 * light, and which can leap at nearby targets. Bit 0 of watched byte 16, registered in entityInit,
 * holds the horizontal-collision flag. onUpdate writes it on the server and isSneaking reads it,
 * so entityInit must run before either.
 */
package unnamed;

import java.util.Random;

public class WanderingMob2 extends AbstractCreature {

    private PathfindingCreature navigator;

    public WanderingMob2(final AbstractWorld world) {
        super(world);
        setSize(1.4F, 0.9F);
    }
    
    @Override
    public SpawnData onInitialSpawn(final SpawnData data)
    {
        SpawnData result = super.onInitialSpawn(data);
        
        // rare chance to spawn with a rider
        if (unnamed.RandomSource.nextInt(100) == 0)
        {
            // The rider is placed at this position, given its own spawn setup and added to the
            // world, and only then mounted on this creature.
            AggressiveMob rider = new AggressiveMob(world);
            rider.setLocationAndAngles(posX, posY, posZ, rotationYaw, 0.0F);
            rider.onInitialSpawn((SpawnData)null);
            world.addEntity(rider);
            rider.mountEntity((Entity)this);
        }

        if (result == null)
        {
            result = new SpawnEffectData();
            
            // An effect is chosen only on HARD difficulty and when the roll is under a tenth of
            // the light level; light 5, for example, gives a 0.5 threshold.
            if (world.difficulty == Difficulty.HARD && unnamed.RandomSource.nextFloat() < 0.1F * world.getLightLevel(posX, posY, posZ))
            {
                SpawnEffectData effectData = (SpawnEffectData)result;
                Random random = world.rand;
                int i;

                // nextInt(5) yields 0 to 4. Both 0 and 1 give speed, which makes it twice as
                // likely as each of the other three, and 4 always reaches the last branch.
                if ((i = random.nextInt(5)) <= 1) {
                    effectData.effectId = StatusEffect.moveSpeed.id;
                }
                else if (i <= 2) {
                    effectData.effectId = StatusEffect.damageBoost.id;
                }
                else if (i <= 3) {
                    effectData.effectId = StatusEffect.regeneration.id;
                }
                else if (i <= 4) {
                    effectData.effectId = StatusEffect.invisibility.id;
                }
            }
        }

        int i;
        
        // This also applies when the superclass returned its own SpawnEffectData. An id of 0 or
        // less, or one with no registered effect, adds nothing; otherwise the largest int is used
        // as the duration.
        if (result instanceof SpawnEffectData && (i = ((SpawnEffectData)result).effectId) > 0 && StatusEffect.ALL[i] != null)
        {
            addPotionEffect(new EffectInstance(i, Integer.MAX_VALUE));
        }

        return result;
    }
    
    @Override
    public void registerGoals() {
        super.registerGoals();
        getAttribute(AttributeSerializer.followRange)
                .setBaseValue(16D);
        getAttribute(AttributeSerializer.movementSpeed)
                .setBaseValue(0.800000011920929D);
    }
    
    @Override
    public final Item getDropItem()
    {
        return DropTypes.string;
    }
    
    @Override
    public final boolean isPotionApplicable(final EffectInstance parItemStack)
    {
        return parItemStack.potionId == StatusEffect.poison.id ? false : super.isPotionApplicable(parItemStack);
    }
    
    @Override
    public final Entity createPath() {
        final float brightness = getBrightness(1.0F);

        // The closest entity within 16 is targeted only when brightness is below 0.5; otherwise
        // this returns null.
        if (brightness < 0.5F) {
            return world.getClosestEntity(this, 16.0);
        }
        return null;
    }

    @Override
    public final void onUpdate() {
        /* Normal tick logic */
        super.onUpdate();

        // bit 0 of watched byte 16 mirrors the horizontal collision state
        if (!world.isRemote) {
            final byte b0 = dataWatcher.getByte(16);
            // OR with 1 sets bit 0, and AND with -2 clears it while keeping the other bits: 6
            // becomes 7 while colliding and stays 6 otherwise.
            this.dataWatcher.updateObject(16, Byte.valueOf((byte) (isCollidedHorizontally ? b0 | 1 : b0 & -2)));
        }
    }

    @Override
    public final boolean isSneaking() {
        return (dataWatcher.getByte(16) & 1) != 0;
    }

    /*
     * ----------------------------------------------------------------------
     * [*] Sound
     * ----------------------------------------------------------------------
     */
    @Override
    public final String getAmbientSound() {
        return CrashMessages.strings[538];
    }

    @Override
    public final String getHurtSound() {
        return CrashMessages.strings[538];
    }

    @Override
    public final String getDeathSound() {
        return CrashMessages.strings[539];
    }

    @Override
    public final void playStepSound(final int parInt1, final int parInt2, final int parInt3, final Block3 parInt4) {
        playSound(CrashMessages.strings[540], 0.15F, 1.0F);
    }
    
    @Override
    public final EntityType getCreatureAttribute() {
        return EntityType.DIGGING_MOB;
    }
    
    @Override
    public final void dropFewItems(final boolean parBoolean, final int parInt1) {

        super.dropFewItems(parBoolean, parInt1);

        if (!parBoolean) {
            return;
        }
        
        // The extra drop is skipped only when the first roll is nonzero and the second is above 0.
        // A larger parInt1 widens the second roll's range.
        if (rand.nextInt(3) != 0
                && rand.nextInt(parInt1 + 1) <= 0) {
            return;
        }

        dropItem(Items.rareDrop, 1, 0.0F);
    }

    @Override
    public final void entityInit() {
        super.entityInit();
        dataWatcher.addObject(16, Byte.valueOf((byte) 0));
    }

    @Override
    public final void setInWeb() {}

    @Override
    public final void onTargetUpdate(final Entity parLiving, final float parFloat) {

        final float f = getBrightness(1.0F);

        // In light above 0.5 brightness, the target is dropped when the roll is 0 out of 100.
        if (f > 0.5F && rand.nextInt(100) == 0) {
            attackTarget = null;
        } else {
            // A leap needs a distance strictly between 2 and 6 and a roll of 0 out of 10; if
            // either fails, the call falls through to the superclass.
            if (parFloat > 2.0F && parFloat < 6.0F && rand.nextInt(10) == 0) {
                if (onGround) {
                    final double d0 = parLiving.posX - posX;
                    final double d1 = parLiving.posZ - posZ;
                    // Example: horizontal offsets of 3 and 4 give f1 = 5, so motionX = 3/5*0.5*0.8
                    // = 0.24 plus a fifth of the old motionX.
                    final float f1 = MathHelper.sqrtDouble(d0 * d0 + d1 * d1);
                    motionX = (d0 / f1 * 0.5D * 0.800000011920929D) + (motionX * 0.20000000298023224D);
                    motionZ = (d1 / f1 * 0.5D * 0.800000011920929D) + (motionZ * 0.20000000298023224D);
                    motionY = 0.4000000059604645D;
                }
            } else {
                super.onTargetUpdate(parLiving, parFloat);
            }
        }
    }

}
