/*
 * Joins two ItemInventory objects into one slot range. Slots below second's capacity go to second;
 * higher slots go to first, shifted down by second's capacity. For example, with a second capacity
 * of 27, slot 30 maps to first's slot 3. Opening, closing and updateLighting are passed to both
 * parts, second first. Access needs both parts to allow it, and a custom name from either part
 * wins over the own name.
 */
package unnamed;

public final class ConcatenatedStorage implements ItemInventory
{

    public ConcatenatedStorage(String s, ItemInventory entitylist, ItemInventory entitylist1)
    {
        name = s;
        // A null part is replaced by the other, so both fields point at one inventory; if both are
        // null, both fields stay null.
        if(entitylist == null)
        {
            entitylist = entitylist1;
        }
        if(entitylist1 == null)
        {
            entitylist1 = entitylist;
        }
        // The constructor's first inventory argument becomes second, which holds the low slots,
        // and its second argument becomes first.
        second = entitylist;
        first = entitylist1;
    }

    @Override
    public final ItemStack getEntryAt(int i, int j)
    {
        if(i >= second.getCapacity())
        {
            return first.getEntryAt(i - second.getCapacity(), j);
        } else
        {
            return second.getEntryAt(i, j);
        }
    }

    @Override
    public final ItemStack removeEntry(int i)
    {
        if(i >= second.getCapacity())
        {
            return first.removeEntry(i - second.getCapacity());
        } else
        {
            return second.removeEntry(i);
        }
    }

    @Override
    public final void setEntry(int i, ItemStack itemstack)
    {
        if(i >= second.getCapacity())
        {
            first.setEntry(i - second.getCapacity(), itemstack);
        } else
        {
            second.setEntry(i, itemstack);
        }
    }

    @Override
    public final ItemStack peekEntry(int i)
    {
        if(i >= second.getCapacity())
        {
            return first.peekEntry(i - second.getCapacity());
        } else
        {
            return second.peekEntry(i);
        }
    }

    @Override
    public final int getSize()
    {
        // Only second's size is returned; first's size is not included.
        return second.getSize();
    }

    @Override
    public final int getCapacity()
    {
        return second.getCapacity() + first.getCapacity();
    }

    @Override
    public final void openInventory()
    {
        second.openInventory();
        first.openInventory();
    }

    @Override
    public final String getName()
    {
        // The name of whichever part reports hasCustomInventoryName is used, checking second first, and the own
        // name only when neither does.
        if(second.hasCustomInventoryName())
        {
            return second.getName();
        }
        if(first.hasCustomInventoryName())
        {
            return first.getName();
        } else
        {
            return name;
        }
    }

    @Override
    public final void closeInventory()
    {
        second.closeInventory();
        first.closeInventory();
    }

    @Override
    public final boolean hasEntry(int i, ItemStack itemstack)
    {
        // Any stack is accepted in any slot without asking either part.
        return true;
    }

    @Override
    public final void updateLighting()
    {
        second.updateLighting();
        first.updateLighting();
    }

    @Override
    public final boolean hasCustomInventoryName()
    {
        return second.hasCustomInventoryName() || first.hasCustomInventoryName();
    }

    @Override
    public final boolean canInteract(AbstractCombatEntity abstractcombatentity)
    {
        // Both parts must allow the entity, so one refusal blocks the whole range.
        return second.canInteract(abstractcombatentity) && first.canInteract(abstractcombatentity);
    }

    public ItemInventory second;
    public ItemInventory first;
    private String name;
    private EntryListSerializer policy;
}
