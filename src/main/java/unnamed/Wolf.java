/*
 * Defines a tameable mob whose behaviour comes from prioritised tasks registered in the
 * constructor, with a shared sitTask toggled by interaction and damage. Taming happens in
 * interact: the player must hold the taming item while attackGoal is running, and the server then
 * rolls for success, setting tamed state, owner and skin type. Skin type lives in data watcher
 * slot 18, which entityInit registers and NBT persists. updateAITick derives the flag and sprint
 * state from the move helper speed, matching the speeds given to the tasks.
 */
package unnamed;

public class Wolf extends OwnableMob {
	private ApproachTargetTask attackGoal;
	private BadStateException aiSit;
	private RedstoneWire4 aiFollowOwner;
	private StackHolder aiBeg;
	private Object aiTarget;
	public Wolf(AbstractWorld world) {
		super(world);
		setSize(0.6F, 0.8F);
		navigator.canSwim = true;
		tasks.addTask(1, new ChanceTrigger(this));
		tasks.addTask(2, sitTask);
		// Speed 0.6 here is the value updateAITick checks to set flag 1, and this goal's running
		// flag gates taming in interact.
		tasks.addTask(3, attackGoal = new ApproachTargetTask(this, 0.6D, DropTypes.tamingItem, true));
		// The 1.33 speed matches the sprint check in updateAITick.
		tasks.addTask(4, new TrackingTask(this, AbstractCombatEntity.class, 16.0F, 0.8D, 1.33D));
		tasks.addTask(5, new MeleeAttackGoal(this, 1.0D, 10.0F, 5.0F));
		tasks.addTask(6, new WanderGoal(this, 1.33D));
		tasks.addTask(7, new PounceGoal(this, 0.3F));
		tasks.addTask(8, new AttackBehavior(this));
		tasks.addTask(9, new ParticleBurstTask(this, 0.8D));
		tasks.addTask(10, new EntityAiWanderToRandomSpot(this, 0.8D));
		tasks.addTask(11, new TargetSeekingTask(this, AbstractCombatEntity.class, 10.0F));
		targetTasks.addTask(1, new FindNearestTargetTask(this, WanderingAnimal.class, 750, false));
	}

	@Override
	public final void registerGoals() {
		super.registerGoals();
		getAttribute(AttributeSerializer.maxHealth).setBaseValue(10.0D);
		// This double is the float 0.3F widened, so it is not exactly 0.3.
		getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.30000001192092896D);
	}

	@Override
	public final boolean canDespawn() {
		// Untamed wolves become despawnable after 2400 ticks; tamed ones never pass this check.
		return !isTamed() && ticksExisted > 2400;
	}

	@Override
	public final void readEntityFromNBT(NBTTagCompound nbt) {
		super.readEntityFromNBT(nbt);
		// Uses the same key as writeEntityToNBT; the two must stay in step.
		setSkinType(nbt.getInt(StringConstants2.constantStrings[600]));
	}

	@Override
	public final void writeEntityToNBT(NBTTagCompound nbt) {
		super.writeEntityToNBT(nbt);
		// Writes the same key that readEntityFromNBT reads, so saved skins survive reloads.
		nbt.setInteger(StringConstants2.constantStrings[600], getSkinType());
	}

	@Override
	public final boolean isAIEnabled() {
		return true;
	}

	@Override
	public final String getName() {
		// A custom name takes precedence over the tamed name, which takes precedence over the
		// default.
		if(hasCustomNameTag()) {
			return getCustomNameTag();
		} else if(isTamed()) {
			return TextFormatter.translate(StringConstants2.constantStrings[605]);
		} else {
			return super.getName();
		}
	}

	@Override
	public final String getDeathSound() {
		return StringConstants2.constantStrings[604];
	}

	@Override
	public final float getSoundVolume() {
		return 0.4F;
	}

	@Override
	public final Item getDropItem() {
		return DropTypes.defaultDrop;
	}

	@Override
	public final boolean attackEntityAsMob(Entity target) {
		return target.attackEntityFrom(DamageSource.fromLiving(this), 3.0F);
	}

	@Override
	public final void dropFewItems(boolean recentlyHit, int lootingLevel) {}

	@Override
	public final boolean isEligibleTarget(ItemStack stack) {
		// Null-safe: an empty hand is never eligible, which lets interact toggle sitting with a
		// bare hand.
		return stack != null && stack.item == DropTypes.tamingItem ? true : false;
	}

	@Override
	public final boolean interact(AbstractCombatEntity player) {
		ItemStack heldItem = player.inventory2.getCurrentItem();
		if(isTamed()) {
			// Only the owner, only on the server and only when not holding the taming item,
			// toggles the lock to the opposite of the current sitting state.
			if(isOwner((LivingEntity) player) && !world.isRemote && !isEligibleTarget(heldItem)) {
				this.sitTask.targetLocked = !isSitting();
			}
		} else if(this.attackGoal.running && heldItem != null && heldItem.item == DropTypes.tamingItem && (player.getDistanceSqToEntity(this)) < 9.0D) {
			if(!player.abilities.creative) {
				heldItem.count--;
			}

			// For example, a survival player's last item drops to 0 and the slot is emptied.
			if(heldItem.count <= 0) {
				player.inventory2.setEntry(player.inventory2.currentSlot, null);
			}

			if(!this.world.isRemote) {
				// nextInt(3) == 0 gives a one in three chance of success per item.
				if(this.rand.nextInt(3) == 0) {
					setTamed(true);
					// Skin 1 to 3 marks a tamed wolf; the 0 registered in entityInit stays for
					// untamed ones.
					setSkinType(1 + this.world.rand.nextInt(3));
					setOwnerName(player.uuid.toString());
					spawnParticles(true);
					this.sitTask.targetLocked = true;
					this.world.setEntityState(this, (byte) 7);
				} else {
					spawnParticles(false);
					this.world.setEntityState(this, (byte) 6);
				}
			}

			// Returns true on client and server alike once the item is used, so super.interact is
			// skipped.
			return true;
		}

		return super.interact(player);
	}

	@Override
	public final boolean canMergeWith(MergingSlime other) {
		if(other == this) {
			return false;
		} else if(!isTamed()) {
			return false;
		} else if(!(other instanceof Wolf)) {
			return false;
		} else {
			Wolf otherWolf;
			// Merging needs two distinct tamed wolves that are both in the merging state.
			return (otherWolf = (Wolf) other).isTamed() && isMerging() && otherWolf.isMerging() ? true : false;
		}
	}

	public final int getSkinType() {
		return dataWatcher.getByte(18);
	}

	@Override
	public final AbstractTimedEntity wrap(AbstractTimedEntity mate) {
		// The child inherits owner, tamed state and skin only from this parent; the mate is not
		// consulted.
		Wolf child = new Wolf(this.world);
		if(this.isTamed()) {
			child.setOwnerName(this.getOwnerName());
			child.setTamed(true);
			child.setSkinType(this.getSkinType());
		}

		return child;
	}

	@Override
	public final boolean canUpdatePath() {
		// One call in three fails outright, whatever the surroundings.
		if(this.world.rand.nextInt(3) == 0) {
			return false;
		} else {
			if(this.world.isUnobstructed(boundingBox, (Entity) null) && this.world.getCollidingBoundingBoxes(this, boundingBox).isEmpty() && !this.world.isAnyLiquid(boundingBox)) {
				int blockX = MathHelper.floorDouble(posX);
				int blockY = MathHelper.floorDouble(boundingBox.minY);
				int blockZ = MathHelper.floorDouble(posZ);
				// For example, feet at y 64 on grass pass; at y 62 the check fails.
				if(blockY < 63) {
					return false;
				} else {
					Block3 blockBelow;
					if((blockBelow = this.world.getBlock(blockX, blockY - 1, blockZ)) != Blocks.grass) {
						// A block other than grass is accepted only if its material is
						// glassComponent.
						if(blockBelow.material != Block.glassComponent) {
							return false;
						}
					}

					return true;
				}
			} else {
				return false;
			}
		}
	}

	@Override
	public final void fall(float distance) {}

	@Override
	public final void entityInit() {
		super.entityInit();
		// Must run before getSkinType or setSkinType touch slot 18.
		this.dataWatcher.addObject(18, Byte.valueOf((byte) 0));
	}

	@Override
	public final SpawnData onInitialSpawn(SpawnData data) {
		SpawnData result = super.onInitialSpawn(data);
		// One spawn in seven adds two cubs at this position with timer -24000.
		if(this.world.rand.nextInt(7) == 0) {
			for(int i = 0; i < 2; ++i) {
				Wolf cub = new Wolf(this.world);
				cub.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, 0.0F);
				cub.setTimer(-24000);
				this.world.addEntity(cub);
			}
		}

		return result;
	}

	@Override
	public final void updateAITick() {
		MoveHelper helper;
		double speed;
		if((helper = moveHelper).update) {
			// Exact comparison against the task speeds: 0.6 sets flag 1 without sprinting, 1.33
			// sprints, and any other speed clears both.
			if((speed = helper.speed) != 0.6D && speed != 1.33D) {
				this.setFlag(1, false);
				this.setSprinting(false);
			} else {
				this.setFlag(1, speed == 0.6D);
				this.setSprinting(speed == 1.33D);
			}
		} else {
			this.setFlag(1, false);
			this.setSprinting(false);
		}

	}

	@Override
	public final String getHurtSound() {
		return StringConstants2.constantStrings[604];
	}

	@Override
	public final String getAmbientSound() {
		if(isTamed()) {
			// When tamed and merging it plays sound 601; otherwise one time in four it plays 602,
			// else 603.
			return isMerging() ? StringConstants2.constantStrings[601] : (rand.nextInt(4) == 0 ? StringConstants2.constantStrings[602] : StringConstants2.constantStrings[603]);
		} else {
			return StringTable2.constantStrings[3];
		}
	}

	@Override
	public final boolean attackEntityFrom(DamageSource source, float amount) {
		// Invulnerability returns before the sit lock is cleared.
		if(this.invulnerable) {
			return false;
		} else {
			this.sitTask.targetLocked = false;
			return super.attackEntityFrom(source, amount);
		}
	}

	private void setSkinType(int skinType) {
		// The cast keeps the low byte; skin values 0 to 3 fit unchanged.
		dataWatcher.updateObject(18, Byte.valueOf((byte) skinType));
	}

}
