/*
 * Models a crafting output slot that players can take from but never insert into. Each removal
 * adds to movedCount, which setStack applies to the crafted stack through applyDamageTo before
 * clearing it and awarding stats by item type. onTake then consumes the grid in source and returns
 * any container item that an ingredient leaves behind.
 */
package unnamed;

public final class CraftingResultSlot extends Slot
{
    private AbstractCombatEntity owner;
    private ItemInventory source;
    /**
     * Counts the items moved out since the last setStack, which resets it to 0.
     */
    private int movedCount;
    
    public CraftingResultSlot(final AbstractCombatEntity par0EntityPlayer, final ItemInventory par1IInventory, final ItemInventory par2IInventory, final int par3, final int par4, final int par5) {
        super(par2IInventory, par3, par4, par5);
        this.owner = par0EntityPlayer;
        this.source = par1IInventory;
    }
    
    @Override
    public final boolean canInsert(final ItemStack par1ItemStack) {
        return false;
    }
    
    @Override
    public final void placeStack(final ItemStack par1ItemStack, final int par2) {
        this.movedCount += par2;
        this.setStack(par1ItemStack);
    }
    
    @Override
    public final ItemStack getStack(final int par1) {
        if (this.hasStack()) {
            // Counts only what can actually come out: asking for 64 from a stack of 4 adds 4.
            this.movedCount += Math.min(par1, this.peekStack().count);
        }
        return super.getStack(par1);
    }
    
    @Override
    public final void onTake(final AbstractCombatEntity par1EntityPlayer, final ItemStack par2ItemStack) {
        this.setStack(par2ItemStack);
        // Each occupied grid slot is asked for one item per take, whatever the recipe used.
        for (int slot = 0; slot < this.source.getCapacity(); ++slot) {
            final ItemStack stack;
            if ((stack = this.source.peekEntry(slot)) != null) {
                this.source.getEntryAt(slot, 1);
                if (stack.item.hasTarget()) {
                    final ItemStack containerStack = new ItemStack(stack.item.target);
                    // The container item goes to the owner's inventory first. If that fails, it
                    // refills the grid slot only when that slot is now empty, and otherwise it is
                    // handed to the owner through giveItem.
                    if (!this.owner.inventory2.insertStack(containerStack)) {
                        if (this.source.peekEntry(slot) == null) {
                            this.source.setEntry(slot, containerStack);
                        }
                        else {
                            this.owner.giveItem(containerStack);
                        }
                    }
                }
            }
        }
    }
    
    @Override
    public final void setStack(final ItemStack par1ItemStack) {
        // Each matching check below adds exactly 1 to its stat, whatever movedCount was.
        par1ItemStack.applyDamageTo(this.owner.world, this.owner, this.movedCount);
        this.movedCount = 0;
        if (par1ItemStack.item == Item.fromSource(Blocks.planks)) {
            this.owner.addStat(ItemRegistry.denaryEntry, 1);
        }
        if (par1ItemStack.item instanceof SpeedModifierRule) {
            this.owner.addStat(ItemRegistry.novemvigesimalEntry, 1);
        }
        if (par1ItemStack.item == Item.fromSource(Blocks.log)) {
            this.owner.addStat(ItemRegistry.secondaryEntry, 1);
        }
        if (par1ItemStack.item instanceof CauldronInteraction) {
            this.owner.addStat(ItemRegistry.duovigesimalEntry, 1);
        }
        if (par1ItemStack.item == DropTypes.typeA) {
            this.owner.addStat(ItemRegistry.unitricesimalEntry, 1);
        }
        if (par1ItemStack.item == DropTypes.typeB) {
            this.owner.addStat(ItemRegistry.vigesimalEntry, 1);
        }
        // A SpeedModifierRule whose source is not WOOD earns both this stat and
        // novemvigesimalEntry.
        if (par1ItemStack.item instanceof SpeedModifierRule && ((SpeedModifierRule)par1ItemStack.item).source != ToolMaterial.WOOD) {
            this.owner.addStat(ItemRegistry.sexvigesimalEntry, 1);
        }
        // secondaryEntry is awarded for both logs and swords.
        if (par1ItemStack.item instanceof SwordItem) {
            this.owner.addStat(ItemRegistry.secondaryEntry, 1);
        }
        if (par1ItemStack.item == Item.fromSource(Blocks.chest)) {
            this.owner.addStat(ItemRegistry.septendecimalEntry, 1);
        }
        if (par1ItemStack.item == Item.fromSource(Blocks.furnace)) {
            this.owner.addStat(ItemRegistry.quinaryEntry, 1);
        }
    }
}
