package unnamed;

public final class PathingTask extends AiTask {
    private EntityVillager villager;

    public PathingTask(EntityVillager villager) {
        this.villager = villager;
        this.priority = 5;
    }

    /**
     * The task starts only for a living villager, out of water, on the ground and not just pushed,
     * whose customer is within 4 blocks (squared distance 16, inclusive) and has an AbstractContainer open.
     */
    @Override
    public final boolean canStart() {
        if (!this.villager.isEntityAlive()) {
            return false;
        }

        if (this.villager.isInWater()) {
            return false;
        }

        if (!this.villager.onGround) {
            return false;
        }

        if (this.villager.isPositionDirty) {
            return false;
        }

        AbstractCombatEntity pathTarget = this.villager.customer;
        if (pathTarget == null) {
            return false;
        }

        double distanceSq = this.villager.getDistanceSqToEntity(pathTarget);
        if (distanceSq > 16.0) {
            return false;
        }

        if (!(pathTarget.openContainer instanceof AbstractContainer)) {
            return false;
        }

        return true;
    }

    @Override
    public final void onStop() {
        // Clearing the target makes the inherited isActive() false on its next check.
        this.villager.customer = null;
    }

    @Override
    public final void onStart() {
        PathNavigator pathNavigator = this.villager.navigator;
        // Releases the navigator when the task ends.
        pathNavigator.currentPath = null;
    }
}
