/*
 * Inventory slot holding at most 64 items that accepts a stack only when it is non-null and its
 * item's hasOwner check on that same stack passes.
 */
package unnamed;

public final class PackSlotWidget extends Slot
{
    private TreeFeatureGenerator screen;
    private PlayerInventoryContainer entryHolder;
    private EntityTargetSelector slotInfo;
    
    @Override
    public final int getCapacity()
    {
        return 64;
    }
    
    public PackSlotWidget(PlayerInventoryContainer holder, ItemInventory inventory, int index, int posX, int posY)
    {
    	super(inventory, index, posX, posY);
    }
    
    @Override
    public final boolean canInsert(ItemStack item)
    {
        if (item != null)
		{
        	if (item.item.hasOwner(item))
                return true;
   		}
        
        return false;
    }
}
