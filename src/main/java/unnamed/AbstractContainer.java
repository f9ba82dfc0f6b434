/*
 * Tracks the slots of an inventory window and applies click actions to them, moving stacks between
 * slots, the player's held stack (inventory.offhandSlot) and the world. slotClick picks its action
 * from the mode number passed as containerId. Mode 5 is a three-stage drag whose progress lives in
 * dragStage and dragSlots across calls, and other modes cancel an unfinished drag. Slots must be
 * added through addSlotToContainer so lastStacks stays parallel to slots. detectAndSendChanges
 * compares those two lists and pushes each changed slot to every registered listener.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class AbstractContainer {

    /**
     * Snapshot of each slot's stack at the last sync, indexed like slots. addSlotToContainer
     * appends a null for each slot so the two lists keep the same length.
     */
    private List lastStacks = new ArrayList();

    public List slots = new ArrayList();
    public List listeners;
    public short transactionId;
    private OptionsScreen5 heldSlot;
    private ArrayLookupTask2 heldItem;
    private Set disabledSlots;
    private PipelineInitializer trackedItem;
    /**
     * Drag progress kept between slotClick calls: 0 is idle or starting, 1 is collecting slots and
     * 2 is releasing. resetDrag sets it back to 0.
     */
    private int dragStage;
    private int dragButton = -1;
    /**
     * Slots picked up during drag stage 1 and filled at stage 2. It is a set, so passing over the
     * same slot twice adds it once.
     */
    private Set dragSlots;
    public int windowId;
    private SessionState sessionState;

    public AbstractContainer() {
        dragSlots = new HashSet();
        listeners = new ArrayList();
        disabledSlots = new HashSet();
    }

    public abstract boolean canInteractWith(AbstractCombatEntity player2);

    public void onSlotChanged(int containerId, int slot) {}

    public final boolean canDragTo(AbstractCombatEntity player) {
        return !disabledSlots.contains(player);
    }

    public final void setSlotDisabled(AbstractCombatEntity player, boolean disabled) {
        if (disabled) disabledSlots.remove(player); else disabledSlots.add(player);
    }

    /**
     * A listener may be added only once. It first receives the whole inventory, then any slot
     * differences found against lastStacks.
     */
    public void addListener(ContainerListener listener) {
        if (listeners.contains(listener)) throw new IllegalArgumentException(StringTable.messages[811]);
        listeners.add(listener);
        listener.onContentsUpdate(this, getInventory());
        detectAndSendChanges();
    }

    /**
     * Each slot's current stack is compared with its snapshot, and only differing slots are sent.
     * The copy stored in the snapshot keeps later in-place changes to the slot's stack detectable
     * on the next call.
     */
    public void detectAndSendChanges() {
        for (int i = 0; i < slots.size(); i++) {
            ItemStack current = ((Slot) slots.get(i)).peekStack();
            ItemStack last = (ItemStack) lastStacks.get(i);
            if (!ItemStack.areStacksEqual(last, current)) {
                current = current == null ? null : current.copy();
                lastStacks.set(i, current);
                for (int j = 0; j < listeners.size(); j++) {
                    ContainerListener listener = (ContainerListener) listeners.get(j);
                    listener.onSlotUpdate(this, i, current);
                }
            }
        }
    }

    public final void removeListener(ContainerListener listener) {
        listeners.remove(listener);
    }

    /**
     * Builds a fresh list of the stacks currently in each slot, in slot order, with null for empty
     * slots.
     */
    public final List getInventory() {
        ArrayList result = new ArrayList();
        for (int i = 0; i < slots.size(); i++) result.add(((Slot) slots.get(i)).peekStack());
        return result;
    }

    public boolean canDragStackInSlot(AbstractCombatEntity player, int slot) { return false; }

    /**
     * Routes on containerId: 5 drag-spread, 0 plain click, 1 uses getSlotStack and handleDrag, 2
     * hotbar swap, 3 creative pick, 4 throw, 6 gather. In modes 0 and 1 button 0 or 1 selects the
     * full or partial action. Returns a copy of the stack that was clicked in modes 0 and 1,
     * otherwise null.
     */
    public final ItemStack slotClick(int slotNumber, int button, int containerId, AbstractCombatEntity player) {
        ItemStack result = null;
        PlayerInventory inventory = player.inventory2;
        // mode 5: spreading the held stack over several slots by dragging
        if (containerId == 5) {
            // Mode 5 packs the stage into button's low two bits and the drag button into bits 2-3;
            // see encodeDragState.
            int lastStage = dragStage;
            dragStage = unpackDragStage(button);
            // Only a repeat of the same stage or the step from 1 to 2 is accepted. Any other
            // sequence drops the drag, so the caller must send stage 0, then stage 1 for each
            // slot, then stage 2.
            if (!(lastStage == 1 && dragStage == 2 || lastStage == dragStage)) { resetDrag(); return null; }
            // A drag needs a held stack to spread; without one the drag is abandoned.
            if (inventory.offhandSlot == null) { resetDrag(); return null; }
            if (dragStage == 0) {
                // Example: button 4 gives stage 4&3=0 and drag button 4>>2&3=1, which means one
                // item per slot.
                dragButton = button >> 2 & 3;
                if (isValidDragButton(dragButton)) { dragStage = 1; dragSlots.clear(); } else { resetDrag(); }
                return null;
            }
            if (dragStage == 1) {
                if (slotNumber < 0 || slotNumber >= slots.size()) return null;
                Slot slot = (Slot) slots.get(slotNumber);
                // A slot is collected only while the held count exceeds the number already
                // collected. This keeps at least one item available for each collected slot.
                if (slot != null && canAddToSlot(slot, inventory.offhandSlot, true) && slot.canInsert(inventory.offhandSlot)
                        && inventory.offhandSlot.count > dragSlots.size() && isSlotUsable(slot)) dragSlots.add(slot);
                return null;
            }
            if (dragStage != 2) { resetDrag(); return null; }
            if (!dragSlots.isEmpty()) {
                ItemStack heldCopy = inventory.offhandSlot.copy();
                // remaining starts at the full held count and drops by the number of items
                // actually added to each slot.
                int remaining = inventory.offhandSlot.count;
                Iterator slotIterator = dragSlots.iterator();
                while (slotIterator.hasNext()) {
                    Slot slot = (Slot) slotIterator.next();
                    if (slot == null || !canAddToSlot(slot, inventory.offhandSlot, true) || !slot.canInsert(inventory.offhandSlot)
                            || inventory.offhandSlot.count < dragSlots.size() || !isSlotUsable(slot)) continue;
                    ItemStack toInsert = heldCopy.copy();
                    int existingCount = slot.hasStack() ? slot.peekStack().count : 0;
                    // Example with drag button 0: 10 held over 3 slots gives floor(10/3)=3 per
                    // slot, plus any items already in the slot.
                    distributeDragItem(dragSlots, dragButton, toInsert, existingCount);
                    // Clamped first to the item's stack limit and then to the slot's own capacity.
                    // The amount removed from remaining is the clamped one.
                    if (toInsert.count > toInsert.item.stackLimit) { toInsert.count = toInsert.item.stackLimit; }
                    if (toInsert.count > slot.getCapacity()) { toInsert.count = slot.getCapacity(); }
                    // Continuing the example with 3 empty slots: 10-3-3-3 leaves 1 in the hand.
                    remaining -= toInsert.count - existingCount;
                    slot.putStack(toInsert);
                }
                // heldCopy becomes the new held stack. When nothing is left, the hand is emptied.
                heldCopy.count = remaining;
                if (heldCopy.count <= 0) heldCopy = null;
                inventory.offhandSlot = heldCopy;
            }
            resetDrag();
            return null;
        }
        // A non-drag click during an unfinished drag only cancels the drag.
        if (dragStage != 0) { resetDrag(); return null; }
        if ((containerId == 0 || containerId == 1) && (button == 0 || button == 1)) {
            // -999 means a click outside the window: drop the held stack
            if (slotNumber == -999) {
                if (inventory.offhandSlot != null && slotNumber == -999) {
                    // Button 0 drops the whole held stack. Button 1 splits off and drops one item,
                    // clearing the hand when the count reaches 0.
                    if (button == 0) { player.dropItem(inventory.offhandSlot); inventory.offhandSlot = null; }
                    if (button == 1) { player.dropItem(inventory.offhandSlot.splitOff(1)); if (inventory.offhandSlot.count == 0) inventory.offhandSlot = null; }
                }
            }
            else if (containerId == 1) {
                if (slotNumber < 0 || slotNumber >= slots.size()) return null;
                Slot slot = (Slot) slots.get(slotNumber);
                if (slot != null && slot.canTake(player)) {
                    ItemStack splitStack = getSlotStack(player, slotNumber);
                    if (splitStack != null) {
                        Item item = splitStack.item;
                        result = splitStack.copy();
                        // Returns a copy of the stack from getSlotStack. Then, while the slot
                        // still holds the same item, it calls handleDrag, which re-enters
                        // slotClick in mode 1.
                        if (slot.peekStack() != null && slot.peekStack().item == item) handleDrag(slotNumber, button, player);
                    }
                }
            }
            else {
                if (slotNumber < 0 || slotNumber >= slots.size()) return null;
                Slot slot = (Slot) slots.get(slotNumber);
                if (slot != null) {
                    ItemStack slotItem = slot.peekStack();
                    ItemStack heldItem = inventory.offhandSlot;
                    if (slotItem != null) result = slotItem.copy();
                    if (slotItem == null) {
                        if (heldItem != null && slot.canInsert(heldItem)) {
                            // Empty slot: button 0 places the whole held stack and button 1 places
                            // one item, never more than the slot's capacity.
                            int amount = button == 0 ? heldItem.count : 1;
                            if (amount > slot.getCapacity()) amount = slot.getCapacity();
                            if (heldItem.count >= amount) slot.putStack(heldItem.splitOff(amount));
                            if (heldItem.count == 0) inventory.offhandSlot = null;
                        }
                    } else if (slot.canTake(player)) {
                        if (heldItem == null) {
                            // Empty hand: button 0 takes the whole slot and button 1 takes half
                            // rounded up. For example, 5 items gives (5+1)/2=3 to the hand and
                            // leaves 2.
                            int amount = button == 0 ? slotItem.count : (slotItem.count + 1) / 2;
                            ItemStack stack = slot.getStack(amount);
                            inventory.offhandSlot = stack;
                            if (slotItem.count == 0) slot.putStack(null);
                            slot.onTake(player, inventory.offhandSlot);
                        } else if (slot.canInsert(heldItem)) {
                            // Same item, damage and type: top up the slot. Example: 20 held into a
                            // slot of 50 with limit 64 moves only 14 and leaves 6 held.
                            if (slotItem.item == heldItem.item && slotItem.itemDamage == heldItem.itemDamage && ItemStack.areStacksSameType(slotItem, heldItem)) {
                                int amount = button == 0 ? heldItem.count : 1;
                                if (amount > slot.getCapacity() - slotItem.count) amount = slot.getCapacity() - slotItem.count;
                                if (amount > heldItem.item.stackLimit - slotItem.count) amount = heldItem.item.stackLimit - slotItem.count;
                                heldItem.splitOff(amount);
                                if (heldItem.count == 0) inventory.offhandSlot = null;
                                slotItem.count += amount;
                            } else if (heldItem.count <= slot.getCapacity()) {
                                slot.putStack(heldItem);
                                inventory.offhandSlot = slotItem;
                            }
                        } else if (slotItem.item == heldItem.item && heldItem.item.stackLimit > 1 && (!slotItem.item.visible || slotItem.itemDamage == heldItem.itemDamage)) {
                            int amount = slotItem.count;
                            if (amount > 0 && ItemStack.areStacksSameType(slotItem, heldItem) && amount + heldItem.count <= heldItem.item.stackLimit) {
                                heldItem.count += amount;
                                ItemStack stack = slot.getStack(amount);
                                if (stack.count == 0) slot.putStack(null);
                                slot.onTake(player, inventory.offhandSlot);
                            }
                        }
                    }
                    slot.markDirty();
                }
            }
        }
        // mode 2: swap with a hotbar slot
        else if (containerId == 2 && button >= 0 && button < 9 && slotNumber >= 0 && slotNumber < slots.size()) {
            Slot slot = (Slot) slots.get(slotNumber);
            if (slot.canTake(player)) {
                ItemStack barItem = inventory.peekEntry(button);
                // The hotbar entry can go straight into the clicked slot when it is empty, or when
                // the slot belongs to the player's own inventory and accepts it. Otherwise an
                // empty inventory slot is needed to hold the hotbar item.
                boolean barSwappable = barItem == null || slot.container == inventory && slot.canInsert(barItem);
                int freeInventorySlot = -1;
                if (!barSwappable) { freeInventorySlot = inventory.findEmptySlot(); barSwappable = freeInventorySlot >= 0; }
                if (slot.hasStack() && barSwappable) {
                    ItemStack slotCopy = slot.peekStack();
                    inventory.setEntry(button, slotCopy.copy());
                    // After the slot's stack is copied to the hotbar index given by button, the
                    // old hotbar item goes into the clicked slot. If it cannot go there, it goes
                    // into the free inventory slot found above.
                    if (slot.container == inventory && slot.canInsert(barItem) || barItem == null) { slot.getStack(slotCopy.count); slot.putStack(barItem); slot.onTake(player, slotCopy); }
                    else if (freeInventorySlot >= 0) { inventory.insertStack(barItem); slot.getStack(slotCopy.count); slot.putStack(null); slot.onTake(player, slotCopy); }
                }
                else if (!slot.hasStack() && barItem != null && slot.canInsert(barItem)) { inventory.setEntry(button, null); slot.putStack(barItem); }
            }
        }
        // mode 3: creative pick of a full stack
        else if (containerId == 3 && player.abilities.creative && inventory.offhandSlot == null && slotNumber >= 0 && slotNumber < slots.size()) {
            Slot slot = (Slot) slots.get(slotNumber);
            // Needs creative mode and an empty hand. Gives a copy of the slot's stack at its full
            // stack limit and leaves the slot unchanged.
            if (slot != null && slot.hasStack()) { ItemStack stack = slot.peekStack().copy(); stack.count = stack.item.stackLimit; inventory.offhandSlot = stack; }
        }
        // mode 4: throw one item or the whole stack from a slot
        else if (containerId == 4 && inventory.offhandSlot == null && slotNumber >= 0 && slotNumber < slots.size()) {
            Slot slot = (Slot) slots.get(slotNumber);
            // Button 0 throws one item; any other button throws the whole stack.
            if (slot != null && slot.hasStack() && slot.canTake(player)) { ItemStack stack = slot.getStack(button == 0 ? 1 : slot.peekStack().count); slot.onTake(player, stack); player.dropItem(stack); }
        }
        // mode 6: gather matching items into the held stack, partial stacks first
        else if (containerId == 6 && slotNumber >= 0 && slotNumber < slots.size()) {
            Slot slot = (Slot) slots.get(slotNumber);
            ItemStack dragItem = inventory.offhandSlot;
            if (dragItem != null && (slot == null || !slot.hasStack() || !slot.canTake(player))) {
                // Button 0 scans slots upward from the first, and other buttons scan downward from
                // the last.
                int startIndex = button == 0 ? 0 : slots.size() - 1;
                int dir = button == 0 ? 1 : -1;
                // Pass 0 skips stacks that are already full, so partial stacks are drained first.
                // Pass 1 may then take from full stacks. Both passes stop once the held stack
                // reaches its limit.
                for (int pass = 0; pass < 2; pass++) {
                    for (int cursor = startIndex; cursor >= 0 && cursor < slots.size() && dragItem.count < dragItem.item.stackLimit; cursor += dir) {
                        Slot other = (Slot) slots.get(cursor);
                        if (other.hasStack() && canAddToSlot(other, dragItem, true) && other.canTake(player) && canMergeInto(dragItem, other)) {
                            if (pass == 0 && other.peekStack().count == other.peekStack().item.stackLimit) continue;
                            // Takes only what fits. For example, holding 60 of a 64 limit pulls at
                            // most 4 from a slot.
                            int pulled = Math.min(dragItem.item.stackLimit - dragItem.count, other.peekStack().count);
                            ItemStack stolen = other.getStack(pulled);
                            dragItem.count += pulled;
                            if (stolen.count <= 0) other.putStack(null);
                            other.onTake(player, stolen);
                        }
                    }
                }
            }
            // Mode 6 alone syncs listeners inside slotClick; the other modes leave that to the
            // caller.
            detectAndSendChanges();
        }
        return result;
    }

    public boolean canMergeInto(ItemStack stack, Slot slot) { return true; }

    public void handleDrag(int slotNumber, int button, AbstractCombatEntity player) {
        slotClick(slotNumber, button, 1, player);
    }

    /**
     * Packs stage into bits 0-1 and button into bits 2-3. Example: stage 1 with button 1 gives
     * 1|4=5, and unpackDragStage(5) gives 1.
     */
    public static int encodeDragState(int stage, int button) { return stage & 3 | (button & 3) << 2; }

    public static int unpackDragStage(int encoded) { return encoded & 3; }

    private static boolean isValidDragButton(int button) { return button == 0 || button == 1; }

    /**
     * True for a null or empty slot. Otherwise it is true only for the same item and type, and
     * only if the stack fits under the limit. With allowNegative set, the added amount counts as
     * 0, so the check is just that the existing count is within the limit.
     */
    public static boolean canAddToSlot(Slot slot, ItemStack itemStack, boolean allowNegative) {
        boolean result = slot == null || !slot.hasStack();
        if (slot != null && slot.hasStack() && itemStack != null && itemStack.equalsItem(slot.peekStack()) && ItemStack.areStacksSameType(slot.peekStack(), itemStack)) {
            int existing = slot.peekStack().count;
            int amount = allowNegative ? 0 : itemStack.count;
            result |= existing + amount <= itemStack.item.stackLimit;
        }
        return result;
    }

    /**
     * Maps how full an inventory is to a small integer: 0 when null or empty, 1 as soon as any
     * stack is present, and 15 when each slot holds its full share.
     */
    public static int calcRedstoneFromInventory(ItemInventory inventory) {
        if (inventory == null) return 0;
        int filled = 0;
        float ratio = 0.0F;
        for (int i = 0; i < inventory.getCapacity(); i++) {
            ItemStack is;
            if ((is = inventory.peekEntry(i)) != null) {
                // Each stack counts as a fraction of the smaller of the inventory size and the
                // item's stack limit.
                ratio += (float) is.count / (float) Math.min(inventory.getSize(), is.item.stackLimit);
                filled++;
            }
        }
        // Example: capacity 5 with one half-full stack gives 0.5/5=0.1, floor(0.1*14)=1, plus 1
        // for a filled slot, so 2.
        return MathHelper.floorFloat((ratio /= (float) inventory.getCapacity()) * 14.0F) + (filled > 0 ? 1 : 0);
    }

    public final void putStackInSlot(int slot, ItemStack stack) { getSlot(slot).putStack(stack); }

    public final void putStacksInSlots(ItemStack[] stacks) {
        for (int i = 0; i < stacks.length; i++) getSlot(i).putStack(stacks[i]);
    }

    public void onInventoryChanged(ItemInventory inventory) { detectAndSendChanges(); }

    /**
     * Moves source into slots from startSlot up to, but not including, endSlot, scanning backward
     * when reverse is set. It returns whether anything moved and changes source.count in place.
     */
    public final boolean mergeItemStack(ItemStack source, int startSlot, int endSlot, boolean reverse) {
        boolean merged = false;
        int i = startSlot;
        if (reverse) i = endSlot - 1;
        // First pass: top up existing matching stacks, and only when source holds more than one
        // item. Example: 20 into a stack of 50 with limit 64 leaves source at 6 and the target at
        // 64.
        if (source.hasMultipleCount()) while (source.count > 0 && (!reverse && i < endSlot || reverse && i >= startSlot)) {
            Slot slot = (Slot) slots.get(i);
            ItemStack targetStack = slot.peekStack();
            if (targetStack != null && targetStack.item == source.item && (!source.item.visible || source.itemDamage == targetStack.itemDamage) && ItemStack.areStacksSameType(source, targetStack)) {
                int total = targetStack.count + source.count;
                if (total <= source.item.stackLimit) { source.count = 0; targetStack.count = total; slot.markDirty(); merged = true; }
                else if (targetStack.count < source.item.stackLimit) { source.count -= source.item.stackLimit - targetStack.count; targetStack.count = source.item.stackLimit; slot.markDirty(); merged = true; }
            }
            if (reverse) i--; else i++;
        }
        // Second pass: whatever is left goes as one copy into the first empty slot in scan order,
        // and then the loop stops.
        if (source.count > 0) {
            i = startSlot;
            if (reverse) i = endSlot - 1;
            while (!reverse && i < endSlot || reverse && i >= startSlot) {
                Slot s = (Slot) slots.get(i);
                ItemStack ss = s.peekStack();
                if (ss == null) { s.putStack(source.copy()); s.markDirty(); source.count = 0; merged = true; break; }
                if (reverse) i--; else i++;
            }
        }
        return merged;
    }

    /**
     * The default reads the slot without removing anything; mode 1 of slotClick takes its result
     * from here.
     */
    public ItemStack getSlotStack(AbstractCombatEntity player, int slotNumber) {
        Slot slot = (Slot) slots.get(slotNumber);
        if (slot != null) return slot.peekStack();
        else return null;
    }

    public boolean isSlotUsable(Slot slot) { return true; }

    private void resetDrag() {
        dragStage = 0;
        dragSlots.clear();
    }

    /**
     * Sets item.count to the share for one slot plus count, the items already there. Method 0
     * gives an even split rounded down, method 1 gives a single item, and any other method leaves
     * the amount unchanged.
     */
    public static void distributeDragItem(Set slots, int method, ItemStack item, int count) {
        switch (method) {
        case 0:
            item.count = MathHelper.floorFloat((float) item.count / (float) slots.size());
            break;
        case 1:
            item.count = 1;
            break;
        }
        item.count += count;
    }

    public void onContainerClosed(AbstractCombatEntity player) {
        PlayerInventory inventory = player.inventory2;
        // On close, a stack still held in the hand is dropped into the world rather than lost.
        if (inventory.offhandSlot != null) { player.dropItem(inventory.offhandSlot); inventory.offhandSlot = null; }
    }

    /**
     * Numbers the slot by its position and appends a null snapshot, so every slot is first
     * reported on the next sync if it holds a stack.
     */
    public final Slot addSlotToContainer(Slot slot) {
        slot.slotNumber = slots.size();
        slots.add(slot);
        lastStacks.add(null);
        return slot;
    }

    public final Slot getSlot(int index) { return (Slot) slots.get(index); }
}
