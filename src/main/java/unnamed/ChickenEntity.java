/*
 * Models a small swimming creature whose motion comes from a wing-flap cycle. updateAITasks picks
 * a random wander vector. aiStep advances the flap phase and, in water, turns it into flap
 * strength and motion; out of water it applies gravity and tips the body down. Each aiStep first
 * copies the last tick's pitch, rotation and flap into the prev fields.
 */
package unnamed;

public class ChickenEntity extends AbstractTimedEffect {
	
    public float prevWingRotation;
    
    private WoodHousePiece motionHelper;
    
    private ShaderLogger wanderState;
    private float wingFlapSpeed;
    private DummyChunkProvider animationSmoother;
    private float wingPhase;
    public float wingRotation;
    private float wanderX;
    private JsonStringSet wanderY;
    public float bodyPitch;
    public float prevBodyPitch;
    private float wanderZ;
    private float flapVelocity;
    public float wingFlap;
    public float prevWingFlap;
    private float wanderVelX;
    private float flapDecay;
    private float wanderVelZ;
    

    public ChickenEntity(AbstractWorld world) {
        super(world);
        setSize(0.95F, 0.95F);
        // nextFloat is in [0,1), so the speed is in (0.1, 0.2] radians per tick. For example, 0
        // gives 0.2, a full cycle of about 31 ticks, and values near 1 give about 0.1, about 63
        // ticks.
        wingFlapSpeed = 1.0F / (rand.nextFloat() + 1.0F) * 0.2F;
    }

    @Override
    public final boolean canTriggerWalking() {
        return false;
    }

    @Override
    public final void aiStep() {
        super.aiStep();
        prevBodyPitch = bodyPitch;
        prevWingRotation = wingRotation;
        prevWingFlap = wingFlap;
        // wrap the flap phase and occasionally pick a new flap speed
        if ((wingPhase += wingFlapSpeed) > 3.141593F * 2.0F) {
            wingPhase -= 3.141593F * 2.0F;
            if (rand.nextInt(10) == 0)
                wingFlapSpeed = 1.0F / (rand.nextFloat() + 1.0F) * 0.2F;
        }
        if (isInWater()) {
            if (wingPhase < 3.141593F) {
                // ratio runs from 0 to 1 over the first half-cycle. Squaring it makes the stroke
                // start slowly and end quickly, peaking at π/4 when ratio is about 0.71.
                float ratio = wingPhase / 3.141593F;
                wingFlap = MathHelper.sinTable((ratio * ratio) * 3.141593F) * 3.141593F * 0.25F;
                // Late in the stroke the push resets both values: phase 2.5 gives ratio 0.80, so
                // flapVelocity and flapDecay become 1.
                if ((double)ratio > 0.75D) {
                    flapVelocity = 1.0F;
                    flapDecay = 1.0F;
                } else {
                    flapDecay *= 0.8F;
                }
            } else {
                wingFlap = 0.0F;
                flapVelocity *= 0.9F;
                flapDecay *= 0.99F;
            }
            if (!world.isRemote) {
                motionX = wanderVelX * flapVelocity;
                motionY = wanderZ * flapVelocity;
                motionZ = wanderX * flapVelocity;
            }
            float horizontalSpeed = MathHelper.sqrtDouble(motionX * motionX + motionZ * motionZ);
            renderYawOffset += ((-(float)Math.atan2(motionX, motionZ) * 180F) / 3.141593F - renderYawOffset) * 0.1F;
            rotationYaw = renderYawOffset;
            wingRotation += (3.141593F * flapDecay * 1.5F);
            // Pitch eases toward the angle of motion: straight up (horizontal 0, motionY > 0)
            // targets 0, and level travel targets -90.
            bodyPitch += ((-(float)Math.atan2(horizontalSpeed, motionY) * 180F) / 3.141593F - bodyPitch) * 0.1F;
        } else {
            wingFlap = MathHelper.absFloat(MathHelper.sinTable(wingPhase)) * 3.141593F * 0.25F;
            if (!world.isRemote) {
                motionX = 0.0D;
                // On the server, subtract 0.08 gravity, then keep 98% of the fall speed.
                motionY -= 0.080000000000000002D;
                motionY *= 0.98000001907348633D;
                motionZ = 0.0D;
            }
            bodyPitch = (float)((double)bodyPitch + (-90F - bodyPitch) * 0.02D);
        }
    }

    @Override
    public final boolean canUpdatePath() {
        // Allowed only strictly between heights 45 and 63, and only if the base class also allows
        // it.
        if (posY > 45D && posY < 63D && super.canUpdatePath())
            return true;
        return false;
    }

    @Override
    public final void registerGoals() {
        super.registerGoals();
        getAttribute(AttributeSerializer.maxHealth).setBaseValue(10D);
    }

    @Override
    public final String getAmbientSound() {
        return null;
    }

    @Override
    public final Item getDropItem() {
        return Item.fromId(0);
    }

    @Override
    public final float getEyeHeight() {
        return 0.4F;
    }

    @Override
    public final void updateAITasks() {
        // After 100 calls the wander vector is zeroed, so aiStep in water then produces no motion.
        entityAge++;
        if (entityAge > 100) {
            wanderX = wanderZ = wanderVelX = 0.0F;
        } else if (rand.nextInt(50) == 0 || !inWater || wanderVelX == 0.0F && wanderZ == 0.0F && wanderX == 0.0F) {
            // A random angle gives a horizontal vector of length 0.2 in wanderVelX and wanderX.
            // wanderZ, in [-0.1, 0.1), becomes motionY in aiStep.
            float f = rand.nextFloat() * 3.141593F * 2.0F;
            wanderVelX = MathHelper.cosTable(f) * 0.2F;
            wanderZ = -0.1F + rand.nextFloat() * 0.2F;
            wanderX = MathHelper.sinTable(f) * 0.2F;
        }
        despawnEntity();
    }

    @Override
    public final boolean isInWater() {
        return world.moveEntity(boundingBox.inflate(0.0D, -0.6000000238418579D, 0.0D), Block.iceComponent, this);
    }

    @Override
    public final void dropFewItems(boolean flag, int looting) {
        // Drops 1 to looting + 3 items, so 1 to 3 with looting 0.
        int count = rand.nextInt(looting + 3) + 1;
        for (int index = 0; index < count; index++)
            entityDropItem(new ItemStack(DropTypes.defaultDrop, 1, 0), 0.0F);
    }

    @Override
    public final String getHurtSound() {
        return null;
    }

    @Override
    public final String getDeathSound() {
        return null;
    }

	@Override
	public final void moveEntityWithHeading(float strafe, float forward) {
        // Ignores strafe and forward and moves only by the motion set in aiStep.
        moveEntity(motionX, motionY, motionZ);
	}
}
