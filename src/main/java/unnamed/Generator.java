/*
 * Declares a damage attempt on an overlay widget and a world getter.
 */
package unnamed;

public interface Generator {
    boolean tryApply(final OverlayWidget widget, final DamageSource expression, final float amount);

    AbstractWorld getSource();
}
