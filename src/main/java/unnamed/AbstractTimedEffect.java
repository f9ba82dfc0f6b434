/*
 * Defines a creature that loses one air point per update while alive out of water and takes 2
 * damage each time the count reaches -20, refilling to 300 in water or when dead.
 */
package unnamed;

public abstract class AbstractTimedEffect
extends PathfindingCreature
implements Marker3 {

    private Object effectState;

    @Override
    public final int getTalkInterval() {
        return 120;
    }

    @Override
    public boolean canUpdatePath() {
        return this.world.isUnobstructed(this.boundingBox, (Entity) null);
    }

    @Override
    public final boolean isAIEnabled() {
        return true;
    }

    @Override
    public final boolean canDespawn() {
        return true;
    }

    @Override
    public final void onUpdate() {
        // Read before super.onUpdate, so the decrement starts from the value held before the
        // parent's update.
        int ticks = getAir();
        super.onUpdate();
        if (isEntityAlive() && !isInWater()) {
            setAir(--ticks);
            // Resetting to 0 repeats the damage every 20 updates: 0, -1 … -20, damage, back to 0.
            if (getAir() == -20) {
                setAir(0);
                attackEntityFrom(DamageSource.EMPTY_FIXED, 2.0f);
            }
        } else {
            setAir(300);
        }
    }

    @Override
    public final int getExperiencePoints(AbstractCombatEntity ace) {
        // nextInt(3) yields 0 to 2, so 1 to 3 points.
        return 1 + this.world.rand.nextInt(3);
    }

    public AbstractTimedEffect(AbstractWorld world) {
        super(world);
    }
}
