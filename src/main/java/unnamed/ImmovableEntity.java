/*
 * Container whose canInteractWith rejects every player; its constructor ignores the given table.
 */
package unnamed;

public final class ImmovableEntity extends AbstractContainer
{
    @Override
    public final boolean canInteractWith(final AbstractCombatEntity player) {
        return false;
    }

    public ImmovableEntity(final ColorTable colorTable) {
    }
}
