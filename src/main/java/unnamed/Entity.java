/*
 * Base type for every object in a world. It holds position, motion, rotation, an axis-aligned box,
 * and fire, portal, riding and fall state, and it runs the per-tick logic. A tick goes from
 * onUpdate to onEntityUpdate, which saves the previous position and rotation, runs portal timing
 * on the server, then handles sprint particles, water, burning and lava, and kills the entity
 * below y -64. moveEntity clips a requested move against the world's boxes one axis at a time, in
 * the order Y, X, Z, and may try a step up. It then takes the position back from the box and
 * triggers step sounds, block contact and fire contact. setPosition builds the box from the
 * position and moveEntity rebuilds the position from the box, so the two stay in agreement. Flags
 * and air sit in dataWatcher slots 0 and 1, and writeToNBT and readFromNBT wrap the subclass save
 * and load hooks.
 */
package unnamed;

import java.util.List;
import java.util.Random;
import java.util.UUID;

public abstract class Entity {
	public AbstractWorld world;
	/**
	 * Set by addVelocity whenever motion is changed from outside the normal movement step.
	 */
	public boolean isPositionDirty;
	public boolean isImmuneToFire;
	public Entity ridingEntity;
	public boolean onGround;
	public float prevWalkDistance;
	public UUID uuid;
	public boolean inPortal;
	/**
	 * Starts true. When false, moveEntity cancels the whole move (dx, dy and dz all become 0) as
	 * soon as any axis gets clipped, instead of letting the other axes slide on.
	 */
	private boolean canSlideOnCollision;
	/**
	 * Distance walked for step sounds. Each horizontal step counts 0.6 of its length, and vertical
	 * movement counts only on a ladder; a sound plays each time this passes totalWalkDistance.
	 */
	private float walkedDistance;
	public boolean isCollided;
	public float prevRotationPitch;
	public boolean isCollidedVertically;
	public double lastTickPosX;
	/**
	 * Taken from a static counter when the object is built. equals and hashCode use only this id,
	 * so two instances with the same id compare equal.
	 */
	public int entityId = Entity.nextEntityID++;
	public int portalCounter;
	/**
	 * Vertical shift of the box relative to posY. Each call to moveEntity multiplies it by 0.4, so
	 * it decays, and the step-up attempt needs it below 0.05 unless the entity is sneaking at an
	 * edge.
	 */
	public float ySize;
	/**
	 * Next whole-number threshold for walkedDistance. It starts at 1 and, after each step sound,
	 * becomes the truncated walked distance plus 1.
	 */
	private int totalWalkDistance;
	/**
	 * Pitch change of the mount not yet passed on to the rider. updateRidden adds to it, wraps it
	 * to [-180, 180) and removes up to 10 degrees of it per tick.
	 */
	private double riderPitchDelta;
	/**
	 * Portal cooldown in ticks. It counts down once per server tick, and while it is positive
	 * setInPortal only resets it instead of starting a trip.
	 */
	public int timeUntilPortal;
	public boolean inChunk;
	public double motionZ;
	/**
	 * Horizontal distance only, scaled by 0.6. onEntityUpdate copies it into prevWalkDistance at
	 * the start of each tick.
	 */
	public float walkDistance;
	public boolean isCollidedHorizontally;
	public double posZ;
	/** Degrees */
	public float rotationPitch;
	/**
	 * Grows by each downward move while airborne. It is passed to fall() and cleared on landing,
	 * and it is also cleared by water and cobweb and halved by lava.
	 */
	public float fallDistance;
	public boolean velocityChanged;
	public double prevPosX;
	/**
	 * Multiplies the base factor of 64 in isInRangeToRenderDist.
	 */
	public double renderDistanceWeight = 1.0;
	public float width;
	public double posX;
	/**
	 * Changed in place by the movement code, so other code that keeps this reference sees each
	 * update.
	 */
	public BoundingBox2 boundingBox = BoundingBox2.create(0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
	public double prevPosZ;
	public Entity riddenBy;
	/**
	 * Positive means burning, counted in ticks. A value of 0 or below is a countdown before fire
	 * starts: touching fire adds 1 per move and, on reaching exactly 0, sets 8 seconds of fire.
	 * With fireResistance 1 the value rests at -1, so a single contact ignites the entity.
	 */
	public int fireTimer;
	public int ticksExisted;
	public int chunkX;
	public int chunkY;
	public double lastTickPosZ;
	public int chunkZ;
	public boolean isDead;
	public boolean forceSpawn;
	public EnumEntitySize entitySize;
	public boolean ignoreFrustumCheck;
	public double posY;
	public int serverPosX;
	/**
	 * Starts at 1. fireTimer is reset to its negative whenever the entity is not touching fire and
	 * not burning.
	 */
	public int fireResistance;
	public double prevPosY;
	public float entityCollisionReduction;
	public float prevRotationYaw;
	public int serverPosY;
	/**
	 * Slot 0 is a byte of flag bits and slot 1 is a short holding air. The constructor creates
	 * both, with air starting at 300.
	 */
	public AttributeStore dataWatcher;
	public int dimension;
	public boolean noClip;
	/**
	 * True until the end of the first onEntityUpdate. It suppresses the splash effect on the first
	 * water check and the push-back when setSize widens the entity.
	 */
	private boolean justSpawned;
	public double lastTickPosY;
	private static int nextEntityID;
	public double motionX;
	public int teleportDirection;
	public float yOffset;
	public double motionY;
	public float height;
	public boolean inWater;
	public int serverPosZ;
	public float stepHeight;
	/** Degrees */
	public float rotationYaw;
	public int hurtResistantTime;
	private double riderYawDelta;
	public boolean invulnerable;
	public Random rand;
	public boolean isAirBorne;
	public boolean preventEntitySpawning;
	/**
	 * Set by setInWeb and cleared by the next moveEntity, so the slowdown lasts only one move.
	 */
	public boolean isInWeb;

	public final int getEntityId() {
		return this.entityId;
	}

	/**
	 * Uses only the block's own resistance to this entity; the explosion, world and coordinates do
	 * not change the result.
	 */
	public float getExplosionResistance(final Explosion explosion, final AbstractWorld world, final int x, final int y, final int z, final Block3 block) {
		return block.getExplosionResistance(this);
	}

	public void onUpdate() {
		this.onEntityUpdate();
	}

	public boolean isAlwaysTicking() {
		return false;
	}

	/**
	 * dx, dy and dz are the requested move. The result is written to the box, the position, the
	 * collision flags and the motion, and it triggers step, fire and block-contact effects.
	 */
	public void moveEntity(double dx, double dy, double dz) {
		// A no-clip entity moves its box without any collision test, and then the position is
		// rebuilt from the box just as at the end of a normal move.
		if (this.noClip) {
			this.boundingBox.offsetInPlace(dx, dy, dz);
			this.posX = (this.boundingBox.minX + this.boundingBox.maxX) / 2.0;
			this.posY = this.boundingBox.minY + this.yOffset - this.ySize;
			this.posZ = (this.boundingBox.minZ + this.boundingBox.maxZ) / 2.0;
			return;
		}
		this.world.profiler.startSection(StringConstants.stringTable[743]);
		// Decays the vertical box shift on every call. For example, 0.5 falls to 0.2, then to
		// 0.08, then to 0.032, and only at that point can a step up be tried.
		this.ySize *= 0.4F;
		final double startX = this.posX;
		final double startY = this.posY;
		final double startZ = this.posZ;
		// A cobweb cuts this move to a quarter horizontally and a twentieth vertically and stops
		// all motion.
		if (this.isInWeb) {
			this.isInWeb = false;
			dx *= 0.25;
			dy *= 0.05000000074505806;
			dz *= 0.25;
			this.motionX = 0.0;
			this.motionY = 0.0;
			this.motionZ = 0.0;
		}
		// The requested values are kept so that each clipped axis can be found afterwards by
		// comparing it with the final value.
		double requestedX = dx;
		final double requestedY = dy;
		double requestedZ = dz;
		// Copy of the starting box, used to restart the move from the same place when a step up is
		// tried.
		final BoundingBox2 originalBox = this.boundingBox.copy();
		// Sneaking players are kept from walking off the edge of a block
		final boolean sneakingOnEdge = this.onGround && this.isSneaking() && this instanceof AbstractCombatEntity;
		if (sneakingOnEdge) {
			// Shrinks dx toward zero by 0.05 until there is support one block below the shifted
			// box. For example, 0.12 becomes 0.07, then 0.02, and then 0, because 0.02 lies within
			// ±0.05.
			while (dx != 0.0 && this.world.getCollidingBoundingBoxes(this, this.boundingBox.offset(dx, -1.0, 0.0)).isEmpty()) {
				if (dx < 0.05 && dx >= -0.05) {
					dx = 0.0;
				}
				else if (dx > 0.0) {
					dx -= 0.05;
				}
				else {
					dx += 0.05;
				}
				requestedX = dx;
			}
			// Same shrinking for dz, tested on its own with no X shift.
			while (dz != 0.0 && this.world.getCollidingBoundingBoxes(this, this.boundingBox.offset(0.0, -1.0, dz)).isEmpty()) {
				if (dz < 0.05 && dz >= -0.05) {
					dz = 0.0;
				}
				else if (dz > 0.0) {
					dz -= 0.05;
				}
				else {
					dz += 0.05;
				}
				requestedZ = dz;
			}
			// Both axes can have support separately but not together at a corner, so both are
			// shrunk at once until the diagonal target has support.
			while (dx != 0.0 && dz != 0.0 && this.world.getCollidingBoundingBoxes(this, this.boundingBox.offset(dx, -1.0, dz)).isEmpty()) {
				if (dx < 0.05 && dx >= -0.05) {
					dx = 0.0;
				}
				else if (dx > 0.0) {
					dx -= 0.05;
				}
				else {
					dx += 0.05;
				}
				if (dz < 0.05 && dz >= -0.05) {
					dz = 0.0;
				}
				else if (dz > 0.0) {
					dz -= 0.05;
				}
				else {
					dz += 0.05;
				}
				requestedX = dx;
				requestedZ = dz;
			}
		}
		// Collects the world boxes in the region swept by the whole move, so every axis below is
		// clipped against the same list.
		final List collidingBoxes = this.world.getCollidingBoundingBoxes(this, this.boundingBox.addCoord(dx, dy, dz));
		for (int i = 0; i < collidingBoxes.size(); ++i) {
			// Clips Y first. Each box can only shorten dy, so the order of the list does not
			// change the result.
			dy = ((BoundingBox2) collidingBoxes.get(i)).calculateYOffset(this.boundingBox, dy);
		}
		this.boundingBox.offsetInPlace(0.0, dy, 0.0);
		if (!this.canSlideOnCollision && requestedY != dy) {
			dz = 0.0;
			dy = 0.0;
			dx = 0.0;
		}
		// Stepping is allowed when the entity was on the ground or has just landed in this move;
		// this is checked after Y is clipped.
		final boolean canStep = this.onGround || (requestedY != dy && requestedY < 0.0);
		for (int i = 0; i < collidingBoxes.size(); ++i) {
			// X is clipped against the box after it has already been moved along Y.
			dx = ((BoundingBox2) collidingBoxes.get(i)).calculateXOffset(this.boundingBox, dx);
		}
		this.boundingBox.offsetInPlace(dx, 0.0, 0.0);
		if (!this.canSlideOnCollision && requestedX != dx) {
			dz = 0.0;
			dy = 0.0;
			dx = 0.0;
		}
		for (int i = 0; i < collidingBoxes.size(); ++i) {
			// Z is clipped last, against the box after it has been moved along Y and X.
			dz = ((BoundingBox2) collidingBoxes.get(i)).calculateZOffset(this.boundingBox, dz);
		}
		this.boundingBox.offsetInPlace(0.0, 0.0, dz);
		if (!this.canSlideOnCollision && requestedZ != dz) {
			dz = 0.0;
			dy = 0.0;
			dx = 0.0;
		}
		// Try to step up onto the obstacle and keep whichever move goes further
		if (this.stepHeight > 0.0F && canStep && (sneakingOnEdge || this.ySize < 0.05F) && (requestedX != dx || requestedZ != dz)) {
			final double collidedX = dx;
			final double collidedY = dy;
			final double collidedZ = dz;
			// Starts again from the original box with the full horizontal request and an upward
			// move of stepHeight, then clips in the same Y, X, Z order.
			dx = requestedX;
			double stepY = this.stepHeight;
			dz = requestedZ;
			final BoundingBox2 collidedBox = this.boundingBox.copy();
			this.boundingBox.set(originalBox);
			final List stepBoxes = this.world.getCollidingBoundingBoxes(this, this.boundingBox.addCoord(requestedX, stepY, requestedZ));
			for (int i = 0; i < stepBoxes.size(); ++i) {
				stepY = ((BoundingBox2) stepBoxes.get(i)).calculateYOffset(this.boundingBox, stepY);
			}
			this.boundingBox.offsetInPlace(0.0, stepY, 0.0);
			if (!this.canSlideOnCollision && requestedY != stepY) {
				dz = 0.0;
				stepY = 0.0;
				dx = 0.0;
			}
			for (int i = 0; i < stepBoxes.size(); ++i) {
				dx = ((BoundingBox2) stepBoxes.get(i)).calculateXOffset(this.boundingBox, dx);
			}
			this.boundingBox.offsetInPlace(dx, 0.0, 0.0);
			if (!this.canSlideOnCollision && requestedX != dx) {
				dz = 0.0;
				stepY = 0.0;
				dx = 0.0;
			}
			for (int i = 0; i < stepBoxes.size(); ++i) {
				dz = ((BoundingBox2) stepBoxes.get(i)).calculateZOffset(this.boundingBox, dz);
			}
			this.boundingBox.offsetInPlace(0.0, 0.0, dz);
			if (!this.canSlideOnCollision && requestedZ != dz) {
				dz = 0.0;
				stepY = 0.0;
				dx = 0.0;
			}
			// Lowers the raised box by up to stepHeight, so the entity ends up standing on the
			// step rather than hovering above it.
			if (!this.canSlideOnCollision && requestedY != stepY) {
				dz = 0.0;
				dy = 0.0;
				dx = 0.0;
			}
			else {
				dy = -this.stepHeight;
				for (int i = 0; i < stepBoxes.size(); ++i) {
					dy = ((BoundingBox2) stepBoxes.get(i)).calculateYOffset(this.boundingBox, dy);
				}
				this.boundingBox.offsetInPlace(0.0, dy, 0.0);
			}
			// Keeps the result that went further horizontally, and a tie keeps the plain move. For
			// example, a plain move of (0, 0.1) against a step move of (0, 0.3) compares 0.01 with
			// 0.09, so the step is kept.
			if (collidedX * collidedX + collidedZ * collidedZ >= dx * dx + dz * dz) {
				dx = collidedX;
				dy = collidedY;
				dz = collidedZ;
				this.boundingBox.set(collidedBox);
			}
		}
		this.world.profiler.endSection();
		this.world.profiler.startSection(StringConstants.stringTable[744]);
		// Takes the position back from the box: the centre in X and Z, and the base plus yOffset
		// minus ySize in Y.
		this.posX = (this.boundingBox.minX + this.boundingBox.maxX) / 2.0;
		this.posY = this.boundingBox.minY + this.yOffset - this.ySize;
		this.posZ = (this.boundingBox.minZ + this.boundingBox.maxZ) / 2.0;
		this.isCollidedHorizontally = (requestedX != dx || requestedZ != dz);
		this.isCollidedVertically = (requestedY != dy);
		// Counts as on the ground only when a downward move was blocked. Hitting a ceiling sets
		// isCollidedVertically but not onGround.
		this.onGround = (requestedY != dy && requestedY < 0.0);
		this.updateFallState(dy, this.onGround);
		// Stops motion only on the axes that were clipped, so the entity can keep sliding along a
		// wall.
		if (requestedX != dx) {
			this.motionX = 0.0;
		}
		if (requestedY != dy) {
			this.motionY = 0.0;
		}
		if (requestedZ != dz) {
			this.motionZ = 0.0;
		}
		final double movedX = this.posX - startX;
		double movedY = this.posY - startY;
		final double movedZ = this.posZ - startZ;
		// Walking effects skip entities held back at an edge, riders, and subclasses that return
		// false from canTriggerWalking.
		if (this.canTriggerWalking() && !sneakingOnEdge && this.ridingEntity == null) {
			final int blockX = MathHelper.floorDouble(this.posX);
			// Checks the block 0.2 below the feet.
			final int blockY = MathHelper.floorDouble(this.posY - 0.20000000298023224 - this.yOffset);
			final int blockZ = MathHelper.floorDouble(this.posZ);
			Block3 block = this.world.getBlockStateAt(blockX, blockY, blockZ);
			final int renderType = this.world.getBlockStateAt(blockX, blockY - 1, blockZ).getRenderType();
			// If the block below that one has render type 11, 32 or 21, that lower block is used
			// for the sound and the walk callback instead.
			if (renderType == 11 || renderType == 32 || renderType == 21) {
				block = this.world.getBlockStateAt(blockX, blockY - 1, blockZ);
			}
			// Vertical movement only adds to walkedDistance on a ladder.
			if (block != Blocks.ladder) {
				movedY = 0.0;
			}
			this.walkDistance = (float) (this.walkDistance + MathHelper.sqrtDouble(movedX * movedX + movedZ * movedZ) * 0.6);
			this.walkedDistance = (float) (this.walkedDistance + MathHelper.sqrtDouble(movedX * movedX + movedY * movedY + movedZ * movedZ) * 0.6);
			if (this.walkedDistance > this.totalWalkDistance) {
				if (block.material != Block.air) {
					this.totalWalkDistance = (int) this.walkedDistance + 1;
					if (this.isInWater()) {
						// Swim volume weighs horizontal motion at 0.2. For example, motion (0,
						// -0.5, 0) gives sqrt(0.25) × 0.35 = 0.175, and the result is capped at 1.
						float volume = MathHelper.sqrtDouble(this.motionX * this.motionX * 0.20000000298023224 + this.motionY * this.motionY + this.motionZ * this.motionZ * 0.20000000298023224) * 0.35F;
						if (volume > 1.0F) {
							volume = 1.0F;
						}
						this.playSound(this.getSwimSound(), volume, 1.0F + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.4F);
					}
					this.playStepSound(blockX, blockY, blockZ, block);
					block.onEntityWalking(this.world, blockX, blockY, blockZ, this);
				}
			}
		}
		try {
			// Any failure while touching blocks becomes a crash report that includes this entity's
			// details.
			this.doBlockCollisions();
		}
		catch (Throwable throwable) {
			final CrashReport report = CrashReport.makeCrashReport(throwable, StringConstants.stringTable[745]);
			final String categoryName = StringConstants.stringTable[746];
			this.addEntityCrashInfo(report.makeCategory(categoryName, 1));
			throw new GeneratorException(report);
		}
		final boolean wet = this.isWet();
		// Shrinking the box by 0.001 leaves out blocks that only touch a face. The +1.0 on each
		// maximum lets the exclusive loops still include the last block the box covers.
		final BoundingBox2 box = this.boundingBox.deflate(0.001, 0.001, 0.001);
		final int minX = MathHelper.floorDouble(box.minX);
		final int maxX = MathHelper.floorDouble(box.maxX + 1.0);
		final int minY = MathHelper.floorDouble(box.minY);
		final int maxY = MathHelper.floorDouble(box.maxY + 1.0);
		final int minZ = MathHelper.floorDouble(box.minZ);
		final int maxZ = MathHelper.floorDouble(box.maxZ + 1.0);
		boolean touchingFire = false;
		// The labelled break stops the search at the first lava, flowing lava or fire block,
		// because one hit is enough.
		if (this.world.isAreaLoaded(minX, minY, minZ, maxX, maxY, maxZ)) {
			search:
			for (int x = minX; x < maxX; ++x) {
				for (int y = minY; y < maxY; ++y) {
					for (int z = minZ; z < maxZ; ++z) {
						final Block3 block = this.world.getBlockStateAt(x, y, z);
						if (block == Blocks.lava || block == Blocks.flowing_lava || block == Blocks.fire) {
							touchingFire = true;
							break search;
						}
					}
				}
			}
		}
		if (touchingFire) {
			// A fire-immune entity takes no damage here, but its fireTimer still counts toward
			// ignition.
			this.dealFireDamage(1);
			if (!wet) {
				++this.fireTimer;
				if (this.fireTimer == 0) {
					this.setFire(8);
				}
			}
		}
		else if (this.fireTimer <= 0) {
			this.fireTimer = -this.fireResistance;
		}
		// Rain or water puts out a burn, plays a hiss and resets the countdown.
		if (wet && this.fireTimer > 0) {
			this.playSound(ClientStrings.stringTable[970], 0.7F, 1.6F + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.4F);
			this.fireTimer = -this.fireResistance;
		}
		this.world.profiler.endSection();
	}

	public BoundingBox2 getCollisionBox(final Entity other) {
		return null;
	}

	/**
	 * Sets up the default size of 0.6 by 1.8, a random UUID and the two dataWatcher slots.
	 * entityInit runs last, so subclasses can add slots after 0 and 1; because it runs from this
	 * constructor, the subclass's own field initializers have not run yet.
	 */
	public Entity(final AbstractWorld world) {
		this.canSlideOnCollision = true;
		this.width = 0.6F;
		this.height = 1.8F;
		this.totalWalkDistance = 1;
		this.rand = new Random();
		this.fireResistance = 1;
		this.justSpawned = true;
		this.uuid = UUID.randomUUID();
		this.entitySize = EnumEntitySize.MEDIUM;
		this.world = world;
		this.setPosition(0.0, 0.0, 0.0);
		// world may be null, and in that case dimension stays 0.
		if (world != null) {
			this.dimension = world.worldSettings.dimensionId;
		}
		this.dataWatcher = new AttributeStore(this);
		this.dataWatcher.addObject(0, (byte) 0);
		this.dataWatcher.addObject(1, (short) 300);
		this.entityInit();
	}

	/**
	 * Calls the collision callback of every block that the box overlaps, including the last block
	 * on each axis. The 0.001 inset leaves out blocks that only touch a face. For example, with X
	 * from 2.0 to 2.6 only column 2 is visited.
	 */
	public final void doBlockCollisions() {
		final int minX = MathHelper.floorDouble(this.boundingBox.minX + 0.001);
		final int minY = MathHelper.floorDouble(this.boundingBox.minY + 0.001);
		final int minZ = MathHelper.floorDouble(this.boundingBox.minZ + 0.001);
		final int maxX = MathHelper.floorDouble(this.boundingBox.maxX - 0.001);
		final int maxY = MathHelper.floorDouble(this.boundingBox.maxY - 0.001);
		final int maxZ = MathHelper.floorDouble(this.boundingBox.maxZ - 0.001);
		if (this.world.isAreaLoaded(minX, minY, minZ, maxX, maxY, maxZ)) {
			for (int x = minX; x <= maxX; ++x) {
				for (int y = minY; y <= maxY; ++y) {
					for (int z = minZ; z <= maxZ; ++z) {
						final Block3 block = this.world.getBlockStateAt(x, y, z);
						try {
							block.onEntityCollidedWithBlock(this.world, x, y, z, this);
						}
						catch (Throwable throwable) {
							// A failing callback becomes a crash report that carries the block's
							// position, type and metadata.
							final CrashReport report = CrashReport.makeCrashReport(throwable, StringConstants.stringTable[748]);
							final String categoryName = StringConstants.stringTable[749];
							CrashReportCategory.addBlockInfo(report.makeCategory(categoryName, 1), x, y, z, block, this.world.getBlockMetadata(x, y, z));
							throw new GeneratorException(report);
						}
					}
				}
			}
		}
	}

	public boolean isInvisibleToPlayer(final AbstractCombatEntity player) {
		// Flag bit 5 in slot 0.
		return this.getFlag(5);
	}

	/**
	 * Reads exactly the first three values. Passing fewer throws ArrayIndexOutOfBoundsException,
	 * and any extra values are ignored.
	 */
	public static ListTag newDoubleList(final double... values) {
		final ListTag list = new ListTag();
		for (int i = 0; i < 3; ++i) {
			final double value = values[i];
			list.addTag(new NBTTagDouble(value));
		}
		return list;
	}

	public abstract void entityInit();

	/**
	 * While the cooldown is running, each call resets it to the full value, so an entity standing
	 * in a portal cannot wait the cooldown out. teleportDirection is computed only on the server
	 * and only on the first tick of contact.
	 */
	public final void setInPortal() {
		if (this.timeUntilPortal > 0) {
			this.timeUntilPortal = this.getPortalCooldown();
			return;
		}
		final double deltaX = this.prevPosX - this.posX;
		final double deltaZ = this.prevPosZ - this.posZ;
		if (!this.world.isRemote && !this.inPortal) {
			this.teleportDirection = Directions.getMovementDirection(deltaX, deltaZ);
		}
		this.inPortal = true;
	}

	public final void setRotation(final float yaw, final float pitch) {
		// Java's % keeps the sign, so -370 becomes -10 and 725 becomes 5. The result is not moved
		// into a positive range.
		this.rotationYaw = yaw % 360.0F;
		this.rotationPitch = pitch % 360.0F;
	}

	/**
	 * Pushes both entities apart horizontally by equal and opposite amounts, and skips the pair
	 * when one is riding the other. For example, dx 0.5 and dz 0.2 give a largest component of
	 * 0.5, whose square root is 0.707. Dividing gives 0.707 and 0.283, the factor 1.414 is capped
	 * at 1, and ×0.05 gives pushes of 0.035 and 0.014.
	 */
	public void applyEntityCollision(final Entity other) {
		if (other.riddenBy != this && other.ridingEntity != this) {
			double dx = other.posX - this.posX;
			double dz = other.posZ - this.posZ;
			double distance = MathHelper.maxAbsDouble(dx, dz);
			// Entities closer than 0.01 on both horizontal axes are not pushed.
			if (distance >= 0.009999999776482582) {
				distance = MathHelper.sqrtDouble(distance);
				dx /= distance;
				dz /= distance;
				double factor = 1.0 / distance;
				if (factor > 1.0) {
					factor = 1.0;
				}
				dx *= factor;
				dz *= factor;
				dx *= 0.05000000074505806;
				dz *= 0.05000000074505806;
				this.addVelocity(-dx, 0.0, -dz);
				other.addVelocity(dx, 0.0, dz);
			}
		}
	}

	public final int getAir() {
		return this.dataWatcher.getShort(1);
	}

	public boolean canRenderOnFire() {
		return this.isBurning();
	}

	/**
	 * True only when the block at eye level has the given material and the eye is below that
	 * fluid's surface. The surface sits at the top of the block minus the fluid's height fraction,
	 * plus 0.111.
	 */
	public final boolean isInsideOfMaterial(final Block material) {
		final double eyeY = this.posY + this.getEyeHeight();
		final int x = MathHelper.floorDouble(this.posX);
		final int y = MathHelper.floorFloat((float) MathHelper.floorDouble(eyeY));
		final int z = MathHelper.floorDouble(this.posZ);
		final Block3 block = this.world.getBlockStateAt(x, y, z);
		if (block.material == material) {
			if (eyeY < y + 1 - (BlockFluid.getHeightFraction(this.world.getBlockMetadata(x, y, z)) - 0.11111111F)) {
				return true;
			}
			return false;
		}
		return false;
	}

	public void addScore(final Entity entity, final int amount) {
	}

	/**
	 * Sets or clears bit flag of the byte in slot 0. For example, flag 3 uses the mask 8. This
	 * code uses bits 0 (burning), 1 (sneaking), 3 (sprinting), 4 (eating) and 5 (invisible).
	 */
	public final void setFlag(final int flag, final boolean value) {
		final byte flags = this.dataWatcher.getByte(0);
		if (value) {
			this.dataWatcher.updateObject(0, (byte) (flags | 1 << flag));
			return;
		}
		this.dataWatcher.updateObject(0, (byte) (flags & ~(1 << flag)));
	}

	public void setEating(final boolean eating) {
		this.setFlag(4, eating);
	}

	public final boolean getFlag(final int flag) {
		if ((this.dataWatcher.getByte(0) & 1 << flag) != 0) {
			return true;
		}
		return false;
	}

	public void setSprinting(final boolean sprinting) {
		this.setFlag(3, sprinting);
	}

	public boolean shouldSetPositionAfterLoading() {
		return true;
	}

	public Vec3 getLookVec() {
		return null;
	}

	public double getMountedYOffset() {
		// With the default height of 1.8 this is 1.35.
		return this.height * 0.75;
	}

	public float getEyeHeight() {
		return 0.0F;
	}

	public Entity[] getParts() {
		return null;
	}

	public void playSound(final String sound, final float volume, final float pitch) {
		this.world.playSoundAt(this, sound, volume, pitch);
	}

	public final boolean isWet() {
		// Wet means in water, or rain at the block of the feet or the block at head height.
		if (!this.inWater
				&& !this.world.isRainingAt(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.posY), MathHelper.floorDouble(this.posZ))
				&& !this.world.isRainingAt(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.posY + this.height), MathHelper.floorDouble(this.posZ))) {
			return false;
		}
		return true;
	}

	public boolean isPushable() {
		return true;
	}

	public float getCollisionBorderSize() {
		return 0.1F;
	}

	/**
	 * Returns 0 when column x, z is not loaded. Otherwise it samples the light at 0.66 of the box
	 * height above the feet.
	 */
	public float getBrightness(final float partialTicks) {
		final int x = MathHelper.floorDouble(this.posX);
		final int z = MathHelper.floorDouble(this.posZ);
		if (this.world.blockExists(x, 0, z)) {
			final double eyeOffset = (this.boundingBox.maxY - this.boundingBox.minY) * 0.66;
			final int y = MathHelper.floorDouble(this.posY - this.yOffset + eyeOffset);
			return this.world.getBlockBrightness(x, y, z);
		}
		return 0.0F;
	}

	public final double getDistanceSqToEntity(final Entity other) {
		final double dx = this.posX - other.posX;
		final double dy = this.posY - other.posY;
		final double dz = this.posZ - other.posZ;
		return dx * dx + dy * dy + dz * dz;
	}

	public void updateRiddenPosition() {
		if (this.riddenBy != null) {
			// Puts the rider on top of this mount, raised by the mount's offset and the rider's
			// own yOffset.
			this.riddenBy.setPosition(this.posX, this.posY + this.getMountedYOffset() + this.riddenBy.getYOffset(), this.posZ);
		}
	}

	public boolean canBeCollidedWith() {
		return true;
	}

	public void addVelocity(final double x, final double y, final double z) {
		this.motionX += x;
		this.motionY += y;
		this.motionZ += z;
		this.isPositionDirty = true;
	}

	public final boolean isRiding() {
		if (this.ridingEntity != null) {
			return true;
		}
		return false;
	}

	public boolean isSneaking() {
		return this.getFlag(1);
	}

	/**
	 * Adds a move, relative to the facing direction, to motionX and motionZ. Input shorter than 1
	 * is not stretched, input longer than 1 is normalized, and input whose squared length is below
	 * 1e-4 is ignored. For example, forward 1, strafe 0, friction 0.1 and yaw 0 give sin 0 and cos
	 * 1, so motionZ grows by 0.1.
	 */
	public void moveFlying(final float strafe, final float forward, final float friction) {
		final float lengthSq = strafe * strafe + forward * forward;
		if (lengthSq >= 1.0E-4F) {
			float length = MathHelper.sqrtFloat(lengthSq);
			if (length < 1.0F) {
				length = 1.0F;
			}
			final float scale = friction / length;
			final float scaledStrafe = strafe * scale;
			final float scaledForward = forward * scale;
			final float sin = MathHelper.sinTable(this.rotationYaw * 3.1415927F / 180.0F);
			final float cos = MathHelper.cosTable(this.rotationYaw * 3.1415927F / 180.0F);
			this.motionX += (double) (scaledStrafe * cos - scaledForward * sin);
			this.motionZ += (double) (scaledForward * cos + scaledStrafe * sin);
		}
	}

	/**
	 * Runs only on the server and only for a living entity. It rebuilds the entity in the target
	 * world by writing this instance to NBT and reading that into a new instance of the same
	 * registered type, and then marks this instance dead.
	 */
	public void travelToDimension(final int dimensionId) {
		if (!this.world.isRemote && !this.isDead) {
			this.world.profiler.startSection(StringConstants.stringTable[768]);
			final MinecraftServer server = MinecraftServer.getServer();
			final int oldDimension = this.dimension;
			final IntegratedServerWorld oldWorld = server.getWorld(oldDimension);
			IntegratedServerWorld newWorld = server.getWorld(dimensionId);
			this.dimension = dimensionId;
			// Travelling from dimension 1 to dimension 1 is sent to dimension 0 instead, and the
			// copy is then placed at that world's spawn point.
			if (oldDimension == 1 && dimensionId == 1) {
				newWorld = server.getWorld(0);
				this.dimension = 0;
			}
			this.world.removeEntity(this);
			// isDead is cleared after removal and set again only once the copy has been added.
			this.isDead = false;
			this.world.profiler.startSection(StringConstants.stringTable[769]);
			final PlayerList playerList = server.anchor;
			playerList.transferEntityToWorld(this, oldDimension, oldWorld, newWorld);
			this.world.profiler.switchSection(StringConstants.stringTable[770]);
			final Entity copy = EntityRegistry.createByName(EntityRegistry.getNameOf(this), newWorld);
			// If the registry has no type for this entity, no copy is made and the entity is
			// simply removed.
			if (copy != null) {
				final NBTTagCompound data = new NBTTagCompound();
				this.writeToNBT(data);
				copy.readFromNBT(data);
				copy.timeUntilPortal = this.timeUntilPortal;
				copy.teleportDirection = this.teleportDirection;
				if (oldDimension == 1 && dimensionId == 1) {
					final BlockPosition3 spawnPoint = newWorld.getSpawnPoint();
					spawnPoint.y = this.world.getPrecipitationHeight(spawnPoint.x, spawnPoint.z);
					copy.setLocationAndAngles(spawnPoint.x, spawnPoint.y, spawnPoint.z, copy.rotationYaw, copy.rotationPitch);
				}
				newWorld.addEntity(copy);
			}
			this.isDead = true;
			this.world.profiler.endSection();
			oldWorld.ticksSinceJoin = 0;
			newWorld.ticksSinceJoin = 0;
			this.world.profiler.endSection();
		}
	}

	/**
	 * Goes through attackEntityFrom, so invulnerability and any subclass damage rules still apply.
	 */
	public void dealFireDamage(final int amount) {
		if (!this.isImmuneToFire) {
			this.attackEntityFrom(DamageSource.CONST_NAME, amount);
		}
	}

	@Override
	public int hashCode() {
		// Matches equals, which compares only entityId.
		return this.entityId;
	}

	public void onKillEntity(final LivingEntity entity) {
	}

	public final double getDistance(final double x, final double y, final double z) {
		final double dx = this.posX - x;
		final double dy = this.posY - y;
		final double dz = this.posZ - z;
		return MathHelper.sqrtDouble(dx * dx + dy * dy + dz * dz);
	}

	/**
	 * Passing null dismounts and places the entity on top of the old mount's box. The rider's
	 * rotation lag is reset in both cases.
	 */
	public void mountEntity(final Entity entity) {
		this.riderPitchDelta = 0.0;
		this.riderYawDelta = 0.0;
		if (entity == null) {
			if (this.ridingEntity != null) {
				this.setLocationAndAngles(this.ridingEntity.posX, this.ridingEntity.boundingBox.minY + this.ridingEntity.height, this.ridingEntity.posZ, this.rotationYaw, this.rotationPitch);
				this.ridingEntity.riddenBy = null;
			}
			this.ridingEntity = null;
			return;
		}
		if (this.ridingEntity != null) {
			this.ridingEntity.riddenBy = null;
		}
		if (entity != null) {
			// Refuse to mount something that is already riding this entity
			for (Entity mount = entity.ridingEntity; mount != null; mount = mount.ridingEntity) {
				if (mount == this) {
					return;
				}
			}
		}
		this.ridingEntity = entity;
		// The link goes both ways: each end points to the other.
		entity.riddenBy = this;
	}

	/**
	 * The water check uses a box shrunk by 0.4 at top and bottom and by 0.001 on every side. Being
	 * in water clears fallDistance and fireTimer.
	 */
	public boolean handleWaterMovement() {
		if (this.world.moveEntity(this.boundingBox.inflate(0.0, -0.4000000059604645, 0.0).deflate(0.001, 0.001, 0.001), Block.iceComponent, this)) {
			// The splash plays only on entering water and never on the first tick after spawning.
			if (!this.inWater && !this.justSpawned) {
				float volume = MathHelper.sqrtDouble(this.motionX * this.motionX * 0.20000000298023224 + this.motionY * this.motionY + this.motionZ * this.motionZ * 0.20000000298023224) * 0.2F;
				if (volume > 1.0F) {
					volume = 1.0F;
				}
				this.playSound(this.getSplashSound(), volume, 1.0F + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.4F);
				final float surfaceY = MathHelper.floorDouble(this.boundingBox.minY);
				// One particle per pass while i < 1 + width × 20. For width 0.6 that is 13 of each
				// of the two particle kinds.
				for (int i = 0; i < 1.0F + this.width * 20.0F; ++i) {
					final float offsetX = (this.rand.nextFloat() * 2.0F - 1.0F) * this.width;
					final float offsetZ = (this.rand.nextFloat() * 2.0F - 1.0F) * this.width;
					this.world.spawnParticle(ClientStrings.stringTable[988], this.posX + offsetX, surfaceY + 1.0F, this.posZ + offsetZ, this.motionX, this.motionY - this.rand.nextFloat() * 0.2F, this.motionZ);
				}
				for (int i = 0; i < 1.0F + this.width * 20.0F; ++i) {
					final float offsetX = (this.rand.nextFloat() * 2.0F - 1.0F) * this.width;
					final float offsetZ = (this.rand.nextFloat() * 2.0F - 1.0F) * this.width;
					this.world.spawnParticle(ClientStrings.stringTable[953], this.posX + offsetX, surfaceY + 1.0F, this.posZ + offsetZ, this.motionX, this.motionY, this.motionZ);
				}
			}
			this.fallDistance = 0.0F;
			this.inWater = true;
			this.fireTimer = 0;
		}
		else {
			this.inWater = false;
		}
		return this.inWater;
	}

	public boolean isEntityInsideOpaqueBlock() {
		// Tests eight points near the eye, one for each bit pattern of i. Bit 0 picks X, bit 1
		// picks Y and bit 2 picks Z, each at ±0.4 × width horizontally or ±0.05 vertically. For
		// example, i = 5 is +X, −Y, +Z.
		for (int i = 0; i < 8; ++i) {
			final float offsetX = (i % 2 - 0.5F) * this.width * 0.8F;
			final float offsetY = ((i >> 1) % 2 - 0.5F) * 0.1F;
			final float offsetZ = ((i >> 2) % 2 - 0.5F) * this.width * 0.8F;
			final int x = MathHelper.floorDouble(this.posX + offsetX);
			final int y = MathHelper.floorDouble(this.posY + this.getEyeHeight() + offsetY);
			final int z = MathHelper.floorDouble(this.posZ + offsetZ);
			if (this.world.getBlockStateAt(x, y, z).isValidBlock()) {
				return true;
			}
		}
		return false;
	}

	public boolean isInsideBlock() {
		return false;
	}

	/**
	 * Applies mouse deltas scaled by 0.15, with pitch inverted and clamped to ±90. The previous
	 * rotation moves by the same applied change, so the interpolated frame does not jump.
	 */
	public final void setAngles(final float yaw, final float pitch) {
		final float oldPitch = this.rotationPitch;
		final float oldYaw = this.rotationYaw;
		this.rotationYaw = (float) (this.rotationYaw + yaw * 0.15);
		this.rotationPitch = (float) (this.rotationPitch - pitch * 0.15);
		if (this.rotationPitch < -90.0F) {
			this.rotationPitch = -90.0F;
		}
		if (this.rotationPitch > 90.0F) {
			this.rotationPitch = 90.0F;
		}
		this.prevRotationPitch += this.rotationPitch - oldPitch;
		this.prevRotationYaw += this.rotationYaw - oldYaw;
	}

	public void setDead() {
		this.isDead = true;
	}

	public final double getDistanceSq(final double x, final double y, final double z) {
		final double dx = this.posX - x;
		final double dy = this.posY - y;
		final double dz = this.posZ - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public final void copyLocationAndAnglesFrom(final Entity other) {
		this.setLocationAndAngles(other.posX, other.posY, other.posZ, other.rotationYaw, other.rotationPitch);
	}

	public void handleStatusUpdate(final byte status) {
	}

	/**
	 * Seconds become ticks at 20 per second after ArmorTier adjusts them. A shorter burn
	 * never cuts down a longer one already running.
	 */
	public final void setFire(final int seconds) {
		final int fireTicks = ArmorTier.applyPenalty(this, seconds * 20);
		if (this.fireTimer < fireTicks) {
			this.fireTimer = fireTicks;
		}
	}

	public boolean canTriggerWalking() {
		return true;
	}

	/**
	 * Order matters here: the previous values are saved first, so that movement later in the tick
	 * can be interpolated from them.
	 */
	public void onEntityUpdate() {
		this.world.profiler.startSection(StringConstants.stringTable[742]);
		if (this.ridingEntity != null && this.ridingEntity.isDead) {
			this.ridingEntity = null;
		}
		this.prevWalkDistance = this.walkDistance;
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		this.prevRotationPitch = this.rotationPitch;
		this.prevRotationYaw = this.rotationYaw;
		if (!this.world.isRemote && this.world instanceof IntegratedServerWorld) {
			this.world.profiler.startSection(ClientStrings.stringTable[401]);
			final IntegratedServerWorld serverWorld = (IntegratedServerWorld) this.world;
			final MinecraftServer server = serverWorld.server;
			final int maxInPortalTime = this.getMaxInPortalTime();
			if (this.inPortal) {
				// The counter is compared before it is increased, and only when not riding. With a
				// maximum of 0 the trip starts on the first tick of contact. The target switches
				// between dimensions -1 and 0.
				if (this.ridingEntity == null && this.portalCounter++ >= maxInPortalTime) {
					this.portalCounter = maxInPortalTime;
					this.timeUntilPortal = this.getPortalCooldown();
					int targetDimension;
					if (this.world.worldSettings.dimensionId == -1) {
						targetDimension = 0;
					}
					else {
						targetDimension = -1;
					}
					this.travelToDimension(targetDimension);
				}
				// Cleared every tick, so setInPortal has to be called again each tick for the
				// counter to keep rising.
				this.inPortal = false;
			}
			else {
				if (this.portalCounter > 0) {
					// Away from a portal the counter drops by 4 per tick, with a floor of 0.
					this.portalCounter -= 4;
				}
				if (this.portalCounter < 0) {
					this.portalCounter = 0;
				}
			}
			if (this.timeUntilPortal > 0) {
				--this.timeUntilPortal;
			}
			this.world.profiler.endSection();
		}
		// Sprinting out of water throws particles from the block under the feet, unless the
		// particle module is enabled with sprint particles switched off.
		if (this.getFlag(3) && !this.isInWater()) {
			final int blockX = MathHelper.floorDouble(this.posX);
			final int blockY = MathHelper.floorDouble(this.posY - 0.20000000298023224 - this.yOffset);
			final int blockZ = MathHelper.floorDouble(this.posZ);
			final Block3 block = this.world.getBlockStateAt(blockX, blockY, blockZ);
			final ParticleModule particleModule = ClientContext.getInstance().modules.particleModule;
			if (!particleModule.enabled || particleModule.sprintParticles.getBooleanValue()) {
				if (block.material != Block.air) {
					this.world.spawnParticle(ClientStrings.stringTable[669] + Block3.getIdFromBlock(block) + ClientStrings.stringTable[670] + this.world.getBlockMetadata(blockX, blockY, blockZ), this.posX + (this.rand.nextFloat() - 0.5) * this.width, this.boundingBox.minY + 0.1, this.posZ + (this.rand.nextFloat() - 0.5) * this.width, -this.motionX * 4.0, 1.5, -this.motionZ * 4.0);
				}
			}
		}
		this.handleWaterMovement();
		if (this.world.isRemote) {
			// Clients keep no fire count; isBurning on a client reads flag 0 instead.
			this.fireTimer = 0;
		}
		else if (this.fireTimer > 0) {
			if (this.isImmuneToFire) {
				// A fire-immune burn just runs down 4 ticks at a time, with no damage.
				this.fireTimer -= 4;
				if (this.fireTimer < 0) {
					this.fireTimer = 0;
				}
			}
			else {
				// Deals 1 damage whenever the remaining ticks are a multiple of 20. A burn of 160
				// ticks deals 8 hits, at 160, 140, and so on down to 20.
				if (this.fireTimer % 20 == 0) {
					this.attackEntityFrom(DamageSource.CONSTANT_TRUE, 1.0F);
				}
				--this.fireTimer;
			}
		}
		// Lava deals 4 damage and adds 15 seconds of fire unless immune, and it always halves
		// fallDistance.
		if (this.handleLavaMovement()) {
			if (!this.isImmuneToFire) {
				this.attackEntityFrom(DamageSource.ONE, 4.0F);
				this.setFire(15);
			}
			this.fallDistance *= 0.5F;
		}
		if (this.posY < -64.0) {
			this.kill();
		}
		if (!this.world.isRemote) {
			// Passes the server's burning state to clients through flag 0.
			this.setFlag(0, this.fireTimer > 0);
		}
		this.justSpawned = false;
		this.world.profiler.endSection();
	}

	public double getYOffset() {
		return this.yOffset;
	}

	/**
	 * Looks for material Block.bedComponent in a box shrunk by 0.1 horizontally and 0.4
	 * vertically. Unlike the fire search, it does not first check that the area is loaded.
	 */
	public boolean handleLavaMovement() {
		final BoundingBox2 box = this.boundingBox.inflate(-0.10000000149011612, -0.4000000059604645, -0.10000000149011612);
		final Block lava = Block.bedComponent;
		final int minX = MathHelper.floorDouble(box.minX);
		final int maxX = MathHelper.floorDouble(box.maxX + 1.0);
		final int minY = MathHelper.floorDouble(box.minY);
		final int maxY = MathHelper.floorDouble(box.maxY + 1.0);
		final int minZ = MathHelper.floorDouble(box.minZ);
		final int maxZ = MathHelper.floorDouble(box.maxZ + 1.0);
		for (int x = minX; x < maxX; ++x) {
			for (int y = minY; y < maxY; ++y) {
				for (int z = minZ; z < maxZ; ++z) {
					if (this.world.getBlockStateAt(x, y, z).material == lava) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public FluentNodeList getDisplayName() {
		return new PlainTextNode(this.getName());
	}

	@Override
	public boolean equals(final Object other) {
		return other instanceof Entity && ((Entity) other).entityId == this.entityId;
	}

	/**
	 * Drops a stack with metadata 0, using the same rules as entityDropItem.
	 */
	public final ItemEntity dropItem(final Item item, final int count, final float offsetY) {
		return this.entityDropItem(new ItemStack(item, count, 0), offsetY);
	}

	/**
	 * Places the entity, then lifts it by the gap between its feet and the highest top among the
	 * boxes it overlaps, leaving out the outer 1/32 horizontally. For example, feet at 64.0 and a
	 * top at 64.5 lift it by 0.5. Tops at or below 0 are not counted, because the search starts
	 * from 0.
	 */
	public void setPositionAndRotationDirect(final double x, final double y, final double z, final float yaw, final float pitch, final int increments) {
		this.setPosition(x, y, z);
		this.setRotation(yaw, pitch);
		final List collidingBoxes = this.world.getCollidingBoundingBoxes(this, this.boundingBox.deflate(0.03125, 0.0, 0.03125));
		if (!collidingBoxes.isEmpty()) {
			double highest = 0.0;
			for (int i = 0; i < collidingBoxes.size(); ++i) {
				final BoundingBox2 box = (BoundingBox2) collidingBoxes.get(i);
				if (box.maxY > highest) {
					highest = box.maxY;
				}
			}
			this.setPosition(x, y + (highest - this.boundingBox.minY), z);
		}
	}

	public String getSplashSound() {
		return StringConstants.stringTable[750];
	}

	/**
	 * Does nothing without a world. After rising, it clears motion and pitch.
	 */
	public void preparePlayerToSpawn() {
		if (this.world != null) {
			// Move up until the entity no longer collides with anything
			while (this.posY > 0.0) {
				this.setPosition(this.posX, this.posY, this.posZ);
				if (this.world.getCollidingBoundingBoxes(this, this.boundingBox).isEmpty()) {
					break;
				}
				// Rises one block per attempt, and the loop stops once the entity is free.
				this.posY += 1.0;
			}
			this.motionZ = 0.0;
			this.motionY = 0.0;
			this.motionX = 0.0;
			this.rotationPitch = 0.0F;
		}
	}

	public abstract void readEntityFromNBT(final NBTTagCompound compound);

	/**
	 * Resizes the box from its current minimum corner. On the server, after the first tick, an
	 * entity that grows wider is moved back by the increase on X and Z.
	 */
	public void setSize(final float width, final float height) {
		if (width != this.width || height != this.height) {
			final float oldWidth = this.width;
			this.width = width;
			this.height = height;
			this.boundingBox.maxX = this.boundingBox.minX + this.width;
			this.boundingBox.maxZ = this.boundingBox.minZ + this.width;
			this.boundingBox.maxY = this.boundingBox.minY + this.height;
			if (this.width > oldWidth && !this.justSpawned && !this.world.isRemote) {
				this.moveEntity(oldWidth - this.width, 0.0, oldWidth - this.width);
			}
		}
		// The size class uses width modulo 2, so 0.6 and 2.6 both count as MEDIUM. It is
		// recalculated even when the size did not change.
		final float sizeClass = width % 2.0F;
		if (sizeClass < 0.375) {
			this.entitySize = EnumEntitySize.SMALL;
			return;
		}
		if (sizeClass < 0.75) {
			this.entitySize = EnumEntitySize.MEDIUM;
			return;
		}
		if (sizeClass < 1.0) {
			this.entitySize = EnumEntitySize.LARGE;
			return;
		}
		if (sizeClass < 1.375) {
			this.entitySize = EnumEntitySize.HUGE;
			return;
		}
		if (sizeClass < 1.75) {
			this.entitySize = EnumEntitySize.GIANT;
			return;
		}
		this.entitySize = EnumEntitySize.COLOSSAL;
	}

	public void updateFallState(final double dy, final boolean onGround) {
		// On landing, a stored fall is reported once and then cleared. While airborne, each
		// downward move adds to fallDistance and upward moves leave it unchanged.
		if (onGround) {
			if (this.fallDistance > 0.0F) {
				this.fall(this.fallDistance);
				this.fallDistance = 0.0F;
			}
		}
		else if (dy < 0.0) {
			this.fallDistance = (float) (this.fallDistance - dy);
		}
	}

	public final ItemEntity entityDropItem(final ItemStack stack, final float offsetY) {
		// An empty stack or a missing item gives null, and nothing is spawned.
		if (stack.count != 0 && stack.item != null) {
			final ItemEntity itemEntity = new ItemEntity(this.world, this.posX, this.posY + offsetY, this.posZ, stack);
			// The drop cannot be picked up for 10 ticks.
			itemEntity.pickupDelay = 10;
			this.world.addEntity(itemEntity);
			return itemEntity;
		}
		return null;
	}

	public int getPortalCooldown() {
		return 300;
	}

	public void playStepSound(final int x, final int y, final int z, final Block3 block) {
		final SoundType stepSound = block.stepSound;
		// Snow directly above the stepped block takes over the sound. All step sounds play at 15%
		// of their set volume.
		if (this.world.getBlockStateAt(x, y + 1, z) == Blocks.snow) {
			final SoundType snowSound = Blocks.snow.stepSound;
			final String sound = snowSound.getStepSound();
			final float volume = snowSound.volume * 0.15F;
			this.playSound(sound, volume, snowSound.pitch);
			return;
		}
		// Blocks whose material is transparent make no step sound.
		if (!block.material.isTransparent()) {
			final String sound = stepSound.getStepSound();
			final float volume = stepSound.volume * 0.15F;
			this.playSound(sound, volume, stepSound.pitch);
		}
	}

	public ItemStack[] getInventory() {
		return null;
	}

	public int getMaxInPortalTime() {
		return 0;
	}

	/**
	 * Reads exactly the first two values. Fewer values throw.
	 */
	private static ListTag newFloatList(final float... values) {
		final ListTag list = new ListTag();
		for (int i = 0; i < 2; ++i) {
			final float value = values[i];
			list.addTag(new NBTTagFloat(value));
		}
		return list;
	}

	public void setBeenAttacked() {
		this.velocityChanged = true;
	}

	/** Plays the look of being hit; entities without one show nothing. */
	public void performHurtAnimation() {
	}

	public void setInWeb() {
		this.isInWeb = true;
		this.fallDistance = 0.0F;
	}

	public void onStruckByLightning(final LightningBolt bolt) {
		// Applies 5 fire damage, then follows the same countdown rule as touching fire, so a
		// resting countdown of -1 ignites the entity for 8 seconds.
		this.dealFireDamage(5);
		++this.fireTimer;
		if (this.fireTimer == 0) {
			this.setFire(8);
		}
	}

	public boolean isInWater() {
		return this.inWater;
	}

	public final void writeToNBT(final NBTTagCompound compound) {
		try {
			// Saves posY plus ySize, which is the Y the box was built from, so loading it back
			// through setPosition gives the same box height.
			compound.put(StringConstants.stringTable[751], newDoubleList(new double[]{this.posX, this.posY + this.ySize, this.posZ}));
			compound.put(StringConstants.stringTable[752], newDoubleList(new double[]{this.motionX, this.motionY, this.motionZ}));
			compound.put(StringConstants.stringTable[753], newFloatList(new float[]{this.rotationYaw, this.rotationPitch}));
			compound.setFloat(StringConstants.stringTable[754], this.fallDistance);
			compound.setShort(StringConstants.stringTable[755], (short) this.fireTimer);
			compound.setShort(CommonStrings.stringTable[870], (short) this.getAir());
			compound.setBoolean(StringConstants.stringTable[756], this.onGround);
			compound.setInteger(StringConstants.stringTable[757], this.dimension);
			compound.setBoolean(StringConstants.stringTable[758], this.invulnerable);
			compound.setInteger(StringConstants.stringTable[759], this.timeUntilPortal);
			compound.setLong(StringConstants.stringTable[760], this.uuid.getMostSignificantBits());
			compound.setLong(StringConstants.stringTable[761], this.uuid.getLeastSignificantBits());
			this.writeEntityToNBT(compound);
			if (this.ridingEntity != null) {
				final NBTTagCompound mountData = new NBTTagCompound();
				// The mount is saved inside this record only when it is alive and registered.
				if (this.ridingEntity.writeToNBTOptional(mountData)) {
					compound.put(ClientStrings.stringTable[492], mountData);
				}
			}
		}
		catch (Throwable throwable) {
			final CrashReport report = CrashReport.makeCrashReport(throwable, StringConstants.stringTable[762]);
			final String categoryName = StringConstants.stringTable[763];
			this.addEntityCrashInfo(report.makeCategory(categoryName, 1));
			throw new GeneratorException(report);
		}
	}

	public void onChunkLoad() {
	}

	/**
	 * Adds the registered type name before the data, so the record can be rebuilt by name. A dead
	 * or unregistered entity writes nothing and returns false.
	 */
	private boolean writeToNBTOptional(final NBTTagCompound compound) {
		final String entityString = EntityRegistry.getNameOf(this);
		if (!this.isDead && entityString != null) {
			compound.setString(ClientStrings.stringTable[96], entityString);
			this.writeToNBT(compound);
			return true;
		}
		return false;
	}

	/**
	 * Also refuses while something rides this entity, so a rider and its mount are saved together
	 * only from the rider's side.
	 */
	public boolean writeToNBTAtomically(final NBTTagCompound compound) {
		final String entityString = EntityRegistry.getNameOf(this);
		if (!this.isDead && entityString != null && this.riddenBy == null) {
			compound.setString(ClientStrings.stringTable[96], entityString);
			this.writeToNBT(compound);
			return true;
		}
		return false;
	}

	public final boolean isOffsetPositionFree(final double dx, final double dy, final double dz) {
		final BoundingBox2 box = this.boundingBox.offset(dx, dy, dz);
		// Free means no solid box and no liquid in the shifted box.
		return this.world.getCollidingBoundingBoxes(this, box).isEmpty() && !this.world.isAnyLiquid(box);
	}

	public boolean isBurning() {
		// A world-less entity only counts the local fireTimer.
		final boolean remote = this.world != null && this.world.isRemote;
		return !this.isImmuneToFire && (this.fireTimer > 0 || (remote && this.getFlag(0)));
	}

	public void onCollideWithPlayer(final AbstractCombatEntity player) {
	}

	public void setVelocity(final double x, final double y, final double z) {
		this.motionX = x;
		this.motionY = y;
		this.motionZ = z;
	}

	/**
	 * Returns false when nothing overlaps the box and the block holding the point is not a full
	 * cube. Otherwise it sets one motion component toward the nearest side that is not a full
	 * cube, with a speed between 0.1 and 0.3, and returns true.
	 */
	public boolean pushOutOfBlocks(final double x, final double y, final double z) {
		final int blockX = MathHelper.floorDouble(x);
		final int blockY = MathHelper.floorDouble(y);
		final int blockZ = MathHelper.floorDouble(z);
		final double fracX = x - blockX;
		final double fracY = y - blockY;
		final double fracZ = z - blockZ;
		final List collidingBounds = this.world.getCollidingBoundingBoxes(this.boundingBox);
		if (collidingBounds.isEmpty() && !this.world.isFullCubeAt(blockX, blockY, blockZ)) {
			return false;
		}
		final boolean westFree = !this.world.isFullCubeAt(blockX - 1, blockY, blockZ);
		final boolean eastFree = !this.world.isFullCubeAt(blockX + 1, blockY, blockZ);
		this.world.isFullCubeAt(blockX, blockY - 1, blockZ);
		final boolean upFree = !this.world.isFullCubeAt(blockX, blockY + 1, blockZ);
		final boolean northFree = !this.world.isFullCubeAt(blockX, blockY, blockZ - 1);
		final boolean southFree = !this.world.isFullCubeAt(blockX, blockY, blockZ + 1);
		// Push towards the nearest free side
		int direction = 3;
		double closest = 9999.0;
		// The sides are tested in the order west, east, up, north, south, and a later side wins
		// only when it is strictly closer. If no side is free, the push goes up. For example,
		// fractions (0.2, 0.5, 0.7) with every side free choose west, so motionX becomes -speed.
		if (westFree && fracX < 9999.0) {
			closest = fracX;
			direction = 0;
		}
		if (eastFree && 1.0 - fracX < closest) {
			closest = 1.0 - fracX;
			direction = 1;
		}
		if (upFree && 1.0 - fracY < closest) {
			closest = 1.0 - fracY;
			direction = 3;
		}
		if (northFree && fracZ < closest) {
			closest = fracZ;
			direction = 4;
		}
		if (southFree && 1.0 - fracZ < closest) {
			direction = 5;
		}
		final float speed = this.rand.nextFloat() * 0.2F + 0.1F;
		if (direction == 0) {
			this.motionX = -speed;
		}
		if (direction == 1) {
			this.motionX = speed;
		}
		if (direction == 2) {
			this.motionY = -speed;
		}
		if (direction == 3) {
			this.motionY = speed;
		}
		if (direction == 4) {
			this.motionZ = -speed;
		}
		if (direction == 5) {
			this.motionZ = speed;
		}
		return true;
	}

	/**
	 * Same sampling point as getBrightness, but returns the packed light value, and 0 when the
	 * column is not loaded.
	 */
	public int getBrightnessForRender(final float partialTicks) {
		final int x = MathHelper.floorDouble(this.posX);
		final int z = MathHelper.floorDouble(this.posZ);
		if (this.world.blockExists(x, 0, z)) {
			final double eyeOffset = (this.boundingBox.maxY - this.boundingBox.minY) * 0.66;
			final int y = MathHelper.floorDouble(this.posY - this.yOffset + eyeOffset);
			return this.world.getLightBrightness(x, y, z, 0);
		}
		return 0;
	}

	/**
	 * Adds yOffset to y and sets the current, previous and last-tick positions to the same values,
	 * so nothing is interpolated from the old place. It also rebuilds the box.
	 */
	public final void setLocationAndAngles(final double x, final double y, final double z, final float yaw, final float pitch) {
		this.posX = x;
		this.prevPosX = x;
		this.lastTickPosX = x;
		final double adjustedY = y + this.yOffset;
		this.posY = adjustedY;
		this.prevPosY = adjustedY;
		this.lastTickPosY = adjustedY;
		this.posZ = z;
		this.prevPosZ = z;
		this.lastTickPosZ = z;
		this.rotationYaw = yaw;
		this.rotationPitch = pitch;
		this.setPosition(this.posX, this.posY, this.posZ);
	}

	/**
	 * The range is the box's average size × 64 × renderDistanceWeight. For example, size 1 and
	 * weight 1 give a range of 64, so the entity is visible while the squared distance is below
	 * 4096.
	 */
	public boolean isInRangeToRenderDist(final double distanceSq) {
		final double edgeLength = this.boundingBox.getAverageSize();
		final double range = edgeLength * (64.0 * this.renderDistanceWeight);
		return distanceSq < range * range;
	}

	public boolean isWithinRange(final double x, final double y, final double z) {
		return this.isInRangeToRenderDist(this.getDistanceSq(x, y, z));
	}

	public boolean isEntityAlive() {
		return !this.isDead;
	}

	/**
	 * Sets the previous values equal to the new ones, so no interpolation happens, and resets
	 * ySize to 0 before the box is rebuilt.
	 */
	public final void setPositionAndRotation(final double x, final double y, final double z, final float yaw, final float pitch) {
		this.posX = x;
		this.prevPosX = x;
		this.posY = y;
		this.prevPosY = y;
		this.posZ = z;
		this.prevPosZ = z;
		this.rotationYaw = yaw;
		this.prevRotationYaw = yaw;
		this.rotationPitch = pitch;
		this.prevRotationPitch = pitch;
		this.ySize = 0.0F;
		final double yawDifference = this.prevRotationYaw - yaw;
		if (yawDifference < -180.0) {
			this.prevRotationYaw += 360.0F;
		}
		if (yawDifference >= 180.0) {
			this.prevRotationYaw -= 360.0F;
		}
		this.setPosition(this.posX, this.posY, this.posZ);
		this.setRotation(yaw, pitch);
	}

	public abstract void writeEntityToNBT(final NBTTagCompound compound);

	public void setRotationYawHead(final float yaw) {
	}

	/**
	 * Any motion component larger than 10 in magnitude is dropped to 0. Packet6 types 6 and 5 are the
	 * NBT double and float list types.
	 */
	public final void readFromNBT(final NBTTagCompound compound) {
		try {
			final ListTag position = compound.getList(StringConstants.stringTable[751], 6);
			final ListTag motion = compound.getList(StringConstants.stringTable[752], 6);
			final ListTag rotation = compound.getList(StringConstants.stringTable[753], 5);
			// Motion is read before position. A component above 10 in size is replaced with 0, as
			// described above, so a damaged record cannot throw the entity away at high speed.
			this.motionX = motion.getDouble(0);
			this.motionY = motion.getDouble(1);
			this.motionZ = motion.getDouble(2);
			if (Math.abs(this.motionX) > 10.0) {
				this.motionX = 0.0;
			}
			if (Math.abs(this.motionY) > 10.0) {
				this.motionY = 0.0;
			}
			if (Math.abs(this.motionZ) > 10.0) {
				this.motionZ = 0.0;
			}
			final double x = position.getDouble(0);
			this.posX = x;
			this.lastTickPosX = x;
			this.prevPosX = x;
			final double y = position.getDouble(1);
			this.posY = y;
			this.lastTickPosY = y;
			this.prevPosY = y;
			final double z = position.getDouble(2);
			this.posZ = z;
			this.lastTickPosZ = z;
			this.prevPosZ = z;
			this.prevRotationYaw = this.rotationYaw = rotation.getFloat(0);
			this.prevRotationPitch = this.rotationPitch = rotation.getFloat(1);
			this.fallDistance = compound.getFloat(StringConstants.stringTable[754]);
			this.fireTimer = compound.getShort(StringConstants.stringTable[755]);
			this.setAir(compound.getShort(CommonStrings.stringTable[870]));
			this.onGround = compound.getBoolean(StringConstants.stringTable[756]);
			this.dimension = compound.getInt(StringConstants.stringTable[757]);
			this.invulnerable = compound.getBoolean(StringConstants.stringTable[758]);
			this.timeUntilPortal = compound.getInt(StringConstants.stringTable[759]);
			// The UUID is replaced only when both halves are stored as longs (type 4). Otherwise
			// the random UUID from the constructor stays.
			if (compound.hasKeyOfType(StringConstants.stringTable[760], 4) && compound.hasKeyOfType(StringConstants.stringTable[761], 4)) {
				this.uuid = new UUID(compound.getLong(StringConstants.stringTable[760]), compound.getLong(StringConstants.stringTable[761]));
			}
			this.setPosition(this.posX, this.posY, this.posZ);
			this.setRotation(this.rotationYaw, this.rotationPitch);
			this.readEntityFromNBT(compound);
			// The box is rebuilt again after the subclass reads its data, in case the subclass
			// changed the position or size.
			if (this.shouldSetPositionAfterLoading()) {
				this.setPosition(this.posX, this.posY, this.posZ);
			}
		}
		catch (Throwable throwable) {
			final CrashReport report = CrashReport.makeCrashReport(throwable, StringConstants.stringTable[764]);
			final String categoryName = StringConstants.stringTable[765];
			this.addEntityCrashInfo(report.makeCategory(categoryName, 1));
			throw new GeneratorException(report);
		}
	}

	public boolean canExplosionDestroyBlock(final Explosion explosion, final AbstractWorld world, final int x, final int y, final int z, final Block3 block, final float power) {
		return true;
	}

	public final void setAir(final int air) {
		// Stored as a short, so values outside ±32767 wrap around.
		this.dataWatcher.updateObject(1, (short) air);
	}

	public void onDataWatcherUpdate(final int id) {
	}

	public String getSwimSound() {
		return StringConstants.stringTable[747];
	}

	/**
	 * Needs ridingEntity to be non-null, because it is used at once. A dead mount is dropped.
	 * Otherwise motion is cleared, a normal update runs, and the rider is snapped onto the mount.
	 */
	public void updateRidden() {
		if (this.ridingEntity.isDead) {
			this.ridingEntity = null;
			return;
		}
		this.motionX = 0.0;
		this.motionY = 0.0;
		this.motionZ = 0.0;
		this.onUpdate();
		if (this.ridingEntity != null) {
			this.ridingEntity.updateRiddenPosition();
			this.riderYawDelta += (double) (this.ridingEntity.rotationYaw - this.ridingEntity.prevRotationYaw);
			this.riderPitchDelta += (double) (this.ridingEntity.rotationPitch - this.ridingEntity.prevRotationPitch);
			// The mount's rotation change is wrapped to [-180, 180), and half of it is taken per
			// tick, capped at 10 degrees. For example, a lag of 30 gives a step of 15, capped to
			// 10, leaving 20.
			while (this.riderYawDelta >= 180.0) {
				this.riderYawDelta -= 360.0;
			}
			while (this.riderYawDelta < -180.0) {
				this.riderYawDelta += 360.0;
			}
			while (this.riderPitchDelta >= 180.0) {
				this.riderPitchDelta -= 360.0;
			}
			while (this.riderPitchDelta < -180.0) {
				this.riderPitchDelta += 360.0;
			}
			double yawStep = this.riderYawDelta * 0.5;
			double pitchStep = this.riderPitchDelta * 0.5;
			if (yawStep > 10.0) {
				yawStep = 10.0;
			}
			if (yawStep < -10.0) {
				yawStep = -10.0;
			}
			if (pitchStep > 10.0) {
				pitchStep = 10.0;
			}
			if (pitchStep < -10.0) {
				pitchStep = -10.0;
			}
			this.riderYawDelta -= yawStep;
			this.riderPitchDelta -= pitchStep;
		}
	}

	/**
	 * Adds type, id, name, exact position, block position and motion to a crash report section.
	 */
	public void addEntityCrashInfo(final CrashReportCategory category) {
		category.addCrashSection(StringConstants.stringTable[771], new TaskCaller(this));
		category.addCrashSection(StringConstants.stringTable[772], this.entityId);
		category.addCrashSection(StringConstants.stringTable[773], new NameCallable(this));
		category.addCrashSection(StringConstants.stringTable[774], String.format(StringConstants.stringTable[775], this.posX, this.posY, this.posZ));
		category.addCrashSection(StringConstants.stringTable[776], CrashReportCategory.getCoordinateInfo(MathHelper.floorDouble(this.posX), MathHelper.floorDouble(this.posY), MathHelper.floorDouble(this.posZ)));
		category.addCrashSection(StringConstants.stringTable[777], String.format(StringConstants.stringTable[775], this.motionX, this.motionY, this.motionZ));
	}

	/**
	 * Uses float arithmetic, so it is less precise than getDistance far from the origin.
	 */
	public final float distanceTo(final Entity other) {
		final float dx = (float) (this.posX - other.posX);
		final float dy = (float) (this.posY - other.posY);
		final float dz = (float) (this.posZ - other.posZ);
		return MathHelper.sqrtFloat(dx * dx + dy * dy + dz * dz);
	}

	public boolean interactFirst(final AbstractCombatEntity player) {
		return false;
	}

	/**
	 * The base version never reports damage. A non-invulnerable entity is still marked as hit so
	 * its velocity gets sent.
	 */
	public boolean attackEntityFrom(final DamageSource source, final float amount) {
		if (this.invulnerable) {
			return false;
		}
		this.setBeenAttacked();
		return false;
	}

	public boolean isInRangeToRender3d(final double x, final double y, final double z) {
		final double dx = this.posX - x;
		final double dy = this.posY - y;
		final double dz = this.posZ - z;
		return this.isInRangeToRenderDist(dx * dx + dy * dy + dz * dz);
	}

	public BoundingBox2 getBoundingBox() {
		return null;
	}

	public void setInventorySlot(final int slot, final ItemStack stack) {
	}

	/**
	 * Builds a box of the given width, centred on x and z, with its bottom at y - yOffset + ySize.
	 * For example, width 0.6 and height 1.8 at (10, 64, 10) with no offsets give (9.7, 64, 9.7) to
	 * (10.3, 65.8, 10.3).
	 */
	public final void setPosition(final double x, final double y, final double z) {
		this.posX = x;
		this.posY = y;
		this.posZ = z;
		final float halfWidth = this.width / 2.0F;
		final float entityHeight = this.height;
		this.boundingBox.setBounds(x - halfWidth, y - this.yOffset + this.ySize, z - halfWidth, x + halfWidth, y - this.yOffset + this.ySize + entityHeight, z + halfWidth);
	}

	public float getHeadYaw() {
		return 0.0F;
	}

	public String getName() {
		// Unregistered entities use a fallback name. The result is a translation key built from
		// that name.
		String name = EntityRegistry.getNameOf(this);
		if (name == null) {
			name = ClientStrings.stringTable[809];
		}
		return LanguageLoader.translate(LiteralStrings.strings[846] + name + ClientStrings.stringTable[874]);
	}

	public void kill() {
		this.setDead();
	}

	public void fall(final float distance) {
		// The base version only passes the fall on to the rider.
		if (this.riddenBy != null) {
			this.riddenBy.fall(distance);
		}
	}

	public int getMaxFallHeight() {
		return 3;
	}

	public boolean doesEntityNotTriggerPressurePlate() {
		return false;
	}

	@Override
	public String toString() {
		// Uses a fallback string instead of a world title when world is null.
		return String.format(StringConstants.stringTable[766], this.getClass().getSimpleName(), this.getName(), this.entityId, (this.world == null) ? StringConstants.stringTable[767] : this.world.worldInfo.getTitle(), this.posX, this.posY, this.posZ);
	}

	public float getShadowSize() {
		// With the default height of 1.8 this is 0.9.
		return this.height / 2.0F;
	}

	public boolean isEntityEqual(final Entity other) {
		return this == other;
	}

	public boolean hitByEntity(final Entity other) {
		return false;
	}

	/**
	 * Whether a player's attack with the held item can hit this entity; items and rockets refuse.
	 */
	public boolean canAttackWithItem() {
		return true;
	}
}
