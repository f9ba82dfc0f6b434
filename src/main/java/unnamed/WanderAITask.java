/*
 * AI task that pairs a villager with a nearby villager and spawns a duplicate of it once the two
 * are close. canStart needs a zero timer and a 1-in-500 roll, looks up region data at the entity's
 * position, checks it with isNearHome, then picks the nearest villager within an 8-by-3-by-8
 * inflated box. onStart sets a 300-update cooldown and carriedState, onUpdate walks toward the
 * partner, and onStop clears the cached data, the partner and carriedState.
 */
package unnamed;

public final class WanderAITask extends AiTask
{
    private RegionTally cachedData;
    private AbstractWorld world;
    private EntityVillager entity;
    private EntityVillager targetEntity;
    private int cooldown;
    private StateHolder9 randomSource;

    public WanderAITask(EntityVillager entity)
    {
        this.entity = entity;
        this.world = entity.world;
        priority = 3;
    }

    private boolean isNearHome()
    {
        RegionTally snapshot = this.cachedData;

        // The region is usable when snapshotCapacity is 0 or capacity exceeds it by at least 3600.
        boolean valid = snapshot.snapshotCapacity == 0 || snapshot.capacity - snapshot.snapshotCapacity >= 3600;

        if (!valid) return false;

        // For example, 10 entries give a threshold of (int)3.5 = 3, so totalCount must be at most
        // 2.
        int threshold = (int) ((float) this.cachedData.getEntryCount() * 0.35);

        return this.cachedData.totalCount < threshold;
    }
    
    @Override
    public final boolean isActive()
    {
        // The task stays active while the cooldown is not negative, the region check still passes
        // and the timer is still 0.
        return this.cooldown >= 0 && this.isNearHome() && this.entity.getTimer() == 0;
    }
    
    @Override
    public final void onStop()
    {
        this.cachedData = null;
        this.targetEntity = null;
        this.entity.carriedState = false;
    }
    
    @Override
    public final void onUpdate()
    {
        --this.cooldown;
        this.entity.lookHelper.lookAt(this.targetEntity, 10.0f, 30.0f);

        // 2.25 is 1.5 squared, so the entity walks toward the partner until it is within 1.5
        // blocks.
        if (this.entity.getDistanceSqToEntity(this.targetEntity) > 2.25)
        {
            this.entity.navigator.moveTo(this.targetEntity, 0.25d);
        }
        else if (this.cooldown == 0 && this.targetEntity.carriedState)
        {
            WanderAITask task = this;
            EntityVillager duplicated = this.entity.duplicate();
            // Both villagers get a timer of 6000 and the duplicate gets -24000; any nonzero timer
            // stops canStart and isActive for that villager.
            task.targetEntity.setTimer(6000);
            task.entity.setTimer(6000);
            duplicated.setTimer(-24000);
            duplicated.setLocationAndAngles(task.entity.posX, task.entity.posY, task.entity.posZ, 0.0f, 0.0f);
            task.world.addEntity(duplicated);
            task.world.setEntityState(duplicated, (byte)12);
        }

        // Independently of the spawn, each update has a 1-in-35 chance of sending entity state 12
        // for this villager.
        if (this.entity.rand.nextInt(35) == 0) this.world.setEntityState(this.entity, (byte)12);
    }
    
    @Override
    public final void onStart()
    {
        this.cooldown = 300;
        this.entity.carriedState = true;
    }
    
    @Override
    public final boolean canStart()
    {
        if (this.entity.getTimer() != 0) return false;
        
        if (this.entity.rand.nextInt(500) != 0) return false;
        
        this.cachedData = this.world.lightUpdater.findVillage(MathHelper.floorDouble(this.entity.posX), MathHelper.floorDouble(this.entity.posY), MathHelper.floorDouble(this.entity.posZ), 0);
        
        if (this.cachedData == null) return false;
        
        if (!this.isNearHome()) return false;
        
        Entity nearest = this.world.findNearestEntity(EntityVillager.class, this.entity.boundingBox.inflate(8.0d, 3.0d, 8.0d), this.entity);

        if (nearest == null) return false;

        this.targetEntity = (EntityVillager) nearest;

        // The task starts only if the partner's timer is also 0.
        return this.targetEntity.getTimer() == 0;
    }
}
