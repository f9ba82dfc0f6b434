/*
 * Keeps a mob's tamed and sitting flags and its owner id in data watcher slots that entityInit
 * registers, so every accessor depends on those slots existing first. findOwner turns the stored
 * id into a UUID and asks the world for that player, and getTeam, getData, isOwner and
 * isOnSameTeam all go through that lookup. NBT saving writes the owner id and the sitting flag.
 * Loading accepts the id under either of two keys, with the second passed through UuidResolver,
 * and pushes the sitting flag into both sitTask and the watcher.
 */
package unnamed;

import java.util.UUID;

/**
 * Slot 16 of cellMap holds flag bits (1 is read by isSitting, 4 by isTamed) and slot 17 holds the
 * owner id string.
 */
public abstract class OwnableMob extends MergingSlime implements Described {

	public EntityAiAvoidNearbyTarget sitTask;
	private MineshaftCorridor2 corridorHelper;
	private PipePoint bodyHelper;
	private FutureKeyListener moveHelper2;
	private VineBlock pathTarget2;
	private Object teleportTimer;
	private ValueWrapper taskSelector;

	@Override
	public final NamedComponent getTeam()
	{
		LivingEntity player;
		// The owner's team is used only when the tamed bit is set and the owner is found in this
		// world; otherwise the parent's team applies.
		if (this.isTamed() && (player = this.findOwner()) != null)
		{
			return player.getTeam();
		}
		else
		{
			return super.getTeam();
		}
	}

	@Override
	public void writeEntityToNBT(NBTTagCompound tag)
	{
		super.writeEntityToNBT(tag);
		if (this.getOwnerName() == null)
		{
			// A null owner name is replaced by the fallback string, so the owner key is written in
			// both branches.
			tag.setString(AttributeNames.strings[83], StringTable2.strings[3]);
		}
		else
		{
			tag.setString(AttributeNames.strings[83], this.getOwnerName());
		}
		
		tag.setBoolean(AttributeNames.strings[84], this.isSitting());
	}

	@Override
	public final Entity getData()
	{
		return this.findOwner();
	}

	public final LivingEntity findOwner()
	{
		// A malformed id makes UUID.fromString throw IllegalArgumentException, which is caught
		// below, so an id that cannot be parsed yields null rather than an error.
		try
		{
			UUID uuid;
			if ((uuid = UUID.fromString(this.getOwnerName())) == null)
			{
				return null;
			}
			else
			{
				return this.world.getPlayerByUuid(uuid);
			}
		}
		catch (IllegalArgumentException e)
		{
			// the stored owner id is not a valid UUID
			return null;
		}
	}

	@Override
	public void entityInit()
	{
		super.entityInit();
		// 16: state flags, 17: owner id
		this.dataWatcher.addObject(16, Byte.valueOf((byte)0));
		this.dataWatcher.addObject(17, StringTable2.strings[3]);
	}

	public final boolean isOwner(LivingEntity entity)
	{
		// The owner check compares references, so when no owner is found a null argument also
		// returns true.
		return entity == this.findOwner();
	}

	@Override
	public final String getOwnerName()
	{
		return this.dataWatcher.getString(17);
	}

	public final void setOwnerName(String name)
	{
		// Writes the same slot 17 that setOwnerId writes.
		this.dataWatcher.updateObject(17, name);
	}

	@Override
	public final boolean isOnSameTeam(LivingEntity entity)
	{
		// When tamed, the owner itself counts as a teammate and any other entity is judged by the
		// owner's team; an owner that cannot be found falls through to the parent check.
		if (this.isTamed())
		{
			LivingEntity owner = this.findOwner();
			if (entity == owner)
			{
				return true;
			}

			if (owner != null)
			{
				return owner.isOnSameTeam(entity);
			}
		}

		return super.isOnSameTeam(entity);
	}

	public final void setOwnerId(String ownerId)
	{
		this.dataWatcher.updateObject(17, ownerId);
	}

	/**
	 * Allows every target by default; the method is not final, so subclasses can narrow it.
	 */
	public boolean canAttackEntity(LivingEntity target, LivingEntity owner)
	{
		return true;
	}

	public OwnableMob(AbstractWorld world)
	{
		super(world);
		// Created here because readEntityFromNBT writes sitTask.targetLocked.
		this.sitTask = new EntityAiAvoidNearbyTarget(this);
	}

	public final boolean isTamed()
	{
		return (this.dataWatcher.getByte(16) & 4) != 0;
	}

	public final boolean isDead()
	{
		return this.isDead;
	}

	public final boolean isSitting()
	{
		return (this.dataWatcher.getByte(16) & 1) != 0;
	}

	public void setTamed(boolean tamed)
	{
		byte flags = this.dataWatcher.getByte(16);
		if (tamed)
		{
			// For example, flags 1 (sitting) become 1 | 4 = 5.
			this.dataWatcher.updateObject(16, Byte.valueOf((byte)(flags | 4)));
		}
		else
		{
			// -5 is ~4, which clears only the tamed bit: flags 5 & -5 = 1, so sitting is kept.
			this.dataWatcher.updateObject(16, Byte.valueOf((byte)(flags & -5)));
		}
	}

	public final void spawnParticles(boolean success)
	{
		String particleName = ClientStrings.stringTable[285];
		// Success uses the first particle name and failure the second; either way 7 particles are
		// spawned.
		if (!success)
		{
			particleName = StringTable2.strings[989];
		}

		for (int i = 0; i < 7; ++i)
		{
			double motionX = this.rand.nextGaussian() * 0.02D;
			double motionY = this.rand.nextGaussian() * 0.02D;
			double motionZ = this.rand.nextGaussian() * 0.02D;
			// X and z fall within width of the mob's centre on each side, y runs from 0.5 above
			// posY up to height more, and the motion is a small Gaussian scaled by 0.02.
			this.world.spawnParticle(particleName, this.posX + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width, this.posY + 0.5D + (double)(this.rand.nextFloat() * this.height), this.posZ + (double)(this.rand.nextFloat() * this.width * 2.0F) - (double)this.width, motionX, motionY, motionZ);
		}
	}

	@Override
	public void handleStatusUpdate(byte status)
	{
		// Status 7 shows the success particles and status 6 the failure particles; every other
		// status goes to the parent handler.
		if (status == 7)
		{
			this.spawnParticles(true);
		}
		else if (status == 6)
		{
			this.spawnParticles(false);
		}
		else
		{
			super.handleStatusUpdate(status);
		}
	}

	public final void setSitting(boolean sitting)
	{
		byte flags = this.dataWatcher.getByte(16);
		if (sitting)
		{
			this.dataWatcher.updateObject(16, Byte.valueOf((byte)(flags | 1)));
		}
		else
		{
			// -2 is ~1, which clears only bit 1 and keeps the tamed bit.
			this.dataWatcher.updateObject(16, Byte.valueOf((byte)(flags & -2)));
		}
	}

	@Override
	public void readEntityFromNBT(NBTTagCompound tag)
	{
		super.readEntityFromNBT(tag);
		String key = AttributeNames.strings[83];
		String ownerId;
		// Tag type 8 is the NBT string type, so the first key is read only when it holds a string.
		if (tag.hasKeyOfType(key, 8))
		{
			ownerId = tag.getString(AttributeNames.strings[83]);
		}
		else
		{
			// otherwise resolve the owner id from the second key
			key = StringTable3.literals[828];
			ownerId = tag.getString(key);
			ownerId = UuidResolver.lookupUuid(ownerId);
		}

		// An empty id leaves the tamed flag as it was, so only a non-empty id sets the owner and
		// marks the mob tamed.
		if (ownerId.length() > 0)
		{
			this.setOwnerId(ownerId);
			this.setTamed(true);
		}

		EntityAiAvoidNearbyTarget aiHolder = this.sitTask;
		// The sitting flag goes to both the AI task and the watcher so that they agree after
		// loading.
		boolean locked = tag.getBoolean(AttributeNames.strings[84]);
		aiHolder.targetLocked = locked;
		this.setSitting(tag.getBoolean(AttributeNames.strings[84]));
	}
}
