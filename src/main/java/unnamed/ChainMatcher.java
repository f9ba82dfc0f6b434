/*
 * Crafting recipe that takes exactly one filledMap and one or more emptyMap stacks, with no other
 * items in the grid. isVisible and getModel each repeat the same grid scan. isVisible reports
 * whether the grid matches, and getModel builds the output or returns null when it does not.
 */
package unnamed;

public final class ChainMatcher implements DataSource
{
    @Override
    public final ItemStack getModel(CraftingGrid inventory)
    {
        ItemStack main = null;
        int chain = 0;
        // Empty slots are skipped. A second filledMap or any other item rejects the grid at once.
        for (int slot = 0; slot < inventory.slots.length; slot++)
        {
            ItemStack stack = inventory.peekEntry(slot);
            if (stack != null)
            {
                if (stack.item == DropTypes.filledMap)
                {
                    if (main != null)
                    {
                        return null;
                    }
                    main = stack;
                }
                else if (stack.item == DropTypes.emptyMap)
                {
                    // Each slot holding an emptyMap adds one, whatever that stack's own size.
                    chain++;
                }
                else
                {
                    return null;
                }
            }
        }
        // One filledMap and two emptyMap slots give chain 2 and an output count of 3.
        if (main == null || chain <= 0)
        {
            return null;
        }
        // One copy of the main item per chain item, plus the original
        ItemStack stack = new ItemStack(DropTypes.filledMap, 1 + chain, main.itemDamage);
        // The output keeps the main map's damage value and copies its display name only if it has
        // one.
        if (main.hasDisplayName())
        {
            stack.setDisplayName(main.getDisplayName());
        }
        return stack;
    }

    @Override
    public final int getRenderPasses()
    {
        return 9;
    }

    @Override
    public final ItemStack getRenderer()
    {
        return null;
    }

    @Override
    public final boolean isVisible(CraftingGrid inventory, AbstractWorld world)
    {
        ItemStack main = null;
        int chain = 0;
        // The scan and its rejection rules must stay identical to getModel's, or the recipe could
        // report a match that builds nothing.
        for (int slot = 0; slot < inventory.slots.length; slot++)
        {
            ItemStack stack = inventory.peekEntry(slot);
            if (stack != null)
            {
                if (stack.item == DropTypes.filledMap)
                {
                    if (main != null)
                    {
                        return false;
                    }
                    main = stack;
                }
                else if (stack.item == DropTypes.emptyMap)
                {
                    chain++;
                }
                else
                {
                    return false;
                }
            }
        }
        if (main == null || chain <= 0)
        {
            return false;
        }
        return true;
    }
}
