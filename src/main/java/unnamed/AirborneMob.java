/*
 * Defines a hostile creature that stares down its targets, teleports, and picks up and sets down
 * blocks. Three synced byte slots hold its state: 16 is the carried block id, 17 is that block's
 * metadata (the variant), and 18 is the visible aggression flag. The private aggressive field
 * tracks whether it was provoked, which decides how long the visible flag lasts. Each tick, aiStep
 * moves blocks, handles leaving water or light by teleporting, and chases or escapes its target.
 * findTarget only gives a target after the player has looked at it for several calls in a row.
 */
package unnamed;

import java.util.UUID;

public class AirborneMob extends AbstractCreature
{
	private static UUID speedModifierUuid = UUID.fromString(StringTable3.literals[942]);
	/**
	 * Speed modifier that aiStep applies while an attack target is set and removes when it is
	 * cleared.
	 */
	private static UuidEntry carriedState
		= new UuidEntry(AirborneMob.speedModifierUuid, ClientStrings.stringTable[23], 6.2F, 0);

	/**
	 * Lookup by block id of which blocks can be picked up; filled in the static block at the end.
	 */
	private static boolean[] carriableBlocks = new boolean[256];

	/**
	 * Counts calls to findTarget in a row that found a valid target; a target is returned when it
	 * reaches 5.
	 */
	private int hitCounter;
	/**
	 * Ticks spent more than 16 blocks from an unseen target; a teleport toward it is tried once
	 * this reaches 30.
	 */
	private int teleportTimer;
	private boolean aggressive;
	private StateHolder2 ownerState;
	/**
	 * Target from the last tick, so the speed modifier changes only when the target changes.
	 */
	private Entity prevAttackTarget;

	public AirborneMob(final AbstractWorld world)
	{
		super(world);
		this.setSize(0.6F, 2.9F);
		this.stepHeight = 1.0F;
	}

	@Override
	public final String getAmbientSound()
	{
		if (this.isAggressive())
			return StringTable3.literals[938];
		return StringTable3.literals[939];
	}

	@Override
	public final String getHurtSound()
	{
		return StringTable3.literals[940];
	}

	@Override
	public final String getDeathSound()
	{
		return StringTable3.literals[941];
	}

	@Override
	public final Item getDropItem()
	{
		return DropTypes.LongStringPacket;
	}

	@Override
	public final void dropFewItems(final boolean allowLootFlag, final int looting)
	{
		final Item itemDropped = DropTypes.LongStringPacket;
		if (itemDropped != null)
		{
			// Drops between 0 and looting + 1 items, one at a time; for example, looting 0 gives 0
			// or 1.
			final int permittedLootCount = this.rand.nextInt(looting + 2);
			for (int lootIndex = 0; lootIndex < permittedLootCount; ++lootIndex)
				this.dropItem(itemDropped, 1, 0.0F);
		}
	}

	private void setAggressive(final boolean aggressive)
	{
		this.dataWatcher.updateObject(18, (byte)(aggressive ? 1 : 0));
	}

	public final boolean isAggressive()
	{
		return this.dataWatcher.getByte(18) > 0;
	}

	public final Block3 getCarriedBlock()
	{
		return Block3.getBlockById(this.dataWatcher.getByte(16));
	}

	private void setCarriedBlock(final Block3 block)
	{
		this.dataWatcher.updateObject(16, (byte)Block3.getIdFromBlock(block));
	}

	private void setVariant(final int variant)
	{
		this.dataWatcher.updateObject(17, (byte)variant);
	}

	public final int getVariant()
	{
		return this.dataWatcher.getByte(17);
	}

	@Override
	public final void registerGoals()
	{
		super.registerGoals();
		this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(40.0D);
		this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.30000001192092896D);
		this.getAttribute(AttributeSerializer.attackDamage).setBaseValue(7.0D);
	}

	/**
	 * Always sets the visible aggression flag first, even if the hit then turns into a teleport.
	 */
	@Override
	public final boolean attackEntityFrom(final DamageSource source, final float amount)
	{
		if (this.invulnerable)
			return false;
		this.setAggressive(true);

		if (source instanceof WrappedNode)
		{
			final Entity sourceEntity = source.getParent();
			if (sourceEntity instanceof AbstractCombatEntity)
				this.aggressive = true;
		}

		// Damage of this source type is never passed to super, so it deals no damage: up to 64
		// random teleports are tried, and the call returns whether one worked.
		if (source instanceof EntityPairNode)
		{
			this.aggressive = false;
			for (int attempt = 0; attempt < 64; ++attempt)
				if (this.tryTeleportRandomly())
					return true;
			return false;
		}

		return super.attackEntityFrom(source, amount);
	}

	/**
	 * Picks a spot up to 32 blocks away on x and z, and from 32 below to 31 above on y.
	 */
	private boolean tryTeleportRandomly()
	{
		final double targetX = this.posX + (this.rand.nextDouble() - 0.5D) * 64.0D;
		final double targetY = this.posY + (this.rand.nextInt(64) - 32);
		final double targetZ = this.posZ + (this.rand.nextDouble() - 0.5D) * 64.0D;
		return this.tryTeleportTo(targetX, targetY, targetZ);
	}

	/**
	 * Moves the entity first so the checks use the new position, and restores the old one if any
	 * check fails.
	 */
	private boolean tryTeleportTo(final double targetX, final double targetY, final double targetZ)
	{
		final double previousX = this.posX;
		final double previousY = this.posY;
		final double previousZ = this.posZ;
		this.posX = targetX;
		this.posY = targetY;
		this.posZ = targetZ;
		boolean isValidTeleportPosition = false;
		final int blockX = MathHelper.floorDouble(this.posX);
		int blockY = MathHelper.floorDouble(this.posY);
		final int blockZ = MathHelper.floorDouble(this.posZ);

		if (this.world.blockExists(blockX, blockY, blockZ))
		{
			boolean isOnSolidBlock = false;
			// Steps down until the block below is solid or y reaches 0, so the entity lands on the
			// ground rather than in the air.
			while (!isOnSolidBlock && blockY > 0)
			{
				final Block3 blockBelow = this.world.getBlockStateAt(blockX, blockY - 1, blockZ);
				if (blockBelow.material.isOpaque())
					isOnSolidBlock = true;
				else
				{
					--this.posY;
					--blockY;
				}
			}

			if (isOnSolidBlock)
			{
				this.setPositionAndUpdate(this.posX, this.posY, this.posZ);
				// The spot is accepted only if the bounding box collides with nothing and touches
				// no liquid.
				if (this.world.getCollidingBoundingBoxes(this, this.boundingBox).isEmpty()
					&& !this.world.isAnyLiquid(this.boundingBox))
					isValidTeleportPosition = true;
			}
		}

		if (!isValidTeleportPosition)
		{
			this.setPositionAndUpdate(previousX, previousY, previousZ);
			return false;
		}

		for (int particleIndex = 0; particleIndex < 128; ++particleIndex)
		{
			// Progress runs from 0 to exactly 1 over the 128 particles, spreading them along the
			// line from the old to the new position.
			final double progress = particleIndex / 127.0D;
			final float velocityX = (this.rand.nextFloat() - 0.5F) * 0.2F;
			final float velocityY = (this.rand.nextFloat() - 0.5F) * 0.2F;
			final float velocityZ = (this.rand.nextFloat() - 0.5F) * 0.2F;

			final double particleX = previousX + (this.posX - previousX) * progress + (this.rand.nextDouble() - 0.5D) * this.width * 2.0D;
			final double particleY = previousY + (this.posY - previousY) * progress + this.rand.nextDouble() * this.height;
			final double particleZ = previousZ + (this.posZ - previousZ) * progress + (this.rand.nextDouble() - 0.5D) * this.width * 2.0D;
			this.world.spawnParticle(ParticleIndex.valueTable[401], particleX, particleY, particleZ, velocityX, velocityY, velocityZ);
		}

		// The sound plays at both the old spot and the new one.
		this.world.playSound(previousX, previousY, previousZ, StringTable3.literals[937], 1.0F, 1.0F);
		this.playSound(StringTable3.literals[937], 1.0F, 1.0F);
		return true;
	}

	@Override
	public final void writeEntityToNBT(final NBTTagCompound nbtTag)
	{
		super.writeEntityToNBT(nbtTag);
		// Saved as shorts; on reading they are cast back to bytes in the synced slots.
		nbtTag.setShort(StringTable3.literals[934], (short)Block3.getIdFromBlock(this.getCarriedBlock()));
		nbtTag.setShort(StringTable3.literals[935], (short)this.getVariant());
	}

	@Override
	public final void readEntityFromNBT(final NBTTagCompound nbtTag)
	{
		super.readEntityFromNBT(nbtTag);
		this.setCarriedBlock(Block3.getBlockById(nbtTag.getShort(StringTable3.literals[934])));
		this.setVariant(nbtTag.getShort(StringTable3.literals[935]));
	}

	@Override
	public final void entityInit()
	{
		super.entityInit();
		// These slots must be registered before any getter or setter uses ids 16 to 18.
		this.dataWatcher.addObject(16, (byte)0);
		this.dataWatcher.addObject(17, (byte)0);
		this.dataWatcher.addObject(18, (byte)0);
	}

	@Override
	public final void aiStep()
	{
		if (this.isInWater())
			this.attackEntityFrom(DamageSource.EMPTY_FIXED, 1.0F);

		if (this.prevAttackTarget != this.attackTarget)
		{
			final ModifiableAttribute movementSpeedAttribute
				= this.getAttribute(AttributeSerializer.movementSpeed);
			// Removing before applying keeps the modifier from being added twice.
			movementSpeedAttribute.removeModifier(AirborneMob.carriedState);
			if (this.attackTarget != null)
				movementSpeedAttribute.addModifier(AirborneMob.carriedState);
		}
		this.prevAttackTarget = this.attackTarget;

		final AbstractWorld world;
		// Blocks are moved only on the server and only while the game rule at
		// ParticleIndex.valueTable[85] is true.
		if (!this.world.isRemote && (world = this.world).worldInfo.getExtras().isFlagSet(ParticleIndex.valueTable[85]))
		{
			final Block3 carriedBlock = this.getCarriedBlock();

			if (carriedBlock.material == Block.air)
			{
				// Pickup: a 1 in 20 chance per tick to sample a block within 2 on x and z and up
				// to 3 above. A block marked in carriableBlocks is stored along with its metadata,
				// then replaced with air.
				if (this.rand.nextInt(20) == 0)
				{
					final int searchX = MathHelper.floorDouble(this.posX - 2.0D + this.rand.nextDouble() * 4.0D);
					final int searchY = MathHelper.floorDouble(this.posY + this.rand.nextDouble() * 3.0D);
					final int searchZ = MathHelper.floorDouble(this.posZ - 2.0D + this.rand.nextDouble() * 4.0D);
					final Block3 targetBlock = this.world.getBlockStateAt(searchX, searchY, searchZ);

					if (AirborneMob.carriableBlocks[Block3.getIdFromBlock(targetBlock)])
					{
						this.setCarriedBlock(targetBlock);
						this.setVariant(this.world.getBlockMetadata(searchX, searchY, searchZ));
						this.world.setBlock(searchX, searchY, searchZ, Blocks.airBlock);
					}
				}
			}
			else if (this.rand.nextInt(2000) == 0)
			{
				final int searchX = MathHelper.floorDouble(this.posX - 1.0D + this.rand.nextDouble() * 2.0D);
				final int searchY = MathHelper.floorDouble(this.posY + this.rand.nextDouble() * 2.0D);
				final int searchZ = MathHelper.floorDouble(this.posZ - 1.0D + this.rand.nextDouble() * 2.0D);
				final Block3 targetBlock = this.world.getBlockStateAt(searchX, searchY, searchZ);
				final Block3 blockBelow = this.world.getBlockStateAt(searchX, searchY - 1, searchZ);
				final Block3 blockAbove = targetBlock;
				if (blockAbove.material == Block.air && blockBelow.material != Block.air && blockBelow.isFullCube())
				{
					this.world.setBlock(searchX, searchY, searchZ, this.getCarriedBlock(), this.getVariant(), 3);
					// The carried block is cleared after placing, so the same block cannot be
					// placed twice.
					this.setCarriedBlock(Blocks.airBlock);
				}
			}
		}

		for (int particleIndex = 0; particleIndex < 2; ++particleIndex)
			this.world.spawnParticle(ParticleIndex.valueTable[401], this.posX + (this.rand.nextDouble() - 0.5D) * this.width, this.posY + this.rand.nextDouble() * this.height - 0.25D, this.posZ + (this.rand.nextDouble() - 0.5D) * this.width, (this.rand.nextDouble() - 0.5D) * 2.0D, -this.rand.nextDouble(), (this.rand.nextDouble() - 0.5D) * 2.0D);

		float daylightStrength;
		// On the server by day (isDaytime), in a spot with brightness above 0.5 under the open sky, this
		// has a per-tick chance to drop the target and teleport. For example, brightness 0.9 gives
		// (0.5 × 2) / 30, so a 1 in 30 chance.
		if (this.world.isDaytime()
			&& !this.world.isRemote
			&& (daylightStrength = this.getBrightness(1.0F)) > 0.5F
			&& this.world.isOpenToSky(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.posY), MathHelper.floorDouble(this.posZ))
			&& this.rand.nextFloat() * 30.0F < (daylightStrength - 0.4F) * 2.0F)
		{
			this.attackTarget = null;
			this.setAggressive(false);
			this.aggressive = false;
			this.tryTeleportRandomly();
		}

		if (this.isInWater() || this.handleLavaMovement())
		{
			this.attackTarget = null;
			this.setAggressive(false);
			this.aggressive = false;
			this.tryTeleportRandomly();
		}

		// When not provoked, the visible flag wears off with a 1 in 100 chance per tick.
		if (this.isAggressive() && !this.aggressive && this.rand.nextInt(100) == 0)
			this.setAggressive(false);

		this.isJumping = false;
		if (this.attackTarget != null)
			this.faceTarget(this.attackTarget, 100.0F, 100.0F);

		if (!this.world.isRemote && this.hasPathTarget())
		{
			if (this.attackTarget != null)
			{
				if ((this.attackTarget instanceof AbstractCombatEntity) && this.isValidTarget((AbstractCombatEntity)this.attackTarget))
				{
					// A target that is staring and within 4 blocks (16 is that distance squared)
					// makes the entity teleport away; staring also keeps the timer at 0.
					if (this.attackTarget.getDistanceSqToEntity(this) < 16.0D)
						this.tryTeleportRandomly();
					this.teleportTimer = 0;
				}
				else if (this.attackTarget.getDistanceSqToEntity(this) > 256.0D && this.teleportTimer++ >= 30)
				{
					final Entity targetEntity = this.attackTarget;
					final AirborneMob self = this;
					// Unit vector from the target to this entity; subtracting 16 times it aims
					// about 16 blocks toward the target, with up to 4 blocks of random offset on x
					// and z and from 8 below to 7 above on y.
					final Vec3 lookDirection = Vec3.of(self.posX - targetEntity.posX, self.boundingBox.minY + self.height / 2.0F - targetEntity.posY + targetEntity.getEyeHeight(), self.posZ - targetEntity.posZ).normalize();
					final boolean teleported = self.tryTeleportTo(self.posX + (self.rand.nextDouble() - 0.5D) * 8.0D - lookDirection.x * 16.0D, self.posY + (self.rand.nextInt(16) - 8) - lookDirection.y * 16.0D, self.posZ + (self.rand.nextDouble() - 0.5D) * 8.0D - lookDirection.z * 16.0D);
					// If the teleport fails, the timer is not reset, so a new try is made on every
					// later tick.
					if (teleported)
						this.teleportTimer = 0;
				}
			}
			else
			{
				this.setAggressive(false);
				this.teleportTimer = 0;
			}
		}

		super.aiStep();
	}

	@Override
	public final Entity createPath()
	{
		AbstractCombatEntity targetPlayer;
		// The sound plays on the first call of a run. The target is returned on the sixth call in
		// a row (hitCounter goes 0 to 5). A player who is found but not valid resets the count; if
		// no player is found, the count stays as it is.
		if ((targetPlayer = this.world.getClosestEntity(this, 64.0D)) != null)
			if (this.isValidTarget(targetPlayer))
			{
				this.aggressive = true;
				if (this.hitCounter == 0)
					this.world.playSound(targetPlayer.posX, targetPlayer.posY, targetPlayer.posZ, StringTable3.literals[936], 1.0F, 1.0F);
				if (this.hitCounter++ == 5)
				{
					this.hitCounter = 0;
					this.setAggressive(true);
					return targetPlayer;
				}
			}
			else
				this.hitCounter = 0;
		return null;
	}

	private boolean isValidTarget(final AbstractCombatEntity player)
	{
		// A helmet made from carriableBlock12 makes the player never a valid target.
		ItemStack helmet;
		if ((helmet = player.inventory2.armorSlots[3]) != null && helmet.item == Item.fromSource(Blocks.carriableBlock12))
			return false;

		final Vec3 lookDirection = player.getLook(1.0F).normalize();
		final Vec3 playerToSelf;
		final double distance = (playerToSelf = Vec3.of(this.posX - player.posX, this.boundingBox.minY + this.height / 2.0F - (player.posY + player.getEyeHeight()), this.posZ - player.posZ)).length();
		final double alignment;
		// The player must look almost straight at the middle of the body. The cone narrows with
		// distance: at 10 blocks the dot product must be above 0.9975. The player must also be
		// able to see this entity.
		if ((alignment = lookDirection.dot(playerToSelf.normalize())) > 1.0D - 0.025D / distance && player.canEntityBeSeen(this))
			return true;

		return false;
	}

	static
	{
		AirborneMob.carriedState.enabled = false;

		// Indexed by block id, so each of these ids must be less than 256.
		AirborneMob.carriableBlocks[Block3.getIdFromBlock(Blocks.carriableBlock1)]  = true;
		AirborneMob.carriableBlocks[Block3.getIdFromBlock(Blocks.carriableBlock2)]  = true;
		AirborneMob.carriableBlocks[Block3.getIdFromBlock(Blocks.carriableBlock3)]  = true;
		AirborneMob.carriableBlocks[Block3.getIdFromBlock(Blocks.carriableBlock4)]  = true;
		AirborneMob.carriableBlocks[Block3.getIdFromBlock(Blocks.carriableBlock5)]  = true;
		AirborneMob.carriableBlocks[Block3.getIdFromBlock(Blocks.carriableBlock6)]  = true;
		AirborneMob.carriableBlocks[Block3.getIdFromBlock(Blocks.carriableBlock7)]  = true;
		AirborneMob.carriableBlocks[Block3.getIdFromBlock(Blocks.carriableBlock8)]  = true;
		AirborneMob.carriableBlocks[Block3.getIdFromBlock(Blocks.carriableBlock9)]  = true;
		AirborneMob.carriableBlocks[Block3.getIdFromBlock(Blocks.carriableBlock10)] = true;
		AirborneMob.carriableBlocks[Block3.getIdFromBlock(Blocks.carriableBlock11)] = true;
		AirborneMob.carriableBlocks[Block3.getIdFromBlock(Blocks.carriableBlock12)] = true;
		AirborneMob.carriableBlocks[Block3.getIdFromBlock(Blocks.carriableBlock13)] = true;
		AirborneMob.carriableBlocks[Block3.getIdFromBlock(Blocks.carriableBlock14)] = true;
	}
}
