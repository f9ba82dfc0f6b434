/*
 * Flying entity that switches between resting under a block and wandering toward random nearby
 * points. The resting state lives in bit 0 of watched byte 16, which setResting, isResting, the
 * tick methods and NBT saving all share. updateEntityActionState decides when to wake or rest and
 * steers the wander, and onUpdate then pins or damps the motion. canUpdatePath limits spawning to
 * low, dark places, with a looser light limit in a fixed autumn window.
 */
package unnamed;

import java.util.Calendar;

public class SeasonalFlyer extends AbstractWidgetSlot
{

	public SeasonalFlyer(AbstractWorld w)
	{
		super(w);
		// setResting reads and writes slot 16, which entityInit registers with the value 0.
		setSize(0.5F, 0.9F);
		setResting(true);
	}

	@Override
	public final void registerGoals()
	{
		super.registerGoals();
		getAttribute(AttributeSerializer.maxHealth).setBaseValue(6D);
	}

	@Override
	public final void entityInit()
	{
		super.entityInit();
		dataWatcher.addObject(16, Byte.valueOf((byte)0));
	}

	// Bit 0 of watched byte 16 holds the resting flag
	private void setResting(boolean flag)
	{
		byte b = dataWatcher.getByte(16);
		if(flag)
		{
			dataWatcher.updateObject(16, Byte.valueOf((byte)(b | 1)));
		} else
		{
			// Masking with 0xfffffffe clears only bit 0, so the other bits of the byte are kept.
			dataWatcher.updateObject(16, Byte.valueOf((byte)(b & 0xfffffffe)));
		}
	}

	public final boolean isResting()
	{
		if((dataWatcher.getByte(16) & 1) != 0)
		{
			return true;
		} else
		{
			return false;
		}
	}

	@Override
	public final void onUpdate()
	{
		super.onUpdate();
		if(isResting())
		{
			// While resting, the per-tick deltas are zeroed and posY is pinned to floor + 1 -
			// height, e.g. 64.3 gives 65 - height.
			motionY = 0.0D;
			motionZ = 0.0D;
			motionX = 0.0D;
			posY = (double)MathHelper.floorDouble(posY) + 1.0D - (double)height;
		} else
		{
			// While flying, vertical speed keeps 60% each tick, e.g. 0.5 becomes 0.3.
			motionY *= 0.60000002384185791D;
		}
	}

	@Override
	public final void updateEntityActionState()
	{
		super.updateEntityActionState();
		if(isResting())
		{
			// Resting needs a valid block directly above the floored position; once it is gone,
			// the entity wakes and plays world event 1015 before returning.
			if(!world.getBlockStateAt(MathHelper.floorDouble(posX), (int)posY + 1, MathHelper.floorDouble(posZ)).isValidBlock())
			{
				setResting(false);
				world.playWorldEvent(null, 1015, (int)posX, (int)posY, (int)posZ, 0);
				return;
			}
			if(rand.nextInt(200) == 0)
			{
				rotationYawHead = rand.nextInt(360);
			}
			if(world.getClosestPlayerToEntity(this, 4D) != null)
			{
				setResting(false);
				world.playWorldEvent(null, 1015, (int)posX, (int)posY, (int)posZ, 0);
				return;
			}
		} else
		{
			// A target that is no longer air, or that sits at y 0 or below, is dropped.
			if(wanderTarget != null && (!world.isAirAt(wanderTarget.x, wanderTarget.y, wanderTarget.z) || wanderTarget.y <= 0))
			{
				wanderTarget = null;
			}
			// A new target is picked when there is none, on a 1 in 30 draw, or once it is within
			// squared distance 4, i.e. 2 blocks.
			if(wanderTarget == null || rand.nextInt(30) == 0 || wanderTarget.distanceSq((int)posX, (int)posY, (int)posZ) < 4D)
			{
				// Offsets run from -6 to 6 on x and z and from -2 to 3 on y.
				wanderTarget = new BlockPosition3((int)posX + rand.nextInt(7) - rand.nextInt(7), (int)posY + rand.nextInt(6) - 2, (int)posZ + rand.nextInt(7) - rand.nextInt(7));
			}
			double d = (double)wanderTarget.x + 0.5D - posX;
			double d1 = (double)wanderTarget.y + 0.10000000000000001D - posY;
			double d2 = (double)wanderTarget.z + 0.5D - posZ;
			// Each axis moves 10% of the way toward a fixed speed in the target's direction, 0.5
			// across and 0.7 vertically; e.g. motionX 0 with the target at larger x becomes 0.05.
			motionX += (Math.signum(d) * 0.5D - motionX) * 0.10000000149011612D;
			motionY += (Math.signum(d1) * 0.69999998807907105D - motionY) * 0.10000000149011612D;
			motionZ += (Math.signum(d2) * 0.5D - motionZ) * 0.10000000149011612D;
			// Heading in degrees from the horizontal motion, minus 90; the wrapped difference to
			// rotationYaw is added in full, so the body turns straight to it.
			float f = (float)(Math.atan2(motionZ, motionX) * 180D / 3.141592653589793D) - 90F;
			float f1 = MathHelper.wrapDegreesFloat(f - rotationYaw);
			yOffset = 0.5F;
			rotationYaw += f1;
			// On a 1 in 100 draw with a valid block overhead, the entity starts resting.
			if(rand.nextInt(100) == 0 && world.getBlockStateAt(MathHelper.floorDouble(posX), (int)posY + 1, MathHelper.floorDouble(posZ)).isValidBlock())
			{
				setResting(true);
			}
		}
	}

	@Override
	public final String getAmbientSound()
	{
		// A resting entity stays silent on 3 of every 4 calls.
		if(isResting() && rand.nextInt(4) != 0)
		{
			return null;
		} else
		{
			return StringTable5.strings[265];
		}
	}

	@Override
	public final String getHurtSound()
	{
		return StringTable5.strings[266];
	}

	@Override
	public final String getDeathSound()
	{
		return StringTable5.strings[267];
	}

	@Override
	public final float getSoundVolume()
	{
		return 0.1F;
	}

	@Override
	public final boolean isPushable()
	{
		return false;
	}

	@Override
	public final void fall(float f)
	{
	}

	@Override
	public final boolean attackEntityFrom(DamageSource damagesource, float f)
	{
		if(invulnerable)
		{
			return false;
		}
		// Waking on a hit happens only where world.isRemote is false.
		if(!world.isRemote && isResting())
		{
			setResting(false);
		}
		return super.attackEntityFrom(damagesource, f);
	}

	@Override
	public final boolean canBeCollidedWith()
	{
		return true;
	}

	@Override
	public final void collideWithNearbyEntities()
	{
	}

	@Override
	public final boolean doesEntityNotTriggerPressurePlate()
	{
		return true;
	}

	@Override
	public final void updateFallState(double d, boolean flag)
	{
	}

	@Override
	public final boolean canTriggerWalking()
	{
		return false;
	}

	@Override
	public final boolean canUpdatePath()
	{
		int i = MathHelper.floorDouble(boundingBox.minY);
		// Spawning is refused once the box floor is at y 63 or above.
		if(i >= 63)
		{
			return false;
		}
		int j = MathHelper.floorDouble(posX);
		int k = MathHelper.floorDouble(posZ);
		int l = world.getBlockLightLevel(j, i, k);
		byte byte0 = 4;
		Calendar calendar = world.getCalendar();
		// Between October 20 and November 3 spawning is allowed in brighter light
		if(calendar.get(2) + 1 == 10 && calendar.get(5) >= 20 || calendar.get(2) + 1 == 11 && calendar.get(5) <= 3)
		{
			byte0 = 7;
		} else
		if(rand.nextBoolean())
		{
			return false;
		}
		// Light must not exceed a draw from 0 to byte0 - 1; with byte0 4 and light 2, draws 2 and
		// 3 pass, so half the time.
		if(l <= rand.nextInt(byte0) && super.canUpdatePath())
		{
			return true;
		} else
		{
			return false;
		}
	}

	@Override
	public final void readEntityFromNBT(NBTTagCompound nbttagcompound)
	{
		super.readEntityFromNBT(nbttagcompound);
		// The whole byte is restored, bit 0 included, under the same key that writeEntityToNBT
		// uses.
		dataWatcher.updateObject(16, Byte.valueOf(nbttagcompound.getByte(StringTable5.strings[268])));
	}

	@Override
	public final void writeEntityToNBT(NBTTagCompound nbttagcompound)
	{
		super.writeEntityToNBT(nbttagcompound);
		nbttagcompound.setByte(StringTable5.strings[268], dataWatcher.getByte(16));
	}

	@Override
	public final void onCollideWith(Entity entity)
	{
	}

	@Override
	public final float getSoundPitch()
	{
		return super.getSoundPitch() * 0.95F;
	}

	private BlockPosition3 wanderTarget;
	private FileNode flapStrength;
	private ScatterPlacement levelRef;
}
