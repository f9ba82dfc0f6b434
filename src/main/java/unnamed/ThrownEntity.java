/*
 * A 0.3125-sized projectile whose moving flag is a byte in data watcher slot 10, read by isMoving
 * and written by setMoving. While moving it reports eye height 0.73 and caps the explosion
 * resistance of most blocks at 0.8. On a server-side hit it damages the struck entity, may add
 * wither to living targets by difficulty, then makes a strength-1 explosion and removes itself. It
 * ignores incoming attacks, is not collidable and never burns.
 */
package unnamed;

public class ThrownEntity extends Projectile2 {

    private GeneralUtils sizeHelper;
    private MathHelper dataWatcherHelper;

    public ThrownEntity(final AbstractWorld par1World, final LivingEntity par2EntityLivingBase, final double par3, final double par5, final double par7) {
        super(par1World, par2EntityLivingBase, par3, par5, par7);
        this.setSize(0.3125F, 0.3125F);
    }

    public ThrownEntity(final AbstractWorld par1World, final double par2, final double par4, final double par6, final double par8, final double par10, final double par12) {
        super(par1World, par2, par4, par6, par8, par10, par12);
        this.setSize(0.3125F, 0.3125F);
    }

    public ThrownEntity(final AbstractWorld par1World) {
        super(par1World);
        this.setSize(0.3125F, 0.3125F);
    }

    @Override
    public final float getExplosionResistance(final Explosion par1Explosion, final AbstractWorld par2World, final int par3, final int par4, final int par5, final Block3 par6Block) {
        float blastResist = super.getExplosionResistance(par1Explosion, par2World, par3, par4, par5, par6Block);
        // Bedrock, end portal, end portal frame and command block keep their full resistance.
        if (this.isMoving() && par6Block != Blocks.bedrock && par6Block != Blocks.endPortal && par6Block != Blocks.endPortalFrame && par6Block != Blocks.commandBlock) {
            // Keeps the lower value, so a base of 2.5 becomes 0.8 while 0.5 stays 0.5.
            blastResist = Math.min(0.8F, blastResist);
        }

        return blastResist;
    }

    @Override
    public final float getEyeHeight() {
        if (this.isMoving()) {
            return 0.73F;
        } else {
            return super.getEyeHeight();
        }
    }

    @Override
    public final boolean attackEntityFrom(final DamageSource par1DamageSource, final float par2) {
        return false;
    }

    @Override
    public final void entityInit() {
        // Registers slot 10 with 0, so isMoving is false until setMoving(true); the slot must
        // exist before either is called.
        this.dataWatcher.addObject(10, (byte) 0);
    }

    @Override
    public final void onHitTarget(final HitResult par1MovingObjectPosition) {
        // Clients stop here, so the damage, effect and explosion below happen only on the server.
        if (this.world.isRemote) {
            return;
        }

        if (par1MovingObjectPosition.entity != null) {
            if (this.target != null) {
                // The damage is attributed to this.target through DamageSource.fromLiving.
                if (par1MovingObjectPosition.entity.attackEntityFrom(DamageSource.fromLiving(this.target), 8.0F) && !par1MovingObjectPosition.entity.isEntityAlive()) {
                    // Runs only when the 8-point hit landed and the target died.
                    this.target.heal(5.0F);
                }
            } else {
                par1MovingObjectPosition.entity.attackEntityFrom(DamageSource.EMPTY, 5.0F);
            }
            if (par1MovingObjectPosition.entity instanceof LivingEntity) {
                // p is 10 on EASY and 40 on HARD; any other difficulty leaves 0 and no effect is
                // added.
                int p = 0;
                if (this.world.difficulty == Difficulty.EASY) {
                    p = 10;
                } else if (this.world.difficulty == Difficulty.HARD) {
                    p = 40;
                }
                if (p > 0) {
                    ((LivingEntity) par1MovingObjectPosition.entity).addPotionEffect(new EffectInstance(StatusEffect.wither.id, p * 20, 1));
                }
            }
        }

        // Runs whether or not an entity was hit, with strength 1 and flaming false; the last
        // argument comes from a flag in the world info extras.
        this.world.newExplosion(this, this.posX, this.posY, this.posZ, 1.0F, false, this.world.worldInfo.getExtras().isFlagSet(StringTable2.strings[85]));
        this.setDead();
    }

    public final void setMoving(final boolean par1) {
        // Stores 1 or 0, and isMoving tests for exactly 1.
        this.dataWatcher.updateObject(10, (byte) (par1 ? 1 : 0));
    }

    public final boolean isMoving() {
        return this.dataWatcher.getByte(10) == 1;
    }

    @Override
    public final boolean canBeCollidedWith() {
        return false;
    }

    @Override
    public final boolean isBurning() {
        return false;
    }

}
