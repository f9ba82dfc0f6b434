/*
 * Server-side AI for a creature that alternates between two phases, kept in data watcher slot 21.
 * While the flag is clear, aiStep may roll a potion into slot 0, start a cooldown and add a speed
 * modifier. When the cooldown runs out, it applies that potion's effects and removes the modifier.
 * While the flag is clear, onRenderTick also throws a projectile at its target. A rare status byte
 * 15 sent from the server is turned into particles by handleStatusUpdate on the receiving side.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

public class SpawnerMonster extends AbstractCreature implements RenderListener {
	private int spawnCooldown;
	private static UUID modifierId;
	private static UuidEntry attributeModifier;
	private static Item[] spawnTypes;

	static {
		// The modifier is built once and shared by every instance. aiStep both adds it and removes
		// it, so all instances apply the same one.
		SpawnerMonster.modifierId = PathfindingCreature.modifierId(CrashMessages.strings[62]);
		final UuidEntry modifier = new UuidEntry(SpawnerMonster.modifierId, CrashMessages.strings[63], -0.25, 0);
		modifier.enabled = false;
		SpawnerMonster.attributeModifier = modifier;
		SpawnerMonster.spawnTypes = new Item[] { DropTypes.glowstoneDust,
				DropTypes.sugar, DropTypes.redstone,
				DropTypes.spiderEye, DropTypes.glassBottle,
				DropTypes.gunpowder, DropTypes.stick,
				DropTypes.stick };
	}

	// data watcher slot 21 holds the spawn flag
	private void setSpawnFlag(final boolean flag) {
		this.dataWatcher.updateObject(21, (byte) (flag ? 1 : 0));
	}

	@Override
	public final String getName() {
		return CrashMessages.strings[59];
	}

	@Override
	public final void aiStep() {
		if (!this.world.isRemote) {
			if (this.hasSpawnFlag()) {
				// Post-decrement compares before lowering the value. A cooldown of 2 fails at 2
				// and at 1, then fires on the third check, when it reads 0.
				if (this.spawnCooldown-- <= 0) {
					this.setSpawnFlag(false);
					final ItemStack heldStack = this.inventory[0];
					// The slot is emptied before the effects are applied. The stack survives only
					// in the local heldStack.
					this.setInventorySlot(0, null);
					if (heldStack != null) {
						final ItemStack stack = heldStack;
						if (stack.item == DropTypes.potion) {
							final List<EffectInstance> effects = ((EnchantmentItemHandler) DropTypes.potion)
									.getModifierList(heldStack);
							if (effects != null) {
								for (final EffectInstance effect : effects) {
									this.addPotionEffect(new EffectInstance(effect));
								}
							}
						}
					}
					// The modifier is removed whatever slot 0 held, even if it was empty.
					this.getAttribute(AttributeSerializer.movementSpeed)
							.removeModifier(SpawnerMonster.attributeModifier);
				}
			} else {
				// -1 means no potion was chosen. Each branch draws its own random float, so a
				// later branch is tried only when every earlier one failed.
				int potionDamage = -1;
				if (this.rand.nextFloat() < 0.15f && this.isInsideOfMaterial(Block.iceComponent)
						&& !this.isPotionActive(StatusEffect.waterBreathing)) {
					potionDamage = 8237;
				} else if (this.rand.nextFloat() < 0.15f && this.isBurning()
						&& !this.isPotionActive(StatusEffect.fireResistance)) {
					potionDamage = 16307;
				} else if (this.rand.nextFloat() < 0.05f && this.getHealth() < this.getMaxHealth()) {
					potionDamage = 16341;
				} else if (this.rand.nextFloat() < 0.25f && this.attackTarget != null
						&& !this.isPotionActive(StatusEffect.moveSpeed)
						&& this.attackTarget.getDistanceSqToEntity(this) > 121.0) {
					potionDamage = 16274;
				} else if (this.rand.nextFloat() < 0.25f && this.attackTarget != null
						&& !this.isPotionActive(StatusEffect.moveSpeed)
						&& this.attackTarget.getDistanceSqToEntity(this) > 121.0) {
					potionDamage = 16274;
				}
				if (potionDamage >= 0) {
					this.setInventorySlot(0,
							new ItemStack(DropTypes.potion, 1, potionDamage));
					this.spawnCooldown = this.inventory[0].item.getNone();
					this.setSpawnFlag(true);
					final ModifiableAttribute speedAttribute = this
							.getAttribute(AttributeSerializer.movementSpeed);
					// Removing first means adding never stacks a second copy of this same
					// modifier.
					speedAttribute.removeModifier(SpawnerMonster.attributeModifier);
					speedAttribute.addModifier(SpawnerMonster.attributeModifier);
				}
			}
			// Runs on the server at a chance of 0.00075 per tick. The status is handled by
			// handleStatusUpdate.
			if (this.rand.nextFloat() < 0.00075f) {
				this.world.setEntityState(this, (byte) 15);
			}
		}
		super.aiStep();
	}

	@Override
	public final void dropFewItems(final boolean recentlyHit, final int lootingLevel) {
		// Makes 1 to 3 rolls. Each roll drops 0 to 2 of one type, plus 0 to lootingLevel more.
		// With looting 2, one roll drops at most 4. Stick fills two of the eight entries, so it is
		// picked twice as often as any other type.
		for (int rolls = this.rand.nextInt(3) + 1, roll = 0; roll < rolls; ++roll) {
			int count = this.rand.nextInt(3);
			final Item dropType = SpawnerMonster.spawnTypes[this.rand
					.nextInt(SpawnerMonster.spawnTypes.length)];
			if (lootingLevel > 0) {
				count += this.rand.nextInt(lootingLevel + 1);
			}
			for (int dropped = 0; dropped < count; ++dropped) {
				this.dropItem(dropType, 1, 0.0f);
			}
		}
	}

	@Override
	public final String getHurtSound() {
		return CrashMessages.strings[60];
	}

	@Override
	public final void registerGoals() {
		super.registerGoals();
		this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(26.0);
		this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.25);
	}

	@Override
	public final boolean isAIEnabled() {
		return true;
	}

	@Override
	public final String getDeathSound() {
		return CrashMessages.strings[61];
	}

	@Override
	public final void entityInit() {
		super.entityInit();
		// Registers slot 21 as 0, so hasSpawnFlag starts false. It must be added here, before any
		// read or update of that slot.
		this.dataWatcher.addObject(21, (byte) 0);
	}

	@Override
	public final float applyPotionDamageCalculations(final DamageSource source, final float amount) {
		float result = super.applyPotionDamageCalculations(source, amount);
		// A source whose parent is this entity always gives 0. A magic (isRoot) source keeps 15% of the
		// result, for example 10 becomes 1.5.
		if (source.getParent() == this) {
			result = 0.0f;
		}
		if (source.isRoot) {
			result = (float) (result * 0.15);
		}
		return result;
	}

	public SpawnerMonster(final AbstractWorld world) {
		super(world);
		this.tasks.addTask(1, new ChanceTrigger(this));
		this.tasks.addTask(2, new BackoffScheduler(this, 1.0, 60, 10.0f));
		this.tasks.addTask(2, new EntityAiWanderToRandomSpot(this, 1.0));
		this.tasks.addTask(3, new TargetSeekingTask(this, AbstractCombatEntity.class, 8.0f));
		this.tasks.addTask(3, new SparkParticle(this));
		this.targetTasks.addTask(1, new NodeExpander(this, false));
		this.targetTasks.addTask(2,
				new FindNearestTargetTask(this, AbstractCombatEntity.class, 0, true));
	}

	@Override
	public final void onRenderTick(final LivingEntity target, final float distanceFactor) {
		// A projectile is thrown only while no potion cooldown is running.
		if (!this.hasSpawnFlag()) {
			final SwarmMob particle = new SwarmMob(this.world,
					this, 32732);
			final SwarmMob realParticle2 = particle;
			realParticle2.rotationPitch -= -20.0f;
			// Adding the target's motion aims one tick ahead on the horizontal axes. dy aims at
			// the eye height minus 1.1.
			final double dx = target.posX + target.motionX
					- this.posX;
			final double dy = target.posY
					+ target.getEyeHeight() - 1.100000023841858 - this.posY;
			final double dz = target.posZ
					+ target.motionZ - this.posZ;
			final double horizontalSq = dx * dx
					+ dz * dz;
			final float distance = MathHelper.sqrtDouble(horizontalSq);
			// Only the first matching case sets a tier. If none match, the value given to the
			// constructor stays.
			if (distance >= 8.0f
					&& !target.isPotionActive(StatusEffect.moveSlowdown)) {
				realParticle2.setTier(32698);
			} else if (target.getHealth() >= 8.0f
					&& !target.isPotionActive(StatusEffect.poison)) {
				realParticle2.setTier(32660);
			} else if (distance <= 3.0f
					&& !target.isPotionActive(StatusEffect.weakness)
					&& this.rand.nextFloat() < 0.25f) {
				realParticle2.setTier(32696);
			}
			// Raising dy by 0.2 per unit of horizontal distance lifts the aim for far targets. At
			// distance 10, dy grows by 2.
			realParticle2.setThrowableHeading(dx,
					dy + distance * 0.2f,
					dz, 0.75f, 8.0f);
			this.world.addEntity(realParticle2);
		}
	}

	private boolean hasSpawnFlag() {
		return this.dataWatcher.getByte(21) == 1;
	}

	@Override
	public final void handleStatusUpdate(final byte status) {
		if (status == 15) {
			for (int i = 0; i < this.rand
					.nextInt(35) + 10; ++i) {
				// Each particle is placed with a Gaussian spread of about 0.13 around a point 0.5
				// above the top of the bounding box.
				this.world.spawnParticle(StringTable5.strings[949],
						this.posX + this.rand.nextGaussian() * 0.12999999523162842,
						this.boundingBox.maxY + 0.5
								+ this.rand.nextGaussian() * 0.12999999523162842,
						this.posZ + this.rand.nextGaussian() * 0.12999999523162842, 0.0, 0.0, 0.0);
			}
		} else {
			super.handleStatusUpdate(status);
		}
	}
}
