/*
 * Emitter that, on each update, scatters sub-particles of a named type around an entity's body and
 * removes itself after a few ticks. Both main constructors place it at the entity's mid-height
 * with the entity's motion, then call onUpdate once, so the first burst appears during
 * construction. renderBillboard draws nothing itself.
 */
package unnamed;

public final class BurstParticle2 extends PhysicsParticle {
	private String particleName;
	private ChannelState2 texture;
	private int burstTicks;
	private ReadOnlyMap speed;
	private MobModel bounds2;
	private WindowPropertyPacket coordinates;
	private int maxAge;
	private ListenerBridge listener;
	private Object clientHandle;
	private float density;
	private ParamBundle params;
	private ButtonWidget buttonState;
	private ScrollableList scrollList;
	private Entity entity;

	@Override
	public final int getRenderType() {
		return 3;
	}

	@Override
	public final void onUpdate() {
		// The number of attempts scales with density: 16 at density 1.0 and 8 at 0.5. Some
		// attempts are discarded by the check below.
		for (int i = 0; i < 16.0F * density; i++) {
			double dx = rand.nextFloat() * 2.0F - 1.0F;
			double dy = rand.nextFloat() * 2.0F - 1.0F;
			double dz = rand.nextFloat() * 2.0F - 1.0F;

			// Rejection sampling keeps only offsets inside the unit sphere, so the burst is
			// roughly round rather than cube-shaped.
			if (dx * dx + dy * dy + dz * dz > 1.0)
				continue;

			// Offsets reach a quarter of the entity's width or height on each side of its centre.
			// For example, a width of 0.6 gives x within ±0.15 of posX.
			double x = entity.posX + dx * entity.width / 4.0;
			double y = entity.boundingBox.minY
					+ entity.height / 2.0F
					+ dy * entity.height / 4.0;
			double z = entity.posZ + dz * entity.width
					/ 4.0;
			world.spawnParticle(particleName, x, y, z, dx, dy + 0.2, dz);
		}

		burstTicks++;
		// maxAge is 3 and the constructor's call already counts as tick 1, so the emitter bursts
		// three times before setDead.
		if (burstTicks >= maxAge)
			setDead();
	}

	public BurstParticle2(AbstractWorld world, Entity entity,
			String s) {
		super(world, entity.posX, entity.boundingBox.minY
				+ entity.height / 2.0F, entity.posZ,
				entity.motionX, entity.motionY,
				entity.motionZ);
		this.entity = entity;
		maxAge = 3;
		particleName = s;
		density = 1.0F;
		onUpdate();
	}

	public BurstParticle2(AbstractWorld world, Entity entity) {
		this(world, entity, StringTable.entries[1018]);
	}

	@Override
	public final void renderBillboard(QuadBatch tessellator, float partialTicks, float rotX, float rotZ,
			float rotYZ, float rotXY, float rotXZ) {
	}

	public BurstParticle2(AbstractWorld world, Entity entity,
			String s, float density) {
		super(world, entity.posX, entity.boundingBox.minY
				+ entity.height / 2.0F, entity.posZ,
				entity.motionX, entity.motionY,
				entity.motionZ);
		this.entity = entity;
		maxAge = 3;
		particleName = s;
		this.density = density;
		onUpdate();
	}
}
