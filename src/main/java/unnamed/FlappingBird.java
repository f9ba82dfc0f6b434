/*
 * A tameable mob that keeps four values in its data watcher, so they can be read back from it:
 * health in slot 18, a flap signal in slot 19, a 4-bit variant in slot 20 and bit 2 of slot 16.
 * interact() reacts to the held item: a bone may tame the bird on the server, pet food heals it,
 * dye changes its variant, and otherwise the owner toggles sitting. Being in water queues a flap.
 * aiStep() starts the flap once the bird is on the ground and broadcasts status 8, and
 * handleStatusUpdate() starts the same cycle when that status arrives. onUpdate() then advances
 * flapProgress, and getFlapAngle() turns that progress into an angle.
 */
package unnamed;

public class FlappingBird extends OwnableMob {
	private PingRunnable navigator4;
	/**
	 * Rises by 0.05 per tick during a flap, starting from 0. The cycle resets once the previous
	 * value reaches 2.0, so it lasts roughly 40 ticks.
	 */
	public float flapProgress;
	public float prevFlapProgress;
	/**
	 * Eases toward 1 while the slot 19 signal is on and toward 0 otherwise. The prev copy exists
	 * so callers can interpolate between ticks.
	 */
	public float wingSpread;
	public float prevWingSpread;
	/**
	 * Set while the bird is in water and cleared only when a flap cycle completes, so one flap
	 * follows leaving the water.
	 */
	public boolean flapQueued;
	private boolean flapping;

	@Override
	public final void entityInit() {
		super.entityInit();
		// Slot 18 mirrors health for readers of the watcher. interact() and getAmbientSound()
		// compare it against 20 and 10.
		this.dataWatcher.addObject(18, new Float(getHealth()));
		this.dataWatcher.addObject(19, Byte.valueOf((byte) 0));
		// getVariant() keeps only the low 4 bits of this slot.
		this.dataWatcher.addObject(20, new Byte((byte) PaletteCubeBuilder.flipNibbleIndex(1)));
	}

	@Override
	public final void setAttackTarget(final LivingEntity il) {
		super.setAttackTarget(il);
		// Clearing the target always clears flag two, but a tamed bird gaining a target leaves the
		// flag as it was.
		if (il == null) {
			this.setFlagTwo(false);
		} else if (!this.isTamed()) {
			this.setFlagTwo(true);
		}
	}

	@Override
	public final void updateAITick() {
		// Refreshed every AI tick, so slot 18 lags real health by up to one tick.
		this.dataWatcher.updateObject(18, Float.valueOf(getHealth()));
	}

	@Override
	public final boolean canDespawn() {
		// Despawns only when the bird is not tamed and entityAge exceeds 2400.
		return !this.isTamed() && this.entityAge > 2400;
	}

	@Override
	public final int getVerticalFaceSpeed() {
		return this.isSitting() ? 20 : (super.getVerticalFaceSpeed());
	}

	@Override
	public final boolean isEligibleTarget(final ItemStack item) {
		// A null stack or any item other than pet food is rejected.
		return item != null && item.item instanceof ItemEffectEmitter
		&& ((ItemEffectEmitter)item.item).petFood;
	}

	@Override
	public final void setTamed(final boolean flag) {
		super.setTamed(flag);
		if (flag) {
			// Taming gives 20 max health and otherwise 8. registerGoals applies the same pair.
			this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(20.0D);
		} else {
			this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(8.0D);
		}
	}

	public final boolean isFlagTwoSet() {
		// Bit value 2 of slot 16 is written only by setFlagTwo(), and it is saved under its own
		// NBT key.
		return (this.dataWatcher.getByte(16) & 2) != 0;
	}

	private boolean isFlapSignal() {
		return this.dataWatcher.getByte(19) == 1;
	}

	@Override
	public final Item getDropItem() {
		return Item.fromId(-1);
	}

	private void setVariant(final int i) {
		// Masks to 0..15, so 18 is stored as 2.
		this.dataWatcher.updateObject(20, (byte)(i & 15));
	}

	@Override
	public final String getHurtSound() {
		return StringTable.stringTable[691];
	}

	public final void setFlapSignal(final boolean flag) {
		if (flag) {
			this.dataWatcher.updateObject(19, Byte.valueOf((byte) 1));
		} else {
			this.dataWatcher.updateObject(19, Byte.valueOf((byte) 0));
		}
	}

	@Override
	public final void handleStatusUpdate(final byte b) {
		// Status 8 restarts the flap from zero. Other codes, including 6 and 7 sent during taming,
		// go to the parent.
		if (b == 8) {
			this.flapping = true;
			this.flapProgress = 0.0F;
			this.prevFlapProgress = 0.0F;
		} else {
			super.handleStatusUpdate(b);
		}
	}

	@Override
	public final boolean canAttackEntity(final LivingEntity il, final LivingEntity il1) {
		// Refuses Creepers and WanderingCreatures, and a tamed FlappingBird owned by il1. When
		// both are AbstractCombatEntity it also requires that il1.canSeePlayer(il) is true, and it
		// refuses a PetAnimal that has flag 2.
		return !(il instanceof Creeper) && !(il instanceof WanderingCreature)
		&& (!(il instanceof FlappingBird) || !((FlappingBird)il).isTamed() || ((FlappingBird)il).findOwner() != il1)
		&& (!((il instanceof AbstractCombatEntity) && (il1 instanceof AbstractCombatEntity))
				|| ((AbstractCombatEntity)il1).canSeePlayer((AbstractCombatEntity)il))
				&& (!((il instanceof PetAnimal) && ((PetAnimal)il).hasFlag(2)));
	}

	@Override
	public final boolean attackEntityAsMob(final Entity entity) {
		// Base damage is 5 >> 1 = 2, doubled to 4 when tamed.
		int i = 5 >> 1;
		if (this.isTamed()) {
			i <<= 1;
		}
		return entity.attackEntityFrom(DamageSource.fromLiving(this), i);
	}

	@Override
	public final void playStepSound(final int i, final int i1, final int i2, final Block3 iii) {
		this.playSound(StringTable.stringTable[684], 0.15F, 1.0F);
	}

	@Override
	public final AbstractTimedEntity wrap(final AbstractTimedEntity illl) {
		// The argument is ignored, and the child is built in this bird's world.
		FlappingBird illl1 = this;
		FlappingBird illl2 = new FlappingBird(illl1.world);
		String str;
		// The child copies the name and becomes tamed only if the parent's name is non-blank.
		if ((str = illl1.getOwnerName()) != null && str.trim().length() > 0) {
			illl2.setOwnerName(str);
			illl2.setTamed(true);
		}
		return illl2;
	}

	@Override
	public final void readEntityFromNBT(final NBTTagCompound ii) {
		super.readEntityFromNBT(ii);
		this.setFlagTwo(ii.getBoolean(StringTable.stringTable[685]));
		// The variant is read only when the key exists with type id 99. Otherwise the value set in
		// entityInit() stays.
		if (ii.hasKeyOfType(StringTable.stringTable[686], 99)) {
			this.setVariant(ii.getByte(StringTable.stringTable[686]));
		}
	}

	@Override
	public final boolean interact(final AbstractCombatEntity player) {
		final ItemStack il = player.inventory2.getCurrentItem();
		if (this.isTamed()) {
			if (il != null) {
				if (il.item instanceof ItemEffectEmitter) {
					ItemEffectEmitter i2 = (ItemEffectEmitter)il.item;
					// Healing requires synced health below 20, the tamed maximum. In creative mode
					// the count is not lowered, so the slot is cleared only if it was already
					// empty.
					if (i2.petFood && this.dataWatcher.getFloat(18) < 20.0f) {
						if (!player.abilities.creative) {
							--il.count;
						}
						this.heal((float)i2.getHealAmount());
						if (il.count <= 0) {
							player.inventory2.setEntry(player.inventory2.currentSlot, null);
						}
						return true;
					}
				} else if (il.item == DropTypes.dye) {
					int variant;
					// A dye that maps to the current variant does nothing here, and control falls
					// through to the sitting toggle.
					if ((variant = PaletteCubeBuilder.flipNibbleIndex(il.itemDamage)) != this.getVariant()) {
						this.setVariant(variant);
						if (!player.abilities.creative && --il.count <= 0) {
							player.inventory2.setEntry(player.inventory2.currentSlot, null);
						}
						return true;
					}
				}
			}
			// Only the owner, on the server, with an empty hand or any item but pet food, toggles
			// sitting. Unused pet food at full health lands here but does not toggle.
			if (this.isOwner((LivingEntity) player) && !this.world.isRemote && !this.isEligibleTarget(il)) {
				this.sitTask.targetLocked = !this.isSitting();
				this.isJumping = false;
				this.attackTarget = null;
				this.targetEntity = null;
				this.setAttackTarget((LivingEntity) null);
			}
		} else if (il != null) {
			// Only an untamed bird with flag two clear accepts a bone. The bone is consumed and
			// true is returned on both sides, but the roll happens only on the server.
			if (il.item == DropTypes.bone && !this.isFlagTwoSet()) {
				if (!player.abilities.creative) {
					--il.count;
				}
				if (il.count <= 0) {
					player.inventory2.setEntry(player.inventory2.currentSlot, null);
				}
				if (!this.world.isRemote) {
					// one chance in three to succeed
					if (RandomSource.nextInt(3) == 0) {
						this.setTamed(true);
						this.attackTarget = null;
						this.setAttackTarget((LivingEntity) null);
						this.sitTask.targetLocked = true;
						this.setHealth(20.0f);
						// The owner is stored as the player's UUID string, which wrap() copies to
						// children.
						this.setOwnerName(player.uuid.toString());
						this.spawnParticles(true);
						// Status 7 reports success and status 6 reports failure, and both go to
						// the parent handler.
						this.world.setEntityState(this, (byte) 7);
					} else {
						this.spawnParticles(false);
						this.world.setEntityState(this, (byte) 6);
					}
				}
				return true;
			}
		}
		return super.interact(player);
	}

	@Override
	public final void onUpdate() {
		super.onUpdate();
		// Easing by 0.4 per tick from 0 gives 0.4, 0.64, then 0.784.
		this.prevWingSpread = this.wingSpread;
		if (this.isFlapSignal()) {
			this.wingSpread += (1.0f - this.wingSpread) * 0.4f;
		} else {
			this.wingSpread += (0.0f - this.wingSpread) * 0.4f;
		}
		if (this.isFlapSignal()) {
			this.lookTicks = 10;
		}
		// In water a flap is queued and any running cycle is reset. The early return means no flap
		// progress or particles happen while in water.
		if (this.isInWater()) {
			this.flapQueued = true;
			this.flapping = false;
			this.flapProgress = 0.0f;
			this.prevFlapProgress = 0.0f;
			return;
		}
		if (this.flapQueued || this.flapping) {
			if (this.flapping) {
				// The sound plays on the cycle's first tick. Its pitch is 1 plus 0.2 times the
				// difference of two random floats, so it falls between 0.8 and 1.2.
				if (this.flapProgress == 0.0f) {
					String str = StringTable.stringTable[693];
					this.playSound(str, 0.4f,
							(RandomSource.nextFloat() - RandomSource.nextFloat()) * 0.2f + 1.0f);
				}
				this.prevFlapProgress = this.flapProgress;
				this.flapProgress += 0.05f;
				// The check uses the previous value, so the tick that first reaches 2.0 still runs
				// before the reset.
				if (this.prevFlapProgress >= 2.0f) {
					this.flapQueued = false;
					this.flapping = false;
					this.prevFlapProgress = 0.0f;
					this.flapProgress = 0.0f;
				}
				// The particle count is sinTable((p - 0.4) * π) scaled by 7 and truncated. A count
				// of zero or less spawns nothing.
				if (this.flapProgress > 0.4f) {
					final float f = (float) this.boundingBox.minY;
					for (int i = (int)(MathHelper.sinTable((this.flapProgress - 0.4f) * 3.1415927f) * 7.0f), i1 = 0; i1 < i; ++i1) {
						// Each particle is offset by up to half the width in x and z, placed 0.8
						// above minY, and carries the bird's motion.
						final float f1 = (RandomSource.nextFloat() * 2.0f - 1.0f)
						* this.width * 0.5f,
						f2 = (RandomSource.nextFloat() * 2.0f - 1.0f)
								* this.width * 0.5f;
						this.world.spawnParticle(ClientStrings.stringTable[953], this.posX + f1, f + 0.8f,
								this.posZ + f2, this.motionX, this.motionY, this.motionZ);
					}
				}
			}
		}
	}

	public FlappingBird(final AbstractWorld i) {
		super(i);
		// Width 0.6 and height 0.8 give an eye height of 0.8 * 0.8 = 0.64.
		this.setSize(0.6f, 0.8f);
		final PathNavigator il = this.navigator;
		il.canSwim = true;
		// Two tasks share priority 9.
		this.tasks.addTask(1, new ChanceTrigger(this));
		this.tasks.addTask(2, this.sitTask);
		this.tasks.addTask(3, new PounceGoal(this, 0.4f));
		this.tasks.addTask(4, new EntityAIChaseTarget(this, 1.0, true));
		this.tasks.addTask(5, new MeleeAttackGoal(this, 1.0D, 10.0f, 2.0f));
		this.tasks.addTask(6, new ParticleBurstTask(this, 1.0));
		this.tasks.addTask(7, new EntityAiWanderToRandomSpot(this, 1.0));
		this.tasks.addTask(8, new CooldownGoal(this, 8.0f));
		this.tasks.addTask(9, new TargetSeekingTask(this, AbstractCombatEntity.class, 8.0f));
		this.tasks.addTask(9, new SparkParticle(this));
		this.targetTasks.addTask(1, new OwnerDefendTargetTask(this));
		this.targetTasks.addTask(2, new OwnerAttackTargetTask(this));
		this.targetTasks.addTask(3, new NodeExpander(this, true));
		this.targetTasks.addTask(4, new OwnedMobTargetTask(this, CameraController.class, 200, false));
		// Calling setTamed(false) sets max health to 8 at construction.
		this.setTamed(false);
	}

	@Override
	public final int getMaxSpawnedInChunk() {
		return 8;
	}

	@Override
	public final String getDeathSound() {
		return StringTable.stringTable[692];
	}

	public final float getFlapAngle(final float f, final float f1) {
		// Progress is interpolated by partial tick f, shifted by f1, divided by 1.8 and clamped to
		// [0,1]. Progress 0.9 with f1 = 0 gives 0.5.
		float f2 = (this.prevFlapProgress + (this.flapProgress - this.prevFlapProgress) * f + f1) / 1.8f;
		if (f2 < 0.0f) {
			f2 = 0.0f;
		} else if (f2 > 1.0f) {
			f2 = 1.0f;
		}
		return MathHelper.sinTable(f2 * 3.1415927f) * MathHelper.sinTable(f2 * 3.1415927f * 11.0f) * 0.15f * 3.1415927f;
	}

	@Override
	public final float getSoundVolume() {
		return 0.4f;
	}

	@Override
	public final boolean isAIEnabled() {
		return true;
	}

	@Override
	public final void registerGoals() {
		super.registerGoals();
		// The speed is 0.3 rounded to a float and widened to a double.
		this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.30000001192092896D);
		if (this.isTamed()) {
			this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(20.0D);
		} else {
			this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(8.0D);
		}
	}

	@Override
	public final boolean canMergeWith(final MergingSlime i) {
		// Both birds must be distinct and tamed, the other must not be sitting, and both must
		// report isMerging().
		return i != this
		&& this.isTamed()
		&& i instanceof FlappingBird
		&& ((FlappingBird)i).isTamed()
		&& !((FlappingBird)i).isSitting()
		&& this.isMerging()
		&& ((FlappingBird)i).isMerging();
	}

	@Override
	public final void aiStep() {
		super.aiStep();
		// Only the server starts a queued flap, and only on the ground and alive. Status 8 makes
		// clients run the same cycle.
		if (!this.world.isRemote && this.flapQueued && !this.flapping && !this.isDead()
		&& this.onGround) {
			this.flapping = true;
			this.flapProgress = 0.0f;
			this.prevFlapProgress = 0.0f;
			this.world.setEntityState(this, (byte) 8);
		}
	}

	@Override
	public final String getAmbientSound() {
		// Flag two takes precedence. Otherwise a one-in-three roll picks a low-health sound (tamed
		// and below 10) or another sound, and failing the roll picks the default.
		if (this.isFlagTwoSet()) {
			return StringTable.stringTable[687];
		}
		if (RandomSource.nextInt(3) == 0) {
			if (this.isTamed() && this.dataWatcher.getFloat(18) < 10.0f) {
				return StringTable.stringTable[688];
			}
			return StringTable.stringTable[689];
		}
		return StringTable.stringTable[690];
	}

	@Override
	public final float getEyeHeight() {
		return this.height * 0.8f;
	}

	public final int getVariant() {
		return this.dataWatcher.getByte(20) & 15;
	}

	private void setFlagTwo(final boolean flag) {
		final byte byte1 = this.dataWatcher.getByte(16);
		if (flag) {
			// AND with -3 clears only bit value 2 and keeps the other flags in slot 16.
			this.dataWatcher.updateObject(16, (byte)(byte1 | 2));
		} else {
			this.dataWatcher.updateObject(16, (byte)(byte1 & -3));
		}
	}

	@Override
	public final boolean attackEntityFrom(final DamageSource i, float f) {
		if (this.invulnerable) {
			return false;
		}
		final Entity attacker = i.getParent();
		// Any hit that passes the invulnerable check clears targetLocked, even a hit with zero
		// damage.
		this.sitTask.targetLocked = false;
		// attackers other than players and arrows deal reduced damage
		if (attacker != null && !(attacker instanceof AbstractCombatEntity)
		&& !(attacker instanceof ArrowEntity)) {
			// Damage 5 becomes (5 + 1) / 2 = 3.
			f = (f + 1.0f) / 2.0f;
		}
		return super.attackEntityFrom(i, f);
	}

	@Override
	public final void writeEntityToNBT(final NBTTagCompound ii) {
		super.writeEntityToNBT(ii);
		// These keys match the ones readEntityFromNBT() reads.
		ii.setBoolean(StringTable.stringTable[685], this.isFlagTwoSet());
		ii.setByte(StringTable.stringTable[686], (byte)this.getVariant());
	}

}
