package unnamed;

/**
 * The three slots of the trading window: two for what the player pays and one for what they buy.
 * currentRecipe is the trade that the paid items match, if any.
 */
public final class MerchantInventory implements ChunkSource {
	private AbstractCombatEntity player;
	private Merchant merchant;
	public ItemStack[] stacks = new ItemStack[3];
	public Recipe currentRecipe;

	public MerchantInventory(AbstractCombatEntity player, Merchant merchant) {
		this.player = player;
		this.merchant = merchant;
	}

	@Override
	public final String getName() {
		return "";
	}

	@Override
	public final int getSize() {
		return 64;
	}

	@Override
	public final void reset() {
	}

	@Override
	public final boolean hasEntry(int i, ItemStack itemstack) {
		return true;
	}

	@Override
	public final void setEntry(int i, ItemStack itemstack) {
		this.stacks[i] = itemstack;
		if (itemstack != null && itemstack.count > this.getSize()) {
			itemstack.count = this.getSize();
		}
	}

	/**
	 * Takes up to count items from slot i; a stack of count or fewer is taken whole.
	 */
	@Override
	public final ItemStack getEntryAt(int i, int count) {
		if (this.stacks[i] == null) {
			return null;
		}
		if (this.stacks[i].count <= count) {
			ItemStack stack = this.stacks[i];
			this.stacks[i] = null;
			return stack;
		}
		ItemStack taken = this.stacks[i].splitOff(count);
		if (this.stacks[i].count == 0) {
			this.stacks[i] = null;
		}
		return taken;
	}

	@Override
	public final ItemStack peekEntry(int i) {
		return this.stacks[i];
	}

	@Override
	public final ItemStack removeEntry(int i) {
		ItemStack stack = this.stacks[i];
		this.stacks[i] = null;
		return stack;
	}

	@Override
	public final int getCapacity() {
		return this.stacks.length;
	}

	@Override
	public final void updateLighting() {
	}

	@Override
	public final boolean isEmpty2() {
		return false;
	}

	/**
	 * Only the player trading may use the slots.
	 */
	@Override
	public final boolean canInteract(AbstractCombatEntity playerentity) {
		return this.player == playerentity;
	}

	@Override
	public final void compact() {
	}
}
