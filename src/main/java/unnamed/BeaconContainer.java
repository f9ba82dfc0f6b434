/*
 * Builds a container that pairs one tile-entity slot with the player's 36 inventory slots and
 * moves stacks between these groups on shift-click. Three int values (levels, primary effect,
 * secondary effect) are copied from the tile entity in the constructor. addListener sends them
 * under ids 0, 1 and 2, and onSlotChanged writes values back under the same ids.
 */
package unnamed;

public class BeaconContainer extends AbstractContainer {
	
    private int syncValue2;
    public BeaconTileEntity inventory;
    private int syncValue1;
    private int syncValue0;
    private CompressedPointList listener;
    private PassableBlockRule mainSlots;
    
    @Override
	public final boolean canInteractWith(AbstractCombatEntity entityplayer) {
		return this.inventory.canInteract(entityplayer);
	}

    @Override
	public final void addListener(ContainerListener listener) {
    	super.addListener(listener);
    	listener.onDataUpdate(this, 0, this.syncValue0);
        listener.onDataUpdate(this, 1, this.syncValue1);
        listener.onDataUpdate(this, 2, this.syncValue2);
	}

    public BeaconContainer(PlayerInventory inventoryplayer, BeaconTileEntity spreader) {
    	this.inventory = spreader;
        // Slot 0 is the single tile-entity slot; it is kept in a field so getSlotStack can test it
        // directly.
        this.addSlotToContainer(mainSlots = new PassableBlockRule(this, spreader, 0, 136, 110));
        int i;
        int j;

        // Container slots 1-27 map to player inventory 9-35; e.g. i=2, j=8 gives index 35, drawn
        // at (180, 173).
        for (i = 0; i < 3; ++i) {
            for (j = 0; j < 9; ++j) {
                this.addSlotToContainer(new Slot(inventoryplayer, j + i * 9 + 9, 36 + j * 18, 137 + i * 18));
            }
        }

        // Hotbar inventory 0-8 becomes container slots 28-36, the ranges getSlotStack relies on.
        for (i = 0; i < 9; ++i) {
            this.addSlotToContainer(new Slot(inventoryplayer, i, 36 + i * 18, 195));
        }
        
        this.syncValue0 = spreader.levels;
        this.syncValue1 = spreader.primaryEffect;
        this.syncValue2 = spreader.secondaryEffect;
    }
    
    @Override
	public final void onSlotChanged(int id, int value) {
		// Ids follow the order addListener sends the values in; any other id is ignored.
		if (id == 0) {
    		inventory.levels = value;
    	}
		if (id == 1) {
    		inventory.setPrimaryEffect(value);
    	}
		if (id == 2) {
    		inventory.setSecondaryEffect(value);
    	}
	} 
    
    @Override
	public final ItemStack getSlotStack(AbstractCombatEntity entityplayer, int i) {
        ItemStack copy = null;
        Slot slot;
		if ((slot = (Slot)this.slots.get(i)) != null && slot.hasStack()) {
			ItemStack stack = slot.peekStack();
            copy = stack.copy();
            // Order matters: slot 0 empties into 1-36; otherwise a single acceptable item goes
            // into an empty slot 0 before the main inventory (1-27) and hotbar (28-36) swap into
            // each other.
            if (i == 0) {
                if (!this.mergeItemStack(stack, 1, 37, true)) {
                    return null;
                }
                slot.tryMerge(stack, copy);
                
            } else  if (!mainSlots.hasStack() && mainSlots.canInsert(stack) && stack.count == 1) {
                if (!this.mergeItemStack(stack, 0, 1, false)) {
           			return null;
       			}
            } else if (i > 0 && i < 28) {
                if (!this.mergeItemStack(stack, 28, 37, false)) {
                    return null;
                }
            } else if (i >= 28 && i < 37) {
                if (!this.mergeItemStack(stack, 1, 28, false)) {
                    return null;
                }
            } else if (!this.mergeItemStack(stack, 1, 37, false)) {
                return null;
            }

            if (stack.count == 0) {
                slot.putStack((ItemStack)null);
            } else {
                slot.markDirty();
            }

            // Null when nothing moved; otherwise the caller gets the copy taken before the move.
            if (stack.count == copy.count) {
                return null;
            }

            slot.onTake(entityplayer, stack);
        }

        return copy;
    }
    
}
