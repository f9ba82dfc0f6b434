/*
 * Projectile whose impact deals zero damage to any entity it hits, credited to itself and its
 * owner. On the server it may spawn WanderingAnimal entities at its position and then removes
 * itself; eight particles are spawned on either side.
 */
package unnamed;

public class SpawnerEntity extends AbstractFloatingProjectile {
	private CrashReportCategory position;
	private StepController motion;
	private SaveFileHandler timer;

	public SpawnerEntity(AbstractWorld world, LivingEntity thrower) {
		super(world, thrower);
	}

	public SpawnerEntity(AbstractWorld world, double x, double y, double z) {
		super(world, x, y, z);
	}

	public SpawnerEntity(AbstractWorld world) {
		super(world);
	}

	@Override
	public final void onImpact(HitResult hitResult) {
		if (hitResult.entity != null) {
			hitResult.entity.attackEntityFrom(DamageSource.fromEntityPair(this, getOwner()), 0.0F);
		}

		if (!this.world.isRemote) {
			if (RandomSource.nextInt(8) == 0) {
				// One animal on a 1 in 8 roll, raised to four on a further 1 in 32, so four appear
				// with chance 1/256.
				byte count = 1;

				if (RandomSource.nextInt(32) == 0) {
					count = 4;
				}

				for (int i = 0; i < count; ++i) {
					WanderingAnimal animal = new WanderingAnimal(this.world);
					animal.setTimer(-24000);
					animal.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, 0.0F);
					this.world.addEntity(animal);
				}
			}
		}

		for (int i = 0; i < 8; ++i) {
			this.world.spawnParticle(ClientStrings.stringTable[956], this.posX, this.posY, this.posZ, 0.0D,
					0.0D, 0.0D);
		}

		if (!this.world.isRemote) {
			this.setDead();
		}

	}
}
