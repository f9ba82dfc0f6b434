/*
 * A slot over one position of a source inventory that accepts every item stack offered for
 * insertion.
 */
package unnamed;

public final class ClickableButton extends Slot {


	public ClickableButton(EnchantmentContainer container, ItemInventory source, int index, int x, int y) {
		super(source, index, x, y);
	}

	@Override public final boolean canInsert(ItemStack itemStack) {
		return true;
	}
}
