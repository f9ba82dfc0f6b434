package unnamed;

/**
 * The small fireball a flying mob shoots or a dispenser fires. It sets on fire what it hits, or
 * starts a fire in front of the block it hits, and takes no damage itself.
 */
public class SmallFireballEntity extends Projectile2 {

    public SmallFireballEntity(final AbstractWorld world) {
        super(world);
        // All three constructors use the same 0.3125 size.
        this.setSize(0.3125F, 0.3125F);
    }

    public SmallFireballEntity(final AbstractWorld world, final LivingEntity shooter, final double accelX, final double accelY, final double accelZ) {
        super(world, shooter, accelX, accelY, accelZ);
        this.setSize(0.3125F, 0.3125F);
    }

    public SmallFireballEntity(final AbstractWorld world, final double x, final double y, final double z, final double accelX, final double accelY, final double accelZ) {
        super(world, x, y, z, accelX, accelY, accelZ);
        this.setSize(0.3125F, 0.3125F);
    }

    @Override
    public final void onHitTarget(final HitResult hit) {
        // Hits are handled only off the client.
        if (this.world.isRemote) {
            return;
        }

        if (hit.entity != null) {
            // An entity that withstands fire is neither hurt nor lit.
            if (!hit.entity.isImmuneToFire && hit.entity.attackEntityFrom(DamageSource.fromFlying(this, this.target), 5.0F)) {
                hit.entity.setFire(5);
            }
        } else {
            // The fire goes into the block next to the face that was hit: bottom holds the side,
            // 0 down, 1 up, 2 north, 3 south, 4 west, 5 east.
            int x = hit.left;
            int y = hit.right;
            int z = hit.top;
            switch (hit.bottom) {
                case 0: --y; break;
                case 1: ++y; break;
                case 2: --z; break;
                case 3: ++z; break;
                case 4: --x; break;
                case 5: ++x; break;
            }

            if (this.world.isAirAt(x, y, z)) {
                this.world.setBlock(x, y, z, Blocks.fire);
            }
        }

        this.setDead();
    }

    @Override
    public final boolean canBeCollidedWith() {
        return false;
    }

    @Override
    public final boolean attackEntityFrom(final DamageSource source, final float amount) {
        // Always false, so this entity takes no damage.
        return false;
    }
}
