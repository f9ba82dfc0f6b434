/*
 * A small projectile entity is launched from its owner's view direction, flies with drag and
 * buoyancy, and on its first collision either latches onto an entity or sticks against a block.
 * While inside Block.iceComponent material on the server, it runs a timed cycle in onUpdate: a
 * scan phase, then a countdown with an approaching particle trail, then a short pause during which
 * it is tugged downward. aimAndFire reads that shared state to decide the outcome. It pulls a
 * latched entity toward the owner, spawns loot from one of three weighted tables during the pause,
 * or reports a stuck hook, and then removes the hook. The owner's activeHook points back at the
 * hook and is cleared on every removal path.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class AimMovement extends Entity
{

	public AimMovement(AbstractWorld world)
	{
		super(world);
		// blockZ has no field initializer, unlike blockX and blockY, so it is set here so that all
		// three start at -1.
		blockZ = -1;
		setSize(0.25F, 0.25F);
		ignoreFrustumCheck = true;
	}

	@Override
	public final boolean isInRangeToRenderDist(double d)
	{
		// The threshold is compared against d directly, so d is treated as a squared distance.
		// With the 0.25 box, d1 = 1, d2 = 64, and the hook renders while d < 4096.
		double d1 = boundingBox.getAverageSize() * 4D;
		double d2 = d1 * 64D;
		return d < d2 * d2;
	}

	@Override
	public final void entityInit()
	{
	}

	private int blockX = -1;

	public AimMovement(AbstractWorld world, double d, double d1, double d2, AbstractCombatEntity angler)
	{
		this(world);
		// ignoreFrustumCheck is already set by this(world); this constructor adds only the
		// position and the two-way owner link.
		setPosition(d, d1, d2);
		ignoreFrustumCheck = true;
		owner = angler;
		angler.activeHook = this;
	}

	public AbstractCombatEntity owner;
	/**
	 * Spawns the hook at the owner's eye height (posY + 1.62 - yOffset), nudged 0.16 sideways and
	 * 0.1 down, and aims its velocity along the owner's yaw and pitch.
	 */
	public AimMovement(AbstractWorld world, AbstractCombatEntity angler)
	{
		super(world);
		blockZ = -1;
		ignoreFrustumCheck = true;
		owner = angler;
		owner.activeHook = this;
		setSize(0.25F, 0.25F);
		setLocationAndAngles(angler.posX, angler.posY + 1.62D - angler.yOffset, angler.posZ, angler.rotationYaw, angler.rotationPitch);
		posX -= (double)(MathHelper.cosTable((rotationYaw / 180F) * 3.1415927F) * 0.16F);
		posY -= 0.10000000149011612D;
		posZ -= (double)(MathHelper.sinTable((rotationYaw / 180F) * 3.1415927F) * 0.16F);
		setPosition(posX, posY, posZ);
		yOffset = 0.0F;
		// These terms give a vector of length 0.4 along the view. At yaw 0 and pitch 0 they give
		// motionX = 0, motionY = 0 and motionZ = 0.4.
		motionX = -MathHelper.sinTable((rotationYaw / 180F) * 3.1415927F) * MathHelper.cosTable((rotationPitch / 180F) * 3.1415927F) * 0.4F;
		motionZ = MathHelper.cosTable((rotationYaw / 180F) * 3.1415927F) * MathHelper.cosTable((rotationPitch / 180F) * 3.1415927F) * 0.4F;
		motionY = -MathHelper.sinTable((rotationPitch / 180F) * 3.1415927F) * 0.4F;
		double mx = motionX;
		double d = motionY;
		double mz = motionZ;
		float f = 1.0F;
		float f1 = 1.5F;
		// The length is never zero, since it is about 0.4. The vector is normalised, each axis
		// gets Gaussian jitter with standard deviation 0.0075, and the result is scaled to roughly
		// 1.5 blocks per tick.
		float length = MathHelper.sqrtDouble(mx * mx + d * d + mz * mz);
		mx = mx / length;
		d = d / length;
		mz = mz / length;
		mx += rand.nextGaussian() * 0.007499999832361937D;
		d += rand.nextGaussian() * 0.007499999832361937D;
		mz += rand.nextGaussian() * 0.007499999832361937D;
		mx *= f1;
		d *= f1;
		mz *= f1;
		motionX = mx;
		motionY = d;
		motionZ = mz;
		float f3 = MathHelper.sqrtDouble(mx * mx + mz * mz);
		// Yaw and pitch are recomputed from the jittered velocity in degrees. The prev values are
		// set equal so the first rendered frame has no rotation jump.
		prevRotationYaw = rotationYaw = (float)((Math.atan2(mx, mz) * 180D) / 3.141592653589793D);
		prevRotationPitch = rotationPitch = (float)((Math.atan2(d, f3) * 180D) / 3.141592653589793D);
		unseenTicks = 0;
	}
	private int blockY = -1;
	private int blockZ;
	private Block3 blockType;
	private int phase;
	private boolean isAiming;

	@Override
	public final void onUpdate()
	{
		super.onUpdate();
		// Client interpolation toward the last server position moves 1/interpTicks of the
		// remaining gap per tick. With 3 ticks it covers 1/3, then 1/2 of the rest, then all of
		// it, and returns so no physics runs meanwhile.
		if (interpTicks > 0)
		{
			double d = posX + (targetX - posX) / interpTicks;
			double d1 = posY + (targetY - posY) / interpTicks;
			double d2 = posZ + (targetZ - posZ) / interpTicks;
			// Wrapping the yaw difference makes the hook turn the short way, e.g. from 170 to -170
			// by +20 rather than -340.
			double d3 = MathHelper.wrapDegreesDouble(targetYaw - rotationYaw);
			rotationYaw += d3 / interpTicks;
			rotationPitch += (targetPitch - rotationPitch) / interpTicks;
			interpTicks--;
			setPosition(d, d1, d2);
			setRotation(rotationYaw, rotationPitch);
			return;
		}
		if (!world.isRemote)
		{
			AbstractCombatEntity angler = owner;
			ItemStack heldItem = angler.inventory2.getCurrentItem();
			// Clearing owner.activeHook here as well as in setDead keeps the owner from holding
			// a reference to a removed entity.
			if (owner.isDead || !owner.isEntityAlive() || heldItem == null)
			{
				setDead();
				owner.activeHook = null;
				return;
			}
			ItemStack heldStack = heldItem;
			// The squared distance limit of 1024 removes the hook once it is more than 32 blocks
			// from the owner.
			if (heldStack.item != FishingCatchItems.item5 || getDistanceSqToEntity(owner) > 1024D)
			{
				setDead();
				owner.activeHook = null;
				return;
			}
			// While the latched entity lives, the hook is pinned at 80% of its height and skips
			// all movement.
			if (lockedTarget != null)
			{
				if (!lockedTarget.isDead)
				{
					posX = lockedTarget.posX;
					posY = lockedTarget.boundingBox.minY + lockedTarget.height * 0.80000000000000004D;
					posZ = lockedTarget.posZ;
					return;
				}
				lockedTarget = null;
			}
		}
		if (phase > 0)
		{
			phase--;
		}
		// While stuck, the hook stays put as long as the recorded block is unchanged, and dies
		// after 1200 such ticks. Once the block differs, it is released with each velocity axis
		// scaled by a random factor below 0.2.
		if (isAiming)
		{
			if (world.getBlockStateAt(blockX, blockY, blockZ) == blockType)
			{
				unseenTicks++;
				if (unseenTicks == 1200)
				{
					setDead();
				}
				return;
			}
			isAiming = false;
			motionX *= rand.nextFloat() * 0.2F;
			motionY *= rand.nextFloat() * 0.2F;
			motionZ *= rand.nextFloat() * 0.2F;
			unseenTicks = 0;
			idleTicks = 0;
		}
		else
		{
			// idleTicks counts ticks in flight. For the first 5 of them the owner is excluded from
			// collision, so the hook cannot hit its thrower at launch.
			idleTicks++;
		}
		Vec3 start = Vec3.of(posX, posY, posZ);
		Vec3 end = Vec3.of(posX + motionX, posY + motionY, posZ + motionZ);
		HitResult hit = world.rayTrace(start, end);
		// the block trace may alter the vectors, so fresh ones are used below
		start = Vec3.of(posX, posY, posZ);
		end = Vec3.of(posX + motionX, posY + motionY, posZ + motionZ);
		// A block hit shortens the segment to the hit point, so entities behind the block are not
		// tested.
		if (hit != null)
		{
			end = Vec3.of(hit.offset.x, hit.offset.y, hit.offset.z);
		}
		Entity closest = null;
		AbstractWorld world = this.world;
		// The search covers the box swept by this tick's motion plus 1 block on every side.
		BoundingBox2 searchBox = boundingBox.addCoord(motionX, motionY, motionZ).inflate(1D, 1D, 1D);
		AimMovement self = this;
		AbstractWorld sameWorld = world;
		List list = world.getEntitiesInBox(self, searchBox, null);
		// A d of 0 means no candidate yet. Afterwards the candidate whose inflated box the segment
		// enters nearest to start wins.
		double d = 0.0D;
		for (int i1 = 0; i1 < list.size(); i1++)
		{
			Entity candidate = (Entity) list.get(i1);
			if (!candidate.canBeCollidedWith() || candidate == owner && idleTicks < 5)
			{
				continue;
			}
			BoundingBox2 expanded = candidate.boundingBox.inflate(0.30000001192092896D, 0.30000001192092896D, 0.30000001192092896D);
			HitResult intercept = expanded.clip(start, end);
			if (intercept == null)
			{
				continue;
			}
			double d1 = start.distance(intercept.offset);
			if (d1 < d || d == 0.0D)
			{
				closest = candidate;
				d = d1;
			}
		}

		if (closest != null)
		{
			// An entity hit takes precedence over any block hit.
			hit = new HitResult(closest);
		}

		if (hit != null)
		{
			if (hit.entity != null)
			{
				// The zero-damage attack only probes whether the entity accepts the hit. The hook
				// latches only if it returns true.
				if (hit.entity.attackEntityFrom(DamageSource.fromEntityPair(this, owner), 0.0F))
				{
					lockedTarget = hit.entity;
				}
			}
			else
			{
				// A block hit marks the hook as stuck, and the return just below skips movement
				// for this tick.
				isAiming = true;
			}
		}
		if (isAiming)
		{
			return;
		}
		moveEntity(motionX, motionY, motionZ);
		float f = MathHelper.sqrtDouble(motionX * motionX + motionZ * motionZ);
		rotationYaw = (float)((Math.atan2(motionX, motionZ) * 180D) / 3.141592653589793D);
		// These loops shift the prev angles by 360 until each difference lies in [-180, 180). For
		// example, rotation 170 with prev -170 makes prev 190, a difference of -20. The 0.2 blend
		// then gives 186.
		for (rotationPitch = (float)((Math.atan2(motionY, f) * 180D) / 3.141592653589793D); (rotationPitch - prevRotationPitch) < -180F; prevRotationPitch -= 360F) { }
		while ((rotationPitch - prevRotationPitch) >= 180F)
		{
			prevRotationPitch += 360F;
		}
		for (; (rotationYaw - prevRotationYaw) < -180F; prevRotationYaw -= 360F) { }
		while ((rotationYaw - prevRotationYaw) >= 180F)
		{
			prevRotationYaw += 360F;
		}
		rotationPitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2F;
		rotationYaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2F;
		// The per-tick drag factor is 0.92 in the air and 0.5 on the ground or in water.
		float f1 = 0.92F;
		if (onGround || inWater)
		{
			f1 = 0.5F;
		}
		double d1 = 0.0D;
		// The box is cut into five equal height slices, and each slice touching the material adds
		// 0.2. d1 is therefore the submerged fraction, from 0 to 1.
		for (int j1 = 0; j1 < 5; j1++)
		{
			double d2 = boundingBox.minY + ((boundingBox.maxY - boundingBox.minY) * (double)(j1 + 0)) / 5D - 0.125D + 0.125D;
			double d3 = boundingBox.minY + ((boundingBox.maxY - boundingBox.minY) * (double)(j1 + 1)) / 5D - 0.125D + 0.125D;
			BoundingBox2 slice = BoundingBox2.create(boundingBox.minX, d2, boundingBox.minZ, boundingBox.maxX, d3, boundingBox.maxZ);
			if (world.isMaterialInBox(slice, Block.iceComponent))
			{
				d1 += 0.20000000000000001D;
			}
		}

		if (!world.isRemote && d1 > 0.0D)
		{
			IntegratedServerWorld server = (IntegratedServerWorld)world;
			// i1 is how far the timers advance this tick. It is 1 normally, 2 with a 25% chance
			// under open sky, and reduced by one with a 50% chance when the block above is not
			// air, so it ranges from 0 to 2.
			int i1 = 1;
			if (rand.nextFloat() < 0.25F && world.isOpenToSky(MathHelper.floorDouble(posX), MathHelper.floorDouble(posY) + 1, MathHelper.floorDouble(posZ)))
			{
				i1 = 2;
			}
			if (rand.nextFloat() < 0.5F && !world.isAirAt(MathHelper.floorDouble(posX), MathHelper.floorDouble(posY) + 1, MathHelper.floorDouble(posZ)))
			{
				i1--;
			}
			// Only one timer runs per tick, with priority pause, then countdown, then scan, then
			// re-roll. The cycle is therefore scan, countdown, pause, and back to scan.
			if (pauseTimer > 0)
			{
				pauseTimer--;
				if (pauseTimer <= 0)
				{
					// Clearing both timers when the pause ends sends the next tick to the re-roll
					// branch, starting a fresh scan.
					scanTimer = 0;
					fireCountdown = 0;
				}
			}
			else
			if (fireCountdown > 0)
			{
				fireCountdown -= i1;
				if (fireCountdown <= 0)
				{
					// When the countdown expires, the hook is jerked down by 0.2, plays a sound
					// and bursts particles sized by width. A 10 to 30 tick pause then begins, and
					// aimAndFire pays out loot only during that pause.
					motionY -= 0.20000000298023224D;
					playSound(LiteralStrings.strings[484], 0.25F, 1.0F + (rand.nextFloat() - rand.nextFloat()) * 0.4F);
					float f2 = MathHelper.floorDouble(boundingBox.minY);
					server.spawnParticle(StringTable2.strings[988], posX, f2 + 1.0F, posZ, (int)(1.0F + width * 20F), width, 0.0D, width, 0.20000000298023224D);
					server.spawnParticle(ClientStrings.stringTable[954], posX, f2 + 1.0F, posZ, (int)(1.0F + width * 20F), width, 0.0D, width, 0.20000000298023224D);
					pauseTimer = MathHelper.randomIntRange(rand, 10, 30);
				}
				else
				{
					// wanderYaw drifts by a Gaussian step of about 4 degrees. The trail sits
					// fireCountdown × 0.1 blocks away, so a countdown of 40 places it 4 blocks
					// out, closing in as the count falls.
					wanderYaw = (float)((double)wanderYaw + rand.nextGaussian() * 4D);
					float f6 = wanderYaw * 0.017453292F;
					float f3 = MathHelper.sinTable(f6);
					float f4 = MathHelper.cosTable(f6);
					double d4 = posX + f3 * (float)fireCountdown * 0.1F;
					double d5 = MathHelper.floorDouble(boundingBox.minY) + 1.0F;
					double d6 = posZ + f4 * (float)fireCountdown * 0.1F;
					if (rand.nextFloat() < 0.15F)
					{
						server.spawnParticle(StringTable2.strings[988], d4, d5 - 0.10000000149011612D, d6, 1, f3, 0.10000000000000001D, f4, 0.0D);
					}
					// The two particles get opposite velocities perpendicular to the trail
					// direction, (f4, -f3) and (-f4, f3), scaled by 0.04.
					float f7 = 0.04F * f3;
					float f8 = 0.04F * f4;
					server.spawnParticle(ClientStrings.stringTable[954], d4, d5, d6, 0, f8, 0.01D, -f7, 1.0D);
					server.spawnParticle(ClientStrings.stringTable[954], d4, d5, d6, 0, -f8, 0.01D, f7, 1.0D);
				}
			}
			else
			if (scanTimer > 0)
			{
				scanTimer -= i1;
				// At a scanTimer of 60 or more the spawn chance stays at its base of 0.15.
				float f5 = 0.15F;
				// The spawn chance rises as scanTimer nears 0. At 30 it is 0.15 + 10 * 0.02 =
				// 0.35, and from 3 down it reaches 1, so a particle spawns every tick.
				if (scanTimer < 20)
				{
					f5 = (float)(0.15000000596046448D + (20 - scanTimer) * 0.05D);
				}
				else
				if (scanTimer < 40)
				{
					f5 = (float)(0.15000000596046448D + (40 - scanTimer) * 0.02D);
				}
				else
				if (scanTimer < 60)
				{
					f5 = (float)(0.15000000596046448D + (60 - scanTimer) * 0.01D);
				}
				if (rand.nextFloat() < f5)
				{
					// Scan particles appear in a random direction at 2.5 to 6 blocks from the
					// hook, which is 25 to 60 times 0.1.
					float f7 = MathHelper.randomFloatRange(rand, 0.0F, 360F) * 0.017453292F;
					float f8 = MathHelper.randomFloatRange(rand, 25F, 60F);
					double d2 = posX + MathHelper.sinTable(f7) * f8 * 0.1F;
					double d3 = MathHelper.floorDouble(boundingBox.minY) + 1.0F;
					double d6 = posZ + MathHelper.cosTable(f7) * f8 * 0.1F;
					server.spawnParticle(ClientStrings.stringTable[953], d2, d3, d6, 2 + rand.nextInt(2), 0.10000000149011612D, 0.0D, 0.10000000149011612D, 0.0D);
				}
				if (scanTimer <= 0)
				{
					// When the scan ends, a new trail direction and a countdown of 20 to 80 ticks
					// are chosen.
					wanderYaw = MathHelper.randomFloatRange(rand, 0.0F, 360F);
					fireCountdown = MathHelper.randomIntRange(rand, 20, 80);
				}
			}
			else
			{
				scanTimer = MathHelper.randomIntRange(rand, 100, 900);
				// Each curse level shortens the scan by 100 ticks, so curse 2 turns the 100 to 900
				// range into -100 to 700.
				scanTimer -= EnchantmentHelper.getCurseLevel(owner) * 20 * 5;
			}
			if (pauseTimer > 0)
			{
				// The product of three random floats skews toward small values, giving an
				// occasional sharper downward tug during the pause.
				motionY -= (double)(rand.nextFloat() * rand.nextFloat() * rand.nextFloat()) * 0.20000000000000001D;
			}
		}
		// Buoyancy is applied here. A d1 of 0 gives -0.04 as gravity, 1 gives +0.04, and 0.5 is
		// neutral.
		motionY += (d1 * 2D - 1.0D) * 0.03999999910593033D;
		if (d1 > 0.0D)
		{
			// Submersion adds extra damping: drag is multiplied by 0.9 and vertical speed by a
			// further 0.8.
			f1 = (float)((double)f1 * 0.90000000000000002D);
			motionY *= 0.80000000000000004D;
		}
		motionX *= f1;
		motionY *= f1;
		motionZ *= f1;
		setPosition(posX, posY, posZ);
	}

	private int unseenTicks;
	private int idleTicks;
	private Entity lockedTarget;
	private static List mainDrops;
	private static List secondaryDrops;
	private static List extraDrops;
	private Object anchorPoint;
	private Object hookState;
	private int pauseTimer;
	private int fireCountdown;
	private int scanTimer;
	private float wanderYaw;

	/**
	 * Clearing owner.activeHook on removal keeps the owner from pointing at a removed hook.
	 */
	@Override
	public final void setDead()
	{
		super.setDead();
		if (owner != null)
		{
			owner.activeHook = null;
		}
	}

	@Override
	public final float getEyeHeight()
	{
		return 0.0F;
	}

	/**
	 * Returns 0 on the client or when nothing happened, 3 after pulling a latched entity, and 1
	 * after a loot drop. It returns 2 whenever the hook is stuck, overriding the others. On the
	 * server the hook is always removed.
	 */
	public final int aimAndFire()
	{
		if (world.isRemote)
		{
			return 0;
		}
		int i = 0;
		if (lockedTarget != null)
		{
			// The latched entity gets 0.1 of its offset to the owner plus an upward sqrt(distance)
			// × 0.08. An owner 10 blocks away along x adds 1.0 to x and about 0.25 upward.
			double d = owner.posX - posX;
			double d1 = owner.posY - posY;
			double d2 = owner.posZ - posZ;
			double d3 = MathHelper.sqrtDouble(d * d + d1 * d1 + d2 * d2);
			lockedTarget.motionX = lockedTarget.motionX + d * 0.10000000000000001D;
			lockedTarget.motionY = lockedTarget.motionY + d1 * 0.10000000000000001D + MathHelper.sqrtDouble(d3) * 0.080000000000000002D;
			lockedTarget.motionZ = lockedTarget.motionZ + d2 * 0.10000000000000001D;
			i = 3;
		}
		else
		if (pauseTimer > 0)
		{
			AbstractWorld world = this.world;
			double x = posX;
			double d = posY;
			double d1 = posZ;
			AimMovement self = this;
			float nextFloat = world.rand.nextFloat();
			int luck = EnchantmentHelper.getLuckValue(self.owner);
			int i1 = EnchantmentHelper.getCurseLevel(self.owner);
			// f and f1 are the chances for the first two tables. Luck 0 and curse 0 give 0.1 and
			// 0.05, leaving 0.85 for extraDrops. Luck 2 gives 0.05 and 0.07, and both are clamped
			// to [0, 1].
			float f = 0.1F;
			f -= luck * 0.025F;
			f -= i1 * 0.01F;
			float f1 = 0.05F;
			f1 += luck * 0.01F;
			f1 -= i1 * 0.01F;
			float f2 = MathHelper.clampFloat(f, 0.0F, 1.0F);
			float f3 = MathHelper.clampFloat(f1, 0.0F, 1.0F);
			ItemStack loot;
			if (nextFloat < f2)
			{
				self.owner.addStat(ResourceRegistry.downEntry, 1);
				loot = ((RandomLootEntry)WeightedPicker.pickWeightedFromCollection(self.rand, mainDrops)).generate(self.rand);
			} else
				if ((nextFloat -= f2) < f3)
				{
					self.owner.addStat(ResourceRegistry.sideEntry, 1);
					loot = ((RandomLootEntry)WeightedPicker.pickWeightedFromCollection(self.rand, secondaryDrops)).generate(self.rand);
				} else
					{
					self.owner.addStat(ResourceRegistry.upEntry, 1);
					loot = ((RandomLootEntry)WeightedPicker.pickWeightedFromCollection(self.rand, extraDrops)).generate(self.rand);
				}

			// The loot is thrown toward the owner with the same velocity formula used for latched
			// entities.
			ItemEntity drop = new ItemEntity(world, x, d, d1, loot);
			double d2 = owner.posX - posX;
			double d3 = owner.posY - posY;
			double d4 = owner.posZ - posZ;
			double d5 = MathHelper.sqrtDouble(d2 * d2 + d3 * d3 + d4 * d4);
			drop.motionX = d2 * 0.10000000000000001D;
			drop.motionY = d3 * 0.10000000000000001D + MathHelper.sqrtDouble(d5) * 0.080000000000000002D;
			drop.motionZ = d4 * 0.10000000000000001D;
			world.addEntity(drop);
			// The owner also receives an experience orb worth 1 to 6.
			owner.world.addEntity(new ExperienceOrb(owner.world, owner.posX, owner.posY + 0.5D, owner.posZ + 0.5D, rand.nextInt(6) + 1));
			i = 1;
		}
		if (isAiming)
		{
			i = 2;
		}
		setDead();
		owner.activeHook = null;
		return i;
	}

	@Override
	public final void readEntityFromNBT(NBTTagCompound tag)
	{
		// Coordinates are stored as shorts, while the block id and phase are unsigned bytes, where
		// & 0xff yields 0 to 255.
		blockX = tag.getShort(StringTable2.strings[990]);
		blockY = tag.getShort(StringTable2.strings[991]);
		blockZ = tag.getShort(StringTable2.strings[992]);
		blockType = Block3.getBlockById(tag.getByte(StringTable2.strings[993]) & 0xff);
		phase = tag.getByte(StringTable3.literals[660]) & 0xff;
		isAiming = tag.getByte(StringTable2.strings[994]) == 1;
	}

	@Override
	public final void writeEntityToNBT(NBTTagCompound tag)
	{
		// The short casts keep only the low 16 bits, so coordinates outside -32768 to 32767 wrap
		// on save.
		tag.setShort(StringTable2.strings[990], (short)blockX);
		tag.setShort(StringTable2.strings[991], (short)blockY);
		tag.setShort(StringTable2.strings[992], (short)blockZ);
		tag.setByte(StringTable2.strings[993], (byte)Block3.getIdFromBlock(blockType));
		tag.setByte(StringTable3.literals[660], (byte)phase);
		tag.setByte(StringTable2.strings[994], (byte)(isAiming ? 1 : 0));
	}
	private double targetX;
	private double targetY;
	private double targetZ;
	private double targetYaw;
	private double targetPitch;
	private int interpTicks;
	private double lastMotionX;
	private double lastMotionY;
	private double lastMotionZ;

	/**
	 * The server position is not applied at once. It is stored as a target that onUpdate
	 * approaches over 3 ticks, and velocity is restored from the last setVelocity.
	 */
	@Override
	public final void setPositionAndRotationDirect(double d, double d1, double d2, float f, float f1, int i)
	{
		targetX = d;
		targetY = d1;
		targetZ = d2;
		targetYaw = f;
		targetPitch = f1;
		interpTicks = 3;
		motionX = lastMotionX;
		motionY = lastMotionY;
		motionZ = lastMotionZ;
	}

	/**
	 * A copy of each component is kept so setPositionAndRotationDirect can restore velocity after
	 * a position update.
	 */
	@Override
	public final void setVelocity(double mx, double d, double mz)
	{
		motionX = mx;
		lastMotionX = mx;
		motionY = d;
		lastMotionY = d;
		motionZ = mz;
		lastMotionZ = mz;
	}

	static
	{
		// Weights in the first table sum to 83, so an entry with weight 10 is picked about 12% of
		// the time.
		RandomLootEntry[] main = new RandomLootEntry[11];
		RandomLootEntry firstEntry = new RandomLootEntry(new ItemStack(FishingCatchItems.item0), 10);
		firstEntry.bonusMultiplier = 0.9F;
		main[0] = firstEntry;
		main[1] = new RandomLootEntry(new ItemStack(FishingCatchItems.item1), 10);
		main[2] = new RandomLootEntry(new ItemStack(FishingCatchItems.item2), 10);
		main[3] = new RandomLootEntry(new ItemStack(FishingCatchItems.item3), 10);
		main[4] = new RandomLootEntry(new ItemStack(FishingCatchItems.item4), 5);
		RandomLootEntry fifthEntry = new RandomLootEntry(new ItemStack(FishingCatchItems.item5), 2);
		fifthEntry.bonusMultiplier = 0.9F;
		main[5] = fifthEntry;
		main[6] = new RandomLootEntry(new ItemStack(FishingCatchItems.item6), 10);
		main[7] = new RandomLootEntry(new ItemStack(FishingCatchItems.item7), 5);
		main[8] = new RandomLootEntry(new ItemStack(FishingCatchItems.item8, 10, 0), 1);
		main[9] = new RandomLootEntry(new ItemStack(Blocks.tripwireHook), 10);
		main[10] = new RandomLootEntry(new ItemStack(FishingCatchItems.item10), 10);
		mainDrops = Arrays.asList(main);
		// All six secondary entries have weight 1, so each is equally likely.
		RandomLootEntry[] secondary = new RandomLootEntry[6];
		secondary[0] = new RandomLootEntry(new ItemStack(Blocks.blockToDestroy), 1);
		secondary[1] = new RandomLootEntry(new ItemStack(FishingCatchItems.item11), 1);
		secondary[2] = new RandomLootEntry(new ItemStack(FishingCatchItems.item12), 1);
		RandomLootEntry thirdEntry = new RandomLootEntry(new ItemStack(FishingCatchItems.item13), 1);
		thirdEntry.bonusMultiplier = 0.25F;
		thirdEntry.shuffle = true;
		secondary[3] = thirdEntry;
		RandomLootEntry fourthEntry = new RandomLootEntry(new ItemStack(FishingCatchItems.item5), 1);
		fourthEntry.bonusMultiplier = 0.25F;
		fourthEntry.shuffle = true;
		secondary[4] = fourthEntry;
		RandomLootEntry lastEntry = new RandomLootEntry(new ItemStack(FishingCatchItems.item15), 1);
		lastEntry.shuffle = true;
		secondary[5] = lastEntry;
		secondaryDrops = Arrays.asList(secondary);
		// These weights sum to 100, so they read directly as percentages: 60, 25, 2 and 13.
		extraDrops = Arrays.asList(new RandomLootEntry[] {
				new RandomLootEntry(new ItemStack(FishingCatchItems.item16, 1, FishType.COMMON.metadata), 60), new RandomLootEntry(new ItemStack(FishingCatchItems.item16, 1, FishType.RIVER.metadata), 25), new RandomLootEntry(new ItemStack(FishingCatchItems.item16, 1, FishType.TROPICAL.metadata), 2), new RandomLootEntry(new ItemStack(FishingCatchItems.item16, 1, FishType.POISONOUS.metadata), 13)
		});
	}
}
