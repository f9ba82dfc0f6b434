package unnamed;

public final class PathFollowGoal extends AiTask
{
    private LivingEntity target;
    private PathNavigator navigator;
    private EnergyLayer owner;
    private Creeper entity;

    @Override
    public final void onStart()
    {
        this.entity.navigator.currentPath = null;
        // The navigator path is cleared before the attack target is copied back into the field.
        this.target = this.entity.getAttackTarget();
    }

    @Override
    public final boolean canStart()
    {
        LivingEntity lastTarget = this.entity.getAttackTarget();
        return this.entity.getCreeperState() > 0 || lastTarget != null && this.entity.getDistanceSqToEntity(lastTarget) < 9.0D;
    }

    @Override
    public final void onStop()
    {
        this.target = null;
    }

    @Override
    public final void onUpdate()
    {
        // The state is -1 if there is no target, it is beyond 7 blocks (49 is 7 squared), or the
        // senses check fails. Otherwise it is 1.
        if (this.target == null)
        {
            this.entity.setCreeperState(-1);
        }
        else if (this.entity.getDistanceSqToEntity(this.target) > 49.0D)
        {
            this.entity.setCreeperState(-1);
        }
        else if (!this.entity.senses.canNavigate(this.target))
        {
            this.entity.setCreeperState(-1);
        }
        else
        {
            this.entity.setCreeperState(1);
        }
    }

    public PathFollowGoal(Creeper creeper)
    {
        this.entity = creeper;
        // Priority 1 for this task.
        this.priority = 1;
    }
}
