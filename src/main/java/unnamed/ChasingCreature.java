/*
 * A rideable entity that floats on water, is pushed by a living rider, breaks certain blocks
 * around it, and breaks apart into item drops when it hits the ground too fast or lands after a
 * long fall. Watched slots 17, 18 and 19 hold a countdown, a sign that flips on each hit, and a
 * damage value that decays one per tick. On a client with isAnchored set, onUpdate only steps
 * toward the target given to setPositionAndRotationDirect. Otherwise each tick applies buoyancy,
 * rider thrust, a speed cap, block breaking, movement, friction and turning, in that order.
 */
package unnamed;

import java.util.List;

public class ChasingCreature extends Entity {

	public ChasingCreature(AbstractWorld in) {
		super(in);
		// maxVelocity starts at the 0.07 floor that onUpdate decays it back toward.
		maxVelocity = 0.07D;
		preventEntitySpawning = true;
		setSize(1.5F, 0.6F);
		yOffset = height / 2.0F;
	}

	public ChasingCreature(AbstractWorld world, double x, double y, double z) {
		this(world);
		setPosition(x, y + yOffset, z);
		// prevPos keeps the unshifted y, so prevPosY starts yOffset below posY.
		motionX = motionY = motionZ = 0.0D;
		prevPosX = x;
		prevPosY = y;
		prevPosZ = z;
	}

	@Override
	public final void entityInit() {
		// Slot 17 is read by getStepCount and written by setStateIndex; slot 18 starts at 1 and
		// only ever flips sign; slot 19 is the float damage value.
		dataWatcher.addObject(17, Integer.valueOf(0));
		dataWatcher.addObject(18, Integer.valueOf(1));
		dataWatcher.addObject(19, Float.valueOf(0.0F));
	}

	@Override
	public final boolean canBeCollidedWith() {
		return true;
	}

	@Override
	public final boolean canTriggerWalking() {
		return false;
	}

	public final int getStateCount() {
		return dataWatcher.getInt(18);
	}

	@Override
	public final boolean attackEntityFrom(DamageSource src, float f) {
		boolean mode;
		// Returning false tells the caller that no damage was applied.
		if (invulnerable)
			return false;

		// Only the server applies damage; client and dead entities report success without any
		// change.
		if (world.isRemote || isDead)
			return true;

		// Each hit adds ten times its amount, so one hit of 5 gives 50 and destroys the entity at
		// once, while two hits of 2 in the same tick give exactly 40, which is not above 40.
		setStateCount(-getStateCount());
		setStateIndex(10);
		setAlertTimer(getAlertTimer() + f * 10.0F);
		setBeenAttacked();

		// mode is true for a creative combat attacker; such a hit destroys the entity whatever the
		// damage and drops no item.
		if ((mode = (src.getParent() instanceof AbstractCombatEntity)
				&& ((AbstractCombatEntity) src.getParent()).abilities.creative)
				|| getAlertTimer() > 40.0F) {
			// The rider is dismounted before setDead so it is not left on a dead entity.
			if (ridingEntity != null) {
				ridingEntity.mountEntity(this);
			}

			if (!mode) {
				dropItem(DropTypes.vehicleItem, 1, 0.0F);
			}

			setDead();

		}

		return true;
	}

	@Override
	public final void setVelocity(double x, double y, double z) {
		// velocityX/Y/Z hold the last synced motion, which setPositionAndRotationDirect copies
		// back into motion.
		motionX = x;
		velocityX = x;
		motionY = y;
		velocityY = y;
		motionZ = z;
		velocityZ = z;
	}

	@Override
	public final void setPositionAndRotationDirect(double x, double y, double z, float yaw,
			float pitch, int steps) {
		double d7;
		// When anchored, each update restarts an 8-step glide. Otherwise a squared error of 1 or
		// less is ignored: an offset of (0.6, 0.6, 0.5) gives 0.97 and is dropped, while larger
		// errors use 3 steps.
		if (isAnchored)
			stepsRemaining = 8;
		else {
			double err = x - posX;
			double err2 = y - posY;
			d7 = z - posZ;
			double expectedError;
			// small corrections are ignored
			if ((expectedError = err * err + err2 * err2 + d7 * d7) <= 1.0D) {
				return;
			}
			stepsRemaining = 3;
		}

		targetX = x;
		targetY = y;
		targetZ = z;
		targetYaw = yaw;
		targetPitch = pitch;
		motionX = velocityX;
		motionY = velocityY;
		motionZ = velocityZ;

	}

	@Override
	public final void updateRiddenPosition() {
		if (ridingEntity != null) {
			// The rider sits 0.4 ahead along the yaw: yaw 0 shifts it +0.4 in x, yaw 90 shifts it
			// +0.4 in z. Its height adds this entity's mounted offset of -0.3 to the rider's own.
			double offset = Math.cos(rotationYaw * Math.PI / 180.0D) * 0.4D;
			double offset2 = Math.sin(rotationYaw * Math.PI / 180.0D) * 0.4D;
			ridingEntity.setPosition(posX + offset, posY + getMountedYOffset()
					+ ridingEntity.getMountedYOffset(), posZ + offset2);
		}
	}

	private void setStateCount(int value) {
		dataWatcher.updateObject(18, Integer.valueOf(value));
	}

	private void setAlertTimer(float f) {
		dataWatcher.updateObject(19, Float.valueOf(f));
	}

	@Override
	public final boolean interactFirst(AbstractCombatEntity entity) {
		// Mounting is refused only while another combat entity holds ridingEntity, yet true is
		// returned either way.
		if (ridingEntity == null
				|| !(ridingEntity instanceof AbstractCombatEntity)
				|| ridingEntity == entity) {
			if (!world.isRemote)
				entity.mountEntity(this);

			return true;
		}

		return true;
	}

	@Override
	public final BoundingBox2 getCollisionBox(Entity entity) {
		// Any entity collides against its own box.
		return entity.boundingBox;
	}

	@Override
	public final BoundingBox2 getBoundingBox() {
		return boundingBox;
	}

	@Override
	public final boolean isEntityAlive() {
		return !isDead ? true : false;
	}

	public final float getAlertTimer() {
		return dataWatcher.getFloat(19);
	}

	@Override
	public final void onUpdate() {
		super.onUpdate();
		int j;

		// The countdown falls by one per tick to 0; damage falls by one per tick while positive,
		// so a value such as 0.5 ends at -0.5.
		if (getStepCount() > 0) {
			setStateIndex(getStepCount() - 1);
		}

		if (getAlertTimer() > 0.0F) {
			setAlertTimer(getAlertTimer() - 1.0F);
		}

		prevPosX = posX;
		prevPosY = posY;
		prevPosZ = posZ;
		double waterDepth = 0.0D;

		// sample the bounding box in five horizontal slices for water
		for (j = 0; j < 5; j++) {
			double weight = boundingBox.minY
					+ (boundingBox.maxY - boundingBox.minY) * j / 5D - 0.125D;
			double distanceToSurface = boundingBox.minY
					+ (boundingBox.maxY - boundingBox.minY) * (j + 1) / 5D - 0.125D;
			BoundingBox2 aabb = BoundingBox2.create(boundingBox.minX,
					weight, boundingBox.minZ, boundingBox.maxX,
					distanceToSurface, boundingBox.maxZ);
			if (world.isMaterialInBox(aabb,
					Block.waterComponent)) {
				waterDepth += 0.20000000000000001D;
			}

		}

		double horizontalVelocity;
		// Particles appear only above about 0.2625 horizontal speed, numbering 1 + speed * 60
		// rounded up: a speed of 0.3 gives 19.
		if ((horizontalVelocity = Math.sqrt(motionX * motionX + motionZ * motionZ)) > 0.26249999999999996D) {
			double forwardOffsetX = Math.cos(rotationYaw * Math.PI / 180.0D);
			double foward2OffsetZ = Math.sin(rotationYaw * Math.PI / 180.0D);

			for (j = 0; (double) j < 1.0D + horizontalVelocity * 60.0D; j++) {
				double workVar1 = rand.nextFloat() * 2.0F - 1.0F;
				double workVar2 = ((rand.nextInt(2)) * 2 - 1) * 0.69999999999999996D;
				double particleX;
				double particleZ;

				// Half the particles fall 0.7 to either side and up to 0.8 along the heading; the
				// others fall one unit ahead, spread up to 0.7 sideways.
				if (rand.nextBoolean()) {
					particleX = posX - forwardOffsetX * workVar1 * 0.80000000000000004D
							+ foward2OffsetZ * workVar2;
					particleZ = posZ - foward2OffsetZ * workVar1 * 0.80000000000000004D
							- forwardOffsetX * workVar2;
					world.spawnParticle(ClientStrings.stringTable[953],
							particleX, posY - 0.125D, particleZ, motionX, motionY, motionZ);
				} else {
					particleX = posX + forwardOffsetX + foward2OffsetZ * workVar1 * 0.69999999999999996D;
					particleZ = posZ + foward2OffsetZ - forwardOffsetX * workVar1 * 0.69999999999999996D;
					world.spawnParticle(ClientStrings.stringTable[953],
							particleX, posY - 0.125D, particleZ, motionX, motionY, motionZ);
				}
			}

		}

		// client side: move towards the last synced position
		if (world.isRemote && isAnchored) {
			// Dividing the remaining gap by the steps left gives even progress: with 3 steps it
			// covers a third, then half of the rest, then all of it. Yaw uses the wrapped
			// difference so it turns the short way.
			if (stepsRemaining > 0) {
				double work1 = posX + (targetX - posX) / stepsRemaining;
				double work2 = posY + (targetY - posY) / stepsRemaining;
				double work3 = posZ + (targetZ - posZ) / stepsRemaining;

				double invWeight = MathHelper.wrapDegreesDouble(targetYaw
						- rotationYaw);
				rotationYaw = (float) ((double) rotationYaw + invWeight
						/ stepsRemaining);
				rotationPitch = (float) ((double) rotationPitch + (targetPitch - rotationPitch)
						/ stepsRemaining);

				stepsRemaining--;
				setPosition(work1, work2, work3);
				setRotation(rotationYaw, rotationPitch);
			} else {
				// Once the steps run out, the client coasts on its motion with the same web
				// halving and friction as the server.
				setPosition(posX + motionX, posY + motionY, posZ
						+ motionZ);

				if (isInWeb) {
					motionX *= 0.5D;
					motionY *= 0.5D;
					motionZ *= 0.5D;
				}

				motionX *= 0.9900000095367432D;
				motionY *= 0.949999988079071D;
				motionZ *= 0.9900000095367432D;
			}
			// Returning here keeps clients out of the buoyancy, steering and block-breaking below.
			return;
		}

		if (waterDepth < 1.0D) {
			// With no water this adds -0.04 per tick; at depth 0.4 it adds -0.008 and at 0.6 it
			// adds +0.008, so about half-submerged is the balance point.
			motionY += (waterDepth * 2.0D - 1.0D) * 0.03999999910593033D;
		} else {
			// Fully submerged, downward motion is halved and a small lift added.
			if (motionY < 0.0D) {
				motionY /= 2D;
			}

			motionY += 0.007000000216066837D;
		}

		if (ridingEntity != null && ridingEntity instanceof LivingEntity) {
			LivingEntity body;
			float angle;
			body = (LivingEntity) ridingEntity;
			// The thrust direction is the rider's yaw turned 90 degrees per unit of strafe; since
			// it is scaled by moveForward, strafing alone adds nothing.
			angle = ridingEntity.rotationYaw + -body.moveStrafing * 90F;
			motionX += -Math.sin(angle * 3.1415927F / 180.0F) * maxVelocity
					* body.moveForward * 0.050000000745058059D;
			motionZ += Math.cos(angle * 3.1415927F / 180.0F) * maxVelocity
					* body.moveForward * 0.050000000745058059D;
		}

		double speedLimit = 0.34999999999999998D;
		double newHorizontalVelocity;
		// The cap keeps direction: motion (0.3, 0.3) has length about 0.424 and is scaled by about
		// 0.825 down to 0.35.
		if ((newHorizontalVelocity = Math.sqrt(motionX * motionX + motionZ
				* motionZ)) > speedLimit) {
			double weight = speedLimit / newHorizontalVelocity;
			motionX *= weight;
			motionZ *= weight;
			newHorizontalVelocity = speedLimit;
		}

		// Speeding up compared with the start of the tick moves maxVelocity a 35th of the way
		// toward 0.35, e.g. 0.07 becomes 0.078; otherwise it moves a 35th of the way back toward
		// 0.07.
		if (newHorizontalVelocity > horizontalVelocity && maxVelocity < speedLimit) {
			maxVelocity += (speedLimit - maxVelocity) / 35D;
			if (maxVelocity > speedLimit) {
				maxVelocity = speedLimit;
			}

		} else {
			maxVelocity -= (maxVelocity - 0.070000000000000007D) / 35D;
			if (maxVelocity < 0.070000000000000007D) {
				maxVelocity = 0.070000000000000007D;
			}
		}

		for (j = 0; j < 4; j++) {
			int wallThickness = MathHelper
					.floorDouble(posX + (j % 2 - 0.5D) * 0.80000000000000004D);
			int invWeight = MathHelper
					.floorDouble(posZ + (j / 2 - 0.5D) * 0.80000000000000004D);

			for (int m = 0; m < 2; m++) {
				int blockY = MathHelper.floorDouble(posY) + m;
				Block3 block;

				if ((block = world.getBlockStateAt(wallThickness,
						blockY, invWeight)) == Blocks.fragileBlock) {
					world.setBlockToAir(wallThickness, blockY,
							invWeight);
					onGround = false;
				}
				else if (block == Blocks.blockToDestroy) {
					world.destroyBlock(wallThickness,
							blockY, invWeight, true);
					onGround = false;
				}
			}

		}

		if (isInWeb) {
			motionX *= 0.5D;
			motionY *= 0.5D;
			motionZ *= 0.5D;
		}

		moveEntity(motionX, motionY, motionZ);
		// Uses the speed from the start of the tick, so a fast entity that ends the move on ground
		// breaks apart on the server into three block items and two other items.
		if (onGround && horizontalVelocity > 0.20000000000000001D) {
			if (!world.isRemote && !isDead) {
				setDead();
				int i2;

				for (i2 = 0; i2 < 3; i2++) {
					dropItem(Item.fromSource(Blocks.droppedBlock), 1, 0.0F);
				}

				for (i2 = 0; i2 < 2; i2++) {
					dropItem(DropTypes.droppedType, 1, 0.0F);
				}
			}
		} else {
			// Friction applies only when the entity did not break: 0.99 horizontally, 0.95
			// vertically.
			motionX *= 0.9900000095367432D;
			motionY *= 0.949999988079071D;
			motionZ *= 0.9900000095367432D;
		}

		rotationPitch = 0.0F;
		double rotationAngleBasedOnNoise = rotationYaw;
		double dx = prevPosX - posX;
		double dz = prevPosZ - posZ;
		// A new heading is taken only when the horizontal move this tick exceeds about 0.032 in
		// length, from atan2 of previous minus current position.
		if (dx * dx + dz * dz > 1.0000000000000001E-003D) {
			rotationAngleBasedOnNoise = (float) (Math.atan2(dz, dx) * 180D / Math.PI);
		}

		double increment;
		// Turning is clamped to 20 degrees per tick in either direction.
		if ((increment = MathHelper.wrapDegreesDouble(rotationAngleBasedOnNoise
				- rotationYaw)) > 20D) {
			increment = 20D;
		}

		if (increment < -20D) {
			increment = -20D;
		}

		rotationYaw = (float) ((double) rotationYaw + increment);
		setRotation(rotationYaw, rotationPitch);
		if (!world.isRemote) {
			AbstractWorld world = this.world;
			// On the server, overlapping entities of this class within a box widened 0.2 sideways
			// are pushed by applyEntityCollision.
			BoundingBox2 aabb = boundingBox.inflate(0.2F, 0.0D, 0.2F);
			Entity entity;
			List list;
			if ((list = world.getEntitiesInBox(
					this, aabb, null)) != null
					&& !list.isEmpty()) {
				for (int i3 = 0; i3 < list.size(); i3++) {
					if ((entity = (Entity) list.get(i3)) != ridingEntity
							&& entity.canBeCollidedWith()
							&& entity instanceof ChasingCreature) {
						entity.applyEntityCollision(this);
					}
				}

			}
			// A dead rider reference is cleared so later ticks stop steering from it.
			if (ridingEntity != null && ridingEntity.isDead) {
				ridingEntity = null;
			}
		}

	}

	@Override
	public final double getMountedYOffset() {
		// The height term is zero, so this is a constant -0.3.
		return height * 0.0D - 0.30000001192092896D;
	}

	public final int getStepCount() {
		return dataWatcher.getInt(17);
	}

	@Override
	public final float getEyeHeight() {
		return 0.0F;
	}

	@Override
	public final void updateFallState(double distance, boolean landed) {
		int workV1 = MathHelper.floorDouble(posX);
		int workV2 = MathHelper.floorDouble(posY);
		int workV3 = MathHelper.floorDouble(posZ);

		// Landing after a fall above 3 breaks the entity like a fast ground hit; fallDistance is
		// reset only in that case.
		if (landed) {
			if (fallDistance > 3F) {
				fall(fallDistance);
				if (!world.isRemote && !isDead) {
					setDead();
					int i2;

					for (i2 = 0; i2 < 3; i2++) {
						dropItem(Item.fromSource(Blocks.droppedBlock), 1, 0.0F);
					}

					for (i2 = 0; i2 < 2; i2++) {
						dropItem(DropTypes.droppedType, 1, 0.0F);
					}
				}
				fallDistance = 0.0F;
			}

		} else {
			Block3 workV4 = world.getBlockStateAt(workV1, workV2 - 1, workV3);
			// Fall distance accrues only while moving down over a block that is not water, since a
			// negative distance is subtracted.
			if (workV4.material != Block.waterComponent && distance < 0.0D) {
				fallDistance = (float) ((double) fallDistance - distance);
			}
		}
	}

	@Override
	public final void writeEntityToNBT(NBTTagCompound pl) {
	}

	@Override
	public final void readEntityFromNBT(NBTTagCompound ept) {
	}

	@Override
	public final void performHurtAnimation() {
		// The client-side hurt effect flips the sign and sets the countdown like a real hit, but
		// multiplies damage by 11 instead of adding to it.
		setStateCount(-getStateCount());
		setStateIndex(10);
		setAlertTimer(getAlertTimer() * 11F);
	}

	private void setStateIndex(int value) {
		dataWatcher.updateObject(17, Integer.valueOf(value));
	}

	/**
	 * Starts true, so clients interpolate by default.
	 */
	public boolean isAnchored = true;

	/**
	 * Target pose set by setPositionAndRotationDirect and approached over stepsRemaining ticks.
	 */
	private double targetX;
	private double targetY;
	private double targetZ;
	private double targetYaw;
	private double targetPitch;
	private int stepsRemaining;
	private double maxVelocity;
	private double velocityX;
	private double velocityY;
	private double velocityZ;
}
