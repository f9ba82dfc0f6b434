/*
 * Averages health plus absorption over a list of combat entities and rounds the mean up to an int;
 * canUse always returns true.
 */
package unnamed;

import java.util.List;

public final class AverageWeightCalculator extends NamedRegistryEntry {
    private PathTravelTask weightA;
    private ActionSwitchMap3 weightB;

    public AverageWeightCalculator(final String name) {
        super(name);
    }

    @Override
    public final boolean canUse() {
        return true;
    }

    @Override
    public final int getCount(final List list) {
        float f = 0.0f;
        for (final AbstractCombatEntity entry : (List<AbstractCombatEntity>) list) {
            f += entry.getHealth() + entry.getAbsorptionAmount();
        }
        // An empty list skips the division, so the result is the ceiling of 0.
        if (list.size() > 0) {
            f /= list.size();
        }
        return MathHelper.ceilFloat(f);
    }
}
