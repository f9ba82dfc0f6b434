/*
 * Carries a living entity and a priority level for a task, both public; the constructor sets only
 * these two, leaving the tally argument and other fields unassigned.
 */
package unnamed;

public final class TaskContext {

    private CombatEntry node;
    private WanderingAnimal animal;
    public int priorityLevel;
    private TextListScreen2 screen;
    private Tier2 tier;
    private ServerPipelineInitializer pipeline;
    private Object unusedListener;
    public LivingEntity listener;
    private Object timeout;
    private ItemStackSnapshot snapshot;
    private RegionTally tally;

    public TaskContext(RegionTally tally, LivingEntity living, int priority) {
        this.listener = living;
        this.priorityLevel = priority;
    }
}
