/*
 * An idle wandering task for young creatures. canStart rolls a chance, picks a random reachable
 * point and stores it. onStart sends the navigator to that point at the speed given to the
 * constructor, and isActive keeps the task running until the navigator reports arrival. The target
 * fields are written only by canStart, so onStart depends on a successful canStart call just
 * before it.
 */
package unnamed;

public final class EntityAiWanderToRandomSpot extends AiTask {
    private ComponentHolder navigator;
    
    private EntityHolder moveHelper;
    
    private TileObject lookHelper;
    
    private double speed;
    
    private double targetX;
    
    private double targetY;
    
    private double targetZ;
    
    private PathfindingCreature creature;
    
    @Override
    public final boolean canStart() {
        PathfindingCreature creature;
        // Only creatures with an entityAge under 100 qualify.
        if ((creature = this.creature).entityAge >= 100) {
            return false;
        } else {
            PathfindingCreature creature1;
            // Each check passes with a 1 in 120 chance, so wandering starts rarely even when the
            // creature qualifies.
            if ((creature1 = this.creature).rand.nextInt(120) != 0) {
                return false;
            } else {
                Vec3 point;
                // When PositionFinder finds no point, the task does not start and the previous
                // target stays unchanged.
                if ((point = PositionFinder.findRandomPoint(this.creature, 10, 7)) == null) {
                    return false;
                } else {
                    this.targetX = point.x;
                    this.targetY = point.y;
                    this.targetZ = point.z;
                    return true;
                }
            }
        }
    }

    @Override
    public final boolean isActive() {
        PathfindingCreature creature;
        // The task keeps running until the navigator reports the target reached.
        if (!(creature = this.creature).navigator.hasReachedTarget()) {
            return true;
        } else {
            return false;
        }
    }
    
    @Override
    public final void onStart() {
        PathfindingCreature creature;
        (creature = this.creature).navigator.moveTo(this.targetX, this.targetY, this.targetZ, this.speed);
    }
    
    public EntityAiWanderToRandomSpot(PathfindingCreature creature, double walkSpeed) {
        this.creature = creature;
        this.speed = walkSpeed;
        // The priority is fixed at 1 for every instance.
        this.priority = 1;
    }
}
