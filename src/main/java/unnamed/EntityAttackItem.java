/*
 * Equips a single armor item on the first living entity, matched by the armor filter, in the
 * one-block cell next to the source in its facing direction, and shrinks the stack by one. When no
 * entity matches, the superclass drop behaviour runs instead.
 */
package unnamed;

import java.util.List;

public final class EntityAttackItem extends BasePathStepper {
    @Override
    public final ItemStack dropStack(LevelInfo iItemStep, ItemStack iItemStack) {
        BlockPos2 facing = FlowingFluidBlock.getFlowDirection(iItemStep.getSizeX());
        final int x = iItemStep.getCapacity() + facing.offsetX;
        final int y = iItemStep.getSizeZ() + facing.offsetY;
        final int z = iItemStep.getSizeY() + facing.offsetZ;
        final LevelInfo source = iItemStep;
        final ItemStack stack = iItemStack;
        // The box spans exactly one block: a target cell of (10, 64, -3) gives x 10..11, y 64..65
        // and z -3..-2.
        final BoundingBox2 box = BoundingBox2.create(x, y, z, x + 1, y + 1, z + 1);
        final List targets;
        if ((targets = source.getWorld().getEntitiesOfClassInBox(LivingEntity.class, box, new ArmorTargetFilter(stack))).size() > 0) {
            // players use slot indices shifted by one
            int slotShift = 0;
            final LivingEntity target;
            if ((target = (LivingEntity) targets.get(0)) instanceof AbstractCombatEntity) {
                slotShift = 1;
            }
            final int armorSlot = CreatureEntity2.getArmorSlot(stack);
            final LivingEntity wearer = target;
            final ItemStack single = stack.copy();
            // Only the copy is set to count 1. The original stack loses one item below and is
            // returned to the caller.
            single.count = 1;
            // For an AbstractCombatEntity, an armor slot of 4 goes into inventory slot 3. Any
            // other entity uses slot 4 itself.
            wearer.setInventorySlot(armorSlot - slotShift, single);
            if (target instanceof CreatureEntity2) {
                ((CreatureEntity2) target).dropChances[armorSlot] = 2.0f;
            }
            --stack.count;
            return stack;
        }
        return super.dropStack(iItemStep, iItemStack);
    }
}
