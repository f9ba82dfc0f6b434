package unnamed;

import java.util.Set;

public final class PathNavigateGoal extends AbstractTargetSeeker
{
    
    // AiTask that picks a target for the entity:
    // (a) the nearest aggressor tracked by its current path
    // (b) otherwise, now and then, the nearest named entity with a low count
    
    
    private static final int AGGRO_THRESHOLD = -15;
    
    private IronGolemEntity entity;
    private LoadingScreen nodeMap;
    private DurationFormatter pathFinder;
    private PlayerListPacket playerList;
    private PosDataTag posData;
    private LivingEntity target;
    
    @Override
    public final boolean canStart()
    {
        
        IronGolemEntity mobEntity = entity;
        RegionTally pathEntity = mobEntity.currentPath;
        if (pathEntity == null)
        {
            // Nothing tracked.
            return false;
        }
        
        // Find the nearest tracked aggressor.
        double nearest = Double.MAX_VALUE;
        TaskContext trackedBlock = null;
        
        for (int i = 0; i < pathEntity.trackedBlocks.size(); ++i)
        {
            TaskContext curBlock = (TaskContext) pathEntity.trackedBlocks.get(i);
            double distToBlock = curBlock.listener.distanceTo(mobEntity);
            // Using > rather than >= means that at equal distance the later block wins.
            if (distToBlock > nearest)
            {
                continue;
            }
            trackedBlock = curBlock;
            nearest = distToBlock;
        }
        
        // With no tracked blocks the target becomes null, and the check below fails.
        target = (trackedBlock != null) ? trackedBlock.listener : null;
        
        // Check if target entity is valid.
        if (isValidTarget(target, false))
        {
            // Retain goal as active.
            return true;
        }
        
        // Rate-limit search for a new target.
        if (mob.rand.nextInt(20) != 0)
        {
            // Don't start the finding process.
            return false;
        }
        
        // Find an 'aggro' target.
        double nearestEntity = Double.MAX_VALUE;
        // Reached on about 1 in 20 calls that found no valid tracked target.
        AbstractCombatEntity detectedEntity = null;
        
        // For each observed entity.
        for (String entityId : (Set<String>) pathEntity.countByName.keySet())
        {
            
            // Is this entity an aggressor?
            if (pathEntity.getCountByName(entityId) > AGGRO_THRESHOLD)
            {
                // Only counts at or below -15 pass; -14 or 0 are skipped.
                continue;
            }
            
            // Find referenced entity.
            AbstractCombatEntity curEntity = pathEntity.world.findPlayerById(entityId);
            if (curEntity == null)
            {
                continue;
            }
            
            // Is current entity nearest?
            double distanceToEntity = curEntity.distanceTo(mobEntity);
            // As above, a later entity at the same distance replaces an earlier one.
            if (distanceToEntity > nearestEntity)
            {
                continue;
            }
            
            // Current entity is nearest.
            detectedEntity = curEntity;
            nearestEntity = distanceToEntity;
            
        }
        
        // This replaces any target found earlier, even with null when nothing matched.
        target = detectedEntity;
        
        // Retain goal as active only if a target is found.
        return isValidTarget(target, false);
        
    }
    
    @Override
    public final void onStart()
    {
        
        // Hand the chosen target to the entity.
        entity.setAttackTarget(target);
        // The target may be null here if canStart found nothing.
        super.onStart();
        
    }
    
    public PathNavigateGoal(IronGolemEntity entity)
    {
        
        super(entity, false, true);
        this.entity = entity;
        priority = 1;
        
    }
    
}
