/*
 * Drives an exploding mob's fuse: each update adds the synced state byte in dataWatcher slot 16 to
 * timeSinceIgnited, and when the timer reaches maxFuseTime the instance where world.isRemote is
 * false creates an explosion and removes itself. Slot 17 marks the powered state, set by a
 * lightning strike, and doubles the radius. Slot 18 marks ignition, set by a flint-and-steel
 * interaction or by loading NBT, and forces the state to 1 on each update. fall pushes the timer
 * forward, getFuseProgress gives an interpolated fraction of the fuse, and slots 17 and 18 and
 * both fuse settings round-trip through NBT.
 */
package unnamed;

public class Creeper extends AbstractCreature {
	private ConsumableItem particles;
	/**
	 * Shifted left by one when powered, so the default 3 becomes 6; saved to NBT as a byte.
	 */
	private int explosionRadius = 3;
	private int lastTimeSinceIgnited;
	private OwnerAttackTargetTask attackTarget3;
	/**
	 * Ticks of fuse before the explosion; with state 1 on every tick, a timer starting at 0
	 * explodes after 30 updates.
	 */
	private int maxFuseTime = 30;
	private int timeSinceIgnited;

	@Override
	public final void onUpdate() {
		if (isEntityAlive()) {
			// Saved before the step so getFuseProgress can interpolate between the previous and
			// the current tick.
			this.lastTimeSinceIgnited = this.timeSinceIgnited;
			if (this.isIgnited()) {
				this.setCreeperState(1);
			}

			int i = this.getCreeperState();
			// Plays only on the first positive-state tick while the timer is still at zero.
			if (i > 0 && this.timeSinceIgnited == 0) {
				this.playSound(Strings.values[81], 1.0F, 0.5F);
			}

			// A state of -1 counts the timer back down, and the clamp below keeps it from going
			// under 0.
			this.timeSinceIgnited += i;
			if (this.timeSinceIgnited < 0) {
				this.timeSinceIgnited = 0;
			}

			if (this.timeSinceIgnited >= this.maxFuseTime) {
				this.timeSinceIgnited = this.maxFuseTime;
				Creeper creeper = this;
				// Only here is the explosion created and the entity removed; where isRemote is
				// true the timer just holds at maxFuseTime.
				if (!this.world.isRemote) {
					AbstractWorld world = this.world;
					boolean flag = world.worldInfo.getExtras().isFlagSet(Strings.values[85]);
					if (this.isPowered()) {
						world.createExplosion(creeper, this.posX, this.posY, this.posZ, this.explosionRadius << 1, flag);
					} else {
						world.createExplosion(creeper, this.posX, this.posY, this.posZ, this.explosionRadius, flag);
					}

					this.setDead();
				}
			}
		}

		super.onUpdate();
	}

	public final void setCreeperState(int i) {
		this.dataWatcher.updateObject(16, Byte.valueOf((byte) i));
	}

	@Override
	public final int getMaxFallHeight() {
		// With a target and 10 health this gives 3 + 9 = 12; health below 1 pushes it under 3.
		return this.attackTarget == null ? 3 : 3 + (int) (this.getHealth() - 1.0F);
	}

	@Override
	public final boolean attackEntityAsMob(Entity entity) {
		return true;
	}

	public final boolean isPowered() {
		return this.dataWatcher.getByte(17) == 1;
	}

	@Override
	public final String getDeathSound() {
		return Strings.values[83];
	}

	public final int getCreeperState() {
		return this.dataWatcher.getByte(16);
	}

	public Creeper(AbstractWorld world) {
		super(world);
		this.tasks.addTask(1, new ChanceTrigger(this));
		this.tasks.addTask(2, new PathFollowGoal(this));
		this.tasks.addTask(3, new TrackingTask(this, Wolf.class, 6.0F, 1.0D, 1.2D));
		this.tasks.addTask(4, new EntityAIChaseTarget(this, 1.0D, false));
		this.tasks.addTask(5, new EntityAiWanderToRandomSpot(this, 0.8D));
		this.tasks.addTask(6, new TargetSeekingTask(this, AbstractCombatEntity.class, 8.0F));
		this.tasks.addTask(6, new SparkParticle(this));
		this.targetTasks.addTask(1, new FindNearestTargetTask(this, AbstractCombatEntity.class, 0, true));
		this.targetTasks.addTask(2, new NodeExpander(this, false));
	}

	@Override
	public final void onDeath(DamageSource source) {
		super.onDeath(source);
		if (source.getParent() instanceof AggressiveMob) {
			int firstId = Item.idOf(DropTypes.firstRandomDrop);
			int lastId = Item.idOf(DropTypes.lastRandomDrop);
			// The + 1 makes lastId reachable, so the pick is inclusive at both ends; lastId must
			// not be below firstId, or nextInt throws.
			Item drop = Item.fromId(firstId + this.rand.nextInt(lastId - firstId + 1));
			this.dropItem(drop, 1, 0.0F);
		}

	}

	@Override
	public final void fall(float f) {
		super.fall(f);
		// A fall of 4 adds 6 ticks, truncated to int; the cap at maxFuseTime - 5 means a fall
		// alone never finishes the fuse, which is left to onUpdate.
		this.timeSinceIgnited = (int) ((float) this.timeSinceIgnited + f * 1.5F);
		if (this.timeSinceIgnited > this.maxFuseTime - 5) {
			this.timeSinceIgnited = this.maxFuseTime - 5;
		}

	}

	@Override
	public final String getHurtSound() {
		return Strings.values[82];
	}

	private boolean isIgnited() {
		return this.dataWatcher.getByte(18) != 0;
	}

	@Override
	public final Item getDropItem() {
		return DropTypes.creeperLoot;
	}

	@Override
	public final void registerGoals() {
		super.registerGoals();
		this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.25D);
	}

	@Override
	public final boolean interact(AbstractCombatEntity player) {
		ItemStack stack;
		if ((stack = player.inventory2.getCurrentItem()) != null && stack.item == DropTypes.flintAndSteel) {
			// The sound and the swing run on both sides, but ignition and item damage happen only
			// where isRemote is false; elsewhere control falls through to super.interact.
			this.world.playSound(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D, Strings.values[84], 1.0F, this.rand.nextFloat() * 0.4F + 0.8F);
			player.swingItem();
			if (!this.world.isRemote) {
				this.setIgnited();
				stack.damageItem(1, player);
				return true;
			}
		}

		return super.interact(player);
	}

	public final float getFuseProgress(float f) {
		// Divides by maxFuseTime - 2, so a full 30-tick fuse gives 30/28, above 1; with last 10,
		// current 11 and f 0.5 the result is 10.5/28 = 0.375.
		return ((float) this.lastTimeSinceIgnited + (float) (this.timeSinceIgnited - this.lastTimeSinceIgnited) * f) / (float) (this.maxFuseTime - 2);
	}

	@Override
	public final boolean isAIEnabled() {
		return true;
	}

	@Override
	public final void onStruckByLightning(LightningBolt bolt) {
		super.onStruckByLightning(bolt);
		this.dataWatcher.updateObject(17, Byte.valueOf((byte) 1));
	}

	@Override
	public final void writeEntityToNBT(NBTTagCompound compound) {
		super.writeEntityToNBT(compound);
		// Written only when powered, and readEntityFromNBT reads an absent key as false.
		if (this.dataWatcher.getByte(17) == 1) {
			compound.setBoolean(Strings.values[77], true);
		}
		compound.setShort(Strings.values[78], (short) this.maxFuseTime);
		compound.setByte(Strings.values[79], (byte) this.explosionRadius);
		compound.setBoolean(Strings.values[80], this.isIgnited());
	}

	@Override
	public final void readEntityFromNBT(NBTTagCompound compound) {
		super.readEntityFromNBT(compound);
		this.dataWatcher.updateObject(17, Byte.valueOf((byte) (compound.getBoolean(Strings.values[77]) ? 1 : 0)));
		// If a key is absent, the field keeps its default of 30 or 3.
		if (compound.hasKeyOfType(Strings.values[78], 99)) {
			this.maxFuseTime = compound.getShort(Strings.values[78]);
		}

		if (compound.hasKeyOfType(Strings.values[79], 99)) {
			this.explosionRadius = compound.getByte(Strings.values[79]);
		}

		if (compound.getBoolean(Strings.values[80])) {
			this.setIgnited();
		}

	}

	@Override
	public final void entityInit() {
		super.entityInit();
		// These slots must be added here before any getter or update uses them; state starts at
		// -1, so an unlit fuse counts down.
		this.dataWatcher.addObject(16, Byte.valueOf((byte) -1));
		this.dataWatcher.addObject(17, Byte.valueOf((byte) 0));
		this.dataWatcher.addObject(18, Byte.valueOf((byte) 0));
	}

	private void setIgnited() {
		this.dataWatcher.updateObject(18, Byte.valueOf((byte) 1));
	}
}
