/*
 * Projectile that, only when its world is not remote, damages any entity it hits by 6, triggers an
 * explosion at its own position and then calls setDead. Its public integer field starts at 1 in
 * all three constructors and is passed to newExplosion. It is written to and read from NBT under
 * one shared key, so a reloaded projectile keeps a changed value.
 */
package unnamed;

public class ItemParticle extends Projectile2

{

	public int frameIndex;

	private ToggleButton3 activeState;

	private BlockData blockData;

	public ItemParticle(AbstractWorld world, double x, double y, double z, double accelX, double accelY, double accelZ)

	{

		super(world, x, y, z, accelX, accelY, accelZ);

		this.frameIndex = 1;

	}

	@Override
	public final void writeEntityToNBT(NBTTagCompound nbt)

	{

		super.writeEntityToNBT(nbt);

		nbt.setInteger(StringConstants.stringTable[787], this.frameIndex);

	}

	public ItemParticle(AbstractWorld world)

	{

		super(world);

		this.frameIndex = 1;

	}

	public ItemParticle(AbstractWorld world, LivingEntity shooter, double accelX, double accelY, double accelZ)

	{

		super(world, shooter, accelX, accelY, accelZ);

		this.frameIndex = 1;

	}

	@Override
	public final void onHitTarget(HitResult hit)

	{

		// Remote worlds skip the whole hit, so damage, explosion and removal happen only where
		// isRemote is false.
		if (!this.world.isRemote)

		{

			if (hit.entity != null)

			{

				hit.entity.attackEntityFrom(DamageSource.fromEntityPair(this, this.target), 6.0F);

			}

			AbstractWorld world;

			// The final argument is a flag read from the world info extras; setDead runs after the
			// explosion.
			this.world.newExplosion(null, this.posX, this.posY, this.posZ, this.frameIndex, true,

					(world = this.world).worldInfo.getExtras().isFlagSet(StringTable2.strings[85]));

			this.setDead();

		}

	}

	/**
	 * Load this entity's data from NBT, reading the stored value only when
	 * the key is present.
	 *
	 * @param nbt
	 *            NBT tag to read entity data from
	 */
	@Override
	public final void readEntityFromNBT(NBTTagCompound nbt)

	{

		super.readEntityFromNBT(nbt);

		// When the key is absent, the value set by the constructor (1) stays in place.
		if (nbt.hasKeyOfType(StringConstants.stringTable[787], 99))

		{

			this.frameIndex = nbt.getInt(StringConstants.stringTable[787]);

		}

	}

}
