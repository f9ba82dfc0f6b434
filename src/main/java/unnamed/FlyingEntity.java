/*
 * Drives a fire-immune flying mob that hovers at a height relative to its target, takes damage
 * when wet and drops items only on player kills. aiStep handles movement, sounds and particles
 * each tick. onTargetUpdate picks between a melee hit and a timed fireball burst. The burst phase
 * is stored in bit 0 of watched byte 16, which entityInit registers and setResting and isResting
 * read and write, and isBurning reports that bit.
 */
package unnamed;

public class FlyingEntity extends AbstractCreature {
	private int idleTimer;
	private float hoverOffset = 0.5F;
	private int hitCount;
	
	public FlyingEntity(AbstractWorld w) {
		super(w);
		
		isImmuneToFire = true;
		experienceValue = 10;
	}

	@Override
	public final void registerGoals() {
		super.registerGoals();
		
		getAttribute(AttributeSerializer.attackDamage).setBaseValue(6D);
	}
	
	@Override
	public final String getAmbientSound() {
		return StringConstants.stringTable[1004];
	}
	
	@Override
	public final String getHurtSound() {
		return StringConstants.stringTable[1005];
	}
	
	@Override
	public final String getDeathSound() {
		return StringConstants.stringTable[1006];
	}

	@Override
	public final int getBrightnessForRender(float f) {
		return 15728880;
	}

	@Override
	public final float getBrightness(float f) {
		return 1.0F;
	}
	
	@Override
	public final void fall(float f) {}
	
	@Override
	public final Item getDropItem() {
		return Items.flyingEntityDrop;
	}
	
	@Override
	public final void dropFewItems(boolean usedByPlayer, int looting) {
		if(usedByPlayer) {
			// The count is drawn from 0 up to 1 + looting, so with looting 0 it drops 0 or 1
			// items.
			int count = rand.nextInt(2 + looting);
			
			for(int i = 0; i < count; ++i) {
				dropItem(getDropItem(), 1, 0F);
			}
		}
	}
	
	@Override
	public final boolean checkSpawnRules() {
		return true;
	}
	
	@Override
	public final boolean isBurning() {
		// The mob shows as burning exactly while the resting flag is set, which covers the wind-up
		// and firing phases of the burst.
		return isResting();
	}

	@Override
	public final void aiStep() {
		if(!world.isRemote) {
			if(isWet()) {
				attackEntityFrom(DamageSource.EMPTY_FIXED, 1F);
			}
			
			// Every 100 ticks it re-rolls the preferred height above the target from a Gaussian,
			// centred on 0.5 with spread 3.
			if(--idleTimer <= 0) {
				idleTimer = 100;
				hoverOffset = 0.5F + (float) rand.nextGaussian() * 3F;
			}
			
			// It climbs only while the target's eyes are higher than its own plus hoverOffset,
			// easing motionY 30% of the way toward 0.3 per tick.
			if(attackTarget != null && attackTarget.posY + attackTarget.getEyeHeight() > posY + getEyeHeight() + hoverOffset) {
				motionY += (0.3F - motionY) * 0.3F;
			}
		}
		
		if(rand.nextInt(24) == 0) {
			world.playSound(posX + 0.5, posY + 0.5, posZ + 0.5, StringConstants.stringTable[1007], 1F + rand.nextFloat(), rand.nextFloat() * 0.7F + 0.3F);
		}
		
		// Damping downward speed by 0.6 each tick makes it sink slowly, and fall() is empty, so
		// landing deals no damage.
		if(!onGround && motionY < 0) {
			motionY *= 0.6;
		}
		
		for(int i = 0; i < 2; ++i) {
			world.spawnParticle(ClientStrings.stringTable[453], posX + (rand.nextDouble() - 0.5) * width, posY + rand.nextDouble() * height, posZ + (rand.nextDouble() - 0.5) * width, 0, 0, 0);
		}
		
		super.aiStep();
	}

	@Override
	public final void entityInit() {
		super.entityInit();
		
		dataWatcher.addObject(16, (byte) 0);
	}

	/**
	 * Attacks the target up close, or turns towards it and fires a burst of projectiles when it is further away.
	 */
	@Override
	public final void onTargetUpdate(Entity entity, float dist) {
		// A melee hit needs distance under 2 and overlapping vertical bounds, after which
		// attackTime blocks repeats for 20 ticks.
		if(attackTime <= 0 && dist < 2F && entity.boundingBox.maxY > boundingBox.minY && entity.boundingBox.minY < boundingBox.maxY) {
			attackTime = 20;
			attackEntityAsMob(entity);
		} else if(dist < 30F) {
			double d1 = entity.posX - posX;
			double d2 = entity.boundingBox.minY + entity.height / 2F - (posY + height / 2F);
			double d3 = entity.posZ - posZ;
			
			// Burst cycle: hitCount 1 waits 60 and sets resting, and counts 2 to 4 fire at 6-tick
			// gaps. Count 5 resets to 0 before the fire check, so each cycle fires three fireballs
			// and then waits 100 ticks.
			if(attackTime == 0) {
				hitCount++;
				
				if(hitCount == 1) {
					attackTime = 60;
					setResting(true);
				} else if(hitCount <= 4) {
					attackTime = 6;
				} else {
					attackTime = 100;
					hitCount = 0;
					setResting(false);
				}
				
				if(hitCount > 1) {
					// Aim spread grows with the square root of the distance, so distance 16 gives
					// a Gaussian spread of 2.
					float f1 = MathHelper.sqrtFloat(dist) * 0.5F;
					
					world.playWorldEvent(null, 1009, (int) posX, (int) posY, (int) posZ, 0);
					
					// The loop body runs once, so each burst step fires one fireball.
					for(int i = 0; i <= 0; ++i) {
						SmallFireballEntity projectile;
						projectile = new SmallFireballEntity(world, this, d1 + rand.nextGaussian() * f1, d2, d3 + rand.nextGaussian() * f1);
						// Launch height is set to mid-body plus 0.5.
						projectile.posY = posY + height / 2F + 0.5;
						world.addEntity(projectile);
					}
				}
			}
			
			rotationYaw = (float) (Math.atan2(d3, d1) * 180 / Math.PI) - 90F;
			isJumping2 = true;
		}
	}
	
	public final boolean isResting() {
		// Bit 0 of watched byte 16, registered in entityInit, holds the resting flag.
		return (dataWatcher.getByte(16) & 0x01) != 0;
	}

	private void setResting(boolean b) {
		byte flags = dataWatcher.getByte(16);
		
		if(b) {
			flags = (byte) (flags | 0x01);
		} else {
			// Masking with -2 clears only bit 0 and keeps the other flag bits.
			flags = (byte) (flags & -2);
		}
		
		dataWatcher.updateObject(16, flags);
	}
}
