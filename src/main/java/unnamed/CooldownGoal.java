/*
 * An AI task that makes a FlappingBird watch and flap at the closest nearby combat entity holding
 * an item it reacts to. canStart picks the closest entity within range from the owner's world and
 * checks its held item. onStart switches the flap signal on and sets a random cooldown. Each
 * onUpdate turns the owner's look toward the target's eyes and counts down. isActive keeps the
 * task going while the target lives, stays in range, still holds a valid item and the cooldown is
 * positive. onStop clears the flap signal and the target.
 */
package unnamed;

public final class CooldownGoal extends AiTask
{
    
    private FlappingBird owner;
    private VersionNumber pathNav;
    private int cooldown;
    private Slot2 navigator;
    private DyeColorBlocks pathFinder;
    private AbstractCombatEntity target;
    private IteratorCursorHolder targetType;
    private float range;
    private AbstractWorld pathEntity;
    
    @Override
    public final boolean isActive() {
        // Squared distance is compared with range squared to avoid a square root; range 8 gives a
        // limit of 64. target must already be set by canStart.
        return this.target.isEntityAlive() && !(this.owner.getDistanceSqToEntity((Entity)this.target) > this.range * this.range) && this.cooldown > 0 && this.isValidTarget(this.target);
    }
    
    @Override
    public final void onUpdate() {
        this.owner.lookHelper.setLookPosition(this.target.posX, this.target.posY + this.target.getEyeHeight(), this.target.posZ, 10.0f, this.owner.getVerticalFaceSpeed());
        // Counts down once per update; it starts at 0 and is set only in onStart.
        --this.cooldown;
    }
    
    @Override
    public final void onStop() {
        this.owner.setFlapSignal(false);
        this.target = null;
    }
    
    @Override
    public final boolean canStart() {
        // target is stored even when validation fails, so it can be non-null after canStart
        // returns false.
        this.target = this.pathEntity.getClosestEntity((Entity)this.owner, (double)this.range);
        return this.target != null && this.isValidTarget(this.target);
    }
    
    @Override
    public final void onStart() {
        this.owner.setFlapSignal(true);
        // nextInt(40) yields 0 to 39, so the cooldown runs 40 to 79 updates.
        this.cooldown = 40 + this.owner.rand.nextInt(40);
    }
    
    private boolean isValidTarget(final AbstractCombatEntity target) {
        final ItemStack itemStack;
        if ((itemStack = target.inventory2.getCurrentItem()) != null) {
            // an untamed owner always reacts to the beg item
            return (!this.owner.isTamed() && itemStack.item == Items.begItem) || this.owner.isEligibleTarget(itemStack);
        }
        // An empty hand never counts as a valid target.
        return false;
    }
    
    public CooldownGoal(final FlappingBird parrotEntity, final float range) {
        this.owner = parrotEntity;
        this.pathEntity = parrotEntity.world;
        this.range = range;
        this.priority = 2;
    }
}
