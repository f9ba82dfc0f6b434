package unnamed;

/**
 * The single slot of an enchanting window: any item goes in, one at a time.
 */
public final class ArmorSlot extends Slot {
	private AbstractContainer owner;

	public ArmorSlot(AbstractContainer owner, ItemInventory container, int slotIndex, int posX, int posY) {
		super(container, slotIndex, posX, posY);
		this.owner = owner;
	}

	@Override
	public final boolean canInsert(ItemStack stack) {
		return true;
	}

	@Override
	public final int getCapacity() {
		return 1;
	}
}
