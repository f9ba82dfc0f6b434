/*
 * Makes a villager respond, in daytime, to a nearby iron golem whose angerTimer3 is positive.
 * canStart records the first such golem in angryMob, and onStart, isActive and onUpdate all rely
 * on it. Each tick the villager looks at the golem. Once the golem's timer equals a random
 * waitTicks, the villager walks toward it, and when within 4 units it calls setAngerTimer(false)
 * on the golem. onStop clears both the golem reference and the villager's path.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class IdleWanderTask extends AiTask
{
    private EntityVillager owner;
    private PathNavigator navigator;
    
    private boolean reached;
    
    private IronGolemEntity angryMob;
    private TagPair pathTarget;
    private ResourceHolder7 entityRef;
    private OverlaySettings targetInfo;
    
    private int waitTicks;
    
    public IdleWanderTask(EntityVillager entitycreature) {
        this.owner = entitycreature;
        this.priority = 3;
    }
    
    @Override
    public final boolean canStart() {
        // Any timer value of zero or more blocks the task.
        if (owner.getTimer() >= 0) {
            return false;
        }
        if (!owner.world.isDaytime()) {
            return false;
        }
        
        // The search box is the owner's bounds widened by 6 horizontally and 2 vertically.
        List list = this.owner.world.getEntitiesOfClassInBox(IronGolemEntity.class, this.owner.boundingBox.inflate(6.0D, 2.0D, 6.0D), null);
        
        if (list.isEmpty()) {
            return false;
        }
        
        // The first golem with a positive anger timer is taken and the scan stops.
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            IronGolemEntity entitymob = (IronGolemEntity) iterator.next();
            if (entitymob.angerTimer3 > 0) {
                angryMob = entitymob;
                break;
            }
        }
        
        if (angryMob == null) {
            return false;
        } else {
            return true;
        }
    }
    @Override
    public final boolean isActive() {
        // The task keeps running only while the chosen golem's anger timer stays positive.
        if (this.angryMob.angerTimer3 > 0) {
            return true;
        } else {
            return false;
        }
    }
    @Override
    public final void onStop() {
        angryMob = null;
        owner.navigator.currentPath = null;
    }
    @Override
    public final void onStart() {
        
        // waitTicks falls in 0 to 319 and is compared by equality with the golem's timer in
        // onUpdate.
        waitTicks = owner.rand.nextInt(320);
        reached = false;
        
        // This clears the golem's path, not the villager's, so the golem stops moving.
        angryMob.navigator.currentPath = null;
    }
    
    @Override
    public final void onUpdate() {

        this.owner.lookHelper.lookAt(angryMob, 30.0F, 30.0F);
        
        // MotionSettings starts only on the tick the timer exactly equals waitTicks.
        if (angryMob.angerTimer3 == this.waitTicks) {
            owner.navigator.moveTo(angryMob, 0.5D);
            reached = true;
        }
        
        // reached only means the move order was given; the distance check decides arrival.
        if (reached && this.owner.distanceTo(this.angryMob) < 4D) {
            angryMob.setAngerTimer(false);
            owner.navigator.currentPath = null;
        }
    }
}
