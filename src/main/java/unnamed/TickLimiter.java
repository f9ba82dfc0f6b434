/*
 * Status effect whose removal, after the superclass removes its attribute modifiers, lowers the
 * entity's health to its maximum health whenever the current value is higher; the constructor only
 * forwards its arguments.
 */
package unnamed;

public final class TickLimiter extends StatusEffect {
    private SettingsStore trackedSource;
    private AppController trackedTarget;

    @Override
    public final void removeAttributeModifiers(final LivingEntity livingEntity, final AbstractEntryRegistry abstractEntryRegistry, final int n) {
        super.removeAttributeModifiers(livingEntity, abstractEntryRegistry, n);
        if (livingEntity.getHealth() > livingEntity.getMaxHealth()) {
            livingEntity.setHealth(livingEntity.getMaxHealth());
        }
    }

    public TickLimiter(final int n, final boolean b, final int n2) {
        super(n, b, n2);
    }
}
