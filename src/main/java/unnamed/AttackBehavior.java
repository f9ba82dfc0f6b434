/*
 * Drives a creature to chase and hit its attack target in melee. canStart adopts the owner's
 * attackTarget. onUpdate turns toward the target, paths to it at a speed chosen by distance, and
 * strikes when in reach and off cooldown. onStop drops both the target and the current path.
 */
package unnamed;

public final class AttackBehavior extends AiTask
{
    private PendingAction pending;
    private int cooldown;
    private AbstractWorld targetFinder;
    private DataEntry attackTimer;
    private LivingEntity target;
    private Waypoint2 movement;
    private CreatureEntity2 owner;
    
    @Override
    public final void onStop() {
        this.target = null;
        (this.owner).navigator.currentPath = null;
    }
    
    @Override
    public final boolean canStart() {
        final LivingEntity lastHurtBy;
        if ((lastHurtBy = (this.owner).attackTarget) == null) {
            return false;
        }
        this.target = lastHurtBy;
        return true;
    }
    
    @Override
    public final void onUpdate() {
        this.owner.lookHelper.lookAt(this.target, 30.0f, 30.0f);
        // Squared reach is twice the owner's width, squared: a width of 0.6 gives 1.2 squared, or
        // 1.44.
        double n = this.owner.width * 2.0f * this.owner.width * 2.0f;
        final double n2 = this.owner.getDistanceSq(this.target.posX, this.target.boundingBox.minY, this.target.posZ);
        double speedTowards = 0.8;
        // Just beyond reach out to distance 4 the owner speeds up to 1.33; in reach or out to 15
        // it uses 0.6, and past 15 it uses 0.8.
        if (n2 > n && n2 < 16.0) {
            speedTowards = 1.33;
        }
        else if (n2 < 225.0) {
            speedTowards = 0.6;
        }
        (this.owner).navigator.moveTo(this.target, speedTowards);
        this.cooldown = Math.max(this.cooldown - 1, 0);
        if (n2 <= n && this.cooldown <= 0) {
            // The cooldown drops by one per update, so at least twenty updates separate two hits.
            this.cooldown = 20;
            this.owner.attackEntityAsMob(this.target);
        }
    }
    
    @Override
    public final boolean isActive() {
        // Needs a live target within 15. When navigation has finished, canStart must find an
        // attack target and may switch to it.
        return this.target.isEntityAlive() && !(this.owner.getDistanceSqToEntity(this.target) > 225.0) && (!(this.owner).navigator.hasReachedTarget() || this.canStart());
    }
    
    public AttackBehavior(final CreatureEntity2 owner) {
        this.owner = owner;
        this.priority = 3;
    }
}
