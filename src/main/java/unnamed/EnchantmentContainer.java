/*
 * An enchanting-style container holds one input slot plus the 36 player inventory slots, and keeps
 * three option costs in dataSlots. When the input slot changes, the server side counts bookshelves
 * around the block position and asks EnchantmentHelper for one cost per option. canDragStackInSlot
 * spends the chosen cost, applies the enchantments and then recomputes the costs. Costs reach
 * listeners through onDataUpdate, and onSlotChanged writes incoming values back into dataSlots on
 * the receiving side.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class EnchantmentContainer extends AbstractContainer
{
    private AbstractWorld world;
    /**
     * blockX, blockY and blockZ are used both for the bookshelf scan and for the reach check in
     * canInteractWith.
     */
    private int blockX;
    private int blockY;
    private int blockZ;
    private ItemInventory resultSlot;
    private Random random;
    /**
     * Replaced with a fresh random long each time a usable stack lands in resultSlot.
     */
    public long randomSeed;
    /**
     * There is one cost per option, at indexes 0 to 2; a cost of 0 marks an option that cannot be
     * taken.
     */
    public int[] dataSlots;
    
    public EnchantmentContainer(final PlayerInventory playerInventory, final AbstractWorld world, final int x, final int y, final int z) {
        this.resultSlot = new QueuedRequest(this, LiteralStrings.strings[696], true, 1);
        this.random = new Random();
        this.dataSlots = new int[3];
        this.world = world;
        this.blockX = x;
        this.blockY = y;
        this.blockZ = z;
        // This is container slot 0, the only non-player slot; getSlotStack depends on it being
        // first.
        this.addSlotToContainer(new ArmorSlot(this, this.resultSlot, 0, 25, 47));
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Row 0, col 0 maps to inventory index 9 at (8, 84), and row 2, col 8 to index 35
                // at (152, 120), giving container slots 1 to 27.
                this.addSlotToContainer(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            // Hotbar indexes 0 to 8 sit at y 142 and become container slots 28 to 36.
            this.addSlotToContainer(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }

    @Override
    public final void detectAndSendChanges() {
        super.detectAndSendChanges();
        // All three costs are resent to every listener on every call, whether or not they changed.
        for (int i = 0; i < this.listeners.size(); ++i) {
            final ContainerListener listener = (ContainerListener) this.listeners.get(i);
            listener.onDataUpdate(this, 0, this.dataSlots[0]);
            listener.onDataUpdate(this, 1, this.dataSlots[1]);
            listener.onDataUpdate(this, 2, this.dataSlots[2]);
        }
    }

    @Override
    public final void addListener(final ContainerListener listener) {
        super.addListener(listener);
        // A new listener gets the current costs at once instead of waiting for the next sync.
        listener.onDataUpdate(this, 0, this.dataSlots[0]);
        listener.onDataUpdate(this, 1, this.dataSlots[1]);
        listener.onDataUpdate(this, 2, this.dataSlots[2]);
    }

    @Override
    public final void onInventoryChanged(final ItemInventory inventory) {
        if (inventory == this.resultSlot) {
            final ItemStack stack;
            // An empty or unusable stack sets all three costs to 0, which disables every option.
            if ((stack = inventory.peekEntry(0)) == null || !stack.canBeUsed()) {
                for (int i = 0; i < 3; ++i) {
                    this.dataSlots[i] = 0;
                }
            }
            else {
                this.randomSeed = this.random.nextLong();
                // Only the non-remote side scans blocks; the other side receives the results
                // through onSlotChanged.
                if (!this.world.isRemote) {
                    // count matching blocks two steps away, where the space in between is free
                    int count = 0;
                    for (int dz = -1; dz <= 1; ++dz) {
                        for (int dx = -1; dx <= 1; ++dx) {
                            // Each of the 8 neighbours counts only if the two blocks at y and y+1
                            // are air. For dx=1 and dz=0, the check needs air at (x+1, z), then
                            // tests for shelves at (x+2, z) on both heights. A diagonal also tests
                            // its two side cells on the 5x5 ring. All 16 ring cells times 2
                            // heights cap the count at 32.
                            if ((dz != 0 || dx != 0)
                                    && this.world.isAirBlock(this.blockX + dx, this.blockY, this.blockZ + dz)
                                    && this.world.isAirBlock(this.blockX + dx, this.blockY + 1, this.blockZ + dz)) {
                                if (this.world.getBlockStateAt(this.blockX + (dx << 1), this.blockY, this.blockZ + (dz << 1)) == Blocks.bookshelf) {
                                    ++count;
                                }
                                if (this.world.getBlockStateAt(this.blockX + (dx << 1), this.blockY + 1, this.blockZ + (dz << 1)) == Blocks.bookshelf) {
                                    ++count;
                                }
                                if (dx != 0 && dz != 0) {
                                    if (this.world.getBlockStateAt(this.blockX + (dx << 1), this.blockY, this.blockZ + dz) == Blocks.bookshelf) {
                                        ++count;
                                    }
                                    if (this.world.getBlockStateAt(this.blockX + (dx << 1), this.blockY + 1, this.blockZ + dz) == Blocks.bookshelf) {
                                        ++count;
                                    }
                                    if (this.world.getBlockStateAt(this.blockX + dx, this.blockY, this.blockZ + (dz << 1)) == Blocks.bookshelf) {
                                        ++count;
                                    }
                                    if (this.world.getBlockStateAt(this.blockX + dx, this.blockY + 1, this.blockZ + (dz << 1)) == Blocks.bookshelf) {
                                        ++count;
                                    }
                                }
                            }
                        }
                    }
                    for (int slot = 0; slot < 3; ++slot) {
                        // All three costs draw from the same Random, so their values depend on the
                        // order of the slots.
                        this.dataSlots[slot] = EnchantmentHelper.computeEnchantCost(this.random, slot, count, stack);
                    }
                    // The new costs are pushed to listeners immediately.
                    this.detectAndSendChanges();
                }
            }
        }
    }

    @Override
    public final void onSlotChanged(final int id, final int value) {
        // Ids outside 0 to 2 belong to the superclass; 0 to 2 overwrite the local cost.
        if (id < 0 || id > 2) {
            super.onSlotChanged(id, value);
            return;
        }
        this.dataSlots[id] = value;
    }

    @Override
    public final void onContainerClosed(final AbstractCombatEntity player) {
        super.onContainerClosed(player);
        final ItemStack stack;
        // On the non-remote side the input item is taken out of the slot and dropped, so closing
        // the container does not lose it.
        if (!this.world.isRemote && (stack = this.resultSlot.removeEntry(0)) != null) {
            player.dropItem(stack);
        }
    }

    @Override
    public final boolean canInteractWith(final AbstractCombatEntity player) {
        // The limit of 64 is 8 blocks squared, measured from the block's centre.
        return this.world.getBlockStateAt(this.blockX, this.blockY, this.blockZ) == Blocks.chest && player.getDistanceSq(this.blockX + 0.5, this.blockY + 0.5, this.blockZ + 0.5) <= 64.0;
    }

    /**
     * The index must be 0–2. A positive cost, an item and enough levels are needed unless
     * instantBuild is set. The client returns true without changing anything.
     */
    @Override
    public final boolean canDragStackInSlot(final AbstractCombatEntity player, final int i) {
        if (i < 0 || i >= this.dataSlots.length) {
            return false;
        }
        final ItemStack stack = this.resultSlot.peekEntry(0);
        if (this.dataSlots[i] > 0 && stack != null && (player.experienceLevel >= this.dataSlots[i] || player.abilities.instantBuild)) {
            if (!this.world.isRemote) {
                // A null list applies nothing and spends no levels, yet the method still returns
                // true.
                final List list = EnchantmentHelper.selectEnchantments(this.random, stack, this.dataSlots[i]);
                final boolean isBook = stack.item == DropTypes.book;
                if (list != null) {
                    // The option's cost is passed as a negative amount to addExperience.
                    player.addExperience(-this.dataSlots[i]);
                    if (isBook) {
                        final TaggedStackItem enchantedBook = DropTypes.enchantedBook;
                        // The item is switched before the entries are written, so they go onto an
                        // enchanted book.
                        stack.item = enchantedBook;
                    }
                    // a book skips one randomly chosen enchantment
                    final int skipIndex = (isBook && list.size() > 1) ? this.random.nextInt(list.size()) : -1;
                    // For example, with 3 entries and skipIndex 1, only entries 0 and 2 are
                    // written; with a single entry skipIndex is -1 and nothing is skipped.
                    for (int index = 0; index < list.size(); ++index) {
                        final SpawnEntry entry = (SpawnEntry) list.get(index);
                        if (!isBook || index != skipIndex) {
                            if (isBook) {
                                DropTypes.enchantedBook.writeStack(stack, entry);
                            }
                            else {
                                stack.addEnchantment(entry.entityType, entry.count);
                            }
                        }
                    }
                    // The costs are recomputed for the changed stack, which also draws a new
                    // randomSeed.
                    this.onInventoryChanged(this.resultSlot);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final ItemStack getSlotStack(final AbstractCombatEntity player, final int index) {
        ItemStack original = null;
        final Slot slot;
        // This is a shift-click transfer; an empty slot returns null.
        if ((slot = (Slot) this.slots.get(index)) != null && slot.hasStack()) {
            final ItemStack stack = slot.peekStack();
            original = stack.copy();
            if (index == 0) {
                // From the input slot, items merge into slots 1 to 36, where the end index 37 is
                // exclusive, searched in reverse.
                if (!this.mergeItemStack(stack, 1, 37, true)) {
                    return null;
                }
            }
            else {
                // Moving into the input slot needs it to be empty and to accept the stack.
                if (((Slot) this.slots.get(0)).hasStack() || !((Slot) this.slots.get(0)).canInsert(stack)) {
                    return null;
                }
                // A single tagged item moves whole, tag included; otherwise exactly one item with
                // the same damage moves.
                if (stack.hasTagCompound() && stack.count == 1) {
                    ((Slot) this.slots.get(0)).putStack(stack.copy());
                    stack.count = 0;
                }
                else if (stack.count > 0) {
                    ((Slot) this.slots.get(0)).putStack(new ItemStack(stack.item, 1, stack.itemDamage));
                    --stack.count;
                }
            }
            if (stack.count == 0) {
                slot.putStack((ItemStack)null);
            }
            else {
                slot.markDirty();
            }
            // If the count did not change, nothing moved and the method returns null.
            if (stack.count == original.count) {
                return null;
            }
            slot.onTake(player, stack);
        }
        // Returns a copy of the stack as it was before the move.
        return original;
    }
}
