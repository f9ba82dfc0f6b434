/*
 * An AI task for an owned mob that starts only while the mob is tamed, out of water and already
 * sitting. The task also starts when no owner can be found. With an owner present, it needs
 * targetLocked set, and it is blocked while the owner is within 12 blocks and has a revenge
 * target. Starting clears the navigator's path and keeps the mob sitting; stopping clears the
 * sitting flag.
 */
package unnamed;

public final class EntityAiAvoidNearbyTarget extends AiTask {
    private ResettableFloatOption pathNavigator;
    
    public boolean targetLocked = false;
    
    private OwnableMob entity;
    
    @Override
    public final boolean canStart() {
        if (!this.entity.isTamed()) {
            return false;
        }
        if (this.entity.isInWater()) {
            return false;
        }
        if (!this.entity.isSitting()) {
            return false;
        }
        LivingEntity owner;
        if ((owner = this.entity.findOwner()) != null) {
            // A nearby owner that is under attack keeps this task from starting
            if (this.entity.getDistanceSqToEntity(owner) < 144.0D && owner.revengeTarget != null) {
                return false;
            }
            // targetLocked is public and never set in this class, so callers must set it for an
            // owned mob to start this task.
            if (this.targetLocked) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }
    
    @Override
    public final void onStart() {
        PathNavigator navigator;
        (navigator = this.entity.navigator).currentPath = null;
        // Restores the sitting flag that onStop cleared, after dropping the current path.
        this.entity.setSitting(true);
    }

    @Override
    public final void onStop() {
        // Because canStart requires isSitting, once this clears the flag the task cannot start
        // again until something sets sitting back to true.
        this.entity.setSitting(false);
    }

    public EntityAiAvoidNearbyTarget(OwnableMob entity) {
        this.entity = entity;
        this.priority = 5;
    }
}
