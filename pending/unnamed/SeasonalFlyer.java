package unnamed;

import java.util.Calendar;

/**
 * Flying mob that switches between resting and wandering; the resting flag is bit 0 of watched
 * byte 16, which is also saved to NBT.
 */
public class SeasonalFlyer extends AbstractWidgetSlot
{

	public SeasonalFlyer(AbstractWorld w)
	{
		super(w);
		setSize(0.5F, 0.9F);
		setResting(true);
	}

	@Override
	public final void initAttributes()
	{
		super.initAttributes();
		getAttributeInstance(AttributeSerializer.maxHealth).setBaseValue(6D);
	}

	@Override
	public final void writeEntityToNBT()
	{
		super.writeEntityToNBT();
		// Byte 16 starts at zero here; setResting reads it before writing.
		dataWatcher.updateObject(16, Byte.valueOf((byte)0));
	}

	// Bit 0 of watched byte 16 holds the resting flag
	private void setResting(boolean flag)
	{
		byte b = dataWatcher.getByte(16);
		if(flag)
		{
			dataWatcher.set(16, Byte.valueOf((byte)(b | 1)));
		} else
		{
			// The mask clears only bit 0 and keeps the other bits.
			dataWatcher.set(16, Byte.valueOf((byte)(b & 0xfffffffe)));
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
	public final void updateEntity()
	{
		super.updateEntity();
		if(isResting())
		{
			// While resting, the per-tick deltas are zeroed and posYPrev is pinned to floor + 1 -
			// eyeHeight, e.g. 64.3 gives 65 - eyeHeight.
			posY = 0.0D;
			posZ = 0.0D;
			posX = 0.0D;
			posYPrev = (double)MathHelper.floorDouble(posYPrev) + 1.0D - (double)eyeHeight;
		} else
		{
			// The vertical delta decays to 60% each tick.
			posY *= 0.60000002384185791D;
		}
	}

	@Override
	public final void updateMovement2()
	{
		super.updateMovement2();
		if(isResting())
		{
			// Resting ends when the block above is not air, or when any collision is found within
			// 4.
			if(!worldObj.getBlockStateAt(MathHelper.floorDouble(posXPrev), (int)posYPrev + 1, MathHelper.floorDouble(posZCurrent)).isAir())
			{
				setResting(false);
				worldObj.playAuxEffect(null, 1015, (int)posXPrev, (int)posYPrev, (int)posZCurrent, 0);
				return;
			}
			if(random.nextInt(200) == 0)
			{
				wanderYaw = random.nextInt(360);
			}
			if(worldObj.getEntityCollisions(this, 4D) != null)
			{
				setResting(false);
				worldObj.playAuxEffect(null, 1015, (int)posXPrev, (int)posYPrev, (int)posZCurrent, 0);
				return;
			}
		} else
		{
			if(wanderTarget != null && (!worldObj.isAirAt(wanderTarget.x, wanderTarget.y, wanderTarget.z) || wanderTarget.y <= 0))
			{
				wanderTarget = null;
			}
			// Picks a new target when there is none, on a 1-in-30 roll, or when within 2 blocks
			// (squared distance under 4).
			if(wanderTarget == null || random.nextInt(30) == 0 || wanderTarget.distanceSq((int)posXPrev, (int)posYPrev, (int)posZCurrent) < 4D)
			{
				// The x and z offsets span -6..6 and lean toward 0; the y offset spans -2..3.
				wanderTarget = new BlockPosition3((int)posXPrev + random.nextInt(7) - random.nextInt(7), (int)posYPrev + random.nextInt(6) - 2, (int)posZCurrent + random.nextInt(7) - random.nextInt(7));
			}
			double d = (double)wanderTarget.x + 0.5D - posXPrev;
			double d1 = (double)wanderTarget.y + 0.10000000000000001D - posYPrev;
			double d2 = (double)wanderTarget.z + 0.5D - posZCurrent;
			// Each delta moves 10% toward a signed target speed, e.g. from 0 toward +0.5 gives
			// 0.05.
			posX += (Math.signum(d) * 0.5D - posX) * 0.10000000149011612D;
			posY += (Math.signum(d1) * 0.69999998807907105D - posY) * 0.10000000149011612D;
			posZ += (Math.signum(d2) * 0.5D - posZ) * 0.10000000149011612D;
			float f = (float)(Math.atan2(posZ, posX) * 180D / 3.141592653589793D) - 90F;
			// Wrapping makes the mob turn the short way toward its heading.
			float f1 = MathHelper.wrapAngleTo180(f - rotationYaw);
			yOffset = 0.5F;
			rotationYaw += f1;
			// Each tick there is a 1-in-100 chance to rest, only when the block above is air.
			if(random.nextInt(100) == 0 && worldObj.getBlockStateAt(MathHelper.floorDouble(posXPrev), (int)posYPrev + 1, MathHelper.floorDouble(posZCurrent)).isAir())
			{
				setResting(true);
			}
		}
	}

	@Override
	public final String getAmbientSound()
	{
		if(isResting() && random.nextInt(4) != 0)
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
	public final boolean canBePushed()
	{
		return false;
	}

	@Override
	public final void onLanded(float f)
	{
	}

	@Override
	public final boolean damage(DamageSource damagesource, float f)
	{
		if(invulnerable)
		{
			return false;
		}
		// Only the server clears the resting flag on damage.
		if(!worldObj.isRemote && isResting())
		{
			setResting(false);
		}
		return super.damage(damagesource, f);
	}

	@Override
	public final boolean canBeTargeted()
	{
		return true;
	}

	@Override
	public final void onSwing()
	{
	}

	@Override
	public final boolean isFlying()
	{
		return true;
	}

	@Override
	public final void onFall(double d, boolean flag)
	{
	}

	@Override
	public final boolean canTriggerWalking()
	{
		return false;
	}

	@Override
	public final boolean canSpawnHere()
	{
		int i = MathHelper.floorDouble(Bounds.minY);
		// Spawning is never allowed at y 63 or higher.
		if(i >= 63)
		{
			return false;
		}
		int j = MathHelper.floorDouble(posXPrev);
		int k = MathHelper.floorDouble(posZCurrent);
		int l = worldObj.getBlockLightLevel(j, i, k);
		byte byte0 = 4;
		// Calendar month field 2 is zero-based, hence the +1.
		Calendar calendar = worldObj.getCalendar();
		// Between October 20 and November 3 spawning is allowed in brighter light
		if(calendar.get(2) + 1 == 10 && calendar.get(5) >= 20 || calendar.get(2) + 1 == 11 && calendar.get(5) <= 3)
		{
			byte0 = 7;
		} else
		if(random.nextBoolean())
		{
			return false;
		}
		// Light must not exceed a random 0..byte0-1, so with byte0 4, light 3 passes 1 time in 4.
		if(l <= random.nextInt(byte0) && super.canSpawnHere())
		{
			return true;
		} else
		{
			return false;
		}
	}

	@Override
	public final void readFromNbt(NBTTagCompound nbttagcompound)
	{
		super.readFromNbt(nbttagcompound);
		dataWatcher.set(16, Byte.valueOf(nbttagcompound.getByte(StringTable5.strings[268])));
	}

	@Override
	public final void writeToNbt(NBTTagCompound nbttagcompound)
	{
		super.writeToNbt(nbttagcompound);
		nbttagcompound.setByte(StringTable5.strings[268], dataWatcher.getByte(16));
	}

	@Override
	public final void applyNbtState(Entity entity)
	{
	}

	@Override
	public final float getSizeModifier()
	{
		return super.getSizeModifier() * 0.95F;
	}

	private BlockPosition3 wanderTarget;
	private FileNode flapStrength;
	private ScatterPlacement levelRef;
}
