/*
 * Holds a nine-slot item inventory and saves it to and loads it from an NBT compound. Other code
 * reaches the slots through the ItemInventory peek, take, split and set calls. readFromNBT
 * rebuilds the slots array from a list of per-slot compounds, and updateLighting(NBTTagCompound)
 * writes that same layout back, so both must use the same keys and the same byte slot index.
 * setEntry and getEntryAt end with updateLighting(), which calls updateNeighbors; removeEntry does
 * not. findEmptySlotIndex uses the Random created in the constructor.
 */
package unnamed;

import java.util.Random;

public class DispenserTileEntity extends WorldTileEntity implements ItemInventory
{
    public String     customName;
    public ItemStack slots[];
    
    public DispenserTileEntity()
    {
        this.slots = new ItemStack[9];
        random = new Random();
    }
    
    @Override
    public final int getSize()
    {
        // Returns 64, the same bound that setEntry clamps stack counts to.
        return 64;
    }
    
    @Override
    public String getName()
    {
        if(this.hasCustomInventoryName())
        {
            return this.customName;
        }
		else
			return StringTable3.literals[843];
    }
    
    @Override
    public final boolean hasCustomInventoryName()
    {
        if(this.customName != null)
            return true;
		else
			return false;
    }
    
    @Override
    public final void readFromNBT(NBTTagCompound tag)
    {
        super.readFromNBT(tag);
        // Type 10 selects compound entries, and each one carries its slot index as a byte.
        ListTag list = tag.getList(StringTable2.values[944], 10);
        // A fresh array means slots missing from the list end up empty instead of keeping their
        // old stacks.
        this.slots = new ItemStack[9];
        for(int i1 = 0; i1 < list.size(); i1++)
        {
            NBTTagCompound slotTag = list.getCompound(i1);
            // Masking with 0xff reads the byte as 0 to 255, so an index of 9 or more is skipped by
            // the next check instead of becoming negative.
            int i = slotTag.getByte(StringTable2.values[695]) & 0xff;
            if(i >= 0 && i < this.slots.length)
                this.slots[i] = ItemStack.loadFromNbt(slotTag);
        }
        
        // Type 8 is a string tag; without that key, customName keeps its previous value.
        if(tag.hasKeyOfType(StringTable2.values[945], 8))
        {
            this.customName = tag.getString(StringTable2.values[945]);
        }
    }
    
    @Override
    public final void updateLighting(NBTTagCompound tag)
    {
        super.updateLighting(tag);
        ListTag list = new ListTag();
        // Only non-null slots are written, so readFromNBT reads any gap as an empty slot.
        for(int i = 0; i < this.slots.length; i++)
        {
            if(this.slots[i] != null)
            {
                NBTTagCompound slotTag = new NBTTagCompound();
                slotTag.setByte(StringTable2.values[695], (byte) i);
                this.slots[i].saveToNbt(slotTag);
                list.addTag(slotTag);
            }
        }
        
        tag.put(StringTable2.values[944], list);
        if(this.hasCustomInventoryName())
        {
            tag.setString(StringTable2.values[945], this.customName);
        }
    }
    
    @Override
    public final void updateLighting()
    {
        this.updateNeighbors();
    }
    
    @Override
    public final int getCapacity()
    {
        return 9;
    }
    
    @Override
    public final ItemStack peekEntry(int i)
    {
        return this.slots[i];
    }
    
    @Override
    public final ItemStack removeEntry(int i)
    {
        if(this.slots[i] != null)
        {
            ItemStack stack = this.slots[i];
            this.slots[i] = null;
            return stack;
        }
		else
			return null;
    }
    
    @Override
    public final ItemStack getEntryAt(int i, int j)
    {
        if(this.slots[i] != null)
        {
            // A request for at least the whole count takes the stack out, e.g. count 5 with j 8
            // empties the slot; otherwise splitOff removes j items and a slot left at zero is
            // cleared.
            if(this.slots[i].count <= j)
            {
                ItemStack itemstack = this.slots[i];
                this.slots[i] = null;
                this.updateLighting();
                return itemstack;
            }
            ItemStack itemstack = this.slots[i].splitOff(j);
            if(this.slots[i].count == 0)
                this.slots[i] = null;
            this.updateLighting();
            return itemstack;
        }
		else
			return null;
    }
    
    @Override
    public final void setEntry(int i, ItemStack stack)
    {
        this.slots[i] = stack;
        // The clamp changes the passed-in stack in place, so the caller's object changes as well.
        if(stack != null && stack.count > 64)
        {
            stack.count = 64;
        }
        this.updateLighting();
    }
    
    @Override
    public final boolean canInteract(AbstractCombatEntity player)
    {
        // Refuses when another tile entity now occupies this position, then allows players within
        // 8 blocks (64 squared) of the block centre.
        if(this.world.getTileEntity(this.posX, this.posY, this.posZ) != this)
            return false;
		if(player.getDistanceSq(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D) <= 64D)
			return true;
		else
			return false;
    }
    
    @Override
    public final void closeInventory()
    {
    }
    
    @Override
    public final boolean hasEntry(int i, ItemStack stack)
    {
        // Accepts any stack in any slot.
        return true;
    }
    
    private Random random;
    
    /**
     * Returns a uniformly random occupied slot, or -1 when every slot is empty. Because of the &&,
     * r grows only on non-empty slots: with slots 2 and 5 filled, slot 2 is taken by nextInt(1),
     * then slot 5 replaces it when nextInt(2) is 0, which happens half the time.
     */
    public final int findEmptySlotIndex()
    {
        int rv = -1;
        int r = 1;
        for(int i = 0; i < this.slots.length; i++)
        {
            if(this.slots[i] != null && this.random.nextInt(r++) == 0)
                rv = i;
        }
        
        return rv;
    }

    @Override
    public final void openInventory()
    {
    }
}
