/*
 * An item whose use traces where the entity is looking and, on a qualifying block, turns one item
 * of the stack into a potion item. The stack is returned unchanged unless the traced block's
 * material is Block.iceComponent.
 */
package unnamed;

public final class EmptyBottleItem extends Item
{
    private IndexedEntry cooldownOwner;
    private GeneralUtils utils;
    private CallableTask task;
    private NamedThreadFactory threadFactory;

    public EmptyBottleItem()
    {
        this.parent = EventType.DEFAULT;
    }

    @Override
    public final void applyUpdate(KeyedLookup register)
    {
        ;
    }

    /**
     * Ignores index and always answers with the potion item's state at index 0.
     */
    @Override
    public final BlockStateValue getParentAt(int index)
    {
        return Items.potion.getParentAt(0);
    }

    @Override
    public final ItemStack resolve(ItemStack stack, AbstractWorld world, AbstractCombatEntity entity)
    {
        // A null trace means nothing was hit, so the stack is returned untouched.
        HitResult hit = this.traceLook(world, entity, true);

        if (hit == null)
        {
            return stack;
        }

        if (hit.mode == HitType.BLOCK)
        {
            int x = hit.left;
            int y = hit.right;
            int z = hit.top;

            // Placement or mount checks that fail leave the stack unchanged.
            if (!world.canPlaceEntity(entity, x, y, z))
            {
                return stack;
            }

            if (!entity.canMountEntity(stack))
            {
                return stack;
            }

            Block material = world.getBlockStateAt(x, y, z).material;

            if (material == Block.iceComponent)
            {
                // In water, one item is used up. If it was the last, the stack is replaced by a
                // default item.
                --stack.count;

                if (stack.count <= 0)
                {
                    return new ItemStack(Items.potion);
                }

                // If the inventory check fails, the default item goes through entity.dropItem
                // instead.
                if (!entity.inventory2.insertStack(new ItemStack(Items.potion)))
                {
                    entity.dropItem(new ItemStack(Items.potion, 1, 0));
                }
            }
        }

        // With a count of 3 the stack comes back at 2 and one potion goes to the inventory or is
        // dropped.
        return stack;
    }
}
