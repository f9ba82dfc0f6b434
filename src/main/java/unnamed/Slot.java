/*
 * Binds one index of an ItemInventory to a screen position. Every read and write goes through the
 * container at slotIndex. The base checks allow everything, and the hook methods are empty so
 * subclasses can override them.
 */
package unnamed;

public class Slot {
	private StackSlot inventory;
	private int slotIndex;
	private DeltaEncoder holder;
	public int posY;
	public ItemInventory container;
	private LivingEntityRenderer stack;
	public int posX;
	public int width;
	public int slotNumber;

	public void placeStack(ItemStack stack, int amount) {
	}

	public Slot(ItemInventory container, int slotIndex, int posX, int posY) {
		this.container = container;
		this.slotIndex = slotIndex;
		this.posX = posX;
		this.posY = posY;
	}

	public boolean isEnabled() {
		return true;
	}

	public ItemStack getStack(int amount) {
		return this.container.getEntryAt(this.slotIndex, amount);
	}

	public void onTake(AbstractCombatEntity entity, ItemStack stack) {
		this.markDirty();
	}

	public ItemStack peekStack() {
		return this.container.peekEntry(this.slotIndex);
	}

	/**
	 * Does nothing unless both stacks are non-null and hold the same item. If original has 3 and
	 * updated has 5, placeStack(original, 2) receives the increase. No gain, or a loss, calls
	 * nothing.
	 */
	public final void tryMerge(ItemStack original, ItemStack updated) {
		if (original != null && updated != null) {
			Item item;
			if ((item = original.item) == updated.item) {
				int difference;
				if ((difference = updated.count - original.count) > 0) {
					this.placeStack(original, difference);
				}

			}
		}
	}

	public int getCapacity() {
		return this.container.getSize();
	}

	/**
	 * The container is compared by identity, so an equal but different inventory does not match.
	 */
	public boolean isSameSlot(ItemInventory other, int index) {
		return other == this.container && index == this.slotIndex;
	}

	public boolean hasStack() {
		return this.peekStack() != null;
	}

	public boolean canInsert(ItemStack stack) {
		return true;
	}

	public void setStack(ItemStack stack) {
	}

	public void markDirty() {
		this.container.updateLighting();
	}

	/**
	 * The write to the container comes before markDirty, so the container's update sees the new
	 * stack.
	 */
	public void putStack(ItemStack stack) {
		this.container.setEntry(this.slotIndex, stack);
		this.markDirty();
	}

	public BlockStateValue getBackgroundIcon() {
		return null;
	}

	public boolean canTake(AbstractCombatEntity entity) {
		return true;
	}
}
