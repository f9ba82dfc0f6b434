/*
 * AI task for a ridden pet animal that wanders while carrying a rider and decides whether the ride
 * ends in taming or in being thrown off. canStart runs only with pet flag 2 clear and a rider
 * present, picks a random nearby point and stores it, and onStart hands that point to the
 * navigator. The task stays active while the navigator has no path and the rider remains. Each
 * update, onUpdate may resolve the ride by taming the animal or by throwing the rider off.
 */
package unnamed;

public final class FlyingAiGoal extends AiTask {
    private PetAnimal mob;
    private double targetY;
    private double targetZ;
    private double targetX;
    private SlotGridScreen goalOwner;
    private double speed;
    private Object pathTarget;
    private LocatedBlockState wanderPath;

    public FlyingAiGoal(PetAnimal mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        
        this.priority = 1;
    }

    @Override
    public final boolean canStart() {
        if (!this.mob.hasFlag(2) && this.mob.riddenBy != null) {
            Vec3 point = PositionFinder.findRandomPoint(this.mob, 5, 4);
            if (point == null) {
                return false;
            } else {
                // The point's x, y, z land in targetZ, targetX, targetY. onStart passes them back
                // in that order, so the move goes to (x, y, z).
                this.targetZ = point.x;
                this.targetX = point.y;
                this.targetY = point.z;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final boolean isActive() {
        return !this.mob.navigator.hasPath() && this.mob.riddenBy != null;
    }

    @Override
    public final void onStart() {
        this.mob.navigator.moveTo(this.targetZ, this.targetX, this.targetY, this.speed);
    }

    @Override
    public final void onUpdate() {
        // A 1-in-50 roll per update, otherwise nothing happens. Only a rider that is an
        // AbstractCombatEntity gets the food roll: with foodLevel 30, nextInt(100) < 30 passes 30%
        // of the time, which tames the animal to that rider's uuid and broadcasts state 7.
        if (this.mob.rand.nextInt(50) == 0) {
            if (this.mob.riddenBy instanceof AbstractCombatEntity) {
                if (this.mob.rand.nextInt(100) < this.mob.foodLevel) {
                    this.mob.setOwnerName(((AbstractCombatEntity) this.mob.riddenBy).uuid.toString());
                    this.mob.setPetFlag(2, true);
                    this.mob.world.setEntityState(this.mob, (byte) 7);
                    return;
                }

                this.mob.cycleVariant(5);
            }

            // A failed food roll or any other rider kind ends here: the rider is dismounted and
            // cleared, and state 6 is broadcast.
            this.mob.riddenBy.mountEntity((Entity) null);
            this.mob.riddenBy = null;
            this.mob.playRandomSound();
            this.mob.world.setEntityState(this.mob, (byte) 6);
        }
    }
}
