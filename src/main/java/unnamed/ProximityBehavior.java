/*
 * Behaviour that stays active only while its owner rides a living minecart target, tuning its
 * friction from the cart's horizontal speed.
 */
package unnamed;

public final class ProximityBehavior extends BaseBehavior {
    private AbstractCombatEntity owner;
    private UnsupportedListIterator navigator;
    private AbstractMinecart target;
    private Object distanceCheck;

    public ProximityBehavior(AbstractCombatEntity combatOwner, AbstractMinecart target) {
        super(new ResourceLocation(ModStrings.entries[9]));
        this.owner = combatOwner;
        this.target = target;
        this.blendMode = BlendMode.NONE;
        this.alive = true;
        super.age = 0;
    }

    /**
     * Speed below 0.01 gives friction 0; otherwise speed is clamped to 0..1 and scaled by 0.75, so
     * 0.5 gives 0.375 and 2 gives 0.75. Losing the ride ends the behaviour.
     */
    @Override
    public final void updateTask() {
        if (!this.target.isDead && this.owner.isRiding() && this.owner.ridingEntity == this.target) {
            float f;
            if (!((f = MathHelper.sqrtDouble(
                    this.target.motionX * this.target.motionX + this.target.motionZ * this.target.motionZ
            )) >= 0.01)) {
                this.friction = 0.0F;
            } else {
                this.friction = 0.0F + MathHelper.clampFloat(f, 0.0F, 1.0F) * 0.75F;
            }
        } else {
            this.finished = true;
        }
    }
}
