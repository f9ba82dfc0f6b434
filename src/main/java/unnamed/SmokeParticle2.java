package unnamed;

public final class SmokeParticle2 extends PhysicsParticle

{

	private DelayedUpdateCheckThread updateThread;

	private MainWindow window;

	/** Scale at spawn; rendering ramps the scale up to it early in the lifetime */
	private float initialScale;

	@Override
	public final void renderBillboard(QuadBatch renderer, float partialTicks, float cosYaw, float cosPitch,

			float cosPitchCosYaw, float sinYaw, float sinPitch)

	{

		// Scale ramps up over the first 1/32 of the lifetime, then stays at full size; with maxAge
		// 32, full size is reached at age 1.
		float f6 = (age + partialTicks) / maxAge * 32.0F;

		if (f6 < 0.0F)

		{

			f6 = 0.0F;

		}

		if (f6 > 1.0F)

		{

			f6 = 1.0F;

		}

		scale = initialScale * f6;

		super.renderBillboard(renderer, partialTicks, cosYaw, cosPitch, cosPitchCosYaw, sinYaw, sinPitch);

	}

	public SmokeParticle2(AbstractWorld world, double x, double y, double z, double vx, double vy, double vz)

	{

		this(world, x, y, z, vx, vy, vz, 1.0F);

	}

	/**
	 * Construct a new particle instance. Dampens the initial velocity, adds the
	 *
	 * given velocity, and picks a random grey shade, scale and lifetime.
	 *
	 * @param world
	 *            the world the particle lives in
	 *
	 * @param x
	 *            initial X position in world units
	 *
	 * @param y
	 *            initial Y position in world units
	 *
	 * @param z
	 *            initial Z position in world units
	 *
	 * @param motionX
	 *            initial velocity X in world units per tick
	 *
	 * @param motionY
	 *            initial velocity Y in world units per tick
	 *
	 * @param motionZ
	 *            initial velocity Z in world units per tick
	 *
	 * @param f
	 *            multiplier for scale and lifetime
	 */

	public SmokeParticle2(AbstractWorld world, double x, double y, double z, double motionX, double motionY, double motionZ,
			float f)

	{

		super(world, x, y, z, motionX, motionY, motionZ);

		// Keeps 10% of the velocity set by the superclass, then adds the given velocity on top.
		this.motionX *= 0.10000000149011612D;

		this.motionY *= 0.10000000149011612D;

		this.motionZ *= 0.10000000149011612D;

		this.motionX += motionX;

		this.motionY += motionY;

		this.motionZ += motionZ;

		// One grey value for all three channels, between 0.7 and 1.0.
		float f1 = 1.0F - (float) (Math.random() * 0.30000001192092896D);

		this.red = f1;

		this.green = f1;

		this.blue = f1;

		this.scale *= 0.75F;

		this.scale *= f;

		this.initialScale = this.scale;

		// Base lifetime of 8 divided by 0.2 to 1.0 gives 8 to 39 ticks after truncation, then
		// scaled by f.
		this.maxAge = (int) (8.0D / (Math.random() * 0.8D + 0.2D));

		this.maxAge = (int) (this.maxAge * f);

		this.noClip = false;

	}

	/**

	 * Update particle state each tick. Updates position based on velocity and

	 * applies lifespan/interpolation parameters.

	 */

	@Override
	public final void onUpdate()

	{

		this.prevPosX = this.posX;

		this.prevPosY = this.posY;

		this.prevPosZ = this.posZ;

		// Compares the age before the increment; this tick's update still runs after setDead.
		if (this.age++ >= this.maxAge)

		{

			this.setDead();

		}

		// Frame counts down from 7 as age approaches maxAge; with maxAge 16 and age 8 it is 3.
		this.setTextureIndex(7 - this.age * 8 / this.maxAge);

		// Gravity is applied before moving, so even the first tick falls.
		this.motionY -= 0.03D;

		this.moveEntity(this.motionX, this.motionY, this.motionZ);

		this.motionX *= 0.9900000095367432D;

		this.motionY *= 0.9900000095367432D;

		this.motionZ *= 0.9900000095367432D;

		// Ground contact adds horizontal friction only; vertical motion is left to gravity.
		if (this.onGround)

		{

			this.motionX *= 0.699999988079071D;

			this.motionZ *= 0.699999988079071D;

		}

	}

}
