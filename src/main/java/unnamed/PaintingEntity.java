package unnamed;

/**
 * A thrown pearl. Where it lands, the player who threw it is moved to, and takes 5 points of
 * damage for the fall; an entity it hits directly is struck for no damage.
 */
public class PaintingEntity extends AbstractFloatingProjectile {

    public PaintingEntity(AbstractWorld world) {
        super(world);
    }

    public PaintingEntity(AbstractWorld world, LivingEntity owner) {
        super(world, owner);
    }

    @Override
    public void onImpact(HitResult hit) {
        LivingEntity owner = this.getOwner();
        if (hit.entity != null) {
            hit.entity.attackEntityFrom(DamageSource.fromEntityPair(this, owner), 0.0F);
        }

        // The move happens on the server only; the client learns it from the usual position
        // updates.
        if (!this.world.isRemote) {
            if (owner != null) {
                owner.setPositionAndUpdate(this.posX, this.posY, this.posZ);
                owner.fallDistance = 0.0F;
                owner.attackEntityFrom(DamageSource.fromEntityPair(this, owner), 5.0F);
            }

            this.setDead();
        }
    }
}
