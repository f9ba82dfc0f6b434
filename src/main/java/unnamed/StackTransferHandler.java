/*
 * Item that, when used on a creature while the stack has a display name, gives the creature that
 * name, lets it pick up loot and uses up one item.
 */
package unnamed;

public final class StackTransferHandler extends Item {

    private FireBlock sourceSlots;

    private Object container;

    private Object slotLink;

    public StackTransferHandler() {
        // Sets the inherited parent field to EventType.INFO.
        super.parent = EventType.INFO;
    }

    @Override
    public final boolean checkHit(ItemStack itemStack, AbstractCombatEntity player, LivingEntity hitEntity) {
        // A stack without a display name does nothing and reports no hit.
        if (!itemStack.hasDisplayName()) {
            return false;
        }
        if (hitEntity instanceof CreatureEntity2) {
            CreatureEntity2 creature = (CreatureEntity2) hitEntity;
            creature.setCustomNameTag(itemStack.getDisplayName());
            creature.canPickUpLoot = true;
            itemStack.count--;
            return true;
        }
        // Targets that are not creatures are handled by the superclass.
        return super.checkHit(itemStack, player, hitEntity);
    }
}
