package unnamed;

/**
 * Follows the owner. It starts when the owner is at least minRange away and keeps running while
 * the owner is more than maxRange away.
 */
public final class MeleeAttackGoal extends AiTask {

    /**
     * The mob being controlled.
     */
    private OwnableMob mob;
    /**
     * The world containing the mob.
     */
    private AbstractWorld world;
    /**
     * The path navigator to use.
     */
    private PathNavigator navigator;
    /**
     * The target entity, if any.
     */
    private LivingEntity target;
    /**
     * A cooldown to ensure that the mob does not try and find a new path too often.
     */
    private int cooldown;
    /**
     * The previous value of {@link PathNavigator#canSwim} - used to restore this value once finished.
     */
    private boolean savedFlag;
    /**
     * The movement speed to use.
     */
    private double speed;
    private PlantGenerator2 helper;
    /**
     * The range, in blocks, that the mob tries to stay away from the target. The mob stops moving once it is this close
     * to the target.
     */
    private float minRange;
    /**
     * The maximum range over which the mob can follow the target. If the mob moves outside this range, it stops
     * following the target.
     */
    private float maxRange;

    /**
     * Creates a new {@code MeleeAttackGoal} for the specified mob.
     *
     * @param mob The mob that performs this goal
     * @param speed The movement speed to use
     * @param minRange The range, in blocks, that the mob tries to stay away from the target. The mob stops moving once
     * it is this close to the target.
     * @param maxRange The maximum range over which the mob can follow the target. If the mob moves outside this range,
     * it stops following the target.
     */
    public MeleeAttackGoal( OwnableMob mob, double speed, float minRange, float maxRange ) {
        this.priority = 3;
        this.mob = mob;
        this.world = mob.world;
        this.speed = speed;
        this.navigator = mob.navigator;
        this.minRange = minRange;
        this.maxRange = maxRange;
    }

    /**
     * Clears the target, clears any existing path, and restores the saved swimming flag.
     */
    @Override
    public final void onStop() {
        // Restores the flag captured in onStart; until onStart has run, savedFlag is false.
        this.target = null;
        this.navigator.clearPath();
        this.navigator.canSwim = this.savedFlag;
    }

    /**
     * Checks whether this goal should be run. Decision making is as follows:
     *
     * - If the mob has no owner, cannot start. - If the mob is dead, cannot start. - If the owner is closer than the
     * minimum range, cannot start. - If none of the above, starts with the owner as target.
     *
     * @return true if the goal should be run, false if not.
     */
    @Override
    public final boolean canStart() {
        LivingEntity owner = (this.mob).findOwner();
        if ( owner == null ) {
            return false;
        }
        else if ( mob.isDead() ) {
            return false;
        }
        else if ( mob.getDistanceSqToEntity(owner) < (double) (this.minRange * this.minRange) ) {
            return false;
        }
        else {
            // target is only set here, and isActive and onUpdate dereference it, so canStart must
            // have returned true first.
            this.target = owner;
            return true;
        }
    }

    /**
     * Checks whether this goal should continue running. In order to continue, all of the following must be true: -- The
     * navigator must not have reached its target. -- The owner must be further away than {@link #maxRange}. -- The mob
     * must not be dead.
     *
     * @return true if the goal should continue execution, false if not.
     */
    @Override
    public final boolean isActive() {
        return !this.navigator.hasReachedTarget() && this.mob.getDistanceSqToEntity( this.target ) > (double) ( this.maxRange * this.maxRange ) && !this.mob.isDead();
    }

    /**
     * Resets the cooldown, saves the current swimming flag and disables swimming.
     */
    @Override
    public final void onStart() {
        // At 0, the first onUpdate decrements to -1 and looks for a path at once.
        this.cooldown = 0;
        // The flag is read before being overwritten; swapping these two lines would save false.
        this.savedFlag = this.navigator.canSwim;
        this.navigator.canSwim = false;
    }

    /**
     * Updates this goal. Looks at the target and, every 10 ticks, moves towards it. If no path can be followed and the
     * target is at least 12 blocks away, the mob is placed on a free spot around the target.
     */
    @Override
    public final void onUpdate() {
     
        // Looking happens before the dead and cooldown checks, so it runs every tick.
        this.mob.lookHelper.lookAt( this.target, 10.0F, this.mob.getVerticalFaceSpeed() );
        if ( this.mob.isDead() ) {
            return;
        }
        else if ( --this.cooldown > 0 ) {
            return;
        }
        else {
            // The path is recomputed at most once every 10 ticks.
            this.cooldown = 10;
            if (this.navigator.moveTo( this.target, this.speed ) ) {
                return;
            }
            else if ( this.mob.isLeashed ) {
                return;
            }
            else if ( this.mob.getDistanceSqToEntity( this.target ) < 144.0D ) {
                return;
            }
            else {
                // Offsetting by 2 puts the target in the centre of the 5x5 area searched below.
                int i = MathHelper.floorDouble( this.target.posX ) - 2;
                int j = MathHelper.floorDouble( this.target.posZ ) - 2;
                int k = MathHelper.floorDouble( this.target.boundingBox.minY );
                // search the border of a 5x5 area around the target
                for ( int l = 0; l <= 4; ++l ) {
                    for ( int i1 = 0; i1 <= 4; ++i1 ) {
                        // Only the 16 border cells pass the first test. A cell also needs a
                        // standable block below and no valid block at feet or head height. The
                        // first match in l, then i1 order wins.
                        if ( ( l < 1 || i1 < 1 || l > 3 || i1 > 3 ) && AbstractWorld.isBlockSolid( this.world, i + l, k - 1, j + i1 ) && !this.world.getBlockStateAt( i + l, k, j + i1 ).isValidBlock() && !this.world.getBlockStateAt( i + l, k + 1, j + i1 ).isValidBlock() ) {
                            // Adding 0.5 centres x and z in the block; y is the target's feet
                            // level.
                            this.mob.setLocationAndAngles( (float) ( i + l ) + 0.5F, (float) k, (float) ( j + i1 ) + 0.5F, this.mob.rotationYaw, this.mob.rotationPitch );
                            this.navigator.clearPath();
                            return;
                        }
                    }
                }
            }
        }
    }
}
