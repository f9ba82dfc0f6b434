/*
 * Accepts an entity only if it is alive and the TrackingTask's creature senses report it can
 * navigate there.
 */
package unnamed;

public final class FilteredMatcher implements EntitySelector {
    private TrackingTask source;

    public FilteredMatcher(TrackingTask task) {
        this.source = task;
    }

    @Override
    public final boolean matches(Entity entity) {
        PathfindingCreature creature;
        return entity.isEntityAlive() && (creature = TrackingTask.contextOf(this.source)).senses.canNavigate(entity);
    }
}
