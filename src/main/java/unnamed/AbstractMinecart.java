/*
 * Moves a cart entity along rail blocks and keeps its visible state in sync. On the server, each
 * onUpdate tick decays the hit counters and handles portal timing. It then either snaps the cart
 * onto the rail below through moveAlongTrack, or moves it freely with clamped and damped motion.
 * After that it turns the cart toward its heading and pushes nearby carts. On the client, onUpdate
 * instead eases toward the pose set by setPositionAndRotationDirect. Rail shape comes from
 * RAIL_DIRECTIONS, and shared state lives in data-watcher slots 17 to 22, which entityInit must
 * register before any getter or setter reads them.
 */
package unnamed;

import java.util.List;

public abstract class AbstractMinecart extends Entity
{
	/**
	 * Null means no custom name. getName, hasCustomInventoryName and killWithDrop all test it for
	 * null, while NBT reading and writing only handle a non-empty value.
	 */
	public String customName;
	/**
	 * Toggled in onUpdate when the yaw jumps by 170 degrees or more; while true, every heading
	 * derived from movement is turned by 180 degrees.
	 */
	private boolean pushDirection;
	// Both end offsets (x, y, z) of each rail shape, indexed by rail metadata
	private static int[][][] RAIL_DIRECTIONS = new int[][][]
	{
	{
	{  0,  0, -1 },
	{  0,  0,  1 }
	}, {
	{ -1,  0,  0 },
	{  1,  0,  0 }
	}, {
	{ -1, -1,  0 },
	{  1,  0,  0 }
	}, {
	{ -1,  0,  0 },
	{  1, -1,  0 }
	}, {
	{  0,  0, -1 },
	{  0, -1,  1 }
	}, {
	{  0, -1, -1 },
	{  0,  0,  1 }
	}, {
	{  0,  0,  1 },
	{  1,  0,  0 }
	}, {
	{  0,  0,  1 },
	{ -1,  0,  0 }
	}, {
	{  0,  0, -1 },
	{ -1,  0,  0 }
	}, {
	{  0,  0, -1 },
	{  1,  0,  0 }
	} };
	/**
	 * Client ticks of interpolation left; setPositionAndRotationDirect sets it to 5, and each
	 * client tick covers 1/lerpSteps of the remaining gap, then decrements.
	 */
	private int lerpSteps;
	private double targetX;
	private double targetY;
	private double targetZ;
	private double targetYaw;
	private double targetPitch;
	/**
	 * Last values passed to setVelocity, copied back into motion whenever a new target pose
	 * arrives.
	 */
	private double velocityX;
	private double velocityY;
	private double velocityZ;

	/**
	 * Shifts (x, z) by offset blocks along the unit direction of the rail under the point, fixes
	 * the height, and then projects the result with getRailPos. It returns null when no rail is
	 * found. Example: on meta 1, whose ends are (-1,0,0) and (1,0,0), the direction is (2,0),
	 * which normalises to (1,0), so xNew = x + offset and z is unchanged.
	 */
	public final Vec3 getRailPosWithOffset(double x, double y, double z,
			double offset)
	{
		int x0 = MathHelper.floorDouble(x);
		int y0 = MathHelper.floorDouble(y);
		int z0 = MathHelper.floorDouble(z);

		// When canConnectAt reports true for the block one lower, that block is used, so a point
		// just above a rail still finds it.
		if (PaneBlock4.canConnectAt(world, x0, y0 - 1, z0))
		{
			--y0;
		}

		Block3 block;
		// Returns null for a non-rail block; the cast to PaneBlock4 below depends on this check
		// having passed.
		if (!PaneBlock4.canConnectTo(block = world.getBlockStateAt(x0, y0, z0)))
		{
			return null;
		}

		int meta = world.getBlockMetadata(x0, y0, z0);
		PaneBlock4 rail;
		if ((rail = (PaneBlock4) block).usesMetadata)
		{
			// For these rails, the shape sits in the low three bits and the value 8 is read
			// separately elsewhere, so masking keeps the table index within 0 to 7.
			meta &= 7;
		}
		double yOffset = y0;
		// Metas 2 to 5 are the sloped shapes (each has one end with a y offset of -1), so the base
		// height starts one block up.
		if (meta >= 2 && meta <= 5)
		{
			yOffset = y0 + 1;
		}

		int[][] myDirection = RAIL_DIRECTIONS[meta];
		// For curves (metas 6 to 9) the end difference is diagonal. For meta 6 it is (1,-1), whose
		// length is √2, so both axes normalise to about ±0.707.
		double xSpeed = myDirection[1][0] - myDirection[0][0];
		double zSpeed = myDirection[1][2] - myDirection[0][2];
		double speed = Math.sqrt(xSpeed * xSpeed + zSpeed * zSpeed);
		xSpeed /= speed;
		zSpeed /= speed;
		double xNew = x + xSpeed * offset;
		double zNew = z + zSpeed * offset;

		// If the shifted point falls in the cell of an end whose y offset is non-zero, that offset
		// is added, so the projection queries the lower rail block.
		if (myDirection[0][1] != 0
				&& MathHelper.floorDouble(xNew) - x0 == myDirection[0][0]
				&& MathHelper.floorDouble(zNew) - z0 == myDirection[0][2])
		{
			yOffset += myDirection[0][1];
		}
		else
		{
			// No lowered end was reached, so the point is projected at the current height.
			if (myDirection[1][1] == 0
					|| MathHelper.floorDouble(xNew) - x0 != myDirection[1][0]
					|| MathHelper.floorDouble(zNew) - z0 != myDirection[1][2])
			{
				return getRailPos(xNew, yOffset, zNew);
			}

			yOffset += myDirection[1][1];
		}

		return getRailPos(xNew, yOffset, zNew);
	}

	public abstract int getRailDirection();

	/**
	 * Projects (x, z) onto the segment joining the midpoints of the rail's two cell edges and
	 * returns that point with its height, or null when there is no rail. For meta 1 at x0 = 10,
	 * startX is 10.0 and endX is 11.0, so x = 10.3 stays at 10.3 and z is set to z0 + 0.5.
	 */
	public final Vec3 getRailPos(double x, double y, double z)
	{
		int y0 = MathHelper.floorDouble(y);
		int x0 = MathHelper.floorDouble(x);
		int z0 = MathHelper.floorDouble(z);

		if (PaneBlock4.canConnectAt(world, x0, y0 - 1, z0))
		{
			--y0;
		}

		Block3 railBlock;
		if (!PaneBlock4.canConnectTo(railBlock = world.getBlockStateAt(x0, y0, z0)))
		{
			return null;
		}

		int meta = world.getBlockMetadata(x0, y0, z0);
		PaneBlock4 block;
		if ((block = ((PaneBlock4) railBlock)).usesMetadata)
		{
			meta &= 7;
		}

		int[][] myDirection = RAIL_DIRECTIONS[meta];
		double startX;
		double startY;
		double startZ;
		double endX;
		double endY;
		double endZ;

		startX = x0 + 0.5D + myDirection[0][0] * 0.5D;
		startY = y0 + 0.5D + myDirection[0][1] * 0.5D;
		startZ = z0 + 0.5D + myDirection[0][2] * 0.5D;
		endX = x0 + 0.5D + myDirection[1][0] * 0.5D;
		endY = y0 + 0.5D + myDirection[1][1] * 0.5D;
		endZ = z0 + 0.5D + myDirection[1][2] * 0.5D;

		double speedX = endX - startX;
		// The ends differ by half a block vertically, and doubling makes a slope climb one block
		// across one horizontal block. For meta 2, speedY is 1, so y = y0 + (x - x0), plus 0.5
		// below.
		double speedY = (endY - startY) * 2.0D;
		double speedZ = endZ - startZ;

		double percent;
		// On straight rails the progress is the offset inside the cell along the open axis. On
		// curves it is the dot product with the half-block diagonal, doubled because that
		// diagonal's squared length is 0.5. Example: meta 6 with offsets (0.25, -0.25) gives 0.25,
		// doubled to 0.5, which is the midpoint.
		if (speedX == 0.0D)
		{
			percent = z - z0;
		}
		else if (speedZ == 0.0D)
		{
			percent = x - x0;
		}
		else
		{
			percent = ((x - startX) * speedX + (z - startZ) * speedZ) * 2.0D;
		}

		x = startX + speedX * percent;
		y = startY + speedY * percent;
		z = startZ + speedZ * percent;

		// Descending slopes are lifted by one block and ascending slopes by half a block. For meta
		// 3 at percent 0.5 this gives y0 + 0.5 - 0.5 + 1 = y0 + 1, the same height meta 2 reaches
		// at its midpoint.
		if (speedY < 0.0D)
		{
			++y;
		}

		if (speedY > 0.0D)
		{
			y += 0.5D;
		}

		return Vec3.of(x, y, z);
	}

	/**
	 * Used by getRollingDirection whenever the display slots are not activated.
	 */
	public int getMinecartType()
	{
		return 0;
	}

	@Override
	public final boolean canTriggerWalking()
	{
		return false;
	}

	@Override
	public final boolean isEntityAlive()
	{
		if (!isDead)
			return true;
		return false;
	}

	@Override
	public void entityInit()
	{
		// Slots, in order: 17 is the hit timer, 18 the rolling amplitude, 19 the accumulated
		// damage as a float, 20 the display block id (low 16 bits) packed with the rolling
		// direction (high 16 bits), 21 the display offset, and 22 the activation byte. The getters
		// read these with the matching int, float or byte types.
		dataWatcher.addObject(17, 0);
		dataWatcher.addObject(18, 1);
		dataWatcher.addObject(19, 0.0F);
		dataWatcher.addObject(20, 0);
		dataWatcher.addObject(21, 6);
		dataWatcher.addObject(22, (byte) 0);
	}

	@Override
	public String getName()
	{
		if (customName != null)
			return customName;
		return super.getName();
	}

	@Override
	public final boolean attackEntityFrom(DamageSource damageSource,
			float damage)
	{
		// On the client, or once the cart is dead, the method changes nothing and reports true.
		if (!world.isRemote && !this.isDead)
		{
			if (invulnerable)
			{
				return false;
			}
			// Negating the amplitude makes successive hits rock the cart in opposite directions;
			// the timer of 10 runs down by one per tick in onUpdate.
			setRollingAmplitude(-getRollingAmplitude());
			setMinecartDamage(10);
			setBeenAttacked();
			// Damage accumulates at ten times the hit strength, and onUpdate drains one per
			// tick; past 40 the cart breaks. One hit of 5 gives 50 and breaks it. Two hits of 2
			// one tick apart give 20, then 19, then 39, and do not.
			setDamageTaken(getDamageTaken() + damage * 10.0F);
			// A damage source whose parent is an AbstractCombatEntity with abilities.invulnerable
			// set breaks the cart whatever the damage total.
			boolean shouldDestroyCart = damageSource.getParent() instanceof AbstractCombatEntity
			&& ((AbstractCombatEntity) damageSource.getParent()).abilities.invulnerable;
			if (shouldDestroyCart || getDamageTaken() > 40.0F)
			{
				if (ridingEntity != null)
				{
					ridingEntity.mountEntity(this);
				}

				// An attacker with disableDamage breaks the cart without a drop, unless the cart
				// has a custom name (hasCustomInventoryName is true exactly when customName is set).
				if (shouldDestroyCart && !this.hasCustomInventoryName())
				{
					setDead();
				}
				else
				{
					killWithDrop(damageSource);
				}
			}

			// True is returned whether or not the cart broke.
			return true;
		}
		else
		{
			return true;
		}
	}

	private void setDamageTaken(float damageTaken)
	{
		dataWatcher.updateObject(19, Float.valueOf(damageTaken));
	}

	private void setMinecartDamage(int damage)
	{
		dataWatcher.updateObject(17, Integer.valueOf(damage));
	}

	private void setRollingAmplitude(int amplitude)
	{
		dataWatcher.updateObject(18, Integer.valueOf(amplitude));
	}

	/**
	 * Stores 1 in slot 22, the value isActivated tests for.
	 */
	private void setActivated(boolean renderBlock)
	{
		dataWatcher.updateObject(22, Byte.valueOf((byte) 1));
	}

	public static AbstractMinecart create(AbstractWorld world, double x,
			double y, double z, int type)
	{
		// Types 1–6 pick a subclass; any other value, including 0 and negatives, gives
		// RideableMinecart.
		switch (type)
		{
			case 1:
				return new ChestMinecart(world, x, y, z);
			case 2:
				return new PoweredMinecart(world, x, y, z);
			case 3:
				return new DripParticle(world, x, y, z);
			case 4:
				return new MinecartSpawner(world, x, y, z);
			case 5:
				return new ScanningAnimal(world, x, y, z);
			case 6:
				return new ManagedTileEntity(world, x, y, z);
		}

		return new RideableMinecart(world, x, y, z);
	}

	@Override
	public final boolean canBeCollidedWith()
	{
		return true;
	}

	@Override
	public final double getMountedYOffset()
	{
		// The height term is multiplied by zero, so the offset is the constant of about -0.3
		// whatever the size.
		return this.height * 0.0D - 0.30000001192092896D;
	}

	public AbstractMinecart(AbstractWorld world)
	{
		super(world);
		preventEntitySpawning = true;
		setSize(0.98F, 0.7F);
		// Half of the 0.7 height, so 0.35.
		this.yOffset = this.height / 2.0F;
	}

	public AbstractMinecart(AbstractWorld world, double x, double y, double z)
	{
		this(world);
		// Zeroing motion and setting the previous position equal to the spawn point means the
		// first tick sees no movement and computes no new heading.
		setPosition(x, y, z);
		this.motionX = 0.0D;
		this.motionY = 0.0D;
		this.motionZ = 0.0D;
		this.prevPosX = x;
		this.prevPosY = y;
		this.prevPosZ = z;
	}

	@Override
	public final BoundingBox2 getCollisionBox(Entity entity)
	{
		// Hands back the other entity's box only when it reports itself collidable, and null
		// otherwise.
		return entity.canBeCollidedWith() ? entity.boundingBox : null;
	}

	@Override
	public final BoundingBox2 getBoundingBox()
	{
		return null;
	}

	@Override
	public final void setPositionAndRotationDirect(double x, double y, double z,
			float yaw, float pitch, int steps)
	{
		targetX = x;
		targetY = y;
		targetZ = z;
		targetYaw = yaw;
		targetPitch = pitch;
		lerpSteps = 5;
		// Restores the motion last given to setVelocity, so a pose update from
		// setPositionAndRotationDirect does not lose it.
		motionX = velocityX;
		motionY = velocityY;
		motionZ = velocityZ;
	}

	@Override
	public final void setVelocity(double x, double y, double z)
	{
		// Writes motion and the velocity cache together, so later pose updates can reapply the
		// same values.
		motionX = velocityX = x;
		motionZ = velocityZ = z;
		motionY = velocityY = y;
	}

	@Override
	public final float getEyeHeight()
	{
		return 0.0F;
	}

	public final boolean hasCustomInventoryName()
	{
		if (customName != null)
			return true;
		return false;
	}

	@Override
	public void onUpdate()
	{
		// Both counters decay by one per tick down to zero, which undoes the hit effects set in
		// attackEntityFrom.
		if (getMinecartDamage() > 0)
		{
			setMinecartDamage(getMinecartDamage() - 1);
		}

		if (getDamageTaken() > 0.0F)
		{
			setDamageTaken(getDamageTaken() - 1.0F);
		}

		// Calling kill below y -64 does not end this tick; the rest of the update still runs.
		if (posY < -64.0D)
		{
			this.kill();
		}

		// Portal timing runs only on the server and only in an IntegratedServerWorld.
		if (!this.world.isRemote && (this.world instanceof IntegratedServerWorld))
		{
			this.world.profiler.startSection(Strings.strings[401]);
			MinecraftServer server = ((IntegratedServerWorld) this.world).server;
			int maxPortalTime = getMaxInPortalTime();
			// portalCounter is compared before it is incremented. Once it reaches getMaxInPortalTime
			// with no rider, it is held there, timeUntilPortal gets the cooldown, and travelToDimension receives 0
			// from dimension -1 and -1 from anywhere else.
			if (inPortal)
			{
				if (this.riddenBy == null
						&& portalCounter++ >= maxPortalTime)
				{
					portalCounter = maxPortalTime;
					timeUntilPortal = getPortalCooldown();
					int dimension = this.world.worldSettings.dimensionId == -1 ? 0 : -1;
					travelToDimension(dimension);
				}

				inPortal = false;
			}
			else
			{
				if (portalCounter > 0)
				{
					// Otherwise portalCounter drains by 4 per tick, never below 0.
					portalCounter -= 4;
				}

				if (portalCounter < 0)
				{
					portalCounter = 0;
				}
			}

			// The cooldown set on a dimension change counts down one per tick.
			if (timeUntilPortal > 0)
			{
				--timeUntilPortal;
			}

			this.world.profiler.endSection();
		}

		if (this.world.isRemote)
		{
			if (lerpSteps > 0)
			{
				// Each step moves 1/lerpSteps of the remaining gap, so five steps from 0 to 10
				// give 2, 4, 6, 8 and 10, reaching the target exactly.
				double lerpX = posX
						+ (targetX - posX) / lerpSteps;
				double lerpY = posY
						+ (targetY - posY) / lerpSteps;
				double lerpZ = posZ
						+ (targetZ - posZ) / lerpSteps;

				// Wrapping the difference makes the turn take the shorter way around.
				double yawDelta = MathHelper.wrapDegreesDouble(targetYaw
						- rotationYaw);

				rotationYaw = (float) (rotationYaw + yawDelta
						/ lerpSteps);
				rotationPitch = (float) (rotationPitch + (targetPitch - rotationPitch)
						/ lerpSteps);
				--lerpSteps;
				setPosition(lerpX, lerpY, lerpZ);
				setRotation(rotationYaw, rotationPitch);
			}
			else
			{
				// With no steps left, the current pose is re-applied unchanged.
				setPosition(posX, posY, posZ);
				setRotation(rotationYaw, rotationPitch);
			}
		}
		else
		{
			// Saved before moving, because the heading below comes from the difference between the
			// previous and the new position.
			prevPosX = posX;
			prevPosY = posY;
			prevPosZ = posZ;

			// Gravity of 0.04 per tick; on rails, applyDrag zeroes vertical motion again.
			motionY -= 0.03999999910593033D;
			int blockX = MathHelper.floorDouble(posX);
			int blockY = MathHelper.floorDouble(posY);
			int blockZ = MathHelper.floorDouble(posZ);

			if (PaneBlock4.canConnectAt(this.world, blockX, blockY - 1,
					blockZ))
			{
				--blockY;
			}

			// Horizontal motion is limited to ±0.4 per axis per tick; slopeSpeed is 1/128, added
			// each tick on sloped rails.
			double maxSpeed = 0.4D;
			Block3 state;
			double slopeSpeed = 7.8125E-3D;
			if (PaneBlock4.canConnectTo(state = this.world
					.getBlockStateAt(blockX, blockY, blockZ)))
			{
				int meta = this.world.getBlockMetadata(blockX, blockY,
						blockZ);
				moveAlongTrack(blockX, blockY, blockZ, maxSpeed, slopeSpeed,
						state, meta);

				// On a detector rail, bit 8 goes to setOnGround, which does nothing in this class.
				if (state == Blocks.detectorRail)
				{
					setOnGround((meta & 8) != 0);
				}
			}
			else
			{
				// Off the rails, each horizontal axis is clamped to ±0.4 before moving.
				if (motionX < -maxSpeed)
				{
					this.motionX = -maxSpeed;
				}

				if (motionX > maxSpeed)
				{
					this.motionX = maxSpeed;
				}

				if (motionZ < -maxSpeed)
				{
					this.motionZ = -maxSpeed;
				}

				if (motionZ > maxSpeed)
				{
					this.motionZ = maxSpeed;
				}

				// Halving on the ground happens before the move, while the 0.95 air drag applies
				// after it, and only when airborne.
				if (this.onGround)
				{
					this.motionX *= 0.5D;
					this.motionY *= 0.5D;
					this.motionZ *= 0.5D;
				}

				this.moveEntity(motionX, motionY, motionZ);

				if (!this.onGround)
				{
					this.motionX *= 0.949999988079071D;
					this.motionY *= 0.949999988079071D;
					this.motionZ *= 0.949999988079071D;
				}
			}

			doBlockCollisions();
			this.rotationPitch = 0.0F;
			double deltaX = prevPosX - posX;
			double deltaZ = prevPosZ - posZ;

			// The heading is updated only after a horizontal move of more than about 0.032 blocks
			// (squared distance 0.001), so a nearly still cart keeps its yaw.
			if (deltaX * deltaX + deltaZ * deltaZ > 0.001D)
			{
				rotationYaw = (float) (Math
						.atan2(deltaZ, deltaX) * 180.0D / 3.141592653589793D);

				if (pushDirection)
				{
					rotationYaw += 180.0F;
				}
			}

			double yawChange = MathHelper.wrapDegreesDouble(rotationYaw
					- prevRotationYaw);

			// A difference of 170 degrees or more from prevRotationYaw turns the yaw back by 180 and
			// toggles pushDirection, which flips later headings to match.
			if (yawChange < -170.0D || yawChange >= 170.0D)
			{
				rotationYaw += 180.0F;
				pushDirection = !this.pushDirection;
			}

			setRotation(rotationYaw, rotationPitch);
			AbstractWorld world = this.world;
			// Searches 0.2 blocks wider on x and z. applyEntityCollision is called on each other
			// collidable cart, except ridingEntity, with this cart as its argument.
			BoundingBox2 searchBox = boundingBox.inflate(
					0.20000000298023224D, 0.0D, 0.20000000298023224D);
			List list;
			if ((list = world.getEntitiesInBox(this,
					searchBox, null)) != null && !list.isEmpty())
			{
				for (int i = 0; i < list.size(); ++i)
				{
					Entity other;
					if ((other = (Entity) list.get(i)) != ridingEntity
							&& other.canBeCollidedWith()
							&& other instanceof AbstractMinecart)
					{
						other.applyEntityCollision(this);
					}
				}
			}

			// A dead ridingEntity is released, and its riddenBy back-reference is cleared only if
			// it still points at this cart.
			if (ridingEntity != null && ridingEntity.isDead)
			{
				if (ridingEntity.riddenBy == this)
				{
					ridingEntity.riddenBy = null;
				}

				ridingEntity = null;
			}
		}
	}

	@Override
	public final void applyEntityCollision(Entity entity)
	{
		if (!this.world.isRemote && entity != ridingEntity)
		{
			double pushX;
			double pushZ;
			double sumMotionX;
			double sumMotionZ;
			// A living entity that is neither an AbstractCombatEntity nor an IronGolemEntity is
			// mounted only when getRailDirection is 0, the cart moves faster than 0.1 per tick
			// (squared 0.01), and neither side is already occupied.
			if ((entity instanceof LivingEntity)
					&& !(entity instanceof AbstractCombatEntity)
					&& !(entity instanceof IronGolemEntity)
					&& this.getRailDirection() == 0
					&& this.motionX * this.motionX + this.motionZ
							* this.motionZ > 0.01D
					&& this.ridingEntity == null && entity.riddenBy == null)
			{
				entity.mountEntity(this);
			}

			// Entities closer than about 0.01 blocks horizontally get no push, which also avoids
			// dividing by a zero distance.
			if ((pushX = (entity.posX
					- this.posX)) * (pushX) + (pushZ = (entity.posZ
							- this.posZ)) * (pushZ) >= 9.999999747378752E-5D)
			{
				double distance = MathHelper.sqrtDouble(pushX * pushX + pushZ
						* pushZ);
				pushX /= distance;
				pushZ /= distance;
				double scale;
				// The push weakens beyond one block of distance. Its size is 0.05 × min(1, 1/d),
				// so at d = 2 the push is 0.025 along the unit direction.
				if ((scale = 1.0D / distance) > 1.0D)
				{
					scale = 1.0D;
				}

				pushX *= scale;
				pushZ *= scale;
				pushX *= 0.10000000149011612D;
				pushZ *= 0.10000000149011612D;
				pushX *= 0.5D;
				pushZ *= 0.5D;

				if (entity instanceof AbstractMinecart)
				{
					double alignment;
					// Two carts interact only when the offset between them lies within about 37
					// degrees of this cart's heading axis in either direction, since the absolute
					// cosine must be at least 0.8.
					if ((alignment = Math.abs(Vec3
							.of(entity.posX - posX, 0.0D,
									entity.posZ - this.posZ)
							.normalize().dot(Vec3.of(MathHelper
											.cosTable(this.rotationYaw
													* 3.1415927F / 180.0F), 0.0D,
													MathHelper.sinTable(this.rotationYaw
															* 3.1415927F / 180.0F))
													.normalize()))) < 0.800000011920929D)
					{
						return;
					}

					sumMotionX = entity.motionX + this.motionX;
					sumMotionZ = entity.motionZ + this.motionZ;

					// A cart whose getRailDirection is 2 keeps 95 percent of its motion and passes
					// its velocity to the other cart, whose motion is first cut to 20 percent.
					if (((AbstractMinecart) entity)
							.getRailDirection() == 2
							&& this.getRailDirection() != 2)
					{
						this.motionX *= 0.20000000298023224D;
						this.motionZ *= 0.20000000298023224D;
						addVelocity(entity.motionX - pushX,
								0.0D, entity.motionZ - pushZ);
						entity.motionX *= 0.949999988079071D;
						entity.motionZ *= 0.949999988079071D;
					}
					else if (((AbstractMinecart) entity)
							.getRailDirection() != 2
							&& this.getRailDirection() == 2)
					{
						entity.motionX *= 0.20000000298023224D;
						entity.motionZ *= 0.20000000298023224D;
						entity.addVelocity(
								this.motionX + pushX, 0.0D, this.motionZ + pushZ);
						this.motionX *= 0.949999988079071D;
						this.motionZ *= 0.949999988079071D;
					}
					else
					{
						// Otherwise both carts keep 20 percent of their motion and both gain the
						// average velocity, with the push added in opposite directions to separate
						// them.
						sumMotionX /= 2.0D;
						sumMotionZ /= 2.0D;
						this.motionX *= 0.20000000298023224D;
						this.motionZ *= 0.20000000298023224D;
						addVelocity(sumMotionX - pushX, 0.0D, sumMotionZ
								- pushZ);
						entity.motionX *= 0.20000000298023224D;
						entity.motionZ *= 0.20000000298023224D;
						entity.addVelocity(sumMotionX + pushX, 0.0D, sumMotionZ
								+ pushZ);
					}
				}
				else
				{
					// A non-cart entity moves this cart by the full push and is itself pushed away
					// by a quarter of it.
					addVelocity(-pushX, 0.0D, -pushZ);
					entity.addVelocity(pushX / 4.0D, 0.0D,
							pushZ / 4.0D);
				}
			}
		}
	}

	@Override
	public void setDead()
	{
		super.setDead();
	}

	/**
	 * Kills the cart, then drops one minecart item that carries the custom name if there is one.
	 */
	public void killWithDrop(DamageSource source)
	{
		setDead();
		ItemStack stack = new ItemStack(DropTypes.minecart, 1);

		if (customName != null)
		{
			stack.setDisplayName(customName);
		}
		entityDropItem(stack, 0.0F);
	}

	private boolean isActivated()
	{
		if (dataWatcher.getByte(22) == 1)
			return true;
		return false;
	}

	/**
	 * Once activated, this returns the block whose id is in the low 16 bits of slot 20. For
	 * example, id 5 with direction 3 packs to (3 << 16) | 5 = 196613.
	 */
	public final Block3 getCurrentCartSpeedCapOnRail()
	{
		if (!isActivated())
		{
			return getDefaultRailState();
		}
		else
		{
			int blockId;
			return Block3
					.getBlockById(blockId = this.dataWatcher.getInt(20) & '\uffff');
		}
	}

	public final int getRollingDirection()
	{
		// The arithmetic shift returns the high 16 bits of slot 20 as a signed value.
		return !isActivated() ? getMinecartType()
				: this.dataWatcher.getInt(20) >> 16;
	}

	public final int getDisplayOffset()
	{
		return !isActivated() ? getDefaultDisplayOffset()
				: this.dataWatcher.getInt(21);
	}

	public final float getDamageTaken()
	{
		return this.dataWatcher.getFloat(19);
	}

	public final int getMinecartDamage()
	{
		return this.dataWatcher.getInt(17);
	}

	public final int getRollingAmplitude()
	{
		return this.dataWatcher.getInt(18);
	}

	/**
	 * Left empty here; onUpdate calls it with the detector bit.
	 */
	public void setOnGround(boolean onGround)
	{
	}

	public Block3 getDefaultRailState()
	{
		return Blocks.rail;
	}

	/**
	 * Called once per server tick while the cart is over a rail. It pins the cart to the rail
	 * line, points its motion along the rail, and applies slope, rider, braking, drag, height and
	 * boost effects, in that order.
	 */
	public void moveAlongTrack(int x, int y, int z, double maxSpeed,
			double slopeSpeed, Block3 myState, int myMeta)
	{
		fallDistance = 0.0F;
		// The rail position before any change is kept, so the height lost or gained this tick can
		// adjust speed near the end.
		Vec3 oldPos = getRailPos(posX, posY, posZ);
		double dirX;
		double dirZ;
		double dirLength;

		posY = y;
		boolean isGolden = false;
		boolean isDetector = false;
		// On goldenRail, bit 8 set means boost and bit 8 clear means braking; any other rail sets
		// neither.
		if (myState == Blocks.goldenRail)
		{
			isGolden = (myMeta & 8) != 0;
			isDetector = !isGolden;
		}

		PaneBlock4 rail;
		if ((rail = (PaneBlock4) myState).usesMetadata)
		{
			myMeta &= 7;
		}

		if (myMeta >= 2 && myMeta <= 5)
		{
			posY = y + 1;
		}

		// Each slope adds 1/128 toward its lowered end: meta 2 pushes toward -x, 3 toward +x, 4
		// toward +z and 5 toward -z.
		if (myMeta == 2)
		{
			motionX -= slopeSpeed;
		}

		if (myMeta == 3)
		{
			motionX += slopeSpeed;
		}

		if (myMeta == 4)
		{
			motionZ += slopeSpeed;
		}

		if (myMeta == 5)
		{
			motionZ -= slopeSpeed;
		}

		int[][] myDirection = RAIL_DIRECTIONS[myMeta];
		dirX = myDirection[1][0] - myDirection[0][0];
		dirZ = myDirection[1][2] - myDirection[0][2];
		dirLength = Math.sqrt(dirX * dirX + dirZ * dirZ);
		// The rail axis is flipped to match the current direction of travel, and the horizontal
		// speed, capped at 2, is laid along it. Example: motion (0.3, 0.1) on meta 1 becomes about
		// (0.316, 0).
		double along = this.motionX * dirX + this.motionZ * dirZ;

		if (along < 0.0D)
		{
			dirX = -dirX;
			dirZ = -dirZ;
		}

		double speed = Math
				.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);

		if (speed > 2.0D)
		{
			speed = 2.0D;
		}

		this.motionX = speed * dirX / dirLength;
		this.motionZ = speed * dirZ / dirLength;
		double forward;

		// A rider pressing forward on a cart slower than 0.1 per tick gives it a 0.1 kick toward
		// the rider's facing, and braking is skipped for that tick.
		if (this.ridingEntity != null && ridingEntity instanceof LivingEntity)
		{
			if ((forward = ((LivingEntity) ridingEntity).moveForward) > 0.0D)
			{
				double riderX = -Math
						.sin(this.ridingEntity.rotationYaw * 3.1415927F / 180.0F);
				double riderZ = Math
						.cos(this.ridingEntity.rotationYaw * 3.1415927F / 180.0F);
				double speedSquared = this.motionX * this.motionX + this.motionZ
						* this.motionZ;

				if (speedSquared < 0.01D)
				{
					this.motionX += riderX * 0.1D;
					this.motionZ += riderZ * 0.1D;
					isDetector = false;
				}
			}
		}

		// Braking stops the cart entirely below 0.03; otherwise it halves horizontal motion and
		// zeroes vertical motion.
		if (isDetector)
		{
			if (Math.sqrt(this.motionX * this.motionX + this.motionZ
					* this.motionZ) < 0.03D)
			{
				this.motionX *= 0.0D;
				this.motionY *= 0.0D;
				this.motionZ *= 0.0D;
			}
			else
			{
				this.motionX *= 0.5D;
				this.motionY *= 0.0D;
				this.motionZ *= 0.5D;
			}
		}

		double startX = x + 0.5D + myDirection[0][0] * 0.5D;
		double startZ = z + 0.5D + myDirection[0][2] * 0.5D;
		double endX = x + 0.5D + myDirection[1][0] * 0.5D;
		double endZ = z + 0.5D + myDirection[1][2] * 0.5D;

		dirX = endX - startX;
		dirZ = endZ - startZ;
		double progress;

		// Straight rails fix the cross coordinate to the cell centre; curves are projected in the
		// same way as in getRailPos.
		if (dirX == 0.0D)
		{
			posX = x + 0.5D;
			progress = posZ - z;
		}
		else if (dirZ == 0.0D)
		{
			posZ = z + 0.5D;
			progress = posX - x;
		}
		else
		{
			double offsetX = posX - startX;
			double offsetZ = posZ - startZ;
			progress = (offsetX * dirX + offsetZ * dirZ) * 2.0D;
		}

		posX = startX + dirX * progress;
		posZ = startZ + dirZ * progress;
		setPosition(posX, posY + yOffset, posZ);
		double moveX = this.motionX;
		double moveZ = this.motionZ;

		// A rider reduces this tick's displacement to 75 percent without changing the stored
		// motion.
		if (this.ridingEntity != null)
		{
			moveX *= 0.75D;
			moveZ *= 0.75D;
		}

		if (moveX < -maxSpeed)
		{
			moveX = -maxSpeed;
		}

		if (moveX > maxSpeed)
		{
			moveX = maxSpeed;
		}

		if (moveZ < -maxSpeed)
		{
			moveZ = -maxSpeed;
		}

		if (moveZ > maxSpeed)
		{
			moveZ = maxSpeed;
		}

		moveEntity(moveX, 0.0D, moveZ);

		// After entering the cell of a lowered end, the cart drops by that offset so the next
		// lookup finds the lower rail.
		if (myDirection[0][1] != 0
				&& MathHelper.floorDouble(posX) - x == myDirection[0][0]
				&& MathHelper.floorDouble(posZ) - z == myDirection[0][2])
		{
			setPosition(posX, posY + myDirection[0][1], posZ);
		}
		else if (myDirection[1][1] != 0
				&& MathHelper.floorDouble(posX) - x == myDirection[1][0]
				&& MathHelper.floorDouble(posZ) - z == myDirection[1][2])
		{
			setPosition(posX, posY + myDirection[1][1], posZ);
		}

		applyDrag();

		Vec3 myPos = getRailPos(posX, posY, posZ);

		if (myPos != null && oldPos != null)
		{
			// The speed changes by 0.05 per block of height lost. Going from 65 to 64.5 adds
			// 0.025; climbing subtracts.
			double heightDelta = (oldPos.y - myPos.y) * 0.05D;
			double currentSpeed = Math
					.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);

			if (currentSpeed > 0.0D)
			{
				this.motionX = this.motionX / currentSpeed * (currentSpeed + heightDelta);
				this.motionZ = this.motionZ / currentSpeed * (currentSpeed + heightDelta);
			}

			setPosition(posX, myPos.y, posZ);
		}

		int blockX = MathHelper.floorDouble(posX);
		int blockZ = MathHelper.floorDouble(posZ);

		// After leaving the cell, the motion becomes the current speed times the step between
		// cells, so a move to x + 1 gives (speed, 0).
		if (blockX != x || blockZ != z)
		{
			double currentSpeed = Math
					.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
			this.motionX = currentSpeed * (blockX - x);
			this.motionZ = currentSpeed * (blockZ - z);
		}

		// Above 0.01 speed, boost adds 0.06 along the motion. A nearly stopped cart on straight
		// meta 0 or 1 instead starts at 0.02 away from a neighbour for which isValidBlock is true,
		// checking the -x or -z side first.
		if (isGolden)
		{
			double currentSpeed = Math
					.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
			if (currentSpeed > 0.01D)
			{
				double boost = 0.06D;
				this.motionX += this.motionX / currentSpeed * boost;
				this.motionZ += this.motionZ / currentSpeed * boost;
			}
			else if (myMeta == 1)
			{
				if (world.getBlockStateAt(x - 1, y, z)
						.isValidBlock())
				{
					this.motionX = 0.02D;
				}
				else if (world.getBlockStateAt(x + 1, y, z)
						.isValidBlock())
				{
					this.motionX = -0.02D;
				}
			}
			else if (myMeta == 0)
			{
				if (world.getBlockStateAt(x, y, z - 1)
						.isValidBlock())
				{
					this.motionZ = 0.02D;
				}
				else if (world.getBlockStateAt(x, y, z + 1)
						.isValidBlock())
				{
					this.motionZ = -0.02D;
				}
			}
		}
	}

	/**
	 * Keeps 99.7 percent of horizontal motion with a rider and 96 percent without; vertical motion
	 * is zeroed either way. Example: 0.4 becomes 0.384 without a rider.
	 */
	public void applyDrag()
	{
		if (this.ridingEntity != null)
		{
			this.motionX *= 0.996999979019165D;
			this.motionY *= 0.0D;
			this.motionZ *= 0.996999979019165D;
		}
		else
		{
			this.motionX *= 0.9599999785423279D;
			this.motionY *= 0.0D;
			this.motionZ *= 0.9599999785423279D;
		}
	}

	public int getDefaultDisplayOffset()
	{
		return 6;
	}

	@Override
	public void readEntityFromNBT(NBTTagCompound tag)
	{
		if (tag.hasKey(StringTable.strings[164]))
		{
			// Each slot write is followed by setActivated, so the second step's
			// getCurrentCartSpeedCapOnRail reads the block just stored in slot 20 rather than the
			// default. The second step then replaces the high 16 bits with the stored direction.
			int value = tag.getInt(StringTable.strings[165]);
			dataWatcher.updateObject(20,
					Integer.valueOf((value & '\uffff')
							| this.getRollingDirection() << 16));
			setActivated(true);
			value = tag.getInt(StringTable.strings[166]);
			dataWatcher.updateObject(
					20,
					Integer.valueOf((Block3
							.getIdFromBlock(this.getCurrentCartSpeedCapOnRail()) & '\uffff')
							| value << 16));
			setActivated(true);
			value = tag.getInt(StringTable.strings[167]);
			dataWatcher.updateObject(21, Integer.valueOf(value));
			setActivated(true);
		}

		// The name is taken only when stored as a string (type 8) and non-empty; otherwise
		// customName is left unchanged.
		if (tag.hasKeyOfType(Strings.strings[945], 8)
				&& ((tag.getString(Strings.strings[945]).length() > 0)))
		{
			customName = tag.getString(Strings.strings[945]);
		}
	}

	@Override
	public void writeEntityToNBT(NBTTagCompound tag)
	{
		// Display data is written only when activated. An air material is stored as id 0.
		if (isActivated())
		{
			tag.setBoolean(StringTable.strings[164], true);
			Block3 displayBlock;
			tag.setInteger(
					StringTable.strings[165],
					(displayBlock = this
							.getCurrentCartSpeedCapOnRail()).material == Block.air ? 0
							: Block3
									.getIdFromBlock(this.getCurrentCartSpeedCapOnRail()));
			tag.setInteger(StringTable.strings[166],
					this.getRollingDirection());
			tag.setInteger(StringTable.strings[167],
					this.getDisplayOffset());
		}
		if ((customName != null) && (customName.length() > 0))
		{
			tag.setString(Strings.strings[945], customName);
		}
	}

	@Override
	public final void performHurtAnimation()
	{
		setRollingAmplitude(-getRollingAmplitude());
		setMinecartDamage(10);
		// The new damage is the old value plus ten times itself, so 20 becomes 220.
		setDamageTaken(getDamageTaken() + getDamageTaken() * 10.0F);
	}
}
