package unnamed;

/**
 * Matches the living entities that can be given the armor stack: alive, with the stack's armor
 * slot empty, and either a creature that picks up loot or a player.
 */
public final class ArmorTargetFilter implements EntitySelector
{
    private ItemStack stack;

    public ArmorTargetFilter(final ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public final boolean matches(final Entity entity) {
        if (!entity.isEntityAlive() || !(entity instanceof LivingEntity)) {
            return false;
        }
        final LivingEntity living = (LivingEntity)entity;
        if (living.getEquipmentInSlot(CreatureEntity2.getArmorSlot(this.stack)) != null) {
            return false;
        }
        return living instanceof CreatureEntity2 ? ((CreatureEntity2)living).canPickUpLoot : living instanceof AbstractCombatEntity;
    }
}
